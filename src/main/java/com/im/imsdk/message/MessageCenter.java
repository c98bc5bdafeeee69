package com.im.imsdk.message;
import android.text.TextUtils;
import android.util.Log;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.bean.req.VoiceCallReceiverInfo;
import com.im.imsdk.bean.resp.UserCallStatusBean;
import com.im.imsdk.common.Constants;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.greendao.PinnedMessageDbController;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.socket.IMWebSocketClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageCenter implements ConnectListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Carries the group id and own im user id along with a delivered page.
     */
    public static class GetHistoryToServiceUpdateLastMessageKey {
        public String groupId;
        public String myImUserId;

        public GetHistoryToServiceUpdateLastMessageKey(String groupId, String myImUserId) {
            this.groupId = groupId;
            this.myImUserId = myImUserId;
        }
    }

    /**
     * Guards compound read-and-replace steps on the cached offline lists.
     */
    final Object mLockObject = new Object();
    public static final long TimeStamp2022 = 1640966400000L;
    private static String localMessageIdUUID;
    /**
     * Group ids with an offline or history fetch in progress. Shared by all instances, and checked
     * before starting a new fetch.
     */
    public static final List<String> gettingOfflineAndHistoryGroupIds = new CopyOnWriteArrayList<>();
    private static final Vector<String> mMessageCancelSendList = new Vector<>();
    public static final ConcurrentHashMap<String, Integer> approveOverMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, List<ApproveNodeMapValueBean>> approveNodeMap = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, PinnedMessageBean> pinnedMessageBeanMap = new ConcurrentHashMap<>();

    IMWebSocketClient.OnGetOfflineGroupListChangeListener mOnGetOfflineGroupListChangeListener;

    final Map<String, String> mGroupIdImUserIdMap = new HashMap<>();

    private final List<Message> sendFileList = new CopyOnWriteArrayList<>();
    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();
    private final List<IMCallback> iMCallbackList = new CopyOnWriteArrayList<>();
    public boolean isFileUploading = false;
    private final List<SyncMessageBean> mSyncMessageBeanSendList = new CopyOnWriteArrayList<>();
    private final Set<String> messageSendQueue = new HashSet<>();


    final List<MessageBean> hisList = new ArrayList<>();

    final List<MessageBean> offList = new ArrayList<>();


    final List<MessageBean> historyList = new ArrayList<>();


    /**
     * Offline messages cached per group id. They are cleared after a page is delivered from the
     * database.
     */
    private final Map<String, List<MessageBean>> offlineMessageBeanListMap = new ConcurrentHashMap<>();

    final CopyOnWriteArrayList<MessageListener> mMessageProxyListenerList = new CopyOnWriteArrayList<>();

    /**
     * Merges two pages with list2's entries placed ahead of list's, then drops repeats by
     * MessageBean equality, keeping the first occurrence. So on a duplicate, list2's copy wins and
     * the order is otherwise kept. For example, list=[A,B] and list2=[B,C] give [B,C,A].
     */
    final List<MessageBean> duplicateRemoval(List<MessageBean> list, List<MessageBean> list2) {
        List<MessageBean> listAll = new ArrayList<>(list2);
        List<MessageBean> listHis = new ArrayList<>(list);
        if (listHis.isEmpty()) {
            listHis.addAll(listAll);
        } else {
            listHis.addAll(0, listAll);
        }
        LinkedHashSet<MessageBean> messageBeens = new LinkedHashSet<>(listHis);
        ArrayList<MessageBean> messageBeanArrayList = new ArrayList<>(messageBeens);
        return messageBeanArrayList;
    }

    /**
     * With no message key, this loads the first page and may hand off to the server. With a key,
     * it pages locally from that message.
     */
    private void getHistoryToDB(String str, String str2, MessageListGetOption messageListGetOption, IMCallback<List<Message>> iMCallback) {
        MessageKey messageKey = messageListGetOption.getMessageKey();
        if (messageKey == null) {
            IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener = this.mOnGetOfflineGroupListChangeListener;
            if (onGetOfflineGroupListChangeListener != null) {
                onGetOfflineGroupListChangeListener.onChanged(str, str2, false);
            }
            List<MessageBean> messageBeans = new ArrayList<>();
            long j2 = 0;
            // The read-position lookup is used only when there is no filter, the socket is
            // available, no unread fetch is running, and this group has no fetch in progress.
            // Otherwise a plain local page is used.
            if (!messageListGetOption.isHasFilter() && IMWebSocketClient.isAvailable && !ConversationManager.getInstance().isUnreadGetting && !gettingOfflineAndHistoryGroupIds.contains(str)) {
                Conversation conversation = ConversationManager.getInstance().getConversation(str, TenantImUserIdMapping.getTenantIdByImUserId(str2));
                // With no conversation, the callback gets an empty list marked complete and the
                // listener is told loading has ended.
                if (conversation == null) {
                    iMCallback.success(new ArrayList(), true);
                    IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener2 = this.mOnGetOfflineGroupListChangeListener;
                    if (onGetOfflineGroupListChangeListener2 != null) {
                        onGetOfflineGroupListChangeListener2.onChanged(str, str2, true);
                        return;
                    }
                    return;
                }
                MessageBean localMessageBeanById = GroupMessageDbController.getInstance().searchMessageById(str, str2, conversation.getCurrentReadMaxMessageId());
                if (localMessageBeanById != null) {
                    // Builds one page around the last-read message. It holds the anchor itself
                    // plus up to OFFLINE_FETCH_SIZE-1 messages in the requested direction, so the
                    // total stays at OFFLINE_FETCH_SIZE.
                    List<MessageBean> localMessageBeanBefore = GroupMessageDbController.getInstance().searchPaging(str, str2, localMessageBeanById.getMessageId().toString(), localMessageBeanById.getTimeStamp(), Constants.OFFLINE_FETCH_SIZE - 1, messageListGetOption.isToOlderMessage());
                    messageBeans.addAll(GroupMessageDbController.getInstance().searchPaging(str, str2, localMessageBeanById.getMessageId().toString(), localMessageBeanById.getTimeStamp(), 0, false));
                    messageBeans.add(localMessageBeanById);
                    messageBeans.addAll(localMessageBeanBefore);
                    messageBeans.sort((messageBean1, messageBean2) -> {
                        // 仅一方 messageStatus 为 1 时，按 messageStatus 升序排序
                        boolean one = messageBean1.getMessageStatus() == 1;
                        boolean two = messageBean2.getMessageStatus() == 1;
                        if (one ^ two) {
                            return Integer.compare(messageBean1.getMessageStatus(), messageBean2.getMessageStatus());
                        }
                        // 然后按timeStamp倒序排序
                        return Long.compare(messageBean2.getTimeStamp(), messageBean1.getTimeStamp());
                    });
                } else {
                    messageBeans = GroupMessageDbController.getInstance().searchPaging(str, str2, "", 0L, Constants.OFFLINE_FETCH_SIZE, messageListGetOption.isToOlderMessage());
                    Log.e("TAG", "getHistoryToDB: list:" + messageBeans.size());
                }
                // Takes the id of the first non-local message in list order. If every message is
                // local, j2 stays 0.
                Iterator<MessageBean> it3 = messageBeans.iterator();
                while (true) {
                    if (it3.hasNext()) {
                        MessageBean next = it3.next();
                        if (next.isLocalMessage()) {
                            continue;
                        } else {
                            j2 = next.getMessageId();
                        }
                    }
                    break;
                }
                // Only a page holding at least one server message can be served from the database
                // alone.
                if (j2 > 0) {
                    boolean checkMessageListIsFull = checkMessageListIsFull(messageBeans);
                    IMLog.d(TAG, "getHistoryToDB:isFull:" + checkMessageListIsFull);
                    // The local page is delivered directly and the server fetch is skipped only
                    // when no unread fetch is running, the page is full, and it holds at least
                    // OFFLINE_FETCH_SIZE entries.
                    if (!ConversationManager.getInstance().isUnreadGetting && checkMessageListIsFull && messageBeans.size() >= Constants.OFFLINE_FETCH_SIZE) {
                        if (!BaseManager.getInstance().getOfflineMessageListenerList().isEmpty() && conversation.getCurrentReadMaxMessageId() < j2) {
                            MessageBean messageBean = null;
                            // Scans from the tail for a message that is not local, is shown for
                            // this group type, is not the user's own, and is newer than the read
                            // position.
                            for (int size = messageBeans.size() - 1; size >= 0; size--) {
                                MessageBean messageBean2 = messageBeans.get(size);
                                if (!messageBean2.isLocalMessage() && !messageBean2.isNoShowMsg(conversation.getGroupType()) && !messageBean2.isSelf() && messageBean2.getMessageId() > conversation.getCurrentReadMaxMessageId()) {
                                    messageBean = messageBean2;
                                    break;
                                }
                            }
                            if (messageBean != null) {
                                Message TMessage = MessageMapping.getTMessage(messageBean);
                                for (OfflineMessageListener offlineMessageListener : BaseManager.getInstance().getOfflineMessageListenerList()) {
                                    offlineMessageListener.onFirstOfflineMessage(TMessage);
                                }
                            }
                            for (OfflineMessageListener offlineMessageListener2 : BaseManager.getInstance().getOfflineMessageListenerList()) {
                                offlineMessageListener2.onOfflineMessageCount(conversation.getUnreadMessageCount());
                            }
                        }
                        sMessageToTMessage(messageBeans, iMCallback, true, new GetHistoryToServiceUpdateLastMessageKey(str, str2));
                        IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener3 = this.mOnGetOfflineGroupListChangeListener;
                        if (onGetOfflineGroupListChangeListener3 != null) {
                            onGetOfflineGroupListChangeListener3.onChanged(str, str2, true);
                        }
                        // Drops the cached offline messages for the group so the next load starts
                        // without them.
                        offlineMessageBeanListMap.remove(str);
                        return;
                    }
                }
            } else {
                messageBeans = GroupMessageDbController.getInstance().searchPaging(str, str2, "", 0L, Constants.OFFLINE_FETCH_SIZE, messageListGetOption.isToOlderMessage());
            }
            // Delivers the local page first, then asks the server for offline messages after the
            // newest non-local id found below.
            sMessageToTMessage(messageBeans, iMCallback, true, false, null);
            offlineMessageBeanListMap.remove(str);
            if (!messageBeans.isEmpty()) {
                // j2 is reset to 0 when the page holds only local messages.
                Iterator<MessageBean> it4 = messageBeans.iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        j2 = 0;
                        break;
                    }
                    MessageBean next2 = it4.next();
                    // 如果消息不是本地消息，则获取 messageId 的值
                    if (!next2.isLocalMessage()) {
                        j2 = next2.getMessageId();
                        break;
                    }
                }
            }
            getOfflineToService(str, str2, messageListGetOption.isToOlderMessage(), messageListGetOption.isHasFilter(), j2, messageBeans, iMCallback);
            return;
        }
        // With a key, pages from that message in the requested direction.
        List<MessageBean> localPaging = GroupMessageDbController.getInstance().searchPaging(str, str2, messageKey.getMessageID(), messageKey.getTimeStamp(), Constants.OFFLINE_FETCH_SIZE, messageListGetOption.isToOlderMessage());
        handlerLoadDBMessage(localPaging, str, str2, messageListGetOption, iMCallback);
    }

    /**
     * Fetches offline messages after latestMessageId j2 for a group. The path is prefixed with
     * str2 in place of "$1".
     */
    final void getOfflineToService(String str, String str2, long j2, boolean z) {
        IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener = this.mOnGetOfflineGroupListChangeListener;
        if (onGetOfflineGroupListChangeListener != null) {
            onGetOfflineGroupListChangeListener.onChanged(str, str2, false);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("groupId", str);
        hashMap.put("hasFilter", Boolean.valueOf(z));
        hashMap.put("latestMessageId", Long.valueOf(j2));
        hashMap.put("fetchSize", Integer.valueOf(Constants.OFFLINE_FETCH_SIZE));
        HttpClientUtils.get("$1/groupchatmessage/offlinemsg".replace("$1", str2), hashMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int i2, String str3) {
                Log.d(TAG, "getOfflineToService--onError：" + i2 + ", " + str3);
                // An IM_EXCEPTION error leaves the group in gettingOfflineAndHistoryGroupIds and
                // does not mark the offline messages as ended. Later calls for that group then
                // return early.
                if (IMCallback.IM_EXCEPTION.intValue() != i2) {
                    MessageCenter.gettingOfflineAndHistoryGroupIds.remove(str);
                    Conversation conversation = ConversationManager.getInstance().getConversation(str, TenantImUserIdMapping.getTenantIdByImUserId(str2));
                    if (conversation != null) {
                        conversation.setOfflineMessageEnd(true);
                    }
                    for (OfflineMessageListener offlineMessageListener : BaseManager.getInstance().getOfflineMessageListenerList()) {
                        offlineMessageListener.onAllOfflineMessageEnd(conversation);
                    }
                    for (MessageListener messageListener : BaseManager.getInstance().getMessageListenerList()) {
                        messageListener.onOfflineAndHistoryMessageGotAfterUnread(ConversationManager.getInstance().getConversationList());
                    }
                }
                IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener2 = MessageCenter.this.mOnGetOfflineGroupListChangeListener;
                if (onGetOfflineGroupListChangeListener2 != null) {
                    onGetOfflineGroupListChangeListener2.onChanged(str, str2, true);
                }
                // Both callbacks decrement the unread counter exactly once, whatever the outcome.
                ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            }

            @Override
            public void onSuccess(String str3) {
                List<MessageBean> jsonToBeanList = GsonUtil.jsonToBeanList(str3, MessageBean.class);
                List<MessageBean> localPaging = GroupMessageDbController.getInstance().searchPaging(str, str2, "", 0L, Constants.OFFLINE_FETCH_SIZE, true);
                CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
                // The local page is copied in reverse order, and only when the response body and
                // the local page are both non-empty.
                if (!TextUtils.isEmpty(str3) && !localPaging.isEmpty()) {
                    for (int i2 = 0; i2 < localPaging.size(); i2++) {
                        copyOnWriteArrayList.add(0, localPaging.get(i2));
                    }
                }
                // Merges server messages into the reversed local page. A message already present
                // updates the local copy's status and approve status in place. Any other message
                // is appended.
                if (!jsonToBeanList.isEmpty() && !localPaging.isEmpty()) {
                    for (int i3 = 0; i3 < jsonToBeanList.size(); i3++) {
                        MessageBean messageBean = jsonToBeanList.get(i3);
                        if (copyOnWriteArrayList.isEmpty()) {
                            copyOnWriteArrayList.add(messageBean);
                        } else if (copyOnWriteArrayList.contains(messageBean)) {
                            MessageBean messageBean2 = (MessageBean) copyOnWriteArrayList.get(copyOnWriteArrayList.indexOf(messageBean));
                            messageBean2.setMessageStatus(messageBean.getMessageStatus());
                            messageBean2.setApproveStatus(messageBean.getApproveStatus());
                        } else {
                            copyOnWriteArrayList.add(messageBean);
                        }
                    }
                } else if (jsonToBeanList.isEmpty()) {
                    copyOnWriteArrayList.addAll(localPaging);
                } else {
                    copyOnWriteArrayList.addAll(jsonToBeanList);
                }
                Conversation conversation = ConversationManager.getInstance().getConversation(str, TenantImUserIdMapping.getTenantIdByImUserId(str2));
                if (conversation != null) {
                    // Fewer than OFFLINE_FETCH_SIZE+1 results means the server has nothing more
                    // for this group. A full response skips this whole block, so only the unread
                    // counter is decremented and the group stays in
                    // gettingOfflineAndHistoryGroupIds.
                    if (jsonToBeanList.size() < Constants.OFFLINE_FETCH_SIZE + 1) {
                        conversation.setOfflineMessageEnd(true);
                        for (OfflineMessageListener offlineMessageListener : BaseManager.getInstance().getOfflineMessageListenerList()) {
                            offlineMessageListener.onOfflineMessageCount(conversation.getUnreadMessageCount());
                        }
                        try {
                            // Sorts ascending by messageId. If the sort throws, for example on a
                            // null id, the exception is swallowed and the server order stays as it
                            // was.
                            Collections.sort(jsonToBeanList, new Comparator<MessageBean>() {
                                @Override
                                public int compare(MessageBean messageBean2, MessageBean t1) {
                                    return messageBean2.getMessageId().compareTo(t1.getMessageId());
                                }
                            });
                        } catch (Exception e2) {

                        }
                        // After the ascending sort, the last element has the highest id. It is
                        // taken out of the list and reported as the first offline message, and the
                        // rest goes to onOfflineMessageEnd. Its id later bounds the history fetch.
                        final MessageBean messageBean = jsonToBeanList.isEmpty() ? null : jsonToBeanList.get(jsonToBeanList.size() - 1);
                        if (messageBean != null) {
                            jsonToBeanList.remove(jsonToBeanList.size() - 1);
                            Message TMessage = MessageMapping.getTMessage(messageBean);
                            for (OfflineMessageListener offlineMessageListener2 : BaseManager.getInstance().getOfflineMessageListenerList()) {
                                offlineMessageListener2.onFirstOfflineMessage(TMessage);
                            }
                            for (OfflineMessageListener offlineMessageListener2 : BaseManager.getInstance().getOfflineMessageListenerList()) {
                                offlineMessageListener2.onOfflineMessageEnd(copyOnWriteArrayList, jsonToBeanList, conversation, new IMCallback() {
                                    @Override
                                    public void success(Object data, Boolean isComplete) {
                                        IMLog.d(TAG, "onOfflineMessageEnd.success");
                                        sMessageToTMessage(jsonToBeanList, new IMCallback<List<Message>>() {
                                            @Override
                                            public void success(List<Message> data, Boolean isComplete) {
                                                // History fetched after the listener accepts starts
                                                // at the removed message's id, and no local scan is
                                                // done because j2 is 0.
                                                MessageCenter.this.getOfflineAndHistoryMessageAfterUnread(ConversationManager.getInstance().getConversation(str, TenantImUserIdMapping.getTenantIdByImUserId(str2)), 0L, messageBean.getMessageId(), 0L);

                                            }

                                            @Override
                                            public void fail(int code, String errorMessage) {

                                            }
                                        }, true, true, new GetHistoryToServiceUpdateLastMessageKey(str, str2));
                                    }

                                    @Override
                                    public void fail(int code, String errorMessage) {
                                        Log.d(TAG, "onOfflineMessageEnd: fail:" + errorMessage);
                                    }
                                });
                            }
                        } else {
                            // No server messages, so the group is no longer fetching and listeners
                            // get the conversation list.
                            MessageCenter.gettingOfflineAndHistoryGroupIds.remove(str);
                            for (MessageListener messageListener : BaseManager.getInstance().getMessageListenerList()) {
                                messageListener.onOfflineAndHistoryMessageGotAfterUnread(ConversationManager.getInstance().getConversationList());
                            }
                        }
                    }
                }
                // Reached on every success path, including when conversation is null.
                ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            }
        });
    }

    /**
     * Posts a voice invitation for the group. iMCallback may be null, and on success it gets null.
     */
    private void nativeInviteVoice(String str, String str2, String str3, String str4, int i2, List<VoiceCallReceiverInfo> list, IMCallback iMCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", str);
        hashMap.put("sendNickName", str3);
        hashMap.put("receiverInfo", list);
        hashMap.put("channelName", str4);
        hashMap.put("channelType", Integer.valueOf(i2));
        HttpClientUtils.post("$1/groupchatmessage/invitationgroupvoice".replace("$1", str2), hashMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int i3, String str5) {
                if (iMCallback != null) {
                    iMCallback.fail(i3, str5);
                }
            }

            @Override
            public void onSuccess(String str5) {
                if (iMCallback != null) {
                    iMCallback.success(null);
                }
            }
        });
    }

    /**
     * The key is groupId + "_" + messageId, the same format addPinnedMessageBean uses. Both the
     * cache and the database entry are removed.
     */
    public static void removePinnedMessageBean(String str, long j2) {
        pinnedMessageBeanMap.remove(str + "_" + j2);
        PinnedMessageDbController.getInstance().delete(str, j2);
    }

    /**
     * Same as the five-argument form with bool2 fixed to true.
     */
    final void sMessageToTMessage(final List<MessageBean> list, final IMCallback<List<Message>> iMCallback, Boolean bool, GetHistoryToServiceUpdateLastMessageKey getHistoryToServiceUpdateLastMessageKey) {
        sMessageToTMessage(list, iMCallback, bool, true, getHistoryToServiceUpdateLastMessageKey);
    }


    public void getOfflineAndHistoryMessageAfterUnread(Conversation conversation, long j2, long j3, long j4) {
        // Group type 8 is skipped before the counter is touched. This also means the flag passed
        // at the end is always false.
        if (conversation.getGroupType() == 8) {
            return;
        }
        // Each increment is paired with one decrement: here on early return, or later when the
        // fetch finishes.
        ConversationManager.getInstance().getUnreadCounterIncrementAndGet();
        String groupID = conversation.getGroupID();
        String imUserIdByTenantId = TenantImUserIdMapping.getImUserIdByTenantId(conversation.getTenantId());
        if (gettingOfflineAndHistoryGroupIds.contains(conversation.getGroupID())) {
            ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            return;
        }
        long j5 = 0;
        // Only when j2 > 0 is the newest local page scanned. If that page is full, the first id
        // below TimeStamp2022 is used as the start, and j5 stays 0 otherwise.
        if (j2 > 0) {
            List<MessageBean> localPaging = GroupMessageDbController.getInstance().searchPaging(groupID, imUserIdByTenantId, "", 0L, Constants.OFFLINE_FETCH_SIZE, true);
            if (checkMessageListIsFull(localPaging)) {
                for (int i2 = 0; i2 < localPaging.size(); i2++) {
                    if (localPaging.get(i2).getMessageId() < TimeStamp2022) {
                        j5 = localPaging.get(i2).getMessageId();
                        break;
                    }
                }
            }
        }
        getOfflineAndHistoryMessageAfterUnread(groupID, imUserIdByTenantId, j5, j3, j4, conversation.getGroupType() == 8);
    }

    public void inviteVoice(String str, String str2, String str3, String str4, int i2, List<VoiceCallReceiverInfo> list, IMCallback iMCallback) {
        nativeInviteVoice(str, str2, str3, str4, i2, list, iMCallback);
    }

    /**
     * Type-6 messages with localCustomNumber 0 are singled out when their system payload has
     * noticeType 2, lists message ids, and names the receiver. If any match, conversion goes
     * through the invite-join lookup with that map. Otherwise it goes straight to the final
     * conversion.
     */
    private void sMessageToTMessage(final List<MessageBean> list, final IMCallback<List<Message>> iMCallback, Boolean bool, Boolean bool2, GetHistoryToServiceUpdateLastMessageKey getHistoryToServiceUpdateLastMessageKey) {
        HashMap hashMap = new HashMap();
        for (MessageBean messageBean : list) {
            if (messageBean.getMessageType() == 6 && messageBean.getLocalCustomNumber() == 0) {
                SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
                if (systemMessageBean != null && systemMessageBean.noticeType == 2 && systemMessageBean.getMessageIds().length > 0 && systemMessageBean.isUserInfoContains(messageBean.getReceiver())) {
                    hashMap.put(messageBean, systemMessageBean.getMessageIds());
                }
            }
        }
        if (hashMap.isEmpty()) {
            sMessageToTMessageFinal(list, iMCallback, bool, bool2, getHistoryToServiceUpdateLastMessageKey);
        } else {
            getInviteJoinGroupWithMessageList(list, iMCallback, bool, bool2, hashMap, getHistoryToServiceUpdateLastMessageKey);
        }
    }

    public void inviteVoice(String str, String str2, String str3, UserCallStatusBean.ChannelType channelType, List<VoiceCallReceiverInfo> list, IMCallback iMCallback) {
        nativeInviteVoice(str, str2, str3, channelType, list, iMCallback);
    }

    /**
     * Removes every cached entry whose key contains str anywhere, not only those starting with it.
     * It then deletes from the database by str.
     */
    public static void removePinnedMessageBean(String str) {
        ConcurrentHashMap<String, PinnedMessageBean> concurrentHashMap = pinnedMessageBeanMap;
        concurrentHashMap.entrySet().removeIf(entry -> entry.getKey().contains(str));
        PinnedMessageDbController.getInstance().delete(str);
    }


    /**
     * Drops repeats by MessageBean equality, keeping the first occurrence and the order.
     */
    private List<MessageBean> duplicateRemoval(List<MessageBean> list) {
        LinkedHashSet<MessageBean> messageBeans = new LinkedHashSet<>(list);
        ArrayList<MessageBean> messageBeanArrayList = new ArrayList<>(messageBeans);
        return messageBeanArrayList;
    }

    private void nativeInviteVoice(String str, String str2, String str3, UserCallStatusBean.ChannelType channelType, List<VoiceCallReceiverInfo> list, IMCallback iMCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", str);
        hashMap.put("sendNickName", str3);
        hashMap.put("receiverInfo", list);
        hashMap.put("channelType", channelType.type);
        HttpClientUtils.post("$1/groupchatmessage/invitationgroupvoice".replace("$1", str2), hashMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int i2, String str4) {
                if (iMCallback != null) {
                    iMCallback.fail(i2, str4);
                }
            }

            @Override
            public void onSuccess(String str4) {
                if (iMCallback != null) {
                    iMCallback.success(null);
                }
            }
        });
    }

    final void getOfflineToService(String str, final String str2, final boolean z, final boolean z2, final long j2, final List<MessageBean> list, final IMCallback<List<Message>> iMCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("groupId", str);
        if (getOfflineMessageBeanListFromMap(str).isEmpty()) {
            hashMap.put("latestMessageId", 0);
        } else {
            // Requests messages after the last cached one. For example, a last cached id of 500
            // sends 501. An empty cache sends 0.
            hashMap.put("latestMessageId", Long.valueOf(getOfflineMessageBeanListFromMap(str).get(getOfflineMessageBeanListFromMap(str).size() - 1).getMessageId() + 1));
        }
        hashMap.put("hasFilter", Boolean.valueOf(z2));
        hashMap.put("fetchSize", Integer.valueOf(Constants.OFFLINE_FETCH_SIZE));
        HttpClientUtils.get("$1/groupchatmessage/offlinemsg".replace("$1", str2), hashMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int i2, String str4) {
                // On error this only logs, and iMCallback is not invoked.
                Log.d(TAG, "getOfflineToService--onError：" + i2 + ", " + str4);
            }

            @Override
            public void onSuccess(String str4) {
                List listJsonToBeanList = GsonUtil.jsonToBeanList(str4, MessageBean.class);
                // An empty or null response falls back to the local database.
                if (listJsonToBeanList == null || listJsonToBeanList.isEmpty()) {
                    MessageCenter.this.getHistoryToDB(str, str2, z, z2, list, iMCallback);
                    return;
                }
                // The cached list for the group is read and replaced under mLockObject, so the
                // check and the replacement happen as one step.
                synchronized (mLockObject) {
                    List listDuplicateRemoval = duplicateRemoval(listJsonToBeanList, getOfflineMessageBeanListFromMap(str));
                    boolean zCheckMessageListIsFull = checkMessageListIsFull(listDuplicateRemoval);
                    if (z) {
                        if (getOfflineMessageBeanListFromMap(str).isEmpty()) {
                            getOfflineMessageBeanListFromMap(str).clear();
                            getOfflineMessageBeanListFromMap(str).addAll(listDuplicateRemoval);
                            MessageCenter.this.getHistoryToService(str, str2, z2, getOfflineMessageBeanListFromMap(str), list, iMCallback, 1);
                        } else if (getOfflineMessageBeanListFromMap(str).get(0).getMessageId() <= ((MessageBean) listDuplicateRemoval.get(listDuplicateRemoval.size() - 1)).getMessageId() + 1) {
                            MessageCenter.this.getHistoryToDB(str, str2, z, z2, listDuplicateRemoval, iMCallback);
                        } else {
                            getOfflineMessageBeanListFromMap(str).clear();
                            getOfflineMessageBeanListFromMap(str).addAll(listDuplicateRemoval);
                            MessageCenter.this.getHistoryToService(str, str2, z2, getOfflineMessageBeanListFromMap(str), list, iMCallback, 1);
                        }
                    } else {
                        getOfflineMessageBeanListFromMap(str).clear();
                        getOfflineMessageBeanListFromMap(str).addAll(listDuplicateRemoval);
                        if (zCheckMessageListIsFull) {
                            List<MessageBean> listDuplicateRemoval2 = duplicateRemoval(list, listDuplicateRemoval);
                            IMLog.d(TAG, "getOfflineToService.success.sMessageToTMessage");
                            MessageCenter.this.sMessageToTMessage(listDuplicateRemoval2, iMCallback, true, new GetHistoryToServiceUpdateLastMessageKey(str, str2));
                        } else {
                            // With a server id known, an unread fetch anchored at j2 starts before
                            // the local page is loaded.
                            if (j2 > 0) {
                                MessageCenter messageCenter = MessageCenter.this;
                                long j3 = j2;
                                messageCenter.getOfflineAndHistoryMessageAfterUnread(ConversationManager.getInstance().getConversation(str, TenantImUserIdMapping.getTenantIdByImUserId(str2)), j3, j3, 0L);
                            }
                            MessageCenter.this.getHistoryToDB(str, str2, z, z2, listDuplicateRemoval, iMCallback);
                        }
                    }
                }
            }
        });
    }

    /**
     * Marks the group as fetching. A group already marked is skipped, and the unread counter its
     * caller raised is lowered again.
     */
    public void getOfflineAndHistoryMessageAfterUnread(String str, String str2, long j2, long j3, long j4, boolean z) {
        List<String> groupIds = MessageCenter.gettingOfflineAndHistoryGroupIds;
        if (groupIds.contains(str)) {
            ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            return;
        }
        groupIds.add(str);
        getOfflineMessageAfterUnread(str, str2, 0L, j2, j3, new ArrayList<>(), j4, z);
    }

    /**
     * Pages local history in direction z and merges it with the cached offline messages. It then
     * either fetches server history or delivers the merged page.
     */
    final void getHistoryToDB(String str, String str2, boolean z, boolean z2, List<MessageBean> list, IMCallback<List<Message>> iMCallback) {
        // page the local history starting from the oldest cached offline message
        List<MessageBean> localPaging = GroupMessageDbController.getInstance().searchPaging(str, str2,
                !getOfflineMessageBeanListFromMap(str).isEmpty() ? getOfflineMessageBeanListFromMap(str).get(0).getMessageId().toString() : "",
                !getOfflineMessageBeanListFromMap(str).isEmpty() ? getOfflineMessageBeanListFromMap(str).get(0).getTimeStamp().longValue() : 0L,
                Constants.OFFLINE_FETCH_SIZE, z);
        hisList.clear();
        // No local messages, so the server history is asked for with the existing cache.
        if (localPaging.isEmpty()) {
            Log.e("TAG", "onSuccess: getHistoryToDB: historyList.isEmpty()");
            getHistoryToService(str, str2, z2, getOfflineMessageBeanListFromMap(str), list, iMCallback, -1);
            return;
        }
        Log.e("TAG", "onSuccess: getHistoryToDB: historyList.isEmpty()  false");
        // searchPaging's order is reversed before merging with the cache.
        Collections.reverse(localPaging);
        synchronized (mLockObject) {
            // Cached entries come first, and the cached copy wins on duplicates.
            List<MessageBean> listDuplicateRemoval = duplicateRemoval(localPaging, getOfflineMessageBeanListFromMap(str));
            // With a filter, a gap between the cache and the local page is refetched from the
            // server. For example, a cached first id of 120 against a local last id of 100 is a
            // gap, because 120 > 101. An empty cache is handled the same way.
            if (z2 && (getOfflineMessageBeanListFromMap(str).isEmpty()
                    || getOfflineMessageBeanListFromMap(str).get(0).getMessageId() > localPaging.get(localPaging.size() - 1).getMessageId() + 1L)) {
                getOfflineMessageBeanListFromMap(str).clear();
                getOfflineMessageBeanListFromMap(str).addAll(listDuplicateRemoval);
                getHistoryToService(str, str2, z2, listDuplicateRemoval, list, iMCallback, 1);
            } else if (getOfflineMessageBeanListFromMap(str).isEmpty()) {
                if (checkMessageListIsFull(listDuplicateRemoval)) {
                    getOfflineMessageBeanListFromMap(str).clear();
                    getOfflineMessageBeanListFromMap(str).addAll(listDuplicateRemoval);
                    getHistoryToService(str, str2, z2, listDuplicateRemoval, list, iMCallback, 1);
                } else {
                    getHistoryToService(str, str2, z2, getOfflineMessageBeanListFromMap(str), list, iMCallback, -1);
                }
            } else if (!z2 && !checkMessageListIsFull(listDuplicateRemoval)) {
                getHistoryToService(str, str2, z2, getOfflineMessageBeanListFromMap(str), list, iMCallback, -1);
            } else {
                getOfflineMessageBeanListFromMap(str).clear();
                getOfflineMessageBeanListFromMap(str).addAll(listDuplicateRemoval);
                // A short merged page is topped up from the server.
                if (listDuplicateRemoval.size() < Constants.OFFLINE_FETCH_SIZE) {
                    getHistoryToService(str, str2, z2, listDuplicateRemoval, list, iMCallback, -1);
                } else {
                    // The merged page is delivered only for groups registered in
                    // mGroupIdImUserIdMap. For any other group this returns without calling
                    // iMCallback.
                    if (mGroupIdImUserIdMap.isEmpty() || !mGroupIdImUserIdMap.containsKey(str)) {
                        return;
                    }
                    sMessageToTMessage(duplicateRemoval(list, listDuplicateRemoval), iMCallback, true, new GetHistoryToServiceUpdateLastMessageKey(str, str2));
                }
            }
        }
    }

    /**
     * The bean is cached and stored first, so it is kept even if the message is not in the local
     * database. If the message is found, its fields are copied in and both copies are rewritten.
     */
    public static void addPinnedMessageBean(PinnedMessageBean pinnedMessageBean, String str) {
        ConcurrentHashMap<String, PinnedMessageBean> concurrentHashMap = pinnedMessageBeanMap;
        concurrentHashMap.put(pinnedMessageBean.getGroupId() + "_" + pinnedMessageBean.getMessageId(), pinnedMessageBean);
        PinnedMessageDbController.getInstance().insertOrReplace(pinnedMessageBean);
        MessageBean messageBeanSearchMessageById = GroupMessageDbController.getInstance().searchMessageById(pinnedMessageBean.getGroupId(), str, pinnedMessageBean.getMessageId());
        if (messageBeanSearchMessageById != null) {
            pinnedMessageBean.setFromId(messageBeanSearchMessageById.getFromId());
            pinnedMessageBean.setMessage(messageBeanSearchMessageById.getMessage());
            pinnedMessageBean.setMessageType(messageBeanSearchMessageById.getMessageType());
            pinnedMessageBean.setMessageStatus(messageBeanSearchMessageById.getMessageStatus());
            pinnedMessageBean.setTimeStamp(messageBeanSearchMessageById.getTimeStamp());
            pinnedMessageBean.setExtendValue(messageBeanSearchMessageById.getExtendValue());
            concurrentHashMap.put(pinnedMessageBean.getGroupId() + "_" + pinnedMessageBean.getMessageId(), pinnedMessageBean);
            PinnedMessageDbController.getInstance().insertOrReplace(pinnedMessageBean);
        }
    }

}
