/*
 * Draws one busy-time column per user for the date held in selectCalendar. When there are at most
 * four columns they share the screen width; otherwise each column gets a fixed width.
 * setSelectDate swaps the date and redraws every column.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.res.Resources
import com.android.steadywork.R
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.databinding.AdapterDragTimeBinding
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import java.util.Calendar

class DragTimeAdapter : BaseAdapter<BusyListBean, AdapterDragTimeBinding>(R.layout.adapter_drag_time) {
    var selectCalendar: Calendar = Calendar.getInstance()
    override fun convert(holder: BaseDataBindingHolder<AdapterDragTimeBinding>, item: BusyListBean) {
        val binding = holder.dataBinding ?: return
        if (itemCount <= 4) {
            val deviceWidth = Resources.getSystem().displayMetrics.widthPixels
            val itemWidth = DensityUtil.dp2px(context, 60)
            val itemMargin = DensityUtil.dp2px(context, 4)
            // Divides what remains after a 60dp leading column and one 4dp margin per item. With
            // 1080px, dp2px values of 180 and 12, and three items, this gives (1080 - 180 - 36) /
            // 3 = 288px. convert runs only for existing rows, so itemCount is at least one.
            var itemSize = (deviceWidth - itemWidth - (itemCount * itemMargin)) / itemCount
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = itemSize
            holder.itemView.layoutParams = layoutParams
        } else {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = DensityUtil.dp2px(context, 80)
            holder.itemView.layoutParams = layoutParams
        }
        // A zero userId gets an empty busy list, which also clears any times left on a recycled
        // view.
        if (item.userId == 0L) {
            binding.busyView.setBusyTimes(selectCalendar, ArrayList())
            return
        }
        binding.busyView.setBusyTimes(selectCalendar, item.userBusy)
    }

    fun setSelectDate(selectDateCalendar: Calendar) {
        // Cloned so that later edits to the caller's Calendar don't change what the columns show.
        selectCalendar = selectDateCalendar.clone() as Calendar
        notifyDataSetChanged()
    }
}
