/*
 * Renders schedule-type filter tabs whose selected state each tab toggles on click. Callers fill
 * the adapter through setTabList, and getItemCount reports zero until then, so no bind reads the
 * lateinit data early. isExpanded switches every tab between a content-sized chip carrying a count
 * suffix and a fixed 90dp chip without it. Because isExpanded is read only during binding, callers
 * change it and then call refreshAll. A click flips isFilterSelect on the shared item, redraws
 * that row and then reports the item through onItemClick, unless isClickable is false.
 */
package com.android.steadywork.ui.adapter.calendar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.android.steadywork.R
import com.android.steadywork.app.util.CalendarTypeInfoUtil
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp

class ScheduleCollapseTabAdapter: RecyclerView.Adapter<ScheduleCollapseTabAdapter.VH>() {
    /**
     * Accessing this before setTabList throws, except in getItemCount, which checks isInitialized
     * first.
     */
    lateinit var data: MutableList<CalendarFestivalTypeModelListBaseResp>
    var isExpanded = false
    /**
     * Receives the item after its isFilterSelect has already been flipped, plus its current
     * adapter position.
     */
    var onItemClick: ((CalendarFestivalTypeModelListBaseResp, Int) -> Unit)? = null
    /**
     * When false, clicks do nothing at all: no toggle, no redraw and no callback.
     */
    var isClickable = true

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]

        // Only the resolved display name is used; type, name and icon URL all go to
        // CalendarTypeInfoUtil to produce it.
        val scheduleTypeTitle = CalendarTypeInfoUtil.getScheduleInfo(item.calendarFestivalType, holder.view.context, item.calendarFestivalTypeName, item.iconUrl).name
        item.status

        // Collapsed: the container wraps its content and the text fills it, so each chip is as
        // wide as its label.
        if(!isExpanded) {
            val rvLayoutParams = holder.clFilterScheduleType.layoutParams
            val tvLayoutParams = holder.tabText.layoutParams
            rvLayoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            tvLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // The params are reassigned rather than only mutated so that the view requests a new
            // layout with the new widths.
            holder.clFilterScheduleType.layoutParams = rvLayoutParams
            holder.tabText.layoutParams = tvLayoutParams

            // For example, title "Meeting" with num 3 shows "Meeting·3"; a num of 0 or less shows
            // just "Meeting".
            holder.tabText.text = if(item.num > 0) {//有数字角标
                "$scheduleTypeTitle·${item.num}"
            } else {
                scheduleTypeTitle
            }
        } else {
            val rvLayoutParams = holder.clFilterScheduleType.layoutParams
            val tvLayoutParams = holder.tabText.layoutParams
            // Expanded: container and text both get 90dp converted to pixels, giving equal-width
            // chips, and the count is dropped.
            rvLayoutParams.width = DensityUtil.dp2px(holder.view.context, 90)
            tvLayoutParams.width = DensityUtil.dp2px(holder.view.context, 90)
            holder.clFilterScheduleType.layoutParams = rvLayoutParams
            holder.tabText.layoutParams = tvLayoutParams

            holder.tabText.text = scheduleTypeTitle
        }

        holder.tabText.setBackgroundResource(
            if (item.isFilterSelect) R.drawable.bg_327edc_18 else R.drawable.bg_dcdcdc_18
        )
        holder.tabText.setTextColor(
            holder.view.context.getColor(
                if (item.isFilterSelect) R.color.white else R.color.black
            )
        )

        // The position is read when the click happens, not captured at bind time, because rows can
        // shift after binding; NO_POSITION means the holder no longer maps to an item.
        holder.itemView.setOnClickListener {
            if(isClickable){
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    data[pos].isFilterSelect = !data[pos].isFilterSelect
                    // Rebinding the row applies the new background and text color before the
                    // callback runs.
                    notifyItemChanged(pos)
                    onItemClick?.invoke(data[pos],pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_schedule_list_tab_filter, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        return if(this::data.isInitialized) data.size else 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAll() {
        notifyDataSetChanged()
    }

    class VH(val view: View) : RecyclerView.ViewHolder(view) {
        val tabText: TextView = view.findViewById(R.id.tv_schedule_type)
        val clFilterScheduleType: ConstraintLayout = view.findViewById(R.id.cl_filter_schedule_type)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTabList(list:List<CalendarFestivalTypeModelListBaseResp>){
        // toMutableList makes a new list but shares the item objects, so click toggles of
        // isFilterSelect are visible in the caller's items too.
        data = list.toMutableList()
        notifyDataSetChanged()
    }
}
