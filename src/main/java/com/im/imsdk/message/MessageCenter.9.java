package com.im.imsdk.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.resp.OfflineMsgResp;
import com.im.imsdk.common.Constants;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.GroupInfoBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.MessageStatusMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.socket.IMWebSocketClient;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.utils.MD5Utils;
import com.im.imsdk.utils.SPUtil;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：消息管理
 */
public class MessageCenter implements ConnectListener {
    /**
     * Caches the stored install UUID after the first lookup.
     */
    private static String localMessageIdUUID;

    /**
     * Groups whose offline or history fetch is still running. A group leaves this list when its
     * paging ends.
     */
    public static final List<String> gettingOfflineAndHistoryGroupIds = new CopyOnWriteArrayList<>();

    /**
     * Keyed by cid + "_" + imUserId.
     */
    private static final ConcurrentHashMap<String, PinnedMessageBean> pinnedMessageBeanMap = new ConcurrentHashMap<>();

    private final String TAG = getClass().getSimpleName();

    final Object mLockObject = new Object();

    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();

    private final Map<String, List<MessageBean>> offlineMessageBeanListMap = new ConcurrentHashMap<>();

    final CopyOnWriteArrayList<MessageListener> mMessageProxyListenerList = new CopyOnWriteArrayList<>();

    /**
     * Has no equals or hashCode, so two keys with the same fields are still different objects.
     */
    public static class GetHistoryToServiceUpdateLastMessageKey {
        public String groupId;
        public String myImUserId;

        public GetHistoryToServiceUpdateLastMessageKey(String groupId, String myImUserId) {
            this.groupId = groupId;
            this.myImUserId = myImUserId;
        }
    }

