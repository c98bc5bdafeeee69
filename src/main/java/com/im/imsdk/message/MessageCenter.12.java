package com.im.imsdk.message;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.bean.req.VoiceCallReceiverInfo;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.entitys.SelfDestructReadBean;
import com.im.imsdk.greendao.SelfDestructReadDbController;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.socket.IMWebSocketClient;
import com.im.imsdk.utils.ToastUtils;
import com.im.imsdk.v1.V2TIMCallback;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MessageCenter implements ConnectListener {
    IMWebSocketClient.OnGetOfflineGroupListChangeListener mOnGetOfflineGroupListChangeListener;

    private final String TAG = getClass().getSimpleName();

    /**
     * Maps a group id to the user's own IM id. Reconnect handling reads it only when it holds
     * exactly one entry.
     */
    final Map<String, String> mGroupIdImUserIdMap = new HashMap<>();

    public boolean isFileUploading = false;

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
                            // group type 8 is a big group
                            getOfflineToService(groupId, myImUserId, 0,
                                    conversation.getGroupType() == 8);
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
                    if (Long.parseLong(msgId) > 1640966400000L) {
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
                SystemMessageBean messageBean = GsonUtil.jsonToBean(bean.getMessage(), SystemMessageBean.class);
                if (messageBean.noticeType == 23) {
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

    public static class GetHistoryToServiceUpdateLastMessageKey {
        public String groupId;
        public String myImUserId;

        public GetHistoryToServiceUpdateLastMessageKey(String groupId, String myImUserId) {
            this.groupId = groupId;
            this.myImUserId = myImUserId;
        }
    }

    /**
     * The single MessageCenter is built when this holder class is first initialized, which the JVM
     * does once.
     */
    public static class MessageCenterHolder {
        private final static MessageCenter messageCenter = new MessageCenter();

        private MessageCenterHolder() {
        }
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

    public void setMessageSelfDestruct(String groupId, String receiverId, String messageId
            , long messageSelfDestruct, V2TIMCallback imCallback) {
        nativeSetMessageSelfDestruct(groupId, receiverId, messageId, messageSelfDestruct, imCallback);
    }

    public void startGroupVoice(String voiceId, String myImUserId, String groupId, String imUserId, int num,
                                List<VoiceCallReceiverInfo> receiverInformationList,
                                IMCallback callback) {
        nativeStartGroupVoice(voiceId, myImUserId, groupId, imUserId, num, receiverInformationList, callback);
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

    public void pinMessage(String myImUserId, String conversationId, long messageSeq, boolean isPinned,
                           V2TIMCallback callback) {
        nativePinMessage(myImUserId, conversationId, messageSeq, isPinned, callback);
    }

}
