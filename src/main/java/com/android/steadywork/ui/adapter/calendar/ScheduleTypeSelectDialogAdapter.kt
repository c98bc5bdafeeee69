/*
 * Binds one row of the dialog that picks a schedule type, showing a type name, a type icon, an
 * optional tenant tag and a check mark driven by isNewScheduleSelect. convert first looks up all
 * four views, then sets the tag's visibility, then fills the name and icon by
 * calendarFestivalType, and last draws or clears the check mark through setImageNameOrNull. Type
 * 99 rows show the item's own name and icon plus the tenant tag, while codes 1 to 7 use fixed
 * resources.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 *
 * @description Dialog类型选择adapter
 */

class ScheduleTypeSelectDialogAdapter :
    BaseQuickAdapter<CalendarFestivalTypeModelListBaseResp, BaseViewHolder>(R.layout.item_schedule_type_select_dialog) {

    override fun convert(holder: BaseViewHolder, item: CalendarFestivalTypeModelListBaseResp) {

        val tagView: TagView = holder.getView(R.id.tagCompanyName)
        val name: TextView = holder.getView(R.id.tvScheduleType)
        val ivCheck: FastImageView = holder.getView(R.id.ivCheck)
        val type: FastImageView = holder.getView(R.id.ivScheduleType)

        // Visibility is set on every bind and before the type switch, so a row recycled from a
        // type 99 item hides its tag again.
        tagView.visibility = if (item.calendarFestivalType == 99) View.VISIBLE else View.GONE
        when (item.calendarFestivalType) {
            99 -> {
                name.text = item.calendarFestivalTypeName
                type.setImageName(item.iconUrl)
                tagView.setTagText(TenantUtil.getCalendarTenantNameById(item.tenantId, true))
                tagView.setTagColor(Color.parseColor(TenantUtil.getColorByTenantId(item.tenantId)))
            }
            2 -> {
                type.setImageName("schedule_icon9.png")
                name.text = context.getString(R.string.schedule)
            }
            1 -> {
                name.text = context.getString(R.string.schedule_list_holiday)
                type.setImageName("schedule_icon5.png")
            }
            5 -> {
                name.text = context.getString(R.string.ask_for_leave)
                type.setImageName("schedule_icon8.png")
            }
            4 -> {
                name.text = context.getString(R.string.birthday)
                type.setImageName("schedule_icon10.png")
            }
            3 -> {
                name.text = context.getString(R.string.todo)
                type.setImageName("schedule_icon1.png")
            }
            6 -> {
                name.text = context.getString(R.string.meet)
                type.setImageName("schedule_icon16.png")
            }
            7 -> {
                name.text = context.getString(R.string.anniversary)
                type.setImageName("schedule_icon17.png")
            }
            else -> {
                name.text = ""
                type.setImageName("")
            }
        }
        setImageNameOrNull(ivCheck, item.isNewScheduleSelect)
    }

    /**
     * When the item is selected, this loads the check-box image by name. Otherwise it removes the
     * drawable, so the view keeps its place in the layout but draws nothing.
     */
    private fun setImageNameOrNull(ivCheck: FastImageView, isNewScheduleSelect: Boolean) {
        if (isNewScheduleSelect) {
            ivCheck.setImageName("check_box_sel.png")
        } else {
            ivCheck.setImageDrawable(null)
        }

    }
}
