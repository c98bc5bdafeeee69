/*
 * Binds a mixed list of MeetingRecord items into a RecyclerView: date headers and empty heads use
 * the title layout, and meeting entries use the meeting card layout. onItemViewType maps each
 * subtype to one of two view types. Each registered OnMultiItem inflates its binding in onCreate
 * and fills it in onBind. The card binder derives the state label, time range, member summary,
 * button text and swipe permission from the item's integer status and the current user's id.
 * setMode stores a flag and rebinds every row.
 */
package com.android.steadywork.ui.adapter.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.data.model.bean.meeting.MeetingRecord
import com.android.steadywork.databinding.ItemMeetingListBinding
import com.android.steadywork.databinding.ItemMeetingRecordTitleBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import java.time.OffsetDateTime
import java.time.Year
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class SearchMeetingRecordAdapter : BaseMultiItemAdapter<MeetingRecord>() {

    /**
     * View type ids registered in init; onItemViewType returns one of these for each item.
     */
    companion object {
        const val TYPE_DATE = 0
        const val TYPE_MEETING = 1
    }

    /**
     * Search flag written by setMode and checked in the card binder's onBind.
     */
    private var isSearch = false

    init {
        addItemType(TYPE_DATE, object : BaseMultiItemAdapter.OnMultiItem<MeetingRecord, ItemHeaderVH>() {
            override fun onBind(holder: ItemHeaderVH, position: Int, item: MeetingRecord?) {
                val context = holder.itemView.context
                item ?: return
                // MeetingEmptyHead also maps to TYPE_DATE; the as? cast gives null for it, so
                // binding stops and no title is set here.
                val data = item as? MeetingRecord.MeetingDate ?: return

                // When isDate is true, time is parsed into a Calendar and formatted as a
                // meeting-record date; otherwise the string is shown as it is.
                if (data.isDate) {
                    holder.viewBinding.tvDateTitle.text =
                        DatetimeUtil.formatMeetingRecord(
                            context,
                            DatetimeUtil.stringToCalendar(
                                data.time
                            )
                        )
                } else {
                    holder.viewBinding.tvDateTitle.text = data.time
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemHeaderVH {
                val viewBinding = ItemMeetingRecordTitleBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return ItemHeaderVH(viewBinding)
            }
        })

        addItemType(TYPE_MEETING, object : BaseMultiItemAdapter.OnMultiItem<MeetingRecord, ItemVH>() {
            override fun onBind(holder: ItemVH, position: Int, item: MeetingRecord?) {
                val context = holder.itemView.context
                item ?: return
                val data = item as MeetingRecord.MeetingRecordItem
                val binding = holder.viewBinding

                binding.tvMeetName.text = data.name
                // Statuses 0 to 4 map to the to-begin, in-process, ended, canceled and deleted
                // labels in setMeetingState.
                setMeetingState(binding, data.status)
                // Any status other than 0 or 1 passes true, so the start gets the full date
                // pattern. For example, an ended meeting from 09:00 to 10:30 on one day shows the
                // full start date-time then 10:30, while an upcoming one in the current year shows
                // just 09:00 - 10:30.
                binding.tvMeetTime.text = formatTimeRange(
                    data.startTime,
                    data.endTime,
                    data.status != 0 && data.status != 1
                )
                binding.tvMeetId.text = context.getString(R.string.meeting_id, data.number)

                // A missing host leaves only the organizer label and the colon.
                binding.tvMeetOrganizer.text =
                    context.getString(R.string.organizer) + ":" + (data.host?.name ?: "")

                // With more than two attendees, only the first two names go into the format string
                // along with the full count; five attendees gives two names and 5. Two or fewer
                // are all listed after the member label.
                val memberText = if (data.attendees.size > 2) {
                    context.getString(
                        R.string.meeting_member_etc_people,
                        context.getString(R.string.message_meeting_member),
                        data.attendees.take(2).joinToString(",") { it.name },
                        data.attendees.size
                    )
                } else {
                    context.getString(R.string.message_meeting_member) + data.attendees.joinToString(
                        ","
                    ) { it.name }
                }
                binding.tvMeetMember.text = memberText



                // Status 0 offers cancel, and statuses 2 and 3 offer delete; other statuses do not
                // set the button text in this bind.
                if (data.status == 0) {
                    binding.btnDelete.text = context.getString(R.string.cancel_meeting)
                } else if (data.status == 2 || data.status == 3) {
                    binding.btnDelete.text = context.getString(R.string.delete_meeting)
                }
                // The organizer may also swipe a meeting that has not started yet
                if (data.host?.sub == appViewModel.getMyUserInfo()?.steadyWorkUserId) {
                    if (data.status != 0
                        && data.status != 2
                        && data.status != 3
                    ) {
                        binding.swipeRevealLayout.setCanLeftSwipe(false)
                    } else {
                        binding.swipeRevealLayout.setCanLeftSwipe(true)
                    }
                }else{
                    if (data.status != 2 && data.status != 3) {
                        binding.swipeRevealLayout.setCanLeftSwipe(false)
                    } else {
                        binding.swipeRevealLayout.setCanLeftSwipe(true)
                    }
                }

                if (isSearch) {
                }

            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                val mBinding = ItemMeetingListBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemVH(mBinding)
            }
        })

        // The when returns a value, so every MeetingRecord subtype has to be listed;
        // MeetingEmptyHead reuses the header layout.
        onItemViewType { position, list ->
            when (list[position]) {
                is MeetingRecord.MeetingDate -> TYPE_DATE
                is MeetingRecord.MeetingRecordItem -> TYPE_MEETING
                is MeetingRecord.MeetingEmptyHead -> TYPE_DATE
            }
        }
    }

    /**
     * Both strings must parse as ISO offset date-times. They are moved to the device zone before
     * days are compared, so a range that crosses local midnight counts as multi-day.
     */
    private fun formatTimeRange(
        startTime: String,
        endTime: String,
        onlyShowDate: Boolean
    ): String {
        val start =
            OffsetDateTime.parse(startTime).atZoneSameInstant(ZoneId.systemDefault())
        val end = OffsetDateTime.parse(endTime).atZoneSameInstant(ZoneId.systemDefault())
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        // The date patterns come from string resources through the adapter's own context, so their
        // layout follows the app's resources.
        val dateFormatter =
            DateTimeFormatter.ofPattern(context.getString(R.string.yyyy_m_d_hh_mm))
        val monthDayFormatter =
            DateTimeFormatter.ofPattern(context.getString(R.string.m_d_hh_mm))
        // The current year in the device zone decides whether the year can be left out.
        val year = Year.now(ZoneId.systemDefault()).value
        val isSameDay =
            start.toLocalDate() == end.toLocalDate()
        // With onlyShowDate, the start always uses the full pattern, and the end shows only its
        // time when both ends fall on the same local day.
        if (onlyShowDate) {
            return if (isSameDay) {
                val startText = start.format(dateFormatter)
                val endText = end.format(timeFormatter)
                "$startText - $endText"
            } else {
                val startText = start.format(dateFormatter)
                val endText = end.format(dateFormatter)
                "$startText - $endText"
            }
        } else
            return when {
                isSameDay && start.year == year -> {
                    val startText = start.format(timeFormatter)
                    val endText = end.format(timeFormatter)
                    "$startText - $endText"
                }

                isSameDay && start.year != year -> {
                    val startText = start.format(dateFormatter)
                    val endText = end.format(timeFormatter)
                    "$startText - $endText"
                }

                !isSameDay && start.year == year && end.year == year -> {
                    val startText = start.format(monthDayFormatter)
                    val endText = end.format(monthDayFormatter)
                    "$startText - $endText"
                }

                else -> {
                    val startText = start.format(dateFormatter)
                    val endText = end.format(dateFormatter)
                    "$startText - $endText"
                }
            }
    }

    /**
     * Sets the label text, colour and join-button visibility for each status: 0 and 1 show the
     * join button with the same text, and 2 to 4 hide it. A status outside 0–4 leaves the views as
     * they were.
     */
    private fun setMeetingState(binding: ItemMeetingListBinding, meetingStatus: Int) {
        when (meetingStatus) {
            0 -> {
                binding.tvMeetState.text = context.getString(R.string.meeting_to_begin)
                binding.tvMeetState.setTextColor(context.getColor(R.color.color_FF8021))
                binding.tvJoinMeeting.isVisible = true
                binding.tvJoinMeeting.text = context.getString(R.string.meeting_in)
            }

            1 -> {
                binding.tvMeetState.text = context.getString(R.string.meeting_in_process)
                binding.tvMeetState.setTextColor(context.getColor(R.color.color_59b95a))
                binding.tvJoinMeeting.isVisible = true
                binding.tvJoinMeeting.text = context.getString(R.string.meeting_in)
            }

            2 -> {
                binding.tvMeetState.text = context.getString(R.string.meeting_ended)
                binding.tvMeetState.setTextColor(context.getColor(R.color.text_color_c8c8c8))
                binding.tvJoinMeeting.isVisible = false
            }

            3 -> {
                binding.tvMeetState.text = context.getString(R.string.meeting_canceled)
                binding.tvMeetState.setTextColor(context.getColor(R.color.text_color_c8c8c8))
                binding.tvJoinMeeting.isVisible = false
            }

            4 -> {
                binding.tvMeetState.text = context.getString(R.string.meeting_deleted)
                binding.tvMeetState.setTextColor(context.getColor(R.color.text_color_c8c8c8))
                binding.tvJoinMeeting.isVisible = false
            }
        }

    }


    /**
     * Stores the mode and rebinds all rows through notifyDataSetChanged, because the flag is read
     * during onBind.
     */
    fun setMode(isSearchMode: Boolean) {
        isSearch = isSearchMode

        notifyDataSetChanged()
    }

    /**
     * The holders only expose their view binding to the binders.
     */
    class ItemHeaderVH(val viewBinding: ItemMeetingRecordTitleBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    class ItemVH(val viewBinding: ItemMeetingListBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
