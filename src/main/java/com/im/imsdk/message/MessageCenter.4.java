package com.im.imsdk.message;
import android.text.TextUtils;
import android.util.Log;
import com.im.imsdk.R;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.common.Constants;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.DeleteMessageBean;
import com.im.imsdk.entitys.EditMessageBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.entitys.RevokeMessageBean;
import com.im.imsdk.enums.IMErrorCode;
import com.im.imsdk.greendao.DeleteMessageDbController;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

public class MessageCenter implements ConnectListener {

    private final String TAG = getClass().getSimpleName();

    final Object mLockObject = new Object();

    /**
     * Membership gates every send callback: once a message leaves this list, late HTTP or socket
     * results for it are ignored. Copy-on-write because it is read from network callbacks.
     */
    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();

    private final Set<String> messageSendQueue = new HashSet<>();


    public static class GetHistoryToServiceUpdateLastMessageKey {
        public String groupId;

        public String myImUserId;

        public GetHistoryToServiceUpdateLastMessageKey(String groupId, String myImUserId) {
            this.groupId = groupId;
            this.myImUserId = myImUserId;
        }
    }

    /**
     * Keys have the form groupId + "_" + messageId, as built in isPinned. The map is static, so it
     * is shared by all instances.
     */
    private final static ConcurrentHashMap<String, PinnedMessageBean> pinnedMessageBeanMap = new ConcurrentHashMap<>();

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
                else if (messageBean.getMessageType() == 6) {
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
                            // When several clear notices match, the one with the smallest
                            // timestamp is kept as the clean point.
                            if (lastCleanMessageKey == null || lastCleanMessageKey.getTimeStamp() > messageBean.getTimeStamp()) {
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
                            SystemMessageBean _SystemMessageBean = GsonUtil.jsonToBean(temp.getMessage(), SystemMessageBean.class);
                            MessageKey messageKey = new MessageKey();

                            messageKey.setNikeName(_SystemMessageBean.extendValue.nikeName);
                            messageKey.setFaceUrl(_SystemMessageBean.extendValue.faceUrl);
                            messageKey.setMessageID(_SystemMessageBean.getMessageId().toString());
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
                                // or when this edit's id is below the stored one. Otherwise the
                                // edit falls through to the database lookup below.
                                if (message.getEditActMessageId() == 0 || editMessage.getMessageId() < message.getEditActMessageId()) {
                                    isDone = true;
                                    EditMessageBean _EditMessageBean = GsonUtil.jsonToBean(editMessage.getMessage(), EditMessageBean.class);

                                    // Edit content that is null empties the message and sets
                                    // status 4, the same status the delete paths set.
                                    if (_EditMessageBean.getMessageContentBean() != null) {
                                        message.setMessageType(_EditMessageBean.getMessageContentBean().getMessageType());
                                        message.setMessage(_EditMessageBean.getMessageContentBean().getMessage());
                                        message.setEditActMessageId(_EditMessageBean.getEditActMessageId());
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
                        EditMessageBean _EditMessageBean = GsonUtil.jsonToBean(editMessage.getMessage(), EditMessageBean.class);

                        MessageBean originalMessage = GroupMessageDbController.getInstance().searchMessageById(editMessage.getGroupId(), editMessage.getReceiver(), _EditMessageBean.getMessageId());

                        if (originalMessage != null) {
                            if (_EditMessageBean.getMessageContentBean() != null) {
                                originalMessage.setMessageType(_EditMessageBean.getMessageContentBean().getMessageType());
                                originalMessage.setMessage(_EditMessageBean.getMessageContentBean().getMessage());
                                originalMessage.setEditActMessageId(_EditMessageBean.getEditActMessageId());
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
                    SystemMessageBean messageBean = GsonUtil.jsonToBean(temp.getMessage(), SystemMessageBean.class);

                    messageBean.setGroupId(temp.getGroupId());
                    messageBean.setFromId(temp.getFromId());
                    for(Long tt:messageBean.getMessageIds()){
                        listMap.put(tt,messageBean);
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
                            SystemMessageBean _SystemMessageBean=listMap.get(message.getMessageId());

                            if(_SystemMessageBean != null && _SystemMessageBean.getUserInfos().isEmpty()){
                                message.getExtendValue().setDeleteimuserid(_SystemMessageBean.fromId);
                            }

                            message.setMessageStatus(4);

                        }
                    }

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

                    Message tMessages = MessageMapping.getTMessage(latestAnnouncementMessage);

                    if (tMessages != null) {
                        for (GroupAnnouncementListener groupAnnouncementListener : BaseManager.getInstance().getGroupAnnouncementListenerList()) {
                            groupAnnouncementListener.onGroupAnnouncement(tMessages);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every pinned entry whose key contains tenantId as a substring, newest pinned first.
     * The receiver is overwritten with imuserId. A null callback does nothing.
     */
    private void handlerGetPinnedMessageListSuccessCallBack(String tenantId, String imuserId, IMCallback<List<Message>> callback) {
        if (callback != null) {
            List<Message> messages = new ArrayList<>();
            List<PinnedMessageBean> pinnedMessageBeans = new ArrayList<>();

            for (String key : pinnedMessageBeanMap.keySet()) {
                if (key.contains(tenantId)) {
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
    private void handlerLoadDBMessage(List<MessageBean> messageBeanList, String tenantId, String imuserId, MessageListGetOption option, IMCallback<List<Message>> handler) {
        // The key is built only when the option asks to update the conversation's last message,
        // and it is passed on only when loading newer messages.
        GetHistoryToServiceUpdateLastMessageKey key = null;
        if (option.isUpdateConversionLastMessage()) {
            key = new GetHistoryToServiceUpdateLastMessageKey(tenantId, imuserId);
        }

        // An empty local page always falls back to the server.
        if (messageBeanList.isEmpty()) {
            //这里是为了数据完整性 回滚到服务器去拉取
            getHistoryToService2(tenantId, imuserId, option, messageBeanList, handler, key);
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
                getHistoryToService2(tenantId, imuserId, option, messageBeanList, handler, key);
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

        for (String s : imuserIds.keySet()) {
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
                    s,
                    imuserIds.get(s),
                    lastMessage.getMessageID(),
                    lastMessage.getTimeStamp(),
                    Constants.OFFLINE_FETCH_SIZE,
                    option.isToOlderMessage()
            );


            handlerLoadDBMessage(messageBeanList, s, imuserIds.get(s), option, new IMCallback<List<Message>>(listV2TIMValueCallback) {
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
    private void httpSendMessage(HashMap<String, Object> object, Message message, IMCallback<Message> handler) {
        String msgId = message.getMsgID();
        if (!TextUtils.isEmpty(message.getEditTargetMessageId())) {
            object.put("messageId", Long.parseLong(message.getEditTargetMessageId()));
        }
        HttpClientUtils.post(!TextUtils.isEmpty(message.getEditTargetMessageId()) ? "$1/groupchatmessage/edit".replace("$1", message.getSenderUserID()) : "$1/groupchatmessage/sendmsg".replace("$1", message.getSenderUserID()), object, new HttpClientUtils.OnRequestCallBack() {

            @Override
            public void onHttpURLConnection(HttpURLConnection connection) {
                // The connection is stored under msgID so it can be looked up and removed by that
                // id later.
                HttpClientUtils.putHttpURLConnection(message.getMsgID(), connection);
            }

            @Override
            public void onSuccess(String response) {
                parseSendMessageSuccess(message, response, object, msgId, handler);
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

        // 13: sub-messages element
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
    private void isOpenAndSendMessage(HashMap<String, Object> binary, Message message, MessageBaseElement backup, IMCallback<Message> handler) {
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
            postSendMessage(binary, message, handler);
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
        HashMap<String, Object> object = new HashMap<>();
        object.put("groupId", groupId);

        object.put("channelName", channelName);
        HttpClientUtils.post("$1/groupchatmessage/answergroupvoice".replace("$1", userId), object, new HttpClientUtils.OnRequestCallBack() {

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
        MessageBean messages = GroupMessageDbController.getInstance().searchMessageById(
                messageBean.getGroupId(),
                userId,
                messageBean.getMessageId());
        if (messages != null) {
            if (!TextUtils.isEmpty(messages.getPath())) {
                messageBean.setPath(messages.getPath());
            }
            if (!TextUtils.isEmpty(messages.getUrlCacheMap())) {
                messageBean.setUrlCacheMap(messages.getUrlCacheMap());
            }
        }
    }
}
