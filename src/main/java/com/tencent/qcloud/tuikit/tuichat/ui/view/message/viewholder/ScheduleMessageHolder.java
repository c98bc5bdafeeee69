/*
 * Binds a schedule invitation message to the schedule card layout and supplies the meeting room
 * formatting that ScheduleChangeMessageHolder reuses. layoutViews lets the base holder bind first,
 * then, only for ScheduleMessageBean, sets the header title (with an optional receiver tenant
 * suffix), schedule name, meeting rooms, participants, remark, local time range, notifiers and the
 * add-room area. getMeetingRoomSpan joins all rooms into one styled string, and showMember turns
 * id or participant lists into a short name summary for both member rows. Each optional row is
 * shown or hidden on every bind, so recycled cards do not keep earlier content.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.ContactUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ScheduleTimezoneUtil;
import com.android.steadywork.app.util.TenantUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.lihang.ShadowLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ScheduleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.Logger;

public class ScheduleMessageHolder extends MessageNotificationHolder {
    /**
     * Views of message_adapter_content_schedule are looked up once in the constructor; every id
     * must exist there, since layoutViews uses them without null checks.
     */
    private final TextView tvInviteName;
    private final TextView tvInviteTitle;
    private final TextView tvInviteTime;
    private final TextView tvInviteAddress;
    private final com.yz.fastimage.FastImageView ivInviteAvatar;
    private final TextView tvInviteRemark;
    private final LinearLayout ll_member;
    private final LinearLayout ll_notifier;
    private final TextView tv_member;
    private final TextView tv_notifier;
    private final ShadowLayout shadowLayout;
    private final ConstraintLayout cl_add_meeting_room;
    private final View viewLine;
    private final LinearLayout llRemark;
    private final LinearLayout ll_invite_address;

    public ScheduleMessageHolder(View itemView) {
        super(itemView);
        tvInviteName = itemView.findViewById(R.id.tv_invite_name);
        tvInviteTitle = itemView.findViewById(R.id.tv_invite_title);
        tvInviteTime = itemView.findViewById(R.id.tv_invite_time);
        tvInviteAddress = itemView.findViewById(R.id.tv_invite_address);
        ivInviteAvatar = itemView.findViewById(R.id.iv_invite_avatar);
        tvInviteRemark = itemView.findViewById(R.id.tv_invite_remark);
        ll_member = itemView.findViewById(R.id.ll_member);
        ll_notifier = itemView.findViewById(R.id.ll_notifier);
        tv_member = itemView.findViewById(R.id.tv_member);
        tv_notifier = itemView.findViewById(R.id.tv_notifier);
        this.shadowLayout = itemView.findViewById(R.id.shadowLayout);
        this.viewLine = itemView.findViewById(R.id.view_line);
        this.llRemark = itemView.findViewById(R.id.ll_invite_remark);
        this.ll_invite_address = itemView.findViewById(R.id.ll_invite_address);
        this.cl_add_meeting_room = itemView.findViewById(R.id.cl_add_meeting_room);
    }

    /**
     * Each room becomes its name followed by a tenant label, with rooms joined by a full-width
     * comma and none after the last. The label is TenantUtil's tenant name, or '@' plus the bean's
     * tenant name when that is empty, and is cut to six characters plus '...'. Only the label is
     * colored: the tenant color when TenantImUserIdMapping knows the tenant id, gray otherwise. An
     * empty list yields an empty builder.
     */
    public static SpannableStringBuilder getMeetingRoomSpan(List<ScheduleMessageBean.MeetingRoomBean> meetingRoomBeanList) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < meetingRoomBeanList.size(); i++) {
            ScheduleMessageBean.MeetingRoomBean meetingRoomBean = meetingRoomBeanList.get(i);
            String colorStr = "#999999";
            if (TenantImUserIdMapping.containsKey(meetingRoomBean.getMeetingRoomTenantId())) {
                colorStr = TenantUtil.INSTANCE.getColorByTenantId(meetingRoomBean.getMeetingRoomTenantId());
            }
            String mTenantName = TenantUtil.INSTANCE.getTenantNameById(meetingRoomBean.getMeetingRoomTenantId(), true, true);
            if (TextUtils.isEmpty(mTenantName)) {
                mTenantName = "@" + meetingRoomBean.getMeetingRoomTenantName();
            }
            String roomNameStr = meetingRoomBean.getMeetingRoomName() + (mTenantName.length() > 6 ? mTenantName.substring(0, 6) + "..." : mTenantName);
            // Offsets are taken from the running builder, so each label span lands on its own
            // room, e.g. 'R1@Dept' then '，' puts the first span at 2 to 7 and starts the second
            // room at offset 8.
            int offset = stringBuilder.length();
            stringBuilder.append(roomNameStr);
            int end = stringBuilder.length();
            int start = offset + meetingRoomBean.getMeetingRoomName().length();
            int color;
            // If the color cannot be parsed, only this room's span is skipped; its text stays and
            // the loop goes on.
            try {
                color = Color.parseColor(colorStr);
                stringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i != meetingRoomBeanList.size() - 1) {
                stringBuilder.append("，");
            }
        }
        return stringBuilder;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_schedule;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // The base binding runs first; other message types leave the schedule views untouched.
        if (!(msg instanceof ScheduleMessageBean)) {
            return;
        }
        ScheduleMessageBean scheduleMessageBean = (ScheduleMessageBean) msg;

        ivInviteAvatar.setImageHeaderUrl(scheduleMessageBean.getAvatar());
        // The header always starts from the bean's title; there is no update-type variant here.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(scheduleMessageBean.getTitle());
        // With my tenant id 0 and more than one enterprise, the receiver's tenant name is appended
        // after a space, in that tenant's color at 12sp converted to pixels. Spans start at the
        // title's old length, e.g. an 8-char title plus a 6-char suffix spans 8 to 14.
        if (presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
            String atTenantStr = " " + TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true);
            String colorStr = TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
            int color = Color.parseColor(colorStr);
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(atTenantStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.INSTANCE.sp2px(mContext, 12),false);
            int atStartIndex = length;
            int atEndIndex = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(foregroundColorSpan, atStartIndex, atEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(absoluteSizeSpan, atStartIndex, atEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvInviteName.setText(spannableStringBuilder);
        tvInviteTitle.setText(scheduleMessageBean.getScheduleName());


        // A non-empty room list wins over the plain meeting room text; with neither, the address
        // row is hidden.
        if (scheduleMessageBean.getMeetingRoomBeanList() != null && !scheduleMessageBean.getMeetingRoomBeanList().isEmpty()) {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(getMeetingRoomSpan(scheduleMessageBean.getMeetingRoomBeanList()));
        } else if (!TextUtils.isEmpty(scheduleMessageBean.getMeetingRoom())) {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(scheduleMessageBean.getMeetingRoom());
        } else {
            ll_invite_address.setVisibility(View.GONE);
        }

        // When both lists are null, the member row is hidden.
        if (scheduleMessageBean.getReceiverList() != null || scheduleMessageBean.getParticipantsList() != null) {
            // Participants are read from getParticipantsMemberList, and nicknames for receiver ids
            // resolve with the receiver's tenant id. The null check above guarantees a non-null
            // receiver list whenever participants are null.
            showMember(ll_member,
                    tv_member,
                    scheduleMessageBean.getCreateUserId(),
                    scheduleMessageBean.isJoinCreate(),
                    scheduleMessageBean.getReceiverList(),
                    scheduleMessageBean.getParticipantsMemberList(),
                    TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
        } else {
            ll_member.setVisibility(View.GONE);
        }

        // 不显示为空的日程备注，只在有备注时候才显示
        if (TextUtils.isEmpty(scheduleMessageBean.getRemark())) {
            viewLine.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.VISIBLE);
            tvInviteRemark.setText(scheduleMessageBean.getRemark());
        }

        // Replaced on every bind and capturing this bind's position and msg, so a recycled card
        // reports its current message.
        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        if (scheduleMessageBean.getStartDate() != null && scheduleMessageBean.getEndDate() != null) {
            try {
                // The second argument of the conversion is getCalendarFestivalType here. The
                // converted local calendars decide whether the end shows only HH:mm.
                Calendar startTime = ScheduleTimezoneUtil.beijingStringToLocalCalendar(scheduleMessageBean.getStartDate(), scheduleMessageBean.getCalendarFestivalType());
                Calendar endTime = ScheduleTimezoneUtil.beijingStringToLocalCalendar(scheduleMessageBean.getEndDate(), scheduleMessageBean.getCalendarFestivalType());
                // 同一天时结束时间只显示时分
                if (startTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR) && startTime.get(Calendar.MONTH) == endTime.get(Calendar.MONTH) && startTime.get(Calendar.DAY_OF_MONTH) == endTime.get(Calendar.DAY_OF_MONTH)) {
                    tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startTime, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatDate(endTime.getTime(), "HH:mm"));
                } else {
                    tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startTime, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatCalendarToDo(endTime, true, false, true));
                }
            } catch (Exception e) {
                // On failure the time text is cleared.
                Logger.error(TAG, e.getMessage());
                tvInviteTime.setText("");
            }
        } else {
            tvInviteTime.setText("");
        }
        // Notifier nicknames are resolved with my tenant id, while the member row uses the
        // receiver's tenant id. The creator is never added, so a null notifier list hides the row.
        showMember(ll_notifier,
                tv_notifier,
                scheduleMessageBean.getCreateUserId(),
                false,
                new ArrayList<>(),
                scheduleMessageBean.getNotifierMemberList(),
                presenter.getChatInfo().getMyTenantId());
        // The add-room area follows the bean flag on every bind.
        if (scheduleMessageBean.isAllowAddMeetingRoom()) {
            cl_add_meeting_room.setVisibility(View.VISIBLE);
        } else {
            cl_add_meeting_room.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same kind of summary as ScheduleChangeMessageHolder.showMember, with two
     * differences: the etc marker has no trailing space, and the count from blank_people_num is
     * appended only for three or more entries. So [A, B] shows 'A、B' alone, while [A, B, C] shows
     * 'A、B', then etc and the count 3.
     */
    public void showMember(LinearLayout ll_member,
                           TextView tv_member,
                           String createUserId,
                           boolean join,
                           List<String> receiverList,
                           List<ScheduleMessageBean.MemberBean> participantsList,
                           int tenantId) {
        // 显示创建者加参与者信息
        StringBuilder memberStr = new StringBuilder();
        List<String> tempList;
        if (participantsList == null) {
            // Requires a non-null receiverList; the copy lets the creator be placed first, when
            // join is true, without touching the caller's list.
            tempList = new ArrayList<>(receiverList);
            if (join && !TextUtils.isEmpty(createUserId)) {
                tempList.add(0, createUserId);
            }
            // Index 2 stops the loop, so at most two nicknames appear before the etc marker.
            for (int index = 0; index < tempList.size(); index++) {
                if (index == 2) {
                    memberStr.append(TUIChatService.getAppContext().getString(R.string.etc));
                    break;
                }
                if (index > 0) {
                    memberStr.append("、");
                }
                memberStr.append(ContactUtil.INSTANCE.getNickNameByImUserId(tempList.get(index), "", tenantId));
            }
        } else {
            tempList = new ArrayList<>();
            // User name is preferred, then email; a participant with neither is dropped and not
            // counted.
            for (ScheduleMessageBean.MemberBean memberBean : participantsList) {
                if (!TextUtils.isEmpty(memberBean.getUserName())) {
                    tempList.add(memberBean.getUserName());
                } else if (!TextUtils.isEmpty(memberBean.getEmail())) {
                    tempList.add(memberBean.getEmail());
                }
            }

            for (int index = 0; index < tempList.size(); index++) {
                if (index == 2) {
                    memberStr.append(TUIChatService.getAppContext().getString(R.string.etc));
                    break;
                }
                if (index > 0) {
                    memberStr.append("、");
                }
                memberStr.append(tempList.get(index));
            }
        }

        // An empty list hides the row. This is what happens for notifiers when the notifier list
        // is null, since that call passes an empty receiver list and join false.
        if (tempList.isEmpty()) {
            ll_member.setVisibility(View.GONE);
        } else {
            ll_member.setVisibility(View.VISIBLE);
            if (tempList.size() >= 3) {
                memberStr.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.blank_people_num, tempList.size()));
            }
            tv_member.setText(memberStr.toString());
        }
    }
}
