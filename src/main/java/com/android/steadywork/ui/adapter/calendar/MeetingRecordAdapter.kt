/*
 * Shows a meeting list in a RecyclerView with three row kinds: meeting entries, date or section
 * title rows, and an empty-state header. The runtime subtype of each MeetingRecord picks the row
 * kind. Each kind registers its own create and bind callbacks in init. The meeting bind reads the
 * status code to choose labels, colors, the swipe permission and the join button, using
 * setMeetingState and formatTimeRange as helpers. The mutable arrowType flag is shared state that
 * is read only when title rows are bound.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.ext.addSpaceEvery3Chars
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.meeting.MeetingRecord
import com.android.steadywork.databinding.ItemMeetingHeaderEmptyBinding
import com.android.steadywork.databinding.ItemMeetingListBinding
import com.android.steadywork.databinding.ItemMeetingRecordTitleBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import java.time.OffsetDateTime
import java.time.Year
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class MeetingRecordAdapter : BaseMultiItemAdapter<MeetingRecord>() {

    /**
     * Chooses the down or the right arrow image on non-date title rows. It is read only in onBind,
     * so a change shows on rows as they are next bound, for example after the caller notifies the
     * adapter.
     */
    var arrowType = false

    /**
     * These view-type ids must match the values that onItemViewType returns at the end of init.
     * That when has no else branch and covers the three MeetingRecord subtypes, so a new subtype
     * needs its own branch and id.
     */
    companion object {
        const val TYPE_DATE = 0
        const val TYPE_MEETING = 1
        const val TYPE_HEADER = 2
    }


    init {
        addItemType(TYPE_MEETING, object : OnMultiItemAdapterListener<MeetingRecord, ItemVH> {

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(
                    ItemMeetingListBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                )
            }

            override fun onBind(holder: ItemVH, position: Int, item: MeetingRecord?) {
                if (item == null) return
                // The cast holds for every row that reaches this callback, because onItemViewType
                // sends only MeetingRecordItem instances to TYPE_MEETING.
                item as MeetingRecord.MeetingRecordItem
                holder.viewBinding.run {
                    tvMeetName.text = item.name
                    // Any status other than 0 or 1 counts as history, which makes formatTimeRange
                    // put the date on same-day ranges in the current year.
                    val isHistory = item.status != 0 && item.status != 1
                    setMeetingState(this@run, item.status)
                    tvMeetTime.text = formatTimeRange(item.startTime, item.endTime, isHistory)
                    tvMeetId.text =
                        context.getString(R.string.meeting_id, addSpaceEvery3Chars(item.number))
                    tvMeetOrganizer.text =
                        "${context.getString(R.string.organizer)}:${item.host?.name.orEmpty()}"
                    // With more than two attendees, only the first two names plus the total count
                    // are shown. For example, five attendees A to E pass "A,B" and 5 to the format
                    // string. With two or fewer, every name is appended after the label, and an
                    // empty list leaves the label alone.
                    tvMeetMember.text = if (item.attendees.size > 2) {
                        val previewNames = item.attendees.take(2).joinToString(",") { it.name }
                        context.getString(
                            R.string.meeting_member_etc_people,
                            context.getString(R.string.message_meeting_member), previewNames, item.attendees.size
                        )
                    } else {
                        context.getString(
                            R.string.message_meeting_member,
                        ) + item.attendees.joinToString(",") { it.name }
                    }
                    if (item.status == 0){
                        btnDelete.text =  context.getString(R.string.cancel_meeting)
                    }else if (item.status == 2 || item.status == 3){
                        btnDelete.text =  context.getString(R.string.delete_meeting)
                    }

                    // The organizer can swipe on a not-started meeting (status 0) or on a finished
                    // or cancelled one (2 or 3), while other users can swipe only on 2 or 3. Each
                    // branch sets the flag explicitly because holders are recycled and would
                    // otherwise keep the previous row's setting.
                    if (item.host?.sub == appViewModel.getMyUserInfo()?.steadyWorkUserId){
                        if (item.status == 0 || item.status == 2 || item.status == 3){
                            swipeRevealLayout.setCanLeftSwipe(true)
                        }else{
                            swipeRevealLayout.setCanLeftSwipe(false)
                        }
                    }else{
                        if (item.status == 2 || item.status == 3){
                            swipeRevealLayout.setCanLeftSwipe(true)
                        }else{
                            swipeRevealLayout.setCanLeftSwipe(false)
                        }
                    }
                    // This runs after setMeetingState, so the join button text, background and
                    // color set here take the place of the text that setMeetingState wrote for
                    // statuses 0 and 1.
                    if (item.isInMeeting){
                        tvJoinMeeting.text = context.getString(R.string.now_in_meeting)
                        tvJoinMeeting.setBackgroundResource(R.drawable.bg_f4f4f4_4)
                        tvJoinMeeting.setTextColor(context.getColor(R.color.color_c5c5c5))
                    }else{
                        tvJoinMeeting.text = context.getString(R.string.join_meet_long)
                        tvJoinMeeting.setBackgroundResource(R.drawable.bg_327edc_4)
                        tvJoinMeeting.setTextColor(context.getColor(R.color.white))
                    }
                }
            }
        })
            .addItemType(TYPE_DATE, object : OnMultiItemAdapterListener<MeetingRecord, ItemHeaderVH> {

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemHeaderVH {
                    return ItemHeaderVH(
                        ItemMeetingRecordTitleBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                    )
                }

                override fun onBind(holder: ItemHeaderVH, position: Int, item: MeetingRecord?) {
                    if (item == null) return
                    item as MeetingRecord.MeetingDate
                    // An isDate row shows its time string parsed and formatted as a calendar date,
                    // with no arrow. Other title rows show the raw time text as the title, plus an
                    // arrow whose direction follows arrowType.
                    if (item.isDate) {
                        holder.viewBinding.moreArrow.visibility = View.GONE
                        holder.viewBinding.tvDateTitle.text = DatetimeUtil.formatMeetingRecord(
                            context,
                            DatetimeUtil.stringToCalendar(item.time)
                        )
                    } else {
                        holder.viewBinding.moreArrow.visibility = View.VISIBLE
                        if (arrowType) {
                            holder.viewBinding.moreArrow.setImageName("meeting_list_arrow_down.png")
                        } else {
                            holder.viewBinding.moreArrow.setImageName("meeting_list_arrow_right.png")
                        }
                        holder.viewBinding.tvDateTitle.text = item.time
                    }
                }
            })
            .addItemType(TYPE_HEADER, object : OnMultiItemAdapterListener<MeetingRecord, ItemNoMeetingEmptyVH> {

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemNoMeetingEmptyVH {
                    return ItemNoMeetingEmptyVH(
                        ItemMeetingHeaderEmptyBinding.inflate(
                            LayoutInflater.from(context), parent, false
                        )
                    )
                }

                // The empty-state header shows its inflated layout as is, and no item data is
                // bound to it.
                override fun onBind(holder: ItemNoMeetingEmptyVH, position: Int, item: MeetingRecord?) {

                }
            })

            .onItemViewType { position, list ->
                when (list[position]) {
                    is MeetingRecord.MeetingRecordItem -> TYPE_MEETING
                    is MeetingRecord.MeetingDate -> TYPE_DATE
                    is MeetingRecord.MeetingEmptyHead -> TYPE_HEADER
                }
            }

    }
    /**
     * Both timestamps must be ISO-8601 offset date-times such as 2024-05-01T09:00+08:00, since
     * other text makes OffsetDateTime.parse throw. Both are converted to the device zone before
     * the dates are compared, so whether a range counts as one day depends on that zone. A
     * same-day range in the current year gives "09:00 - 10:30", or uses the month-day pattern on
     * the start for history. An earlier year uses the year pattern on the start. A multi-day range
     * uses the month-day pattern on both ends when both fall in the current year, and the year
     * pattern on both otherwise.
     */
    private fun formatTimeRange(startTime: String, endTime: String,isHistory:Boolean): String {
        val start = OffsetDateTime.parse(startTime)
            .atZoneSameInstant(ZoneId.systemDefault())
        val end = OffsetDateTime.parse(endTime)
            .atZoneSameInstant(ZoneId.systemDefault())

        val formatterHMM = DateTimeFormatter.ofPattern("HH:mm")
        val formatterYMD = DateTimeFormatter.ofPattern(context.getString(R.string.yyyy_m_d_hh_mm))
        val formatterMD_HHMM = DateTimeFormatter.ofPattern(context.getString(R.string.m_d_hh_mm))

        // The current year is taken in the device zone, so the year test matches the zone the
        // timestamps were converted to.
        val year = Year.now(ZoneId.systemDefault()).value

        return if (start.toLocalDate() == end.toLocalDate()) {
            // 同一天
            if (start.year == year) {
                // 当年 → 不显示年份，历史会议的开始时间带日期
                if (isHistory){
                    "${start.format(formatterMD_HHMM)} - ${end.format(formatterHMM)}"
                }else{
                    "${start.format(formatterHMM)} - ${end.format(formatterHMM)}"
                }
            } else {
                // 非当年 → 显示年份
                "${start.format(formatterYMD)} - ${end.format(formatterHMM)}"
            }
        } else {
            // 不同日期
            if (start.year == year && end.year == year) {
                // 跨天且均在当年 → 显示日期和时间
                "${start.format(formatterMD_HHMM)} - ${end.format(formatterMD_HHMM)}"
            } else {
                // 非当年 → 显示年份 + 日期和时间
                "${start.format(formatterYMD)} - ${end.format(formatterYMD)}"
            }
        }
    }

    /**
     * Sets the status label text and color, and shows the join button only for statuses 0 and 1.
     * Values outside 0 to 4 match no branch and leave the views as they were.
     */
    private fun setMeetingState(it: ItemMeetingListBinding,status :Int){
        when (status){
            0 ->{
                // "未开始"
                it.apply {
                    tvMeetState.text = context.getString(R.string.meeting_to_begin)
                    tvMeetState.setTextColor(context.getColor(R.color.color_FF8021))
                    tvJoinMeeting.visibility = View.VISIBLE
                    tvJoinMeeting.text = context.getString(R.string.meeting_in)
                }
            }
            1 ->{
                // "进行中"
                it.apply {
                    tvMeetState.text = context.getString(R.string.meeting_in_process)
                    tvMeetState.setTextColor(context.getColor(R.color.color_59b95a))
                    tvJoinMeeting.visibility = View.VISIBLE
                    tvJoinMeeting.text = context.getString(R.string.meeting_in)
                }
            }
            2 ->{
                // "完结"
                it.apply {
                    tvMeetState.text = context.getString(R.string.meeting_ended)
                    tvMeetState.setTextColor(context.getColor(R.color.text_color_c8c8c8))
                    tvJoinMeeting.visibility = View.GONE
                }
            }
            3 ->{
                // "已取消"
                it.apply {
                    tvMeetState.text = context.getString(R.string.meeting_canceled)
                    tvMeetState.setTextColor(context.getColor(R.color.text_color_c8c8c8))
                    tvJoinMeeting.visibility = View.GONE
                }
            }
            4 ->{
                // "已删除"
                it.apply {
                    tvMeetState.text = context.getString(R.string.meeting_deleted)
                    tvMeetState.setTextColor(context.getColor(R.color.text_color_c8c8c8))
                    tvJoinMeeting.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Each holder keeps its generated binding so the bind callbacks can reach views directly
     * without lookups.
     */
    class ItemVH(val viewBinding: ItemMeetingListBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class ItemHeaderVH(val viewBinding: ItemMeetingRecordTitleBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class ItemNoMeetingEmptyVH(val viewBinding: ItemMeetingHeaderEmptyBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
