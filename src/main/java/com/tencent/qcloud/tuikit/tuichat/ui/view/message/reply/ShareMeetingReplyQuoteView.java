/*
 * Draws the quoted preview of a shared-meeting message above a reply: title, host name, up to two
 * attendee names with a headcount, and the start-end time converted to the user's local time.
 * onDrawReplyQuote does nothing for other bean types and swaps the content for a notice when the
 * original is revoked or deleted. Otherwise it fills the views inside a try block, so a failure in
 * one field is only logged. showMember builds the attendee line and hides its row when the list is
 * empty.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.ScheduleTimezoneUtil;
import com.im.imsdk.message.ShareMeetingElement;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareMeetingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareMeetingReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.Calendar;
import java.util.List;

import app.util.Logger;
import app.util.NightModeManager;

public class ShareMeetingReplyQuoteView extends TUIReplyQuoteView {

    private final ConstraintLayout root;
    private final TextView tvMsgTime;
    private final TextView messageRevokedTv;
    private final TextView tvMeetingTitle;
    private final TextView tvMeetingTime;
    private final TextView tvMeetingHost;
    private final LinearLayout llMeetingMember;
    private final TextView tvMeetingMember;
    public ShareMeetingReplyQuoteView(Context context) {
        super(context);
        root = findViewById(R.id.cl_root);
        tvMsgTime = findViewById(R.id.tv_msg_time);
        messageRevokedTv = findViewById(R.id.tv_message_revoked);
        tvMeetingTitle = findViewById(R.id.tv_meeting_title);
        tvMeetingTime = findViewById(R.id.tv_meeting_time);
        tvMeetingHost = findViewById(R.id.tv_meeting_host);
        llMeetingMember  = findViewById(R.id.ll_meeting_member);
        tvMeetingMember = findViewById(R.id.tv_meeting_member);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_share_meeting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean data) {
        if (!(data instanceof ShareMeetingReplyQuoteBean)) {
            return;
        }
        // Revoke takes precedence over delete when both flags are set.
        if (data.getMessageBean().isRevoke()){
            root.setVisibility(View.GONE);
            messageRevokedTv.setVisibility(View.VISIBLE);
            messageRevokedTv.setText(com.android.steadywork.R.string.message_revoked);
        }else if(data.getMessageBean().isDelete()){
            root.setVisibility(View.GONE);
            messageRevokedTv.setVisibility(View.VISIBLE);
            messageRevokedTv.setText(com.android.steadywork.R.string.message_delete);
        }else{
            root.setPadding(0,0,0,0);

            ShareMeetingMessageBean shareMeetingMessageBean=(ShareMeetingMessageBean)((ShareMeetingReplyQuoteBean)data).getMessageBean();
            // Any exception from the title, host or attendee steps, such as a null host, is logged
            // with the layoutViews prefix and skips the remaining steps in this block. The
            // time-colour step after the block still runs.
            try {
                tvMeetingTitle.setText(shareMeetingMessageBean.getTitle());
                tvMeetingHost.setText(shareMeetingMessageBean.getHost().getName());

                //参会人员,为空时则不显示
                showMember(llMeetingMember,tvMeetingMember,shareMeetingMessageBean.getAttendee());
                //会议时间
                if(shareMeetingMessageBean.getStartDate()!=null&&shareMeetingMessageBean.getEndDate()!=null){
                    try{
                        // Both ends are converted with the fixed second argument 6, whereas the
                        // scheduler quote passes the message's festival type here.
                        Calendar calendar=ScheduleTimezoneUtil.beijingStringToLocalCalendar(shareMeetingMessageBean.getStartDate(), 6);//当前用户所在时区时间
                        Calendar endCalendar=ScheduleTimezoneUtil.beijingStringToLocalCalendar(shareMeetingMessageBean.getEndDate(), 6);//当前用户所在时区时间

                        int year=calendar.get(Calendar.YEAR);
                        int endYear=endCalendar.get(Calendar.YEAR);
                        // Compares year, month and day of month of the converted local calendars.
                        // For example, 09:00 to 10:30 on one day gives the formatted start
                        // followed by " - 10:30", while an end on the next day gives two fully
                        // formatted dates.
                        if(year==endYear&&calendar.get(Calendar.MONTH)==endCalendar.get(Calendar.MONTH)&&calendar.get(Calendar.DAY_OF_MONTH)==endCalendar.get(Calendar.DAY_OF_MONTH)){
                            //同一天的，只显示一个对应的日期
                            tvMeetingTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(calendar,true,false,true)+" - "+DatetimeUtil.INSTANCE.formatDate(endCalendar.getTime(),"HH:mm"));
                        }else{
                            //非同一天的，显示日期范围
                            tvMeetingTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(calendar,true,false,true)+" - "+DatetimeUtil.INSTANCE.formatCalendarToDo(endCalendar,true,false,true));
                        }
                    }catch(Exception exception){
                        // A conversion or formatting failure is only logged, leaving tvMeetingTime
                        // with whatever text it held before.
                        Logger.error(TAG,exception.getMessage());
                    }
                }else{
                    // A missing start or end date clears the time text instead of showing a
                    // partial range.
                    tvMeetingTime.setText("");
                }

            }catch(Exception exception){
                Logger.error(TAG,"layoutViews:"+exception.getMessage());
            }

            if (shareMeetingMessageBean.isSelf()){
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
            }else{
                boolean isNightMode = NightModeManager.isNightModeSupported(App.instance);
                if(isNightMode){
                    //夜间模式
                    tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
                }else{
                    tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
                }
            }
        }
    }



    /**
     * Builds the attendee line from at most two names joined by "、"; at index 2 it appends the etc
     * string and a space, then stops. The full list size is then formatted into blank_people_num.
     * So attendees A, B and C give "A、B" + etc + " " + the count text for 3, and a single attendee
     * gives "A" + the count text for 1. An empty list leaves the builder empty and hides
     * ll_member.
     */
    public void showMember(LinearLayout ll_member, TextView tv_member, List<ShareMeetingElement.Attendee> list) {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            //如果后面元素大于1则添加"等"字象征着有多个人
            if (i == 2) {
                stringBuilder.append(TUIChatService.getAppContext().getString(R.string.etc));
                stringBuilder.append(" ");
                break;
            }

            //如果此时元素下标>0则给当前所有的人名添加一个"、"分隔符
            if (i > 0) {
                stringBuilder.append("、");
            }

            stringBuilder.append(list.get(i).getName());
        }


        if (list.isEmpty()) {
            //需判断当前List集合是否为空,如果为空则隐藏文本控件
            ll_member.setVisibility(View.GONE);
        } else {
            ll_member.setVisibility(View.VISIBLE);
            tv_member.setText(stringBuilder.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.blank_people_num, list.size())).toString());//显示文本控件并设置文本
        }
    }
}
