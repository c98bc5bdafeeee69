/*
 * Draws the quoted preview of a shared schedule entry above a reply. For a revoked or deleted
 * original it swaps the content for a status line. Otherwise it hides the message time and fills
 * the title, meeting room, receivers and remark, hiding each optional row when its value is empty.
 * It also picks an icon from the festival type or icon URL and shows the start-end range in local
 * time. getMemberShow formats the receiver line used by onDrawReplyQuote.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.ScheduleTimezoneUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareSchedulerMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareSchedulerReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.yz.fastimage.FastImageView;

import java.util.Calendar;
import java.util.List;

import app.util.Logger;

public class ShareSchedulerReplyQuoteView extends TUIReplyQuoteView{
    private final TextView tvInviteTitle;
    private final TextView tvInviteTime;
    private final TextView tvInviteAddress;
    private final TextView tvInviteRemark;
    private final LinearLayout ll_member;
    private final TextView tv_member;
    private final LinearLayout llRemark;
    private final LinearLayout ll_invite_address;
    private final ConstraintLayout root;
    private final TextView tvMsgTime;
    private final TextView messageRevokedTv;
    private final FastImageView iv_schedule_icon;
    public ShareSchedulerReplyQuoteView(Context context) {
        super(context);
        tvInviteTitle = findViewById(R.id.tv_invite_title);
        tvInviteTime = findViewById(R.id.tv_invite_time);
        tvInviteAddress = findViewById(R.id.tv_invite_address);
        tvInviteRemark = findViewById(R.id.tv_invite_remark);
        ll_member = findViewById(R.id.ll_member);
        tv_member = findViewById(R.id.tv_member);
        llRemark = findViewById(R.id.ll_invite_remark);
        ll_invite_address = findViewById(R.id.ll_invite_address);
        root = findViewById(R.id.cl_root);
        tvMsgTime = findViewById(R.id.tv_msg_time);
        messageRevokedTv = findViewById(R.id.tv_message_revoked);
        iv_schedule_icon = findViewById(R.id.iv_schedule_icon);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_share_schedule;
    }

    /**
     * Joins at most the first two names with "、", appending the etc string and a space when a
     * third exists. It then appends blank_people_num formatted with receiverCount rather than the
     * list size. For example, ["A","B","C"] with receiverCount 5 gives "A、B" + etc + " " + the
     * count text for 5, and an empty list yields only the count text.
     */
    public String getMemberShow(List<String> memberList,int receiverCount){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < memberList.size(); i++) {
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

            stringBuilder.append(memberList.get(i));
        }
        stringBuilder.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.blank_people_num, receiverCount));
        return stringBuilder.toString();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean data) {
        if(data instanceof ShareSchedulerReplyQuoteBean){
            // Revoke is tested before delete, so a message with both flags shows the revoked text.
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
                // Unlike the email and meeting quotes, this view hides tvMsgTime instead of
                // recolouring it.
                tvMsgTime.setVisibility(View.GONE);
                ShareSchedulerMessageBean shareSchedulerMessageBean=(ShareSchedulerMessageBean)((ShareSchedulerReplyQuoteBean)data).getMessageBean();
                tvInviteTitle.setText(shareSchedulerMessageBean.getTitle());
                if (TextUtils.isEmpty(shareSchedulerMessageBean.getMeetingRoom())){
                    ll_invite_address.setVisibility(View.GONE);
                }else{
                    ll_invite_address.setVisibility(View.VISIBLE);
                    tvInviteAddress.setText(shareSchedulerMessageBean.getMeetingRoom());
                }

                // The receiver row needs a list that is both non-null and non-empty; receiverCount
                // alone never makes it visible.
                if (shareSchedulerMessageBean.getReceiverList()==null||shareSchedulerMessageBean.getReceiverList().isEmpty()){
                    ll_member.setVisibility(View.GONE);
                }else{
                    ll_member.setVisibility(View.VISIBLE);
                    tv_member.setText(getMemberShow(shareSchedulerMessageBean.getReceiverList(), shareSchedulerMessageBean.getReceiverCount()));
                }

                if (TextUtils.isEmpty(shareSchedulerMessageBean.getRemark())){
                    llRemark.setVisibility(View.GONE);
                }else{
                    llRemark.setVisibility(View.VISIBLE);
                    tvInviteRemark.setText(shareSchedulerMessageBean.getRemark());
                }
                // The icon is made visible first because the default branch may set it INVISIBLE,
                // keeping its space in the layout, when no icon URL is present.
                iv_schedule_icon.setVisibility(View.VISIBLE);
                // Festival types 1 through 6 each map to a fixed bundled image name. Any other
                // value falls back to the message's icon URL, which is passed to setImageName.
                switch (shareSchedulerMessageBean.getCalendarFestivalType()){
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
                    default :
                        if (!TextUtils.isEmpty(shareSchedulerMessageBean.getIconUrl())){
                            iv_schedule_icon.setImageName(shareSchedulerMessageBean.getIconUrl());
                        }else{
                            iv_schedule_icon.setVisibility(View.INVISIBLE);
                        }

                        break;
                }

                if(shareSchedulerMessageBean.getStartDate()!=null&&shareSchedulerMessageBean.getEndDate()!=null){
                    try{
                        // The festival type used for the icon is also passed as the second
                        // argument when converting both dates.
                        Calendar calendar=ScheduleTimezoneUtil.beijingStringToLocalCalendar(shareSchedulerMessageBean.getStartDate(), shareSchedulerMessageBean.getCalendarFestivalType());
                        Calendar endCalendar=ScheduleTimezoneUtil.beijingStringToLocalCalendar(shareSchedulerMessageBean.getEndDate(), shareSchedulerMessageBean.getCalendarFestivalType());

                        int year=calendar.get(Calendar.YEAR);
                        int endYear=endCalendar.get(Calendar.YEAR);
                        // Same-day detection compares year, month and day of month of the
                        // converted calendars. A same-day range shows the formatted start plus
                        // only the end's HH:mm, such as " - 18:00"; otherwise both ends are fully
                        // formatted.
                        if(year==endYear&&calendar.get(Calendar.MONTH)==endCalendar.get(Calendar.MONTH)&&calendar.get(Calendar.DAY_OF_MONTH)==endCalendar.get(Calendar.DAY_OF_MONTH)){
                            //同一天的，只显示一个对应的日期
                            tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(calendar,true,false,true)+" - "+DatetimeUtil.INSTANCE.formatDate(endCalendar.getTime(),"HH:mm"));
                        }else{
                            //非同一天的，显示日期范围
                            tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(calendar,true,false,true)+" - "+DatetimeUtil.INSTANCE.formatCalendarToDo(endCalendar,true,false,true));
                        }
                    }catch(Exception exception){
                        // A parse or format failure is only logged under a literal tag, and
                        // tvInviteTime keeps its earlier text.
                        Logger.error("ShareSchedulerReplyQuoteView",exception.getMessage());
                    }
                }else{
                    // Without both dates, the time text is cleared.
                    tvInviteTime.setText("");
                }
            }

        }
    }
}
