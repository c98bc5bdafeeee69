/*
 * Lists meeting rooms with their name, device names, capacity, tenant tag and a MeetingView
 * timeline of bookings. Each bind parses the room's occupations from ISO-8601 timestamps with
 * offsets into MeetingTimeRange objects. It then passes the view the current tenant id and the
 * selected date. Callers set myTenantId and change the date through setCurrentSelectDate, which
 * redraws every row so all timelines follow the new day.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.Context
import com.android.steadywork.R
import com.android.steadywork.app.ext.stringToCalendar
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.widget.calendar.MeetingView
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.calendar.MeetingRoomBean
import com.android.steadywork.data.model.bean.calendar.MeetingTimeRange
import com.android.steadywork.data.model.enums.MeetingRoomDeviceType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Calendar

class MeetingAdapter :
    BaseQuickAdapter<MeetingRoomBean, BaseViewHolder>(R.layout.item_meeting) {
    /**
     * Shared by every row. setCurrentSelectDate replaces it and rebinds all rows.
     */
    var selectCalendar: Calendar = Calendar.getInstance()
    /**
     * Copied into each MeetingView on bind. Assigning it alone does not rebind rows that are
     * already shown.
     */
    var myTenantId: Int = 0

    override fun convert(holder: BaseViewHolder, item: MeetingRoomBean) {
        holder.setText(R.id.tv_item_meeting_name, item.name)
        holder.setVisible(R.id.rl_number, true)
        holder.setVisible(R.id.tv_device, true)
        holder.setText(R.id.tv_item_meeting_name, item.name)
        holder.setText(
            R.id.tv_device,
            getDeviceTypeNames(context, item.deviceList ?: mutableListOf())
        )
        holder.setText(R.id.tv_number, context.getString(R.string.x_person, item.limitPersons))

        val mv = holder.getView<MeetingView>(R.id.view_meeting_view)
        val tvMeetingCompany = holder.getView<TagView>(R.id.tvMeetingCompany)
        tvMeetingCompany.setTagText(TenantUtil.getTenantNameById(item.tenantId, true))
        tvMeetingCompany.setTagColor(TenantUtil.getColorByTenantId(item.tenantId))
        val list = mutableListOf<MeetingTimeRange>()
        // When occupations are null, the list stays empty and the timeline receives no bookings.
        item.roomOccupations?.forEach {
            list.add(
                MeetingTimeRange(
                    it.createdBy,
                    it.startTime.stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                    it.endTime.stringToCalendar("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                )
            )
        }
        mv.myTenantId = myTenantId
        mv.setMeetingTimes(list)
        mv.setCurrentSelectDate(selectCalendar)
    }

    /**
     * 将设备类型转化为文字
     */
    fun getDeviceTypeNames(context: Context, typeList: List<Int>): String {
        // Ids for which fromType returns null are dropped. For example, ids [1, 99] with 99
        // unknown yield only the name for 1, and names are joined by single spaces.
        return typeList.mapNotNull { typeId ->
            val deviceType = MeetingRoomDeviceType.fromType(typeId)
            deviceType?.let { context.getString(it.stringResId) }
        }.joinToString(" ")
    }

    /**
     * Replaces the shared date and rebinds all rows.
     */
    fun setCurrentSelectDate(selectCurrentCalendar: Calendar) {
        selectCalendar = selectCurrentCalendar
        notifyDataSetChanged()
    }
}
