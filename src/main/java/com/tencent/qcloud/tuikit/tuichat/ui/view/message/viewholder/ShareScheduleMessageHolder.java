/*
 * Renders a shared-schedule chat message as a card showing a title, meeting room, attendee
 * summary, remark, icon and time range. Each optional row is hidden when its data is empty.
 * layoutVariableViews drives every bind. It calls showMember for the attendee line, and it uses
 * DatetimeUtil to parse the start and end strings into Calendars and format them. It ends by
 * colouring the HH:mm send time and wiring the content frame, where a tap goes to
 * onItemClickListener.onMessageClick and a long press is forwarded to msg_content_container.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.ScheduleTimezoneUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareSchedulerMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.util.Calendar;
import java.util.List;

import app.util.Logger;
import app.util.NightModeManager;

/**
 * 分享日程
 */
public class ShareScheduleMessageHolder extends MessageContentHolder {

    private final TextView tvTitle;
    private final TextView tvMsgTime;
    private final LinearLayout llRemark;
    private final LinearLayout ll_invite_address;
    private final LinearLayout ll_member;
    private final TextView tvInviteTitle;
    private final TextView tvInviteTime;
    private final TextView tvInviteAddress;
    private final TextView tvInviteRemark;
    private final TextView tv_member;
    private final FastImageView iv_schedule_icon;

