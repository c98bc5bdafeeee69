/*
 * Turns taps, long presses and icon gestures on a one-to-one or group chat message list into
 * navigation, calls, a popup menu or input changes, all carried out through the owning
 * TUIGroupChatFragment. Every handler reads that fragment's chat view, presenter and chat info
 * directly, and most branches call requireContext, so they only work while the fragment is
 * attached. A message tap is dispatched on the message's element type. Business notices are first
 * checked against whether the matching enterprise app is enabled for the message's tenant, then
 * open either a native fragment or an H5 page. On tablets the target goes through the fragment's
 * pad click listener with a navigation action id, and on phones a ContainerActivity or web
 * activity is started. Self-destructing messages received from others are reported as read before
 * they are shown.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.config.AppConfig;
import com.android.steadywork.app.config.UrlConfig;
import com.android.steadywork.app.manger.CallManager;
import com.android.steadywork.app.manger.GroupMemberManager;
import com.android.steadywork.app.manger.GroupVoiceCallManger;
import com.android.steadywork.app.util.AppUtil;
import com.android.steadywork.app.util.CacheUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DialogUtil;
import com.android.steadywork.app.util.ScheduleTimezoneUtil;
import com.android.steadywork.app.util.TimeUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.app.util.Utilities;
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailRespBuilder;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean;
import com.android.steadywork.data.model.enums.ApplicationType;
import com.android.steadywork.data.model.enums.CallStatusType;
import com.android.steadywork.data.model.enums.StatisticsTimeType;
import com.android.steadywork.ui.activity.ContainerActivity;
import com.android.steadywork.ui.activity.GroupVoiceCallActivity;
import com.android.steadywork.ui.activity.h5.WebCloudActivity;
import com.android.steadywork.ui.activity.h5.WebEmailActivity;
import com.android.steadywork.ui.activity.h5.WebH5Activity;
import com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment;
import com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment;
import com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment;
import com.android.steadywork.ui.fragment.chat.ChatReadDetailFragment;
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment;
import com.android.steadywork.ui.fragment.friend.GroupInviteManageFragment;
import com.android.steadywork.ui.fragment.message.NoticeDetailFragment;
import com.android.steadywork.ui.fragment.message.WelcomeDetailFragment;
import com.android.steadywork.ui.fragment.workspace.InvoiceDetailFragment;
import com.android.steadywork.ui.fragment.workspace.LoginReminderFragment;
import com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment;
import com.android.steadywork.ui.fragment.workspace.PunchMainFragment;
import com.android.steadywork.ui.fragment.workspace.PunchStatisticsFragment;
import com.im.imsdk.bean.req.ExtendValueBeans;
import com.im.imsdk.bean.req.VoiceCallReceiverInfo;
import com.im.imsdk.bean.resp.UserCallStatusBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.CloudElement;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.socket.IMWebSocketClient;
import com.im.imsdk.v1.V2TIMGroupTipsElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.dalralia.manager.ConferenceController;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AnnouncementMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ApprovalCopyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ApprovalRejectMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttendanceReminderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CalendarPermissionChangeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CalendarShareMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CloudMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.LoginReminderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MeetingRoomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NotificationNoticeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PayrollReminderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PerformanceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchExceptionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchReportMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchRuleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ScheduleChangeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ScheduleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareApprovalMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCalendarMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCloudMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareEmailMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareMeetingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareNoticeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareSchedulerMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TemplateChangeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import com.im.imsdk.v1.V2TIMCallback;
import kotlin.jvm.functions.Function2;

import com.blankj.utilcode.util.BarUtils;
import app.util.Logger;

/**
 * Adapter-level click callbacks for the group chat page; the only state kept here is the owning
 * fragment, and every decision reads the fragment's current chat info and presenter at the moment
 * of the gesture rather than caching anything.
 */
class GroupChatItemClickListener implements OnItemClickListener {
    /**
     * The fragment whose chat view, presenter, listeners and pad router every handler uses; it is
     * never null-checked, so this listener must not outlive the fragment's view.
     */
    final TUIGroupChatFragment owner;

    public GroupChatItemClickListener(final TUIGroupChatFragment owner) {
        this.owner = owner;
    }

    /**
     * Has an empty body, so chat-history taps coming from this list have no effect here.
     */
    @Override
    public void onChatHistoryClick(View view, int position, TUIMessageBean messageInfo) {
    }

    /**
     * Starts editing or recalling a message, but only after confirming the user is still allowed
     * to act in this conversation.
     */
    @Override
    public void onEditRecallMessageClick(View view, int position, TUIMessageBean messageInfo) {
        // The voice input panel is closed first, so it is hidden even when the checks below end
        // the action.
        this.owner.getChatView().getInputLayout().hideSoundInput();

        // While multi-select checkboxes are shown, taps belong to row selection, so the edit or
        // recall action is not started.
        if (this.owner.chatView.isShowMultiSelectCheckBox()) {
            return;
        }

        //判断会话类型
        if(this.owner.presenter.getChatInfo().getGroupType() == 0){
            //是否仍为好友
            if(TUIChatUtils.isFriend(messageInfo.getGroupId(),this.owner.getChatInfo().getMyTenantId()))
            {
                //编辑/撤回消息操作
                this.owner.editRecallMessageClick(messageInfo);
                return;
            }else {
                ToastUtil.showToast(this.owner.getResources().getString(R.string.not_friend_any_more));
                return;
            }
        }else{
            //是否为群成员
            if(TUIChatUtils.isInGroup(messageInfo.getGroupId(),this.owner.getChatInfo().getMyTenantId()))
            {
                //编辑/撤回消息操作
                this.owner.editRecallMessageClick(messageInfo);
                return;
            }else {
                ToastUtil.showToast(this.owner.getResources().getString(R.string.not_in_group));
                return;
            }
        }
    }