    public void ackMessageFinal(String userId, String cid, String imEntUserId, boolean isFromOfflineSdk) {
        // A userId that is empty or greater than 1640966400000 is not acked as given. It is
        // swapped for the id of the nearest successful message stored for this cid and
        // imEntUserId. If no such message exists, a non-empty userId is kept. A non-numeric userId
        // makes Long.parseLong throw.
        if (TextUtils.isEmpty(userId) || Long.parseLong(userId) > 1640966400000L) {
            MessageBean nearSuccessMessage = GroupMessageDbController.getInstance().getNearSuccessMessage(cid, imEntUserId);
            if (nearSuccessMessage != null) {
                userId = nearSuccessMessage.getMessageId().toString();
            }
        }
        // Nothing is acked when neither the argument nor the database yields an id.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        String tenantId = TenantImUserIdMapping.getTenantIdByImUserId(imEntUserId);
        Conversation conversation = ConversationManager.getInstance().getConversation(cid, tenantId);
        // When the local read pointer is already past userId and nothing is unread, only local
        // state is reset. The pointer is moved back down to userId, and nothing is sent to the
        // server.
        if (conversation != null
                && conversation.getCurrentReadMaxMessageId() > Long.parseLong(userId)
                && conversation.getUnreadMessageCount() == 0) {
            IMLog.i(TAG, "getCurrentReadMaxMessageId" + conversation.getCurrentReadMaxMessageId());
            conversation.setStatus(0);
            conversation.setMarkReadNumber(0);
            conversation.setMarkUnReadNumber(0);
            conversation.setCurrentReadMaxMessageId(Long.parseLong(userId));
            ConversationManager.getInstance().updateLocalConversation(conversation, null, 0L, 0, 0);
            // 更新数据库中对应会话
        } else {
            // Groups still listed in IMWebSocketClient's group id list are never acked here.
            if (IMWebSocketClient.getGroupIdList().contains(cid)) {
                IMLog.i(TAG, "=====ackMessage离线消息没有获取完成就不ack");
                return;
            }
            IMLog.i(TAG, "=====ackMessage上报:    " + userId + "    " + cid + "  " + isFromOfflineSdk);
            // The offline-sdk path acks over the socket with cmd 2, clears the local unread and
            // mark state, and then sends sync message type 5. The other path acks by HTTP GET and
            // ignores the result.
            if (isFromOfflineSdk) {
                try {
                    JSONObject chatObject = new JSONObject();
                    chatObject.put("cmd", 2);
                    JSONObject chatDataObject = new JSONObject();
                    chatDataObject.put("groupId", cid);
                    chatDataObject.put("endMessageId", userId);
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
                        conversation.setCurrentReadMaxMessageId(Long.parseLong(userId));
                        ConversationManager.getInstance().updateLocalConversation(conversation, null, 0L, 0, 0);
                    }
                    // The sequence is "1_", the device id, "_" and the server time. For example,
                    // device "d1" at time 12345 gives "1_d1_12345".
                    String clientSequence = "1_" + BaseManager.myDeviceId + "_" + BaseManager.getInstance().getServerTime();
                    JSONObject signObject = new JSONObject();
                    signObject.put("groupId", cid);
                    signObject.put("ackMsgId", userId);
                    sendSyncMessage(new SyncMessageBean(5, imEntUserId, signObject.toString(), clientSequence));
                } catch (JSONException e) {
                    IMLog.e(TAG, "ackMessage   JSONException:" + e.getMessage());
                }

            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("groupId", cid);
                map.put("endMessageId", userId);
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

    public void answerGroupVoice(String groupId, String userId, String roomId, V2TIMCallback callback) {
        nativeAnswerGroupVoice(groupId, userId, roomId, callback);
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

    public void clearGroupHistoryMessage(String groupId, String cid,
                                         boolean hasFilter, String extendData, IMCallback<Object> callback) {
        // Not initialised is reported as code 6013.
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }
        nativeClearGroupHistoryMessage(groupId, cid, hasFilter, extendData, callback);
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
        message.setMessageType(6);
        message.setTimeStamp(BaseManager.getInstance().getServerTime());
        GroupMessageDbController.getInstance().insertOrReplace(message);
        return message;
    }

    public void deleteCloudMessageList(List<MessageKey> messageKeys, Boolean deleteFileOnRemote, ExtendValueBean extendValue,
                                       boolean hasFilter, IMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            if (callback != null)
                callback.fail(6013, "sdk not init");
            return;
        }

        nativeDeleteCloudMessageList(messageKeys, deleteFileOnRemote, extendValue, hasFilter, callback);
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
        nativeGetChatHistoryByImUserId(myImUserId, imUserId, cid, callback);
    }

    /**
     * 获取收藏消息列表
     */
    public void getCollectMessageList(String groupId, int count, IMCallback<List<Message>> callback) {
        nativeGetCollectMessageList(groupId, count, callback);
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
            , Boolean isGetOfflineMessage, Boolean isFromSdkNewAddGroup, HashMap<MessageBean, Long[]> attachedMessageMap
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
                        sMessageToTMessageFinal(messageBeans, callback, isGetOfflineMessage, isFromSdkNewAddGroup, updateLastMessageKey);
                    }
                    // The system message is stored after the final conversion may already have run
                    // for the last entry.
                    GroupMessageDbController.getInstance().insertOrReplace(item.getKey());
                }

