/*
 * Binds one row of the schedule type filter list from a CalendarFestivalTypeModelListBaseResp.
 * Each row shows a selection marker and a dot that follow isCalendarSelect, a tenant tag, an icon
 * and a title. The adapter keeps no state of its own, and every visual comes from the item that
 * BaseQuickAdapter passes to convert for each bound position. Type code 99 takes its title and
 * icon from the item and shows the tenant tag. The other handled codes map to fixed image names
 * and string resources.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yz.fastimage.FastImageView

/**
 *
 * @description 日程筛选框 类型adapter
 */
class ScheduleTypeFilterAdapter :
    BaseQuickAdapter<CalendarFestivalTypeModelListBaseResp, BaseViewHolder>(R.layout.item_scheduel_type_filter) {

    override fun convert(holder: BaseViewHolder, item: CalendarFestivalTypeModelListBaseResp) {

        val tagCompanyName: TagView = holder.getView(R.id.tagCompanyName)

        // The marker is set to GONE when the item is unselected and shown otherwise, and this runs
        // on every bind, so a recycled row never keeps the marker of a previous item.
        holder.setGone(R.id.ivSelect, !item.isCalendarSelect)

        val viewSelect: ColoredDotView = holder.getView(R.id.viewSelect)

        // The tenant name is looked up for every row but shown only for type 99. All other types
        // set the tag text to null, so a recycled row loses an earlier tenant name.
        val tenantName = TenantUtil.getCalendarTenantNameById(item.tenantId, true)
        if (item.calendarFestivalType == 99) {
            tagCompanyName.setTagText(tenantName)
            tagCompanyName.setTagColor(Color.parseColor(TenantUtil.getColorByTenantId(item.tenantId)))
        }else{
            tagCompanyName.setTagText(null)
        }

        // Both branches set the color and the hollow flag together, so the dot always matches the
        // current item: solid blue when selected, hollow gray otherwise.
        if (item.isCalendarSelect) {
            viewSelect.setDotColor(Color.parseColor("#327edc"))
            viewSelect.setIsHollow(false)
        }else{
            viewSelect.setDotColor(Color.parseColor("#C8C8C8"))
            viewSelect.setIsHollow(true)
        }

        val ivIcon: FastImageView = holder.getView(R.id.ivScheduleIcon)
        // Type 99 uses the item's own iconUrl and calendarFestivalTypeName. Codes 1 to 7 each pair
        // a bundled image name with a localized string resource.
        when (item.calendarFestivalType) {
            99 -> {
                ivIcon.setImageName(item.iconUrl)
                holder.setText(R.id.tvTitle, item.calendarFestivalTypeName)
            }
            2 -> {
                ivIcon.setImageName("schedule_icon9.png")
                holder.setText(R.id.tvTitle, context.getString(R.string.schedule_list_schedule))
            }
            1 -> {
                ivIcon.setImageName("schedule_icon5.png")
                holder.setText(R.id.tvTitle, context.getString(R.string.schedule_list_holiday))
            }
            5 -> {
                ivIcon.setImageName("schedule_icon8.png")
                holder.setText(R.id.tvTitle, context.getString(R.string.schedule_list_leave))
            }
            4 -> {
                ivIcon.setImageName("schedule_icon10.png")
                holder.setText(R.id.tvTitle, context.getString(R.string.schedule_list_birthday))
            }
            3 -> {
                ivIcon.setImageName("schedule_icon1.png")
                holder.setText(R.id.tvTitle, context.getString(R.string.schedule_list_todo))
            }
            6 -> {
                ivIcon.setImageName("schedule_icon16.png")
                holder.setText(R.id.tvTitle, context.getString(R.string.meet))
            }
            7 -> {
                ivIcon.setImageName("schedule_icon17.png")
                holder.setText(R.id.tvTitle, context.getString(R.string.anniversary))
            }
        }
    }
}