    /**
     * Opens the detail view that matches the tapped message's element type. It marks a received
     * self-destructing message as read before it routes the tap.
     */
    @Override
    public void onMessageClick(View view, int position, TUIMessageBean messageInfo) {
        // The interface's default onMessageClick runs before the null check, so it also receives a
        // null message.
        OnItemClickListener.super.onMessageClick(view, position, messageInfo);
        if (messageInfo == null) {
            return;
        }
        //阅后即焚的消息，标记消息已读
        if (!messageInfo.isSelf()) {
            // Only messages from others that have a positive self-destruct value and no end time
            // yet are reported. The success and the error callbacks both stamp the end time, so a
            // later tap on the same message skips this request.
            if (messageInfo.getSelfDestruct() > 0 && messageInfo.getEndTime() == 0) {
                // Builds a one-entry map from the numeric message id to its self-destruct value;
                // for example id "1024" with value 30 gives {1024=30}. The id must parse as a
                // long, and this parse sits outside the try below, so a parse failure is not
                // caught by it.
                Map<Long, Long> ids = java.util.Collections.singletonMap(Long.parseLong(messageInfo.getId()), (long) messageInfo.getSelfDestruct());
                MessageCenter.getInstance().messageSelfDestructBatchRead(messageInfo.getGroupId(), messageInfo.getReceiver(), ids, false, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        messageInfo.setEndTime(System.currentTimeMillis());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        messageInfo.setEndTime(System.currentTimeMillis());
                    }
                });
            }
        }
        // One bundle is shared by whichever case runs; each case fills only the keys its
        // destination fragment reads.
        Bundle bundle = new Bundle();
        // The try covers the whole dispatch, so a failed cast to a bean type, a number-parse error
        // or a null field is logged at the end and the tap does nothing.
        try {
            // Element types without a case fall out of the switch with no action and no toast.
            switch (messageInfo.getV2TIMMessage().getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_ANNOUNCEMENT://群公告
                    // Gated cases follow one pattern: if the enterprise app is off for the
                    // message's tenant they show the "app not open" toast and return before they
                    // build any bundle or URL.
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.Notice,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    AnnouncementMessageBean ann = (AnnouncementMessageBean) messageInfo;
                    // The whole announcement bean is serialized under "data", so the notice detail
                    // page needs no further lookup by id.
                    bundle.putSerializable("data", ann);
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    // The pad listener takes a navigation action id, while phones start
                    // ContainerActivity hosting the fragment class; both receive the same bundle.
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_NoticeDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), NoticeDetailFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_IN_REMINDER://打卡相关通知
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_OUT_REMINDER:
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_RESULT:
                    // Punch-in reminders, punch-out reminders and punch results share one
                    // destination, and only the tenant id is passed to it.
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.ClockIn,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_PunchMainFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), PunchMainFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PAYROLL_REMINDER://电子工资条
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.Wages,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    PayrollReminderMessageBean pay = (PayrollReminderMessageBean) messageInfo;

                    // Only data type 2 opens a page; any other type breaks out with nothing shown.
                    // Record id 42, for example, yields the route "noticePaySlipDetail?id=42"
                    // under the pay-slip H5 base URL.
                    if (pay.getDataType() == 2) {
                            String paySlipDetailURL = UrlConfig.INSTANCE.getPaySlipH5Url();
                            String paySlipDetailParam = "noticePaySlipDetail?id=" + pay.recordId;
                            if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                                owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), paySlipDetailParam, false, paySlipDetailURL);
                            } else {
                                WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), paySlipDetailParam, paySlipDetailURL, false, -1, null);
                            }
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_ASSESSMENT://绩效
                case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_CONFIRM:
                case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_BEGIN:
                case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_REPRESENTATION:
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.Self,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    PerformanceMessageBean performanceBean = (PerformanceMessageBean) messageInfo;
                    // Types 0 and 6 show a non-cancelable alert instead of a page; its callback
                    // returns null, so dismissing it does nothing more.
                    if (performanceBean.getType() == 0 || performanceBean.getType() == 6) {
                        DialogUtil.showCommonAlertDialog(owner.requireContext(), owner.getString(com.android.steadywork.R.string.sw_qingdenglu_pcduangongzuotaikaoheguanli_jinxingchuli), false, () -> null);
                    } else {
                        // The H5 route comes straight from the message's appRoute, so the server
                        // decides which performance page opens.
                        String performanceDetailParam = performanceBean.getAppRoute();
                        String performanceDetailURL = UrlConfig.INSTANCE.getPerformanceH5Url();
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), performanceDetailParam, false, performanceDetailURL);
                        } else {
                            WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), performanceDetailParam, performanceDetailURL, false, false, -1, null);
                        }
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL://审批提醒、流程审批
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.FlowInstance,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    // General approval messages are handed to the fragment's adapter item
                    // listener; if none is set, a tap that passes the app check does nothing.
                    if (owner.mOnAdapterItemClickListener != null) {
                        owner.mOnAdapterItemClickListener.onItemClick(view, position, messageInfo);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_COPY_REMINDER://审批抄送、审批撤回
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_CANCEL_REMINDER:
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.FlowInstance,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }

                    // Copy reminders and cancel reminders are both read as
                    // ApprovalCopyMessageBean.
                    ApprovalCopyMessageBean approvalMessageBean = (ApprovalCopyMessageBean) messageInfo;
                    String recordId = approvalMessageBean.recordId;
                    // A non-empty revoke id opens the withdrawal detail, otherwise the approval
                    // detail opens. For example, record 7 with revoke 3 yields
                    // "withdrawDetail?id=7&revokeId=3", and record 7 with no revoke yields
                    // "ExamineDetail?id=7".
                    if (!TextUtils.isEmpty(approvalMessageBean.getRevokeId())) {
                        String revokeId = approvalMessageBean.getRevokeId();
                        String withdrawDetailParam = "withdrawDetail?id=" + recordId + "&revokeId=" + revokeId;
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            // On pads the H5 call gets true and an empty base URL; the phone call
                            // passes true as well, with no base URL argument.
                            owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), withdrawDetailParam, true, "");
                        } else {
                            WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), withdrawDetailParam, true, false, -1, null);
                        }
                    } else {
                        String approvalDetailParam = "ExamineDetail?id=" + recordId;
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), approvalDetailParam, true, "");
                        } else {
                            WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), approvalDetailParam, true, false, -1, null);
                        }
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULE_REMINDER://日程
                    // Schedule reminders are not gated by an enterprise-app check.
                    ScheduleMessageBean scheduleMessageBean = (ScheduleMessageBean) messageInfo;
                    bundle.putString("scheduleId", scheduleMessageBean.getRecordId());
                    // The server start date is converted by ScheduleTimezoneUtil before it is
                    // handed to the detail page.
                    bundle.putString("scheduleStartTime", ScheduleTimezoneUtil.serverToBeijingDateString(scheduleMessageBean.getStartDate()));

                    // Type 1 takes the calendar id carried by the message; any other type falls
                    // back to the user's default calendar id from the cache.
                    if (scheduleMessageBean.getType() == 1) {
                        bundle.putLong("calendarId", scheduleMessageBean.getCalendarId());
                    } else {
                        bundle.putLong("calendarId", CacheUtil.getMyDefaultCalendarId());
                    }
                    bundle.putInt("repeat", scheduleMessageBean.getRepeat());
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_ScheduleDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), ScheduleDetailFragment.class, bundle);
                    }
                    break;
                // Schedule changes fill exactly the same keys as schedule reminders and open the
                // same detail page.
                case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_CHANGE://日程变更
                    ScheduleChangeMessageBean scheduleChangeBean = (ScheduleChangeMessageBean) messageInfo;
                    bundle.putString("scheduleId", scheduleChangeBean.getRecordId());
                    bundle.putString("scheduleStartTime", ScheduleTimezoneUtil.serverToBeijingDateString(scheduleChangeBean.getStartDate()));

                    if (scheduleChangeBean.getType() == 1) {
                        bundle.putLong("calendarId", scheduleChangeBean.getCalendarId());
                    } else {
                        bundle.putLong("calendarId", CacheUtil.getMyDefaultCalendarId());
                    }
                    bundle.putInt("repeat", scheduleChangeBean.getRepeat());
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_ScheduleDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), ScheduleDetailFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_MEETING_ROOM_REMINDER://会议室预定
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.MeetingRoom,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    MeetingRoomMessageBean meetingRoomBean = (MeetingRoomMessageBean) messageInfo;
                    bundle.putString("scheduleId", meetingRoomBean.getRecordId());
                    // Unlike the schedule cases, the meeting-room start date is passed unconverted
                    // and the calendar id always comes from the message.
                    bundle.putString("scheduleStartTime", meetingRoomBean.getStartDate());
                    bundle.putLong("calendarId", meetingRoomBean.getCalendarId());
                    bundle.putInt("repeat", meetingRoomBean.getRepeat());
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_ScheduleDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), ScheduleDetailFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_ATTENDANCE_REMINDER://考勤提醒
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.ClockIn,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    AttendanceReminderMessageBean attendanceReminderBean = (AttendanceReminderMessageBean) messageInfo;
                    // The date stays empty when the begin date cannot be parsed, and the route is
                    // still built and opened.
                    String date = "";
                    try {
                        // Keeps only the year and month of the begin date in yyyy-MM form; if
                        // parsing throws, record id 5 yields "workAttendance?id=5&date=".
                        date = DatetimeUtil.INSTANCE.dateFormat(DatetimeUtil.INSTANCE.stringToCalendar(attendanceReminderBean.getBeginDate()).getTime(), "yyyy-MM");
                    } catch (Exception e) {
                        //ignore
                    }
                    String clockDetailParam = "workAttendance?id=" + attendanceReminderBean.recordId + "&date=" + date;
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), clockDetailParam, false, "");
                    } else {
                        WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), clockDetailParam, false, -1, null);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_EXCEPTION://打卡异常
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.ClockIn,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    PunchExceptionMessageBean exceptionMessageBean = (PunchExceptionMessageBean) messageInfo;
                    // The user id comes from the cached profile for the message's tenant; if that
                    // profile is missing, the dereference throws and the outer catch logs it.
                    bundle.putLong("userId", AppKt.getAppViewModel().getMyUserInfo(messageInfo.getMyTenantId()).userId);
                    // The statistics page opens on the day tab, at the date carried by the
                    // exception message.
                    bundle.putInt("tab", StatisticsTimeType.DAY.getType());
                    bundle.putString("date", exceptionMessageBean.getDate());
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_MineStatisticsFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), MineStatisticsFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_TEMPLATE_CHANGE://模板变更
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.FlowInstance,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    TemplateChangeMessageBean templateChangeMessageBean = (TemplateChangeMessageBean) messageInfo;
                    // The template record id is passed as the selectedIds query value of the
                    // add-bill H5 route.
                    String params = "addbill2?selectedIds=" + templateChangeMessageBean.recordId;
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), params, true,"");
                    } else {
                        WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), params, true, false, -1, null);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_LOGIN_REMINDER://登录提醒
                    // Login reminders are not gated; the serialized bean is the only data the
                    // reminder page gets.
                    LoginReminderMessageBean loginReminderBean = (LoginReminderMessageBean) messageInfo;
                    bundle.putSerializable("data", loginReminderBean);
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_LoginReminderFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), LoginReminderFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_SHARE://日历分享
                    CalendarShareMessageBean calendarShareBean = (CalendarShareMessageBean) messageInfo;
                    // The record id is parsed as an int and then widened into a long under
                    // "CalendarId"; a non-numeric id throws and is logged.
                    bundle.putLong("CalendarId", Integer.parseInt(calendarShareBean.getRecordId()));
                    int calendarTenantId = calendarShareBean.getCalendarTenantId();
                    // A calendar tenant id of -1 means the message carries none, so the viewer's
                    // own tenant is used.
                    if(calendarTenantId==-1){
                        bundle.putInt("calendarTenantId", messageInfo.getMyTenantId());
                    }else{
                        bundle.putInt("calendarTenantId", calendarTenantId);
                    }
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_CalendarDetailListFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), CalendarDetailListFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_PERMISSION_CHANGE://日历权限更改
                    // Permission-change messages are gated on the Schedule app, while plain
                    // calendar shares are not gated.
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.Schedule,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    CalendarPermissionChangeMessageBean calendarPermissionChangeMessageBean = (CalendarPermissionChangeMessageBean) messageInfo;
                    bundle.putLong("CalendarId", Integer.parseInt(calendarPermissionChangeMessageBean.getRecordId()));
                    bundle.putInt("tenantId", calendarPermissionChangeMessageBean.getMyTenantId());
                    // This message type uses 0 rather than -1 as its "no calendar tenant" value
                    // before falling back to the viewer's tenant.
                    if(calendarPermissionChangeMessageBean.getCalendarTenantId() == 0){
                        bundle.putInt("calendarTenantId", messageInfo.getMyTenantId());
                    }else{
                        bundle.putInt("calendarTenantId", calendarPermissionChangeMessageBean.getCalendarTenantId());
                    }
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_CalendarDetailListFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), CalendarDetailListFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_INVOICE_CHANGE://账单信息
                    NotificationNoticeMessageBean invoiceMessageBean = (NotificationNoticeMessageBean) messageInfo;
                    // The invoice page reads the record id as an int under "data" and the tenant
                    // under "myTenantId", not "tenantId".
                    bundle.putInt("data", Integer.parseInt(invoiceMessageBean.getRecordId()));
                    bundle.putInt("myTenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_InvoiceDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), InvoiceDetailFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_RULE://考勤规则
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.ClockIn,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    PunchRuleMessageBean punchRuleBean = (PunchRuleMessageBean) messageInfo;
                    // When both the old and the new rule text are empty, the tap returns without
                    // opening anything.
                    if (TextUtils.isEmpty(punchRuleBean.getContent()) && TextUtils.isEmpty(punchRuleBean.getNewContent())) {
                        return;
                    }
                    // Opens the viewer's own daily statistics with the time selector enabled,
                    // using the same profile lookup as the punch-exception case.
                    bundle.putLong("userId", AppKt.getAppViewModel().getMyUserInfo(messageInfo.getMyTenantId()).userId);
                    bundle.putInt("tab", StatisticsTimeType.DAY.getType());
                    bundle.putBoolean("showTimeSelect", true);
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());

                    // The date is today's local date, not a date taken from the message.
                    bundle.putString("date", DatetimeUtil.INSTANCE.dateFormat(new Date(), "yyyy-MM-dd"));
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_MineStatisticsFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), MineStatisticsFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_REPORT://考勤汇报
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.ClockIn,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    PunchReportMessageBean punchReportBean = (PunchReportMessageBean) messageInfo;
                    // Only report type 2 opens the statistics page; other report types do nothing.
                    if (punchReportBean.getType() == 2) {
                        bundle.putBoolean("isSingle", true);

                        // Attendance type 1 maps to the day tab and 2 to the week tab; any other
                        // value, including 0, opens the month tab.
                        if (punchReportBean.getAttendanceType() == 1) {
                            bundle.putInt("tab", StatisticsTimeType.DAY.getType());
                        } else if (punchReportBean.getAttendanceType() == 2) {
                            bundle.putInt("tab", StatisticsTimeType.WEEK.getType());
                        } else {
                            bundle.putInt("tab", StatisticsTimeType.MONTH.getType());
                        }
                        bundle.putString("date", punchReportBean.getStartDate());
                        bundle.putInt("tenantId", messageInfo.getMyTenantId());

                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_PunchStatisticsFragment);
                        } else {
                            // Only the phone path passes the message id under
                            // "syncPunchReportMessageId"; the pad bundle does not include it.
                            bundle.putString("syncPunchReportMessageId", messageInfo.getId());
                            ContainerActivity.openActivity(owner.requireContext(), PunchStatisticsFragment.class, bundle);
                        }
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_REJECT://审批退回
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.FlowInstance,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    ApprovalRejectMessageBean approvalRejectBean = (ApprovalRejectMessageBean) messageInfo;
                    String approvalRejectRecordId = approvalRejectBean.recordId;
                    // Rejections use the same withdrawal-versus-detail choice as copy reminders,
                    // but read the revoke id field directly.
                    if (!TextUtils.isEmpty(approvalRejectBean.revokeId)) {
                        String revokeId = approvalRejectBean.revokeId;
                        String withdrawDetailParam = "withdrawDetail?id=" + approvalRejectRecordId + "&revokeId=" + revokeId;
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), withdrawDetailParam, true, "");
                        } else {
                            WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), withdrawDetailParam, true, false, -1, null);
                        }
                    } else {
                        String approvalDetailParam = "ExamineDetail?id=" + approvalRejectRecordId;
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), approvalDetailParam, true, "");
                        } else {
                            WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), approvalDetailParam, true, false, -1, null);
                        }
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_REMINDER://我的审批
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.FlowInstance,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    // The "my approvals" route is fixed and carries no record id, so every such
                    // reminder opens the same list.
                    String myAuditParam = "mainPage/MyApproval";
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), myAuditParam, true, "");
                    } else {
                        WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), myAuditParam, true, false, -1, null);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_WELCOME://入职欢迎
                    // The welcome page receives the still-empty bundle.
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_WelcomeDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), WelcomeDetailFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CALENDAR://分享日历
                    ShareCalendarMessageBean shareCalendarMessageBean = (ShareCalendarMessageBean) messageInfo;
                    bundle.putLong("CalendarId", Long.parseLong(shareCalendarMessageBean.getRecordId()));
                    if(shareCalendarMessageBean.getCalendarTenantId()==-1){
                        bundle.putInt("calendarTenantId", messageInfo.getMyTenantId());
                    }else{
                        bundle.putInt("calendarTenantId", shareCalendarMessageBean.getCalendarTenantId());
                    }
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_CalendarDetailListFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), CalendarDetailListFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_SCHEDULER://分享日程
                    ShareSchedulerMessageBean shareSchedulerMessageBean = (ShareSchedulerMessageBean) messageInfo;

                    // Festival type 1 also passes a prebuilt schedule detail object under
                    // "holidayData", built from the message's own times, title and calendar id.
                    if (shareSchedulerMessageBean.getCalendarFestivalType() == 1) {
                        bundle.putSerializable("holidayData", new ScheduleDetailRespBuilder()
                                .isAllDay(shareSchedulerMessageBean.isAllDay())
                                .startTime(shareSchedulerMessageBean.getStartDate())
                                .endTime(shareSchedulerMessageBean.getEndDate())
                                .name(shareSchedulerMessageBean.getTitle())
                                .calendarId(shareSchedulerMessageBean.getCalendarId()).build());
                    }
                    bundle.putInt("scheduleType", shareSchedulerMessageBean.getCalendarFestivalType());
                    bundle.putBoolean("isAllDay", shareSchedulerMessageBean.isAllDay());
                    bundle.putString("calendarName", shareSchedulerMessageBean.getCalendarName());
                    bundle.putString("calendarColor", shareSchedulerMessageBean.getCalendarColor());

                    bundle.putString("scheduleId", shareSchedulerMessageBean.getRecordId());

                    bundle.putString("scheduleStartTime", ScheduleTimezoneUtil.serverToBeijingDateString(shareSchedulerMessageBean.getStartDate()));

                    bundle.putLong("calendarId", shareSchedulerMessageBean.getCalendarId());

                    bundle.putInt("repeat", shareSchedulerMessageBean.getRepeat());
                    // Source 2 is passed to the schedule detail page together with the calendar
                    // name and color taken from the share.
                    bundle.putInt("source", 2);
                    bundle.putInt("tenantId", messageInfo.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_ScheduleDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), ScheduleDetailFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_APPROVALS://分享审批
                    ShareApprovalMessageBean shareApprovalMessageBean = (ShareApprovalMessageBean) messageInfo;
                    // Shared approvals are not gated by an app check and pass false, not true, as
                    // the H5 flag; otherwise they build the same two routes as other approvals.
                    if (!TextUtils.isEmpty(shareApprovalMessageBean.getRevokeId())) {
                        String revokeId = shareApprovalMessageBean.getRevokeId();
                        String withdrawDetailParam = "withdrawDetail?id=" + shareApprovalMessageBean.getRecordId() + "&revokeId=" + revokeId;
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), withdrawDetailParam, false, "");
                        } else {
                            WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), withdrawDetailParam, false, -1, null);
                        }
                    } else {
                        String approvalDetailParam = "ExamineDetail?id=" + shareApprovalMessageBean.getRecordId();
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            owner.getChatViewPadClickListener().onPadH5Click(messageInfo.getMyTenantId(), approvalDetailParam, false, "");
                        } else {
                            WebH5Activity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), approvalDetailParam, false, -1, null);
                        }
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CLOUD://云盘操作通知
                    // Cloud-drive operation notices require the CloudDrive app to be enabled for
                    // the message's tenant.
                    if(!CacheUtil.INSTANCE.isEnterpriseAppEnable(ApplicationType.CloudDrive,messageInfo.getMyTenantId())){
                        ToastUtil.showToast(R.string.app_no_open);
                        return;
                    }
                    CloudMessageBean cloudMessageBean = (CloudMessageBean) messageInfo;
                    //周报通知
                    int cloudDriveOperationType = cloudMessageBean.cloudDriveOperationType;
                    // Weekly reports open a statistics page, delete operations open nothing, and
                    // every other operation opens the first affected item.
                    if (cloudDriveOperationType == CloudElement.CloudDriveOperationType.WeekReport) {
                        CloudElement.StatsData statsData = cloudMessageBean.statsData;
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            // Start and end timestamps are reformatted from the server's ISO
                            // pattern to yyyy-MM-dd, and the folder-create, upload and delete
                            // counts are appended as query values.
                            String weekFileReportParam = "weeklyFileReport?startDate=" + TimeUtil.INSTANCE.formatServerTimeToOther(statsData.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd") +
                                    "&endDate=" + TimeUtil.INSTANCE.formatServerTimeToOther(statsData.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd") +
                                    "&createCount=" + statsData.createFolderCount +
                                    "&uploadCount=" + statsData.uploadCount +
                                    "&deleteCount=" + statsData.deleteCount;
                            owner.getChatViewPadClickListener().onPadWebCloudClick(messageInfo.getMyTenantId(), weekFileReportParam, false, UrlConfig.INSTANCE.getCloudH5Url());
                        } else {
                            String weekFileReportURL = UrlConfig.INSTANCE.getCloudH5Url();
                            String weekFileReportParam = "weeklyFileReport?startDate=" + TimeUtil.INSTANCE.formatServerTimeToOther(statsData.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd") +
                                    "&endDate=" + TimeUtil.INSTANCE.formatServerTimeToOther(statsData.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd") +
                                    "&createCount=" + statsData.createFolderCount +
                                    "&uploadCount=" + statsData.uploadCount +
                                    "&deleteCount=" + statsData.deleteCount;
                            WebCloudActivity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), weekFileReportParam, weekFileReportURL, false, false, -1, null);
                        }
                    } else if (cloudDriveOperationType != CloudElement.CloudDriveOperationType.Delete) {
                        //非删除操作，打开对应内容
                        if (!cloudMessageBean.getContentMessages().isEmpty()) {
                            if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                                String cloudPadParam = "jump-page?contentId=" + cloudMessageBean.getContentMessages().get(0).contentId;
                                owner.getChatViewPadClickListener().onPadWebCloudClick(messageInfo.getMyTenantId(), cloudPadParam, false, UrlConfig.INSTANCE.getCloudH5Url());
                            } else {
                                String cloudParam = "jump-page?contentId=" + cloudMessageBean.getContentMessages().get(0).contentId;
                                WebCloudActivity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), cloudParam, UrlConfig.INSTANCE.getCloudH5Url(), false, false, -1, null);
                            }
                        }
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD://分享云盘内容
                    ShareCloudMessageBean shareCloudMessageBean = (ShareCloudMessageBean) messageInfo;
                    StringBuilder paramBuilder = new StringBuilder();
                    List<ShareCloudElement.ShareCloudBean> shareCloudList = shareCloudMessageBean.getShareList();
                    // Joins every shared content id with commas; ids 11 and 12 give "11,12".
                    for (ShareCloudElement.ShareCloudBean shareCloudBean : shareCloudList) {
                        if (paramBuilder.length() > 0) {
                            paramBuilder.append(",");
                        }
                        paramBuilder.append(shareCloudBean.contentId);
                    }
                    String shareKey = "";
                    // The share key is read from the first share entry, so a multi-item share with
                    // a key opens as one share page.
                    if (shareCloudMessageBean.getShareList() != null && !shareCloudMessageBean.getShareList().isEmpty()){
                        shareKey = shareCloudMessageBean.getShareList().get(0).shareKey;
                    }
                    String shareCloudParam;
                    // A non-empty share key opens the share page with the key URI-encoded;
                    // otherwise the comma list of content ids is sent unencoded. The operator's
                    // name is encoded in both forms.
                    if(!TextUtils.isEmpty(shareKey)){
                            shareCloudParam = "share-page?shareKey=" + Uri.encode(shareKey) + "&operatorName=" + Uri.encode(shareCloudMessageBean.getNikeName()) + "&avatarId=" + shareCloudMessageBean.getAvatar() + "&operatorUserId=" + shareCloudMessageBean.getUserId() + "&shareTime=" + shareCloudMessageBean.getShareTimestamp();
                    }else{
                        shareCloudParam = "share-content?contentIds=" + paramBuilder + "&operatorName=" + Uri.encode(shareCloudMessageBean.getNikeName()) + "&avatarId=" + shareCloudMessageBean.getAvatar() + "&operatorUserId=" + shareCloudMessageBean.getUserId() + "&shareTime=" + shareCloudMessageBean.getShareTimestamp();
                    }
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        // On pads an empty base URL is passed to the cloud web listener here,
                        // unlike the operation-notice case above.
                        owner.getChatViewPadClickListener().onPadWebCloudClick(messageInfo.getMyTenantId(), shareCloudParam, false, "");
                    } else {
                        WebCloudActivity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), shareCloudParam, false, false, -1, null);
                    }

                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_NOTICE://分享公告
                    ShareNoticeMessageBean shareNoticeMessageBean = (ShareNoticeMessageBean) messageInfo;
                    // The notice id must parse as a long, and the tenant id comes from the current
                    // chat rather than from the message.
                    bundle.putLong("recordId", Long.parseLong(shareNoticeMessageBean.getRecordId()));
                    bundle.putInt("tenantId", owner.getChatInfo().getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_NoticeDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), NoticeDetailFragment.class, bundle);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_EMAIL://分享邮件
                    ShareEmailMessageBean shareEmailMessageBean = (ShareEmailMessageBean) messageInfo;
                    // The email detail route carries the folder type, record id and the original
                    // tenant and user, and marks the request as coming from a message.
                    String shareEmailParam = "emailDetails?emailFolderType=" + shareEmailMessageBean.getEmailSearchType() + "&id=" + shareEmailMessageBean.getRecordId() + "&isFromMessage=1&originalTenantId=" + shareEmailMessageBean.getOriginalTenantId() + "&originalUserId=" + shareEmailMessageBean.getOriginalUserId();
                    ContactUserBean currentUserBean = AppKt.getAppViewModel().getMyUserInfo(messageInfo.getMyTenantId());
                    //判断邮件主动分享/被分享 都要<发件人/收件人/抄送人>可见，其他人都不可见
                    //可见人员:收件人或者是抄送人或者是发件人或者【我】是邮件自己所在租户的人员
                    if (currentUserBean != null && (shareEmailMessageBean.getEmailReceiverAddress().contains(currentUserBean.getEmail() + "_" + shareEmailMessageBean.getTenantId()) ||
                            shareEmailMessageBean.getEmailCCAddress().contains(currentUserBean.getEmail() + "_" + shareEmailMessageBean.getTenantId()) ||
                            (shareEmailMessageBean.getEmailSender() + "_" + shareEmailMessageBean.getTenantId()).equals(currentUserBean.getEmail() + "_" + shareEmailMessageBean.getTenantId()) ||
                            owner.presenter.getChatInfo().getMyTenantId() == shareEmailMessageBean.getTenantId())) {
                        // There is no pad branch here: tablets and phones both start
                        // WebEmailActivity.
                        WebEmailActivity.Companion.openActivity(owner.requireContext(), messageInfo.getMyTenantId(), shareEmailParam, false);
                    } else {
                        ToastUtil.showToast(owner.getString(R.string.see_only_tip));
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_MEETING://分享会议
                    ShareMeetingMessageBean shareMeetingMessageBean = (ShareMeetingMessageBean) messageInfo;
                    // Only the meeting id is passed; the meeting detail page loads everything else
                    // itself.
                    bundle.putString("meetingId", shareMeetingMessageBean.getMeetingId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_MeetingDetailFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), MeetingDetailFragment.class, bundle);
                    }
                    break;
            }
        } catch (Exception e) {
            // Only the exception's message text is logged; the stack trace is not written.
            Logger.error(TUIGroupChatFragment.TAG, "onMessageClick:" + e.getMessage());
        }
    }

    /**
     * Shows the long-press popup menu over a blurred, dimmed snapshot of the screen.
     */
    @Override
    public void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
        // Long presses are ignored in a channel when the member status is 3.
        if (this.owner.chatView.getChatInfo()!= null && this.owner.chatView.getChatInfo().getMemberStatus()==3 && this.owner.chatView.isChannel()) {
            return;
        }
        // The keyboard state is read before any drawing happens, so the menu can restore it
        // afterwards.
        boolean isOpenKeyboard = this.owner.getChatView().isOpenKeyboard();
        Bitmap bitmap;
        int statusBarHeight;

        // While voice recording is active, long presses are ignored.
        if (this.owner.chatView.getIsRecord()) {
            return;
        }
        ViewGroup rootView = (ViewGroup) this.owner.baseView.getRootView();

        // The root view is drawn at one tenth scale. A 1080x2340 root gives a 108x234 bitmap,
        // which keeps the blur cheap.
        bitmap = Bitmap.createBitmap((int) (rootView.getMeasuredWidth() / 10f),
                (int) (rootView.getMeasuredHeight() / 10f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1 / 10f, 1 / 10f);
        rootView.draw(canvas);
        float downscaleFactor = 10;
        // The status bar height is divided by the same factor of 10; a 90 px bar removes 9 rows,
        // which leaves 108x225.
        statusBarHeight = (int) (BarUtils.getStatusBarHeight() / downscaleFactor);
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(), bitmap.getHeight() - statusBarHeight);
        int radius = 20;
        // The return value of the blur call is not assigned, so only changes it makes to the
        // passed bitmap reach the menu background.
        Utilities.stackBlurBitmap(bitmap, radius);
        // Audio playback is stopped so that a playing voice message does not continue under the
        // menu.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
        }
        boolean isTriangle = false;
        // The holder is null when the row is not laid out; isTriangle then stays false.
        RecyclerView.ViewHolder viewHolder = this.owner.chatView.getMessageLayout().findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof MessageContentHolder) {
            MessageContentHolder messageContentHolder = (MessageContentHolder) viewHolder;
            isTriangle = messageContentHolder.isShowTriangle();
        }
        // The menu receives position minus one, the snapshot dimmed to 0.8 brightness, the channel
        // flag and whether the member type is non-zero. The dismiss callback is empty.
        this.owner.chatView.getMessageLayout().showItemPopMenu(position - 1, messageBean, this.owner.getChildFragmentManager(), view, isTriangle, this.owner.changeBitmapBrightness(bitmap, 0.8f), isOpenKeyboard, this.owner.chatView.isChannel(), this.owner.presenter.getMyMemberType() != 0,() -> {});
    }

    /**
     * Pad-only path: a forwarded-chat bundle built by the message view opens the forward chat
     * fragment.
     */
    @Override
    public void onMessagePadClick(Bundle bundle) {
        this.owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_ForwardChatFragment);
    }

    /**
     * Pad-only path: opens the merged-image viewer with the bundle prepared by the message view.
     */
    @Override
    public void onMessagePadMergerImageClick(Bundle bundle) {
        this.owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_MergerImageFragment);
    }

    /**
     * Opens the image preview for a tapped picture; received self-destructing images are marked
     * read first, and then the method retries itself.
     */
    @Override
    public void onMessagePicClick(View view, int position, TUIMessageBean messageInfo, int originalImageIndex) {
        // imageIsPreviewClick blocks a second preview while one is opening, and the presenter is
        // needed for the loaded message list.
        if (!this.owner.imageIsPreviewClick && this.owner.presenter != null) {
            if (!messageInfo.isSelf()) {
                // Uses the same condition as onMessageClick: received, self-destructing and not
                // yet stamped with an end time.
                if (messageInfo.getSelfDestruct() > 0 && messageInfo.getEndTime() == 0) {
                    Map<Long, Long> ids = java.util.Collections.singletonMap(Long.parseLong(messageInfo.getId()), (long) messageInfo.getSelfDestruct());
                    MessageCenter.getInstance().messageSelfDestructBatchRead(messageInfo.getGroupId(), messageInfo.getReceiver(), ids, false, new V2TIMCallback() {
                        // Success stamps the end time and calls this method again. Because the
                        // end time is no longer 0, the second pass skips this branch and goes
                        // straight to the preview. A failure shows the server's description.
                        @Override
                        public void onSuccess() {
                            messageInfo.setEndTime(System.currentTimeMillis());
                            onMessagePicClick(view, position, messageInfo, originalImageIndex);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.showToast(desc == null ? "" : desc);
                        }
                    });
                    // Returns right away; only a successful read report re-enters this method and
                    // opens the preview, so a failed report shows nothing but the toast.
                    return;
                }
            }

            // The flag is set before the preview call so rapid taps are ignored, and it is then
            // replaced by whatever the preview call returns.
            owner.imageIsPreviewClick = true;
            // A self-destructing image is previewed as a one-item list, so swiping cannot reach
            // other images.
            if (messageInfo.getSelfDestruct() > 0) {
                List<TUIMessageBean> messageBeans = new ArrayList<>();
                messageBeans.add(messageInfo);
                owner.imageIsPreviewClick = TUIChatUtils.onMessagePicClick(owner.getActivity(), messageBeans, messageInfo, originalImageIndex, owner.getChatInfo().getMyTenantId(), true);
            } else {
                // Ordinary images are previewed within every loaded message, starting at the
                // tapped one.
                owner.imageIsPreviewClick = TUIChatUtils.onMessagePicClick(owner.getActivity(), owner.presenter.getLoadedMessageInfoList(), messageInfo, originalImageIndex, owner.getChatInfo().getMyTenantId(), true);
            }
        }
    }

    @Override
    public void onNoticeRevokeClick(TUIMessageBean messageBean) {
        if (this.owner.mOnNoticeRevokeClickListener != null) {
            this.owner.mOnNoticeRevokeClickListener.onNoticeRevoke(messageBean);
        }
    }

    /**
     * Opens the read-receipt detail for a message, showing who has read it.
     */
    @Override
    public void onReadCountClick(View view, int position, TUIMessageBean messageInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", messageInfo.getGroupId());
        // The tenant is found from the receiver's IM user id through TenantImUserIdMapping rather
        // than from the chat info.
        bundle.putInt("myTenantId", TenantImUserIdMapping.getTenantIdByImUserId(messageInfo.getReceiver()));
        bundle.putString("messageId", messageInfo.getId());
        // The read count currently shown on the message is passed so the detail page can show it
        // at once.
        bundle.putInt("readCount", messageInfo.getReadNum());
        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
            owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_ChatReadDetailFragment);
        }else {
            ContainerActivity.openActivity(this.owner.requireContext(), ChatReadDetailFragment.class, bundle);
        }
    }

    @Override
    public void onTagClick(View clickEmoji, int position, Map<Integer, Map<String, MessageBean>> msgBeans, List<TUIMessageBean> messageInfos, QuickEmojiReplyBean quickEmojiInfo) {
        // Opens the quick-emoji reaction sheet with the chat's type, ids, member status and
        // channel details; choosing an emoji sends it with false as the second argument and the
        // sheet's check state as the third.
        TUIChatUtils.showQuickEmojiBottomDialog(owner.requireContext(), owner.getChatInfo().getGroupType(), owner.getChatInfo().getGroupId(),owner.presenter.getChatInfo().getMyTenantId(), owner.presenter.getMyMemberType(), owner.getChatInfo().getMemberStatus(), this.owner.presenter.mEmojiMsgMap, msgBeans, messageInfos, quickEmojiInfo, owner.chatView.isChannel(), owner.getChatInfo().getChannelAvatar(), owner.getChatInfo().getChatName(), owner.getChatInfo().getLeadId(), (bean,isCheck) -> owner.chatView.sendQuickEmoji(bean,false,isCheck));
    }

    @Override
    public void onTelephoneMessageClick(View view, int position, TUIMessageBean messageBean) {
        // The checks run in this order: IM socket connected, no system phone call, no conference
        // room active, still a member or friend, and not blocked as an external contact; each
        // failure shows its own toast and stops.
        boolean isOnline = IMWebSocketClient.isAvailable;
        if (!isOnline) {
            ToastUtil.showToast(this.owner.getString(R.string.voice_call_net_error));
            return;
        }
        //系统电话状态
        boolean systemPhoneState = AppUtil.INSTANCE.isSystemTelephonyCalling(this.owner.requireContext());
        if (systemPhoneState) {
            ToastUtil.showToast(this.owner.getString(R.string.system_telephony_calling));
            return;
        }
        // A non-empty room id from the conference controller means a meeting is running, so a new
        // call is refused.
        String roomId = ConferenceController.getInstance().getRoomState().getRoomId().getValue();
        if (!TextUtils.isEmpty(roomId)) {
            ToastUtil.showToast(this.owner.requireContext().getString(R.string.meeting_is_calling));
            return;
        }
        //判断是否仍在群内或仍为好友
        if (!TUIChatUtils.checkIsNotInGroupOrNotFriendAndToast(this.owner.getChatInfo().getGroupId(),this.owner.getChatInfo().getMyTenantId(),this.owner.presenter.getMyMemberType())) {
            return;
        }

        // A true result means the peer is an external contact the user may not call; the helper
        // also decides any toast.
        if (TUIChatUtils.showExternalContactToast(this.owner.getContext(), this.owner.presenter.getChatInfo().getMyTenantId(),this.owner.getChatInfo().getGroupType()==0,this.owner.presenter.getChatInfo().getLeadId(),false)){
            return;
        }

        // Permissions are requested asynchronously, so the call starts only inside this callback
        // after they are granted.
        this.owner.checkPermission(GroupVoiceCallManger.Companion.getRequiredPermissions(), res -> {
            if (res) {
                GroupVoiceCallManger.Companion companion = GroupVoiceCallManger.Companion;
                // A new call starts only when the call manager reports no call at all.
                if (companion.getInstance().getCallPhoneStatus() == CallStatusType.NOTHING.getType()) {
                    // The cast assumes call records are always CustomContentMessageBean; a
                    // different bean throws a ClassCastException here, inside the permission
                    // callback.
                    CustomContentMessageBean bean = (CustomContentMessageBean) messageBean;
                    // The video flag comes from the message's business id: "message_videocall"
                    // means video, and anything else is treated as voice.
                    boolean isVideoChat =  bean.getBusinessID().equals("message_videocall");

                    // AppConfig.enableVideoCall is checked before the voice/video split, so
                    // turning it off blocks voice calls from this entry as well.
                    if (!AppConfig.enableVideoCall) {
                        ToastUtil.showToast(this.owner.requireContext().getString(R.string.call_video_project_close));
                        return;
                    }
                    // The peer is the chat's lead id; if no contact info is cached for it, nothing
                    // happens and no toast is shown.
                    ContactUserBean info = AppKt.getAppViewModel().getContactUserInfo(this.owner.getChatInfo().getLeadId(), this.owner.getChatInfo().getMyTenantId());
                    if (info != null) {
                        VoiceCallUserStatusBean invitedUser = VoiceCallUserStatusBean.Companion.getDefault(info, false, this.owner.presenter.getChatInfo().getGroupId());
                        // The invited peer is added to the call manager's invite list before the
                        // call is placed.
                        companion.getInstance().getInvitedUserList().add(invitedUser);
                        ExtendValueBeans param = new ExtendValueBeans();
                        param.setAvatar(info.getAvatar());
                        param.setNickName(info.getNickName());
                        param.setImUserId(info.getImUserId());
                        // Mic and video flags start as "0" in the extension data sent to the peer.
                        param.setIsOpenMic("0");
                        param.setIsOpenVideo("0");
                        param.setSteadyWorkUserId(info.getSteadyWorkUserId());
                        param.setTenantId(String.valueOf(info.getTenantId()));
                        param.setGroupid(info.getImGroupId());
                        param.setInviteuserid(this.owner.getChatInfo().getMyImUserId());
                        if (isVideoChat) {
                            CallManager.setMBusinessID("message_videocall");
                        } else {
                            CallManager.setMBusinessID("steady_message_voicecall");
                        }

                        // 通话呼叫方
                        ContactUserBean myUserInfo = AppKt.getAppViewModel().getMyUserInfo(this.owner.getChatInfo().getMyImUserId());
                        String myNickName = myUserInfo != null ? myUserInfo.getNickName() : "";

                        List<VoiceCallReceiverInfo> list = new ArrayList();
                        // The receiver list always holds exactly one entry, the chat's lead user.
                        list.add(new VoiceCallReceiverInfo(this.owner.getChatInfo().getLeadId(), info.getNickName(), param));
                        // This overwrites the business id set just above with the message's own
                        // id, so the message decides the final value.
                        CallManager.setMBusinessID(bean.getBusinessID());
                        // The channel type is single video only for "message_videocall"; every
                        // other business id becomes single voice.
                        if (Objects.equals(bean.getBusinessID(), "message_videocall")) {
                            CallManager.setMChannelType(UserCallStatusBean.ChannelType.SINGLE_VIDEO.type);
                        } else {
                            CallManager.setMChannelType(UserCallStatusBean.ChannelType.SINGLE_VOICE.type);
                        }
                        // On success the outgoing-call screen opens with type CALL_OUT for this
                        // group; the error callback returns Unit and shows nothing.
                        companion.getInstance().callPhone(myNickName, this.owner.getChatInfo().getMyTenantId(), this.owner.getChatInfo().getGroupId(), list, () -> {
                            Intent intent = new Intent(owner.requireContext(), GroupVoiceCallActivity.class);
                            intent.putExtra("groupId", owner.getChatInfo().getGroupId());
                            intent.putExtra("type", CallStatusType.CALL_OUT.getType());
                            intent.putExtra("myTenantId", owner.getChatInfo().getMyTenantId());
                            owner.requireContext().startActivity(intent);
                            return Unit.INSTANCE;
                        }, (code, desc) -> Unit.INSTANCE);
                    }
                } else {
                    // If a call is already running on this chat's group, the call screen reopens
                    // with the manager's current status.
                    if (this.owner.presenter.getChatInfo().getGroupId().equals(companion.getInstance().getChannel())) {
                        Intent intent = new Intent(this.owner.requireContext(), GroupVoiceCallActivity.class);
                        intent.putExtra("myTenantId", this.owner.getChatInfo().getMyTenantId());
                        intent.putExtra("type", companion.getInstance().getCallPhoneStatus());
                        this.owner.requireContext().startActivity(intent);
                    } else {
                        // A call in another conversation blocks a new one and shows the "already
                        // calling" toast.
                        ToastUtil.showToast(this.owner.requireContext().getString(R.string.voice_is_calling));
                    }
                }
            } else {
                // A denied permission is only logged; no toast is shown.
                TUIChatLog.i(TUIGroupChatFragment.TAG, "startVideoRecord checkPermission failed");
            }
        });
    }

    @Override
    public void onTextHolderDoubleClick(TextView textView, int position, TUIMessageBean messageInfo) {
        // A double-tap on a text message is forwarded to the merged title listener when one is
        // set, and is otherwise ignored.
        if (this.owner.getMergeGroupChatTitleListener() != null) {
            this.owner.getMergeGroupChatTitleListener().onTextHolderDoubleClick(textView, messageInfo);
        }
    }

    @Override
    public void onTipsEmptySpaceClick(View view) {
        // Taps on empty space around tips are passed to the chat view's empty-space handling.
        this.owner.getChatView().emptySpaceClick();
    }

    /**
     * Marks the invite tips in the loaded list as handled, then opens the group invite management
     * page.
     */
    @Override
    public void onTodoInviteApply(View view, int position, TUIMessageBean messageBean) {
        for (TUIMessageBean loadedBean : this.owner.presenter.getLoadedMessageInfoList()) {
            V2TIMGroupTipsElem tipsElem = loadedBean.getV2TIMMessage().getGroupTipsElem();
            if (tipsElem != null) {
                // Every loaded group tip of type 23 gets local custom int 1 at index true, not
                // just the tapped one, so all such tips change together.
                if (tipsElem.getType() == 23) {
                    loadedBean.getV2TIMMessage().setLocalCustomInt(1, true);
                }
            }
        }
        // The adapter is refreshed so the changed tips redraw before the page opens.
        this.owner.chatView.adapterRefresh();

        // Navigation is skipped when the fragment is no longer attached to an activity.
        if (this.owner.getActivity() != null) {
            if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                // The pad route passes a null bundle, and the phone route passes no bundle at all.
                owner.getChatViewPadClickListener().onPadClick(null, R.id.MergeGroupChatFragment_to_GroupInviteManageFragment);
            }else {
                ContainerActivity.openActivity(this.owner.requireContext(), GroupInviteManageFragment.class);
            }
        }
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
        //点击头像或昵称查看用户信息
        if (messageBean == null) {
            return;
        }
        // Only the left avatar, the right avatar and the user name view are handled; other view
        // ids do nothing.
        switch (view.getId()) {
            case com.tencent.qcloud.tuikit.tuichat.R.id.left_user_icon_view:
                // The left avatar belongs to another sender and opens their friend info, but only
                // in group types 0 and 1.
                if(this.owner.presenter.getChatInfo().getGroupType() == 1 || this.owner.presenter.getChatInfo().getGroupType() == 0){
                    this.owner.toFriendInfo(messageBean.getGroupId(), messageBean.getSenderUserID());
                }
                break;
            case com.tencent.qcloud.tuikit.tuichat.R.id.right_user_icon_view:
                // The right avatar is the viewer's own, so their own home page opens, keyed by
                // their own IM user id, in group types 0, 1 and 11.
                if(this.owner.presenter.getChatInfo().getGroupType() == 0 || this.owner.presenter.getChatInfo().getGroupType() == 1 || this.owner.presenter.getChatInfo().getGroupType() == 11){
                    Bundle bundle =new Bundle();
                    bundle.putString("imUserId", this.owner.getChatInfo().getMyImUserId());
                    bundle.putInt("myTenantId", messageBean.getMyTenantId());
                    if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                        owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_OthersHomePageFragment);
                    }else {
                        ContainerActivity.openActivity(owner.requireContext(), OthersHomePageFragment.class,bundle);
                    }
                }
                break;
            case com.tencent.qcloud.tuikit.tuichat.R.id.user_name_tv:
                // A tap on a name follows the same rules: the user's own name opens their home
                // page, and another sender's name opens friend info in types 0 and 1.
                if(messageBean.isSelf()){
                    if(this.owner.presenter.getChatInfo().getGroupType() == 0 || this.owner.presenter.getChatInfo().getGroupType() == 1 || this.owner.presenter.getChatInfo().getGroupType() == 11){
                        Bundle bundle =new Bundle();
                        bundle.putString("imUserId", this.owner.getChatInfo().getMyImUserId());
                        bundle.putInt("myTenantId", messageBean.getMyTenantId());
                        if (AppUtil.INSTANCE.isPad(owner.requireContext())) {
                            owner.getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_OthersHomePageFragment);
                        }else {
                            ContainerActivity.openActivity(owner.requireContext(), OthersHomePageFragment.class,bundle);
                        }
                    }
                }else if(this.owner.presenter.getChatInfo().getGroupType() == 1 || this.owner.presenter.getChatInfo().getGroupType() == 0){
                    this.owner.toFriendInfo(messageBean.getGroupId(), messageBean.getSenderUserID());
                }

                break;
        }
    }

    @Override
    public void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
        //满足条件时长按头像@该成员
        if (this.owner.presenter == null
         || GroupChatPresenter.sCurrentGroupMembers == null
         || this.owner.getChatView().isMuting
         || this.owner.presenter.getChatInfo().getGroupType() != 1
         || !(this.owner.presenter.getChatInfo().getGroupStatus() == 1 || (this.owner.presenter.getChatInfo().getGroupStatus() == 4 && this.owner.presenter.getMyMemberType() != 0))
         || !(this.owner.presenter.getChatInfo().getMemberStatus() == 0 || this.owner.presenter.getChatInfo().getMemberStatus() == 1)) {
            return;
        }
        String userID = messageBean.getV2TIMMessage().getSender();
        // Senders missing from the current member cache, such as people who have left, are not
        // mentioned.
        if (GroupChatPresenter.sCurrentGroupMembers.containsKey(userID)) {
            // The member record for this group and tenant supplies the nickname; if no record is
            // found, the nickname stored on the message is used.
            SGroupUserInfoBean bean = GroupMemberManager.INSTANCE.searchByGroupIdAndImUserId(this.owner.presenter.getChatInfo().getGroupId(), userID,this.owner.presenter.getChatInfo().getMyTenantId());
            String userName;
            if (bean != null) {
                userName = bean.getNickName();
            } else {
                userName = messageBean.getV2TIMMessage().getNickName();
            }

            // Both the display name and the IM user id are passed, so the mention in the input box
            // is tied to the sender's id.
            this.owner.chatView.getInputLayout().addInputText(userName, userID);
        }
    }
}
