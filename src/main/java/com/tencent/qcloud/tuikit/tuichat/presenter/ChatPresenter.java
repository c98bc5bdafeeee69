/*
 * Keeps the in-memory state of one open chat and keeps the list adapter in step with it.
 * loadedMessageInfoList is ordered oldest first: loadMessage prepends sorted pages of older
 * history, and addMessage appends sent and received messages. SDK events arrive through a listener
 * registered in the constructor, and its handlers filter by the open chat's group id before they
 * add, replace, mark or remove loaded messages. Changes to the list end in refreshAdapter, and
 * changes to one message's state end in updateMessageInfo. Until setChatInfo runs, loadMessage
 * returns an empty page, sendMessage does nothing and chat-filtered events are dropped.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.navigation.NavController;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.manger.CallManager;
import com.android.steadywork.app.manger.GroupVoiceCallManger;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean;
import com.android.steadywork.data.model.enums.CallStatusType;
import com.android.steadywork.ui.activity.GroupVoiceCallActivity;
import com.android.steadywork.ui.activity.GroupVoiceCallInviteActivity;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.req.ExtendValueBeans;
import com.im.imsdk.bean.req.VoiceCallReceiverInfo;
import com.im.imsdk.bean.resp.UserCallStatusBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.message.MessageKey;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMManager;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMSendCallback;
import com.im.imsdk.v1.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.RevokeQuickReplyBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupChatEventListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One open chat: its messages (loaded from the SDK page by page, then kept up to date from the
 * SDK's events), sending, and the actions on a message (revoke, delete, pin, collect, read). The
 * list adapter shows loadedMessageInfoList.
 */
public class ChatPresenter {
    /**
     * The tenant of the chat that is open now.
     */
    public static int chatTenantId;

    /**
     * Number of messages asked for in each history request. A page shorter than this does not end
     * paging by itself; only an empty page or the SDK's finished flag does.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Null until setChatInfo runs. isThisChat compares each event's group id against it.
     */
    protected ChatInfo chatInfo;
    protected MessageAdapter messageListAdapter;
    /**
     * The list the adapter is given in refreshAdapter. It is kept oldest first, and its first
     * element anchors the request for the next older page.
     */
    protected final List<TUIMessageBean> loadedMessageInfoList = new ArrayList<>();
    /**
     * Newest first: loadPinnedMessageList replaces it as a whole, and updateMessagePinChanged
     * inserts at index 0.
     */
    public final List<TUIMessageBean> pinnedMessageInfoList = new ArrayList<>();
    /**
     * Messages of a notice chat that arrived while it was closed, shown in unread mode.
     */
    public final List<TUIMessageBean> offlineLoadedMessageInfoList = new ArrayList<>();
    /**
     * Quick-reply emoji of the chat's messages: message id, emoji index, who replied.
     */
    public final Map<String, Map<Integer, Map<String, MessageBean>>> mEmojiMsgMap = new ConcurrentHashMap<>();
    /**
     * This user's own quick reply on each message: message id, then the reply keyed by account and
     * message id.
     */
    public final Map<String, Map<String, RevokeQuickReplyBean>> mEmojiMsgSenderMap = new ConcurrentHashMap<>();

    private int myMemberType;
    private boolean deleteByFriend;
    private String faceUrl;
    private boolean replace;
    private boolean isRecord;
    /**
     * True on a fresh presenter, so a notice chat opens in unread mode.
     */
    private boolean isUIUnreadMode = true;
    /**
     * Cleared when a page comes back empty or finished, and by clearLocalMessage. Nothing in this
     * class sets it back, so once cleared, paging stays off for the presenter's remaining life.
     */
    private boolean hasMoreOlder = true;
    /**
     * Stops loadMessage from starting a second request while one is in flight. Both SDK callbacks
     * reset it.
     */
    private boolean loading;
    private int richTextMode;
    private TUIMessageBean richTextModeMessageBean;