                @Override
                public void onError(int code, String desc) {
                    loadOverCount.incrementAndGet();
                    if (loadOverCount.get() == messageSize) {
                        sMessageToTMessageFinal(messageBeans, callback, isGetOfflineMessage, isFromSdkNewAddGroup, updateLastMessageKey);
                    }
                }
            });
        }
    }

    /**
     * Keys are cid + "_" + imUserId, so a substring match can hit any user's pin for cid. If
     * several keys match, the one returned depends on map iteration order.
     */
    public PinnedMessageBean getLastPinnedMessage(String cid) {
        for (String keyName : pinnedMessageBeanMap.keySet()) {
            if (keyName.contains(cid)) {
                return pinnedMessageBeanMap.get(keyName);
            }
        }
        return null;
    }

    public void getMessageByMessageTime(String myImUserId, String cid, long messageTime, IMCallback<Message> callback) {
        nativeGetMessageByMessageTime(myImUserId, cid, messageTime, callback);

    }

    public void getNotificationUnread(String cid, String notificationTag) {

    }

    /**
     * Offline fetch walks pages through recursion, starting at beginMessageId and shrinking toward
     * dbMaxMessageId. Every way the walk can end (caught up, a handover to history, or a non-41
     * error) must remove cid from gettingOfflineAndHistoryGroupIds and decrement the unread
     * counter exactly once. A new exit that skips this leaves the group marked as still fetching.
     */
    public void getOfflineMessageAfterUnread(final String cid, final String imEntUserId, long beginMessageId, final long dbMaxMessageId, long maxMessageId, final List<MessageBean> messageBeans0, long lastAckMessageTime, boolean hasFilter) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", cid);
        map.put("latestMessageId", beginMessageId);
        map.put("fetchSize", Constants.OFFLINE_FETCH_SIZE);
        map.put("hasFilter", hasFilter);
        HttpClientUtils.get("$1/groupchatmessage/offlinemsg".replace("$1", imEntUserId), map, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                OfflineMsgResp messageSearchListBean = GsonUtil.jsonToBean(result, OfflineMsgResp.class);
                // 查询到的maxMsgId和调用时传入的本地maxMsgId相等，说明消息已是最新，结束离线
                if (messageSearchListBean.getMaxMessageId() == dbMaxMessageId) {
                    gettingOfflineAndHistoryGroupIds.remove(cid);
                    ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
                } else if (messageSearchListBean.getData().isEmpty()) {
                    //本次查询到数据为空，直接去拉历史消息
                    getHistoryMessageAfterUnread(cid, imEntUserId, messageSearchListBean.getMaxMessageId() + 1, dbMaxMessageId, messageBeans0, lastAckMessageTime, hasFilter);
                } else {
                    for (MessageBean message : messageSearchListBean.getData()) {
                        message.setMessageStatus(MessageStatusMapping.getTMessageStatus(message.getMessageStatus()));
                        message.getExtendValue().setReceiver(imEntUserId);
                    }
                    messageBeans0.addAll(messageSearchListBean.getData());

                    // This ends the walk once the first collected message reaches dbMaxMessageId +
                    // 1 or lower. With dbMaxMessageId 100 and a first id of 101, the walk stops
                    // and nothing is left to fetch. The save and the conversation refresh then run
                    // in the insert transaction's completion callback.
                    if (messageBeans0.get(0).getMessageId() <= dbMaxMessageId + 1) {//查询到的数据从上次停止的地方或偏前，认为已比较全了，结束离线
                        handleOfflineMessages(messageBeans0);
                        GroupMessageDbController.getInstance().insertOrReplaceInTx(messageBeans0, () -> {
                            String myTenantId = TenantImUserIdMapping.getTenantIdByImUserId(imEntUserId);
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
                        if (messageBeans0.size() == Constants.OFFLINE_FETCH_SIZE) {//满一页，继续拉离线消息
                            getOfflineMessageAfterUnread(cid, imEntUserId, messageSearchListBean.getData().get(0).getMessageId(), dbMaxMessageId, messageSearchListBean.getMaxMessageId(), messageBeans0, lastAckMessageTime, hasFilter);
                        } else {//否则去拉历史消息
                            getHistoryMessageAfterUnread(cid, imEntUserId, messageSearchListBean.getData().get(0).getMessageId() + 1, dbMaxMessageId, messageBeans0, lastAckMessageTime, hasFilter);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, final String msg) {
                // Code 41 switches to history, starting at maxMessageId + 1 as passed in.
                if (code == 41) { //错误码41时改拉历史消息
                    getHistoryMessageAfterUnread(cid, imEntUserId, maxMessageId + 1, dbMaxMessageId, messageBeans0, lastAckMessageTime, hasFilter);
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

    public PinnedMessageBean getPinnedMessage(String cid, String imUserId) {
        return pinnedMessageBeanMap.get(cid + "_" + imUserId);
    }

    /**
     * An empty string is returned both when no pin is stored and when reading its date throws.
     */
    public String getPinnedMessageDate(String cid, String imUserId) {
        PinnedMessageBean messageBean = pinnedMessageBeanMap.get(cid + "_" + imUserId);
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
    public void getPinnedMessageList(String keyId, String groupId, IMCallback<List<Message>> callback) {
        nativeGetPinnedMessageList(keyId, groupId, callback);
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
}
