/*
 * Binds calendar users to member rows for a shared calendar. Each row shows a tenant tag, an
 * avatar, the nickname and a permission label. The tag's text and colour both come from
 * TenantUtil, keyed by the user's tenantId. The label is picked from subscribeRole. The layout and
 * the role mapping are the same as in AddSharePublicCalendarMemberAdapterAll, but this adapter has
 * no warning icon.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

class AddShareCalendarMemberAdapterAll :
    BaseQuickAdapter<CalendarDetail.User, BaseViewHolder>(R.layout.item_create_calendar_member) {
    override fun convert(holder: BaseViewHolder, item: CalendarDetail.User) {
        // The tenant tag is filled on every bind, so a recycled row never keeps another user's
        // tenant.
        val tvMeeting = holder.getView<TagView>(R.id.tvMeetingCompany)
        tvMeeting.setTagText(
            TenantUtil.getTenantNameById(
                item.tenantId, true
            )
        )
        // Colour and name are looked up separately from the same tenantId, which keeps the tag's
        // text and colour consistent for one tenant.
        tvMeeting.setTagColor(TenantUtil.getColorByTenantId(item.tenantId))

        // The avatar URL is passed straight to FastImageView's header-image loader.
        val ivAvatar = holder.getView<FastImageView>(R.id.ivAvatar)
        ivAvatar.setImageHeaderUrl(item.avatar)

        // A null nickname reaches setText unchanged.
        holder.setText(R.id.tvTitle, item.nickName)

        // Roles 1–4 map to calendar_permission_1 through calendar_permission_4. Any other value
        // clears tvPermission.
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