    /**
     * Registered in the constructor and removed in removeGroupChatEventListener. As an anonymous
     * inner instance it holds this presenter for as long as TUIChatService holds the listener.
     */
    private final GroupChatEventListener chatEventListener = new GroupChatEventListener() {
        @Override
        public void exitGroupChat(String groupId) {
        }

        @Override
        public void clearGroupMessage(String groupId) {
            if (isThisChat(groupId)) {
                clearLocalMessage();
            }
        }

        @Override
        public void onGroupForceExit(String groupId) {
        }

        @Override
        public void onApplied(String groupId, int unreadCount) {
        }

        @Override
        public void onGroupNameChanged(String groupId, String newName) {
            if (isThisChat(groupId) && chatInfo != null) {
                // Only the name stored in chatInfo changes; no adapter refresh follows.
                chatInfo.setChatName(newName);
            }
        }

        @Override
        public void handleDelete(List<String> groupIds, List<String> msgIds, String deleteImUserId) {
            // deleteImUserId is not used. removeMessages checks each message against its own group
            // id.
            removeMessages(groupIds, msgIds);
        }

        @Override
        public void handleRevoke(List<String> groupIds, List<String> msgIds) {
            // Reads groupIds at the same index as msgIds, so groupIds must be at least as long as
            // msgIds. A revoked message stays in the list with the revoke status, and only its row
            // is redrawn.
            for (int i = 0; i < msgIds.size(); i++) {
                if (isThisChat(groupIds.get(i))) {
                    TUIMessageBean bean = findLoaded(msgIds.get(i));
                    if (bean != null) {
                        bean.setStatus(TUIMessageBean.MSG_STATUS_REVOKE);
                        updateMessageInfo(bean);
                    }
                }
            }
        }

        @Override
        public void onGroupAnnouncementChanged(String groupId, String myImUserId, int announcementId) {
        }

        @Override
        public void onReceiveMessageRead(String groupId, String myImUserId, Map<Integer, List<Long>> readTime) {
            if (!isThisChat(groupId) || readTime == null) {
                return;
            }
            // Each key is a read count and its value lists the message ids it applies to. For
            // example, {3: [101, 102]} sets readNum 3 on the loaded messages "101" and "102" and
            // redraws each row.
            for (Map.Entry<Integer, List<Long>> entry : readTime.entrySet()) {
                for (Long id : entry.getValue()) {
                    TUIMessageBean bean = findLoaded(String.valueOf(id));
                    if (bean != null) {
                        bean.getV2TIMMessage().setReadNum(entry.getKey());
                        updateMessageInfo(bean);
                    }
                }
            }
        }

        @Override
        public void onGroupChatMessageRefresh(String groupId) {
            if (isThisChat(groupId)) {
                refreshAdapter();
            }
        }

        @Override
        public void onReceiveNewMessage(TUIMessageBean message) {
            // isThisChat runs first and fails when chatInfo is null, so the receiver comparison
            // never reads a null chatInfo. The message must be addressed to this user's IM id; it
            // is then shown and passed straight to groupReadReport.
            if (isThisChat(message.getGroupId()) && TextUtils.equals(message.getReceiver(), chatInfo.getMyImUserId())) {
                addMessage(message);
                groupReadReport(message.getGroupId(), message.getReceiver(), message.getId(), false);
            }
        }

        @Override
        public void onReceiveMessageModified(TUIMessageBean message) {
            // Swaps the loaded bean that has the same id for the new one. A message that is not
            // loaded is ignored.
            replaceLoaded(message);
        }

        @Override
        public void onReceiveMessageEdited(TUIMessageBean message) {
            replaceLoaded(message);
        }

        @Override
        public void onReceiveMessageSelfDestructStart(String groupId, String messageId, long endLifeTime, long selfDestructTime) {
        }

        @Override
        public void onReceiveMessageSelfDestructEnd(String groupId, String imUserId, long messageId) {
            // The single ids are wrapped in one-element lists so that removeMessages applies its
            // usual group check. imUserId is not used.
            removeMessages(Collections.singletonList(groupId), Collections.singletonList(String.valueOf(messageId)));
        }

        @Override
        public void onReceiveMessageCleaned(MessageKey messageKey) {
            if (isThisChat(messageKey.getGroupID())) {
                clearLocalMessage();
            }
        }
    };

