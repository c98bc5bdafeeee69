/*
 * Binds calendar users to member rows for a public calendar. Each row shows a tenant tag, an
 * avatar, the nickname and a permission label. It also shows a warning icon for editors who may
 * create no schedule types. All views are set on every bind, so recycled rows carry nothing over
 * from a previous user. The permission mapping is the same as in AddShareCalendarMemberAdapterAll.
 */
package com.android.steadywork.ui.adapter.calendar

import androidx.core.view.isGone
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class AddSharePublicCalendarMemberAdapterAll :
    BaseQuickAdapter<CalendarDetail.User, BaseViewHolder>(R.layout.item_create_calendar_member) {
    override fun convert(holder: BaseViewHolder, item: CalendarDetail.User) {
        val tvMeeting = holder.getView<TagView>(R.id.tvMeetingCompany)
        // This icon is fetched up front because its visibility depends on both the schedule types
        // and the role.
        val iv = holder.getView<FastImageView>(R.id.iv_no_type_warning)
        tvMeeting.setTagText(
            TenantUtil.getTenantNameById(item.tenantId, true)
        )
        tvMeeting.setTagColor(TenantUtil.getColorByTenantId(item.tenantId))

        val ivAvatar = holder.getView<FastImageView>(R.id.ivAvatar)
        ivAvatar.setImageHeaderUrl(item.avatar)

        holder.setText(R.id.tvTitle, item.nickName)

        // The icon shows only when createableScheduleTypes is null or empty and the role is 3 or
        // 4. For role 3 with an empty list, isGone = !(true && true) = false, so the icon is
        // visible. For role 1 the inner expression is false, so the icon is gone.
        iv.isGone =  !((item.createableScheduleTypes.isNullOrEmpty() && (item.subscribeRole==3 || item.subscribeRole==4)))

        // Roles 1–4 pick the matching permission string; other values clear the text.
        when (item.subscribeRole) {
            1 -> {
                holder.setText(
                    R.id.tvPermission,
                    context.getString(R.string.calendar_permission_1)
                )
            }
            2 -> {
                holder.setText(
                    R.id.tvPermission,
                    context.getString(R.string.calendar_permission_2)
                )
            }
            3 -> {
                holder.setText(
                    R.id.tvPermission,
                    context.getString(R.string.calendar_permission_3)
                )
            }
            4 -> {
                holder.setText(
                    R.id.tvPermission,
                    context.getString(R.string.calendar_permission_4)
                )
            }
            else -> holder.setText(R.id.tvPermission, "")
        }
    }

}
