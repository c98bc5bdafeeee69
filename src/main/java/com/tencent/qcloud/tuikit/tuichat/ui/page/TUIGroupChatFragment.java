/*
 * Runs a chat screen on top of a GroupChatPresenter, for conversations of several group types,
 * with extra handling for type 0 (tied to one contact, the lead id) and type 1. onCreateView reads
 * a GroupInfo from the arguments, fills in type, lead id, avatar and forward title from the stored
 * conversation, builds the presenter and calls initView. initView registers this fragment for IM
 * events, announcement pushes and PC online replies, wires the title bar, observes view-model
 * events and starts a one-second timer. The timer's background thread reads shared flags
 * (isOtherOnlineInQuery, isVoiceCallInQuery), which events, onResume and onStop switch. onDestroy
 * stops the timer, removes the registrations and tells the presenter the chat was left.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.manger.GroupMemberManager;
import com.android.steadywork.app.manger.GroupVoiceCallManger;
import com.android.steadywork.app.manger.SGroupManager;
import com.android.steadywork.app.util.AppUtil;
import com.android.steadywork.app.util.ChatUtils;
import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.app.util.ContactUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.data.model.bean.chat.PunchReportSyncBean;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean;
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean;
import com.android.steadywork.data.model.enums.CallStatusType;
import com.android.steadywork.data.model.enums.FriendStatusType;
import com.android.steadywork.data.model.enums.WorkStatusEnum;
import com.android.steadywork.ui.activity.ContainerActivity;
import com.android.steadywork.ui.fragment.calendar.NewScheduleFragment;
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment;
import com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment;
import com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment;
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment;
import com.android.steadywork.ui.fragment.message.NoticeMoreFragment;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.event.CustomContentEvent;
import com.im.imsdk.event.IMEventManager;
import com.im.imsdk.event.SystemMessageEvent;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.GroupAnnouncementListener;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.PCOnlineMessageListener;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PunchReportMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatViewInitCompleteListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.OnSubscribeListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.SetNoDisturbListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageLayout;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import com.tencent.qcloud.tuikit.tuichat.bean.bus.ChatRefreshEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import app.permission.PermissionInterceptor;

import app.util.Logger;

import org.greenrobot.eventbus.ThreadMode;

public class TUIGroupChatFragment extends TUIBaseChatFragment implements PCOnlineMessageListener {

    public static final String TAG = TUIGroupChatFragment.class.getSimpleName();
    /**
     * Built in onCreateView only when the arguments hold a chatInfo and no saved state is being
     * restored, or set through setPresenter; getChatInfo returns null while it is unset.
     */
    GroupChatPresenter presenter;
    OnAdapterItemClickListener mOnAdapterItemClickListener;
    OnNoticeRevokeClickListener mOnNoticeRevokeClickListener;
    private OnAdapterItemLongClickListener mOnAdapterItemLongClickListener;
    private SetNoDisturbListener mSetNoDisturbListener;
    private ChatViewInitCompleteListener mChatViewInitCompleteListener;
    private OnSubscribeListener mOnSubscribeListener;


    /**
     * Only one Timer and task pair exists at a time: startTimerTask cancels any earlier pair
     * before creating a new one, and stopTimeTask cancels and clears both.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Tick counter shared with the timer thread and never reset by startTimerTask; it paces the PC
     * online query and decides whether the voice call tip gets true as its second argument.
     */
    private Long pollingTimes = 0L;
    boolean imageIsPreviewClick = false;

    /**
     * Set in initView when the type 0 contact is cached and belongs to this tenant; while true the
     * timer sends PC online queries.
     */
    private boolean isOtherOnlineInQuery = false;
    /**
     * Turned on by system notice 13 or by onResume for an active type 1 membership, and off by
     * stopVoiceCallTimerTask; each timer tick reads it to decide whether to poll call status.
     */
    private boolean isVoiceCallInQuery = false;

    /**
     * initView clears this list and then adds at most one id, the lead contact's, so
     * onPCOnlineMessageReceived only needs to compare against the first entry.
     */
    private final List<String> otherImUserIdList = new ArrayList<>();

    /**
     * Registered with BaseManager as a group announcement listener in initView and removed again
     * in onDestroy.
     */
    private final GroupChatListener groupChatListener = new GroupChatListener(this);

    /**
     * Both callbacks act only for pushes that match this chat's group id, tenant and stored
     * conversation group type; all other pushes return early.
     */
    private final GroupAnnouncementListener mGroupAnnouncementListener = new GroupAnnouncementListener() {
        @Override
        public void onReceiveNewAnnouncement(long announcementId, String groupId, String receiver, int myTenantId) {
            // Drop pushes for other groups or tenants, and any push that arrives before the chat
            // has a group id.
            if (presenter.getChatInfo() == null || TextUtils.isEmpty(presenter.getChatInfo().getGroupId()) || !groupId.equals(presenter.getChatInfo().getGroupId()) || presenter.getChatInfo().getMyTenantId() != myTenantId) {
                return;
            }
            Conversation conversation = ConversationManager.getInstance().getConversation(groupId, myTenantId);
            // Drop the push unless this tenant has a stored conversation for the group, and that
            // conversation's group type matches the open chat's.
            if (conversation == null || conversation.getGroupType() != presenter.getChatInfo().getGroupType()) {
                return;
            }
            //收到推送有新公告显示公告UI，查询数据库最新的公告内容
            MessageBean messageBean = GroupMessageDbController.getInstance().searchMessageByAnnouncementId(groupId, receiver, (int) announcementId);
            if (messageBean != null) {
                showGroupAnnouncementTip(MessageMapping.getTMessage(messageBean));
            }
        }

        @Override
        public void onDeleteAnnouncement(long announcementId, String groupId, int myTenantId) {
            if (presenter.getChatInfo() == null || TextUtils.isEmpty(presenter.getChatInfo().getGroupId()) || !groupId.equals(presenter.getChatInfo().getGroupId()) || presenter.getChatInfo().getMyTenantId() != myTenantId) {
                return;
            }
            Conversation conversation = ConversationManager.getInstance().getConversation(groupId, myTenantId);
            if (conversation == null || conversation.getGroupType() != presenter.getChatInfo().getGroupType()) {
                return;
            }
            //收到推送删除公告，查询数据库中是否有公告内容，如果有公告内容则展示公告UI，否则不展示公告UI
            MessageBean messageBean = GroupMessageDbController.getInstance().searchMessageByAnnouncementId(groupId, TenantImUserIdMapping.getImUserIdByTenantId(myTenantId), (int) announcementId);
            if (messageBean != null) {
                showGroupAnnouncementTip(MessageMapping.getTMessage(messageBean));
            } else {
                cancelGroupAnnouncementTip();
            }
        }
    };

    /**
     * Bound to the looper of the thread that builds the fragment; onEvent hands friend status
     * changes here, with the type in arg1 and the sender id in obj, so the view-model and view
     * updates run on that looper.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage (@NonNull Message msg){
            super.handleMessage(msg);
            int type = msg.arg1;
            String fromId = (String) msg.obj;
            // Only type 0 chats react to friend status changes; for any other type the incoming
            // type is just logged.
            if (presenter.getChatInfo().getGroupType() == 0) {
                ContactUserBean bean = AppKt.getAppViewModel().getContactUserInfo(fromId, getChatInfo().getMyTenantId());
                // With no cached contact for the sender, nothing is saved and the screen is left
                // as it is.
                if (bean != null) {
                    // The cached contact is updated and the friend list change is signalled for
                    // any sender, but this screen's state changes only when the sender is this
                    // chat's lead contact.
                    if (type == FriendStatusType.DELETE_BY_FRIEND.getType()) {
                        //对方将我删除
                        bean.setIsDeleteByFriend(true);
                        AppKt.getAppViewModel().saveContactUserInfo(bean, true);
                        AppKt.getEventViewModel().getFriendListChange().setValue(true);
                        if (presenter.getChatInfo().getLeadId().equals(fromId)) {
                            setIsDeleteByFriend(bean);
                        }
                        chatView.getMessageLayout().isNeedHideChatPopMenu();
                    } else if (type == FriendStatusType.ADD_FRIEND.getType()) {
                        bean.setIsDeleteByFriend(false);
                        AppKt.getAppViewModel().saveContactUserInfo(bean, true);
                        AppKt.getEventViewModel().getFriendListChange().setValue(true);
                        if (presenter.getChatInfo().getLeadId().equals(fromId)) {
                            setAddFriend(bean);
                        }
                        chatView.getMessageLayout().isNeedHideChatPopMenu();
                    } else if (type == FriendStatusType.BLACK_BY_FRIEND.getType()) {
                        chatView.getMessageLayout().isNeedHideChatPopMenu();
                    }
                }
            } else {
                Logger.error(TAG, "收到type：" + type);
            }
        }
    };

    /**
     * Sends each CustomContentEvent to the handler instead of handling it on the calling thread;
     * the handler reads the event type from arg1 and the sender id from obj.
     */
    public void onEvent(CustomContentEvent event) {
        Message message = new Message();
        message.arg1 = event.getType();
        message.obj = event.getFromId();
        handler.sendMessage(message);
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    /**
     * Ignores events for other groups or tenants, and events that arrive while the fragment has no
     * activity. Notice type 13 sets the flag so the timer starts polling call status on its next
     * tick. Type 14 clears the flag and hides the call tip. Other notice types do nothing.
     */
    public void onEvent(SystemMessageEvent event) {
        if (!event.getGroupId().equals(getChatInfo().getGroupId()) || getActivity() == null || event.getMyTenantId() != getChatInfo().getMyTenantId()) {
            return;
        }
        switch (event.getSystemMessageBean().noticeType) {
            case 13:
                isVoiceCallInQuery = true;
                break;
            case 14:
                stopVoiceCallTimerTask();
                break;
        }
    }

    /**
     * Puts the text returned by setEditMessageContent into the input at the cursor, so
     * insertString's 1000 character limit applies, and then opens the soft keyboard.
     */
    final void editRecallMessageClick(TUIMessageBean messageBean) {
        insertString(chatView.getInputLayout().setEditMessageContent(messageBean));
        getChatView().getInputLayout().showSoftInput();
    }

    /**
     * Collects the ids of pinned messages as longs and skips empty ids; an id that fails to parse
     * is logged and skipped. For example, "12", "" and "x" give [12]. postValue delivers the list
     * to observers on the main thread.
     */
    final void notifyPinnedMessageChanged() {
        final List<Long> pinnedMessageIds = new ArrayList<>();
        getPresenter().getPinMessageList()
                .forEach(messageInfo -> {
                    try {
                        if (!TextUtils.isEmpty(messageInfo.getId())) {
                            pinnedMessageIds.add(Long.parseLong(messageInfo.getId()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        AppKt.getEventViewModel().getPinListChanged().postValue(pinnedMessageIds);
    }

    private void refreshRecyclerView() {

    }

    /**
     * Restarts the one-second poll. The task body runs on the Timer's own thread, not the UI
     * thread, so the UI-facing calls made from it go through showGroupVoiceCallTip and the HTTP
     * callback.
     */
    private void startTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                pollingTimes++;
                // Ticks 1, 61, 121 and so on pass the modulo test, so the first query goes out at
                // once and then about once a minute while the flag is on.
                if (isOtherOnlineInQuery && pollingTimes % 60 == 1) {
                    if (!otherImUserIdList.isEmpty()) {
                        MessageCenter.getInstance().sendPCOnlineMessage(otherImUserIdList);
                    }
                }
                if (isVoiceCallInQuery) {
                    // Each tick with the flag set sends one GET whose path is built by replacing
                    // the placeholders, for example "u1/usercallstatus/g9" for user u1 and group
                    // g9. A new request is sent even if the previous one has not answered yet.
                    HttpClientUtils.get("$1/usercallstatus/$2".replace("$1", getChatInfo().getMyImUserId()).replace("$2", getChatInfo().getGroupId()), new HttpClientUtils.OnRequestCallBack() {
                        @Override
                        public void onSuccess(String json) {

                            List<VoiceCallUserStatusBean> voiceCallUserStatusBeans;

                            // The response can arrive after the fragment has been detached, so it
                            // is dropped then.
                            if (!isAdded()) {
                                return;
                            }
                            SGroupInfoBean bean = SGroupManager.getGroupInfo(getChatInfo().getGroupId(), getChatInfo().getMyTenantId());
                            // Polling stops unless the group status is 1 and the member status is
                            // 0, the same condition onResume uses to turn it on.
                            if (bean == null || bean.getGroupStatus() != 1 || bean.getMemberStatus() != 0) {
                                stopVoiceCallTimerTask();
                                return;
                            }

                            voiceCallUserStatusBeans = GsonUtil.jsonToList(json, VoiceCallUserStatusBean.class);

                            // Removes entries with status 3 in place, stepping i back after each
                            // removal so the element shifted into slot i is checked too. For
                            // statuses [3,3,1]: remove at 0 gives [3,1], i returns to 0, remove
                            // again gives [1], and 1 is kept.
                            for (int i = 0; i < voiceCallUserStatusBeans.size(); i++) {
                                if (voiceCallUserStatusBeans.get(i).getStatus() == 3) {
                                    voiceCallUserStatusBeans.remove(i);
                                    i--;
                                }
                            }


                            // Stores the number of remaining entries on the chat info; initView
                            // resets it to 0.
                            getChatInfo().callingPeopleNum = voiceCallUserStatusBeans.size();


                            // When nobody is left in the call, polling stops and the tip is
                            // hidden.
                            if (voiceCallUserStatusBeans.isEmpty()) {
                                stopVoiceCallTimerTask();
                                return;
                            }

                            // When this device's own outgoing call is on this group's channel, the
                            // tip is cleared. Otherwise the list is shown, with true as the second
                            // argument only while pollingTimes is still below 3 when the response
                            // is handled.
                            if (presenter.getChatInfo().getGroupId().equals(GroupVoiceCallManger.Companion.getInstance().getChannel()) && GroupVoiceCallManger.Companion.getInstance().getCallPhoneStatus() == CallStatusType.CALL_OUT.getType()) {
                                //是这个群组拨出电话
                                showGroupVoiceCallTip(null, false);
                            } else {
                                showGroupVoiceCallTip(voiceCallUserStatusBeans, pollingTimes < 3);
                            }
                        }

                        @Override
                        public void onError(int code, String description) {
                            if (!isAdded()) {
                                return;
                            }
                            // Error code 47 ends polling. Any other error leaves the flag set, so
                            // the next tick tries again.
                            if (code == 47) {
                                stopVoiceCallTimerTask();
                            }
                        }
                    });
                }
            }
        };
        //设置每秒执行一次计时任务
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Called only from onDestroy in this class. It is the one place the timer itself stops, so PC
     * online polling keeps running until then.
     */
    private void stopTimeTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Stops only voice call polling: the flag is cleared and the tip hidden, but the timer keeps
     * ticking, and setting the flag again resumes polling without a restart.
     */
    private void stopVoiceCallTimerTask() {
        isVoiceCallInQuery = false;
        showGroupVoiceCallTip(null, false);
    }

    /**
     * Opens a profile through three fallbacks. A cached contact opens the others' home page, or a
     * navigation action on a pad. Otherwise a group member record found with openId as the group
     * id opens the member info. Otherwise the user id is posted to the view model to be searched.
     */
    final void toFriendInfo(final String openId, final String fromUserId) {
        ContactUserBean bean = AppKt.getAppViewModel().getContactUserInfo(fromUserId, getChatInfo().getMyTenantId());
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("imUserId", bean.imUserId);
            bundle.putInt("myTenantId", bean.getMyTenantId());
            if (AppUtil.INSTANCE.isPad(requireContext())) {
                getChatViewPadClickListener().onPadClick(bundle, R.id.MergeGroupChatFragment_to_OthersHomePageFragment);
            } else {
                ContainerActivity.openActivity(requireContext(), OthersHomePageFragment.class, bundle);
            }
        } else {
            SGroupUserInfoBean groupUserInfoBean = GroupMemberManager.INSTANCE.searchByGroupIdAndImUserId(openId, fromUserId, presenter.getChatInfo().getMyTenantId());
            if (groupUserInfoBean != null) {
                //打开对方个人资料页(同群聊点击对方头像打开的页面保持一致)
                if (AppUtil.INSTANCE.isPad(requireContext())) {
                    getChatViewPadClickListener().onOpenOtherPage(groupUserInfoBean);
                } else {
                    //打开对方个人资料页(同群聊点击对方头像打开的页面保持一致)
                    ChatUtils.INSTANCE.seeGroupMemberInfo(requireContext(), groupUserInfoBean, null, -1);
                }
            } else {
                AppKt.getEventViewModel().getSearchUserInfoByImUserId().postValue(fromUserId);
            }
        }
    }

    /**
     * 更新打卡报告消息：若在列表中则刷新、否则写库。
     */
    private void updatePunchReportMessage(PunchReportSyncBean punchReportSyncBean) {
        // Returns early when the bean or presenter is missing or the message id is empty.
        // Otherwise it scans the loaded messages; the first PunchReportMessageBean with the same
        // id gets the sync data and a presenter update, and the method returns. When no loaded
        // message matches, the data is only written to the database.
        if (punchReportSyncBean == null || this.presenter == null || TextUtils.isEmpty(punchReportSyncBean.getMessageId())) {
            return;
        }
        String currentChatId = this.presenter.getChatInfo().getGroupId();
        String myImUserId = this.presenter.getChatInfo().getMyImUserId();
        for (TUIMessageBean loadedMessage : this.presenter.getLoadedMessageInfoList()) {
            if (punchReportSyncBean.getMessageId().equals(loadedMessage.getId()) && loadedMessage instanceof PunchReportMessageBean) {
                PunchReportMessageBean messageBean = (PunchReportMessageBean) loadedMessage;
                PunchReportMessageBean.persistSyncData(messageBean, punchReportSyncBean, currentChatId, myImUserId);
                this.presenter.updateMessageInfo(messageBean);
                return;
            }
        }
        PunchReportMessageBean.persistSyncDataToDb(punchReportSyncBean, currentChatId, myImUserId);
    }


    /**
     * The listener reaches the presenter only inside onCreateView, so it has to be set before the
     * view is created.
     */
    public void addSetNoDisturbListener(SetNoDisturbListener listener) {
        mSetNoDisturbListener = listener;
    }

    /**
     * 修改Bitmap亮度
     */
    public Bitmap changeBitmapBrightness(Bitmap bitmap, float brightness) {
        // Scales red, green and blue by the same factor and keeps alpha. For example, a factor of
        // 0.5 turns a channel value of 200 into 100, and ColorMatrix clamps results to 0 to 255.
        // The pixels are drawn into a new ARGB_8888 bitmap of the same size.
        ColorMatrix colorMatrix = new ColorMatrix();
        // 设置亮度
        colorMatrix.setScale(brightness, brightness, brightness, 1);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // 配置新图像
        Bitmap bmpOut = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 将处理后的图像显示到画布
        Canvas canvas = new Canvas(bmpOut);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bmpOut;
    }

    public void checkPermission(List<String> permissions, final InputView.OnCheckPermissionListener listener) {
        // Requests the permissions through XXPermissions with PermissionInterceptor, and calls
        // listener.onListener(true) only when isAll reports that every permission was granted.
        XXPermissions.with(requireContext()).permission(permissions).interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean isAll) {
                if(isAll){
                    listener.onListener(true);
                }else {
                    XXPermissions.getDenied(requireContext(), granted);
                }

            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // On a permanent denial the listener is not called; App.keepImConnection
                // is set and the permission settings page is opened.
                if (never) {
                    //如果是被拒绝的，就跳转到系统设置权限页面
                    App.Companion.setKeepImConnection(true);
                    XXPermissions.startPermissionActivity(requireContext(), denied);
                } else {
                    listener.onListener(false);
                }
            }
        });
    }

    @Override
    public ChatInfo getChatInfo() {
        // Returns null until a presenter exists; callers such as the handler and the timer task
        // read it without a null check.
        if (this.presenter == null) {
            return null;
        }
        return this.presenter.getChatInfo();
    }

    public OnAdapterItemLongClickListener getOnAdapterItemLongClickListener() {
        return mOnAdapterItemLongClickListener;
    }

    public OnNoticeRevokeClickListener getOnNoticeRevokeClickListener() {
        return mOnNoticeRevokeClickListener;
    }

    /**
     * Both group-state methods do nothing before the chat view exists.
     */
    public void inGroupError(String errorMessage) {
        if (chatView == null) {
            return;
        }
        chatView.inGroupError(errorMessage);
    }

    public void inGroupNormal() {
        if (chatView == null) {
            return;
        }
        chatView.inGroupNormal();
    }

    /**
     * Runs from onCreateView after the presenter is built. The presenter and chat info go onto
     * chatView before the init-complete listener fires, so that listener sees a configured view.
     * callingPeopleNum is reset here.
     */
    @Override
    public void initView() {
        super.initView();
        IMEventManager.register(this);
        chatView.setPresenter(presenter);
        chatView.setFragmentManager(getChildFragmentManager());
        chatView.setChatInfo(presenter.getChatInfo());
        getChatInfo().callingPeopleNum = 0;
        if (mChatViewInitCompleteListener != null) {
            mChatViewInitCompleteListener.onComplete();
        }
        // For type 0 the online query is turned on only when the lead contact is cached and shares
        // this tenant. The list is cleared first, so it never holds a stale id.
        if (presenter.getChatInfo().getGroupType() == 0) {
            otherImUserIdList.clear();
            ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(presenter.getChatInfo().getLeadId(), presenter.getChatInfo().getMyTenantId());
            if (contactUserBean != null && contactUserBean.tenantId == getChatInfo().getMyTenantId()) {
                isOtherOnlineInQuery = true;
                otherImUserIdList.add(contactUserBean.getImUserId());
            }
        }
        // The announcement listener is added only for types 1 and 0, while groupChatListener is
        // added for every type; onDestroy removes both either way.
        if (presenter.getChatInfo().getGroupType() == 1 || presenter.getChatInfo().getGroupType() == 0) {
            BaseManager.getInstance().addGroupAnnouncementListener(mGroupAnnouncementListener);
        }
        // The contains check keeps this fragment from being registered twice for PC online
        // replies.
        if (!BaseManager.getInstance().getPCOnlineMessageListenerList().contains(this)) {
            BaseManager.getInstance().registerPCOnlineMessageListener(this);
        }
        chatView.getMessageLayout().setOnItemClickListener(new GroupChatItemClickListener(this));
        BaseManager.getInstance().addGroupAnnouncementListener(groupChatListener);
        chatView.setMessageToScheduleClickListener(new ChatView.OnMessageToScheduleClickListener() {
            @Override
            public void onMessageToScheduleClick(String messageText) {
                Bundle bundle = new Bundle();
                bundle.putInt("createType", 3);
                bundle.putString("todoContentText", messageText);
                ContainerActivity.openActivity(requireContext(), NewScheduleFragment.class, bundle);
            }
        });
        chatView.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean message) {
            }

            // Face-text clicks go to the listener given by setOnAdapterItemClickListener and are
            // ignored when none is set.
            @Override
            public void onFaceTextClick(View view, int position, TUIMessageBean message) {
                if (mOnAdapterItemClickListener == null) {
                    return;
                }
                mOnAdapterItemClickListener.onItemClick(view, position, message);
            }

            /**
             * 群成员点击@事件
             */
            @Override
            public void startGroupMessageAt(String memberName) {

            }
        });

        // The title bar is wired only when the chat view has a merge title listener. Back and more
        // taps are ignored during fast repeated clicks or while recording.
        if (chatView.getMergeGroupChatTitleListener() != null) {
            chatView.getMergeGroupChatTitleListener().getLeftGroupView().setOnClickListener(view -> {
                if (ClickUtil.INSTANCE.isFastClick() || chatView.getIsRecord()) {
                    return;
                }
                chatView.finishActivity();
            });
            // The more icon: the title listener's own screen first (merged notices), else the chat's settings (a notice app's own page for its group).
            chatView.getMergeGroupChatTitleListener().getRightGroupView().setOnClickListener(view -> {
                if (ClickUtil.INSTANCE.isFastClick() || chatView.getIsRecord()
                        || chatView.getMergeGroupChatTitleListener().rightIconClick()) {
                    return;
                }
                ChatInfo info = presenter.getChatInfo();
                Bundle bundle = new Bundle();
                bundle.putString("groupId", info.getGroupId());
                bundle.putInt("myTenantId", info.getMyTenantId());
                // on the tablet, in the right pane's graph, the settings open in that pane
                boolean inPane = AppUtil.INSTANCE.isPad(requireContext()) && AppUtil.INSTANCE.isManagedByNavigation(TUIGroupChatFragment.this);
                // Routes by group type. Type 0 opens chat settings with the lead id, 11 the file
                // assistant page, 8 the notice page, and any other type the group settings. Only
                // type 0 and the default branch open inside the tablet pane.
                if (info.getGroupType() == 0) {
                    bundle.putString("imUserId", info.getLeadId());
                    if (inPane) {
                        getChatViewPadClickListener().onPadClick(bundle, R.id.ChatMoreFragment);
                    } else {
                        ContainerActivity.openActivity(requireContext(), ChatMoreFragment.class, bundle);
                    }
                } else if (info.getGroupType() == 11) {
                    ContainerActivity.openActivity(requireContext(), FileAssistantMoreFragment.class, bundle);
                } else if (info.getGroupType() == 8) {
                    ContainerActivity.openActivity(requireContext(), NoticeMoreFragment.class, bundle);
                } else if (inPane) {
                    getChatViewPadClickListener().onPadClick(bundle, R.id.GroupChatMoreFragment);
                } else {
                    ContainerActivity.openActivity(requireContext(), GroupChatMoreFragment.class, bundle);
                }
            });
            chatView.getMergeGroupChatTitleListener().getRightIcon2().setOnClickListener(view -> {
                if (!ClickUtil.INSTANCE.isFastClick()) {
                    chatView.getMergeGroupChatTitleListener().rightIcon2Click();
                }
            });
        }

        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed.
        // Only no-disturb events for this group update the chat info and the disturb view.
        AppKt.getEventViewModel().getNoDisturbEvent().observe(getViewLifecycleOwner(), event -> {
            if (event.getGroupId().equals(presenter.getChatInfo().getGroupId())) {
                chatView.getChatInfo().setNoDisturb(event.isNoDisturb());
                chatView.setDisturbView();
            }
        });


        AppKt.getEventViewModel().getPunchReportSyncEvent().observe(getViewLifecycleOwner(), punchReportSyncBean ->
                updatePunchReportMessage(punchReportSyncBean));


        // Started last, so the first tick, which runs at once, already sees the flags set above.
        startTimerTask();
    }

    /**
     * Hides the emoji panel and inserts at the cursor only if the combined length stays within
     * 1000. For example, 990 existing characters plus 20 gives 1010, which shows a toast and
     * inserts nothing, while 990 plus 10 is inserted and the cursor moves past it. Nothing happens
     * if the input view is missing.
     */
    public void insertString(String sourceText) {
        getChatView().getInputLayout().hideEmojiView();
        EditText editText = getChatView().getInputLayout().getInputText();
        if (editText != null) {
            if ((editText.length() + sourceText.length()) > 1000) {
                ToastUtil.showToast(requireContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.recall_text_too_long));
            } else {
                int start = editText.getSelectionStart();
                Editable edit = editText.getText();
                edit.insert(start, sourceText);
                editText.setSelection(start + sourceText.length());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, or when restoring from saved state, the base view is returned without
        // a presenter and initView is not run.
        if (bundle == null || savedInstanceState != null) {
            return baseView;
        }
        GroupInfo info = (GroupInfo) bundle.getSerializable("chatInfo");
        if (info == null) {
            return baseView;
        }
        presenter = new GroupChatPresenter();
        presenter.initListener();
        presenter.setGroupInfo(info);
        String mergeMessageTitle = "";
        // The stored conversation, when present, sets the group type, the lead id (empty string
        // when null) and the avatar on the GroupInfo.
        Conversation conversation = ConversationManager.getInstance().getConversation(info.getGroupId(), info.getMyTenantId());
        if (conversation != null) {
            info.setGroupType(conversation.getGroupType());
            info.setLeadId(conversation.getLeadId() != null ? conversation.getLeadId() : "");
            info.setChannelAvatar(conversation.getGroupFaceUrl());
            // Chooses the forward title by type. Type 0 combines the contact's and own nicknames,
            // types 11, 1 and 7 use their own strings, and other types keep an empty title.
            if (conversation.getGroupType() == 0) {
                ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(conversation);
                if (contactUserBean != null) {
                    // getChatInfo reads through the presenter created just above.
                    ContactUserBean myContactUserBean = AppKt.getAppViewModel().getMyUserInfo(getChatInfo().getMyTenantId());
                    if (myContactUserBean != null) {
                        mergeMessageTitle = getString(com.tencent.qcloud.tuikit.tuichat.R.string.forward_chats_c2c, contactUserBean.getNickName(), myContactUserBean.getNickName());
                    }
                    if (contactUserBean.isDeleteByFriend) {
                        presenter.setDeleteByFriend(true);
                    }
                    presenter.setFaceUrl(contactUserBean.getAvatar());
                } else {
                    TUIChatLog.e("TUIGroupChatFragment", "ConversationCommonHolder  没查询到好友信息       leadId:   " + conversation.getLeadId());

                }
            } else if (conversation.getGroupType() == 11) {
                mergeMessageTitle = getString(R.string.file_transfer_assistant_chats);
            } else if (conversation.getGroupType() == 1) {
                mergeMessageTitle = getString(com.tencent.qcloud.tuikit.tuichat.R.string.forward_chats);
            } else if (conversation.getGroupType() == 7) {
                mergeMessageTitle = getString(R.string.channel_chats);
            }
        }

        setMergeMessageTitle(mergeMessageTitle);
        presenter.setMergeMessageTitle(mergeMessageTitle);
        // Listeners stored before this point are passed to the new presenter here; listeners set
        // later are kept only on the fragment.
        if (mSetNoDisturbListener != null) {
            presenter.addSetNoDisturbListener(mSetNoDisturbListener);
        }
        if (mOnSubscribeListener != null) {
            presenter.setOnSubscribeListener(mOnSubscribeListener);
        }
        initView();
        return baseView;

    }

    @Override
    public void onDestroy() {
        // Undoes initView: stops the timer, leaves the IM event bus, removes both announcement
        // listeners and the PC online registration, then reports the exit for the group.
        super.onDestroy();
        stopTimeTask();
        IMEventManager.unregister(this);
        BaseManager.getInstance().removeGroupAnnouncementListener(mGroupAnnouncementListener);
        BaseManager.getInstance().removeGroupAnnouncementListener(groupChatListener);
        if (BaseManager.getInstance().getPCOnlineMessageListenerList().contains(this)) {
            BaseManager.getInstance().unRegisterPCOnlineMessageListener(this);
        }
        if (presenter != null && presenter.getChatInfo() != null) {
            presenter.onExitChat(presenter.getChatInfo().getGroupId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatRefreshEvent event) {
        if (chatView != null) {
            chatView.getMessageLayout().getAdapter();
        }
    }

    @Override
    public void onPCOnlineMessageReceived(Map<String, Integer> map) {
        // Only replies with exactly one entry are handled, and only when that entry's id matches
        // the tracked contact.
        if (otherImUserIdList.isEmpty() || map.size() != 1) {
            return;
        }

        for (String imUserId : map.keySet()) {
            if (Objects.equals(imUserId, otherImUserIdList.get(0))) {
                // No online status is shown for a contact whose work status is LeaveOffice.
                if (presenter == null || presenter.getChatInfo().getWorkStatus() == WorkStatusEnum.LeaveOffice.getType()) {
                    return;
                }
                // post runs the status update on the chat view's UI thread.
                getChatView().post(() -> getChatView().setOnlineStatus(map.get(imUserId)));
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A punch report sync kept while the screen was away is consumed and applied on every
        // resume, even before the presenter check.
        PunchReportSyncBean pending = AppKt.getEventViewModel().consumePendingPunchReportSync();
        if (pending != null) {
            updatePunchReportMessage(pending);
        }
        if (presenter == null) {
            return;
        }
        if (chatTipMenuLayout != null) {
            chatTipMenuLayout.setChatInfo(presenter.getChatInfo());
        }
        // For type 0, refreshes the avatar, the title (alias or nickname) and the delete-by-friend
        // state from the cached contact, and the self-destruct setting from the group info.
        if (presenter.getChatInfo().getGroupType() == 0) {
            ContactUserBean contactUserBean = AppKt.getAppViewModel().getContactUserInfo(presenter.getChatInfo().getLeadId(), presenter.getChatInfo().getMyTenantId());
            if (contactUserBean != null) {
                presenter.setFaceUrl(contactUserBean.getAvatar());
                String userName = ContactUtil.INSTANCE.getUserAliasOrNickNameByImUserId(contactUserBean.imUserId, contactUserBean.getShowName(), presenter.getChatInfo().getMyTenantId());
                chatView.onGroupNameChanged(userName);
                // The adapter is redrawn only when the cached flag differs from the presenter's.
                if (presenter.isDeleteByFriend() != contactUserBean.isDeleteByFriend) {
                    presenter.setDeleteByFriend(contactUserBean.isDeleteByFriend);
                    chatView.adapterRefresh();
                }
            }
            SGroupInfoBean bean = SGroupManager.getGroupInfo(getChatInfo().getGroupId(), getChatInfo().getMyTenantId());
            if (bean != null) {
                presenter.getChatInfo().setSelfDestruct(bean.messageSelfDestruct);
                chatView.mInputView.updateMessageSelfDestructButton(bean.messageSelfDestruct);
            }
        } else if (presenter.getChatInfo().getGroupType() == 1) {
            SGroupInfoBean groupInfoBean = SGroupManager.getGroupInfo(getChatInfo().getGroupId(), getChatInfo().getMyTenantId());
            if (groupInfoBean != null && groupInfoBean.getGroupStatus() == 1 && groupInfoBean.getMemberStatus() == 0) {
                isVoiceCallInQuery = true;
            }
            Conversation conversation = ConversationManager.getInstance().getConversation(presenter.getChatInfo().getGroupId(), presenter.getChatInfo().getMyTenantId());
            if (conversation != null && conversation.getGroupAnnouncementId() > 0) {
                MessageBean messageBean = GroupMessageDbController.getInstance().searchMessageByAnnouncementId(conversation.getGroupID(), TenantImUserIdMapping.getImUserIdByTenantId(conversation.getTenantId()), conversation.getGroupAnnouncementId());
                if (messageBean != null) {
                    showGroupAnnouncementTip(MessageMapping.getTMessage(messageBean));
                }
            }
        }
        // Reports the last server message as read whenever the chat has a group id.
        if (presenter.getChatInfo() != null && !TextUtils.isEmpty(presenter.getChatInfo().getGroupId())) {
            TUIMessageBean messageBean = chatView.getLastServerMessage();
            if (chatView != null && messageBean != null) {
                presenter.groupReadReport(messageBean.getGroupId(), messageBean.getReceiver(), messageBean.getId(), false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // For type 1 chats, leaving the screen clears voice call polling and hides the tip;
        // onResume can turn polling back on.
        if (presenter != null && presenter.getChatInfo().getGroupType() == 1) {
            stopVoiceCallTimerTask();
        }
    }

    /**
     * Switches the view to the friend state, clears the presenter's deleted flag, stores the
     * contact's avatar and scrolls to the newest message; each view step is skipped when the view
     * is absent.
     */
    public void setAddFriend(ContactUserBean bean) {
        if (chatView != null) {
            chatView.addByFriend();
        }
        if (presenter != null) {
            presenter.setDeleteByFriend(false);
            presenter.setFaceUrl(bean.getAvatar());
        }
        if (chatView != null) {
            chatView.scrollToEnd();
        }
    }

    /**
     * The deleted-by-friend counterpart also clears the title's middle icon before switching the
     * view.
     */
    public void setIsDeleteByFriend(ContactUserBean bean) {
        if (chatView != null) {
            if (chatView.getMergeGroupChatTitleListener() != null) {
                chatView.getMergeGroupChatTitleListener().setMiddleIcon("");
            }
            chatView.deleteByFriend();
        }
        if (presenter != null) {
            presenter.setDeleteByFriend(true);
            presenter.setFaceUrl(bean.getAvatar());
        }
        if (chatView != null) {
            chatView.scrollToEnd();
        }
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        mOnAdapterItemClickListener = listener;
    }

    public void setOnAdapterItemLongClickListener(OnAdapterItemLongClickListener onAdapterItemLongClickListener) {
        this.mOnAdapterItemLongClickListener = onAdapterItemLongClickListener;
    }

    public void setOnChatViewInitCompleteListener(ChatViewInitCompleteListener listener) {
        mChatViewInitCompleteListener = listener;
    }

    public void setOnNoticeRevokeClickListener(OnNoticeRevokeClickListener onNoticeRevokeClickListener) {
        this.mOnNoticeRevokeClickListener = onNoticeRevokeClickListener;
    }

    public void setOnSubscribeListener(OnSubscribeListener listener) {
        mOnSubscribeListener = listener;
    }

    /**
     * onCreateView replaces this presenter when its arguments hold a chatInfo.
     */
    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This and both title setters do nothing before the chat view exists.
     */
    public void setRightIcon2Visible(boolean visible) {
        if (chatView == null) {
            return;
        }
        chatView.setRightIcon2Visible(visible);
    }

    public void setTitle(String title) {
        if (chatView == null) {
            return;
        }
        chatView.onGroupNameChanged(title);
    }

    public void setTitle2(String title) {
        if (chatView == null) {
            return;
        }
        chatView.setTitle2(title);
    }

    /**
     * Receives face-text clicks forwarded from the message layout.
     */
    public interface OnAdapterItemClickListener {
        void onItemClick(View view, int position, TUIMessageBean messageInfo);
    }

    /**
     * Stored on the fragment and read through getOnNoticeRevokeClickListener; it is not called in
     * this class.
     */
    public interface OnNoticeRevokeClickListener {
        void onNoticeRevoke(TUIMessageBean messageInfo);
    }

    /**
     * Stored on the fragment and read through getOnAdapterItemLongClickListener; it is not called
     * in this class.
     */
    public interface OnAdapterItemLongClickListener {
        void onItemLongClick(View view, int position, TUIMessageBean messageInfo);
    }
}
