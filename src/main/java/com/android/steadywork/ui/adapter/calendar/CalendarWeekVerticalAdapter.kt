/*
 * Renders one row per day in a vertically scrolling week view. Each row shows the day number, the
 * short Chinese weekday name, a month label on the first of the month, an optional rest or
 * make-up-work badge, and a nested horizontal list of that day's schedules. Each VH owns its own
 * nested adapter, which every bind refills with the day's events after filtering them against the
 * calendar types cached by CacheUtil. Clicks on a nested schedule are forwarded to
 * horizontalClickListener.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import com.android.steadywork.data.model.bean.calendar.ScheduleEventBean
import com.android.steadywork.databinding.ItemWeekCalendarVerticalBinding
import com.chad.library.adapter4.BaseQuickAdapter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 *  竖向滑动的垂直Adapter
 */
class CalendarWeekVerticalAdapter :
    BaseQuickAdapter<DayItem, CalendarWeekVerticalAdapter.VH>() {

    var horizontalClickListener: OnItemHorizontalClickListener? = null
    /**
     * Maps a date to a comma-separated string whose first number chooses the badge. Dates missing
     * from the map get no badge.
     */
    private var workDaysMap: Map<LocalDate, String> = mutableMapOf()

    fun interface OnItemHorizontalClickListener {
        fun onItemClick(schedule: ScheduleEventBean.Schedule)
    }

    fun setOnItemHorizontalClickListener(listener: OnItemHorizontalClickListener) {
        this.horizontalClickListener = listener
    }

    fun setWorkTag(map: Map<LocalDate, String>) {
        workDaysMap = map
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, i: Int, item: DayItem?) {
        // Both colour branches run explicitly because holders are recycled. Without the else
        // branch, a row reused from today's date would keep the theme colour.
        item ?: return
        // 更新日期显示
        if (item.date == LocalDate.now()) {
            holder.binding.tvHorizontalDay.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.theme_color
                )
            )
            holder.binding.tvHorizontalWeek.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.theme_color
                )
            )
        } else {
            holder.binding.tvHorizontalDay.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_1a1a1a
                )
            )
            holder.binding.tvHorizontalWeek.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_1a1a1a
                )
            )
        }
        // The "dd" pattern pads the day to two digits, so the 5th shows as 05.
        holder.binding.tvHorizontalDay.text = item.date.format(DateTimeFormatter.ofPattern("dd"))
        holder.binding.tvHorizontalWeek.text =
            item.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.CHINA)

        // Only the first of a month shows a label; for example, February 1st reads "2月". Every
        // other day hides the label so that recycled rows do not keep an old one.
        if (item.date.dayOfMonth == 1) {
            holder.binding.tvHorizontalMonth.text = "${item.date.monthValue}月"
            holder.binding.tvHorizontalMonth.visibility = View.VISIBLE
        } else {
            holder.binding.tvHorizontalMonth.visibility = View.GONE
        }

        //对工作日进行标记
        if (workDaysMap.containsKey(item.date)) {
            // The first entry is parsed as an int, and a missing or non-numeric value defaults to
            // 1. For example, "2,x" gives the work badge, while "" or "abc" gives the rest badge.
            holder.binding.tvIsWork.visibility = View.VISIBLE
            val typeDetail = workDaysMap[item.date]
            val typeArr = typeDetail?.split(",")
            //typeArr的第一个数为1表示休假，为2表示补班
            val type = typeArr?.getOrNull(0)?.toIntOrNull() ?: 1
            if (type == 1) {
                holder.binding.tvIsWork.text = context.getString(R.string.rest_word)
                holder.binding.tvIsWork.setTextColor(Color.parseColor("#35D88C"))
            } else {
                holder.binding.tvIsWork.text = context.getString(R.string.work_word)
                holder.binding.tvIsWork.setTextColor(Color.parseColor("#FF8021"))
            }
        } else {
            holder.binding.tvIsWork.visibility = View.GONE
        }

        // 设置横向列表
        holder.horizontalAdapter.setOnItemClickListener { adapter, view, position ->
            holder.horizontalAdapter.getItem(position)?.let {
                // The listener is set again on every bind. It reads the item from the nested
                // adapter when the click happens, so it reports the schedule shown at that
                // position at that moment.
                horizontalClickListener?.onItemClick(it)
            }
        }

        val calendarTypeList = CacheUtil.getCalendarTypeList()

        holder.horizontalAdapter.apply {
            currentDate = item.date
            submitList(filterSchedules(item.events, calendarTypeList))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * The binding is inflated against the parent without being attached, because RecyclerView
     * attaches item views itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemWeekCalendarVerticalBinding =
            ItemWeekCalendarVerticalBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ),
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The nested adapter is created once per holder and attached in init, so each bind only
         * swaps its data.
         */
        val horizontalAdapter = CalendarWeekHorizontalAdapter()

        init {
            binding.rvHorizontal.apply {
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = horizontalAdapter
            }
        }
    }


    /**
     * Collects (type, typeId) pairs from calendars that are selected or have status 2 or 3, then
     * keeps the schedules whose pair is in that set. For example, with only type A id 7 kept, A/7
     * stays and A/8 is dropped. An empty type list removes every schedule.
     */
    fun filterSchedules(
        scheduleList: List<ScheduleEventBean.Schedule>,
        originList: List<CalendarFestivalTypeModelListBaseResp>
    ): List<ScheduleEventBean.Schedule> {
        //只保留已选中或状态为2、3的日历下的日程
        val selectedKeys = originList
            .filter { it.isCalendarSelect || it.status == 2 || it.status == 3 }
            .map { it.calendarFestivalType to it.calendarFestivalTypeId }
            .toSet()

        // 返回匹配的日程
        return scheduleList.filter {
            (it.calendarFestivalType to it.calendarFestivalTypeId) in selectedKeys
        }
    }
}
