/*
 * Lays out a shared meeting message: title, host name, a styled attendee summary and a time range
 * built from the start and end strings, then the send time and click handlers. The range is parsed
 * into local calendars and, when both fall on the same day, the end is cut down to hours and
 * minutes. showMember turns the attendee list into one line with at most two names, an "etc"
 * marker and the total count, colouring the label and the names differently. Any exception while
 * filling the meeting fields is logged, and the time and listeners are still set afterwards.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.ScheduleTimezoneUtil;
import com.im.imsdk.message.ShareMeetingElement;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareMeetingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.Calendar;
import java.util.List;

import app.util.Logger;
import app.util.NightModeManager;

/**
 * 自定义消息 会议-转发消息
 */
public class ShareMeetingMessageHolder extends MessageContentHolder {

    private final TextView tvMeetingTitle;
    private final TextView tvMeetingTime;
    private final TextView tvMeetingHost; // 创建者
    private final TextView tvMeetingMember; // 成员
    private final TextView tvMsgTime; // 时间

    public ShareMeetingMessageHolder(View itemView) {
        super(itemView);
        tvMeetingTitle = itemView.findViewById(R.id.tv_meeting_title);
        tvMeetingTime = itemView.findViewById(R.id.tv_meeting_time);
        tvMeetingHost = itemView.findViewById(R.id.tv_meeting_host);
        tvMeetingMember = itemView.findViewById(R.id.tv_meeting_member);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_share_meeting;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {

        if (!(msg instanceof ShareMeetingMessageBean)) {
            return;
        }

        ShareMeetingMessageBean meetingMessageBean = (ShareMeetingMessageBean) msg;

        try {
            tvMeetingTitle.setText(meetingMessageBean.getTitle());
            // The host, attendee and time steps run in order inside one try, so an exception from
            // one skips the steps after it.
            tvMeetingHost.setText(meetingMessageBean.getHost().getName());
            showMember(tvMeetingMember, meetingMessageBean.getAttendee(), meetingMessageBean.getAttendeeCount());
            // If either date is missing, the time text is cleared instead of showing a partial
            // range.
            if (meetingMessageBean.getStartDate() != null && meetingMessageBean.getEndDate() != null) {
                try {
                    // Both strings go through the same conversion with the same second argument,
                    // so the same-day test below compares them in one local zone.
                    Calendar calendarStartDate =
                            ScheduleTimezoneUtil.beijingStringToLocalCalendar(meetingMessageBean.getStartDate(), 6);
                    Calendar calendarEndDate =
                            ScheduleTimezoneUtil.beijingStringToLocalCalendar(meetingMessageBean.getEndDate(), 6);
                    // The same year, month and day of month gives "<start> - 15:30"; a meeting
                    // ending on a later day shows the full formatted end instead.
                    if (calendarStartDate.get(Calendar.YEAR) == calendarEndDate.get(Calendar.YEAR) &&
                            calendarStartDate.get(Calendar.MONTH) == calendarEndDate.get(Calendar.MONTH) &&
                            calendarStartDate.get(Calendar.DATE) == calendarEndDate.get(Calendar.DATE)) {
                        tvMeetingTime.setText(
                                DatetimeUtil.INSTANCE.formatCalendarToDo(calendarStartDate, true,false, true) + " - " +
                                DatetimeUtil.INSTANCE.formatDate(calendarEndDate.getTime(), "HH:mm"));
                    } else {
                        tvMeetingTime.setText(
                                DatetimeUtil.INSTANCE.formatCalendarToDo(calendarStartDate, true,false, true) + " - " +
                                        DatetimeUtil.INSTANCE.formatCalendarToDo(calendarEndDate,true,false, true));
                    }
                } catch (Exception ex) {
                    tvMeetingTime.setText("");
                    Logger.error(TAG, ex.getMessage());
                }
            } else {
                tvMeetingTime.setText("");
            }
        } catch (Exception e) {
            Logger.error(TAG, "layoutViews:" + e.getMessage());
        }

        // 消息时间
        if (msg.isSelf()) {
            // Own messages use a fixed time color; messages from others follow night mode support.
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
        } else {
            if (NightModeManager.isNightModeSupported(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
            }
        }
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        // 消息内容
        msgContentFrame.setOnClickListener(v -> {
            // A tap passes the view, position and message on only when a listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });

        // The long press goes to the content container and is always consumed.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }

    /**
     * Builds the member line from the first two attendee names, an "etc" string when there are
     * more, and attendeeCount. The count comes from the parameter, not the list size, so it can
     * differ from the number of names shown. An empty list hides the view and leaves its old text.
     */
    public void showMember(TextView tv_member, List<ShareMeetingElement.Attendee> list, int attendeeCount) {
        if (list.isEmpty()) {
            tv_member.setVisibility(View.GONE);
        } else {
            tv_member.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // With names A, B, C the loop emits "A、B", then the etc string, then stops.
                if (i == 2) {
                    stringBuilder.append(TUIChatService.getAppContext().getString(R.string.etc));
                    break;//超过两个，显示“等”后不再遍历
                }
                if (i > 0) {
                    // The separator goes only between names, never before the first one.
                    stringBuilder.append("、");
                }
                stringBuilder.append(list.get(i).getName());
            }
            // Appended in every non-empty case. For example, one attendee "A" with count 8 gives
            // "A" followed by the blank_people_num text for 8.
            stringBuilder.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.blank_people_num, attendeeCount));

            // The label comes first in the final text, so the span offsets below are measured from
            // its length.
            String member = TUIChatService.getAppContext().getString(R.string.message_meeting_member);

            String allTitle = member + stringBuilder.toString();
            SpannableString ss = new SpannableString(allTitle);
            // The colors are read from the application context, not from the text view's own
            // context.
            ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_747683));
            // The label (with its own separator) gets grey and bold. The dark color starts right at
            // member.length(), so everything after it takes that color.
            ss.setSpan(span1, 0, member.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan span3 = new StyleSpan(Typeface.BOLD);
            ss.setSpan(span3, 0, member.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_2D2D2D));
            ss.setSpan(span2, member.length(), allTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_member.setText(ss);
        }
    }

}
