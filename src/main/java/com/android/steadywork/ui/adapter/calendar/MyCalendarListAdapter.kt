/*
 * Binds each CalendarBean to a calendar list row: a selection tick, a hollow or filled dot in the
 * calendar's color, a tenant tag, and a title and subtitle chosen by subscribeType. Every view is
 * set on each convert call, and the end icon's visibility comes from the constructor flag.
 */
package com.android.steadywork.ui.adapter.calendar

import android.graphics.Color
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.ColoredDotView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.CalendarBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyCalendarListAdapter(
    // 尾部图标是否显示
    private var isShowEndIcon: Boolean = true
) :
    BaseQuickAdapter<CalendarBean, BaseViewHolder>(R.layout.item_all_calendar_list) {

    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        holder.setGone(R.id.ivSelect, !item.selected)

        val viewDot = holder.getView<ColoredDotView>(R.id.viewSelect)
        val tag = holder.getView<TagView>(R.id.tagCompanyName)
        try {
            // Only a non-null color without '#' gets the prefix, so "ff0000" becomes "#ff0000". A
            // null color makes the safe call yield null, which skips this branch and falls back to
            // the fixed default color below.
            if (item.color?.contains("#") == false) {
                viewDot.setDotColor(Color.parseColor("#" + item.color))
            } else {
                viewDot.setDotColor(Color.parseColor(item.color ?: "#327edc"))
            }
        } catch (e: Exception) {
        }
        holder.setVisible(R.id.ivEndIcon, isShowEndIcon)
        viewDot.setIsHollow(!item.selected)
        // The tag is reset to visible on every bind because the my-calendar branch hides it and
        // holders are recycled.
        tag.visibility = View.VISIBLE
        tag.setTagText(TenantUtil.getCalendarTenantNameById(item.subscribeTenantId, true))
        tag.setTagColor(Color.parseColor(TenantUtil.getColorByTenantId(item.subscribeTenantId)))
        // Type 3 rows show in the subtitle who shared the calendar, and all other types hide the
        // subtitle. In both paths, default calendars of other users append a calendar suffix
        // string to the name.
        if (item.subscribeType == 3) {
            // 他人日历
            if (item.isOtherDefaultCalendar == true) {
                holder.setText(
                    R.id.tvTitle,
                    "${item.calendarName}" + context.getString(R.string.name_calendar)
                )
            } else {
                holder.setText(R.id.tvTitle, item.calendarName)
            }
            holder.setVisible(R.id.tvSubtitle, true)
            holder.setText(
                R.id.tvSubtitle,
                context.getString(R.string.share_by_x, item.nickName)
            )
        } else {
            // A type 1 calendar with tenantId 0 gets the fixed my-calendar label and no tenant
            // tag.
            if (item.subscribeType == 1 && item.tenantId == 0) {
                // 我的日历
                holder.setText(
                    R.id.tvTitle,
                    context.getString(R.string.my_calendar)
                )
                tag.visibility = View.GONE
            } else {
                if (item.isOtherDefaultCalendar == true) {
                    holder.setText(
                        R.id.tvTitle,
                        "${item.calendarName}" + context.getString(R.string.name_calendar)
                    )
                } else {
                    holder.setText(R.id.tvTitle, item.calendarName)
                }
            }
            holder.setGone(R.id.tvSubtitle, true)
        }
    }
}
