/*
 * Shows meeting rooms with name, capacity, device list, owning-company tag and a MeetingView
 * timeline of the room's bookings. The chosen start and end times, room id and date are adapter
 * state. The constructor seeds them, and setSelectTimeRange replaces them and rebinds all rows. In
 * convert, each room's occupations become MeetingTimeRange values for the timeline. Only the row
 * whose roomId matches the stored roomId gets the chosen range drawn; every other row has its
 * selection reset.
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
import java.util.ArrayList
import java.util.Calendar

class SelectMeetingRoomAdapter(
    selectStartTime: Calendar,
    selectEndTime: Calendar,
    roomId: Int? = null,
) : BaseQuickAdapter<MeetingRoomBean, BaseViewHolder>(R.layout.item_meeting) {

    private var selectStartTime: Calendar
    private var selectEndTime: Calendar
    var roomId: Int? = null
    var selectDate: Calendar? = null

    /**
     * Copies the constructor arguments into the mutable fields so the setters can replace them
     * later.
     */
    init {
        this.selectStartTime = selectStartTime
        this.selectEndTime = selectEndTime
        this.roomId = roomId
    }

    override fun convert(holder: BaseViewHolder, item: MeetingRoomBean) {
        holder.setVisible(R.id.rl_number, true)
        holder.setVisible(R.id.tv_device, true)
        holder.setText(R.id.tv_item_meeting_name, item.name)
        holder.setText(
            R.id.tv_device,
            getDeviceTypeNames(context, item.deviceList ?: emptyList())
        )
        holder.setText(R.id.tv_number, context.getString(R.string.x_person, item.limitPersons))
        //会议室所属企业
        holder.getView<TagView>(R.id.tvMeetingCompany).apply {
            setTagText(TenantUtil.getTenantNameById(item.tenantId))
            setTagColor(TenantUtil.getColorByTenantId(item.tenantId))
        }
        //会议进度表
        holder.getView<MeetingView>(R.id.view_meeting_view).apply {
            //会议室的会议列表
            val meetings: MutableList<MeetingTimeRange> = ArrayList()
            // A null occupation list leaves the timeline empty. Start and end are parsed as
            // ISO-8601 timestamps with milliseconds and a zone offset.
            item.roomOccupations?.forEach {
                meetings.add(
                    MeetingTimeRange(
                        it.createdBy,
                        stringToCalendar(
                            it.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                        ),
                        stringToCalendar(
                            it.endTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                        )
                    )
                )
            }
            setMeetingTimes(meetings)
            setCurrentSelectDate(selectStartTime)
            // When the stored roomId is null or names another room, this row's selection is
            // cleared, so the chosen range appears only on the matching room.
            if (item.roomId != roomId) {
                //重置选择时间
                resetSelectTimeRange()
            } else {
                //自定义选择时间段。
                setSelectTimeRange(selectDate, MeetingTimeRange(0L, selectStartTime, selectEndTime))
            }
        }
    }

    /**
     * 获取设备类型名称，以逗号分隔
     */
    fun getDeviceTypeNames(context: Context, typeList: List<Int>): String {
        // Type codes for which fromType or stringResId gives null are dropped by mapNotNull. For
        // example, [1, 99, 2] with 99 unknown yields just the two names joined by a comma. An
        // empty list yields an empty string.
        return typeList.mapNotNull { type ->
            MeetingRoomDeviceType.fromType(type)?.stringResId?.let { stringResId ->
                context.getString(stringResId)
            }
        }.joinToString(",")
    }

    /**
     * 设置当前日期
     */
    fun setCurrentSelectDate(selectCurrentCalendar: Calendar) {
        // Replaces only the start time and rebinds every row.
        this.selectStartTime = selectCurrentCalendar
        notifyDataSetChanged()
    }

    /**
     * 设置选择时间段。
     */
    fun setSelectTimeRange(
        selectDate: Calendar?,
        startTime: Calendar,
        endTime: Calendar,
        roomId: Int?
    ) {
        this.roomId = roomId
        this.selectDate = selectDate
        // The calendars are cloned so later changes to the caller's objects do not move the stored
        // range.
        this.selectStartTime = startTime.clone() as Calendar
        this.selectEndTime = endTime.clone() as Calendar
        notifyDataSetChanged()
    }

}
