/*
 * Shows a row of selectable schedule-type chips, labelled through CalendarTypeInfoUtil, backed by
 * the list the caller passes to setTabList. A tap flips isFilterSelect on that list element
 * itself, redraws only that row, then passes the element and its position to onItemClick, so the
 * caller's own objects hold the selection state. Taps are ignored while isClickable is false.
 * After the caller changes those same objects elsewhere, refreshAll redraws every row.
 */
package com.android.steadywork.ui.adapter.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.util.CalendarTypeInfoUtil
import com.android.steadywork.data.model.bean.calendar.CalendarDetail

class CreateCalendarScheduleDialogAdapter : RecyclerView.Adapter<CreateCalendarScheduleDialogAdapter.VH>() {
    // 标志是否已展开全部
    var isExpanded = false
    /**
     * Holds the caller's list by reference, not a copy, and is set only through setTabList.
     */
    lateinit var data: MutableList<CalendarDetail.UserScheduleInfo>
    // 点击回调，由外部设置监听器
    var onItemClick: ((CalendarDetail.UserScheduleInfo, position: Int) -> Unit)? = null
    var isClickable = true
    class VH(val view: View) : RecyclerView.ViewHolder(view) {
        val tabText: TextView = view.findViewById(R.id.tv_schedule_type)
        val clFilterScheduleType: ConstraintLayout = view.findViewById(R.id.cl_filter_schedule_type)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_list_tab_create_calendar, parent, false)
        return VH(v)
    }
    /**
     * Reports zero rows until setTabList has run, so the adapter can be attached before data
     * arrives without reading the uninitialized list.
     */
    override fun getItemCount() = if (::data.isInitialized) data.size else 0
    override fun onBindViewHolder(holder: VH, position: Int) {
        val schedule = data[position]
        // 1. 显示文本
        holder.tabText.text = CalendarTypeInfoUtil.getScheduleInfo(schedule.calendarFestivalType, holder.view.context, schedule.calendarFestivalTypeName, schedule.iconUrl).name
        // 2. 根据选中状态切换背景
        holder.tabText.setBackgroundResource(if (schedule.isFilterSelect) R.drawable.bg_327edc_18
                                             else R.drawable.bg_dcdcdc_18)
        holder.tabText.setTextColor(holder.view.context.getColor(if (schedule.isFilterSelect) R.color.white else R.color.black))
        // 3. 点击切换选中并回调外部
        holder.itemView.setOnClickListener {
            // 0. 判断是否无法点击
            if (!isClickable) return@setOnClickListener
            // 1. 获取当前绑定位置
            val pos = holder.bindingAdapterPosition
            // The holder may be detached or pending removal when the tap lands, and indexing data
            // with NO_POSITION would be out of range.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // 2. 在数据源上取反
            val item = data[pos]
            // The flag is flipped before the callback, so onItemClick sees the new state.
            item.isFilterSelect = !item.isFilterSelect
            // 3. 刷新条目状态
            notifyItemChanged(pos)
            // 4. 回调外部做点击后的处理
            onItemClick?.let { it(item, pos) }
        }
    }
    /**
     * 刷新全部条目，不重设数据
     */
    fun refreshAll() {
        notifyDataSetChanged()
    }
    /**
     * 设置并刷新所有可用的日程类型列表
     */
    fun setTabList(list: MutableList<CalendarDetail.UserScheduleInfo>) {
        this.data = list
        notifyDataSetChanged()
    }
}