    public ChatPresenter() {
        // Every presenter listens from construction until removeGroupChatEventListener runs.
        // Events that arrive before setChatInfo are dropped by isThisChat.
        TUIChatService.getInstance().addGroupChatEventListener(chatEventListener);
    }

    protected boolean isThisChat(String groupId) {
        return chatInfo != null && TextUtils.equals(chatInfo.getGroupId(), groupId);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setMessageListAdapter(MessageAdapter adapter) {
        this.messageListAdapter = adapter;
        // Hands over the current list at once, so an adapter attached after messages were loaded
        // shows them.
        refreshAdapter();
    }

    public List<TUIMessageBean> getLoadedMessageInfoList() {
        return loadedMessageInfoList;
    }

    public List<TUIMessageBean> getPinMessageList() {
        return pinnedMessageInfoList;
    }

    public int getMyMemberType() {
        return myMemberType;
    }

    public void setMyMemberType(int myMemberType) {
        this.myMemberType = myMemberType;
    }

    public boolean isDeleteByFriend() {
        return deleteByFriend;
    }

    public void setDeleteByFriend(boolean deleteByFriend) {
        this.deleteByFriend = deleteByFriend;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * Set when the chat is about to be replaced by another tenant's view of it.
     */
    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    public int getRichTextMode() {
        return richTextMode;
    }

    public void setRichTextMode(int richTextMode) {
        this.richTextMode = richTextMode;
    }

    public TUIMessageBean getRichTextModeMessageBean() {
        return richTextModeMessageBean;
    }

    public void setRichTextModeMessageBean(TUIMessageBean richTextModeMessageBean) {
        this.richTextModeMessageBean = richTextModeMessageBean;
    }

    public boolean isUIUnreadMode() {
        return isUIUnreadMode;
    }

    /**
     * Notice chats show either all messages or only those that arrived while closed.
     */
    public void switchUnreadMode() {
        isUIUnreadMode = !isUIUnreadMode;
        refreshAdapter();
    }

    /**
     * Loads the next page of older messages (the first page when nothing is loaded yet).
     */
    public void loadMessage(IUIKitCallback<List<TUIMessageBean>> callback) {
        // Each refusal still calls back with an empty list, so the caller's wait ends. A caller
        // cannot tell a refusal from a final empty page.
        if (chatInfo == null || loading || !hasMoreOlder) {
            TUIChatUtils.callbackOnSuccess(callback, new ArrayList<>());
            return;
        }
        loading = true;
        // The SDK anchors on the oldest loaded message; null asks for the newest page. Because the
        // list is oldest first, index 0 holds that message.
        V2TIMMessage oldest = loadedMessageInfoList.isEmpty() ? null : loadedMessageInfoList.get(0).getV2TIMMessage();
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getGroupId(), chatInfo.getMyImUserId(), PAGE_SIZE, false, oldest,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        // The one-argument result carries no finished flag, so on this path only
                        // an empty page stops paging.
                        onSuccess(messages, null);
                    }

                    @Override
                    public void onSuccess(List<V2TIMMessage> messages, Boolean isFinished) {
                        loading = false;
                        List<TUIMessageBean> beans = ChatMessageParser.parseMessageList(messages);
                        // Drops messages that are already loaded, e.g. one that arrived live and
                        // also falls inside this page, so no message is shown twice.
                        beans.removeIf(bean -> findLoaded(bean.getId()) != null);
                        // Sorted ascending by message time before being prepended, which keeps the
                        // whole list oldest first whatever order the SDK returns.
                        Collections.sort(beans, (a, b) -> Long.compare(a.getMessageTime(), b.getMessageTime()));
                        // Example: a page of 20 with isFinished true is still shown, but no
                        // further page is requested. A page made only of duplicates also ends
                        // paging, because it is empty after the filter.
                        if (beans.isEmpty() || Boolean.TRUE.equals(isFinished)) {
                            hasMoreOlder = false;
                        }
                        loadedMessageInfoList.addAll(0, beans);
                        // a page with nothing new leaves the rows as they are (rebuilt, they drop a finger's press)
                        if (!beans.isEmpty()) {
                            refreshAdapter();
                        }
                        TUIChatUtils.callbackOnSuccess(callback, beans);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        loading = false;
                        TUIChatUtils.callbackOnError(callback, code, desc);
                    }
                });
    }

    /**
     * Sends the message to this chat; it shows at once as sending and is updated with the result.
     */
    public void sendMessage(Context context, TUIMessageBean message, boolean resend, Runnable onResult) {
        if (chatInfo == null || message == null) {
            return;
        }
        // Marked as the user's own message and as sending before it reaches the list, so its row
        // first draws in the sending state.
        message.getV2TIMMessage().setSelf(true);
        message.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
        // an edit changes the row of the message it edits (told by the SDK); it adds none, and its
        // result, which takes the id of the edit notice, updates none (a notice that arrived first
        // would be drawn as its text)
        boolean edit = !TextUtils.isEmpty(message.getV2TIMMessage().getMessage().getEditTargetMessageId());
        // A resend keeps its earlier group, receiver and row. Only a fresh send is addressed to
        // this chat and appended.
        if (!resend) {
            message.getV2TIMMessage().getMessage().setGroupID(chatInfo.getGroupId());
            message.getV2TIMMessage().getMessage().setReceiverUserID(chatInfo.getMyImUserId());
            if (!edit) {
                addMessage(message);
            }
        }
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), chatInfo.getGroupId(), chatInfo.getMyImUserId(),
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The SDK's returned message replaces the wrapped one, so the bean carries
                        // what the send produced.
                        message.setV2TIMMessage(v2TIMMessage);
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
                        if (!edit) {
                            updateMessageInfo(message);
                        }
                        if (onResult != null) {
                            onResult.run();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Failure marks the bean as failed and redraws it. onResult runs after
                        // either outcome.
                        message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                        updateMessageInfo(message);
                        if (onResult != null) {
                            onResult.run();
                        }
                    }
                });
    }

    public void revokeMessage(TUIMessageBean message, IUIKitCallback<Void> callback) {
        V2TIMManager.getMessageManager().revokeMessage(message.getV2TIMMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The message stays in the list; only its status and row change, as in
                // handleRevoke for revokes by others.
                message.setStatus(TUIMessageBean.MSG_STATUS_REVOKE);
                updateMessageInfo(message);
                TUIChatUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * Deletes messages for this user only, or for everyone in the chat.
     */
    public void deleteMessageInfos(List<TUIMessageBean> messages, boolean forEveryone, ExtendValueBean operator, boolean localOnly) {
        List<V2TIMMessage> v2TIMMessages = new ArrayList<>();
        for (TUIMessageBean message : messages) {
            v2TIMMessages.add(message.getV2TIMMessage());
        }
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                List<String> ids = new ArrayList<>();
                for (TUIMessageBean message : messages) {
                    ids.add(message.getId());
                }
                // Each deleted id is paired with this chat's group id, so removeMessages drops
                // every one that is loaded. On error the list is left unchanged.
                removeMessages(Collections.nCopies(ids.size(), chatInfo.getGroupId()), ids);
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        // localOnly removes the copies on this device only, and forEveryone and operator are not
        // passed.
        if (localOnly) {
            V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(v2TIMMessages, callback);
        } else {
            V2TIMManager.getMessageManager().deleteMessages(v2TIMMessages, forEveryone, operator, true, callback);
        }
    }

    /**
     * Others deleted these messages: drop them from the list.
     */
    public void deleteCloudMessage(List<String> messageIds, boolean allUsers, String fromId) {
        if (chatInfo != null) {
            // allUsers and fromId are not used. Every id is treated as belonging to this chat.
            removeMessages(Collections.nCopies(messageIds.size(), chatInfo.getGroupId()), messageIds);
        }
    }

    /**
     * The chat's history was cleared: empty the list.
     */
    public void clearLocalMessage() {
        loadedMessageInfoList.clear();
        // Clearing also stops paging, so loadMessage does not fetch the cleared history back.
        hasMoreOlder = false;
        refreshAdapter();
    }

    public void pinMessage(TUIMessageBean message, boolean pin) {
        // The pin mark changes only after the SDK confirms. On failure nothing changes.
        V2TIMManager.getMessageManager().pinMessages(message.getV2TIMMessage(), pin, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                updateMessagePinChanged(message.getId(), pin);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private String mergeMessageTitle = "";

    /** The title a merged forward of this chat's messages carries ("chat history of …"). */
    public String getMergeMessageTitle() {
        return mergeMessageTitle;
    }

    public void setMergeMessageTitle(String mergeMessageTitle) {
        // Null is stored as an empty string, so getMergeMessageTitle never returns null.
        this.mergeMessageTitle = mergeMessageTitle == null ? "" : mergeMessageTitle;
    }

    public void collectMessage(TUIMessageBean message, boolean collect) {
        // Both outcomes are ignored; collecting changes no loaded state.
        V2TIMManager.getMessageManager().collectMessage(message.getV2TIMMessage(), collect, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Reads the chat's pinned messages, newest first, into pinnedMessageInfoList.
     */
    public void loadPinnedMessageList(String groupId, String myImUserId, IUIKitCallback<List<TUIMessageBean>> callback) {
        V2TIMManager.getMessageManager().getPinMessageList(groupId, myImUserId, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Replaces the whole pinned list with the SDK's result in the SDK's order, then
                // refreshes so that the rows' pin marks match.
                pinnedMessageInfoList.clear();
                pinnedMessageInfoList.addAll(ChatMessageParser.parseMessageList(messages));
                refreshAdapter();
                TUIChatUtils.callbackOnSuccess(callback, pinnedMessageInfoList);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * A message was pinned or unpinned: its row shows the mark.
     */
    public void updateMessagePinChanged(String messageId, boolean pinned) {
        // Only loaded messages are handled. Pinning a message outside the loaded list changes
        // neither list here.
        TUIMessageBean bean = findLoaded(messageId);
        if (bean == null) {
            return;
        }
        boolean listed = false;
        for (TUIMessageBean pinnedBean : pinnedMessageInfoList) {
            if (TextUtils.equals(pinnedBean.getId(), messageId)) {
                listed = true;
                break;
            }
        }
        // Example: pinning an id already listed leaves the list as it is, pinning a new one puts
        // it at index 0, and unpinning removes every entry with that id.
        if (pinned && !listed) {
            pinnedMessageInfoList.add(0, bean);
        } else if (!pinned) {
            pinnedMessageInfoList.removeIf(pinnedBean -> TextUtils.equals(pinnedBean.getId(), messageId));
        }
        updateMessageInfo(bean);
    }

    /**
     * Matches by id rather than by reference, so a pinned bean parsed apart from the loaded one
     * still counts.
     */
    public boolean isPinned(TUIMessageBean message) {
        for (TUIMessageBean pinnedBean : pinnedMessageInfoList) {
            if (TextUtils.equals(pinnedBean.getId(), message.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells the server this user has read the chat up to the message.
     */
    public void groupReadReport(String groupId, String myImUserId, String messageId, boolean isRead) {
        // An empty group or message id sends nothing. The SDK call is given no callback, so its
        // outcome is not observed.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(messageId)) {
            return;
        }
        V2TIMManager.getMessageManager().markGroupMessageAsRead(groupId, myImUserId, messageId, isRead, null);
    }

    /**
     * The messages this user sent in the chat, for the history search.
     */
    public void getChatHistory(String groupId, String myImUserId, String fromId, IUIKitCallback<List<TUIMessageBean>> callback) {
        V2TIMManager.getMessageManager().getChatHistory(myImUserId, fromId, groupId, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                TUIChatUtils.callbackOnSuccess(callback, ChatMessageParser.parseMessageList(messages));
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * Calls the other person of a one-to-one chat (the group's invite screen for a group).
     */
    public void callVoice(Context context, int callType, NavController navController) {
        if (chatInfo == null || context == null) {
            return;
        }
        GroupVoiceCallManger manager = GroupVoiceCallManger.Companion.getInstance();
        // While any call is active, no new call starts. The call screen reopens only if the active
        // call's channel is this chat's group; otherwise the tap does nothing.
        if (manager.getCallPhoneStatus() != CallStatusType.NOTHING.getType()) {
            if (TextUtils.equals(chatInfo.getGroupId(), manager.getChannel())) {
                Intent intent = new Intent(context, GroupVoiceCallActivity.class);
                intent.putExtra("myTenantId", chatInfo.getMyTenantId());
                intent.putExtra("type", manager.getCallPhoneStatus());
                context.startActivity(intent);
            }
            return;
        }
        // Any non-zero group type is handled as a group and opens the invite screen.
        if (chatInfo.getGroupType() != 0) {
            Intent intent = new Intent(context, GroupVoiceCallInviteActivity.class);
            intent.putExtra("groupId", chatInfo.getGroupId());
            intent.putExtra("myTenantId", chatInfo.getMyTenantId());
            intent.putExtra("callType", callType);
            context.startActivity(intent);
            return;
        }
        // A one-to-one call needs the other person's contact, looked up by lead id and tenant.
        // Without it nothing happens.
        ContactUserBean info = AppKt.getAppViewModel().getContactUserInfo(chatInfo.getLeadId(), chatInfo.getMyTenantId());
        if (info == null) {
            return;
        }
        // The callee is added to the manager's invited list, with a default status built from the
        // contact, before the call is placed.
        manager.getInvitedUserList().add(VoiceCallUserStatusBean.Companion.getDefault(info, false, chatInfo.getGroupId()));
        ExtendValueBeans param = new ExtendValueBeans();
        param.setAvatar(info.getAvatar());
        param.setNickName(info.getNickName());
        param.setImUserId(info.getImUserId());
        param.setIsOpenMic("0");
        param.setIsOpenVideo("0");
        param.setSteadyWorkUserId(info.getSteadyWorkUserId());
        param.setTenantId(String.valueOf(info.getTenantId()));
        param.setGroupid(info.getImGroupId());
        param.setInviteuserid(chatInfo.getMyImUserId());
        // callType 2 selects a video call and any other value a voice call. The choice sets both
        // the business id and the channel type.
        boolean video = callType == 2;
        CallManager.setMBusinessID(video ? "message_videocall" : "steady_message_voicecall");
        CallManager.setMChannelType(video ? UserCallStatusBean.ChannelType.SINGLE_VIDEO.type : UserCallStatusBean.ChannelType.SINGLE_VOICE.type);
        var me = AppKt.getAppViewModel().getMyUserInfo(chatInfo.getMyImUserId());
        List<VoiceCallReceiverInfo> list = new ArrayList<>();
        list.add(new VoiceCallReceiverInfo(chatInfo.getLeadId(), info.getNickName(), param));
        // On success the call screen opens in the outgoing state; the error callback does nothing.
        // If the user's own profile is missing, the caller name is empty.
        manager.callPhone(me != null ? me.getNickName() : "", chatInfo.getMyTenantId(), chatInfo.getGroupId(), list, () -> {
            Intent intent = new Intent(context, GroupVoiceCallActivity.class);
            intent.putExtra("groupId", chatInfo.getGroupId());
            intent.putExtra("type", CallStatusType.CALL_OUT.getType());
            intent.putExtra("myTenantId", chatInfo.getMyTenantId());
            context.startActivity(intent);
            return kotlin.Unit.INSTANCE;
        }, (code, desc) -> kotlin.Unit.INSTANCE);
    }

    /**
     * Approval chats re-read whether their approvals were handled.
     */
    public void queryApproveStatus() {
        refreshAdapter();
    }

    /**
     * The chat is closing: it stops following the SDK's events.
     */
    public void onExitChat(String groupId) {
        // groupId is not used. Closing only unregisters the listener and leaves the lists and the
        // adapter as they are.
        removeGroupChatEventListener();
    }

    /** Stops following the SDK's chat events (the chat screen is going away). */
    public void removeGroupChatEventListener() {
        TUIChatService.getInstance().removeGroupChatEventListener(chatEventListener);
    }

    /** Told when the other side of the chat has left the enterprise (sending to them failed so). */
    public interface IView {
        void onUserLeftCompany(String imUserId);
    }

    private IView iView;

    public void setIView(IView iView) {
        this.iView = iView;
    }

    /** Sending failed because the receiver no longer belongs to the enterprise. */
    protected void notifyUserLeftCompany(String imUserId) {
        // Dropped when no view is attached.
        if (iView != null) {
            iView.onUserLeftCompany(imUserId);
        }
    }

    public void addMessage(TUIMessageBean message) {
        // Skips null and any message whose non-empty id is already loaded. A message with an empty
        // id is always appended, because findLoaded never matches one.
        if (message == null || findLoaded(message.getId()) != null && !TextUtils.isEmpty(message.getId())) {
            return;
        }
        // Appending keeps the list oldest first for live messages. The adapter then gets the list
        // and scrolls to the newest row.
        loadedMessageInfoList.add(message);
        refreshAdapter();
        if (messageListAdapter != null) {
            messageListAdapter.scrollToEnd();
        }
    }

    public void updateMessageInfo(TUIMessageBean message) {
        if (messageListAdapter != null) {
            // Redraws a single message's row; unlike refreshAdapter, it does not hand over the
            // list.
            messageListAdapter.onMessageChanged(message);
        }
    }

    protected TUIMessageBean findLoaded(String messageId) {
        // Linear search by id. A null or empty id never matches.
        if (TextUtils.isEmpty(messageId)) {
            return null;
        }
        for (TUIMessageBean bean : loadedMessageInfoList) {
            if (TextUtils.equals(bean.getId(), messageId)) {
                return bean;
            }
        }
        return null;
    }

    private void replaceLoaded(TUIMessageBean message) {
        for (int i = 0; i < loadedMessageInfoList.size(); i++) {
            if (TextUtils.equals(loadedMessageInfoList.get(i).getId(), message.getId())) {
                // Replaces in place, so the message keeps its position. Only the first bean with a
                // matching id is replaced.
                loadedMessageInfoList.set(i, message);
                refreshAdapter();
                return;
            }
        }
    }

    private void removeMessages(List<String> groupIds, List<String> msgIds) {
        boolean changed = false;
        Iterator<TUIMessageBean> iterator = loadedMessageInfoList.iterator();
        while (iterator.hasNext()) {
            TUIMessageBean bean = iterator.next();
            // indexOf returns the first position, so with duplicate ids the group at that position
            // decides. Example: with msgIds [a, b] and groupIds [g1, g2], a loaded b is removed
            // only if g2 is the open chat.
            int index = msgIds.indexOf(bean.getId());
            if (index >= 0 && isThisChat(groupIds.get(index))) {
                iterator.remove();
                changed = true;
            }
        }
        // The adapter is refreshed only when something was removed.
        if (changed) {
            refreshAdapter();
        }
    }

    protected void refreshAdapter() {
        // Does nothing until an adapter is set; setMessageListAdapter catches up then.
        if (messageListAdapter != null) {
            messageListAdapter.setDataSource(loadedMessageInfoList);
        }
    }
}
