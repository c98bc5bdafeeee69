/*
 * Shows each user's busy periods against one shared selected time range. The busy periods are
 * parsed from ISO-8601 strings into Calendar ranges on every bind. setSelectTimeRange must run
 * before the first bind, because convert reads the lateinit startTime and endTime.
 */
package com.android.steadywork.ui.adapter.calendar

import com.android.steadywork.R
import com.android.steadywork.app.ext.stringToCalendar
import com.android.steadywork.app.widget.calendar.BusyView
import com.android.steadywork.data.model.bean.calendar.BusyListBean
import com.android.steadywork.data.model.bean.calendar.MeetingTimeRange
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Calendar

class BusyListAdapter : BaseQuickAdapter<BusyListBean, BaseViewHolder>(R.layout.item_busy_user) {

    /**
     * If this is read before setSelectTimeRange has run, an UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var startTime: Calendar
    lateinit var endTime: Calendar

    override fun convert(holder: BaseViewHolder, item: BusyListBean) {
        holder.setText(R.id.tv_item_user_name, item.nickName)
        val busyView = holder.getView<BusyView>(R.id.view_busy_view)
        // A fresh list is built for each bind, so a row never keeps busy times from the user it
        // showed before.
        val busyList = arrayListOf<MeetingTimeRange>()
        if (!item.userBusy.isNullOrEmpty()) {
            item.userBusy.forEach { items ->
                busyList.add(
                    MeetingTimeRange(
                        items.userId,
                        stringToCalendar(items.startTime, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                        stringToCalendar(items.endTime, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                    )
                )
            }
        }
        busyView.setBusyTimes(busyList)
        // User id 0L marks this range as the selection rather than any one user's busy time.
        busyView.setSelectTimeRange(MeetingTimeRange(0L, startTime, endTime))
    }

    fun setSelectTimeRange(startTimeCalendar: Calendar, endTimeCalendar: Calendar) {
        // Cloning keeps later changes to the caller's Calendar objects from shifting the range
        // shown here.
        this.startTime = startTimeCalendar.clone() as Calendar
        this.endTime = endTimeCalendar.clone() as Calendar
        // Every row draws the same range, so all of them are rebound.
        notifyDataSetChanged()
    }
}
