/*
 * Binds a schedule-change notification message to the shared schedule card layout. layoutViews
 * first lets the base holder bind, then, only for ScheduleChangeMessageBean, builds the header
 * text and fills schedule name, meeting room, remark and the local time range. For update type 5
 * it then hides the member, notifier and add-room rows; otherwise it fills the two member rows
 * through showMember. Views are looked up once in the constructor, and every optional row gets an
 * explicit visibility on each bind of a schedule-change message, so a recycled card keeps nothing
 * from an earlier message. Meeting room text comes from ScheduleMessageHolder.getMeetingRoomSpan.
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.ScheduleChangeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ScheduleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.Logger;

public class ScheduleChangeMessageHolder extends MessageNotificationHolder {
    /**
     * The member pair shows participants and the notifier pair shows notified members; both are
     * filled by showMember.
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

    /**
     * Every id looked up here must exist in the inflated card, because layoutViews uses these
     * fields without null checks.
     */
    public ScheduleChangeMessageHolder(View itemView) {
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
     * Returns the same layout as ScheduleMessageHolder, so both holders resolve the same view ids.
     */
    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_schedule;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        // The base binding has already run; a message of any other type leaves the schedule views
        // untouched.
        if (!(msg instanceof ScheduleChangeMessageBean)) {
            return;
        }
        ScheduleChangeMessageBean scheduleMessageBean = (ScheduleChangeMessageBean) msg;

        ivInviteAvatar.setImageHeaderUrl(scheduleMessageBean.getAvatar());
        SpannableStringBuilder spannableStringBuilder = null;

        // Update type 5 builds the header from the schedule_message_change_meeting_room resource,
        // with the new title plus the operator's tenant label as its one argument. The same type
        // also hides the member, notifier and add-room rows further down.
        if (scheduleMessageBean.getUpdateType() == 5) {
            String colorStr = "#999999";
            String mTenantName = null;
            // A tenant known to the local tenant map gets TenantUtil's name and color. Otherwise
            // the label is '@' plus the bean's tenant name, cut to six characters plus '...' and
            // left gray, e.g. '@Northwind' (10 chars) becomes '@North...'.
            if (TenantImUserIdMapping.tenantIdImUserIdMap.containsKey(scheduleMessageBean.getOperatorTenantId())) {
                mTenantName = TenantUtil.INSTANCE.getTenantNameById(scheduleMessageBean.getOperatorTenantId(), true, true);
                colorStr = TenantUtil.INSTANCE.getColorByTenantId(scheduleMessageBean.getOperatorTenantId());
            } else {
                mTenantName = "@" + scheduleMessageBean.getOperatorTenantName();
                if (mTenantName.length() > 6) {
                    mTenantName = mTenantName.substring(0, 6) + "...";
                }
            }
            // A null new title becomes empty, so the tenant label's span starts at offset 0.
            String titleNew = scheduleMessageBean.getTitleNew() != null ? scheduleMessageBean.getTitleNew() : "";
            spannableStringBuilder = new SpannableStringBuilder(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.schedule_message_change_meeting_room, titleNew + mTenantName));
            int titleLen = titleNew.length();
            int tenantNameLen = mTenantName.length();
            // The span range relies on the formatted resource text beginning with the argument:
            // the title fills [0, titleLen) and the label follows, e.g. a 6-char title and
            // '@North...' (9 chars) color 6 to 15. The bounds check skips coloring for an empty
            // label or for a formatted text shorter than expected.
            int start = titleLen;
            int end = start + tenantNameLen;
            if (start < end && end <= spannableStringBuilder.length()) {
                int color;
                // An unparseable tenant color falls back to the same gray instead of throwing out
                // of the bind.
                try {
                    color = Color.parseColor(colorStr);
                } catch (IllegalArgumentException e) {
                    color = Color.parseColor("#999999");
                }
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Every update type other than 5 reaches here with no builder and shows the bean's plain
        // title.
        if (spannableStringBuilder ==null){
            spannableStringBuilder = new SpannableStringBuilder(scheduleMessageBean.getTitle());
        }
        // With my tenant id 0 and more than one enterprise, the receiver's tenant name is appended
        // after a space, colored with that tenant's color and set to 12sp. Both spans cover only
        // the appended part, e.g. a 10-char title plus a 5-char suffix spans 10 to 15.
        if (presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {
            String atTenantStr = " " + TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true);
            String colorStr = TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
            int color = Color.parseColor(colorStr);
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append(atTenantStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            // The false flag means the size is in pixels, hence the sp2px conversion of 12sp for
            // the current density.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.INSTANCE.sp2px(mContext, 12),false);
            int atStartIndex = length;
            int atEndIndex = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(foregroundColorSpan, atStartIndex, atEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(absoluteSizeSpan, atStartIndex, atEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvInviteName.setText(spannableStringBuilder);
        tvInviteTitle.setText(scheduleMessageBean.getScheduleName());


        // A non-empty room list takes priority over the plain meeting room string; with neither,
        // the address row is hidden.
        if (scheduleMessageBean.getMeetingRoomBeanList() != null && !scheduleMessageBean.getMeetingRoomBeanList().isEmpty()) {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(ScheduleMessageHolder.getMeetingRoomSpan(scheduleMessageBean.getMeetingRoomBeanList()));
        } else if (!TextUtils.isEmpty(scheduleMessageBean.getMeetingRoom())) {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(scheduleMessageBean.getMeetingRoom());
        } else {
            ll_invite_address.setVisibility(View.GONE);
        }


        // A remark of only whitespace counts as empty here, so the divider and the remark row are
        // hidden together.
        if (scheduleMessageBean.getRemark() == null || TextUtils.isEmpty(scheduleMessageBean.getRemark().trim())) {
            viewLine.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.VISIBLE);
            tvInviteRemark.setText(scheduleMessageBean.getRemark());
        }

        // The listener is replaced on every bind and captures this bind's position and msg, so a
        // recycled card reports the message it currently shows.
        shadowLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        if (scheduleMessageBean.getStartDate() != null && scheduleMessageBean.getEndDate() != null) {
            try {
                // Both dates are converted to local calendars using the bean's getType value. The
                // same-day test compares year, month and day of these local values, e.g. 09:00 to
                // 10:30 on one day shows the full start, then '10:30'.
                Calendar startTime = ScheduleTimezoneUtil.beijingStringToLocalCalendar(scheduleMessageBean.getStartDate(), scheduleMessageBean.getType());
                Calendar endTime = ScheduleTimezoneUtil.beijingStringToLocalCalendar(scheduleMessageBean.getEndDate(), scheduleMessageBean.getType());
                // 同一天时结束时间只显示时分
                if (startTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR) && startTime.get(Calendar.MONTH) == endTime.get(Calendar.MONTH) && startTime.get(Calendar.DAY_OF_MONTH) == endTime.get(Calendar.DAY_OF_MONTH)) {
                    tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startTime, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatDate(endTime.getTime(), "HH:mm"));
                } else {
                    tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(startTime, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatCalendarToDo(endTime, true, false, true));
                }
            } catch (Exception e) {
                // On a conversion or formatting failure the time text is cleared.
                tvInviteTime.setText("");
                Logger.error(TAG, e.getMessage());
            }
        } else {
            tvInviteTime.setText("");
        }
        // For type 5 all three lower rows are hidden and showMember is not called.
        if (scheduleMessageBean.getUpdateType() == 5) {
            ll_member.setVisibility(View.GONE);
            ll_notifier.setVisibility(View.GONE);
            cl_add_meeting_room.setVisibility(View.GONE);
        }else {
            // When both lists are null, the member row is hidden.
            if (scheduleMessageBean.getReceiverList() != null || scheduleMessageBean.getParticipantsList() != null) {
                // Reached only when at least one list is non-null, which keeps showMember from
                // copying a null receiver list. Nicknames resolve with the receiver's tenant id.
                showMember(ll_member, tv_member, scheduleMessageBean.getCreateUserId(),
                        scheduleMessageBean.isJoinCreate(),
                        scheduleMessageBean.getReceiverList(),
                        scheduleMessageBean.getParticipantsList(),
                        TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
            } else {
                ll_member.setVisibility(View.GONE);
            }
            // The notifier row passes an empty receiver list and never adds the creator, so a null
            // notifier list hides the row.
            showMember(ll_notifier,
                    tv_notifier,
                    scheduleMessageBean.getCreateUserId(),
                    false,
                    new ArrayList<>(),
                    scheduleMessageBean.getNotifierMemberList(),
                    TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
            if (scheduleMessageBean.isAllowAddMeetingRoom()) {
                cl_add_meeting_room.setVisibility(View.VISIBLE);
            } else {
                cl_add_meeting_room.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a one-line summary: up to two names, an etc marker when there are more, and the total
     * count from blank_people_num. Names come either from IM user ids in receiverList, resolved
     * per tenantId, or from participant beans when participantsList is non-null.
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
        List<String> memberList;
        if (participantsList == null) {
            // receiverList must be non-null on this path. Copying it means that prepending the
            // creator when join is true never changes the caller's list.
            memberList = new ArrayList<>(receiverList);
            if (join && !TextUtils.isEmpty(createUserId)) {
                memberList.add(0, createUserId);
            }
            nameList:
            for (int index = 0; index < memberList.size(); index++) {
                // Index 2 ends the loop, so only two names are written; a third entry writes the
                // etc string plus a space instead, e.g. [A, B, C, D] gives 'A、B' followed by etc.
                if (index == 2) {
                    memberStr.append(TUIChatService.getAppContext().getString(R.string.etc));
                    memberStr.append(" ");
                    break nameList;
                }
                if (index > 0) {
                    memberStr.append("、");
                }
                memberStr.append(ContactUtil.INSTANCE.getNickNameByImUserId(memberList.get(index), "", tenantId));
            }
        } else {
            memberList = new ArrayList<>();
            // Each participant contributes its user name, or its email when the name is empty;
            // entries with neither are dropped and not counted.
            for (ScheduleMessageBean.MemberBean memberBean : participantsList) {
                if (!TextUtils.isEmpty(memberBean.getUserName())) {
                    memberList.add(memberBean.getUserName());
                } else if (!TextUtils.isEmpty(memberBean.getEmail())) {
                    memberList.add(memberBean.getEmail());
                }
            }
            nameList:
            for (int index = 0; index < memberList.size(); index++) {
                if (index == 2) {
                    memberStr.append(TUIChatService.getAppContext().getString(R.string.etc));
                    memberStr.append(" ");
                    break nameList;
                }
                if (index > 0) {
                    memberStr.append("、");
                }
                memberStr.append(memberList.get(index));
            }
        }

        // An empty list hides the row. Otherwise the count of all entries, not only the two named,
        // is always appended: [A, B, C, D] ends with the count 4, and a single entry still shows a
        // count of 1.
        if (memberList.isEmpty()) {
            ll_member.setVisibility(View.GONE);
        } else {
            ll_member.setVisibility(View.VISIBLE);
            memberStr.append(TUIChatService.getAppContext().getString(com.android.steadywork.R.string.blank_people_num, memberList.size()));
            tv_member.setText(memberStr.toString());
        }
    }
}
