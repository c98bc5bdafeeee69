package com.im.imsdk.message;

import android.text.TextUtils;
import com.im.imsdk.bean.message.ReadNumBean;
import com.im.imsdk.bean.req.VoiceCallReceiverInfo;
import com.im.imsdk.bean.resp.MessageSelfDestructBatchFetchBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.entitys.SelfDestructReadBean;
import com.im.imsdk.greendao.CollectMessageDbController;
import com.im.imsdk.greendao.PinnedMessageDbController;
import com.im.imsdk.greendao.SelfDestructReadDbController;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.MessageStatusMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.socket.IMWebSocketClient;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息处理中心
 */
public class MessageCenter implements ConnectListener {

    /**
     * This map is static, so all instances share the pinned-message cache.
     */
    private static final ConcurrentHashMap<String, PinnedMessageBean> pinnedMessageBeanMap = new ConcurrentHashMap<>();

    private final String TAG = getClass().getSimpleName();

    /**
     * 群ID与用户ID的映射
     */
    final Map<String, String> mGroupIdImUserIdMap = new HashMap<>();

    /**
     * 消息发送队列
     */
    private final Set<String> messageSendQueue = new HashSet<>();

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
                    if (messageBean.getMessageType() != 6) {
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
                    for (ReadNumBean messageBean : readNumBeanList) {
                        int readNum = messageBean.getReadNum();
                        long messageId = messageBean.getMessageId();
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
        String msgID = message.getMsgID();
        messageSendQueue.remove(msgID);
        message.setMsgID(msgId);
        message.setServerTime(serverTime);
        message.setMessageStatus(2);
        message.setSelfDestruct(messageBean.getSelfDestruct());
        // 服务端返回有效消息ID时保存到本地
        if (!TextUtils.isEmpty(msgId) && Long.parseLong(msgId) > 0) {
            // msgID still holds the client-side ID read before setMsgID replaced it, so the row is
            // saved under the local ID while the message itself now carries the server ID. Keep
            // the read at 614 above setMsgID.
            GroupMessageDbController.getInstance().saveSendMessage(message, Long.parseLong(msgID));
        }

        if (callBack != null) {
            callBack.success(message);
        }
    }

}
