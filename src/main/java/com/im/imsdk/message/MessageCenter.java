package com.im.imsdk.message;

import com.blankj.utilcode.util.GsonUtils;
import android.text.TextUtils;
import android.util.Log;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.bean.req.VoiceCallReceiverInfo;
import com.im.imsdk.bean.resp.UserCallStatusBean;
import com.im.imsdk.bean.type.GroupType;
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
import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.bean.message.ImageMessageBean;
import com.im.imsdk.bean.message.VideoMessageBean;
import com.im.imsdk.mapping.MessageStatusMapping;
import com.im.imsdk.mapping.MessageTypeMapping;
import com.im.imsdk.utils.FileExpiryUtil;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.utils.UploadFileUtils;
import java.io.File;
import java.net.URLEncoder;
import java.util.stream.Collectors;
import org.json.JSONException;
import org.json.JSONObject;
import com.im.imsdk.bean.message.UnReadBean;
import com.im.imsdk.bean.resp.OfflineMsgResp;
import com.im.imsdk.group.GroupManager;
import com.im.imsdk.v1.V2TIMValueCallback;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import com.im.imsdk.R;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.entitys.DeleteMessageBean;
import com.im.imsdk.entitys.EditMessageBean;
import com.im.imsdk.entitys.RevokeMessageBean;
import com.im.imsdk.enums.IMErrorCode;
import com.im.imsdk.greendao.DeleteMessageDbController;
import com.im.imsdk.v1.V2TIMCallback;
import java.net.HttpURLConnection;
import com.im.imsdk.bean.message.ReadNumBean;
import com.im.imsdk.bean.resp.MessageSelfDestructBatchFetchBean;
import com.im.imsdk.entitys.SelfDestructReadBean;
import com.im.imsdk.greendao.CollectMessageDbController;
import com.im.imsdk.greendao.SelfDestructReadDbController;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.ReplyMessage;
import com.im.imsdk.greendao.EditMessageDbController;
import com.im.imsdk.utils.SM2Utils;
import android.util.Pair;
import com.im.imsdk.bean.message.UploadFileBean;
import com.im.imsdk.utils.FileCutUtil;
import com.im.imsdk.utils.ImageUtils;
import com.im.imsdk.appExt.NotificationApplicationBean;
import com.im.imsdk.appExt.NotificationApplicationManager;
import com.im.imsdk.bean.message.SoundMessageBean;
import com.im.imsdk.progress.ProgressPresenter;
import com.im.imsdk.socket.SocketCheckRetryUtils;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicLong;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.im.imsdk.entitys.GroupInfoBean;
import com.im.imsdk.utils.MD5Utils;
import com.im.imsdk.utils.SPUtil;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import com.im.imsdk.greendao.RevokeMessageDbController;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.utils.EncryptionUtil;
import java.io.IOException;
import java.util.Locale;
import com.google.gson.Gson;
import com.im.imsdk.bean.message.ReplyMessageBean;
import java.nio.charset.StandardCharsets;
import com.im.imsdk.utils.ToastUtils;

/**
 * 消息处理中心
 *
 * Receives connection events as a ConnectListener. It sends outgoing messages and turns server message
 * batches into Message lists. Those lists go either to a caller's callback or to the global message
 * listener.
 *
 * Connection listener that also builds and sends messages made of text, reply, rich text, image, file and
 * video elements.
 *
 * Sends media messages: each sendX uploads the local file or reuses an already uploaded one, writes the
 * server URLs back into the message's first element, then hands the JSON payload under "message" to
 * isOpenAndSendMessage.
 *
 * 类描述：消息管理
 *
 * Tracks outgoing messages from submission until they finish. Deferred work uses membership in
 * sendMessageList as its "still pending" check, so removing a message there stops its queued send.
 */