    /**
     * Views are found once here and reused on every bind. This is why each optional row below sets
     * its visibility on both branches.
     */
    public ShareScheduleMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvInviteTitle = itemView.findViewById(R.id.tv_invite_title);
        tvInviteTime = itemView.findViewById(R.id.tv_invite_time);
        tvInviteAddress = itemView.findViewById(R.id.tv_invite_address);
        tvInviteRemark = itemView.findViewById(R.id.tv_invite_remark);
        tv_member = itemView.findViewById(R.id.tv_member);
        llRemark = itemView.findViewById(R.id.ll_invite_remark);
        ll_invite_address = itemView.findViewById(R.id.ll_invite_address);
        ll_member = itemView.findViewById(R.id.ll_member);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        iv_schedule_icon = itemView.findViewById(R.id.iv_schedule_icon);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_share_schedule;
    }

	@SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // A bean of any other type returns before any view is touched.
        if (!(msg instanceof ShareSchedulerMessageBean)) {
            return;
        }
		// The header is always the schedule string resource and never text from the message.
		tvTitle.setText(App.instance.getText(com.android.steadywork.R.string.schedule));
		ShareSchedulerMessageBean message = ((ShareSchedulerMessageBean) msg);
		tvInviteTitle.setText(message.getTitle());
        // Setting GONE or VISIBLE on both branches keeps a row shown for an earlier message from
        // lingering on this one.
        if (TextUtils.isEmpty(message.getMeetingRoom())) {
            ll_invite_address.setVisibility(View.GONE);
        } else {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(message.getMeetingRoom());
        }
		//与会人
		if (message.getReceiverList() == null || message.getReceiverList().isEmpty()) {
			// A null or empty receiver list hides the row here, before showMember is reached. This
			// keeps showMember's non-null list requirement.
			ll_member.setVisibility(View.GONE);
		} else {
			ll_member.setVisibility(View.VISIBLE);
			// showMember can hide the row again when receiverCount is 0, even though the list
			// holds names.
			showMember(ll_member, tv_member, message.getReceiverList(), message.getReceiverCount());
		}
        if (TextUtils.isEmpty(message.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvInviteRemark.setText(message.getRemark());
        }
		// Visibility is reset first because the default branch below can leave the icon INVISIBLE
		// from an earlier bind.
		iv_schedule_icon.setVisibility(View.VISIBLE);
        // Festival types 1 to 6 each pick a fixed bundled image name. Any other value falls back
        // to the message's icon URL. With no URL the icon becomes INVISIBLE, so its space in the
        // layout is kept.
        switch (message.getCalendarFestivalType()) {
            case 1:
                iv_schedule_icon.setImageName("schedule_icon5.png");
                break;
            case 2:
                iv_schedule_icon.setImageName("schedule_icon9.png");
                break;
            case 3:
                iv_schedule_icon.setImageName("schedule_icon1.png");
                break;
            case 4:
                iv_schedule_icon.setImageName("schedule_icon10.png");
                break;
            case 5:
                iv_schedule_icon.setImageName("schedule_icon8.png");
                break;
            case 6:
                iv_schedule_icon.setImageName("schedule_icon16.png");
                break;
            default:
				if (!TextUtils.isEmpty(message.getIconUrl())) {
					iv_schedule_icon.setImageName(message.getIconUrl());
				} else {
					iv_schedule_icon.setVisibility(View.INVISIBLE);
				}
                break;
        }
        //日程时间
        if (message.getStartDate() != null && message.getEndDate() != null) {
            // Parse or format failures are logged, and in that case tvInviteTime is
            // cleared.
            try {
                //解析出开始时间
                Calendar startC = DatetimeUtil.INSTANCE.stringToCalendar(message.getStartDate());
                //解析出结束时间
                Calendar endC = DatetimeUtil.INSTANCE.stringToCalendar(message.getEndDate());
                // isTrustedAllDay uses the all-day flag, the start string and the festival type to
                // choose the branch. The all-day branch passes false as the last
                // formatCalendarToDo argument and appends the all_day string. The timed branch
                // passes true.
                if (ScheduleTimezoneUtil.isTrustedAllDay(message.isAllDay(), message.getStartDate(), message.getCalendarFestivalType())) {//全天日期
                    // Same-day means equal year, month and day-of-month on the two parsed
                    // calendars. An all-day event on a single day shows only the start date.
                    if (
                            startC.get(Calendar.YEAR) == endC.get(Calendar.YEAR) &&
                                    startC.get(Calendar.MONTH) == endC.get(Calendar.MONTH) &&
                                    startC.get(Calendar.DAY_OF_MONTH) == endC.get(Calendar.DAY_OF_MONTH)
                    ) {
                        tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startC,true,false,false) + mContext.getString(com.android.steadywork.R.string.all_day));
                    } else {
                        tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startC,true,false,false) + " - " + DatetimeUtil.INSTANCE.formatCalendarToDo(endC,true,false,false) + mContext.getString(com.android.steadywork.R.string.all_day));
                    }
                } else {
                    if (
                            startC.get(Calendar.YEAR) == endC.get(Calendar.YEAR) &&
                                    startC.get(Calendar.MONTH) == endC.get(Calendar.MONTH) &&
                                    startC.get(Calendar.DAY_OF_MONTH) == endC.get(Calendar.DAY_OF_MONTH)
                    ) {
                        // A timed event within one day shows the end as HH:mm only. For example,
                        // an end at 17:30 gives the formatted start, then " - 17:30".
                        tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startC,true,false,true) + " - " + DatetimeUtil.INSTANCE.formatDate(endC.getTime(), "HH:mm"));
                    } else {
                        // An event that spans days gets the full formatCalendarToDo output on both
                        // ends.
                        tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startC,true,false,true) + " - " + DatetimeUtil.INSTANCE.formatCalendarToDo(endC,true,false,true));
                    }
                }
            } catch (Exception e) {
                tvInviteTime.setText("");
                Logger.error(TAG, e.getMessage());
            }
			
        } else {
            // A missing start or end clears the text, so a time from an earlier message is never
            // left behind.
            tvInviteTime.setText("");
        }

        // Own messages get a fixed time colour. For other messages the colour is white when night
        // mode is supported and grey otherwise.
        if (msg.isSelf()) {
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
        } else {
            if (NightModeManager.isNightModeSupported(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
            }
        }


        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        // The long press is forwarded only while a listener is set, but it always returns true, so
        // it is consumed either way.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }

    /**
     * Builds at most two names joined by "、", adds "etc" if there are more, then appends the
     * count. The count comes from receiverCount, not the list size. For ["A","B","C"] with a count
     * of 5, this gives "A、B" + etc + the count text for 5. receiverList must be non-null.
     */
    public void showMember(LinearLayout ll_member,TextView tv_member,List<String> receiverList,int receiverCount){
        StringBuilder memNames = new StringBuilder();
        for (int i = 0; i < receiverList.size(); i++) {
            // The loop breaks at index 2 and appends etc only when a third name exists. A list
            // with one or two names gets no etc.
            if (i == 2) {//只显示前两个名字
                memNames.append(TUIChatService.getAppContext().getString(R.string.etc));
                break;
            }
            // The separator goes before every name after the first, so one name gives just that
            // name.
            if (i > 0) memNames.append("、");
            memNames.append(receiverList.get(i));
        }

        // A count of zero hides the row even when names were built. The count, not the list,
        // decides visibility.
        if (receiverCount == 0){
            ll_member.setVisibility(View.GONE);
        }else {
            ll_member.setVisibility(View.VISIBLE);
            // blank_people_num is filled with receiverCount and appended directly after the names,
            // with no separator added here.
            tv_member.setText(memNames.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.blank_people_num,receiverCount)).toString());
        }

    }

}
