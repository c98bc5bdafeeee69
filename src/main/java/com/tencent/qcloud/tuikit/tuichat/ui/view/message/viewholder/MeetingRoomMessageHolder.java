/*
 * Binds a chat card that reports a meeting-room booking. The parent's layoutViews first sets the
 * shared time separator and tenant tag. This holder then writes the booking title with its tag,
 * the theme, the room, an optional remark and a start–end time line into the card inflated by the
 * parent. Tapping the card forwards the message to the item-click listener. Messages that are not
 * MeetingRoomMessageBean get only the parent's binding.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.ScheduleTimezoneUtil;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MeetingRoomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.Calendar;

import app.util.Logger;

public class MeetingRoomMessageHolder extends MessageNotificationHolder {

    private final TextView tvTheme;
    private final TextView tvInviteTitle;
    private final TextView tvInviteTime;
    private final TextView tvInviteAddress;
    private final TextView tvInviteRemark;
    private final ShadowLayout shadowLayout;
    private final LinearLayout ll_invite_remark;

    /**
     * The parent constructor has already inflated the card layout into the content frame, so these
     * lookups find the card's views.
     */
    public MeetingRoomMessageHolder(View itemView) {
        super(itemView);
        tvInviteTitle = itemView.findViewById(R.id.tv_invite_title);
        tvInviteTime = itemView.findViewById(R.id.tv_invite_time);
        tvInviteAddress = itemView.findViewById(R.id.tv_invite_address);
        tvInviteRemark = itemView.findViewById(R.id.tv_invite_remark);
        tvTheme = itemView.findViewById(R.id.tv_theme);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        ll_invite_remark = itemView.findViewById(R.id.ll_invite_remark);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_meeting_room;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        if (msg instanceof MeetingRoomMessageBean) {
            MeetingRoomMessageBean bean = (MeetingRoomMessageBean) msg;
            setTitleWithTag(tvInviteTitle, tvInviteTitle.getResources().getString(R.string.book_room_success), msg);
            // Holders are recycled, so the remark row is hidden outright when the remark is empty
            // or null; otherwise a remark from an earlier bound message would stay visible.
            if (!TextUtils.isEmpty(bean.getRemark())) {
                ll_invite_remark.setVisibility(View.VISIBLE);
                tvInviteRemark.setText(bean.getRemark());
            } else {
                ll_invite_remark.setVisibility(View.GONE);
            }
            //主题
            tvTheme.setText(bean.getMeetingName());
            //地址
            tvInviteAddress.setText(bean.getMeetingRoom());

            // The listener is set again on every bind so that it captures this bind's position and
            // message.
            shadowLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            });

            // If either end is missing, the time line is blanked rather than showing half a range.
            if (bean.getStartDate() == null || bean.getEndDate() == null){
                tvInviteTime.setText("");
            }else {
                try {
                    // Both strings go through the same helper with the same argument, so the day
                    // comparison below is made in one local calendar.
                    Calendar startTime = ScheduleTimezoneUtil.beijingStringToLocalCalendar(bean.getStartDate(), 6);
                    Calendar endTime = ScheduleTimezoneUtil.beijingStringToLocalCalendar(bean.getEndDate(), 6);
                    // A same-day range needs year, month and day of month to all match. For
                    // example, a start at 09:00 and an end at 11:30 on one day give the start's
                    // full text plus " - 11:30". An end on the next day repeats the full format
                    // for both ends.
                    if (startTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR) &&
                            startTime.get(Calendar.MONTH) == endTime.get(Calendar.MONTH) &&
                            startTime.get(Calendar.DAY_OF_MONTH) == endTime.get(Calendar.DAY_OF_MONTH)) {
                        tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startTime, true, false, true) +
                                " - " + DatetimeUtil.INSTANCE.formatDate(endTime.getTime(), "HH:mm"));
                    } else {
                        tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startTime, true, false, true) +
                                " - " + DatetimeUtil.INSTANCE.formatCalendarToDo(endTime, true, false, true));
                    }
                } catch (Exception e) {
                    // Parse and format failures are logged and the time text is cleared.
                    tvInviteTime.setText("");
                    Logger.error(TAG, e.getMessage());
                }
            }
        }
    }
}