public class MessageCenter implements ConnectListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * Carries the group and own user ID so that, after a history load, the group's last message
     * can be updated from the final list. Passing null skips that step.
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
     * Guards sMessageToTMessageFinal so that two batches are never merged, filtered and delivered
     * at the same time.
     */
    final Object mLockObject = new Object();
    public static final long TimeStamp2022 = 1640966400000L;
    /**
     * Caches the stored install UUID after the first lookup.
     */
    private static String localMessageIdUUID;
    /**
     * Group ids with an offline or history fetch in flight; getHistoryMessageAfterUnread removes
     * the id once its whole fetch chain ends, on success or error.
     */
    public static final List<String> gettingOfflineAndHistoryGroupIds = new CopyOnWriteArrayList<>();

    // message ids whose sending has been cancelled
    private static final Vector<String> mMessageCancelSendList = new Vector<>();
    public static final ConcurrentHashMap<String, Integer> approveOverMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, List<ApproveNodeMapValueBean>> approveNodeMap = new ConcurrentHashMap<>();

    /**
     * This map is static, so all instances share the pinned-message cache.
     */
    private static final ConcurrentHashMap<String, PinnedMessageBean> pinnedMessageBeanMap = new ConcurrentHashMap<>();

    IMWebSocketClient.OnGetOfflineGroupListChangeListener mOnGetOfflineGroupListChangeListener;
    /**
     * Maps group id to the IM user id used to fetch that group's history. It is rebuilt on every
     * history request.
     */
    final Map<String, String> mGroupIdImUserIdMap = new HashMap<>();
    /**
     * Queue of messages with attachments waiting to upload; index i here pairs with index i in
     * iMCallbackList, so both lists must be added to and removed from together.
     */
    private final List<Message> sendFileList = new CopyOnWriteArrayList<>();

    /**
     * Upload callbacks check membership here, so it must tolerate reads from other threads while
     * it is being changed; a message no longer in this list gets no fail callback on upload error.
     */
    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();

    private final List<IMCallback> iMCallbackList = new CopyOnWriteArrayList<>();

    /**
     * Set true when a media element starts. In this method it is cleared only just before
     * advancing to the next element. A media element that is last, or whose upload fails, leaves
     * it true until other code clears it.
     */
    public boolean isFileUploading = false;

    // 需要发送同步包
    private final List<SyncMessageBean> mSyncMessageBeanSendList = new CopyOnWriteArrayList<>();
    /**
     * IDs of messages this instance has put into the sending state. A loaded message still in
     * status 1 whose ID is not in this set is shown as status 3.
     */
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
        return new ArrayList<>(messageBeens);
    }

    /**
     * With no message key, this loads the first page and may hand off to the server. With a key,
     * it pages locally from that message.
     */
    private void getHistoryToDB(String groupId, String myImUserId, MessageListGetOption messageListGetOption, IMCallback<List<Message>> iMCallback) {
        MessageKey messageKey = messageListGetOption.getMessageKey();
        if (messageKey == null) {
            IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener = this.mOnGetOfflineGroupListChangeListener;
            if (onGetOfflineGroupListChangeListener != null) {
                onGetOfflineGroupListChangeListener.onChanged(groupId, myImUserId, false);
            }
            List<MessageBean> messageBeans = new ArrayList<>();
            long newestLocalMessageId = 0;
            // The read-position lookup is used only when there is no filter, the socket is
            // available, no unread fetch is running, and this group has no fetch in progress.
            // Otherwise a plain local page is used.
            if (!messageListGetOption.isHasFilter() && IMWebSocketClient.isAvailable && !ConversationManager.getInstance().isUnreadGetting && !gettingOfflineAndHistoryGroupIds.contains(groupId)) {
                Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId));
                // With no conversation, the callback gets an empty list marked complete and the
                // listener is told loading has ended.
                if (conversation == null) {
                    iMCallback.success(new ArrayList(), true);
                    IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener2 = this.mOnGetOfflineGroupListChangeListener;
                    if (onGetOfflineGroupListChangeListener2 != null) {
                        onGetOfflineGroupListChangeListener2.onChanged(groupId, myImUserId, true);
                        return;
                    }
                    return;
                }
                MessageBean localMessageBeanById = GroupMessageDbController.getInstance().searchMessageById(groupId, myImUserId, conversation.getCurrentReadMaxMessageId());
                if (localMessageBeanById != null) {
                    // Builds one page around the last-read message. It holds the anchor itself
                    // plus up to OFFLINE_FETCH_SIZE-1 messages in the requested direction, so the
                    // total stays at OFFLINE_FETCH_SIZE.
                    List<MessageBean> localMessageBeanBefore = GroupMessageDbController.getInstance().searchPaging(groupId, myImUserId, localMessageBeanById.getMessageId().toString(), localMessageBeanById.getTimeStamp(), Constants.OFFLINE_FETCH_SIZE - 1, messageListGetOption.isToOlderMessage());
                    messageBeans.addAll(GroupMessageDbController.getInstance().searchPaging(groupId, myImUserId, localMessageBeanById.getMessageId().toString(), localMessageBeanById.getTimeStamp(), 0, false));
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
                    messageBeans = GroupMessageDbController.getInstance().searchPaging(groupId, myImUserId, "", 0L, Constants.OFFLINE_FETCH_SIZE, messageListGetOption.isToOlderMessage());
                    Log.e("TAG", "getHistoryToDB: list:" + messageBeans.size());
                }
                // Takes the id of the first non-local message in list order. If every message is
                // local, newestLocalMessageId stays 0.
                Iterator<MessageBean> iterator = messageBeans.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        MessageBean messageBean = iterator.next();
                        if (messageBean.isLocalMessage()) {
                            continue;
                        } else {
                            newestLocalMessageId = messageBean.getMessageId();
                        }
                    }
                    break;
                }
                // Only a page holding at least one server message can be served from the database
                // alone.
                if (newestLocalMessageId > 0) {
                    boolean checkMessageListIsFull = checkMessageListIsFull(messageBeans);
                    IMLog.d(TAG, "getHistoryToDB:isFull:" + checkMessageListIsFull);
                    // The local page is delivered directly and the server fetch is skipped only
                    // when no unread fetch is running, the page is full, and it holds at least
                    // OFFLINE_FETCH_SIZE entries.
                    if (!ConversationManager.getInstance().isUnreadGetting && checkMessageListIsFull && messageBeans.size() >= Constants.OFFLINE_FETCH_SIZE) {
                        if (!BaseManager.getInstance().getOfflineMessageListenerList().isEmpty() && conversation.getCurrentReadMaxMessageId() < newestLocalMessageId) {
                            MessageBean messageBean = null;
                            // Scans from the tail for a message that is not local, is shown for
                            // this group type, is not the user's own, and is newer than the read
                            // position.
                            for (int size = messageBeans.size() - 1; size >= 0; size--) {
                                MessageBean candidate = messageBeans.get(size);
                                if (!candidate.isLocalMessage() && !candidate.isNoShowMsg(conversation.getGroupType()) && !candidate.isSelf() && candidate.getMessageId() > conversation.getCurrentReadMaxMessageId()) {
                                    messageBean = candidate;
                                    break;
                                }
                            }
                            if (messageBean != null) {
                                Message tMessage = MessageMapping.getTMessage(messageBean);
                                for (OfflineMessageListener offlineMessageListener : BaseManager.getInstance().getOfflineMessageListenerList()) {
                                    offlineMessageListener.onFirstOfflineMessage(tMessage);
                                }
                            }
                            for (OfflineMessageListener offlineMessageListener2 : BaseManager.getInstance().getOfflineMessageListenerList()) {
                                offlineMessageListener2.onOfflineMessageCount(conversation.getUnreadMessageCount());
                            }
                        }
                        sMessageToTMessage(messageBeans, iMCallback, true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));
                        IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener3 = this.mOnGetOfflineGroupListChangeListener;
                        if (onGetOfflineGroupListChangeListener3 != null) {
                            onGetOfflineGroupListChangeListener3.onChanged(groupId, myImUserId, true);
                        }
                        // Drops the cached offline messages for the group so the next load starts
                        // without them.
                        offlineMessageBeanListMap.remove(groupId);
                        return;
                    }
                }
            } else {
                messageBeans = GroupMessageDbController.getInstance().searchPaging(groupId, myImUserId, "", 0L, Constants.OFFLINE_FETCH_SIZE, messageListGetOption.isToOlderMessage());
            }
            // Delivers the local page first, then asks the server for offline messages after the
            // newest non-local id found below.
            sMessageToTMessage(messageBeans, iMCallback, true, false, null);
            offlineMessageBeanListMap.remove(groupId);
            if (!messageBeans.isEmpty()) {
                // newestLocalMessageId is reset to 0 when the page holds only local messages.
                Iterator<MessageBean> iterator = messageBeans.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        newestLocalMessageId = 0;
                        break;
                    }
                    MessageBean messageBean = iterator.next();
                    // 如果消息不是本地消息，则获取 messageId 的值
                    if (!messageBean.isLocalMessage()) {
                        newestLocalMessageId = messageBean.getMessageId();
                        break;
                    }
                }
            }
            getOfflineToService(groupId, myImUserId, messageListGetOption.isToOlderMessage(), messageListGetOption.isHasFilter(), newestLocalMessageId, messageBeans, iMCallback);
            return;
        }
        // With a key, pages from that message in the requested direction.
        List<MessageBean> localPaging = GroupMessageDbController.getInstance().searchPaging(groupId, myImUserId, messageKey.getMessageID(), messageKey.getTimeStamp(), Constants.OFFLINE_FETCH_SIZE, messageListGetOption.isToOlderMessage());
        handlerLoadDBMessage(localPaging, groupId, myImUserId, messageListGetOption, iMCallback);
    }

    /**
     * Fetches offline messages after latestMessageId for a group. The path is prefixed with
     * myImUserId in place of "$1".
     */
    final void getOfflineToService(String groupId, String myImUserId, long latestMessageId, boolean hasFilter) {
        IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener = this.mOnGetOfflineGroupListChangeListener;
        if (onGetOfflineGroupListChangeListener != null) {
            onGetOfflineGroupListChangeListener.onChanged(groupId, myImUserId, false);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("groupId", groupId);
        hashMap.put("hasFilter", Boolean.valueOf(hasFilter));
        hashMap.put("latestMessageId", Long.valueOf(latestMessageId));
        hashMap.put("fetchSize", Integer.valueOf(Constants.OFFLINE_FETCH_SIZE));
        HttpClientUtils.get("$1/groupchatmessage/offlinemsg".replace("$1", myImUserId), hashMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.d(TAG, "getOfflineToService--onError：" + errorCode + ", " + errorMsg);
                // An IM_EXCEPTION error leaves the group in gettingOfflineAndHistoryGroupIds and
                // does not mark the offline messages as ended. Later calls for that group then
                // return early.
                if (IMCallback.IM_EXCEPTION.intValue() != errorCode) {
                    MessageCenter.gettingOfflineAndHistoryGroupIds.remove(groupId);
                    Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId));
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
                    onGetOfflineGroupListChangeListener2.onChanged(groupId, myImUserId, true);
                }
                // Both callbacks decrement the unread counter exactly once, whatever the outcome.
                ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            }

            @Override
            public void onSuccess(String response) {
                List<MessageBean> jsonToBeanList = GsonUtil.jsonToBean(response, OfflineMsgResp.class).getData();
                List<MessageBean> localPaging = GroupMessageDbController.getInstance().searchPaging(groupId, myImUserId, "", 0L, Constants.OFFLINE_FETCH_SIZE, true);
                CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
                // The local page is copied in reverse order, and only when the response body and
                // the local page are both non-empty.
                if (!TextUtils.isEmpty(response) && !localPaging.isEmpty()) {
                    for (int i = 0; i < localPaging.size(); i++) {
                        copyOnWriteArrayList.add(0, localPaging.get(i));
                    }
                }
                // Merges server messages into the reversed local page. A message already present
                // updates the local copy's status and approve status in place. Any other message
                // is appended.
                if (!jsonToBeanList.isEmpty() && !localPaging.isEmpty()) {
                    for (int i = 0; i < jsonToBeanList.size(); i++) {
                        MessageBean messageBean = jsonToBeanList.get(i);
                        if (copyOnWriteArrayList.isEmpty()) {
                            copyOnWriteArrayList.add(messageBean);
                        } else if (copyOnWriteArrayList.contains(messageBean)) {
                            MessageBean localCopy = (MessageBean) copyOnWriteArrayList.get(copyOnWriteArrayList.indexOf(messageBean));
                            localCopy.setMessageStatus(messageBean.getMessageStatus());
                            localCopy.setApproveStatus(messageBean.getApproveStatus());
                        } else {
                            copyOnWriteArrayList.add(messageBean);
                        }
                    }
                } else if (jsonToBeanList.isEmpty()) {
                    copyOnWriteArrayList.addAll(localPaging);
                } else {
                    copyOnWriteArrayList.addAll(jsonToBeanList);
                }
                Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId));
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
                                public int compare(MessageBean o1, MessageBean o2) {
                                    return o1.getMessageId().compareTo(o2.getMessageId());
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
                            Message tMessage = MessageMapping.getTMessage(messageBean);
                            for (OfflineMessageListener offlineMessageListener2 : BaseManager.getInstance().getOfflineMessageListenerList()) {
                                offlineMessageListener2.onFirstOfflineMessage(tMessage);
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
                                                // done because newestLocalMessageId is 0.
                                                MessageCenter.this.getOfflineAndHistoryMessageAfterUnread(ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId)), 0L, messageBean.getMessageId(), 0L);

                                            }

                                            @Override
                                            public void fail(int code, String errorMessage) {

                                            }
                                        }, true, true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));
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
                            MessageCenter.gettingOfflineAndHistoryGroupIds.remove(groupId);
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
    private void nativeInviteVoice(String groupId, String myImUserId, String sendNickName, String channelName, int channelType, List<VoiceCallReceiverInfo> list, IMCallback iMCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        hashMap.put("sendNickName", sendNickName);
        hashMap.put("receiverInfo", list);
        hashMap.put("channelName", channelName);
        hashMap.put("channelType", Integer.valueOf(channelType));
        HttpClientUtils.post("$1/groupchatmessage/invitationgroupvoice".replace("$1", myImUserId), hashMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (iMCallback != null) {
                    iMCallback.fail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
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
    public static void removePinnedMessageBean(String groupId, long messageId) {
        pinnedMessageBeanMap.remove(groupId + "_" + messageId);
        PinnedMessageDbController.getInstance().delete(groupId, messageId);
    }

    /**
     * Same as the five-argument form with isComplete fixed to true.
     */
    final void sMessageToTMessage(final List<MessageBean> list, final IMCallback<List<Message>> iMCallback, Boolean order, GetHistoryToServiceUpdateLastMessageKey getHistoryToServiceUpdateLastMessageKey) {
        sMessageToTMessage(list, iMCallback, order, true, getHistoryToServiceUpdateLastMessageKey);
    }

    public void getOfflineAndHistoryMessageAfterUnread(Conversation conversation, long newestLocalMessageId, long maxMessageId, long lastAckMessageTime) {
        // Group type 8 is skipped before the counter is touched. This also means the flag passed
        // at the end is always false.
        if (conversation.getGroupType() == GroupType.NOTIFICATION) {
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
        long dbMaxMessageId = 0;
        // Only when newestLocalMessageId > 0 is the newest local page scanned. If that page is full, the first id
        // below TimeStamp2022 is used as the start, and dbMaxMessageId stays 0 otherwise.
        if (newestLocalMessageId > 0) {
            List<MessageBean> localPaging = GroupMessageDbController.getInstance().searchPaging(groupID, imUserIdByTenantId, "", 0L, Constants.OFFLINE_FETCH_SIZE, true);
            if (checkMessageListIsFull(localPaging)) {
                for (int i = 0; i < localPaging.size(); i++) {
                    if (localPaging.get(i).getMessageId() < TimeStamp2022) {
                        dbMaxMessageId = localPaging.get(i).getMessageId();
                        break;
                    }
                }
            }
        }
        getOfflineAndHistoryMessageAfterUnread(groupID, imUserIdByTenantId, dbMaxMessageId, maxMessageId, lastAckMessageTime, conversation.getGroupType() == GroupType.NOTIFICATION);
    }

    public void inviteVoice(String groupId, String myImUserId, String sendNickName, String channelName, int channelType, List<VoiceCallReceiverInfo> list, IMCallback iMCallback) {
        nativeInviteVoice(groupId, myImUserId, sendNickName, channelName, channelType, list, iMCallback);
    }

    /**
     * Type-6 messages with localCustomNumber 0 are singled out when their system payload has
     * noticeType 2, lists message ids, and names the receiver. If any match, conversion goes
     * through the invite-join lookup with that map. Otherwise it goes straight to the final
     * conversion.
     */
    private void sMessageToTMessage(final List<MessageBean> list, final IMCallback<List<Message>> iMCallback, Boolean order, Boolean isComplete, GetHistoryToServiceUpdateLastMessageKey getHistoryToServiceUpdateLastMessageKey) {
        HashMap hashMap = new HashMap();
        for (MessageBean messageBean : list) {
            if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM && messageBean.getLocalCustomNumber() == 0) {
                SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
                if (systemMessageBean != null && systemMessageBean.noticeType == 2 && systemMessageBean.getMessageIds().length > 0 && systemMessageBean.isUserInfoContains(messageBean.getReceiver())) {
                    hashMap.put(messageBean, systemMessageBean.getMessageIds());
                }
            }
        }
        if (hashMap.isEmpty()) {
            sMessageToTMessageFinal(list, iMCallback, order, isComplete, getHistoryToServiceUpdateLastMessageKey);
        } else {
            getInviteJoinGroupWithMessageList(list, iMCallback, order, isComplete, hashMap, getHistoryToServiceUpdateLastMessageKey);
        }
    }

    public void inviteVoice(String groupId, String myImUserId, String sendNickName, UserCallStatusBean.ChannelType channelType, List<VoiceCallReceiverInfo> list, IMCallback iMCallback) {
        nativeInviteVoice(groupId, myImUserId, sendNickName, channelType, list, iMCallback);
    }

    /**
     * Removes every cached entry whose key contains groupId anywhere, not only those starting with it.
     * It then deletes from the database by groupId.
     */
    public static void removePinnedMessageBean(String groupId) {
        pinnedMessageBeanMap.entrySet().removeIf(entry -> entry.getKey().contains(groupId));
        PinnedMessageDbController.getInstance().delete(groupId);
    }

    /**
     * Drops repeats by MessageBean equality, keeping the first occurrence and the order.
     */
    private List<MessageBean> duplicateRemoval(List<MessageBean> list) {
        LinkedHashSet<MessageBean> messageBeans = new LinkedHashSet<>(list);
        return new ArrayList<>(messageBeans);
    }

    private void nativeInviteVoice(String groupId, String myImUserId, String sendNickName, UserCallStatusBean.ChannelType channelType, List<VoiceCallReceiverInfo> list, IMCallback iMCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        hashMap.put("sendNickName", sendNickName);
        hashMap.put("receiverInfo", list);
        hashMap.put("channelType", channelType.type);
        HttpClientUtils.post("$1/groupchatmessage/invitationgroupvoice".replace("$1", myImUserId), hashMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (iMCallback != null) {
                    iMCallback.fail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (iMCallback != null) {
                    iMCallback.success(null);
                }
            }
        });
    }

    final void getOfflineToService(String groupId, final String myImUserId, final boolean toOlderMessage, final boolean hasFilter, final long newestLocalMessageId, final List<MessageBean> list, final IMCallback<List<Message>> iMCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("groupId", groupId);
        if (getOfflineMessageBeanListFromMap(groupId).isEmpty()) {
            hashMap.put("latestMessageId", 0);
        } else {
            // Requests messages after the last cached one. For example, a last cached id of 500
            // sends 501. An empty cache sends 0.
            hashMap.put("latestMessageId", Long.valueOf(getOfflineMessageBeanListFromMap(groupId).get(getOfflineMessageBeanListFromMap(groupId).size() - 1).getMessageId() + 1));
        }
        hashMap.put("hasFilter", Boolean.valueOf(hasFilter));
        hashMap.put("fetchSize", Integer.valueOf(Constants.OFFLINE_FETCH_SIZE));
        HttpClientUtils.get("$1/groupchatmessage/offlinemsg".replace("$1", myImUserId), hashMap, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error this logs and reports the failure to iMCallback.
                Log.d(TAG, "getOfflineToService--onError：" + errorCode + ", " + errorMsg);
                if (iMCallback != null) {
                    iMCallback.fail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                List listJsonToBeanList = GsonUtil.jsonToBean(response, OfflineMsgResp.class).getData();
                // An empty or null response falls back to the local database.
                if (listJsonToBeanList == null || listJsonToBeanList.isEmpty()) {
                    MessageCenter.this.getHistoryToDB(groupId, myImUserId, toOlderMessage, hasFilter, list, iMCallback);
                    return;
                }
                // The cached list for the group is read and replaced under mLockObject, so the
                // check and the replacement happen as one step.
                synchronized (mLockObject) {
                    List listDuplicateRemoval = duplicateRemoval(listJsonToBeanList, getOfflineMessageBeanListFromMap(groupId));
                    boolean isFull = checkMessageListIsFull(listDuplicateRemoval);
                    if (toOlderMessage) {
                        // the server history fetched below is this chat's alone, as in getHistoryToDB
                        historyList.clear();
                        if (getOfflineMessageBeanListFromMap(groupId).isEmpty()) {
                            getOfflineMessageBeanListFromMap(groupId).clear();
                            getOfflineMessageBeanListFromMap(groupId).addAll(listDuplicateRemoval);
                            MessageCenter.this.getHistoryToService(groupId, myImUserId, hasFilter, getOfflineMessageBeanListFromMap(groupId), list, iMCallback, 1);
                        } else if (getOfflineMessageBeanListFromMap(groupId).get(0).getMessageId() <= ((MessageBean) listDuplicateRemoval.get(listDuplicateRemoval.size() - 1)).getMessageId() + 1) {
                            MessageCenter.this.getHistoryToDB(groupId, myImUserId, toOlderMessage, hasFilter, listDuplicateRemoval, iMCallback);
                        } else {
                            getOfflineMessageBeanListFromMap(groupId).clear();
                            getOfflineMessageBeanListFromMap(groupId).addAll(listDuplicateRemoval);
                            MessageCenter.this.getHistoryToService(groupId, myImUserId, hasFilter, getOfflineMessageBeanListFromMap(groupId), list, iMCallback, 1);
                        }
                    } else {
                        getOfflineMessageBeanListFromMap(groupId).clear();
                        getOfflineMessageBeanListFromMap(groupId).addAll(listDuplicateRemoval);
                        if (isFull) {
                            List<MessageBean> listDuplicateRemoval2 = duplicateRemoval(list, listDuplicateRemoval);
                            IMLog.d(TAG, "getOfflineToService.success.sMessageToTMessage");
                            MessageCenter.this.sMessageToTMessage(listDuplicateRemoval2, iMCallback, true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));
                        } else {
                            // With a server id known, an unread fetch anchored at newestLocalMessageId starts before
                            // the local page is loaded.
                            if (newestLocalMessageId > 0) {
                                MessageCenter.this.getOfflineAndHistoryMessageAfterUnread(ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId)), newestLocalMessageId, newestLocalMessageId, 0L);
                            }
                            MessageCenter.this.getHistoryToDB(groupId, myImUserId, toOlderMessage, hasFilter, listDuplicateRemoval, iMCallback);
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
    public void getOfflineAndHistoryMessageAfterUnread(String groupId, String myImUserId, long dbMaxMessageId, long maxMessageId, long lastAckMessageTime, boolean hasFilter) {
        if (MessageCenter.gettingOfflineAndHistoryGroupIds.contains(groupId)) {
            ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            return;
        }
        MessageCenter.gettingOfflineAndHistoryGroupIds.add(groupId);
        getOfflineMessageAfterUnread(groupId, myImUserId, 0L, dbMaxMessageId, maxMessageId, new ArrayList<>(), lastAckMessageTime, hasFilter);
    }

    /**
     * Pages local history in direction toOlderMessage and merges it with the cached offline messages. It then
     * either fetches server history or delivers the merged page.
     */
    final void getHistoryToDB(String groupId, String myImUserId, boolean toOlderMessage, boolean hasFilter, List<MessageBean> list, IMCallback<List<Message>> iMCallback) {
        // page the local history starting from the oldest cached offline message
        List<MessageBean> localPaging = GroupMessageDbController.getInstance().searchPaging(groupId, myImUserId,
                !getOfflineMessageBeanListFromMap(groupId).isEmpty() ? getOfflineMessageBeanListFromMap(groupId).get(0).getMessageId().toString() : "",
                !getOfflineMessageBeanListFromMap(groupId).isEmpty() ? getOfflineMessageBeanListFromMap(groupId).get(0).getTimeStamp().longValue() : 0L,
                Constants.OFFLINE_FETCH_SIZE, toOlderMessage);
        historyList.clear();
        // No local messages, so the server history is asked for with the existing cache.
        if (localPaging.isEmpty()) {
            Log.e("TAG", "onSuccess: getHistoryToDB: historyList.isEmpty()");
            getHistoryToService(groupId, myImUserId, hasFilter, getOfflineMessageBeanListFromMap(groupId), list, iMCallback, -1);
            return;
        }
        Log.e("TAG", "onSuccess: getHistoryToDB: historyList.isEmpty()  false");
        // searchPaging's order is reversed before merging with the cache.
        Collections.reverse(localPaging);
        synchronized (mLockObject) {
            // Cached entries come first, and the cached copy wins on duplicates.
            List<MessageBean> listDuplicateRemoval = duplicateRemoval(localPaging, getOfflineMessageBeanListFromMap(groupId));
            // With a filter, a gap between the cache and the local page is refetched from the
            // server. For example, a cached first id of 120 against a local last id of 100 is a
            // gap, because 120 > 101. An empty cache is handled the same way.
            if (hasFilter && (getOfflineMessageBeanListFromMap(groupId).isEmpty()
                    || getOfflineMessageBeanListFromMap(groupId).get(0).getMessageId() > localPaging.get(localPaging.size() - 1).getMessageId() + 1L)) {
                getOfflineMessageBeanListFromMap(groupId).clear();
                getOfflineMessageBeanListFromMap(groupId).addAll(listDuplicateRemoval);
                getHistoryToService(groupId, myImUserId, hasFilter, listDuplicateRemoval, list, iMCallback, 1);
            } else if (getOfflineMessageBeanListFromMap(groupId).isEmpty()) {
                if (checkMessageListIsFull(listDuplicateRemoval)) {
                    getOfflineMessageBeanListFromMap(groupId).clear();
                    getOfflineMessageBeanListFromMap(groupId).addAll(listDuplicateRemoval);
                    getHistoryToService(groupId, myImUserId, hasFilter, listDuplicateRemoval, list, iMCallback, 1);
                } else {
                    getHistoryToService(groupId, myImUserId, hasFilter, getOfflineMessageBeanListFromMap(groupId), list, iMCallback, -1);
                }
            } else if (!hasFilter && !checkMessageListIsFull(listDuplicateRemoval)) {
                getHistoryToService(groupId, myImUserId, hasFilter, getOfflineMessageBeanListFromMap(groupId), list, iMCallback, -1);
            } else {
                getOfflineMessageBeanListFromMap(groupId).clear();
                getOfflineMessageBeanListFromMap(groupId).addAll(listDuplicateRemoval);
                // A short merged page is topped up from the server.
                if (listDuplicateRemoval.size() < Constants.OFFLINE_FETCH_SIZE) {
                    getHistoryToService(groupId, myImUserId, hasFilter, listDuplicateRemoval, list, iMCallback, -1);
                } else {
                    // The merged page is delivered only for groups registered in
                    // mGroupIdImUserIdMap. For any other group this returns without calling
                    // iMCallback.
                    if (mGroupIdImUserIdMap.isEmpty() || !mGroupIdImUserIdMap.containsKey(groupId)) {
                        return;
                    }
                    sMessageToTMessage(duplicateRemoval(list, listDuplicateRemoval), iMCallback, true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));
                }
            }
        }
    }

    /**
     * The bean is cached and stored first, so it is kept even if the message is not in the local
     * database. If the message is found, its fields are copied in and both copies are rewritten.
     */
    public static void addPinnedMessageBean(PinnedMessageBean pinnedMessageBean, String myImUserId) {
        pinnedMessageBeanMap.put(pinnedMessageBean.getGroupId() + "_" + pinnedMessageBean.getMessageId(), pinnedMessageBean);
        PinnedMessageDbController.getInstance().insertOrReplace(pinnedMessageBean);
        MessageBean messageBeanSearchMessageById = GroupMessageDbController.getInstance().searchMessageById(pinnedMessageBean.getGroupId(), myImUserId, pinnedMessageBean.getMessageId());
        if (messageBeanSearchMessageById != null) {
            pinnedMessageBean.setFromId(messageBeanSearchMessageById.getFromId());
            pinnedMessageBean.setMessage(messageBeanSearchMessageById.getMessage());
            pinnedMessageBean.setMessageType(messageBeanSearchMessageById.getMessageType());
            pinnedMessageBean.setMessageStatus(messageBeanSearchMessageById.getMessageStatus());
            pinnedMessageBean.setTimeStamp(messageBeanSearchMessageById.getTimeStamp());
            pinnedMessageBean.setExtendValue(messageBeanSearchMessageById.getExtendValue());
            pinnedMessageBeanMap.put(pinnedMessageBean.getGroupId() + "_" + pinnedMessageBean.getMessageId(), pinnedMessageBean);
            PinnedMessageDbController.getInstance().insertOrReplace(pinnedMessageBean);
        }
    }

    /**
     * Forwarded image, video, file and mixed messages get server-side copies of their
     * unexpired attachments before being sent; everything else is sent directly.
     */
    private void checkFileNeedCopyBeforeHttpSend(HashMap<String, Object> params, Message message,
                                                 IMCallback<Message> callback) {
        if (!message.isForward()) {
            httpSendMessage(params, message, callback);
            return;
        }
        // Filled inside the copy callback and read there to map each source url to its server-side
        // copy.
        List<String> copyUrls = new ArrayList<>();
        Map<String, String> copyFileResourceMap = new HashMap<>();
        int originalMessageType = message.getOriginalMessageType();
        // Types 1, 4 and 2 copy the first element only, and only when it has not expired; an
        // expired or missing element sends the message unchanged.
        if (originalMessageType == 1) {
            if (message.getMessageBaseElements() != null && !message.getMessageBaseElements().isEmpty()) {
                ImageElement imageElement = (ImageElement) message.getMessageBaseElements().get(0);
                if (!FileExpiryUtil.isExpiry(imageElement.getExpiryDate())) {
                    copyUrls.add(imageElement.getOriginImageUrl());
                }
            }
            if (copyUrls.isEmpty()) {
                httpSendMessage(params, message, callback);
                return;
            }
            UploadFileUtils.copyFile(copyUrls, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    for (UploadFileUtils.CopyFileResources.CopyFileResourceItemBean itemBean : GsonUtil.jsonToBean(response,
                            UploadFileUtils.CopyFileResources.class).copyFileResources) {
                        copyFileResourceMap.put(itemBean.sourcePath, itemBean.destinationPath);
                        // The encoded form of each source path is mapped too, so the lookup below
                        // matches whether the bean holds the raw or the URL-encoded url.
                        copyFileResourceMap.put(URLEncoder.encode(itemBean.sourcePath), itemBean.destinationPath);
                    }
                    // The outgoing "message" param is parsed back into a bean so that only the url
                    // and expiry change; the expiry date is emptied along with the url swap.
                    ImageMessageBean imageMessageBean = GsonUtil.jsonToBean((String) params.getOrDefault("message", ""),
                            ImageMessageBean.class);
                    imageMessageBean.setUrl(copyFileResourceMap.get(imageMessageBean.getUrl()));
                    imageMessageBean.setExpiryDate("");
                    params.put("message", GsonUtil.toJsonString(imageMessageBean));
                    httpSendMessage(params, message, callback);
                }

                @Override
                public void onError(int error, String msg) {
                    httpSendMessage(params, message, callback);
                }
            });
        } else if (originalMessageType == 4) {
            if (message.getMessageBaseElements() != null && !message.getMessageBaseElements().isEmpty()) {
                VideoElement videoElement = (VideoElement) message.getMessageBaseElements().get(0);
                if (!FileExpiryUtil.isExpiry(videoElement.getExpiryDate())) {
                    copyUrls.add(videoElement.getVideoDownloadUrl());
                }
            }
            if (copyUrls.isEmpty()) {
                httpSendMessage(params, message, callback);
                return;
            }
            UploadFileUtils.copyFile(copyUrls, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    for (UploadFileUtils.CopyFileResources.CopyFileResourceItemBean itemBean : GsonUtil.jsonToBean(response,
                            UploadFileUtils.CopyFileResources.class).copyFileResources) {
                        copyFileResourceMap.put(itemBean.sourcePath, itemBean.destinationPath);
                        copyFileResourceMap.put(URLEncoder.encode(itemBean.sourcePath), itemBean.destinationPath);
                    }
                    VideoMessageBean videoMessageBean = GsonUtil.jsonToBean((String) params.getOrDefault("message", ""),
                            VideoMessageBean.class);
                    videoMessageBean.setVideoUrl(copyFileResourceMap.get(videoMessageBean.getVideoUrl()));
                    videoMessageBean.setExpiryDate("");
                    params.put("message", GsonUtil.toJsonString(videoMessageBean));
                    httpSendMessage(params, message, callback);
                }

                @Override
                public void onError(int error, String msg) {
                    httpSendMessage(params, message, callback);
                }
            });
        } else if (originalMessageType == 2) {
            if (message.getMessageBaseElements() != null && !message.getMessageBaseElements().isEmpty()) {
                FileElement fileElement = (FileElement) message.getMessageBaseElements().get(0);
                if (!FileExpiryUtil.isExpiry(fileElement.getExpiryDate())) {
                    copyUrls.add(fileElement.getFileDownloadUrl());
                }
            }
            if (copyUrls.isEmpty()) {
                httpSendMessage(params, message, callback);
                return;
            }
            UploadFileUtils.copyFile(copyUrls, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    for (UploadFileUtils.CopyFileResources.CopyFileResourceItemBean itemBean : GsonUtil.jsonToBean(response,
                            UploadFileUtils.CopyFileResources.class).copyFileResources) {
                        copyFileResourceMap.put(itemBean.sourcePath, itemBean.destinationPath);
                        copyFileResourceMap.put(URLEncoder.encode(itemBean.sourcePath), itemBean.destinationPath);
                    }
                    FileMessageBean fileMessageBean = GsonUtil.jsonToBean((String) params.getOrDefault("message", ""),
                            FileMessageBean.class);
                    fileMessageBean.setUrl(copyFileResourceMap.get(fileMessageBean.getUrl()));
                    fileMessageBean.setExpiryDate("");
                    params.put("message", GsonUtil.toJsonString(fileMessageBean));
                    httpSendMessage(params, message, callback);
                }

                @Override
                public void onError(int error, String msg) {
                    httpSendMessage(params, message, callback);
                }
            });
        } else if (originalMessageType == 24) {
            // Unlike the single-attachment types, mixed messages pick attachments by whether a
            // local file exists at the element's path, not by expiry date.
            if (message.getMessageBaseElements() != null && !message.getMessageBaseElements().isEmpty()) {
                for (MessageBaseElement messageBaseElement : message.getMessageBaseElements()) {
                    if (messageBaseElement instanceof ImageElement) {
                        ImageElement imageElement = (ImageElement) messageBaseElement;
                        if (!imageElement.getOriginImageFilePath().isEmpty()
                                && new File(imageElement.getOriginImageFilePath()).exists()) {
                            copyUrls.add(imageElement.getOriginImageUrl());
                        }
                    } else if (messageBaseElement instanceof VideoElement) {
                        VideoElement videoElement = (VideoElement) messageBaseElement;
                        if (!videoElement.getVideoFilePath().isEmpty() && new File(videoElement.getVideoFilePath()).exists()) {
                            copyUrls.add(videoElement.getVideoDownloadUrl());
                        }
                    } else if (messageBaseElement instanceof FileElement) {
                        FileElement fileElement = (FileElement) messageBaseElement;
                        if (!fileElement.getFilePath().isEmpty() && new File(fileElement.getFilePath()).exists()) {
                            copyUrls.add(fileElement.getFileDownloadUrl());
                        }
                    }
                }
            }
            if (copyUrls.isEmpty()) {
                httpSendMessage(params, message, callback);
                return;
            }
            UploadFileUtils.copyFile(copyUrls, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    for (UploadFileUtils.CopyFileResources.CopyFileResourceItemBean itemBean : GsonUtil.jsonToBean(response,
                            UploadFileUtils.CopyFileResources.class).copyFileResources) {
                        copyFileResourceMap.put(itemBean.sourcePath, itemBean.destinationPath);
                        copyFileResourceMap.put(URLEncoder.encode(itemBean.sourcePath), itemBean.destinationPath);
                    }
                    // Here the bean is rebuilt from the original message, not from the "message"
                    // param. Only attachments whose url was copied are rewritten; the rest keep
                    // their url and expiry.
                    BaseSendAttachmentTextBean attachmentTextBean = GsonUtil.jsonToBean(message.getOriginalMessage(),
                            BaseSendAttachmentTextBean.class);
                    for (ImageMessageBean imageMessageBean : attachmentTextBean.getImages()) {
                        if (copyFileResourceMap.containsKey(imageMessageBean.getUrl())) {
                            imageMessageBean.setUrl(copyFileResourceMap.get(imageMessageBean.getUrl()));
                            imageMessageBean.setExpiryDate("");
                        }
                    }
                    for (VideoMessageBean videoMessageBean : attachmentTextBean.getVideos()) {
                        if (copyFileResourceMap.containsKey(videoMessageBean.getVideoUrl())) {
                            videoMessageBean.setVideoUrl(copyFileResourceMap.get(videoMessageBean.getVideoUrl()));
                            videoMessageBean.setExpiryDate("");
                        }
                    }
                    for (FileMessageBean fileMessageBean : attachmentTextBean.getFiles()) {
                        if (copyFileResourceMap.containsKey(fileMessageBean.getUrl())) {
                            fileMessageBean.setUrl(copyFileResourceMap.get(fileMessageBean.getUrl()));
                            fileMessageBean.setExpiryDate("");
                        }
                    }
                    params.put("message", GsonUtil.toJsonString(attachmentTextBean));
                    httpSendMessage(params, message, callback);
                }

                @Override
                public void onError(int error, String msg) {
                    httpSendMessage(params, message, callback);
                }
            });
        } else {
            httpSendMessage(params, message, callback);
        }
    }

    /**
     * Finishes the given upload and starts the next queued one. A null message only clears the
     * flag and tries to start the head of the queue.
     */
    private void checkSendFileList(Message message) {
        isFileUploading = false;
        if (message != null) {
            for (int i = 0; i < sendFileList.size(); i++) {
                Message oldMessage = sendFileList.get(i);
                if (oldMessage.getMsgID().equals(message.getMsgID())) {
                    // Removing at the same index keeps the message and callback queues aligned.
                    sendFileList.remove(i);
                    if (iMCallbackList.size() > i) {
                        iMCallbackList.remove(i);
                    }
                    break;
                }
            }
        }
        if (!sendFileList.isEmpty()) {
            Message nextSendFile = sendFileList.get(0);
            IMCallback<Message> iMCallback = null;
            if (!iMCallbackList.isEmpty()) {
                iMCallback = iMCallbackList.get(0);
            }
            // When the socket is closed nothing is started and the head stays queued for a later
            // call.
            boolean isConnected = IMWebSocketClient.getIsOpen();
            if (isConnected) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("groupId", nextSendFile.getGroupID());
                List<MessageBaseElement> messageBaseElements = nextSendFile.getMessageBaseElements();
                // Messages with several elements are sent by their original type (7, 8 or 24)
                // through sendAttachmentText, starting at element 0 with an empty bean. A single
                // element is dispatched by its mapped type (1, 2, 3 or 4). Any other type sends
                // nothing and leaves the head queued.
                if (messageBaseElements.size() > 1) {
                    int sMessageType = nextSendFile.getOriginalMessageType();
                    params.put("messageType", sMessageType);
                    if (sMessageType == 7) {
                        BaseSendAttachmentTextBean imMessageBean = new BaseSendAttachmentTextBean();
                        sendAttachmentText(nextSendFile, 0, imMessageBean, iMCallback, params);
                        return;
                    } else if (sMessageType == 8) {
                        BaseSendAttachmentTextBean imMessageBean = new BaseSendAttachmentTextBean();
                        sendAttachmentText(nextSendFile, 0, imMessageBean, iMCallback, params);
                        return;
                    } else if (sMessageType == 24) {
                        BaseSendAttachmentTextBean imMessageBean = new BaseSendAttachmentTextBean();
                        sendAttachmentText(nextSendFile, 0, imMessageBean, iMCallback, params);
                        return;
                    }
                } else {
                    // Requires at least one element; an empty list throws here.
                    MessageBaseElement messageBaseElement = messageBaseElements.get(0);
                    params.put("messageType", MessageTypeMapping.getSMessageType(messageBaseElement.getElementType()));
                    int sMessageType = MessageTypeMapping.getSMessageType(messageBaseElement.getElementType());
                    if (sMessageType == 1) {
                        sendImage(nextSendFile, iMCallback, messageBaseElement, params);
                        return;
                    } else if (sMessageType == 2) {
                        sendFile(nextSendFile, iMCallback, messageBaseElement, params);
                        return;
                    } else if (sMessageType == 3) {
                        sendSound(nextSendFile, iMCallback, messageBaseElement, params);
                        return;
                    } else if (sMessageType == 4) {
                        sendVideo(nextSendFile, iMCallback, messageBaseElement, params);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no queued message has this id, so isFileUploading is left as it was.
     */
    private void checkSendFileListByMessageId(String messageId) {
        for (int i = 0; i < sendFileList.size(); i++) {
            Message oldMessage = sendFileList.get(i);
            if (oldMessage.getMsgID().equals(messageId)) {
                checkSendFileList(oldMessage);
                return;
            }
        }
    }

    /**
     * True when the qualifying ids (status 2, 4 or 6 and id below TimeStamp2022) form a run with
     * no gaps, or when none qualify. Ids 10, 11, 12 give 12 - 10 = 2 <= 3 - 1, so true; ids 10,
     * 12, 13 give 3 > 2, so false. A repeated id raises the count without widening the span.
     */
    private boolean checkMessageListIsFull(List<MessageBean> messageBeans) {
        long messageIdMin = 0;
        long messageIdMax = 0;
        long notFilteredMsgIdsCount = 0;
        for (int i = 0; i < messageBeans.size(); i++) {
            if (messageBeans.get(i).getMessageStatus() == 2 || messageBeans.get(i).getMessageStatus() == 4 || messageBeans.get(i).getMessageStatus() == 6) {
                if (messageBeans.get(i).getMessageId() < TimeStamp2022) {
                    notFilteredMsgIdsCount++;
                    long msgId = messageBeans.get(i).getMessageId();

                    // Zero marks "no id seen yet", so an id of 0 is treated as the first one seen.
                    if (messageIdMin == 0) {
                        messageIdMin = msgId;
                        messageIdMax = msgId;
                        continue;
                    }

                    messageIdMin = Math.min(messageIdMin, msgId);
                    messageIdMax = Math.max(messageIdMax, msgId);
                }
            }
        }

        if (notFilteredMsgIdsCount == 0) {
            return true;
        }

        if ((messageIdMax - messageIdMin) <= (notFilteredMsgIdsCount - 1)) {
            return true;
        }

        return false;
    }

    /**
     * Copies locally cached attachment files from the source group's download folder into the
     * target group's folder, on a background thread so the caller does not wait on disk I/O. Both
     * paths use the receiver's user id, and the first element must exist.
     */
    private void copyForwardFile(Message forwardMessage) {

        // Forwarding within one group would copy each file onto itself.
        if (forwardMessage.getGroupID().equals(forwardMessage.getForwardFromGroupId())) {
            return;
        }

        List<MessageBaseElement> messageBaseElements = forwardMessage.getMessageBaseElements();

        int sMessageType = MessageTypeMapping.getSMessageType(messageBaseElements.get(0).getElementType());

        if (sMessageType == 1) {
            ImageElement imageElement = (ImageElement) forwardMessage.getMessageBaseElements().get(0);
            String oldThumbImagePath = FileUtil.getImageDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + imageElement.getThumbImageUUID();
            String downloadThumbImagePath = FileUtil.getImageDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + imageElement.getThumbImageUUID();
            String oldOriginImagePath = FileUtil.getImageDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + imageElement.getOriginImageUUID();
            String downloadOriginImagePath = FileUtil.getImageDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + imageElement.getOriginImageUUID();

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFile(oldThumbImagePath, downloadThumbImagePath);
                    FileUtil.copyFile(oldOriginImagePath, downloadOriginImagePath);
                }
            }.start();
        } else if (sMessageType == 2) {
            FileElement fileElement = (FileElement) forwardMessage.getMessageBaseElements().get(0);
            String oldFilePath = FileUtil.getFileDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + fileElement.getFileUUID();
            String filePath = FileUtil.getFileDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + fileElement.getFileUUID();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFile(oldFilePath, filePath);
                }
            }.start();
        } else if (sMessageType == 3) {
            SoundElement soundElement = (SoundElement) forwardMessage.getMessageBaseElements().get(0);
            String oldSoundFilePath = FileUtil.getRecordDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + soundElement.getSoundUUID();
            String soundPath = FileUtil.getRecordDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + soundElement.getSoundUUID();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFile(oldSoundFilePath, soundPath);
                }
            }.start();
        } else if (sMessageType == 4) {
            VideoElement videoElement = (VideoElement) forwardMessage.getMessageBaseElements().get(0);
            String oldVideoPath = FileUtil.getVideoDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + videoElement.getVideoUUID();
            String videoPath = FileUtil.getVideoDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + videoElement.getVideoUUID();
            String oldSnapShotPath = FileUtil.getImageDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + videoElement.getSnapshotUUID();
            String snapShotPath = FileUtil.getImageDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + videoElement.getSnapshotUUID();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFile(oldVideoPath, videoPath);
                    FileUtil.copyFile(oldSnapShotPath, snapShotPath);
                }
            }.start();
        }
    }

    /**
     * Merges both lists with messageBeans2 first. LinkedHashSet keeps the first equal element and
     * its order, so on duplicates the entry from messageBeans2 wins. Neither input is modified.
     */
    private List<MessageBean> duplicateRemoval1(List<MessageBean> messageBeans, List<MessageBean> messageBeans2) {
        List<MessageBean> messageBeanList = new ArrayList<>();

        messageBeanList.addAll(messageBeans2);
        messageBeanList.addAll(messageBeans);

        LinkedHashSet<MessageBean> set = new LinkedHashSet<>(messageBeanList);

        return new ArrayList<>(set);
    }

    /**
     * Returns the distinct messages of messageBeans that are not in messageBeans2. messageBeans2
     * itself is modified: messageBeans is inserted at its front. Example: [a, b] and [b, c] give a
     * combined list [a, b, b, c], then the set [a, b, c], then [a] after removing the snapshot [b,
     * c].
     */
    private List<MessageBean> duplicateRemoval2(List<MessageBean> messageBeans, List<MessageBean> messageBeans2) {

        // The snapshot is taken before messageBeans2 is modified, so removeAll subtracts only its
        // original contents.
        List<MessageBean> messageBeans2Copy = new ArrayList<>();
        messageBeans2Copy.addAll(messageBeans2);

        List<MessageBean> messageBeansCopy = new ArrayList<>();
        messageBeansCopy.addAll(messageBeans);

        messageBeans2.addAll(0, messageBeansCopy);

        LinkedHashSet<MessageBean> set = new LinkedHashSet<>(messageBeans2);

        List<MessageBean> result = new ArrayList<>(set);

        result.removeAll(messageBeans2Copy);

        return result;
    }

    /**
     * Serializes the bean, dropping an empty "msg" and an empty "users" list.
     */
    private String getBaseSendAttachmentTextBeanString(BaseSendAttachmentTextBean baseSendAttachmentTextBean) {
        String json = "";
        try {
            json = GsonUtil.toJsonString(baseSendAttachmentTextBean);
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("msg") && jsonObject.getString("msg").isEmpty()) {
                jsonObject.remove("msg");
            }
            if (jsonObject.has("users") && GsonUtil.jsonToList(jsonObject.getString("users"), String.class).isEmpty()) {
                jsonObject.remove("users");
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return json;
        }
    }

    /**
     * Plain text search rather than JSON parsing, so it also accepts single-quoted input. The
     * double-quoted form is tried first and the first match wins. Example:
     * {"expiryDate":"X","a":1} yields X; an empty value yields ""; a missing key or closing quote
     * yields null.
     */
    private static String getExpiryDateFromServerMessageBean(String serverMessageBean) {
        // 定义要查找的子串的两种可能形式
        String[] identifiers = {"\"expiryDate\":\"", "'expiryDate':'"};

        // 遍历两种可能的子串形式
        for (String identifier : identifiers) {
            int startIndex = serverMessageBean.indexOf(identifier);
            if (startIndex != -1) {
                // 值以与开头相同的引号结束
                String quote = identifier.substring(identifier.length() - 1);
                startIndex += identifier.length(); // 移动到子串之后
                int endIndex = serverMessageBean.indexOf(quote, startIndex);
                if (endIndex != -1) {
                    return serverMessageBean.substring(startIndex, endIndex);
                }
            }
        }
        // 如果未找到，则返回null
        return null;
    }

    /**
     * Fetches pages in ascending id order, starting at messageId, until a short page arrives or
     * count is reached. The results are stored, and the conversation's last message is refreshed
     * after the insert completes. Example: messageId 120 with local maximum 100 fetches the 19 ids
     * in between. Each call recomputes fetchSize from its own messageId.
     */
    private void getHistoryMessageAfterUnread(String groupId, String tenantIMUserId, long messageId,
                                              long currentDBMaxMessageId, List<MessageBean> localCustomNum1MessageBeans,
                                              final long count, boolean hasFilter) {
        // Fetch only the gap above the local maximum when both ids are known
        long fetchSize = messageId > 0 && currentDBMaxMessageId > 0
                ? messageId - currentDBMaxMessageId - 1
                : Constants.OFFLINE_FETCH_SIZE;

        HashMap<String, Object> historyParams = new HashMap<>();
        historyParams.put("groupId", groupId);
        historyParams.put("messageId", messageId);
        historyParams.put("hasFilter", hasFilter);
        historyParams.put("fetchSize", fetchSize);
        // The tenant user id is part of the request path.
        String url = "$1/groupchatmessage/history".replace("$1", tenantIMUserId);
        HttpClientUtils.get(url, historyParams, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                List<MessageBean> offlineMessageBeanList = GsonUtil.jsonToList(response, MessageBean.class);
                if (!offlineMessageBeanList.isEmpty()) {
                    for (MessageBean messageBean : offlineMessageBeanList) {
                        // Type 6 messages keep their local custom number; all others are marked 1.
                        if (messageBean.getMessageType() != MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                            messageBean.setLocalCustomNumber(1);
                        }
                        // Server statuses are converted to local ones before storage.
                        messageBean.setMessageStatus(MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus()));
                        messageBean.getExtendValue().setReceiver(tenantIMUserId);
                    }
                    localCustomNum1MessageBeans.addAll(offlineMessageBeanList);
                }
                // Paging continues only on a full page. A count of zero or less disables paging
                // and stores what the first page returned.
                if (count > 0 && offlineMessageBeanList.size() == fetchSize && localCustomNum1MessageBeans.size() < count) {
                    // Returns before the cleanup below, so only the last call of a chain removes
                    // the group id and decrements the unread counter.
                    getHistoryMessageAfterUnread(groupId, tenantIMUserId, offlineMessageBeanList.get(offlineMessageBeanList.size() - 1).getMessageId() + 1, currentDBMaxMessageId, localCustomNum1MessageBeans, count, hasFilter);
                    return;
                } else if (!localCustomNum1MessageBeans.isEmpty()) {
                    handleOfflineMessages(localCustomNum1MessageBeans);
                    GroupMessageDbController.getInstance().insertOrReplaceInTx(localCustomNum1MessageBeans, () -> {
                        ConversationManager instance = ConversationManager.getInstance();
                        Conversation conversation = instance.getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(tenantIMUserId));
                        if (conversation != null) {
                            MessageBean messageBean = GroupMessageDbController.getInstance().getLastShowMessage(groupId, tenantIMUserId, conversation.getGroupType());
                            if (messageBean != null) {
                                conversation.setLastMessage(MessageMapping.getTMessage(messageBean));
                                conversation.setOrderKey(messageBean.getTimeStamp());
                                instance.refreshConversationList(conversation, false);
                            }
                        }
                    });
                }
                gettingOfflineAndHistoryGroupIds.remove(groupId);
                ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            }

            @Override
            public void onError(int error, String msg) {
                // The error path does the same cleanup, so each chain decrements the counter
                // exactly once.
                gettingOfflineAndHistoryGroupIds.remove(groupId);
                ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            }
        });
    }

    /**
     * Search local storage
     */
    private void getHistoryToDBWithMerge(Map<String, String> groupTenantMap, MessageListGetOption messageListGetOption, IMCallback<List<Message>> callback) {
        MessageKey messageKey = messageListGetOption.getMessageKey();
        if (messageKey == null) {
            List<MessageBean> regionMessageList = new ArrayList<>();
            Map<String, List<MessageBean>> offlineToServiceSendingMessageMapping = new HashMap<>();
            for (Map.Entry<String, String> stringStringEntry : groupTenantMap.entrySet()) {
                String groupId = stringStringEntry.getKey();
                // Notify that this group is being loaded
                if (this.mOnGetOfflineGroupListChangeListener != null) {
                    this.mOnGetOfflineGroupListChangeListener.onChanged(groupId, this.mGroupIdImUserIdMap.get(groupId), false);
                }
                // An empty keyword and a zero timestamp search without a text filter or time
                // bound.
                String keyword = "";
                long timestamp = 0;
                List<MessageBean> messageBeanList = GroupMessageDbController.getInstance().searchPaging(groupId, groupTenantMap.get(groupId), keyword, timestamp, Constants.OFFLINE_FETCH_SIZE, messageListGetOption.isToOlderMessage());
                offlineToServiceSendingMessageMapping.put(groupId, messageBeanList);
                regionMessageList.addAll(messageBeanList);
            }
            // Each group contributes up to OFFLINE_FETCH_SIZE, but the combined list is cut to the
            // 100 newest by timestamp.
            regionMessageList = regionMessageList.stream().sorted(Comparator.comparing(MessageBean::getTimeStamp).reversed()).limit(100).collect(Collectors.toList());
            sMessageToTMessage(regionMessageList, callback, Boolean.TRUE, Boolean.FALSE, null);

            // The server merge receives the unsorted per-group lists, not the trimmed combined
            // list.
            getOfflineToServiceWithMerge(groupTenantMap, messageListGetOption.isToOlderMessage(), messageListGetOption.isHasFilter(), 0L, offlineToServiceSendingMessageMapping, callback);
        } else {
            handlerLoadDBMessageMerge(groupTenantMap, messageKey, messageListGetOption, callback);
        }

    }

    public static class MessageCenterHolder {
        private static final MessageCenter messageCenter = new MessageCenter();

        private MessageCenterHolder() {}
    }

    public static MessageCenter getInstance() {
        return MessageCenterHolder.messageCenter;
    }

    final void getHistoryToService(String groupId, String myImUserId, boolean hasFilter, List<MessageBean> groupMessageList, List<MessageBean> cachesMessageList, IMCallback<List<Message>> callback, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("hasFilter", hasFilter);

        if (type == 1) {

            params.put("messageId", 0);

        } else {

            long firstMessageId;

            if (!groupMessageList.isEmpty()) {
                if (groupMessageList.get(0).getMessageId() == 1) {
                    Log.e("TAG", "onSuccess: sMessageToTMessage 444444    " + groupMessageList.size());
                    sMessageToTMessage(groupMessageList, callback,true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));
                    return;
                }

                firstMessageId = groupMessageList.get(0).getMessageId();
            } else {
                firstMessageId = 0;
            }

            if (firstMessageId > TimeStamp2022) {

                params.put("messageId", 0);

            } else {
                params.put("messageId", firstMessageId);
            }
        }

        params.put("fetchSize", Constants.OFFLINE_FETCH_SIZE);

        Log.e("TAG", "onSuccess: getHistoryToService begin");

        String url = "$1/groupchatmessage/history".replace("$1", myImUserId);

        HttpClientUtils.get(url, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.fail(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String json) {

                Log.e("TAG", "onSuccess: getHistoryToService success");

                if (mGroupIdImUserIdMap.isEmpty()) {

                    return;
                }

                if (!mGroupIdImUserIdMap.containsKey(groupId)) {

                    return;
                }

                List<MessageBean> messageList = GsonUtil.jsonToList(json, MessageBean.class);

                if (!messageList.isEmpty()) {

                    for (MessageBean messageBean : messageList) {

                        if (messageBean.getMessageType() != Constants.TIMCustomElem) {

                            messageBean.setLocalCustomNumber(Constants.CUSTOM_SHOW);
                        }

                        messageBean.getExtendValue().setReceiver(myImUserId);

                        int messageStatus = MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus());

                        messageBean.setMessageStatus(messageStatus);
                    }

                    List<MessageBean> filterMsgList = new ArrayList<>();

                    for (int i = 0; i < messageList.size(); i++) {

                        boolean singleSession = GroupMessageDbController.getInstance().getSingleSession(groupId, myImUserId);

                        MessageBean messageBean = messageList.get(i);

                        if (messageBean.getMessageType() == Constants.RTC_INVITE_TYPE || messageBean.getMessageType() == Constants.RTC_CANCEL_TYPE) {

                            if (messageBean.getExtendValue().getExpectLiveTime() > 0) {

                                if (System.currentTimeMillis() > messageBean.getTimestamp() + messageBean.getExpectLiveTime()) {

                                    continue;
                                }
                            }
                        }

                        if (singleSession) {

                            if ((messageBean.getClientSeq() == 0 || messageBean.getMessageType() == Constants.TIMCustomElem)) {

                                messageBean.setLocalCustomNumber(Constants.CUSTOM_NO_SHOW);
                            }

                        } else {

                            messageBean.setLocalCustomNumber(Constants.CUSTOM_SHOW);
                        }

                        filterMsgList.add(messageBean);
                    }

                    handleOfflineMessages(filterMsgList);

                    // the page is delivered as read back from the database: it goes on once its write has landed
                    GroupMessageDbController.getInstance().insertOrReplaceInTx(filterMsgList, () -> new Handler(Looper.getMainLooper()).post(() -> {

                        historyList.addAll(filterMsgList);

                        if (type != 1) {

                            historyList.addAll(cachesMessageList);
                            filterMsgList.addAll(cachesMessageList);
                        }

                        Collections.reverse(filterMsgList);

                        if (historyList.size() >= Constants.OFFLINE_FETCH_SIZE) {

                            sMessageToTMessage(historyList, callback,true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));

                        } else {

                            getHistoryToService(groupId, myImUserId, hasFilter, filterMsgList, historyList, callback, 0);
                        }
                    }));

                } else {

                    if (historyList.isEmpty()) {

                        sMessageToTMessage(new ArrayList<>(), callback,true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));

                    } else {

                        sMessageToTMessage(historyList, callback,true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));
                    }
                }
            }
        });
    }

    private void getHistoryToService2(String groupId, String myImUserId, MessageListGetOption option, List<MessageBean> messages, IMCallback<List<Message>> callback, GetHistoryToServiceUpdateLastMessageKey getHistoryToServiceUpdateLastMessageKey) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("groupId", groupId);
        map.put("hasFilter", option.isHasFilter());

        MessageKey messageKey = option.getMessageKey();

        long messageId;

        if (option.isToOlderMessage()) {

            if (Long.parseLong(messageKey.getMessageID()) > TimeStamp2022) {

                MessageBean messageBean = GroupMessageDbController.getInstance().getNearSuccessMessage(groupId, myImUserId, messageKey.getTimeStamp(), option.isToOlderMessage());

                if (messageBean == null) {

                    callback.success(new ArrayList<>(), true);
                    return;
                }

                messageId = messageBean.getMessageId();

            } else {

                messageId = Long.parseLong(option.getMessageKey().getMessageID());
            }

        } else {

            if (Long.parseLong(messageKey.getMessageID()) > TimeStamp2022) {

                MessageBean messageBean = GroupMessageDbController.getInstance().getNearSuccessMessage(groupId, myImUserId, messageKey.getTimeStamp(), option.isToOlderMessage());

                if (messageBean == null) {

                    callback.success(new ArrayList<>(), true);
                    return;
                }

                messageId = messageBean.getMessageId() + Constants.OFFLINE_FETCH_SIZE + 1;

            } else {

                messageId = Long.parseLong(option.getMessageKey().getMessageID()) + Constants.OFFLINE_FETCH_SIZE + 1;
            }
        }

        map.put("messageId",messageId);
        map.put("fetchSize",Constants.OFFLINE_FETCH_SIZE);

        String url = "$1/groupchatmessage/history".replace("$1", myImUserId);

        HttpClientUtils.get(url, map, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.fail(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(String json) {

                if (mGroupIdImUserIdMap.isEmpty()) {

                    return;
                }

                if (!mGroupIdImUserIdMap.containsKey(groupId)) {

                    return;
                }

                List<MessageBean> list = GsonUtil.jsonToList(json, MessageBean.class);

                if (!list.isEmpty()) {

                    for (MessageBean messageBean : list) {

                        if (messageBean.getMessageType() != Constants.TIMCustomElem) {

                            messageBean.setLocalCustomNumber(Constants.CUSTOM_SHOW);
                        }

                        messageBean.getExtendValue().setReceiver(myImUserId);

                        int messageStatus = MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus());

                        messageBean.setMessageStatus(messageStatus);
                    }

                    List<MessageBean> filterMsgList = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {

                        boolean singleSession = GroupMessageDbController.getInstance().getSingleSession(groupId, myImUserId);

                        MessageBean messageBean = list.get(i);

                        if (messageBean.getMessageType() == Constants.RTC_INVITE_TYPE || messageBean.getMessageType() == Constants.RTC_CANCEL_TYPE) {

                            if (messageBean.getExtendValue().getExpectLiveTime() > 0) {

                                if (System.currentTimeMillis() > messageBean.getTimestamp() + messageBean.getExpectLiveTime()) {

                                    continue;
                                }
                            }
                        }

                        if (singleSession) {

                            if ((messageBean.getClientSeq() == 0 || messageBean.getMessageType() == Constants.TIMCustomElem)) {

                                messageBean.setLocalCustomNumber(Constants.CUSTOM_NO_SHOW);
                            }

                        } else {

                            messageBean.setLocalCustomNumber(Constants.CUSTOM_SHOW);
                        }

                        filterMsgList.add(messageBean);
                    }

                    handleOfflineMessages(filterMsgList);

                    GroupMessageDbController.getInstance().insertOrReplaceInTx(filterMsgList);

                    if (!option.isToOlderMessage()) {

                        filterMsgList.addAll(messages);
                        messages.clear();
                    }

                    messages.addAll(filterMsgList);

                    long index = messages.size();

                    if (index < option.getCount()) {

                        if (option.isToOlderMessage()) {

                            long firstMessageId;

                            if (!messages.isEmpty()) {

                                if (messages.get(0).getMessageId() == 1) {

                                    sMessageToTMessage(messages, callback, option.isToOlderMessage(), getHistoryToServiceUpdateLastMessageKey);
                                    return;
                                }

                                firstMessageId = messages.get(0).getMessageId();

                            } else {

                                firstMessageId = 0;
                            }
                            option.setMessageKey(new MessageKey(String.valueOf(firstMessageId), 0));
                        }

                        getHistoryToService2(groupId, myImUserId,  option, messages, callback, getHistoryToServiceUpdateLastMessageKey);

                    } else {

                        sMessageToTMessage(messages, callback, option.isToOlderMessage(), getHistoryToServiceUpdateLastMessageKey);
                    }

                } else {

                    if (messages.isEmpty()) {

                        sMessageToTMessage(new ArrayList<>(), callback,option.isToOlderMessage(), getHistoryToServiceUpdateLastMessageKey);
                    } else {

                        sMessageToTMessage(messages, callback, option.isToOlderMessage(), getHistoryToServiceUpdateLastMessageKey);
                    }
                }
            }
        });

    }

    final void getHistoryToService3(String groupId, String myImUserId,
                                    long limitMessageId, boolean hasFilter, long localLastSuccessMessageId, long finalMessageId, boolean first2DB) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("hasFilter", hasFilter);

        params.put("messageId", limitMessageId);

        params.put("fetchSize", Constants.OFFLINE_FETCH_SIZE);

        String url = "$1/groupchatmessage/history".replace("$1", myImUserId);

        HttpClientUtils.get(url, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (mGroupIdImUserIdMap.isEmpty()) {

                    return;
                }

                if (!mGroupIdImUserIdMap.containsKey(groupId)) {

                    return;
                }

            }

            @Override
            public void onSuccess(String json) {

                if (mGroupIdImUserIdMap.isEmpty()) {

                    return;
                }

                if (!mGroupIdImUserIdMap.containsKey(groupId)) {

                    return;
                }

                List<MessageBean> list = GsonUtil.jsonToList(json, MessageBean.class);

                if (!list.isEmpty()) {

                    for (MessageBean messageBean : list) {

                        if (messageBean.getMessageType() != MessageBean.SIM_ELEM_TYPE_SYSTEM) {

                            messageBean.setLocalCustomNumber(1);
                        }

                        messageBean.getExtendValue().setReceiver(myImUserId);

                        int messageStatus = MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus());

                        messageBean.setMessageStatus(messageStatus);
                    }

                    historyList.addAll(list);

                    if (!historyList.isEmpty()) {
                        long maxSeq = list.get(list.size() - 1).getMessageId();

                        if (maxSeq > localLastSuccessMessageId + 1) {
                            Collections.reverse(list);
                            offList.addAll(0, list);
                            getHistoryToService3(groupId, myImUserId, maxSeq, hasFilter, localLastSuccessMessageId, finalMessageId, false);
                        } else {
                            for (int i = 0; i < list.size(); i++) {

                                MessageBean messageBean = list.get(i);

                                if (messageBean.getMessageId() > localLastSuccessMessageId) {
                                    offList.add(0, messageBean);
                                }

                            }
                            if (!offList.isEmpty()) {
                                handleOfflineMessages(offList);
                                GroupMessageDbController.getInstance().insertOrReplaceInTx(offList);
                                sMessageToTMessage(offList, null, true,null);
                                offList.clear();
                                historyList.clear();
                            }
                        }

                    } else {

                        if (!offList.isEmpty()) {

                            handleOfflineMessages(offList);
                            GroupMessageDbController.getInstance().insertOrReplaceInTx(offList);
                            sMessageToTMessage(offList, null, true,null);
                            offList.clear();
                            historyList.clear();
                        }
                    }

                } else {

                    if (!offList.isEmpty()) {

                        handleOfflineMessages(offList);
                        GroupMessageDbController.getInstance().insertOrReplaceInTx(offList);
                        sMessageToTMessage(offList, null, true,null);
                        offList.clear();
                        historyList.clear();
                    }
                }
            }
        });
    }

    private void getHistoryToServiceUpdateLastMessage(List<Message> messages, String groupId, String userId) {
        Log.e("TAG", "getHistoryToServiceUpdateLastMessage: " + groupId);
        if (!messages.isEmpty()) {

            Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(userId));

            if (conversation == null) {
                return;
            }

            for (int i = 0; i < messages.size(); i++) {

                Message message = messages.get(i);
                if (!message.isNoShowInConversationLastMsg() && !(message.isGroupMemberChanges() && conversation.getGroupType() == GroupType.CHANNEL)
                        && !((message.isGroupMemberChanges() || message.isNoShowInConversationLastMsg()) && conversation.getGroupType() == GroupType.NOTIFICATION)) {

                    if (message.getRevokeMsgId() > 0 && !message.isRevokeSysMsg()) continue;

                    if (message.getOriginalMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM) {

                        MessageBean messageBean = MessageMapping.getSMessage(message);

                        if (messageBean == null || messageBean.isNoShowInConversationLastMsg(conversation.getGroupType())) {
                            continue;
                        }
                    }

                    if (conversation.getLastMessage() != null
                            && conversation.getLastMessage().getMsgID().equals(message.getMsgID())
                            && conversation.getLastMessage().getMessageStatus() == message.getMessageStatus()) {

                        break;
                    }

                    conversation.setConversationAtInfoList(new ArrayList<>());
                    conversation.setStatus(0);
                    conversation.setMarkReadNumber(0L);
                    conversation.setMarkUnReadNumber(0);
                    conversation.setOrderKey(message.getTimestamp());
                    conversation.setLastMessage(message);
                    Log.e("TAG", "getHistoryToServiceUpdateLastMessage: " + GsonUtil.toJsonString(message));
                    ConversationManager.getInstance().updateLocalConversation(conversation, null, 0L, 0, 0L);
                    break;
                }
            }
        }
    }

    private void getNotificationHistoryMessage(String groupId, String userId, Conversation conversation) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);

        params.put("messageId", 0);

        params.put("hasFilter", true);
        params.put("fetchSize", 1);
        String url = "$1/groupchatmessage/history".replace("$1", userId);
        HttpClientUtils.get(url, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String json) {

                GsonUtil.jsonToList(json,MessageBean.class).isEmpty();
            }

        });

    }

    private void getNotificationOfflineMessage(String groupId, String userId, Long latestMessageId, List<MessageBean> messageBeanList) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("latestMessageId", latestMessageId);
        params.put("fetchSize", Constants.OFFLINE_FETCH_SIZE);
        params.put("hasFilter", true);
        String url = "$1/groupchatmessage/offlinemsg".replace("$1", userId);

        HttpClientUtils.get(url, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String json) {

                OfflineMsgResp offlineMsgResp = GsonUtil.jsonToBean(json, OfflineMsgResp.class);

                if (!offlineMsgResp.getData().isEmpty()) {
                    List<MessageBean> serviceMessageBeanList = offlineMsgResp.getData();
                    for (MessageBean messageBean : serviceMessageBeanList) {
                        messageBean.setMessageStatus(MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus()));
                        messageBean.getExtendValue().setReceiver(userId);
                    }

                    messageBeanList.addAll(serviceMessageBeanList);

                    getNotificationOfflineMessage(groupId, userId, offlineMsgResp.getData().get(offlineMsgResp.getData().size() - 1).getMessageId() + 1, messageBeanList);

                } else {

                    if (!messageBeanList.isEmpty()) {

                        GroupMessageDbController.getInstance().insertOrReplaceInTx(messageBeanList);
                        handleOfflineMessages(messageBeanList);

                        MessageBean maxBean = null;
                        int unReadNum = 0;
                        MessageBean revokedMessage = null;
                        for (MessageBean messageBean : messageBeanList) {
                            if (messageBean.isNoShowNotificationMessage() || (messageBean.getMessageStatus() == 6 || messageBean.getMessageStatus() == 4)) {
                                if (messageBean.isRevokeSysMsg()) {
                                    final Long revokeMsgId = messageBean.getRevokeMsgId();
                                    revokedMessage = null;
                                    for (MessageBean item : messageBeanList) {
                                        if (Objects.equals(item.getMessageId(), revokeMsgId)) {
                                            revokedMessage = item;
                                            break;
                                        }
                                    }
                                    if (revokedMessage == null) {
                                        revokedMessage = GroupMessageDbController.getInstance().searchMessageById(groupId, userId, messageBean.getRevokeMsgId());
                                    }
                                    if (revokedMessage == null) {
                                        continue;
                                    }
                                    Message message = MessageMapping.getTMessage(revokedMessage);
                                    if (message.getMessageBaseElements().isEmpty() || !(message.getMessageBaseElements().get(0) instanceof NotificationBaseElement) || (!((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList().isEmpty() && !((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList().contains(messageBean.getReceiver()))) {
                                        continue;
                                    }

                                    if (maxBean != null) {
                                        if (maxBean.getMessageId() < messageBean.getMessageId()) {
                                            maxBean = messageBean;
                                        }
                                    } else {
                                        maxBean = messageBean;
                                    }
                                    continue;
                                }
                                continue;
                            }
                            Message message = MessageMapping.getTMessage(messageBean);
                            if (message.getMessageBaseElements().isEmpty() || !(message.getMessageBaseElements().get(0) instanceof NotificationBaseElement) || ((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList() == null || (!((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList().isEmpty() && !((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList().contains(message.getReceiverUserID()))) {
                                continue;
                            }

                            unReadNum += 1;
                            if (maxBean != null) {
                                if (maxBean.getMessageId() < messageBean.getMessageId()) {
                                    maxBean = messageBean;
                                }
                            } else {
                                maxBean = messageBean;
                            }

                        }

                        if (maxBean != null) {
                            // 有消息
                            UnReadBean unReadBean = new UnReadBean();
                            unReadBean.setGroupId(groupId);
                            unReadBean.setUnReadNum(unReadNum);
                            unReadBean.setMessage(maxBean);
                            unReadBean.setChatSessionStatus(0);
                            //查询会话是否存在
                            Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(userId));
                            if (conversation == null) {
                                //会话不存在,查询群
                                GroupManager.getInstance().getGroupInfo(unReadBean.getGroupId(), unReadBean.getUserId(), MessageMapping.getTMessage(unReadBean.getMessage()), true, conversation1 -> ConversationManager.getInstance().updateUnRead(unReadBean, true, conversation1));
                            } else {
                                ConversationManager.getInstance().updateUnRead(unReadBean, false, conversation);
                            }
                            return;
                        }

                    } else {

                        Conversation oldConversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(userId));

                        //直接到最后的消息了，重新判断一次最后一条消息和本地的最后一条消息是否一样，不一样的话再去拉取最后一条消息
                        if (oldConversation == null || oldConversation.getLastMessage() == null || (offlineMsgResp.getMaxMessageId() > Long.parseLong(oldConversation.getLastMessage().getMsgID()))) {

                            getNotificationHistoryMessage(groupId, userId, oldConversation);
                        }
                    }
                }

            }
        });
    }

    private void getOfflineToServiceWithMerge(Map<String ,String> groupIdMap, boolean toOlderMessage, boolean hasFilter, long newestLocalMessageId, Map<String, List<MessageBean>> cache, IMCallback<List<Message>> callback) {
        List<Message> allMessages = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch latch = new CountDownLatch(groupIdMap.size());    // 每个群的回调结束时减一
        for (String groupId : groupIdMap.keySet()) {

            V2TIMValueCallback<List<Message>> v2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> list) {
                    allMessages.addAll(list);
                    latch.countDown();
                    if (latch.getCount() == 0) {    //全部执行完
                        // 合并数据并返回
                        List<Message> limit = allMessages.stream().sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        callback.success(limit, true);
                    }
                }

                @Override
                public void onSuccess(List<Message> list, Boolean complete) {
                    V2TIMValueCallback.super.onSuccess(list, complete);
                    allMessages.addAll(list);
                    latch.countDown();
                    if (latch.getCount() == 0) {    //全部执行完
                        // 合并数据并返回
                        List<Message> limit = allMessages.stream().sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        callback.success(limit, true);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    latch.countDown();
                    if (latch.getCount() == 0) {    //全部执行完
                        // 合并数据并返回
                        List<Message> limit = allMessages.stream().sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        callback.success(limit, true);
                    }
                }
            };

            List<MessageBean> messageBeans = getOfflineMessageBeanListFromMap(groupId);
            messageBeans.clear();

            getOfflineToService(groupId, groupIdMap.get(groupId), toOlderMessage, hasFilter, newestLocalMessageId, cache.get(groupId), new IMCallback<List<Message>>(v2TIMValueCallback) {
            });
        }

    }

    /**
     * Takes groupId and receiver from the first element, so the whole batch is treated as one
     * conversation. It changes the passed list in place by removing messages and setting statuses.
     * A null or empty list does nothing.
     */
    final void handleOfflineMessages(List<MessageBean> messages) {
        if (messages != null && !messages.isEmpty()) {
            String groupId = messages.get(0).getGroupId();
            String receiver = messages.get(0).getReceiver();

            List<MessageBean> revokeMessages = new ArrayList<>();
            List<MessageBean> editMessages = new ArrayList<>();
            List<MessageBean> deleteMessages = new ArrayList<>();
            MessageKey lastCleanMessageKey = null;
            MessageBean latestAnnouncementMessage = null;

            // Each message lands in at most one bucket. Revoke, edit and delete notices are tested
            // before the generic type 6 check, so they never reach the clear-notice parsing.
            for (MessageBean messageBean : messages) {
                if (messageBean.isRevokeSysMsg()) {
                    revokeMessages.add(messageBean);
                } else if (messageBean.isEditSysMsg()) {
                    editMessages.add(messageBean);
                }else if (messageBean.isDeleteSysMsgForMe()){
                    deleteMessages.add(messageBean);
                }
                // system message
                else if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                    SystemMessageBean systemMessageBean;
                    try {
                        systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
                    } catch (Exception e) {
                        IMLog.e(TAG, messageBean.getMessage() + " is  not a json");
                        IMLog.e(TAG, GsonUtil.toJsonString(messageBean));
                        systemMessageBean = null;
                    }
                    // A clear notice applies when it lists no users, or when its first listed user
                    // is this batch's receiver.
                    if (systemMessageBean != null) {
                        // notice type 22: chat records cleared
                        if (systemMessageBean.noticeType == 22
                                && (systemMessageBean.getUserInfos().isEmpty() || systemMessageBean.getUserInfos().get(0).userId.equals(messageBean.getReceiver()))) {
                            // When several clear notices match, the one with the largest
                            // timestamp is kept as the clean point.
                            if (lastCleanMessageKey == null || lastCleanMessageKey.getTimeStamp() < messageBean.getTimeStamp()) {
                                lastCleanMessageKey = MessageMapping.getTMessage(messageBean).getMessageKey();
                            }
                        }
                    }
                } else if (messageBean.getAnnouncementId() > 0) {
                    // Only the announcement message with the highest messageId is kept for
                    // processing after the loop.
                    if (latestAnnouncementMessage == null || messageBean.getMessageId() > latestAnnouncementMessage.getMessageId()) {
                        latestAnnouncementMessage = messageBean;
                    }
                }
            }

            // Clearing runs before the revoke, edit and delete passes, so those passes only scan
            // messages at or after the clean point.
            if (lastCleanMessageKey != null) {
                GroupMessageDbController.getInstance().clearRange(lastCleanMessageKey);
                BaseManager.getInstance().getMessageListener().onReceiveMessageCleaned(lastCleanMessageKey);
                // drop the messages older than the clean point
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getTimeStamp() < lastCleanMessageKey.getTimeStamp()) {
                        messages.remove(i);
                        i--;
                    }
                }
            }

            if (!revokeMessages.isEmpty()) {
                List<MessageKey> revokeMessageList = new ArrayList<>();

                if (!revokeMessages.isEmpty()) {
                    outLoop:
                    for (MessageBean temp : revokeMessages) {
                        for (MessageBean message : messages) {
                            if (Objects.equals(temp.getRevokeMsgId(), message.getMessageId())) {
                                message.setMessageStatus(6);
                                continue outLoop;
                            }
                        }
                        MessageBean revokeMessage = GroupMessageDbController.getInstance().searchMessageById(temp.getGroupId(), temp.getReceiver(), temp.getRevokeMsgId());

                        if (revokeMessage != null) {
                            revokeMessage.setMessageStatus(6);

                            GroupMessageDbController.getInstance().insertOrReplace(revokeMessage);

                            // The revoke notice's own body supplies the nickname, face url and
                            // message id for the key. Group, receiver and server time come from
                            // the revoked message.
                            SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(temp.getMessage(), SystemMessageBean.class);
                            MessageKey messageKey = new MessageKey();

                            messageKey.setNikeName(systemMessageBean.extendValue.nikeName);
                            messageKey.setFaceUrl(systemMessageBean.extendValue.faceUrl);
                            messageKey.setMessageID(systemMessageBean.getMessageId().toString());
                            messageKey.setGroupID(revokeMessage.getGroupId());
                            messageKey.setReceiverUserID(revokeMessage.getReceiver());
                            messageKey.setServerTime(revokeMessage.getTimeStamp());

                            revokeMessageList.add(messageKey);
                        }
                    }
                }

                if (!revokeMessageList.isEmpty()) {
                    List<RevokeMessageBean> revokeBeanList = new ArrayList<>();
                    for (MessageKey messageKey : revokeMessageList) {
                        RevokeMessageBean revokeMessageBean = new RevokeMessageBean();
                        revokeMessageBean.setGroupId(messageKey.getGroupID());
                        revokeMessageBean.setMessageId(messageKey.getMessageID());
                        revokeMessageBean.setRevokeTime(messageKey.getTimeStamp());

                        revokeBeanList.add(revokeMessageBean);
                    }
                    if (!revokeBeanList.isEmpty()) {
                        MessageRevokeManager.getInstance().setRevokeMessageBeanList(revokeBeanList);
                    }

                    BaseManager.getInstance().getMessageListener().onReceiveMessageRevoked(revokeMessageList);
                }
            }

            if (!editMessages.isEmpty()) {
                for (MessageBean editMessage : editMessages) {
                    boolean isDone = false;
                    for (MessageBean message : messages) {
                        // isDone is set before the edit body is parsed, so if parsing throws, the
                        // edit still counts as applied and the database lookup below is skipped
                        // for it.
                        try {
                            if (Objects.equals(editMessage.getEditMsgId(), message.getMessageId())) {
                                // The edit is applied when the target has no edit act id yet (0),
                                // or when this edit's id is above the stored one. Otherwise the
                                // edit falls through to the database lookup below.
                                if (message.getEditActMessageId() == 0 || editMessage.getMessageId() > message.getEditActMessageId()) {
                                    isDone = true;
                                    EditMessageBean editMessageBean = GsonUtil.jsonToBean(editMessage.getMessage(), EditMessageBean.class);

                                    // Edit content that is null empties the message and sets
                                    // status 4, the same status the delete paths set.
                                    if (editMessageBean.getMessageContentBean() != null) {
                                        message.setMessageType(editMessageBean.getMessageContentBean().getMessageType());
                                        message.setMessage(editMessageBean.getMessageContentBean().getMessage());
                                        message.setEditActMessageId(editMessageBean.getEditActMessageId());
                                    } else {
                                        message.setMessage("");
                                        message.setMessageStatus(4);
                                    }
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // For a target that is not in the batch, the database lookup uses the
                    // messageId inside the edit body. Exceptions here are not caught, unlike in
                    // the loop above.
                    if (!isDone) {
                        EditMessageBean editMessageBean = GsonUtil.jsonToBean(editMessage.getMessage(), EditMessageBean.class);

                        MessageBean originalMessage = GroupMessageDbController.getInstance().searchMessageById(editMessage.getGroupId(), editMessage.getReceiver(), editMessageBean.getMessageId());

                        if (originalMessage != null) {
                            if (editMessageBean.getMessageContentBean() != null) {
                                originalMessage.setMessageType(editMessageBean.getMessageContentBean().getMessageType());
                                originalMessage.setMessage(editMessageBean.getMessageContentBean().getMessage());
                                originalMessage.setEditActMessageId(editMessageBean.getEditActMessageId());
                            } else {
                                originalMessage.setMessage("");
                                originalMessage.setMessageStatus(4);
                            }

                            GroupMessageDbController.getInstance().insertOrReplace(originalMessage);
                        }
                    }
                }
            }

            if(!deleteMessages.isEmpty()){
                //批量删除
                Map<Long,SystemMessageBean> listMap=new HashMap<>();

                List<Long> messageIds=new ArrayList<>();
                for(MessageBean temp:deleteMessages){
                    SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(temp.getMessage(), SystemMessageBean.class);

                    systemMessageBean.setGroupId(temp.getGroupId());
                    systemMessageBean.setFromId(temp.getFromId());
                    for(Long messageId:systemMessageBean.getMessageIds()){
                        listMap.put(messageId,systemMessageBean);
                    }
                }

                for(Map.Entry<Long,SystemMessageBean> entry:listMap.entrySet()){
                    SystemMessageBean sysMsg=entry.getValue();
                    Long messageId=entry.getKey();
                    // Targets are deleted one id at a time. The sender id is passed only when the
                    // notice has no selfdestruct value and no user infos; otherwise an empty
                    // string is passed.
                    GroupMessageDbController.getInstance().deleteCloudMessages(groupId,receiver,new Long[]{messageId},TextUtils.isEmpty(sysMsg.getExtendValue().selfdestruct)&&(sysMsg.getUserInfos()==null||sysMsg.getUserInfos().isEmpty())?sysMsg.getFromId():"");
                }

                List<MessageKey> deleteMessageList = new ArrayList<>();
                if(!deleteMessages.isEmpty()){
                    // In-batch targets are emptied and set to status 4. deleteimuserid records the
                    // deleter only when the notice lists no users.
                    for(MessageBean message:messages){
                        if(listMap.containsKey(message.getMessageId())){
                            message.setMessage("");
                            SystemMessageBean systemMessageBean=listMap.get(message.getMessageId());

                            if(systemMessageBean != null && systemMessageBean.getUserInfos().isEmpty()){
                                message.getExtendValue().setDeleteimuserid(systemMessageBean.fromId);
                            }

                            message.setMessageStatus(4);

                        }
                    }

                    messageIds.addAll(listMap.keySet());
                    Long[] messageIdArray=messageIds.toArray(new Long[0]);

                    List<MessageBean> messageBeans=GroupMessageDbController.getInstance().searchMessagesById(groupId,receiver,messageIdArray);

                    if(messageBeans!=null&&!messageBeans.isEmpty()){
                        for(MessageBean messageBean:messageBeans){
                            MessageKey messageKey = new MessageKey();
                            messageKey.setMessageID(messageBean.getMessageId().toString());
                            messageKey.setGroupID(messageBean.getGroupId());
                            messageKey.setReceiverUserID(messageBean.getReceiver());
                            messageKey.setServerTime(messageBean.getTimeStamp());

                            deleteMessageList.add(messageKey);
                        }
                    }

                    if (!deleteMessageList.isEmpty()) {
                        List<DeleteMessageBean> deleteMessageBeanList = new ArrayList<>();
                        for (MessageKey messageKey : deleteMessageList) {
                            DeleteMessageBean deleteMessageBean = new DeleteMessageBean();
                            deleteMessageBean.setGroupId(messageKey.getGroupID());
                            deleteMessageBean.setMessageId(messageKey.getMessageID());

                            deleteMessageBeanList.add(deleteMessageBean);
                        }

                        if (!deleteMessageBeanList.isEmpty()) {
                            // Deleted ids are recorded in DeleteMessageDbController before the
                            // listener is notified.
                            DeleteMessageDbController.getInstance().insertOrReplaceInTx(deleteMessageBeanList);
                        }

                        BaseManager.getInstance().getMessageListener().onReceiveMessageDeleted(deleteMessageList);
                    }
                }
            }

            if (latestAnnouncementMessage != null) {
                Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(receiver));

                // The announcement id only moves forward. An equal or older id leaves the
                // conversation alone and fires no listener, so a replayed batch does not notify
                // again.
                if (conversation != null && conversation.getGroupAnnouncementId() < latestAnnouncementMessage.getAnnouncementId()) {
                    conversation.setGroupAnnouncementId(latestAnnouncementMessage.getAnnouncementId());
                    ConversationManager.getInstance().refreshConversationList(conversation, false);

                    Message tMessage = MessageMapping.getTMessage(latestAnnouncementMessage);

                    if (tMessage != null) {
                        for (GroupAnnouncementListener groupAnnouncementListener : BaseManager.getInstance().getGroupAnnouncementListenerList()) {
                            groupAnnouncementListener.onGroupAnnouncement(tMessage);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every pinned entry whose key contains groupId as a substring, newest pinned first.
     * The receiver is overwritten with imuserId. A null callback does nothing.
     */
    private void handlerGetPinnedMessageListSuccessCallBack(String groupId, String imuserId, IMCallback<List<Message>> callback) {
        if (callback != null) {
            List<Message> messages = new ArrayList<>();
            List<PinnedMessageBean> pinnedMessageBeans = new ArrayList<>();

            for (String key : pinnedMessageBeanMap.keySet()) {
                if (key.contains(groupId)) {
                    pinnedMessageBeans.add(pinnedMessageBeanMap.get(key));
                }
            }

            if (!pinnedMessageBeans.isEmpty()) {
                // Comparing o2 to o1 gives descending pinned time.
                pinnedMessageBeans.sort((o1, o2) -> Long.compare(o2.getPinnedTimestamp(), o1.getPinnedTimestamp()));
                for (PinnedMessageBean pinnedMessageBean : pinnedMessageBeans) {
                    MessageBean messageBean = pinnedMessageBean.toMessageBean();
                    messageBean.getExtendValue().setReceiver(imuserId);
                    messages.add(MessageMapping.getTMessage(messageBean));
                }
                callback.success(messages);
            } else {
                callback.success(new ArrayList<>());
            }
        }
    }

    /**
     * 加载消息
     */
    private void handlerLoadDBMessage(List<MessageBean> messageBeanList, String groupId, String imuserId, MessageListGetOption option, IMCallback<List<Message>> handler) {
        // The key is built only when the option asks to update the conversation's last message,
        // and it is passed on only when loading newer messages.
        GetHistoryToServiceUpdateLastMessageKey key = null;
        if (option.isUpdateConversionLastMessage()) {
            key = new GetHistoryToServiceUpdateLastMessageKey(groupId, imuserId);
        }

        // An empty local page always falls back to the server.
        if (messageBeanList.isEmpty()) {
            //这里是为了数据完整性 回滚到服务器去拉取
            getHistoryToService2(groupId, imuserId, option, messageBeanList, handler, key);
        } else {
            if (option.isToOlderMessage()) {
                Collections.reverse(messageBeanList);
            }

            List<MessageBean> messageList = new ArrayList<>(messageBeanList);

            // A local page is served only when it is full-size and either a filter is set or
            // checkMessageListIsFull passes. Anything short of that goes to the server. Conversion
            // runs under mLockObject.
            if (messageList.size() == option.getCount() && ((option.isHasFilter() ? true : checkMessageListIsFull(messageList)))) {
                synchronized (mLockObject) {
                    sMessageToTMessage(messageBeanList, handler, option.isToOlderMessage(), (key != null && !option.isToOlderMessage()) ? key : null);
                }
            } else {
                getHistoryToService2(groupId, imuserId, option, messageBeanList, handler, key);
            }
        }
    }

    /**
     * One latch count per entry of imuserIds. Every callback path, success or error, counts down.
     * Whichever reaches zero sorts everything collected by timestamp, newest first, and returns at
     * most 100 with isFinished true. Error results add no messages. With an empty map, no search
     * runs and handler is never called.
     */
    private void handlerLoadDBMessageMerge(Map<String, String> imuserIds, MessageKey lastMessage, MessageListGetOption option, IMCallback<List<Message>> handler) {

        List<Message> list = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch countDownLatch = new CountDownLatch(imuserIds.size());

        for (String groupId : imuserIds.keySet()) {
            V2TIMValueCallback<List<Message>> listV2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    Log.e("TAG", "onSuccess: var1 " + messages.size());
                    list.addAll(messages);
                    countDownLatch.countDown();
                    if (countDownLatch.getCount() == 0) {

                        List<Message> sortedTop100 = list.stream()
                                .sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        Log.e("TAG", "onSuccess: sortedTop100  " + sortedTop100.size());

                        handler.success(sortedTop100, true);
                    }
                }

                @Override
                public void onSuccess(List<Message> messages, Boolean isFinished) {
                    V2TIMValueCallback.super.onSuccess(messages, isFinished);
                    list.addAll(messages);
                    countDownLatch.countDown();
                    if (countDownLatch.getCount() == 0) {
                        List<Message> sortedTop100 = list.stream()
                                .sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        handler.success(sortedTop100, true);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    countDownLatch.countDown();
                    if (countDownLatch.getCount() == 0) {
                        List<Message> sortedTop100 = list.stream()
                                .sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        handler.success(sortedTop100, true);
                    }
                }
            };

            // Every user pages from the same lastMessage anchor with OFFLINE_FETCH_SIZE.
            List<MessageBean> messageBeanList = GroupMessageDbController.getInstance().searchPaging(
                    groupId,
                    imuserIds.get(groupId),
                    lastMessage.getMessageID(),
                    lastMessage.getTimeStamp(),
                    Constants.OFFLINE_FETCH_SIZE,
                    option.isToOlderMessage()
            );

            handlerLoadDBMessage(messageBeanList, groupId, imuserIds.get(groupId), option, new IMCallback<List<Message>>(listV2TIMValueCallback) {
                @Override
                public void fail(int code, String err) {
                    super.fail(code, err);
                }

                @Override
                public void fail(int errCode, String errMsg, List<Message> messages) {
                    super.fail(errCode, errMsg, messages);
                }

                @Override
                public void success(List<Message> messages) {
                    super.success(messages);
                }

                @Override
                public void success(List<Message> messages, Boolean isFinished) {
                    super.success(messages, isFinished);
                }
            });
        }

    }

    /**
     * A non-empty editTargetMessageId switches to the edit endpoint and adds a numeric messageId;
     * a non-numeric id makes parseLong throw. "$1" in the path is replaced by the sender user id.
     */
    private void httpSendMessage(HashMap<String, Object> params, Message message, IMCallback<Message> handler) {
        String msgId = message.getMsgID();
        if (!TextUtils.isEmpty(message.getEditTargetMessageId())) {
            params.put("messageId", Long.parseLong(message.getEditTargetMessageId()));
        }
        HttpClientUtils.post(!TextUtils.isEmpty(message.getEditTargetMessageId()) ? "$1/groupchatmessage/edit".replace("$1", message.getSenderUserID()) : "$1/groupchatmessage/sendmsg".replace("$1", message.getSenderUserID()), params, new HttpClientUtils.OnRequestCallBack() {

            @Override
            public void onHttpURLConnection(HttpURLConnection connection) {
                // The connection is stored under msgID so it can be looked up and removed by that
                // id later.
                HttpClientUtils.putHttpURLConnection(message.getMsgID(), connection);
            }

            @Override
            public void onSuccess(String response) {
                parseSendMessageSuccess(message, response, params, msgId, handler);
            }

            @Override
            public void onError(int code, String msg) {
                HttpClientUtils.removeHttpURLConnection(msgId);
                // Errors for a message no longer in sendMessageList, or with no handler, are
                // dropped. Known server codes map to specific callback codes, and anything else
                // maps to 3.
                if (sendMessageList.contains(message) && handler != null) {
                    if (code == IMErrorCode.GROUP_DISSOLVE.getCode()) {
                        handler.fail(33, msg, message);
                    } else if (code == IMErrorCode.USER_NOT_BELONG_TO_GROUP.getCode()) {
                        handler.fail(35, msg, message);
                    } else if (code == IMErrorCode.GROUP_MUTE_TO_YOU.getCode()) {
                        handler.fail(52, msg, message);
                    } else if (code == IMErrorCode.GROUP_MUTE_TO_ALL.getCode()) {
                        handler.fail(53, msg, message);
                    } else if (code == IMErrorCode.MESSAGE_STATUS_CHANGED.getCode()) {
                        handler.fail(56, msg, message);
                    } else if (code == IMErrorCode.EDIT_MESSAGE_TIMEOUT.getCode()) {
                        handler.fail(57, msg, message);
                    } else if (code == IMErrorCode.ONLY_EDIT_SELF_MESSAGE.getCode()) {
                        handler.fail(58, msg, message);
                    } else {
                        handler.fail(3, msg, message);
                    }
                    handlerSendMessageFailed(message, code);
                }
            }
        });

    }

    /**
     * The msgID is always removed from messageSendQueue, even when the message has already left
     * sendMessageList. Code 54 and messages already at status 3 return without being saved again,
     * so repeated failures do not save the message or touch the conversation twice.
     */
    private void handlerSendMessageFailed(Message message, int errCode) {
        messageSendQueue.remove(message.getMsgID());
        if (!sendMessageList.contains(message)) {
            return;
        }

        if (errCode == 54) {
            return;
        }

        // 3: failed
        if (message.getMessageStatus() == 3) {
            return;
        }

        IMLog.d("===MessageFailed", GsonUtil.toJsonString(message));
        message.setClientTime(BaseManager.getInstance().getServerTime());
        message.setMessageStatus(3);

        // 13: quick reply element
        if (message.getMessageBaseElements().get(0).getElementType() != 13) {
            GroupMessageDbController.getInstance().saveSendMessage(message);
            Conversation conversation = ConversationManager.getInstance().getConversation(message.getGroupID(), TenantImUserIdMapping.getTenantIdByImUserId(message.getSenderUserID()));
            if (conversation != null) {
                conversation.setOrderKey(BaseManager.getInstance().getServerTime());
                ConversationManager.getInstance().updateLocalConversation(conversation, message, 0L, 0, 0L);
            }
        }
    }

    /**
     * Membership and cancellation are checked both before waiting and inside each callback,
     * because the message can be removed or canceled while waiting for the socket.
     */
    private void isOpenAndSendMessage(HashMap<String, Object> params, Message message, MessageBaseElement backup, IMCallback<Message> handler) {
        if (!sendMessageList.contains(message)) {
            return;
        }
        if (isMessageCanceled(message.getMsgID())) {
            return;
        }
        waitSocketAndSend(message.getMsgID(), () -> {
            if (!sendMessageList.contains(message)) {
                return;
            }
            if (isMessageCanceled(message.getMsgID())) {
                return;
            }
            postSendMessage(params, message, handler);
        }, () -> {
            if (!sendMessageList.contains(message)) {
                return;
            }
            if (isMessageCanceled(message.getMsgID())) {
                return;
            }
            // The first element is restored from backup before failure is reported, so the caller
            // gets the message as it was before send preparation.
            message.getMessageBaseElements().set(0, backup);
            handler.fail(3, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail), message);
            handlerSendMessageFailed(message, 0);
        });
    }

    private void initMessageListener() {
        nativeSetMessageListener(new MessageListener() {
            @Override
            public void onReceiveMessageDeleted(List<MessageKey> messageKeyList) {
                List<MessageKey> deleteMessageList = new ArrayList<>();
                for (MessageKey messageKey : messageKeyList) {
                    MessageBean messageBean = GroupMessageDbController.getInstance().searchMessageById(
                            messageKey.getGroupID(),
                            messageKey.getReceiverUserID(),
                            Long.valueOf(messageKey.getMessageID())
                    );
                    // Messages already at status 4 are skipped, so duplicate delete keys are
                    // neither saved nor reported again.
                    if (messageBean != null && messageBean.getMessageStatus() != 4) {
                        messageBean.setMessage("");
                        messageBean.setMessageStatus(4);
                        GroupMessageDbController.getInstance().insertOrReplace(messageBean);
                        deleteMessageList.add(messageKey);
                    }
                }
                if (!deleteMessageList.isEmpty()) {
                    List<DeleteMessageBean> deleteMessageBeanList = new ArrayList<>();
                    for (MessageKey messageKey : deleteMessageList) {
                        DeleteMessageBean deleteMessageBean = new DeleteMessageBean();
                        deleteMessageBean.setGroupId(messageKey.getGroupID());
                        deleteMessageBean.setMessageId(messageKey.getMessageID());

                        deleteMessageBeanList.add(deleteMessageBean);
                    }
                    if (!deleteMessageBeanList.isEmpty())
                        DeleteMessageDbController.getInstance().insertOrReplaceInTx(deleteMessageBeanList);
                    BaseManager.getInstance().getMessageListener().onReceiveMessageDeleted(deleteMessageList);
                }
            }

            @Override
            public void onReceiveMessageCleaned(MessageKey messageKey) {
                // The caller's key is modified: messageID becomes "0" before clearRange, and
                // listeners receive the same modified object.
                messageKey.setMessageID("0");
                GroupMessageDbController.getInstance().clearRange(messageKey);
                for (MessageListener messageListener : BaseManager.getInstance().getMessageListenerList()) {
                    messageListener.onReceiveMessageCleaned(messageKey);
                }
            }

            @Override
            public void onReceiveMessageRevoked(List<MessageKey> messageKeyList) {
                BaseManager.getInstance().handlerMessageRevokeProcessAndReverse(messageKeyList);

                for (MessageListener messageListener : BaseManager.getInstance().getMessageListenerList()) {
                    messageListener.onReceiveMessageRevoked(messageKeyList);
                }
            }

            @Override
            public void onReceiveNewMessage(List<Message> messageList) {
                for (MessageListener messageListener : mMessageProxyListenerList) {
                    messageListener.onReceiveNewMessage(messageList);
                }
            }

            @Override
            public void onReceiveMessageEdited(List<Message> messageList) {
                for (MessageListener messageListener : mMessageProxyListenerList) {
                    messageListener.onReceiveMessageEdited(messageList);
                }
            }

            @Override
            public void onReceiveMessageModified(List<Message> messageList) {
                for (MessageListener messageListener : mMessageProxyListenerList) {
                    messageListener.onReceiveMessageModified(messageList);
                }
            }

            @Override
            public void onReceiveMessageRead(String groupID, String receiverUserID, Map<Integer, List<Long>> readSeqMap) {
                for (MessageListener messageListener : mMessageProxyListenerList) {
                    messageListener.onReceiveMessageRead(groupID, receiverUserID, readSeqMap);
                }
            }

            @Override
            public void onReceiveMessageSelfDestructStart(String groupID, String receiverUserID, long startTime, long duration) {
                for (MessageListener messageListener : mMessageProxyListenerList) {
                    messageListener.onReceiveMessageSelfDestructStart(groupID, receiverUserID, startTime, duration);
                }
            }

            @Override
            public void onMessageConversationSync(List<Conversation> conversations) {

            }

            @Override
            public void onResaveMessage(MessageBean message) {
                if (message == null) {
                    return;
                }
                GroupMessageDbController.getInstance().insertOrReplace(message);
            }
        });
    }

    /**
     * Must build the key the same way as the map's keys.
     */
    public static boolean isPinned(String groupId, long messageId) {
        String key = groupId + "_" + messageId;
        return pinnedMessageBeanMap.containsKey(key);
    }

    private void nativeAnswerGroupVoice(String groupId, String channelName, String userId, V2TIMCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);

        params.put("channelName", channelName);
        HttpClientUtils.post("$1/groupchatmessage/answergroupvoice".replace("$1", userId), params, new HttpClientUtils.OnRequestCallBack() {

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

        });

    }

    /**
     * Returns early when the group, message id (null or 0) or userId is missing. Only a non-empty
     * local path and url cache are copied onto the incoming bean, so a fresh copy keeps locally
     * cached file data.
     */
    private static void mergeCollectMessageLocalCache(MessageBean messageBean, String userId) {
        if (messageBean == null || TextUtils.isEmpty(messageBean.getGroupId()) ||
                messageBean.getMessageId() == null || messageBean.getMessageId() == 0 ||
                TextUtils.isEmpty(userId)) {
            return;
        }
        MessageBean localMessageBean = GroupMessageDbController.getInstance().searchMessageById(
                messageBean.getGroupId(),
                userId,
                messageBean.getMessageId());
        if (localMessageBean != null) {
            if (!TextUtils.isEmpty(localMessageBean.getPath())) {
                messageBean.setPath(localMessageBean.getPath());
            }
            if (!TextUtils.isEmpty(localMessageBean.getUrlCacheMap())) {
                messageBean.setUrlCacheMap(localMessageBean.getUrlCacheMap());
            }
        }
    }

    /**
     * 批量获取消息
     *
     * @param groupId  群聊ID
     * @param imUserId 用户ID
     */
    private void nativeBatchFetchMsg(String groupId, String imUserId, List<Long> messageIdArray, V2TIMValueCallback<List<MessageBean>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("messageIds", messageIdArray);
        String endStr = "$1/groupchatmessage/batchfetchmsg".replace("$1", imUserId);
        HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are reported as a successful empty list, so callers cannot tell a failure
                // from no messages.
                if (callback != null) {
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onSuccess(String response) {
                List<MessageBean> list = GsonUtil.jsonToList(response, MessageBean.class);
                for (MessageBean messageBean : list) {
                    if (messageBean.getMessageType() != MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                        messageBean.setLocalCustomNumber(1);
                    }
                    // The status is converted to the local code before callers see the list.
                    messageBean.setMessageStatus(MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus()));
                    // Every returned entry needs a non-null extend value, or the loop throws
                    // before the callback runs.
                    messageBean.getExtendValue().setReceiver(imUserId);
                }
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }

    /**
     * 设置收藏消息状态
     *
     * @param status            T/F
     * @param messageId         消息ID
     * @param imUserId          用户ID
     * @param callBack           回调
     */
    private void nativeCollectMessage(String groupId, String imUserId, long messageId, boolean status, V2TIMCallback callBack) {
        if (status) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("groupId", groupId);
            params.put("messageId", messageId);
            String endStr = "$1/favoritesmessages".replace("$1", imUserId);
            HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // callBack is used without a null check here and in the delete branch, so
                    // callers must pass one.
                    callBack.onError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(String response) {
                    callBack.onSuccess();
                }
            });
        } else {
            String endStr = "$1/favoritesmessages/$2/$3"
                    .replace("$1", imUserId)
                    .replace("$2", groupId)
                    .replace("$3", messageId + "");
            HttpClientUtils.delete(endStr, null, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    callBack.onError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(String response) {
                    callBack.onSuccess();
                }
            });
        }

    }

    /**
     * 获取群聊的所有消息ID
     */
    private void nativeGetAllChatHistoryByGroupId(String groupId, String imUserId, IMCallback<List<Long>> callback) {
        // This runs synchronously; the callback is invoked before the method returns.
        callback.success(GroupMessageDbController.getInstance().searchAllMessageByGroupId(groupId, imUserId));
    }

    /**
     * 群消息已读数接口
     *
     * @param groupId  群ID
     * @param imUserId 用户ID
     */
    private void nativeGetBatchAckNum(String groupId, String imUserId, List<Long> messageIdArray) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("messageIds", messageIdArray);
        String endStr = "$1/groupchatmessage/batchacknum".replace("$1", imUserId);
        HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
            // Failures are dropped silently. Stored read counts stay as they were and no listener
            // is called.
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(String response) {
                // 只处理已登记的群
                if (mGroupIdImUserIdMap.isEmpty() || !mGroupIdImUserIdMap.containsKey(groupId)) {
                    return;
                }
                try {
                    List<Integer> list = GsonUtil.jsonToList(response, Integer.class);
                    List<ReadNumBean> readNumBeanList = new ArrayList<>();
                    // Read counts are paired with the requested IDs by position, so the response
                    // must keep the request order. A longer response throws here and ends in the
                    // catch below, and nothing is updated.
                    for (int i = 0; i < list.size(); i++) {
                        ReadNumBean bean = new ReadNumBean();
                        bean.setReadNum(list.get(i));
                        bean.setGroupId(groupId);
                        bean.setMessageId(messageIdArray.get(i));
                        readNumBeanList.add(bean);
                    }
                    if (readNumBeanList.isEmpty()) {
                        return;
                    }
                    // Messages are grouped by read count so each count is written once. Example:
                    // IDs [10, 11, 12] with counts [3, 3, 5] give {3: [10, 11], 5: [12]}.
                    Map<Integer, List<Long>> messageMap = new HashMap<>();
                    for (ReadNumBean readNumBean : readNumBeanList) {
                        int readNum = readNumBean.getReadNum();
                        long messageId = readNumBean.getMessageId();
                        if (messageMap.containsKey(readNum)) {
                            messageMap.get(readNum).add(messageId);
                        } else {
                            List<Long> idList = new ArrayList<>();
                            idList.add(messageId);
                            messageMap.put(readNum, idList);
                        }
                    }
                    GroupMessageDbController.getInstance().updateReadNum(groupId, imUserId, messageMap);
                    BaseManager.getInstance().getMessageListener().onReceiveMessageRead(groupId, imUserId, messageMap);
                } catch (Exception e) {
                    IMLog.e("nativeGetBatchAckNum", e.getMessage());
                }
            }
        });
    }

    /**
     * 获取单聊消息
     *
     * @param imUserId   发送人社交云ID
     * @param toImUserId 接收人社交云ID
     */
    private void nativeGetChatHistoryByImUserId(String groupId, String imUserId, String toImUserId, IMCallback<List<Message>> callback) {
        List<MessageBean> list = GroupMessageDbController.getInstance().searchMessageByImUserId(groupId, imUserId, toImUserId);
        List<Message> messageList = new ArrayList<>();
        for (MessageBean message : list) {
            try {
                // A message that fails to map is logged and skipped, and the rest are still
                // returned.
                messageList.add(MessageMapping.getTMessage(message));
            } catch (Exception e) {
                IMLog.e(TAG, e.getMessage());
            }
        }
        callback.success(messageList);
    }

    /**
     * 获取收藏的消息
     *
     * @param imUserId 用户ID
     * @param type     请求路径参数
     * @param callBack 回调
     */
    private void nativeGetCollectMessageList(String imUserId, int type, IMCallback<List<Message>> callBack) {
        String endStr = "$1/favoritesmessages/$2/100".replace("$1", imUserId).replace("$2", String.valueOf(type));
        HttpClientUtils.get(endStr, null, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.fail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                List<CollectMessageBean> list = GsonUtil.jsonToList(response, CollectMessageBean.class);
                // 先转换状态，只有发送成功的消息才返回
                for (CollectMessageBean message : list) {
                    message.setMessageStatus(MessageStatusMapping.getTMessageStatus(message.getMessageStatus()));
                }
                List<Message> messageList = new ArrayList<>();
                for (CollectMessageBean bean : list) {
                    // This comparison relies on the statuses already being converted in the loop
                    // above.
                    if (bean.getMessageStatus() == 2) {
                        MessageBean message = bean.toMessageBean();
                        mergeCollectMessageLocalCache(message, imUserId);
                        messageList.add(MessageMapping.getTMessage(message));
                    }
                }
                // All entries are stored, including the ones filtered out of the returned list,
                // with their converted status.
                CollectMessageDbController.getInstance().insertOrReplaceInTx(list);
                if (callBack != null) {
                    callBack.success(messageList);
                }
            }
        });
    }

    /**
     * 根据消息时间(MessageTime)获取消息
     *
     * @param imUserId 用户ID
     */
    private void nativeGetMessageByMessageTime(String groupId, String imUserId, long messageTime, IMCallback<Message> callback) {
        callback.success(MessageMapping.getTMessage(GroupMessageDbController.getInstance().searchMessageByTime(groupId, imUserId, messageTime)));
    }

    /**
     * 获取置顶消息列表
     *
     * @param groupId  群聊ID
     * @param imUserId 用户ID
     * @param callBack 回调
     */
    private void nativeGetPinnedMessageList(String groupId, String imUserId, IMCallback<List<Message>> callBack) {
        // 先加载本地已缓存
        List<PinnedMessageBean> cachePinnedMessageList = PinnedMessageDbController.getInstance().getList(groupId);
        // The cached rows go into the shared map before the request, so the callback still has
        // data if the network call fails.
        for (PinnedMessageBean pinnedMessageBean : cachePinnedMessageList) {
            pinnedMessageBean.setGroupId(groupId);
            // Keys are groupId_messageId so that entries from different groups never collide. The
            // server branch below must build keys the same way.
            pinnedMessageBeanMap.put(groupId + "_" + pinnedMessageBean.getMessageId(), pinnedMessageBean);
        }
        String endStr = "$1/pinnedmessages/$2".replace("$1", imUserId).replace("$2", groupId);
        HttpClientUtils.get(endStr, null, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                // This group's entries are cleared first, so messages no longer pinned on the
                // server drop out of the map.
                removePinnedMessageBean(groupId);
                List<PinnedMessageBean> list = GsonUtil.jsonToList(response, PinnedMessageBean.class);
                for (PinnedMessageBean pinnedMessageBean : list) {
                    pinnedMessageBeanMap.put(groupId + "_" + pinnedMessageBean.getMessageId(), pinnedMessageBean);
                }
                // 缓存置顶列表
                PinnedMessageDbController.getInstance().insertOrReplaceInTx(list);
                if (callBack != null) {
                    // The callback runs before the message bodies are fetched. The fetch below
                    // only fills the local store and does not notify the caller.
                    handlerGetPinnedMessageListSuccessCallBack(groupId, imUserId, callBack);
                }
                if (!list.isEmpty()) {
                    List<Long> messageIds = new ArrayList<>();
                    for (PinnedMessageBean pinnedMessage : list) {
                        messageIds.add(pinnedMessage.getMessageId());
                    }
                    // Failures here are ignored, and nativeBatchFetchMsg reports them as an empty
                    // list anyway.
                    nativeBatchFetchMsg(groupId, imUserId, messageIds, new V2TIMValueCallback<List<MessageBean>>() {
                        @Override
                        public void onSuccess(List<MessageBean> param) {
                            GroupMessageDbController.getInstance().insertOrReplaceInTx(param);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callBack != null) {
                    // On failure the caller still gets a success built from the cached entries
                    // loaded above.
                    handlerGetPinnedMessageListSuccessCallBack(groupId, imUserId, callBack);
                }
            }
        });
    }

    /**
     * 加群语音聊天
     *
     * @param channelName 频道名称
     * @param imUserId    用户ID
     * @param callBack    回调
     */
    private void nativeJoinGroupVoice(String channelName, String imUserId, V2TIMCallback callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelName", channelName);
        String endStr = "$1/groupchatmessage/joingroupvoice".replace("$1", imUserId);
        HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * 批量获取消息自毁状态
     */
    private void nativeMessageSelfDestructBatchFetch(String groupId, String imUserId, List<Long> messageIdArray, V2TIMCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("messageIds", messageIdArray);
        String endStr = "$1/messageselfdestruct/batchfetch".replace("$1", imUserId);
        HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                List<MessageSelfDestructBatchFetchBean> list = GsonUtil.jsonToList(response, MessageSelfDestructBatchFetchBean.class);
                for (MessageSelfDestructBatchFetchBean item : list) {
                    // Only items with a positive readTime start a countdown. Items with zero or
                    // less are left untouched.
                    if (item.readTime > 0L) {
                        // Expiry is readTime plus the duration times 1000. Example: readTime
                        // 2,000,000 and messageSelfDestruct 30 give 2,030,000. The same value goes
                        // to the database and the listener.
                        GroupMessageDbController.getInstance().updateMessageCustomLong2(groupId, imUserId, item.messageId, item.readTime + item.messageSelfDestruct * 1000L);
                        BaseManager.getInstance().getMessageListener().onReceiveMessageSelfDestructStart(groupId, imUserId, item.messageId, item.readTime + item.messageSelfDestruct * 1000L);
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 消息自毁批量读取
     *
     * @param messageIdAndSelfDestructMap 消息自毁Map
     * @param isRetry                     是否失败重传
     */
    private void nativeMessageSelfDestructBatchRead(String groupId, String imUserId, Map<Long, Long> messageIdAndSelfDestructMap, boolean isRetry, V2TIMCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // Only the message IDs are sent. The map values are durations used to compute local expiry
        // times.
        params.put("messageIds", messageIdAndSelfDestructMap.keySet());
        String endStr = "$1/messageselfdestruct/batchread".replace("$1", imUserId);
        HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // 请求失败后 将数据保存到本地 (只需要保存一次)
                if (!isRetry) {
                    // Only the first attempt writes the local expiry and queues status-2 rows in
                    // the self-destruct table. A failed retry changes nothing, so the pending rows
                    // stay for the next retry. Example: serverTime 5,000,000 and selfDestruct 10
                    // give an expiry of 5,010,000.
                    messageIdAndSelfDestructMap.forEach((messageId, selfDestruct) -> GroupMessageDbController.getInstance()
                            .updateMessageCustomLong2(groupId, imUserId, messageId, (BaseManager.getInstance().getServerTime() + selfDestruct * 1000)));
                    List<SelfDestructReadBean> list = new ArrayList<>();
                    messageIdAndSelfDestructMap.forEach((messageId, selfDestruct) -> {
                        SelfDestructReadBean selfDestructReadBean = new SelfDestructReadBean();
                        selfDestructReadBean.setGroupId(groupId);
                        selfDestructReadBean.setReceiverUserId(imUserId);
                        selfDestructReadBean.setMessageId(messageId);
                        selfDestructReadBean.setMessageSelfDestruct(BaseManager.getInstance().getServerTime() + selfDestruct * 1000);
                        selfDestructReadBean.setStatus(2);
                        list.add(selfDestructReadBean);
                    });
                    SelfDestructReadDbController.getInstance().insertOrReplaceList(list);
                }
                // The callback gets onSuccess even after a failed request, because the read has
                // been recorded locally for a later retry.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onSuccess(String response) {
                // On a first-attempt success only the expiry is written and nothing is queued. On
                // a retry the queued rows are set to status 1 instead.
                if (!isRetry) {
                    messageIdAndSelfDestructMap.forEach((messageId, selfDestruct) -> GroupMessageDbController.getInstance()
                            .updateMessageCustomLong2(groupId, imUserId, messageId, (BaseManager.getInstance().getServerTime() + selfDestruct * 1000)));
                } else {
                    List<SelfDestructReadBean> list = new ArrayList<>();
                    messageIdAndSelfDestructMap.forEach((messageId, selfDestruct) -> {
                        SelfDestructReadBean selfDestructReadBean = new SelfDestructReadBean();
                        selfDestructReadBean.setGroupId(groupId);
                        selfDestructReadBean.setReceiverUserId(imUserId);
                        selfDestructReadBean.setMessageId(messageId);
                        // On a retry the map value is stored as given, without the serverTime +
                        // value * 1000 conversion used on the first attempt.
                        selfDestructReadBean.setMessageSelfDestruct(selfDestruct);
                        selfDestructReadBean.setStatus(1);
                        list.add(selfDestructReadBean);
                    });
                    SelfDestructReadDbController.getInstance().updateStatus(list);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 设置置顶消息状态
     *
     * @param pinnedStatus 置顶状态 T/F
     * @param messageId    消息ID
     * @param imUserId     用户ID
     * @param callBack     回调
     */
    private void nativePinMessage(String groupId, String imUserId, long messageId, boolean pinnedStatus, V2TIMCallback callBack) {
        if (pinnedStatus) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("groupId", groupId);
            params.put("messageId", messageId);
            String endStr = "$1/pinnedmessages".replace("$1", imUserId);
            HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // As in nativeCollectMessage, callBack must not be null.
                    callBack.onError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(String response) {
                    callBack.onSuccess();
                }
            });
        } else {
            String endStr = "$1/pinnedmessages/$2/$3"
                    .replace("$1", imUserId)
                    .replace("$2", groupId)
                    .replace("$3", String.valueOf(messageId));
            HttpClientUtils.delete(endStr, null, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    callBack.onError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(String response) {
                    callBack.onSuccess();
                }
            });
        }
    }

    /**
     * 发送命令类型消息
     *
     * @param groupId
     * @param imUserId 发送人ID
     * @param cmd      命令类型
     */
    private synchronized void nativeSendCommandMessage(String groupId, String imUserId, int cmd) {
        SendCommandMessageBean sendCommandMessageBean = new SendCommandMessageBean(groupId, imUserId, cmd);
        String customContent = GsonUtil.toJsonString(sendCommandMessageBean);
        // The command payload is serialized to a JSON string first and nested as a string inside
        // the outer message.
        CMDMessageBean<String> cmdMessageBean = new CMDMessageBean<>(0, customContent);
        CMDMessageBean.ExtendValue extendValue = new CMDMessageBean.ExtendValue(imUserId);
        cmdMessageBean.setExtendValue(extendValue);
        IMWebSocketClient.sendMsg(GsonUtil.toJsonExcludeFieldsWithoutExposeAnnotation(cmdMessageBean));
    }

    /**
     * 发送同步消息
     *
     * @param syncMessageBean 同步信息
     */
    private synchronized void nativeSendSyncMessage(SyncMessageBean syncMessageBean) {
        // Both branches send command 4. When the serial number lacks this device's ID, the
        // envelope is written by hand with unquoted keys instead of going through CMDMessageBean.
        if (!syncMessageBean.getSerialNumber().contains(BaseManager.myDeviceId)) {
            IMWebSocketClient.sendMsg("{cmd:4," + "data:" + GsonUtil.toJsonExcludeFieldsWithoutExposeAnnotation(syncMessageBean) + "}");
        } else {
            IMWebSocketClient.sendMsg(GsonUtil.toJsonExcludeFieldsWithoutExposeAnnotation(new CMDMessageBean<>(4, syncMessageBean)));
        }
    }

    /**
     * 设置消息自毁状态
     *
     * @param groupId              群聊ID
     * @param imUserId             用户ID
     * @param operatorNickName     操作人昵称
     * @param messageSelfDestruct  自毁时长
     * @param callBack             回调
     */
    private void nativeSetMessageSelfDestruct(String groupId, String imUserId, String operatorNickName, long messageSelfDestruct, V2TIMCallback callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("operatorNickName", operatorNickName);
        params.put("messageSelfDestruct", messageSelfDestruct);
        String endStr = "$1/group/setmessageselfdestruct".replace("$1", imUserId);
        HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // callBack must not be null.
                callBack.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                callBack.onSuccess();
            }
        });
    }

    /**
     * 发起群语音聊天
     *
     * @param groupId               群聊ID
     * @param imUserId              用户ID
     * @param sendNickName          用户昵称
     * @param channelName           通道号
     * @param channelType           通道类型
     * @param receiverList          接收者
     * @param callBack               回调
     */
    private void nativeStartGroupVoice(String groupId, String imUserId, String sendNickName, String channelName, int channelType, List<VoiceCallReceiverInfo> receiverList, IMCallback callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("sendNickName", sendNickName);
        params.put("receiverInfo", receiverList);
        params.put("channelName", channelName);
        params.put("channelType", channelType);
        String endStr = "$1/groupchatmessage/startgroupvoice".replace("$1", imUserId);
        HttpClientUtils.post(endStr, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.fail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callBack != null) {
                    // Success carries no payload.
                    callBack.success(null);
                }
            }
        });
    }

    /**
     * 发送消息成功以后 更新消息状态并保存
     */
    private void parseSendMessageSuccess(Message message, String response, HashMap<String, Object> params, String key, IMCallback<Message> callBack) {
        MessageBean messageBean = GsonUtil.jsonToBean(response, MessageBean.class);
        String msgId = messageBean.getMessageId().toString();
        long serverTime = messageBean.getTimeStamp();
        // 媒体类消息同步服务端返回的过期时间
        if (messageBean.getMessageType() == 1
                || messageBean.getMessageType() == 4
                || messageBean.getMessageType() == 2
                || messageBean.getMessageType() == 3
                || messageBean.getMessageType() == 24) {
            // A bad expiry payload is only printed, so a media send still finishes as a success
            // without an expiry date.
            try {
                String expiryDate = getExpiryDateFromServerMessageBean(messageBean.getMessage());
                if (!TextUtils.isEmpty(expiryDate)) {
                    List<MessageBaseElement> messageBases = message.getMessageBaseElements();
                    for (MessageBaseElement base : messageBases) {
                        if (base instanceof ImageElement) {
                            ((ImageElement) base).setExpiryDate(expiryDate);
                        } else if (base instanceof VideoElement) {
                            ((VideoElement) base).setExpiryDate(expiryDate);
                        } else if (base instanceof FileElement) {
                            ((FileElement) base).setExpiryDate(expiryDate);
                        } else if (base instanceof SoundElement) {
                            ((SoundElement) base).setExpiryDate(expiryDate);
                        }
                    }
                    // The original server payload is kept only when an expiry date was found.
                    message.setOriginalMessage(messageBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The connection entry for this send is removed before any state or callback changes.
        HttpClientUtils.removeHttpURLConnection(key);
        // 发送成功 视为已读
        ackMessage(msgId, message.getGroupID(), message.getSenderUserID(), true);
        // Read the client-side ID before it is overwritten. The send queue was filled with this
        // ID, so removing the server ID would leave the entry behind.
        String clientMsgId = message.getMsgID();
        messageSendQueue.remove(clientMsgId);
        message.setMsgID(msgId);
        message.setServerTime(serverTime);
        message.setMessageStatus(2);
        message.setSelfDestruct(messageBean.getSelfDestruct());
        // 服务端返回有效消息ID时保存到本地
        if (!TextUtils.isEmpty(msgId) && Long.parseLong(msgId) > 0) {
            // clientMsgId still holds the client-side ID read before setMsgID replaced it, so the row is
            // saved under the local ID while the message itself now carries the server ID. Keep
            // that read above setMsgID.
            GroupMessageDbController.getInstance().saveSendMessage(message, Long.parseLong(clientMsgId));
        }

        if (callBack != null) {
            callBack.success(message);
        }
    }

    /**
     * Sends only if the local save succeeds. The message is stored in status 1 and queued first,
     * so a failed save means nothing goes to the server.
     */
    private void postSendMessage(HashMap<String, Object> postParameters, final Message message, final IMCallback<Message> callback) {

        if (saveSendingMessage(message, postParameters)) {
            ExtendValueBean extendValueBean = new ExtendValueBean();
            extendValueBean.setNickName(message.getNickName());
            extendValueBean.setFaceUrl(message.getFaceUrl());
            extendValueBean.setPlatform(message.getPlatform());
            // A self-destruct value of zero or less leaves the field unset rather than sending
            // "0".
            if (message.getSelfDestruct() > 0) {
                extendValueBean.setSelfdestruct("" + message.getSelfDestruct());
            }
            postParameters.put("extendValue", extendValueBean);

            // The text is read before any encryption, so the message object keeps the plaintext
            // while only the posted parameters are encrypted. A missing "message" entry throws
            // here.
            Object messageParam = postParameters.get("message");
            Objects.requireNonNull(messageParam);
            String originalMessage = messageParam.toString();
            message.setOriginalMessage(originalMessage);

            // "messageEncrypt" is set to true only after at least one encryption returns a
            // non-empty result. If every encryption yields empty, the plaintext is sent with no
            // flag.
            if (BaseManager.isMessageEncrypt) {
                // Type 0 has its whole text encrypted. Types 24, 7 and 8 are JSON, so only their
                // text fields are encrypted and the JSON is rebuilt.
                if (message.getOriginalMessageType() == 0) {
                    String encrypted = SM2Utils.encrypt(originalMessage, BaseManager.messageEncryptPublicKey);
                    if (!TextUtils.isEmpty(encrypted)) {
                        postParameters.put("messageEncrypt", true);
                        postParameters.put("message", encrypted);
                    }
                } else if (message.getOriginalMessageType() == 24 || message.getOriginalMessageType() == 7 || message.getOriginalMessageType() == 8) {
                    BaseSendAttachmentTextBean textBean = GsonUtil.jsonToBean(originalMessage, BaseSendAttachmentTextBean.class);
                    // A non-empty msg takes precedence. The texts list is encrypted item by item
                    // only when msg is empty, and empty items are left as they are.
                    if (!TextUtils.isEmpty(textBean.getMsg())) {
                        String encryptedItem = SM2Utils.encrypt(textBean.getMsg(), BaseManager.messageEncryptPublicKey);
                        if (!TextUtils.isEmpty(encryptedItem)) {
                            postParameters.put("messageEncrypt", true);
                            textBean.setMsg(encryptedItem);
                        }
                    } else if (!textBean.getTexts().isEmpty()) {
                        for (int i = 0; i < textBean.getTexts().size(); i++) {
                            String s = textBean.getTexts().get(i);
                            if (!TextUtils.isEmpty(s)) {
                                String encryptedItem = SM2Utils.encrypt(s, BaseManager.messageEncryptPublicKey);
                                if (!TextUtils.isEmpty(encryptedItem)) {
                                    textBean.getTexts().set(i, encryptedItem);
                                    postParameters.put("messageEncrypt", true);
                                }
                            }
                        }
                    }
                    // The quoted message inside a reply is encrypted by the same type rules. For
                    // type 0 the ReplyMessage is changed in place, so the serialization of
                    // textBean below picks it up.
                    if (textBean.getReplyMessage() != null) {
                        ReplyMessage replyMessage = textBean.getReplyMessage();
                        int type = replyMessage.getMessageType();
                        String msg = replyMessage.getMessage();
                        if (type == 0) {
                            String encryptedItem = SM2Utils.encrypt(msg, BaseManager.messageEncryptPublicKey);
                            if (!TextUtils.isEmpty(encryptedItem)) {
                                replyMessage.setMessage(encryptedItem);
                                postParameters.put("messageEncrypt", true);
                            }
                        } else if (type == 24 || type == 7 || type == 8) {
                            BaseSendAttachmentTextBean quotedTextBean = GsonUtil.jsonToBean(msg, BaseSendAttachmentTextBean.class);
                            if (!TextUtils.isEmpty(quotedTextBean.getMsg())) {
                                String encryptedItem = SM2Utils.encrypt(quotedTextBean.getMsg(), BaseManager.messageEncryptPublicKey);
                                if (!TextUtils.isEmpty(encryptedItem)) {
                                    quotedTextBean.setMsg(encryptedItem);
                                    postParameters.put("messageEncrypt", true);
                                }
                            } else if (!quotedTextBean.getTexts().isEmpty()) {
                                for (int i = 0; i < quotedTextBean.getTexts().size(); i++) {
                                    String s = quotedTextBean.getTexts().get(i);
                                    String encryptedItem = SM2Utils.encrypt(s, BaseManager.messageEncryptPublicKey);
                                    if (!TextUtils.isEmpty(encryptedItem)) {
                                        quotedTextBean.getTexts().set(i, encryptedItem);
                                        postParameters.put("messageEncrypt", true);
                                    }
                                }
                            }
                            // The quoted JSON is written back as a string inside the reply, which
                            // is then nested in the outer JSON.
                            textBean.getReplyMessage().setMessage(GsonUtil.toJsonString(quotedTextBean));
                        }
                    }
                    // The outer message is re-serialized for these types even when nothing was
                    // encrypted.
                    postParameters.put("message", GsonUtil.toJsonString(textBean));
                }
            }

            String key = message.getMsgID();
            // On a resend the server is first asked whether it already stored this local message
            // ID. This keeps a retry from creating a duplicate.
            if (postParameters.containsKey("reSend")) {
                HashMap<String, Object> parameters = new HashMap<>();
                parameters.put("groupId", postParameters.get("groupId"));
                parameters.put("localMessageId", postParameters.get("localMessageId"));
                HttpClientUtils.get("$1/groupchatmessage/getmessageidbylocalmessageid".replace("$1", message.getSenderUserID())
                        , parameters, new HttpClientUtils.OnRequestCallBack() {
                    @Override
                    public void onError(int statusCode, String error) {
                        // The connection is tracked under the message ID, so it is released before
                        // any outcome is reported.
                        HttpClientUtils.removeHttpURLConnection(key);
                        if (sendMessageList.contains(message) && callback != null) {
                            // Server status codes are mapped to the codes the callback uses. Any
                            // status not listed becomes 3.
                            if (statusCode == IMErrorCode.GROUP_DISSOLVE.getCode()) {
                                callback.fail(33, error, message);
                            } else if (statusCode == IMErrorCode.USER_NOT_BELONG_TO_GROUP.getCode()) {
                                callback.fail(35, error, message);
                            } else if (statusCode == IMErrorCode.GROUP_MUTE_TO_YOU.getCode()) {
                                callback.fail(52, error, message);
                            } else if (statusCode == IMErrorCode.GROUP_MUTE_TO_ALL.getCode()) {
                                callback.fail(53, error, message);
                            } else {
                                callback.fail(3, error, message);
                            }
                            handlerSendMessageFailed(message, statusCode);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // An empty body, "null" or "0" means the server has no copy, so the
                        // message is sent as new. Any other result is taken as the existing server
                        // ID and handled as a successful send.
                        if (TextUtils.isEmpty(result) || result.equals("null") || result.equals("0")) {
                            checkFileNeedCopyBeforeHttpSend(postParameters, message, callback);
                        } else {
                            parseSendMessageSuccess(message, result, postParameters, key, callback);
                        }
                    }
                });
            } else {
                checkFileNeedCopyBeforeHttpSend(postParameters, message, callback);
            }

        }
    }

    /**
     * Turns a server batch into Message objects. The batch is reloaded from the local DB, and
     * revoke, delete, edit and clear system messages are applied. The result goes to the callback,
     * or to the listener when the callback is null. An empty batch gives an empty success and no
     * listener call.
     */
    private void sMessageToTMessageFinal(List<MessageBean> sMessages, final IMCallback<List<Message>> callback, Boolean order, Boolean isComplete,GetHistoryToServiceUpdateLastMessageKey getHistoryToServiceUpdateLastMessageKey) {
        synchronized (mLockObject) {
            if (!sMessages.isEmpty()) {
                long descending = 0;
                // Compares the first and last timestamps, only for unordered input of two or more
                // items. A positive value means the input is oldest first, a negative value newest
                // first, and zero keeps the order the list already has.
                if (!order && sMessages.size() > 1) {
                    //判断是降序还是升序
                    descending = sMessages.get(sMessages.size() - 1).getTimeStamp() - sMessages.get(0).getTimeStamp();
                }
                // Only one receiver is kept per group; for a group with several receivers, the
                // last one in the batch wins. Messages are then read back from the DB by ID, so
                // the beans below are DB copies.
                final Map<String, String> groupIdReceiverIds = new HashMap<>();
                for (MessageBean m : sMessages) {
                    groupIdReceiverIds.put(m.getGroupId(), m.getReceiver());
                }
                List<MessageBean> list = new ArrayList<>();
                for (String keyGroupId : groupIdReceiverIds.keySet()) {
                    String receiverId = groupIdReceiverIds.get(keyGroupId);
                    Long[] longs = sMessages.stream().filter(messageBean -> messageBean.getGroupId().equals(keyGroupId) && messageBean.getReceiver().equals(receiverId)).map(MessageBean::getMessageId).toArray(Long[]::new);
                    list.addAll(GroupMessageDbController.getInstance().searchMessagesById(keyGroupId, receiverId, longs));
                    Log.e("TAG", "callback.list.addAll: "+list.size() );
                }

                List<Message> messages = new ArrayList<>();
                List<MessageKey> revokeList = new ArrayList<>();
                Map<String, MessageKey> deletedMap = new HashMap<>();
                List<EditMessageBean> editMessageBeanList = new ArrayList<>();

                List<MessageBean> uniqueMessageBeans = duplicateRemoval(list);
                Log.e("TAG", "callback.duplicateRemoval: "+uniqueMessageBeans.size() );
                // A bean that throws while being classified is logged and skipped here, but it is
                // still mapped in the loop below.
                for (MessageBean messageBean : uniqueMessageBeans) {
                    try {
                        if (messageBean.isRevokeSysMsg()) {
                            MessageKey key = new MessageKey();
                            key.setMessageID(messageBean.getRevokeMsgId().toString());
                            key.setReceiverUserID(messageBean.getReceiver());
                            key.setGroupID(messageBean.getGroupId());
                            key.setFaceUrl(messageBean.getFaceUrl());
                            key.setNikeName(messageBean.getNickName());
                            key.setServerTime(messageBean.getTimeStamp());
                            revokeList.add(key);
                        } else if (messageBean.isDeleteSysMsgForMe()) {
                            boolean deleteAll = messageBean.isDeleteAll();
                            for (Long id : messageBean.getDeleteMsgIds()) {
                                MessageKey key = new MessageKey();
                                key.setMessageID(id.toString());
                                if (deleteAll) {
                                    key.setSenderUserID(messageBean.getFromId());
                                }
                                key.setGroupID(messageBean.getGroupId());
                                key.setReceiverUserID(messageBean.getReceiver());
                                key.setServerTime(messageBean.getTimeStamp());
                                // Deletes are keyed by message ID alone. When the same ID appears
                                // twice, the key with the larger timestamp is kept.
                                if (deletedMap.containsKey(key.getMessageID())) {
                                    MessageKey messageKey = deletedMap.get(key.getMessageID());
                                    if (messageKey.getTimeStamp() < key.getTimeStamp()) {//时间戳大的覆盖
                                        deletedMap.put(key.getMessageID(), key);
                                    }
                                } else {
                                    deletedMap.put(key.getMessageID(), key);
                                }
                            }
                        } else if (messageBean.isEditSysMsg()) {
                            editMessageBeanList.add(messageBean.toEditMessageBean());
                        }
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                }

                // Edits of the same message are reduced to the one with the highest
                // editActMessageId, and the first one wins on a tie. The reduced list is stored in
                // the edit manager before any edit is applied.
                if (!editMessageBeanList.isEmpty()) {
                    //过滤出编辑ID相同的信息，取编辑消息ID最大的消息。
                    editMessageBeanList = new ArrayList<>(editMessageBeanList.stream().collect(Collectors.toMap(EditMessageBean::getMessageId, e -> e, (e1, e2) -> e1.getEditActMessageId() >= e2.getEditActMessageId() ? e1 : e2)).values());
                    MessageEditManager.getInstance().setEditMessageBeanList(editMessageBeanList);
                }

                for (MessageBean messageBean : uniqueMessageBeans) {
                    if (!editMessageBeanList.isEmpty()) {
                        for (EditMessageBean editMessageBean : editMessageBeanList) {
                            if (messageBean.getGroupId().equals(editMessageBean.getGroupId()) && messageBean.getMessageId() == editMessageBean.getMessageId()) {
                                // An edit is applied only when it is newer than the bean. Null
                                // content means the message was edited away, so it is marked
                                // status 4 with empty text.
                                if (messageBean.getEditActMessageId() < editMessageBean.getEditActMessageId()) {
                                    if (editMessageBean.getMessageContentBean() != null) {
                                        messageBean.setEditActMessageId(editMessageBean.getEditActMessageId());
                                        messageBean.setMessage(editMessageBean.getMessageContentBean().getMessage());
                                        messageBean.setMessageType(editMessageBean.getMessageContentBean().getMessageType());
                                    } else {
                                        messageBean.setMessageStatus(4);
                                        messageBean.setMessage("");
                                    }
                                    // Applied edits are removed so the list holds only edits whose
                                    // target is not in this batch. The break right after removal
                                    // ends the iteration over the modified list.
                                    editMessageBeanList.remove(editMessageBean);
                                    EditMessageDbController.getInstance().insertOrReplace(editMessageBean);
                                    break;
                                }
                            }
                        }
                    }
                    messages.add(MessageMapping.getTMessage(messageBean));
                }

                int revokeLength = revokeList.size();
                List<MessageKey> deletedList = new ArrayList<>(deletedMap.values());
                int deleteLength = deletedList.size();
                // Counted after applied edits were removed, so this is the number of edits still
                // to be applied from the DB.
                int editLength = editMessageBeanList.size();

                List<RevokeMessageBean> revokeMessageBeanList = new ArrayList<>();
                List<DeleteMessageBean> deleteMessageBeanList = new ArrayList<>();
                for (Message message : messages) {
                    // Status 1 remains only for messages this instance is actually sending.
                    if (message.getMessageStatus() == 1 && !messageSendQueue.contains(message.getMsgID())) {
                        message.setMessageStatus(3);
                    }

                    for (MessageKey r : revokeList) {
                        if (r.getGroupID().equals(message.getGroupID()) && r.getMessageID().equals(message.getMsgID())) {
                            message.setMessageStatus(6);
                            RevokeMessageBean revokeMessageBean = new RevokeMessageBean();
                            revokeMessageBean.setGroupId(r.getGroupID());
                            revokeMessageBean.setMessageId(r.getMessageID());
                            revokeMessageBean.setRevokeTime(r.getTimeStamp());
                            revokeMessageBeanList.add(revokeMessageBean);
                            // Matched revokes and deletes are removed. What is left refers to
                            // messages outside this batch, and only those are reported to the
                            // listener below.
                            revokeList.remove(r);
                            break;
                        }
                    }
                    for (MessageKey d : deletedList) {
                        if (d.getGroupID().equals(message.getGroupID()) && d.getMessageID().equals(message.getMsgID())) {
                            message.setMessageStatus(4);
                            message.setDeleteImUserId(d.getSenderUserID());
                            DeleteMessageBean deleteMessageBean = new DeleteMessageBean();
                            deleteMessageBean.setGroupId(d.getGroupID());
                            deleteMessageBean.setMessageId(d.getMessageID());
                            deleteMessageBean.setDeleteImUserId(d.getSenderUserID());
                            deleteMessageBeanList.add(deleteMessageBean);
                            deletedList.remove(d);
                            break;
                        }
                    }
                }
                if (revokeLength > 0) {
                    // Unmatched revokes join the matched ones in the revoke manager, so later
                    // lookups, such as for reply quotes, see both.
                    for (MessageKey r : revokeList) {
                        RevokeMessageBean revokeMessageBean = new RevokeMessageBean();
                        revokeMessageBean.setGroupId(r.getGroupID());
                        revokeMessageBean.setMessageId(r.getMessageID());
                        revokeMessageBean.setRevokeTime(r.getTimeStamp());
                        revokeMessageBeanList.add(revokeMessageBean);
                    }
                    if (!revokeMessageBeanList.isEmpty()) {
                        MessageRevokeManager.getInstance().setRevokeMessageBeanList(revokeMessageBeanList);
                    }
                    if (!revokeList.isEmpty()) {
                        BaseManager.getInstance().getMessageListener().onReceiveMessageRevoked(revokeList);
                    }
                }
                if (deleteLength > 0) {
                    for (MessageKey d : deletedList) {
                        DeleteMessageBean deleteMessageBean = new DeleteMessageBean();
                        deleteMessageBean.setGroupId(d.getGroupID());
                        deleteMessageBean.setMessageId(d.getMessageID());
                        deleteMessageBean.setDeleteImUserId(d.getSenderUserID());
                        deleteMessageBeanList.add(deleteMessageBean);
                        // Each unmatched delete is reported to the listener on its own.
                        BaseManager.getInstance().getMessageListener().onReceiveMessageDeleted(Collections.singletonList(d));
                    }
                    if (!deleteMessageBeanList.isEmpty()) {
                        MessageDeleteManager.getInstance().setDeleteMessageBeanList(deleteMessageBeanList);
                    }
                }
                if (editLength > 0) {
                    List<Message> modifyList = new ArrayList<>();
                    for (EditMessageBean e : editMessageBeanList) {
                        // The receiver is taken from the first loaded bean. This list holds at
                        // least one bean whenever edits exist, because the edits came from it.
                        MessageBean mb = GroupMessageDbController.getInstance().searchMessageById(e.getGroupId(), uniqueMessageBeans.get(0).getReceiver(), e.getMessageId());
                        if (mb != null) {
                            if (mb.getEditActMessageId() < e.getEditActMessageId()) {
                                try {
                                    if (e.getMessageContentBean() != null) {
                                        mb.setMessageType(e.getMessageContentBean().getMessageType());
                                        mb.setMessage(e.getMessageContentBean().getMessage());
                                        mb.setEditActMessageId(e.getEditActMessageId());
                                        GroupMessageDbController.getInstance().insertOrReplace(mb);
                                        Message tMessage = MessageMapping.getTMessage(mb);
                                        if (tMessage != null) {
                                            modifyList.add(tMessage);
                                        }
                                    } else {
                                        mb.setMessage("");
                                        mb.setMessageStatus(4);
                                        GroupMessageDbController.getInstance().insertOrReplace(mb);
                                        Message tMessage = MessageMapping.getTMessage(mb);
                                        if (tMessage != null) {
                                            modifyList.add(tMessage);
                                        }
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                    if (!modifyList.isEmpty()) {
                        BaseManager.getInstance().getMessageListener().onReceiveMessageModified(modifyList);
                    }
                }
                MessageKey cleanMessage = null;
                for (MessageBean messageBean : uniqueMessageBeans) {
                    // A type 6 notice with noticeType 22 clears history when its user list is
                    // empty or includes the receiver. Only the newest such notice is used.
                    if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                        SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
                        if (systemMessageBean != null && systemMessageBean.noticeType == 22 && (systemMessageBean.getUserInfos().isEmpty() || systemMessageBean.getUserInfos().stream().anyMatch(u -> u.userId.equals(messageBean.getReceiver())))) {

                            if (cleanMessage == null) {
                                cleanMessage = MessageMapping.getTMessage(messageBean).getMessageKey();
                            } else {
                                if (cleanMessage.getTimeStamp() < messageBean.getTimeStamp()) {
                                    cleanMessage = MessageMapping.getTMessage(messageBean).getMessageKey();
                                }
                            }

                        }
                    }
                }

                if (cleanMessage != null) {
                    // The DB range is cleared and the listener is told first. Then loaded messages
                    // older than the clear point are dropped from the result.
                    GroupMessageDbController.getInstance().clearRange(cleanMessage);
                    BaseManager.getInstance().getMessageListener().onReceiveMessageCleaned(cleanMessage);
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getTimestamp() < cleanMessage.getTimeStamp()) {
                            messages.remove(i);
                            // Steps back after removal so the element shifted into index i is not
                            // skipped.
                            i--;
                        }
                    }
                }

                messages.forEach(message -> {
                    // Refreshes the quote inside sent replies of type 7 from the managers filled
                    // above. A revoke takes precedence over a delete, and a delete over an edit.
                    // An edit with null content marks the quote deleted.
                    if (message.getOriginalMessageType() == 7 && message.getMessageStatus() == 2) {
                        try {
                            BaseSendAttachmentTextBean textBean = GsonUtil.jsonToBean(message.getOriginalMessage(), BaseSendAttachmentTextBean.class);
                            ReplyMessage replyMessage = textBean.getReplyMessage();
                            long revokeTime = MessageRevokeManager.getInstance().getRevokeTime(message.getGroupID(), replyMessage.getMessageId());
                            if (revokeTime > 0) {
                                replyMessage.setRevokeTime(revokeTime);
                            } else {
                                if (MessageDeleteManager.getInstance().isDeleted(message.getGroupID(), replyMessage.getMessageId())) {
                                    replyMessage.setDelete(true);
                                    textBean.setReplyMessage(replyMessage);
                                    message.setOriginalMessage(GsonUtil.toJsonString(textBean));
                                } else {
                                    EditMessageBean editMessageBean = MessageEditManager.getInstance().getEditMessageBean(message.getGroupID(), replyMessage.getMessageId());
                                    if (editMessageBean != null) {
                                        if (editMessageBean.getMessageContentBean() != null) {
                                            replyMessage.setMessage(editMessageBean.getMessageContentBean().getMessage());
                                            replyMessage.setMessageType(editMessageBean.getMessageContentBean().getMessageType());
                                            textBean.setReplyMessage(replyMessage);
                                            message.setOriginalMessage(GsonUtil.toJsonString(textBean));
                                        } else {
                                            replyMessage.setMessage("");
                                            replyMessage.setDelete(true);
                                            textBean.setReplyMessage(replyMessage);
                                            message.setOriginalMessage(GsonUtil.toJsonString(textBean));
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                if (callback != null) {

                    // Ordered requests use natural order. Otherwise the list is sorted only when
                    // the input was oldest first, and input that was newest first is re-sorted
                    // naturally.
                    if (order) {
                        Collections.sort(messages);
                    } else {
                        if (descending > 0) {
                            // When exactly one of two messages has status 1, the higher status
                            // comes first. All other pairs go by timestamp, oldest first.
                            messages.sort((m1, m2) -> {
                                int status1 = m1.getMessageStatus() == 1 ? 1 : 0;
                                int status2 = m2.getMessageStatus() == 1 ? 1 : 0;
                                if ((status1 ^ status2) != 0) {
                                    return Integer.compare(m2.getMessageStatus(), m1.getMessageStatus());
                                } else {
                                    return Long.compare(m1.getTimestamp(), m2.getTimestamp());
                                }
                            });
                        } else {
                            if (descending < 0) {
                                Collections.sort(messages);
                            }
                        }
                    }

                    callback.success(messages, isComplete);
                } else {
                    // Without a callback the batch counts as new messages and is pushed in reverse
                    // natural order.
                    messages.sort(Comparator.reverseOrder());

                    BaseManager.getInstance().getMessageListener().onReceiveNewMessage(messages);
                }
                // Runs on the final list, after clearing and sorting, so the last message reflects
                // what was delivered.
                if (getHistoryToServiceUpdateLastMessageKey != null) {
                    getHistoryToServiceUpdateLastMessage(messages, getHistoryToServiceUpdateLastMessageKey.groupId, getHistoryToServiceUpdateLastMessageKey.myImUserId);
                }
            } else {
                if (callback != null) {
                    callback.success(new ArrayList<>(), isComplete);
                }
            }

        }
        // The group's history is delivered: the socket stops holding its messages and hands on
        // those it held meanwhile.
        if (getHistoryToServiceUpdateLastMessageKey != null && mOnGetOfflineGroupListChangeListener != null) {
            mOnGetOfflineGroupListChangeListener.onChanged(getHistoryToServiceUpdateLastMessageKey.groupId, getHistoryToServiceUpdateLastMessageKey.myImUserId, true);
        }
    }

    /**
     * Marks the message as sending with a client time taken from server time, and moves its
     * conversation to the top. The ID is queued before the DB save, so it stays queued even when
     * the save returns false.
     */
    private boolean saveSendingMessage(Message message, HashMap<String, Object> postParameters) {
        long serverTime = BaseManager.getInstance().getServerTime();
        message.setClientTime(serverTime);
        message.setMessageStatus(1);
        Conversation conversation = ConversationManager.getInstance().getConversation(message.getGroupID(), TenantImUserIdMapping.getTenantIdByImUserId(message.getSenderUserID()));
        if (conversation != null) {
            //有新的消息，就更新当前会话的orderKey
            conversation.setOrderKey(BaseManager.getInstance().getServerTime());
            ConversationManager.getInstance().updateLocalConversation(conversation, message, 0, 0, 0);
        }
        messageSendQueue.add(message.getMsgID());
        return GroupMessageDbController.getInstance().saveSendMessage(message);
    }

    /**
     * Sends a multi-part message by walking its elements from index i, one element per call. Each
     * element appends its type code to sorted and its payload to the matching list of the bean, so
     * sorted follows element order. Media steps continue from inside their upload callback, so
     * uploads run one after another, and only the last element triggers the send.
     */
    private void sendAttachmentText(final Message message, final int i, final BaseSendAttachmentTextBean baseSendAttachmentTextBean, final IMCallback<Message> sendCallback, final HashMap<String, Object> extraParams) {
        // An index past the end, including index 0 on an empty element list, returns without
        // sending or calling back.
        if (i >= message.getMessageBaseElements().size()) return;
        // While a media upload is in flight this flag is true and any call returns here without a
        // callback. That is why every step clears it right before recursing to i + 1; without
        // that, the next element would stop at this line.
        if (isFileUploading) return;

        MessageBaseElement baseElement = message.getMessageBaseElements().get(i);

        switch (MessageTypeMapping.getSMessageType(baseElement.getElementType())) {
            // plain text
            case 0:

                TextElement textElement = (TextElement) baseElement;
                message.getMessageBaseElements().set(i, textElement);

                // Plain text is always recorded with sort code 0.
                baseSendAttachmentTextBean.getSorted().add(0);

                baseSendAttachmentTextBean.getTexts().add(textElement.getTextContent());

                // The serialized bean is rewritten after each text element; media steps write it
                // only when they are the last element.
                extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));
                if (i + 1 < message.getMessageBaseElements().size()) {
                    isFileUploading = false;
                    sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                } else {
                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                }
                break;
            // text with @ mentions
            case 8:

                TextAtElement atTextElement = (TextAtElement) baseElement;

                // isForward() here reflects the last image, file or video step processed before
                // this one, since those steps set it. With no earlier media, it holds whatever the
                // message carried in. When true, the @ markup is dropped and a plain TextElement
                // with getAtTextContent() takes its place.
                if (message.isForward()) {
                    TextElement plainTextElement = new TextElement();
                    plainTextElement.setTextContent(atTextElement.getAtTextContent());
                    message.getMessageBaseElements().set(i, plainTextElement);
                } else {
                    message.getMessageBaseElements().set(i, atTextElement);
                }

                try {
                    // textContent must be a JSON object with "msg" and "users". If it is not JSON,
                    // nothing is appended for this element, but the walk continues and the message
                    // is still sent. A missing "msg" throws after the sort code was already added.
                    JSONObject object = new JSONObject(atTextElement.getTextContent());
                    // The sort code for an @ element comes from message.getSort() at the same
                    // index, so getSort() must hold an entry at index i.
                    baseSendAttachmentTextBean.getSorted().add(message.getSort().get(i));

                    baseSendAttachmentTextBean.getTexts().add(object.getString("msg"));
                    // Each @ or reply element calls setUsers again with its own list.
                    baseSendAttachmentTextBean.setUsers(GsonUtil.jsonToList(object.getString("users"), String.class));
                } catch (JSONException e) {
                }

                extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                if (i + 1 < message.getMessageBaseElements().size()) {
                    isFileUploading = false;
                    sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                } else {
                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                }
                break;
            // text replying to another message
            case 7:

                TextAtElement replyTextElement = (TextAtElement) baseElement;
                try {
                    JSONObject textJson = new JSONObject(replyTextElement.getTextContent());
                    // optString and optInt fall back to "" and 0 when a key is absent, so a reply
                    // without textMsgType is recorded with sort code 0. getString("replyMessage")
                    // below does throw, after text, type and users were already added.
                    String text = textJson.optString("msg");
                    int type = textJson.optInt("textMsgType");

                    List<String> list = GsonUtil.jsonToList(textJson.optString("users"), String.class);

                    baseSendAttachmentTextBean.getTexts().add(text);
                    baseSendAttachmentTextBean.getSorted().add(type);

                    baseSendAttachmentTextBean.setUsers(list);

                    ReplyMessage replyMessage = GsonUtil.jsonToBean(textJson.getString("replyMessage"), ReplyMessage.class);
                    baseSendAttachmentTextBean.setReplyMessage(replyMessage);

                    message.getMessageBaseElements().set(i, replyTextElement);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                if (i + 1 < message.getMessageBaseElements().size()) {
                    isFileUploading = false;
                    sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                } else {
                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                }
                break;
            // rich text
            case 48:

                RichTextElement richTextElement = (RichTextElement) baseElement;
                message.getMessageBaseElements().set(i, richTextElement);

                // Rich text is stored in texts as the element's own JSON, under sort code 48.
                baseSendAttachmentTextBean.getSorted().add(48);

                baseSendAttachmentTextBean.getTexts().add(GsonUtil.toJsonString(richTextElement));

                extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));
                if (i + 1 < message.getMessageBaseElements().size()) {
                    isFileUploading = false;
                    sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                } else {
                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                }
                break;
            // image
            case 1:
                isFileUploading = true;
                ImageElement imageElement = (ImageElement) baseElement;

                // A non-empty origin UUID marks an image that already has server URLs. Those URLs
                // and sizes are reused, and no upload happens.
                if (!TextUtils.isEmpty(imageElement.getOriginImageUUID())) {
                    message.setForward(true);
                    copyForwardFile(message);
                } else {
                    message.setForward(false);
                }

                if (message.isForward()) {
                    ImageMessageBean forwardedImageMessageBean = new ImageMessageBean();
                    forwardedImageMessageBean.setSize(imageElement.getOriginImageFileSize());
                    forwardedImageMessageBean.setWidth(imageElement.getOriginImageWidth());
                    forwardedImageMessageBean.setHeight(imageElement.getOriginImageHeight());

                    forwardedImageMessageBean.setThumbUrl(imageElement.getThumbImageUrl());

                    forwardedImageMessageBean.setUrl(imageElement.getOriginImageUrl());

                    baseSendAttachmentTextBean.getSorted().add(1);
                    baseSendAttachmentTextBean.getImages().add(forwardedImageMessageBean);

                    if (i + 1 < message.getMessageBaseElements().size()) {
                        isFileUploading = false;
                        sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                        return;
                    }

                    checkSendFileList(message);

                    extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                    break;
                }

                // Width and height come from getThumbImageSize on the original file. They are
                // reused as both the origin and the thumbnail size of the element.
                final Pair<Integer, Integer> pair = ImageUtils.getThumbImageSize(imageElement.getOriginImageFilePath());
                final File imgFile = new File(imageElement.getOriginImageFilePath());

                // The length is cast to int, so files of 2 GiB or more wrap: a 3 GiB file of
                // 3221225472 bytes becomes -1073741824.
                imageElement.setOriginImageFileSize((int) imgFile.length());

                UploadFileUtils.uploadImageFile(imgFile, "", pair.first, pair.second, new HttpClientUtils.OnUpLoadCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        UploadFileBean imageBean = GsonUtil.jsonToBean(response, UploadFileBean.class);

                        // The cache key is the raw source path from the response, while the URL
                        // stored in the bean and the element is the URLEncoder-encoded form.
                        message.putUrlCacheMap(imageBean.getSourcePath(), imgFile.getPath());

                        ImageMessageBean imageMessageBean = new ImageMessageBean();
                        imageMessageBean.setSize((int) imgFile.length());
                        imageMessageBean.setWidth(pair.first);
                        imageMessageBean.setHeight(pair.second);
                        // Single-argument URLEncoder.encode uses the platform default charset. The
                        // UUIDs set below are derived from these encoded URLs.
                        imageMessageBean.setThumbUrl(URLEncoder.encode(imageBean.getThumbnailPath()));
                        imageMessageBean.setUrl(URLEncoder.encode(imageBean.getSourcePath()));

                        baseSendAttachmentTextBean.getSorted().add(1);
                        baseSendAttachmentTextBean.getImages().add(imageMessageBean);

                        imageElement.setOriginImageWidth(pair.first);
                        imageElement.setOriginImageHeight(pair.second);
                        imageElement.setOriginImageUUID(FileUtil.getFileUUID(imageMessageBean.getUrl()));
                        imageElement.setOriginImageUrl(URLEncoder.encode(imageBean.getSourcePath()));
                        imageElement.setOriginImageFilePath(imageElement.getOriginImageFilePath());

                        imageElement.setThumbImageWidth(pair.first);
                        imageElement.setThumbImageHeight(pair.second);
                        imageElement.setThumbImageUUID(FileUtil.getFileUUID(imageMessageBean.getThumbUrl()));
                        imageElement.setThumbImageUrl(URLEncoder.encode(imageBean.getThumbnailPath()));
                        message.getMessageBaseElements().set(i, imageElement);

                        if (i + 1 < message.getMessageBaseElements().size()) {
                            isFileUploading = false;
                            sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                            return;
                        }

                        extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                        checkSendFileList(message);

                        isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only a message still in sendMessageList gets the fail callback and
                        // failure handling; checkSendFileList runs either way. The element read at
                        // the start of this step is put back at index i.
                        if (sendMessageList.contains(message)) {
                            IMLog.e(TAG, "上传图片失败  " + code + "   " + msg);
                            message.getMessageBaseElements().set(i, baseElement);
                            // The caller gets the fixed code 3; the upload's own code goes only to
                            // handlerSendMessageFailed.
                            sendCallback.fail(3, msg, message);

                            handlerSendMessageFailed(message, code);

                        }

                        checkSendFileList(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
                break;
            // file
            case 2:
                isFileUploading = true;
                FileElement fileElement = (FileElement) baseElement;
                // A non-empty file UUID marks a file whose download URL, name and size are reused
                // without uploading.
                if (!TextUtils.isEmpty(fileElement.getFileUUID())) {
                    message.setForward(true);
                    copyForwardFile(message);
                } else {
                    message.setForward(false);
                }

                if (message.isForward()) {
                    FileMessageBean fileMessageBean = new FileMessageBean(fileElement.getFileSize(), fileElement.getFileDownloadUrl(), fileElement.getFileName());

                    baseSendAttachmentTextBean.getSorted().add(2);
                    baseSendAttachmentTextBean.getFiles().add(fileMessageBean);

                    message.getMessageBaseElements().set(i, fileElement);

                    if (i + 1 < message.getMessageBaseElements().size()) {
                        isFileUploading = false;
                        sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                        return;
                    }

                    extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                    return;
                }

                final File file = new File(fileElement.getFilePath());

                UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {
                    @Override
                    public void onSuccess(String response) {

                        UploadFileBean uploadFileBean = GsonUtil.jsonToBean(response, UploadFileBean.class);

                        message.putUrlCacheMap(uploadFileBean.getSourcePath(), file.getPath());

                        // The file name sent comes from the upload response, not from the local
                        // element, and is then copied back into the element.
                        FileMessageBean fileMessageBean = new FileMessageBean((int) file.length(), URLEncoder.encode(uploadFileBean.getSourcePath()), uploadFileBean.getFileName());

                        baseSendAttachmentTextBean.getSorted().add(2);
                        baseSendAttachmentTextBean.getFiles().add(fileMessageBean);

                        fileElement.setFileUUID(FileUtil.getFileUUID(fileMessageBean.getUrl()));
                        fileElement.setFileName(fileMessageBean.getFileName());
                        fileElement.setFileSize((int) file.length());
                        fileElement.setFileDownloadUrl(fileMessageBean.getUrl());
                        fileElement.setFilePath(fileElement.getFilePath());
                        message.getMessageBaseElements().set(i, fileElement);

                        if (i + 1 < message.getMessageBaseElements().size()) {
                            isFileUploading = false;
                            sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                            return;
                        }

                        extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                        checkSendFileList(message);

                        isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (sendMessageList.contains(message)) {
                            message.getMessageBaseElements().set(i, baseElement);
                            // Here the upload error code is passed to the caller unchanged.
                            sendCallback.fail(code, msg, message);

                            handlerSendMessageFailed(message, code);
                        }

                        checkSendFileList(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
                break;
            // video
            case 4:
                isFileUploading = true;
                final VideoElement videoElement = (VideoElement) baseElement;

                // A non-empty video UUID marks a video whose URLs, sizes and duration are reused
                // without uploading.
                if (!TextUtils.isEmpty(videoElement.getVideoUUID())) {
                    message.setForward(true);
                    copyForwardFile(message);
                } else {
                    message.setForward(false);
                }

                if (message.isForward()) {
                    VideoMessageBean videoMessageBean = new VideoMessageBean(videoElement.getVideoDownloadUrl()
                            , videoElement.getSnapshotDownloadUrl()
                            , videoElement.getSnapshotWidth()
                            , videoElement.getSnapshotHeight()
                            , videoElement.getVideoFileSize()
                            , videoElement.getSnapshotFileSize()
                            , videoElement.getVideoDuration());

                    baseSendAttachmentTextBean.getSorted().add(4);
                    baseSendAttachmentTextBean.getVideos().add(videoMessageBean);

                    if (i + 1 < message.getMessageBaseElements().size()) {
                        isFileUploading = false;
                        sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                        return;
                    }

                    extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                    checkSendFileList(message);
                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);
                    break;

                }

                final File snapshotFile = new File(videoElement.getSnapshotFilePath());

                final File videoFile = new File(videoElement.getVideoFilePath());
                // The video size is recorded before uploading, with the same int cast and 2 GiB
                // wrap as images. Only the direct uploadVideo path sets it again on success.
                videoElement.setVideoFileSize((int) videoFile.length());

                final Pair<Integer, Integer> snapshotPair = ImageUtils.getThumbImageSize(videoElement.getSnapshotFilePath());

                //分段上传
                if (videoFile.length() >= FileCutUtil.cutSize) {
                    UploadFileUtils.uploadFile(videoFile, message, new HttpClientUtils.OnUpLoadCallBack() {

                        @Override
                        public void onSuccess(String response) {
                            UploadFileBean uploadFileBean = GsonUtil.jsonToBean(response, UploadFileBean.class);

                            UploadFileUtils.uploadVideo(snapshotFile, videoFile, uploadFileBean.getSourcePath(), snapshotPair.first, snapshotPair.second, new HttpClientUtils.OnUpLoadCallBack() {
                                @Override
                                public void onSuccess(String response) {
                                    UploadFileBean videoBean = GsonUtil.jsonToBean(response, UploadFileBean.class);

                                    message.putUrlCacheMap(videoBean.getSourcePath(), videoFile.getPath());
                                    message.putUrlCacheMap(videoBean.getThumbnailPath(), snapshotFile.getPath());

                                    VideoMessageBean videoMessageBean = new VideoMessageBean(URLEncoder.encode(videoBean.getSourcePath()),
                                            URLEncoder.encode(videoBean.getThumbnailPath()),
                                            snapshotPair.first,
                                            snapshotPair.second,
                                            (int) videoFile.length(),
                                            (int) snapshotFile.length(),
                                            videoElement.getVideoDuration());
                                    videoElement.setVideoUUID(FileUtil.getFileUUID(videoMessageBean.getVideoUrl()));

                                    videoElement.setVideoDownloadUrl(videoMessageBean.getVideoUrl());
                                    videoElement.setVideoDuration(videoMessageBean.getDuration());
                                    videoElement.setSnapshotUUID(FileUtil.getFileUUID(videoMessageBean.getSnapshotUrl()));
                                    // getVideoWidth and getVideoHeight return the values the bean
                                    // was built with, which are the snapshot dimensions from
                                    // snapshotPair.
                                    videoElement.setSnapshotWidth(videoMessageBean.getVideoWidth());
                                    videoElement.setSnapshotHeight(videoMessageBean.getVideoHeight());
                                    videoElement.setSnapshotDownloadUrl(videoMessageBean.getSnapshotUrl());

                                    message.getMessageBaseElements().set(i, videoElement);

                                    baseSendAttachmentTextBean.getSorted().add(4);
                                    baseSendAttachmentTextBean.getVideos().add(videoMessageBean);

                                    if (i + 1 < message.getMessageBaseElements().size()) {
                                        isFileUploading = false;
                                        sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                                        return;
                                    }

                                    extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                                    checkSendFileList(message);
                                    isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                                }

                                @Override
                                public void onError(int code, String msg) {
                                    if (sendMessageList.contains(message)) {
                                        message.getMessageBaseElements().set(i, baseElement);
                                        sendCallback.fail(3, msg, message);

                                        handlerSendMessageFailed(message, code);
                                    }

                                    checkSendFileList(message);
                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                            });

                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (sendMessageList.contains(message)) {
                                message.getMessageBaseElements().set(i, baseElement);
                                sendCallback.fail(3, msg, message);

                                handlerSendMessageFailed(message, code);
                            }

                            checkSendFileList(message);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    return;
                }
                UploadFileUtils.uploadVideo(snapshotFile, videoFile, null, snapshotPair.first, snapshotPair.second, new HttpClientUtils.OnUpLoadCallBack() {
                    @Override
                    public void onSuccess(String response) {

                        UploadFileBean uploadFileBean = GsonUtil.jsonToBean(response, UploadFileBean.class);

                        message.putUrlCacheMap(uploadFileBean.getSourcePath(), videoFile.getPath());
                        message.putUrlCacheMap(uploadFileBean.getThumbnailPath(), snapshotFile.getPath());

                        VideoMessageBean videoMessageBean = new VideoMessageBean(URLEncoder.encode(uploadFileBean.getSourcePath()),
                                URLEncoder.encode(uploadFileBean.getThumbnailPath()),
                                snapshotPair.first,
                                snapshotPair.second,
                                (int) videoFile.length(),
                                (int) snapshotFile.length(),
                                videoElement.getVideoDuration());
                        videoElement.setVideoUUID(FileUtil.getFileUUID(videoMessageBean.getVideoUrl()));

                        videoElement.setVideoDownloadUrl(videoMessageBean.getVideoUrl());
                        videoElement.setVideoDuration(videoMessageBean.getDuration());
                        videoElement.setVideoFileSize((int) videoFile.length());
                        videoElement.setSnapshotUUID(FileUtil.getFileUUID(videoMessageBean.getSnapshotUrl()));
                        videoElement.setSnapshotWidth(videoMessageBean.getVideoWidth());
                        videoElement.setSnapshotHeight(videoMessageBean.getVideoHeight());
                        videoElement.setSnapshotDownloadUrl(videoMessageBean.getSnapshotUrl());

                        message.getMessageBaseElements().set(i, videoElement);

                        baseSendAttachmentTextBean.getSorted().add(4);
                        baseSendAttachmentTextBean.getVideos().add(videoMessageBean);

                        if (i + 1 < message.getMessageBaseElements().size()) {
                            isFileUploading = false;
                            sendAttachmentText(message, i + 1, baseSendAttachmentTextBean, sendCallback, extraParams);
                            return;
                        }

                        extraParams.put("message", getBaseSendAttachmentTextBeanString(baseSendAttachmentTextBean));

                        checkSendFileList(message);
                        isOpenAndSendMessage(extraParams, message, baseElement, sendCallback);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (sendMessageList.contains(message)) {
                            message.getMessageBaseElements().set(i, baseElement);
                            sendCallback.fail(3, msg, message);

                            handlerSendMessageFailed(message, code);
                        }

                        checkSendFileList(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
                break;
        }

    }

    /**
     * A cancelled message is dropped before the upload flag is taken, so a cancel leaves
     * isFileUploading untouched.
     */
    private void sendFile(final Message message, final IMCallback<Message> callback, final MessageBaseElement element, final HashMap<String, Object> map) {
        if (isMessageCanceled(message.getMsgID())) {
            return;
        }
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final FileElement fileElement = (FileElement) element;
        // A non-empty UUID means the file already has a server copy, so the message is sent as a
        // forward that reuses the stored download URL instead of uploading again.
        if (!TextUtils.isEmpty(fileElement.getFileUUID())) {
            message.setForward(true);
            copyForwardFile(message);
        }
        if (message.isForward()) {
            map.put("message", GsonUtil.toJsonString(new FileMessageBean(fileElement.getFileSize(), fileElement.getFileDownloadUrl(),
                    fileElement.getFileName(), fileElement.getExpiryDate())));
            checkSendFileList(message);
            isOpenAndSendMessage(map, message, element, callback);
            return;
        }
        final File file = new File(fileElement.getFilePath());
        UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {

            @Override
            public void onProgress(int progress) {
                ProgressPresenter.updateProgress(message.getMsgID(), progress);
            }

            @Override
            public void onSuccess(String response) {
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                // Maps the server path to the local file so the sender can open the file without
                // downloading it.
                message.putUrlCacheMap(bean.getSourcePath(), fileElement.getFilePath());
                // Sizes are carried as int, so the cast keeps only the low 32 bits of a length of
                // 2^31 bytes or more.
                FileMessageBean fileMessageBean = new FileMessageBean((int) file.length(), URLEncoder.encode(bean.getSourcePath()),
                        bean.getFileName(), "");
                // Setting the UUID makes a later send of this same element take the forward branch
                // above.
                fileElement.setFileUUID(FileUtil.getFileUUID(fileMessageBean.getUrl()));
                fileElement.setFileName(fileMessageBean.getFileName());
                fileElement.setFileSize((int) file.length());
                fileElement.setFileDownloadUrl(fileMessageBean.getUrl());
                fileElement.setFilePath(fileElement.getFilePath());
                // Assumes the file element is the message's first element.
                message.getMessageBaseElements().set(0, fileElement);
                map.put("message", GsonUtil.toJsonString(fileMessageBean));
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                // Only a message still tracked here is reported as failed; checkSendFileList runs
                // either way.
                if (sendMessageList.contains(message)) {
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(code, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        });
    }

    private void sendImage(final Message message, final IMCallback<Message> callback, final MessageBaseElement element,
                           final HashMap<String, Object> map) {
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final ImageElement imageElement = (ImageElement) element;
        if (!TextUtils.isEmpty(imageElement.getOriginImageUUID())) {
            message.setForward(true);
            copyForwardFile(message);
        }
        if (message.isForward()) {
            ImageMessageBean bean = new ImageMessageBean();
            bean.setSize(imageElement.getOriginImageFileSize());
            bean.setWidth(imageElement.getOriginImageWidth());
            bean.setHeight(imageElement.getOriginImageHeight());
            bean.setThumbUrl(imageElement.getThumbImageUrl());
            bean.setUrl(imageElement.getOriginImageUrl());
            map.put("message", GsonUtil.toJsonString(bean));
            checkSendFileList(message);
            isOpenAndSendMessage(map, message, element, callback);
            return;
        }
        // Thumbnail dimensions are read before upload and reused as the width and height of every
        // image variant.
        final Pair<Integer, Integer> size = ImageUtils.getThumbImageSize(imageElement.getOriginImageFilePath());
        final File file = new File(imageElement.getOriginImageFilePath());
        imageElement.setOriginImageFileSize((int) file.length());
        // Images of at least FileCutUtil.cutSize bytes are first sent through uploadFile, and the
        // returned source path is passed to uploadImage; smaller ones go straight to uploadImage
        // with a null source.
        if (file.length() >= FileCutUtil.cutSize) {
            UploadFileUtils.uploadFile(file, message, file.length(), new HttpClientUtils.OnUpLoadCallBack() {

                @Override
                public void onProgress(int progress) {
                    ProgressPresenter.updateProgress(message.getMsgID(), progress);
                }

                @Override
                public void onSuccess(String response) {
                    UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                    uploadImage(message, callback, element, map, file, size, imageElement, bean.getSourcePath());
                }

                @Override
                public void onError(int code, String msg) {
                    if (sendMessageList.contains(message)) {
                        message.getMessageBaseElements().set(0, element);
                        // The callback gets the fixed code 3, while handlerSendMessageFailed gets
                        // the code from the upload.
                        callback.fail(3, msg, message);
                        handlerSendMessageFailed(message, code);
                    }
                    checkSendFileList(message);
                }
            });
            return;
        }
        uploadImage(message, callback, element, map, file, size, imageElement, null);
    }

    /**
     * Same flow as sendFile, but without the cancel check, progress updates or expiry date in the
     * payload.
     */
    private void sendMergeFile(final Message message, final IMCallback callback, final MessageBaseElement element, final HashMap<String, Object> map) {
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final FileElement fileElement = (FileElement) element;
        if (!TextUtils.isEmpty(fileElement.getFileUUID())) {
            message.setForward(true);
            copyForwardFile(message);
        }
        if (message.isForward()) {
            map.put("message", GsonUtil.toJsonString(new FileMessageBean(fileElement.getFileSize(), fileElement.getFileDownloadUrl(),
                    fileElement.getFileName())));
            checkSendFileList(message);
            isOpenAndSendMessage(map, message, element, callback);
            return;
        }
        final File file = new File(fileElement.getFilePath());
        UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String response) {
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                message.putUrlCacheMap(bean.getSourcePath(), file.getPath());

                FileMessageBean fileMessageBean = new FileMessageBean((int) file.length(), URLEncoder.encode(bean.getSourcePath()),
                        bean.getFileName());
                fileElement.setFileUUID(FileUtil.getFileUUID(fileMessageBean.getUrl()));
                fileElement.setFileName(fileMessageBean.getFileName());
                fileElement.setFileSize((int) file.length());
                fileElement.setFileDownloadUrl(fileMessageBean.getUrl());
                fileElement.setFilePath(fileElement.getFilePath());
                message.getMessageBaseElements().set(0, fileElement);
                map.put("message", GsonUtil.toJsonString(fileMessageBean));
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendMessageList.contains(message)) {
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(code, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        });
    }

    /**
     * Voice messages have no forward branch; the file is always uploaded.
     */
    private void sendSound(final Message message, final IMCallback<Message> callback,
                           final MessageBaseElement element, final HashMap<String, Object> map) {
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final SoundElement soundElement = (SoundElement) element;
        final File file = new File(soundElement.getSoundFilePath());
        UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String response) {
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                message.putUrlCacheMap(bean.getSourcePath(), file.getPath());

                SoundMessageBean soundMessageBean = new SoundMessageBean((int) file.length(), soundElement.getSoundDuration(),
                        URLEncoder.encode(bean.getSourcePath()), soundElement.getSoundFilePath());
                soundElement.setSoundUUID(FileUtil.getFileUUID(soundMessageBean.getUrl()));
                soundElement.setSoundDuration(soundMessageBean.getDuration());
                soundElement.setSoundFileSize(soundMessageBean.getDataSize());
                soundElement.setSoundDownloadUrl(soundMessageBean.getUrl());

                message.getMessageBaseElements().set(0, soundElement);
                map.put("message", GsonUtil.toJsonString(soundMessageBean));
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendMessageList.contains(message)) {
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(3, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        });
    }

    private void sendVideo(final Message message, final IMCallback<Message> callback, final MessageBaseElement element, final HashMap<String, Object> map) {
        if (isFileUploading) {
            return;
        }
        isFileUploading = true;
        final VideoElement videoElement = (VideoElement) element;
        if (!TextUtils.isEmpty(videoElement.getVideoUUID())) {
            message.setForward(true);
            copyForwardFile(message);
        }
        if (message.isForward()) {
            map.put("message", GsonUtil.toJsonString(new VideoMessageBean(videoElement.getVideoDownloadUrl(), videoElement.getSnapshotDownloadUrl(),
                    videoElement.getSnapshotWidth(), videoElement.getSnapshotHeight(), videoElement.getVideoFileSize(),
                    videoElement.getSnapshotFileSize(), videoElement.getVideoDuration(), videoElement.getExpiryDate())));
            checkSendFileList(message);
            isOpenAndSendMessage(map, message, element, callback);
            return;
        }
        final File snapshotFile = new File(videoElement.getSnapshotFilePath());
        final File videoFile = new File(videoElement.getVideoFilePath());
        // Progress covers both uploads, e.g. a 1,000,000-byte video with a 50,000-byte snapshot
        // gives a total of 1,050,000.
        final long fileTotalSize = snapshotFile.length() + videoFile.length();
        // Set before upload, so the element carries the size even if the upload fails.
        videoElement.setVideoFileSize((int) videoFile.length());
        final Pair<Integer, Integer> imageSize = ImageUtils.getThumbImageSize(videoElement.getSnapshotFilePath());
        // Videos of at least FileCutUtil.cutSize bytes are uploaded alone first and the source
        // path is passed on; smaller ones pass an empty source, and uploadVideo sends both files.
        if (videoFile.length() >= FileCutUtil.cutSize) {
            UploadFileUtils.uploadFile(videoFile, message, fileTotalSize, new HttpClientUtils.OnUpLoadCallBack() {

                @Override
                public void onProgress(int progress) {
                    ProgressPresenter.updateProgress(message.getMsgID(), progress);
                }

                @Override
                public void onSuccess(String response) {
                    UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                    uploadVideo(message, callback, element, map, snapshotFile, videoFile, imageSize, videoElement, bean.getSourcePath(), fileTotalSize);
                }

                @Override
                public void onError(int code, String msg) {
                    if (sendMessageList.contains(message)) {
                        message.getMessageBaseElements().set(0, element);
                        callback.fail(3, msg, message);
                        handlerSendMessageFailed(message, code);
                    }
                    checkSendFileList(message);
                }
            });
            return;
        }
        uploadVideo(message, callback, element, map, snapshotFile, videoFile, imageSize, videoElement, "", fileTotalSize);
    }

    /**
     * Uploads the image with its thumbnail size; source is the server path of an already uploaded
     * original, or null when the file itself must be sent.
     */
    private void uploadImage(final Message message, final IMCallback<Message> callback, final MessageBaseElement element,
                             final HashMap<String, Object> map, final File file, final Pair<Integer, Integer> size,
                             final ImageElement imageElement, String source) {
        UploadFileUtils.uploadImageFile(file, source, size.first, size.second, new HttpClientUtils.OnUpLoadCallBack() {
            @Override
            public void onProgress(int progress) {
                // 100 is reported only once the upload has succeeded
                if (progress == 100) {
                    progress = 99;
                }
                ProgressPresenter.updateProgress(message.getMsgID(), progress);
            }

            @Override
            public void onSuccess(String response) {
                // Sent only here, so listeners see 100 exactly once, after the server has
                // answered.
                ProgressPresenter.updateProgress(message.getMsgID(), 100);
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                message.putUrlCacheMap(bean.getSourcePath(), file.getPath());

                ImageMessageBean imageMessageBean = new ImageMessageBean();
                imageMessageBean.setSize((int) file.length());
                imageMessageBean.setWidth(size.first);
                imageMessageBean.setHeight(size.second);
                try {
                    // If encoding throws, the URLs stay unset and the message is still sent with
                    // the rest of the bean.
                    imageMessageBean.setThumbUrl(URLEncoder.encode(bean.getThumbnailPath(), "UTF-8"));
                    imageMessageBean.setUrl(URLEncoder.encode(bean.getMediumPath(), "UTF-8"));
                    if (imageElement.isSource()) {
                        imageMessageBean.setOriginalUrl(URLEncoder.encode(bean.getSourcePath(), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    IMLog.e(TAG, e.getMessage());
                }
                map.put("message", GsonUtil.toJsonString(imageMessageBean));

                imageElement.setThumbImageWidth(size.first);
                imageElement.setThumbImageHeight(size.second);
                // UUIDs come from the UTF-8 encoded bean URLs, while the element URLs below use
                // the one-argument encode.
                imageElement.setThumbImageUUID(FileUtil.getFileUUID(imageMessageBean.getThumbUrl()));
                imageElement.setThumbImageUrl(URLEncoder.encode(bean.getThumbnailPath()));

                imageElement.setOriginImageWidth(size.first);
                imageElement.setOriginImageHeight(size.second);
                imageElement.setOriginImageUUID(FileUtil.getFileUUID(imageMessageBean.getUrl()));
                imageElement.setOriginImageUrl(URLEncoder.encode(bean.getMediumPath()));
                imageElement.setOriginImageFilePath(imageElement.getOriginImageFilePath());

                // Source image fields are only set when the original was requested; otherwise the
                // sent payload has no original URL.
                if (imageElement.isSource()) {
                    imageElement.setSourceImageWidth(size.first);
                    imageElement.setSourceImageHeight(size.second);
                    imageElement.setSourceImageUUID(FileUtil.getFileUUID(imageMessageBean.getOriginalUrl()));
                    imageElement.setSourceImageUrl(URLEncoder.encode(bean.getSourcePath()));
                    imageElement.setSourceImageFilePath(imageElement.getOriginImageFilePath());
                }

                message.getMessageBaseElements().set(0, imageElement);
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendMessageList.contains(message)) {
                    IMLog.e(TAG, "上传图片失败  " + code + "   " + msg);
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(3, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        });
    }

    /**
     * Uploads snapshot and video together; source is the server path of a video already uploaded,
     * or empty when the video file must be sent, and totalSize is the combined byte count used for
     * progress.
     */
    private void uploadVideo(final Message message, final IMCallback<Message> callback, final MessageBaseElement element,
                             final HashMap<String, Object> map, final File snapshotFile, final File videoFile,
                             final Pair<Integer, Integer> imageSize, final VideoElement videoElement, String source, long totalSize) {
        final int width = imageSize.first;
        final int height = imageSize.second;
        final AtomicLong uploadedLength = new AtomicLong(videoFile.length());
        final Long fileTotalSize = totalSize;
        final HttpClientUtils.OnUpLoadCallBack callBack = new HttpClientUtils.OnUpLoadCallBack() {

            @Override
            public void onProgress(int progress) {
                // 100 is reported only once the upload has succeeded
                if (progress == 100) {
                    progress = 99;
                }
                ProgressPresenter.updateProgress(message.getMsgID(), progress);
            }

            @Override
            public void onSuccess(String response) {
                ProgressPresenter.updateProgress(message.getMsgID(), 100);
                UploadFileBean bean = GsonUtil.jsonToBean(response, UploadFileBean.class);
                message.putUrlCacheMap(bean.getSourcePath(), videoFile.getPath());
                message.putUrlCacheMap(bean.getThumbnailPath(), snapshotFile.getPath());

                VideoMessageBean videoMessageBean = new VideoMessageBean(URLEncoder.encode(bean.getSourcePath()), URLEncoder.encode(bean.getThumbnailPath()),
                        imageSize.first, imageSize.second, (int) videoFile.length(), (int) snapshotFile.length(), videoElement.getVideoDuration());
                videoElement.setVideoUUID(FileUtil.getFileUUID(videoMessageBean.getVideoUrl()));
                videoElement.setVideoDownloadUrl(videoMessageBean.getVideoUrl());
                videoElement.setVideoDuration(videoMessageBean.getDuration());
                videoElement.setVideoFileSize((int) videoFile.length());

                videoElement.setSnapshotUUID(FileUtil.getFileUUID(videoMessageBean.getSnapshotUrl()));
                // Snapshot dimensions come from the bean's video width and height, which were
                // filled from the snapshot thumbnail size.
                videoElement.setSnapshotWidth(videoMessageBean.getVideoWidth());
                videoElement.setSnapshotHeight(videoMessageBean.getVideoHeight());
                videoElement.setSnapshotDownloadUrl(videoMessageBean.getSnapshotUrl());

                message.getMessageBaseElements().set(0, videoElement);
                map.put("message", GsonUtil.toJsonString(videoMessageBean));
                checkSendFileList(message);
                isOpenAndSendMessage(map, message, element, callback);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendMessageList.contains(message)) {
                    message.getMessageBaseElements().set(0, element);
                    callback.fail(3, msg, message);
                    handlerSendMessageFailed(message, code);
                }
                checkSendFileList(message);
            }
        };
        UploadFileUtils.uploadVideo(snapshotFile, videoFile, source, width, height, uploadedLength, fileTotalSize, callBack);
    }

    /**
     * The predicate lets the retry helper drop a waiting task once its key has been cancelled.
     */
    private void waitSocketAndSend(String key, Runnable onSocketOpen, final Runnable onTimeoutFail) {
        SocketCheckRetryUtils.getInstance().waitSocketAndExecute(key, onSocketOpen, onTimeoutFail,
                taskKey -> mMessageCancelSendList.contains(taskKey));
    }

    /**
     * A queue of exactly 24 characters is acked directly; any other value is read as a
     * notification application name, and each matching application with an existing conversation
     * is acked at the highest server message id stored for that tenant's user. queue must not be
     * null.
     */
    public void ackMessage(String messageId, String queue, String imUserId, boolean rollback) {
        if (queue.length() == 24) {
            ackMessageFinal(messageId, queue, imUserId, rollback);
        } else {
            for (NotificationApplicationBean bean : NotificationApplicationManager.getNotificationApplicationListFromName(queue)) {
                if (ConversationManager.getInstance().getConversation(bean.imGroupID, bean.tenantId) == null) {
                    continue;
                }
                long callMsgId = GroupMessageDbController.getInstance()
                        .getMaxServerMessageId(bean.imGroupID, TenantImUserIdMapping.getImUserIdByTenantId(bean.tenantId));
                // Skips applications with no stored server message, so nothing is acked for an
                // empty conversation.
                if (callMsgId > 0) {
                    ackMessageFinal(callMsgId + "", bean.imGroupID, TenantImUserIdMapping.getImUserIdByTenantId(bean.tenantId), rollback);
                }
            }
        }
    }

    public void ackMessageFinal(String messageId, String cid, String imEntUserId, boolean isFromOfflineSdk) {
        // A messageId that is empty or greater than TimeStamp2022 is not acked as given. It is
        // swapped for the id of the nearest successful message stored for this cid and
        // imEntUserId. If no such message exists, a non-empty messageId is kept. A non-numeric messageId
        // makes Long.parseLong throw.
        if (TextUtils.isEmpty(messageId) || Long.parseLong(messageId) > TimeStamp2022) {
            MessageBean nearSuccessMessage = GroupMessageDbController.getInstance().getNearSuccessMessage(cid, imEntUserId);
            if (nearSuccessMessage != null) {
                messageId = nearSuccessMessage.getMessageId().toString();
            }
        }
        // Nothing is acked when neither the argument nor the database yields an id.
        if (TextUtils.isEmpty(messageId)) {
            return;
        }

        int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(imEntUserId);
        Conversation conversation = ConversationManager.getInstance().getConversation(cid, tenantId);
        // When the local read pointer is already past messageId and nothing is unread, only local
        // state is reset. The pointer is moved back down to messageId, and nothing is sent to the
        // server.
        if (conversation != null
                && conversation.getCurrentReadMaxMessageId() > Long.parseLong(messageId)
                && conversation.getUnreadMessageCount() == 0) {
            IMLog.i(TAG, "getCurrentReadMaxMessageId" + conversation.getCurrentReadMaxMessageId());
            conversation.setStatus(0);
            conversation.setMarkReadNumber(0);
            conversation.setMarkUnReadNumber(0);
            conversation.setCurrentReadMaxMessageId(Long.parseLong(messageId));
            ConversationManager.getInstance().updateLocalConversation(conversation, null, 0L, 0, 0);
            // 更新数据库中对应会话
        } else {
            // Groups still listed in IMWebSocketClient's group id list are never acked here.
            if (IMWebSocketClient.getGroupIdList().contains(cid)) {
                IMLog.i(TAG, "=====ackMessage离线消息没有获取完成就不ack");
                return;
            }
            IMLog.i(TAG, "=====ackMessage上报:    " + messageId + "    " + cid + "  " + isFromOfflineSdk);
            // The offline-sdk path acks over the socket with cmd 2, clears the local unread and
            // mark state, and then sends sync message type 5. The other path acks by HTTP GET and
            // ignores the result.
            if (isFromOfflineSdk) {
                try {
                    JSONObject chatObject = new JSONObject();
                    chatObject.put("cmd", 2);
                    JSONObject chatDataObject = new JSONObject();
                    chatDataObject.put("groupId", cid);
                    chatDataObject.put("endMessageId", messageId);
                    chatObject.put("data", chatDataObject);
                    JSONObject extendValueJObject = new JSONObject();
                    extendValueJObject.put("userid", imEntUserId);
                    chatObject.put("extendValue", extendValueJObject);
                    IMWebSocketClient.sendMsg(chatObject.toString());

                    if (conversation != null) {
                        if (conversation.getLastMessage() != null) {
                            conversation.setOrderKey(conversation.getLastMessage().getTimestamp());
                        }
                        conversation.setConversationAtInfoList(new ArrayList<>());
                        conversation.setStatus(0);
                        conversation.setMarkReadNumber(0);
                        conversation.setMarkUnReadNumber(0);
                        conversation.setUnreadMessageCount(0);
                        conversation.setHasGroupAnnouncement(false);
                        conversation.setCurrentReadMaxMessageId(Long.parseLong(messageId));
                        ConversationManager.getInstance().updateLocalConversation(conversation, null, 0L, 0, 0);
                    }
                    // The sequence is "1_", the device id, "_" and the server time. For example,
                    // device "d1" at time 12345 gives "1_d1_12345".
                    String clientSequence = "1_" + BaseManager.myDeviceId + "_" + BaseManager.getInstance().getServerTime();
                    JSONObject signObject = new JSONObject();
                    signObject.put("groupId", cid);
                    signObject.put("ackMsgId", messageId);
                    sendSyncMessage(new SyncMessageBean(5, imEntUserId, signObject.toString(), clientSequence));
                } catch (JSONException e) {
                    IMLog.e(TAG, "ackMessage   JSONException:" + e.getMessage());
                }

            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("groupId", cid);
                map.put("endMessageId", messageId);
                HttpClientUtils.get("$1/groupchatmessage/ackmsg".replace("$1", imEntUserId), map, new HttpClientUtils.OnRequestCallBack() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });

            }
        }
    }

    /**
     * The list is copy-on-write, so readers iterate without taking mLockObject.
     */
    public List<MessageListener> getMessageProxyListenerList() {
        return mMessageProxyListenerList;
    }

    public void addMessageListener(MessageListener listener) {
        synchronized (mLockObject) {
            mMessageProxyListenerList.add(listener);
        }
    }

    public void addTipsMessage(Message message) {
        List<Message> messages = new ArrayList<>();
        messages.add(message);
        // The tip's id is the current server time. Two tips created in the same millisecond get
        // the same id.
        message.setMsgID(BaseManager.getInstance().getServerTime() + "");
        BaseManager.getInstance().getMessageListener().onReceiveNewMessage(messages);
    }

    public void answerGroupVoice(String groupId, String channelName, String userId, V2TIMCallback callback) {
        nativeAnswerGroupVoice(groupId, channelName, userId, callback);
    }

    public void batchFetchMsg(String groupId, String userId, List<Long> messageIds, V2TIMValueCallback<List<MessageBean>> callback) {
        nativeBatchFetchMsg(groupId, userId, messageIds, callback);
    }

    /**
     * 取消所有消息
     */
    public void cancelAllMessage() {
        // Does nothing before the SDK is initialised. No callback is available to report this.
        if (!BaseManager.getInstance().isInited())
            return;
        nativeCancelAllMessage();
    }

    /**
     * 取消消息
     */
    public void cancelMessage(Message message) {
        if (!BaseManager.getInstance().isInited())
            return;
        nativeCancelMessage(message, true);
    }

    public void clearGroupHistoryMessage(String groupId, String myImUserId,
                                         boolean deleteCloudMessage, String operatorNickName, IMCallback<Object> callback) {
        // Not initialised is reported as code 6013.
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeClearGroupHistoryMessage(groupId, myImUserId, deleteCloudMessage, operatorNickName, callback);
    }

    public void collectMessage(String groupId, String userId, long messageId, boolean isCollect, V2TIMCallback callback) {
        nativeCollectMessage(groupId, userId, messageId, isCollect, callback);
    }

    public void createLocalTextMessage(GroupInfoBean groupInfoBean, String userId, String content, String messageId) {
        MessageBean messageBean = new MessageBean();
        messageBean.setFromId(userId);
        messageBean.setGroupId(groupInfoBean.getGroupId());
        messageBean.setMessage(content);
        // messageId must parse as a long, or this throws before anything is acked or stored.
        messageBean.setMessageId(Long.parseLong(messageId));
        messageBean.setMessageType(0);
        messageBean.setTimeStamp(BaseManager.getInstance().getServerTime());

        // The local message is acked as coming from the offline sdk before it is stored.
        ackMessage(messageId, groupInfoBean.getGroupId(), userId, true);
        GroupMessageDbController.getInstance().insertOrReplace(messageBean);
        Conversation conversation = ConversationManager.getInstance().getConversation(groupInfoBean.getGroupId(), TenantImUserIdMapping.getTenantIdByImUserId(userId));
        if (conversation != null) {
            conversation.setOrderKey(BaseManager.getInstance().getServerTime());
            ConversationManager.getInstance().updateLocalConversation(conversation, MessageMapping.getTMessage(messageBean), 0, conversation.getExpressionReplyCount(), 0);
        }
    }

    public MessageBean createNotMessage(String groupId, String imEntUserId, List<String> imUserIds) {
        MessageBean message = new MessageBean();
        message.setFromId(imEntUserId);
        message.setGroupId(groupId);
        JSONObject messageObject = new JSONObject();
        try {
            messageObject.put("noticeType", 0);
            JSONArray idList = new JSONArray();
            for (String imUserId : imUserIds) {
                idList.put(imUserId);
            }
            messageObject.put("userIds", idList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setMessage(messageObject.toString());
        message.getExtendValue().setReceiver(imEntUserId);
        // Every notice built here carries message id 1 and type 6.
        message.setMessageId(1L);
        message.setMessageType(MessageBean.SIM_ELEM_TYPE_SYSTEM);
        message.setTimeStamp(BaseManager.getInstance().getServerTime());
        GroupMessageDbController.getInstance().insertOrReplace(message);
        return message;
    }

    public void deleteCloudMessageList(List<MessageKey> messageKeys, Boolean deleteFileOnRemote, ExtendValueBean extendValue,
                                       boolean clearConversion, IMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }

        nativeDeleteCloudMessageList(messageKeys, deleteFileOnRemote, extendValue, clearConversion, callback);
    }

    public void deleteLocalMessage(List<MessageKey> messageKeys, IMCallback<Object> callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeDeleteLocalMessage(messageKeys, callback);
    }

    public void deleteMessage(String groupId, boolean isDeleteAll, String myImUserId, Long[] deleteFileIds,
                              Long[] localMessageIds, Long[] cloudMessageIds, IMCallback<Object> callback) {
        FileUtil.deleteFile(groupId, myImUserId, deleteFileIds, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

                // Messages are removed by index, and i-- after each removal keeps the next element
                // from being skipped. Every sendMessageList id must parse as a long.
                if (localMessageIds.length > 0) {
                    GroupMessageDbController.getInstance().deleteLocalMessages(groupId, myImUserId, localMessageIds);
                    Set<Long> localMessageSet = new HashSet<>(Arrays.asList(localMessageIds));
                    for (int i = 0; i < sendMessageList.size(); i++) {
                        if (localMessageSet.contains(Long.parseLong(sendMessageList.get(i).getMsgID()))) {
                            // 发送中的消息先取消
                            if (sendMessageList.get(i).getMessageStatus() == 1) {
                                nativeCancelMessage(sendMessageList.get(i), false);
                            }
                            sendMessageList.remove(i);
                            i--;
                        }
                    }
                }

                // When deleting everything, ids are split by selfDestruct. Ids with 0 are passed
                // with myImUserId as the last argument, and the rest are passed with null.
                if (isDeleteAll) {
                    List<MessageBean> messageBeanList = GroupMessageDbController.getInstance().searchMessagesById(groupId, myImUserId, cloudMessageIds);
                    List<Long> allDeleteMessageId = new ArrayList<>();
                    List<Long> allHideMessageId = new ArrayList<>();
                    for (MessageBean messageBean : messageBeanList) {
                        if (messageBean.getSelfDestruct() == 0) {
                            allDeleteMessageId.add(messageBean.getMessageId());
                        } else {
                            allHideMessageId.add(messageBean.getMessageId());
                        }
                    }
                    if (!allDeleteMessageId.isEmpty()) {
                        GroupMessageDbController.getInstance().deleteCloudMessages(groupId, myImUserId,
                                allDeleteMessageId.toArray(new Long[]{}), myImUserId);
                    }
                    if (!allHideMessageId.isEmpty()) {
                        GroupMessageDbController.getInstance().deleteCloudMessages(groupId, myImUserId,
                                allHideMessageId.toArray(new Long[]{}), null);
                    }
                } else {
                    GroupMessageDbController.getInstance().deleteCloudMessages(groupId, myImUserId, cloudMessageIds, null);
                }

                // The conversation's last message is recomputed on the main thread 500 ms after
                // the local deletes.
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                        ConversationManager.getInstance().updateConversationLastMessages(groupId, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId)), 500);
            }
        });
        if (callback != null) callback.success(null);
    }

    /**
     * 下载消息元素
     */
    public void downloadMessageElement(DownloadParam downloadParam,
                                       IMCallback<DownloadProgressInfo> progressCallback, IMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeDownloadMessageElement(downloadParam, progressCallback, callback);
    }

    public void downloadRelayMessageList(Message message, IMCallback<List<Message>> callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeDownloadRelayMessageList(message, callback);
    }

    /**
     * 根据消息 id 列表查询消息数据
     */
    public void findMessageByMessageId(List<String> messageIdList, IMCallback<List<Message>> callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeFindMessageByMessageID(messageIdList, callback);
    }

    /**
     * 根据关键字搜索消息
     */
    public void findMessageBySearchKey(MessageSearchParam param, IMCallback<MessageSearchResult> callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeFindMessageBySearchKey(param, callback);
    }

    public void getAllChatHistoryByGroupId(String groupId, String userId, IMCallback<List<Long>> callback) {
        nativeGetAllChatHistoryByGroupId(groupId, userId, callback);
    }

    /**
     * 批量获取消息已读未读人数
     */
    public void getBatchAckNum(String groupId, String imUserId, List<Long> msgIds) {
        nativeGetBatchAckNum(groupId, imUserId, msgIds);
    }

    public void getChatHistoryByImUserId(String myImUserId, String imUserId, String cid
            , IMCallback<List<Message>> callback) {
        nativeGetChatHistoryByImUserId(cid, myImUserId, imUserId, callback);
    }

    /**
     * 获取收藏消息列表
     */
    public void getCollectMessageList(String imUserId, int type, IMCallback<List<Message>> callback) {
        nativeGetCollectMessageList(imUserId, type, callback);
    }

    public void getDownloadUrl(DownloadParam downloadParam, IMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeGetDownloadUrl(downloadParam, callback);
    }

    public void getGroupHistoryMessageList(String groupId, String userId, MessageListGetOption option, IMCallback<List<Message>> callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeGetGroupHistoryMessageList(groupId, userId, option, callback);
    }

    public void getInviteJoinGroupWithMessageList(List<MessageBean> messageBeans, IMCallback<List<Message>> callback
            , Boolean order, Boolean isComplete, HashMap<MessageBean, Long[]> attachedMessageMap
            , GetHistoryToServiceUpdateLastMessageKey updateLastMessageKey) {

        // sMessageToTMessageFinal runs once, when the count of finished lookups, successes and
        // errors alike, reaches the map size. With an empty attachedMessageMap no lookup starts
        // and callback is never reached.
        int messageSize = attachedMessageMap.size();
        AtomicInteger loadOverCount = new AtomicInteger(0);
        for (Map.Entry<MessageBean, Long[]> item : attachedMessageMap.entrySet()) {
            getSystemMessageAttachedMessages(item.getKey(), new V2TIMValueCallback<List<MessageBean>>() {
                @Override
                public void onSuccess(List<MessageBean> result) {
                    loadOverCount.incrementAndGet();
                    // Attached messages are inserted just before their system message in
                    // messageBeans, keeping them ahead of it. If the system message is not in the
                    // list, they are appended at the end.
                    int entryIndex = messageBeans.indexOf(item.getKey());
                    if (entryIndex >= 0) {
                        messageBeans.addAll(entryIndex, result);
                    } else {
                        messageBeans.addAll(result);
                    }
                    if (loadOverCount.get() == messageSize) {
                        sMessageToTMessageFinal(messageBeans, callback, order, isComplete, updateLastMessageKey);
                    }
                    // The system message is stored after the final conversion may already have run
                    // for the last entry.
                    GroupMessageDbController.getInstance().insertOrReplace(item.getKey());
                }

                @Override
                public void onError(int code, String desc) {
                    loadOverCount.incrementAndGet();
                    if (loadOverCount.get() == messageSize) {
                        sMessageToTMessageFinal(messageBeans, callback, order, isComplete, updateLastMessageKey);
                    }
                }
            });
        }
    }

    /**
     * Keys are groupId + "_" + messageId, so a substring match can hit any pin of group cid, or a
     * key that contains cid elsewhere. If several keys match, the one returned depends on map
     * iteration order.
     */
    public PinnedMessageBean getLastPinnedMessage(String cid) {
        for (String keyName : pinnedMessageBeanMap.keySet()) {
            if (keyName.contains(cid)) {
                return pinnedMessageBeanMap.get(keyName);
            }
        }
        return null;
    }

    public void getMessageByMessageTime(String groupId, String myImUserId, long messageTime, IMCallback<Message> callback) {
        nativeGetMessageByMessageTime(groupId, myImUserId, messageTime, callback);

    }

    public void getNotificationUnread(String cid, String notificationTag) {

    }

    /**
     * Offline fetch walks pages through recursion, starting at beginMessageId and shrinking toward
     * dbMaxMessageId. Every way the walk can end (caught up, a handover to history, or a non-41
     * error) must remove cid from gettingOfflineAndHistoryGroupIds and decrement the unread
     * counter exactly once. A new exit that skips this leaves the group marked as still fetching.
     */
    public void getOfflineMessageAfterUnread(final String cid, final String imEntUserId, long beginMessageId, final long dbMaxMessageId, long maxMessageId, final List<MessageBean> collectedMessageBeans, long lastAckMessageTime, boolean hasFilter) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", cid);
        map.put("latestMessageId", beginMessageId);
        map.put("fetchSize", Constants.OFFLINE_FETCH_SIZE);
        map.put("hasFilter", hasFilter);
        HttpClientUtils.get("$1/groupchatmessage/offlinemsg".replace("$1", imEntUserId), map, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                OfflineMsgResp offlineMsgResp = GsonUtil.jsonToBean(result, OfflineMsgResp.class);
                // 查询到的maxMsgId和调用时传入的本地maxMsgId相等，说明消息已是最新，结束离线
                if (offlineMsgResp.getMaxMessageId() == dbMaxMessageId) {
                    gettingOfflineAndHistoryGroupIds.remove(cid);
                    ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
                } else if (offlineMsgResp.getData().isEmpty()) {
                    //本次查询到数据为空，直接去拉历史消息
                    getHistoryMessageAfterUnread(cid, imEntUserId, offlineMsgResp.getMaxMessageId() + 1, dbMaxMessageId, collectedMessageBeans, lastAckMessageTime, hasFilter);
                } else {
                    for (MessageBean message : offlineMsgResp.getData()) {
                        message.setMessageStatus(MessageStatusMapping.getTMessageStatus(message.getMessageStatus()));
                        message.getExtendValue().setReceiver(imEntUserId);
                    }
                    collectedMessageBeans.addAll(offlineMsgResp.getData());

                    // This ends the walk once the first collected message reaches dbMaxMessageId +
                    // 1 or lower. With dbMaxMessageId 100 and a first id of 101, the walk stops
                    // and nothing is left to fetch. The save and the conversation refresh then run
                    // in the insert transaction's completion callback.
                    if (collectedMessageBeans.get(0).getMessageId() <= dbMaxMessageId + 1) {//查询到的数据从上次停止的地方或偏前，认为已比较全了，结束离线
                        handleOfflineMessages(collectedMessageBeans);
                        GroupMessageDbController.getInstance().insertOrReplaceInTx(collectedMessageBeans, () -> {
                            int myTenantId = TenantImUserIdMapping.getTenantIdByImUserId(imEntUserId);
                            Conversation conversation = ConversationManager.getInstance().getConversation(cid, myTenantId);
                            if (conversation != null) {
                                MessageBean lastShowMessage = GroupMessageDbController.getInstance().getLastShowMessage(cid, imEntUserId, conversation.getGroupType());
                                if (lastShowMessage != null) {
                                    conversation.setLastMessage(MessageMapping.getTMessage(lastShowMessage));
                                    conversation.setOrderKey(lastShowMessage.getTimeStamp());
                                    ConversationManager.getInstance().refreshConversationList(conversation, false);
                                }
                            }
                        });
                        gettingOfflineAndHistoryGroupIds.remove(cid);
                        ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
                    } else {
                        // A full page continues offline paging from this page's first message id.
                        // A short page hands over to history from that id plus 1.
                        if (collectedMessageBeans.size() == Constants.OFFLINE_FETCH_SIZE) {//满一页，继续拉离线消息
                            getOfflineMessageAfterUnread(cid, imEntUserId, offlineMsgResp.getData().get(0).getMessageId(), dbMaxMessageId, offlineMsgResp.getMaxMessageId(), collectedMessageBeans, lastAckMessageTime, hasFilter);
                        } else {//否则去拉历史消息
                            getHistoryMessageAfterUnread(cid, imEntUserId, offlineMsgResp.getData().get(0).getMessageId() + 1, dbMaxMessageId, collectedMessageBeans, lastAckMessageTime, hasFilter);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, final String msg) {
                // Code 41 switches to history, starting at maxMessageId + 1 as passed in.
                if (code == 41) { //错误码41时改拉历史消息
                    getHistoryMessageAfterUnread(cid, imEntUserId, maxMessageId + 1, dbMaxMessageId, collectedMessageBeans, lastAckMessageTime, hasFilter);
                } else { //其他错误，终止拉离线进程
                    ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
                    gettingOfflineAndHistoryGroupIds.remove(cid);
                }
            }
        });
    }

    /**
     * This is synchronized, so concurrent first calls for one cid share one list. The list is
     * created empty on first request and then kept in the map.
     */
    public synchronized List<MessageBean> getOfflineMessageBeanListFromMap(String cid) {
        if (offlineMessageBeanListMap.containsKey(cid)) {
            return offlineMessageBeanListMap.get(cid);
        }
        ArrayList<MessageBean> messageBeans = new ArrayList<>();
        offlineMessageBeanListMap.put(cid, messageBeans);
        return messageBeans;

    }

    public PinnedMessageBean getPinnedMessage(String cid, String messageId) {
        return pinnedMessageBeanMap.get(cid + "_" + messageId);
    }

    /**
     * An empty string is returned both when no pin is stored and when reading its date throws.
     */
    public String getPinnedMessageDate(String cid, String messageId) {
        PinnedMessageBean messageBean = pinnedMessageBeanMap.get(cid + "_" + messageId);
        if (messageBean == null) {
            return "";
        }
        try {
            return messageBean.getPinnedDate();
        } catch (Exception ignored) {

        }
        return "";
    }

    /**
     * 获取群置顶消息列表
     */
    public void getPinnedMessageList(String groupId, String imUserId, IMCallback<List<Message>> callback) {
        nativeGetPinnedMessageList(groupId, imUserId, callback);
    }

    /**
     * The result is a stable per-install id for a conversation. A UUID is made once, stored in
     * SharedPreferences under "localMessageIdUUID", and cached in the static field. The method
     * returns characters 8 to 23 of the MD5 string of uuid + "_" + cid, so the same cid on the
     * same install always gives the same 16 characters.
     */
    public String getRequestLocalMessageId(String cid) {
        try {
            if (!TextUtils.isEmpty(localMessageIdUUID)) {
                return MD5Utils.getMD5String(localMessageIdUUID + "_" + cid).substring(8, 24);
            }
            Context applicationContext = IMContext.getInstance().getApplicationContext();
            // This local variable shadows the static field, so the field is written with its
            // class-qualified name.
            String localMessageIdUUID = (String) SPUtil.get(applicationContext, "localMessageIdUUID", "");
            if (!TextUtils.isEmpty(localMessageIdUUID)) {
                MessageCenter.localMessageIdUUID = localMessageIdUUID;
            } else {
                localMessageIdUUID = UUID.randomUUID().toString();
                SPUtil.put(applicationContext, "localMessageIdUUID", localMessageIdUUID);
                MessageCenter.localMessageIdUUID = localMessageIdUUID;
            }
            return MD5Utils.getMD5String(MessageCenter.localMessageIdUUID + "_" + cid).substring(8, 24);
        } catch (Exception e) {
            // On any failure the cid itself is returned in place of the derived id.
            return cid;
        }
    }

    // 展开系统消息所附带的转发消息
    public void getSystemMessageAttachedMessages(MessageBean messageBean, V2TIMValueCallback<List<MessageBean>> callback) {
        // 自定义类型消息
        if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
            // Only a type 6 message with localCustomNumber 0 is expanded, so each system message
            // is expanded at most once after success.
            if (messageBean.getLocalCustomNumber() == 0) {
                // 解析拓展信息
                SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
                // 消息不为空，且为转发消息聊天记录
                if (systemMessageBean != null && systemMessageBean.noticeType == 2 && systemMessageBean.getMessageIds().length > 0) {
                    // 判断当前用户是否为查阅用户
                    if (systemMessageBean.getUserInfos().stream().anyMatch(it -> it.userId.equals(messageBean.getReceiver()))) {
                        // 批量获取明细消息
                        batchFetchMsg(messageBean.getGroupId(), messageBean.getReceiver(), Arrays.asList(systemMessageBean.getMessageIds()), new V2TIMValueCallback<List<MessageBean>>() {
                            @Override
                            public void onSuccess(List<MessageBean> list) {
                                long inTimeStamp = messageBean.getTimeStamp();
                                // 展开的消息设置虚拟时间戳
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    MessageBean item = list.get(i);
                                    if ((item.getMessageType() == MessageBean.SGIM_ELEM_TYPE_REPLY || item.getMessageType() == MessageBean.SGIM_ELEM_TYPE_AT) && !TextUtils.isEmpty(item.getMessage())) {
                                        BaseSendAttachmentTextBean bean = GsonUtil.jsonToBean(item.getMessage(), BaseSendAttachmentTextBean.class);
                                        // 清掉没用的数据，减少数据库占用
                                        bean.setReplyMessage(null);
                                        bean.setUsers(null);
                                        // With no sorted entries the item becomes type 0, and
                                        // every attachment list is cleared. Only the fields not
                                        // nulled here remain in the stored JSON.
                                        if (bean.getSorted().isEmpty()) {
                                            item.setMessageType(0);
                                            bean.setTexts(null);
                                            bean.setSorted(null);
                                            bean.setVideos(null);
                                            bean.setImages(null);
                                            bean.setFiles(null);
                                            list.get(i).setMessage(GsonUtil.toJsonString(bean));
                                        } else {
                                            item.setMessageType(24);
                                            list.get(i).setMessage(GsonUtil.toJsonString(bean));
                                            // A single sorted entry collapses to one attachment,
                                            // checked in the order videos, images, files. The
                                            // message then holds only that element's JSON. If all
                                            // three lists are empty, the item stays type 24 with
                                            // the whole bean.
                                            if (bean.getSorted().size() == 1) {
                                                if (!bean.getVideos().isEmpty()) {
                                                    item.setMessageType(4);
                                                    list.get(i).setMessage(GsonUtil.toJsonString(bean.getVideos().get(0)));
                                                } else if (!bean.getImages().isEmpty()) {
                                                    item.setMessageType(1);
                                                    list.get(i).setMessage(GsonUtil.toJsonString(bean.getImages().get(0)));
                                                } else if (!bean.getFiles().isEmpty()) {
                                                    item.setMessageType(2);
                                                    list.get(i).setMessage(GsonUtil.toJsonString(bean.getFiles().get(0)));
                                                }
                                            } else if (bean.getSorted().size() == 2 && bean.getTexts().size() == 2) {
                                                item.setMessageType(0);
                                                list.get(i).setMessage(GsonUtil.toJsonString(bean.getTexts().get(0)));
                                            }
                                        }
                                    }

                                    // 虚拟消息id和时间戳从系统消息时间戳起依次减1
                                    inTimeStamp--;

                                    // The server message id must be copied to customLong2 before
                                    // the next line overwrites it, or it is lost.
                                    list.get(i).setCustomLong2(list.get(i).getMessageId());
                                    list.get(i).setMessageId(inTimeStamp);
                                    list.get(i).setTimeStamp(inTimeStamp);
                                    list.get(i).setReadNumber(-1);
                                    list.get(i).setMessageStatus(2);
                                }

                                // 保存数据
                                GroupMessageDbController.getInstance().insertOrReplaceInTx(list);

                                if (callback != null) {
                                    callback.onSuccess(list);
                                }

                                // 已经展开
                                messageBean.setLocalCustomNumber(1);
                                GroupMessageDbController.getInstance().insertOrReplace(messageBean);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                if (callback != null) {
                                    callback.onError(code, desc);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    // 处理需要同步的包
    public synchronized void handleSyncMessageBeanSendList() {
        if (mSyncMessageBeanSendList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mSyncMessageBeanSendList.size(); i++) {
            SyncMessageBean syncMessageBean = mSyncMessageBeanSendList.get(i);
            // 已到最大重试次数
            if (syncMessageBean.getTryTimes() > 1) {
                mSyncMessageBeanSendList.remove(i);
                i--;
            } else {
                // 发送时间间隔小于5秒的都是刚发不用处理
                if (System.currentTimeMillis() - syncMessageBean.getLastTryTimestamp() >= 5 * 1000) {
                    // 5秒以前发送的进行重试
                    sendSyncMessage(syncMessageBean);
                }
            }
        }
    }

    // 内部初始化
    public void init() {
        initMessageListener();
        // 清除旧的连接监听后重新注册
        BaseManager.getInstance().getConnectListenerList().clear();
        BaseManager.getInstance().addConnectListener(this);
    }

    // 判断推送id是同步包并删除
    public synchronized boolean isAnswerSyncMessageAndRemove(SyncMessageBean messageBean) {
        // Only the first entry with an equal serial number is removed. The argument's serial
        // number must not be null, since equals is called on it.
        for (int i = 0; i < mSyncMessageBeanSendList.size(); i++) {
            SyncMessageBean bean = mSyncMessageBeanSendList.get(i);
            if (messageBean.getSerialNumber().equals(bean.getSerialNumber())) {
                mSyncMessageBeanSendList.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true once per cancel mark. The mark is removed here, so a second call with the same
     * id returns false. Any pending file upload for that id is also dropped from sendFileList.
     */
    public boolean isMessageCanceled(String messageId) {
        if (mMessageCancelSendList.contains(messageId)) {
            checkSendFileListByMessageId(messageId);
            mMessageCancelSendList.remove(messageId);
            sendFileList.removeIf(e -> e.getMsgID().equals(messageId));
            return true;
        }
        return false;
    }

    /**
     * 加入群组语音
     *
     * @param groupId
     * @param myImUserId 接收者Id
     * @param callback
     */
    public void joinGroupVoice(String groupId, String myImUserId, V2TIMCallback callback) {
        nativeJoinGroupVoice(groupId, myImUserId, callback);
    }

    public void messageSelfDestructBatchFetch(String groupId, String myImUserId, List<Long> messageIdArray, V2TIMCallback callback) {
        nativeMessageSelfDestructBatchFetch(groupId, myImUserId, messageIdArray, callback);
    }

    public void messageSelfDestructBatchRead(String groupId, String myImUserId, Map<Long, Long> messageIdAndSelfDestructMap, boolean isRetry, V2TIMCallback callback) {
        nativeMessageSelfDestructBatchRead(groupId, myImUserId, messageIdAndSelfDestructMap, isRetry, callback);
    }

    /**
     * 取消发送全部消息
     */
    public void nativeCancelAllMessage() {
        SocketCheckRetryUtils.getInstance().cancelAll();
        // Pending file sends are reported failed with code 0. They are not removed from
        // sendFileList in this method.
        for (Message item : sendFileList) {
            handlerSendMessageFailed(item, 0);
        }
        // Keys of the open-connection map are the same ids passed to disconnectHttpURLConnection
        // in nativeCancelMessage. Marking them canceled before disconnecting lets
        // isMessageCanceled report them.
        Set<String> unfinishedFiles = HttpClientUtils.mHttpURLConnectionMap.keySet();
        for (String unfinishedFile : unfinishedFiles) {
            mMessageCancelSendList.add(unfinishedFile);
            HttpClientUtils.disconnectHttpURLConnection(unfinishedFile);
        }
        isFileUploading = false;
    }

    public void nativeCancelMessage(Message message, boolean failResend) {
        // Without both a group id and a message id, nothing is canceled and no failure is
        // reported.
        if (!TextUtils.isEmpty(message.getGroupID()) && !TextUtils.isEmpty(message.getMsgID())) {
            mMessageCancelSendList.add(message.getMsgID());
            SocketCheckRetryUtils.getInstance().cancel(message.getMsgID());
            if (failResend) {
                handlerSendMessageFailed(message, 0);
            }
            HttpClientUtils.disconnectHttpURLConnection(message.getMsgID());
        }
    }

    /**
     * 清空群聊天记录
     */
    public void nativeClearGroupHistoryMessage(String groupID, String myImUserId, boolean deleteCloudMessage, String operatorNickName, final IMCallback<Object> callback) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("groupId", groupID);
        data.put("deleteAll", deleteCloudMessage);
        data.put("operatorNickName", operatorNickName);
        String url = "$1/group/cleanmessage".replace("$1", myImUserId);
        HttpClientUtils.post(url, data, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(myImUserId);
                FileUtil.deleteChatStorage(Collections.singletonList(new GroupKey(groupID, myImUserId, tenantId)), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // 更新会话列表
                        Conversation conversation = ConversationManager.getInstance().getConversation(groupID, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId));
                        if (conversation != null) {
                            conversation.setLastMessage(null);
                        }
                        callback.success(null);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.fail(code, desc);
                    }
                });
                // Sends for the group are dropped as soon as the server call succeeds. This runs
                // right after the local storage deletion starts and does not depend on its result.
                sendMessageList.removeIf(e -> e.getGroupID().equals(groupID));
            }

            @Override
            public void onError(int code, String desc) {
                callback.fail(code, desc);
            }
        });
    }

    /**
     * 删除消息
     */
    public void nativeDeleteCloudMessageList(List<MessageKey> messageKeyList, boolean deleteCloudMessage, ExtendValueBean extendValue, boolean clearConversion, final IMCallback<Object> callback) {
        if (messageKeyList.isEmpty()) {
            if (callback != null) {
                callback.success(null);
            }
            return;
        }
        List<Long> allMessageIdList = new ArrayList<>();
        List<Long> localMessageIdList = new ArrayList<>();
        List<Long> cloudMessageIdList = new ArrayList<>();

        for (int i = 0; i < messageKeyList.size(); i++) {
            // Message ids must be numeric strings. parseLong throws for anything else, and nothing
            // here catches it.
            long messageId = Long.parseLong(messageKeyList.get(i).getMessageID());
            allMessageIdList.add(messageId);
            // id小于2022年1月1日时间戳的归为云端消息，其余为本地消息
            if (messageId < TimeStamp2022) {
                cloudMessageIdList.add(messageId);
            } else {
                localMessageIdList.add(messageId);
            }
        }
        Long[] allMessageIdArray = allMessageIdList.toArray(new Long[0]);
        Long[] localMessageIdArray = localMessageIdList.toArray(new Long[0]);
        Long[] cloudMessageIdArray = cloudMessageIdList.toArray(new Long[0]);

        // 同一个会话，取第一个对象的资料
        String groupId = messageKeyList.get(0).getGroupID();
        String myImUserId = messageKeyList.get(0).getReceiverUserID();
        int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(myImUserId);
        if (!cloudMessageIdList.isEmpty()) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("groupId", groupId);
            data.put("deleteAll", deleteCloudMessage);
            data.put("messageIds", cloudMessageIdArray);
            data.put("extendValue", extendValue);
            // 为true时不请求服务器，直接删除
            if (clearConversion) {
                deleteMessage(groupId, deleteCloudMessage, myImUserId, allMessageIdArray, localMessageIdArray, cloudMessageIdArray, callback);
            } else {
                String url = "$1/groupchatmessage/delete".replace("$1", myImUserId);
                HttpClientUtils.post(url, data, new HttpClientUtils.OnRequestCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        deleteMessage(groupId, deleteCloudMessage, myImUserId, allMessageIdArray, localMessageIdArray, cloudMessageIdArray, callback);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.fail(code, desc);
                        }
                    }
                });
            }
        } else {
            // 删除本地
            if (localMessageIdArray.length > 0) {
                FileUtil.deleteFile(groupId, myImUserId, allMessageIdArray, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        GroupMessageDbController.getInstance().deleteLocalMessages(groupId, myImUserId, localMessageIdArray);
                        ConversationManager.getInstance().updateConversationLastMessages(groupId, tenantId);
                        // 取消正在发送中的消息
                        Set<Long> localMessageIdSet = new HashSet<>(Arrays.asList(localMessageIdArray));
                        // Index-based removal with a step back, so the next element is not
                        // skipped. Each in-flight message id must parse as a long.
                        for (int i = 0; i < sendMessageList.size(); i++) {
                            if (localMessageIdSet.contains(Long.valueOf(sendMessageList.get(i).getMsgID()))) {
                                nativeCancelMessage(sendMessageList.get(i), false);
                                sendMessageList.remove(i);
                                i--;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
            if (callback != null) {
                callback.success(null);
            }
        }
    }

    /**
     * 删除指定消息
     */
    public void nativeDeleteLocalMessage(List<MessageKey> messageKeyList, final IMCallback<Object> callback) {
        List<MessageBean> updateItem = new ArrayList<>();
        for (MessageKey key : messageKeyList) {
            MessageBean item = GroupMessageDbController.getInstance().searchMessageById(key.getGroupID(), key.getReceiverUserID(), Long.parseLong(key.getMessageID()));
            if (item != null) {
                // One revoked message aborts the whole batch with fail(-1, ""). Items already
                // collected are not written.
                if (RevokeMessageDbController.getInstance().isRevokeMessage(item.getGroupId(), item.getMessageId().toString())) {
                    if (callback != null) {
                        callback.fail(-1, "");
                    }
                    return;
                }
                item.setCustomInt1(1);
                updateItem.add(item);
            }
        }

        if (!updateItem.isEmpty()) {
            GroupMessageDbController.getInstance().insertOrReplaceInTx(updateItem);
        }

        if (callback != null) {
            callback.success(null);
        }
    }

    /**
     * 下载文件
     *
     * @param param    DownloadParam
     * @param callback IMCallback<DownloadProgressInfo>
     */
    public void nativeDownloadMessageElement(DownloadParam param, IMCallback<DownloadProgressInfo> callback, IMCallback downloadCallback) {
        IMLog.d(TAG, "文件下载开始：" + GsonUtil.toJsonString(param));
        HttpClientUtils.downloadFile(param.getDownloadUrl(), param.getPassword(), param.getFileSavePath(), callback, downloadCallback, false);
    }

    /**
     * 下载合并消息的下级消息
     */
    public void nativeDownloadRelayMessageList(Message message, IMCallback<List<Message>> callback) {
        try {
            if (!message.getMessageBaseElements().isEmpty()) {
                // The first element must be a MergerElement. A different type throws and ends in
                // fail(-1, "not found"). With no elements at all, the callback is never called.
                MergerElement mergerElement = (MergerElement) message.getMessageBaseElements().get(0);
                // 本地已保存
                if (mergerElement.getMsgList() != null && !mergerElement.getMsgList().isEmpty()) {
                    // Receivers on the cached list are only set when a callback is present.
                    if (callback != null) {
                        // 设置接收者
                        for (Message it : mergerElement.getMsgList()) {
                            it.setReceiverUserID(message.getReceiverUserID());
                        }
                        callback.success(mergerElement.getMsgList());
                    }
                } else {
                    // 有消息文件key，读取本地文件或去下载
                    if (!TextUtils.isEmpty(mergerElement.getJsonMsgKey()) || !TextUtils.isEmpty(mergerElement.getLocalJsonMsgKey())) {
                        String path;
                        // A local key wins over the remote key. Its path is used as given.
                        if (!TextUtils.isEmpty(mergerElement.getLocalJsonMsgKey())) {
                            path = mergerElement.getLocalJsonMsgKey();
                        } else {
                            File filesDir = IMContext.getInstance().getApplicationContext().getFilesDir();
                            path = filesDir.getPath() + "/" + message.getGroupID() + "/" + mergerElement.getJsonMsgKey();
                            // Group id and jsonMsgKey are joined into a path under filesDir, so
                            // the resolved file must stay inside that directory. Otherwise the
                            // callback gets fail(-1, "") and nothing is read or downloaded.
                            if (!isInsideDirectory(filesDir, new File(path))) {
                                if (callback != null) {
                                    callback.fail(-1, "");
                                }
                                return;
                            }
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            // 下载
                            V2TIMCallback emptyCallback = new V2TIMCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            };
                            V2TIMCallback downloadCallback = new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    String decryptJson = EncryptionUtil.decryptJson(path);
                                    List<Message> messages = new ArrayList<>();
                                    // A decrypt or parse failure after download still reports
                                    // success, with an empty list.
                                    try {
                                        if (!TextUtils.isEmpty(decryptJson)) {
                                            List<MessageBean> list = GsonUtil.jsonToList(decryptJson, MessageBean.class);
                                            for (MessageBean it : list) {
                                                Message tMessage = MessageMapping.getTMessage(it);
                                                if (tMessage != null) {
                                                    messages.add(tMessage);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (callback != null) {
                                        callback.success(messages);
                                    }
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    if (callback != null) {
                                        callback.fail(-1, "download error");
                                    }
                                }
                            };
                            // The download URL is fileDomain followed by jsonMsgKey. The file is
                            // written to the path checked above. Progress goes to a callback that
                            // does nothing; only completion or failure of the second callback
                            // reaches the caller.
                            HttpClientUtils.downloadFile(BaseManager.fileDomain + mergerElement.getJsonMsgKey(), null, path, new IMCallback<DownloadProgressInfo>(emptyCallback) {
                                @Override
                                public void success(DownloadProgressInfo progressInfo) {
                                    super.success(progressInfo);
                                }

                                @Override
                                public void fail(int errorCode, String errorDesc) {
                                    super.fail(errorCode, errorDesc);
                                }
                            }, new IMCallback<String>(downloadCallback) {
                                @Override
                                public void success(String filePath) {
                                    super.success(filePath);
                                }

                                @Override
                                public void fail(int errorCode, String errorDesc) {
                                    super.fail(errorCode, errorDesc);
                                }
                            }, false);
                            return;
                        } else {
                            // Exceptions while decrypting or mapping a cached file go to the outer
                            // catch and report fail(-1, "not found"). Messages that map to null
                            // are skipped.
                            String decryptJson = EncryptionUtil.decryptJson(file.getPath());
                            List<MessageBean> list = GsonUtil.jsonToList(decryptJson, MessageBean.class);
                            List<Message> messages = new ArrayList<>();
                            for (MessageBean it : list) {
                                it.getExtendValue().setReceiver(message.getReceiverUserID());
                                Message tMessage = MessageMapping.getTMessage(it);
                                if (tMessage != null) {
                                    messages.add(tMessage);
                                }
                            }
                            if (callback != null) {
                                callback.success(messages);
                            }
                            return;
                        }
                    }
                    // Reached only when neither a remote nor a local key is present.
                    if (callback != null) {
                        callback.fail(-1, "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.fail(-1, "not found");
            }
        }
    }

    // MARK: 搜索消息

    /**
     * 根据消息id查找消息（目前只记录日志）
     */
    public void nativeFindMessageByMessageID(List<String> messageKeyList, IMCallback<List<Message>> callback) {
        IMLog.d(TAG + "nativeFindMessageByMessageID", GsonUtil.toJsonString(messageKeyList));
    }

    /**
     * 根据关键字查找消息
     * param: MessageSearchParam
     * callback: IMCallback<MessageSearchResult>
     */
    public void nativeFindMessageBySearchKey(MessageSearchParam param, IMCallback<MessageSearchResult> callback) {
        IMLog.d(TAG + "nativeFindMessageBySearchKey", GsonUtil.toJsonString(param));
        MessageSearchResult result = new MessageSearchResult();
        List<MessageSearchResultItem> messageSearchResultItemArrayList = new ArrayList<>();
        if (!param.getKeywordList().isEmpty()) {
            // Only the first keyword is used. With an empty keyword list the callback is never
            // called.
            String keyword = param.getKeywordList().get(0);
            // 定向会话查询
            if (param.getConversationKey() != null && !TextUtils.isEmpty(param.getConversationKey().getGroupId())) {
                String groupId = param.getConversationKey().getGroupId();
                String myImUserId = param.getConversationKey().getMyImUserId();
                List<MessageBean> messageBeanList = GroupMessageDbController.getInstance().searchMessagesBySearchKey(groupId, myImUserId, keyword, param.getMessageTypeList());
                // 过滤掉阅后即焚的消息
                messageBeanList.removeIf(messageBean -> messageBean.getSelfDestruct() > 0);
                if (!messageBeanList.isEmpty()) {
                    MessageSearchResultItem item = new MessageSearchResultItem();
                    item.setMessageType(Message.MESSAGE_TYPE_GROUP);
                    item.setConversationKey(param.getConversationKey());
                    List<Message> messageList = new ArrayList<>();
                    for (MessageBean messageBean : messageBeanList) {
                        messageList.add(MessageMapping.getTMessage(messageBean));
                    }
                    item.setMessageList(messageList);
                    item.setMessageCount(messageList.size());
                    messageSearchResultItemArrayList.add(item);
                }
            } else {
                for (String tableName : GroupMessageDbController.getInstance().getAllTableNames()) {
                    // Tables ending in _content, _segdir, _stat, _docsize or _segments are the
                    // shadow tables SQLite full-text search creates, so only the message tables
                    // themselves are searched.
                    if (tableName.toLowerCase().startsWith("message_") && !tableName.toLowerCase().endsWith("_content") && !tableName.toLowerCase().endsWith("_segdir") && !tableName.toLowerCase().endsWith("_stat") && !tableName.toLowerCase().endsWith("_docsize") && !tableName.toLowerCase().endsWith("_segments")) {
                        String[] strings = tableName.split("_", -1);
                        // 表名需含groupId和用户id两段
                        if (strings.length - 1 < 2) {
                            continue;
                        }
                        String groupId = tableName.replace("message_", "").split("_")[0];
                        String myImUserId = tableName.replace("message_", "").split("_")[1];
                        int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(myImUserId);
                        // A tenant id of 0 means the user id has no tenant mapping, so that table
                        // is skipped.
                        if (tenantId == 0) {
                            continue;
                        }
                        Conversation conversation = ConversationManager.getInstance().getConversation(groupId, tenantId);
                        if (conversation != null) {
                            List<MessageBean> messageBeanList = GroupMessageDbController.getInstance().searchMessagesBySearchKey(groupId, myImUserId, keyword, param.getMessageTypeList());
                            // 再按关键字过滤消息内容
                            if (!messageBeanList.isEmpty()) {
                                List<Message> messageList = new ArrayList<>();
                                for (MessageBean messageBean : messageBeanList) {
                                    // This second match is case-insensitive, on top of the
                                    // database search.
                                    if (messageBean.getMessage().toLowerCase().contains(keyword.toLowerCase(Locale.getDefault()))) {
                                        messageList.add(MessageMapping.getTMessage(messageBean));
                                    }
                                }
                                if (!messageList.isEmpty()) {
                                    MessageSearchResultItem item = new MessageSearchResultItem();
                                    item.setMessageType(Message.MESSAGE_TYPE_GROUP);
                                    item.setConversationKey(conversation.getConversationKey());
                                    item.setMessageList(messageList);
                                    item.setMessageCount(messageList.size());
                                    messageSearchResultItemArrayList.add(item);
                                }
                            }
                        }
                    }
                }
            }
            if (callback != null) {
                result.setMessageSearchResultItemList(messageSearchResultItemArrayList);
                // totalCount is the number of conversations with hits, not the number of messages.
                result.setTotalCount(messageSearchResultItemArrayList.size());
                callback.success(result);
            }
        }
    }

    public void nativeGetDownloadUrl(DownloadParam param, IMCallback callback) {
        IMLog.d(TAG + "nativeGetDownloadUrl", GsonUtil.toJsonString(param));
    }

    /**
     * Both sides are compared as canonical paths, so ".." segments and symbolic links are resolved
     * first. The separator is appended so a sibling directory whose name merely starts with the
     * same text, such as "files2" next to "files", does not count as inside. getCanonicalPath can
     * throw IOException; in nativeDownloadRelayMessageList that lands in the outer catch and
     * reports fail(-1, "not found").
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * If groupId matches notification applications, history is merged across their groups. Only
     * groups with a local conversation are included. Otherwise a single group is fetched.
     */
    public void nativeGetGroupHistoryMessageList(String groupId, String userId, MessageListGetOption option, IMCallback<List<Message>> callback) {
        // Cleared first so groups from an earlier request are not merged into this one.
        mGroupIdImUserIdMap.clear();
        Set<NotificationApplicationBean> notificationApplicationBeans = NotificationApplicationManager.getNotificationApplicationListFromName(groupId);
        if (!notificationApplicationBeans.isEmpty()) {
            for (NotificationApplicationBean bean : notificationApplicationBeans) {
                Log.e("TAG", "nativeGetGroupHistoryMessageList11: " + bean.imGroupID + "   " + bean.tenantId);
                if (ConversationManager.getInstance().getConversation(bean.imGroupID, bean.tenantId) != null) {
                    Log.e("TAG", "nativeGetGroupHistoryMessageList22: " + bean.imGroupID + "   " + bean.tenantId);
                    mGroupIdImUserIdMap.put(bean.imGroupID, TenantImUserIdMapping.getImUserIdByTenantId(bean.tenantId));
                }
            }
            // Called even when no application group has a conversation, which leaves the map
            // empty.
            getHistoryToDBWithMerge(mGroupIdImUserIdMap, option, callback);
        } else {
            mGroupIdImUserIdMap.put(groupId, userId);
            // The revoke, delete and edit managers are initialized only on the single-group path.
            MessageRevokeManager.getInstance().init(groupId);
            MessageDeleteManager.getInstance().init(groupId);
            MessageEditManager.getInstance().init(groupId);
            getHistoryToDB(groupId, userId, option, callback);
        }
    }

    /**
     * Returns without calling back when the group or message id is empty. The message id must
     * parse as a long, or NumberFormatException reaches the caller before any request is made.
     */
    public void nativeRevokeMessage(MessageKey messageKey, IMCallback<MessageBean> callback) {
        if (TextUtils.isEmpty(messageKey.getGroupID()) || TextUtils.isEmpty(messageKey.getMessageID())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", messageKey.getGroupID());
        params.put("messageId", Long.parseLong(messageKey.getMessageID()));
        ExtendValueBean extendValue = new ExtendValueBean();
        extendValue.setFaceUrl(messageKey.getFaceUrl());
        extendValue.setNickName(messageKey.getNikeName());
        extendValue.setPlatform("1");
        params.put("extendValue", extendValue);
        // The sender user id becomes the URL prefix, so sender "u1" gives
        // "u1/groupchatmessage/cancel".
        String url = "$1/groupchatmessage/cancel".replace("$1", messageKey.getSenderUserID());
        HttpClientUtils.post(url, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int code, String des) {
                // Some server codes are translated to SDK codes, and both group-membership errors
                // map to the same one. Other codes pass through unchanged, and the description is
                // always empty.
                if (callback != null) {
                    if (code == IMErrorCode.GROUP_DISSOLVE.getCode() || code == IMErrorCode.YOU_NOT_BELONG_TO_GROUP.getCode()) {
                        callback.fail(6160, "");
                    } else if (code == IMErrorCode.CANCEL_MESSAGE_TIMEOUT.getCode()) {
                        callback.fail(6223, "");
                    } else if (code == IMErrorCode.REPEAT_OPERATION.getCode()) {
                        callback.fail(6259, "");
                    } else if (code == IMErrorCode.USER_NOT_BELONG_TO_GROUP.getCode()) {
                        callback.fail(6260, "");
                    } else {
                        callback.fail(code, "");
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The response is the revoke notice. It is stored, then the original message
                    // is marked status 6 and given the server time in customLong1.
                    MessageBean messageBean = GsonUtil.jsonToBean(result, MessageBean.class);
                    if (messageBean != null) {
                        // Any exception in this block ends in success(null), not fail.
                        messageBean.getExtendValue().setReceiver(messageKey.getSenderUserID());
                        RevokeMessageBean revokeMessageBean = new RevokeMessageBean();
                        revokeMessageBean.setGroupId(messageKey.getGroupID());
                        revokeMessageBean.setMessageId(messageKey.getMessageID());
                        revokeMessageBean.setRevokeTime(messageBean.getTimeStamp());
                        MessageRevokeManager.getInstance().setRevokeMessageBean(revokeMessageBean);
                        GroupMessageDbController.getInstance().insertOrReplace(messageBean);
                        final MessageBean searchMessageBean = GroupMessageDbController.getInstance().searchMessageById(messageKey.getGroupID(), messageKey.getSenderUserID(), Long.parseLong(messageKey.getMessageID()));
                        if (null != searchMessageBean) {
                            // 6: 已撤回
                            searchMessageBean.setMessageStatus(6);
                            searchMessageBean.setCustomLong1(BaseManager.getInstance().getServerTime());
                            GroupMessageDbController.getInstance().insertOrReplace(searchMessageBean);
                        }
                        final Conversation conversation = ConversationManager.getInstance().getConversation(messageBean.getGroupId(), TenantImUserIdMapping.getTenantIdByImUserId(messageKey.getSenderUserID()));

                        // 0 stands for "no invite message" when there is no local conversation.
                        final long inviteJoinMessageId = conversation != null ? conversation.getInviteJoinMessageId() : 0L;
                        ConversationManager.getInstance().updateLocalConversation(conversation, MessageMapping.getTMessage(messageBean), 0L, 0, inviteJoinMessageId);
                        ackMessage(messageBean.getMessageId().toString(), messageKey.getGroupID(), messageKey.getSenderUserID(), true);
                    }
                    // A response that parses to null still reports success, with null.
                    if (callback != null) {
                        callback.success(messageBean);
                    }
                } catch (Exception e) {
                    IMLog.e("nativeRevokeMessage", e.getMessage());
                    if (callback != null) {
                        callback.success(null);
                    }
                }
            }
        });
    }

    /**
     * Returns the local message id. It returns null, without calling back, when the message has no
     * elements. Media and merged sends continue after this returns.
     */
    public String nativeSendMessage(Message message, IMCallback<Message> callback) {
        IMLog.i("nativeSendMessage", new Gson().toJson(message));
        HashMap<String, Object> params = new HashMap<>();

        if (null == message.getMessageBaseElements() || message.getMessageBaseElements().isEmpty()) {
            IMLog.e(TAG, "消息内容不能为空");

            return null;
        }

        int messageType;
        String localMessageId;
        // An id that is empty or "0" is replaced by the server time, so time 1234 gives the id
        // "1234".
        if (!TextUtils.isEmpty(message.getMsgID()) && !message.getMsgID().equals("0")) {
            localMessageId = message.getMsgID();
        } else {
            localMessageId = BaseManager.getInstance().getServerTime() + "";
            message.setMsgID(localMessageId);
        }

        // Registered before any asynchronous step, so that the membership checks in the callbacks
        // can succeed.
        sendMessageList.add(message);

        // An empty localMessageId means a first send. A filled one means a resend, which the
        // server sees as reSend=true.
        if (TextUtils.isEmpty(message.getLocalMessageId())) {
            // 如果localMsgId为空，代表第一次发送
            message.setLocalMessageId(getRequestLocalMessageId(localMessageId));
        } else {
            // 如果localMsgId不空，代表重传
            params.put("reSend", true);
        }

        params.put("localMessageId", message.getLocalMessageId());
        params.put("groupId", message.getGroupID());

        // Messages with several elements, or with an original type of 7 or 8, skip the per-element
        // switch. Their type comes from getOriginalMessageType rather than being recomputed from
        // the first element.
        if (message.getMessageBaseElements().size() > 1 || message.getOriginalMessageType() == 8 || message.getOriginalMessageType() == 7) {
            messageType = message.getOriginalMessageType();
            params.put("messageType", messageType);
            // On this path the message is saved as sending and queued before the socket wait. The
            // media cases below do this only after the wait succeeds.
            saveSendingMessage(message, params);
            sendFileList.add(message);
            iMCallbackList.add(callback);
            // 等待连接成功后，再发消息
            waitSocketAndSend(message.getMsgID(), () -> {
                if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                    if (messageType == 7 || messageType == 8 || messageType == 24) {
                            sendAttachmentText(message, 0, new BaseSendAttachmentTextBean(), callback, params);
                    }
                }
            }, () -> {
                if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                    callback.fail(3, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail), message);
                    handlerSendMessageFailed(message, 0);
                }
            });
        } else {

            MessageBaseElement messageBaseElement = message.getMessageBaseElements().get(0);
            messageType = MessageTypeMapping.getSMessageType(messageBaseElement.getElementType());
            message.setOriginalMessageType(messageType);

            if (message.isForward() && messageType == 8) {
                params.put("messageType", 0);
            } else {
                params.put("messageType", messageType);
            }

            // Each case casts the first element to the class for its type, so a mismatch throws
            // ClassCastException. A type with no case sends nothing, but the id is still returned
            // and the message stays in sendMessageList.
            switch (messageType) {
                case 0: {
                    TextElement textElement = (TextElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, textElement);
                    params.put("message", textElement.getTextContent());

                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }
                case 7:
                case 8: {
                    TextAtElement textAtElement = (TextAtElement) messageBaseElement;
                    if (message.isForward()) {
                        TextElement textElement = new TextElement();
                        textElement.setTextContent(textAtElement.getAtTextContent());
                        message.getMessageBaseElements().set(0, textElement);
                        // 转发的@消息改为文本消息
                    } else {
                        message.getMessageBaseElements().set(0, textAtElement);
                    }

                    if (messageType == 7) {
                        try {
                            // Type 7 content is JSON with "replyMessage", "msg" and "users"
                            // fields, repacked as a ReplyMessageBean. If parsing throws
                            // JSONException, "message" is left unset and the send still goes
                            // ahead.
                            JSONObject jsonObject = new JSONObject(textAtElement.getTextContent());
                            ReplyMessage replyMessage = GsonUtils.fromJson(jsonObject.getString("replyMessage"), ReplyMessage.class);
                            ReplyMessageBean replyMessageBean = new ReplyMessageBean();
                            replyMessageBean.setReplyMessage(replyMessage);
                            replyMessageBean.setMsg(jsonObject.getString("msg"));
                            replyMessageBean.setUsers(GsonUtil.jsonToList(jsonObject.getString("users"), String.class));
                            params.put("message", GsonUtil.toJsonString(replyMessageBean));
                        } catch (JSONException exception) {
                        }
                    } else {
                        params.put("message", textAtElement.getTextContent());
                    }
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }
                case 9: {
                    QuickReplyEmojiElement quickReplyEmojiElement = (QuickReplyEmojiElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, quickReplyEmojiElement);
                    params.put("message", quickReplyEmojiElement.getContent());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }
                case 10: {
                    InvitationElement invitationElement = (InvitationElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, invitationElement);
                    params.put("message", invitationElement.getInvitationMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }

                // 图片
                case 1: {
                    // Media messages are saved and queued only once the socket is ready, and only
                    // while the message is still pending and not canceled.
                    waitSocketAndSend(message.getMsgID(), () -> {
                        if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                            saveSendingMessage(message, params);
                            sendFileList.add(message);
                            iMCallbackList.add(callback);
                            sendImage(message, callback, messageBaseElement, params);
                        }
                    }, () -> {
                        if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                            // The original element is put back at index 0 before the failure is
                            // reported with code 3.
                            message.getMessageBaseElements().set(0, messageBaseElement);
                            callback.fail(3, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail), message);
                            handlerSendMessageFailed(message, 0);
                        }
                    });
                    break;
                }
                // 视频
                case 4: {
                    waitSocketAndSend(message.getMsgID(), () -> {
                        if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                            saveSendingMessage(message, params);
                            sendFileList.add(message);
                            iMCallbackList.add(callback);
                            sendVideo(message, callback, messageBaseElement, params);
                        }
                    }, () -> {
                        if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                            message.getMessageBaseElements().set(0, messageBaseElement);
                            callback.fail(3, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail), message);
                            handlerSendMessageFailed(message, 0);
                        }
                    });
                    break;
                }
                // 文件
                case 2: {
                    waitSocketAndSend(message.getMsgID(), () -> {
                        if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                            saveSendingMessage(message, params);
                            sendFileList.add(message);
                            iMCallbackList.add(callback);
                            sendFile(message, callback, messageBaseElement, params);
                        }
                    }, () -> {
                        if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                            message.getMessageBaseElements().set(0, messageBaseElement);
                            callback.fail(3, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail), message);
                            handlerSendMessageFailed(message, 0);
                        }
                    });
                    break;
                }
                // 语音
                case 3: {
                    waitSocketAndSend(message.getMsgID(), () -> {
                        if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                            saveSendingMessage(message, params);
                            sendFileList.add(message);
                            iMCallbackList.add(callback);
                            sendSound(message, callback, messageBaseElement, params);
                        }
                    }, () -> {
                        if (sendMessageList.contains(message) && !isMessageCanceled(message.getMsgID())) {
                            message.getMessageBaseElements().set(0, messageBaseElement);
                            callback.fail(3, IMContext.getInstance().getApplicationContext().getString(R.string.send_message_fail), message);
                            handlerSendMessageFailed(message, 0);
                        }
                    });
                    break;
                }
                case 50: {
                    ShareCalendarElement shareCalendarElement = (ShareCalendarElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, shareCalendarElement);
                    params.put("message", shareCalendarElement.getOriginalMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }
                case 54: {
                    ShareCloudElement shareCloudElement = (ShareCloudElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, shareCloudElement);
                    params.put("message", shareCloudElement.getOriginalMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }
                case 55: {
                    ShareNoticeElement shareNoticeElement = (ShareNoticeElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, shareNoticeElement);
                    params.put("message", shareNoticeElement.getOriginalMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }
                case 56: {
                    ShareEmailElement shareEmailElement = (ShareEmailElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, shareEmailElement);
                    params.put("message", shareEmailElement.getOriginalMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }

                case 52: {
                    ShareApprovalElement shareApprovalElement = (ShareApprovalElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, shareApprovalElement);
                    params.put("message", shareApprovalElement.getOriginalMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }

                case 51: {
                    ShareSchedulerElement shareApprovalElement = (ShareSchedulerElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, shareApprovalElement);
                    params.put("message", shareApprovalElement.getOriginalMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }

                case 59: {
                    ShareMeetingElement shareMeetingElement = (ShareMeetingElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, shareMeetingElement);
                    params.put("message", shareMeetingElement.getOriginalMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }

                case 60:
                    PDFExportElement pdfExportElement = (PDFExportElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, pdfExportElement);
                    params.put("message", pdfExportElement.getOriginalMessage());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;

                case 99:
                    CustomContentElement customContentElement = (CustomContentElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, customContentElement);
                    params.put("message", customContentElement.getCustomContent());
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                case 49: {
                    MergerElement mergeElement = (MergerElement) messageBaseElement;
                    // 消息体超过 12288 字节时先加密上传为文件
                    if (GsonUtil.toJsonString(mergeElement.getMsgList()).getBytes(StandardCharsets.UTF_8).length > 12288) {

                        File file;
                        if (mergeElement.getLocalJsonMsgKey() != null && new File(mergeElement.getLocalJsonMsgKey()).exists()) {
                            file = new File(mergeElement.getLocalJsonMsgKey());
                        } else {
                            // 加密存到本地
                            String targetPath = IMContext.getInstance().getApplicationContext().getCacheDir() + "/" + UUID.randomUUID() + ".sw";
                            file = EncryptionUtil.encryptJson(mergeElement.msgList2JsonMsgKey(), targetPath);
                        }

                        // If encryption fails, the caller gets -1 and this method returns the id
                        // without uploading.
                        if (file == null) {
                            callback.fail(-1, "writeJsonToFile error");
                            return localMessageId;
                        }
                        // The local path is kept on the element so a later resend can reuse the
                        // file.
                        mergeElement.setLocalJsonMsgKey(file.getPath());

                        UploadFileUtils.uploadFile(file, message, new HttpClientUtils.OnUpLoadCallBack() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onError(int code, String des) {
                                // Failure is reported only while the message is still pending.
                                // checkSendFileList runs either way.
                                if (sendMessageList.contains(message)) {
                                    message.getMessageBaseElements().set(0, messageBaseElement);
                                    callback.fail(3, des, message);
                                    handlerSendMessageFailed(message, code);
                                }
                                checkSendFileList(message);
                            }

                            @Override
                            public void onSuccess(String result) {
                                UploadFileBean uploadFileBean = GsonUtil.jsonToBean(result, UploadFileBean.class);
                                mergeElement.setJsonMsgKey(uploadFileBean.getSourcePath());
                                message.getMessageBaseElements().set(0, mergeElement);
                                // The uploaded path is set on the element first, so the merged
                                // message built here refers to the uploaded file.
                                params.put("message", mergeElement.getMergeMessage(true));
                                isOpenAndSendMessage(params, message, messageBaseElement, callback);
                            }
                        });
                    } else {
                        message.getMessageBaseElements().set(0, mergeElement);
                        params.put("message", mergeElement.getMergeMessage(true));
                        isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    }
                    break;
                }

                case 48: {
                    RichTextElement richTextElement = (RichTextElement) messageBaseElement;
                    message.getMessageBaseElements().set(0, richTextElement);
                    // Rich text sends the whole element serialized as JSON, not a single content
                    // field.
                    params.put("message", GsonUtil.toJsonString(richTextElement));
                    isOpenAndSendMessage(params, message, messageBaseElement, callback);
                    break;
                }
            }
        }

        IMLog.i(TAG, "nativeSendMessage  产生的LocalMsgId:" + localMessageId);
        return localMessageId;
    }

    /**
     * The message id must parse as a long. The row is found by group, receiver and id.
     */
    public void nativeSetCustomLong2(Message message, long customLong2) {
        GroupMessageDbController.getInstance().updateMessageCustomLong2(message.getGroupID(), message.getReceiverUserID(), Long.parseLong(message.getMsgID()), customLong2);
    }

    @Override
    public void onSocketConnectFail() {
        BaseManager.getInstance().getSDKListener().onConnectFailed(-1, "unknow");
    }

    @Override
    public void onSocketConnectSuccess() {
        BaseManager.getInstance().getSDKListener().onConnectSuccess();
        if (IMWebSocketClient.isReconnect) {
            ConversationManager.getInstance().getUnRead();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Runs on the main thread one second after reconnecting. The offline fetch happens
                // only when exactly one group is tracked; with none or several, nothing is
                // fetched.
                if (mGroupIdImUserIdMap.size() == 1) {
                    String groupId = mGroupIdImUserIdMap.keySet().iterator().next();
                    String myImUserId = mGroupIdImUserIdMap.get(groupId);
                    Conversation conversation = ConversationManager.getInstance()
                            .getConversation(groupId,
                                    TenantImUserIdMapping.getTenantIdByImUserId(myImUserId));
                    if (conversation != null) {
                        // Groups already in the socket's group list are skipped. Any other group
                        // re-fetches offline messages starting from 0.
                        if (!IMWebSocketClient.getGroupIdList().contains(groupId)) {
                            // notification groups (type 8) fetch with the filter on
                            getOfflineToService(groupId, myImUserId, 0,
                                    conversation.getGroupType() == GroupType.NOTIFICATION);
                        }
                    }
                }
            }, 1000);
        }
        //重连成功发送文件
        if (!isFileUploading) {
            // Passing null means no caller is told the result. The check keeps a reconnect from
            // starting a second file send while one is running.
            checkSendFileList(null);
        }
        //发送数据库未完成的自毁消息已读
        List<SelfDestructReadBean> list = SelfDestructReadDbController.getInstance().getFailedList();
        if (!list.isEmpty()) {
            //根据groupId_receiverUserId分类
            Map<String, List<SelfDestructReadBean>> listMap = list.stream()
                    .collect(Collectors.groupingBy(t -> t.getGroupId() + "_" + t.getReceiverUserId()));
            for (List<SelfDestructReadBean> value : listMap.values()) {
                Map<Long, Long> messageMap = new HashMap<>();
                for (SelfDestructReadBean bean : value) {
                    // If the same message id appears twice, the later self-destruct value
                    // overwrites the earlier one.
                    messageMap.put(bean.getMessageId(), bean.getMessageSelfDestruct());
                }
                // groupingBy never yields an empty list, so get(0) always exists and holds the
                // group and receiver shared by the whole batch.
                messageSelfDestructBatchRead(value.get(0).getGroupId(), value.get(0).getReceiverUserId(),
                        messageMap, true, null);
            }
        }
    }

    public void nativeSetGroupMessageRead(String groupId, String myImUserId, String msgId, long readSequence, boolean isRead
            , IMCallback callback) {
        // Only the unread case does any work; with isRead true the call returns without acking.
        if (!isRead) {
            IMLog.i(TAG,"nativeSetGroupMessageRead  groupID:"+groupId+"   msgId:  "+msgId+"   readSequence:  "+readSequence);
            if (!TextUtils.isEmpty(msgId)) {
                // Groups in the socket's group list are queued through addAckList instead of being
                // acked at once.
                boolean ack = IMWebSocketClient.getGroupIdList().contains(groupId);
                if (ack) {
                    IMWebSocketClient.addAckList(groupId, myImUserId, msgId);
                } else {
                    // Message ids above this threshold are not acked as given; the newest
                    // successfully stored message of the group is acked instead, and nothing is
                    // acked if there is none. Ids at or below it are acked unchanged. A
                    // non-numeric msgId throws NumberFormatException here.
                    if (Long.parseLong(msgId) > TimeStamp2022) {
                        MessageBean bean = GroupMessageDbController.getInstance().getNearSuccessMessage(groupId,
                                myImUserId);
                        if (bean != null) {
                            ackMessage(bean.getMessageId().toString(), groupId, myImUserId, true);
                        }
                    } else {
                        ackMessage(msgId, groupId, myImUserId, true);
                    }
                }
            }
        }
    }

    public void setOnGetOfflineGroupListChangeListener(IMWebSocketClient.OnGetOfflineGroupListChangeListener onGetOfflineGroupListChangeListener) {
        this.mOnGetOfflineGroupListChangeListener = onGetOfflineGroupListChangeListener;
    }

    public void nativeSetLocalCustomNumber(Message message, int localCustom) {
        if (message.getMessageBaseElements() == null || message.getMessageBaseElements().isEmpty()) {
            return;
        }
        // Only the first element's type is checked. For type 9 the stored value changes only when
        // its system notice has noticeType 23; every other type is always updated.
        if (message.getMessageBaseElements().get(0).getElementType() == 9) {
            MessageBean bean =
                    GroupMessageDbController.getInstance().searchMessageById(message.getGroupID(),
                            message.getReceiverUserID(), Long.parseLong(message.getMsgID()));
            if (bean != null) {
                SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(bean.getMessage(), SystemMessageBean.class);
                if (systemMessageBean.noticeType == 23) {
                    bean.setLocalCustomNumber(localCustom);
                    GroupMessageDbController.getInstance().insertOrReplace(bean);
                }
            }
        } else {
            MessageBean bean =
                    GroupMessageDbController.getInstance().searchMessageById(message.getGroupID(),
                            message.getReceiverUserID(), Long.parseLong(message.getMsgID()));
            if (bean != null) {
                bean.setLocalCustomNumber(localCustom);
                GroupMessageDbController.getInstance().insertOrReplace(bean);
            }
        }
    }

    public void nativeSetLocalCustomString(Message message, String localCustom) {

    }

    //发送pc上线通知
    public synchronized void sendPCOnlineMessage(List<String> iDList) {
        // Command type 5 carries the given id list as its payload.
        CMDMessageBean<List<String>> socketRequest =
                new CMDMessageBean<>(5, iDList);
        IMWebSocketClient.sendMsg(GsonUtil.toJsonExcludeFieldsWithoutExposeAnnotation(socketRequest));
    }

    public synchronized void sendCommandMessage(String groupId, String myImUserId, int command) {
        nativeSendCommandMessage(groupId, myImUserId, command);
    }

    /**
     * Returns null and fails with 6013 when the SDK is not initialized.
     */
    public String sendMessage(Message message, IMCallback<Message> iMCallback) {
        if (BaseManager.getInstance().isInited()) {
            return nativeSendMessage(message, iMCallback);
        }
        if (iMCallback != null) {
            iMCallback.fail(6013, "sdk not init");
        }
        return null;
    }

    //建一个同步消息发送接口
    public synchronized void sendSyncMessage(SyncMessageBean bean) {
        nativeSendSyncMessage(bean);
    }

    public void nativeSetMessageListener(MessageListener listener) {
        BaseManager.getInstance().setMessageListener(listener);
    }

    public void revokeMessage(MessageKey key, IMCallback<MessageBean> imCallback) {
        if (BaseManager.getInstance().isInited()) {
            nativeRevokeMessage(key, imCallback);
        } else {
            if (imCallback != null) {
                imCallback.fail(6013, "sdk not init");
            }
        }
    }

    public void setLocalCustomNumber(Message message, int localCustom) {
        nativeSetLocalCustomNumber(message, localCustom);
    }

    public void setLocalCustomString(Message message, String localCustom) {
        nativeSetLocalCustomString(message, localCustom);
    }

    public void setCustomLong2(Message message, long customLong2) {
        nativeSetCustomLong2(message, customLong2);
    }

    public void setMessageSelfDestruct(String groupId, String receiverId, String operatorNickName
            , long messageSelfDestruct, V2TIMCallback imCallback) {
        nativeSetMessageSelfDestruct(groupId, receiverId, operatorNickName, messageSelfDestruct, imCallback);
    }

    public void startGroupVoice(String groupId, String myImUserId, String sendNickName, String channelName, int channelType,
                                List<VoiceCallReceiverInfo> receiverInformationList,
                                IMCallback callback) {
        nativeStartGroupVoice(groupId, myImUserId, sendNickName, channelName, channelType, receiverInformationList, callback);
    }

    public void setGroupMessageRead(String groupId, String myImUserId, String msgId, long readSequence, boolean isRead
            , IMCallback callback) {
        // With an empty myImUserId only a toast is shown, and the callback is not called.
        if (!TextUtils.isEmpty(myImUserId)) {
            if (BaseManager.getInstance().isInited()) {
                nativeSetGroupMessageRead(groupId, myImUserId, msgId, readSequence, isRead, callback);
            } else {
                if (callback != null) {
                    callback.fail(6013, "sdk not init");
                }
            }
        } else {
            ToastUtils.showToast("setGroupMessageRead  找不到 myImUserId");
        }
    }

    public void pinMessage(String groupId, String myImUserId, long messageSeq, boolean isPinned,
                           V2TIMCallback callback) {
        nativePinMessage(groupId, myImUserId, messageSeq, isPinned, callback);
    }
}
