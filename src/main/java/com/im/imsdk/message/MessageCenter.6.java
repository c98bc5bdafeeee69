package com.im.imsdk.message;
import android.text.TextUtils;
import android.util.Log;
import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.ReplyMessage;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.DeleteMessageBean;
import com.im.imsdk.entitys.EditMessageBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.entitys.RevokeMessageBean;
import com.im.imsdk.enums.IMErrorCode;
import com.im.imsdk.greendao.EditMessageDbController;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.utils.SM2Utils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Receives connection events as a ConnectListener. It sends outgoing messages and turns server
 * message batches into Message lists. Those lists go either to a caller's callback or to the
 * global message listener.
 */
public class MessageCenter implements ConnectListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Guards sMessageToTMessageFinal so that two batches are never merged, filtered and delivered
     * at the same time.
     */
    final Object mLockObject = new Object();
    /**
     * Error callbacks for a resend check report a failure only while the message is still in this
     * list.
     */
    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();
    /**
     * IDs of messages this instance has put into the sending state. A loaded message still in
     * status 1 whose ID is not in this set is shown as status 3.
     */
    private final Set<String> messageSendQueue = new HashSet<>();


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
            Object message1 = postParameters.get("message");
            Objects.requireNonNull(message1);
            String originalMessage = message1.toString();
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
                            BaseSendAttachmentTextBean textBean1 = GsonUtil.jsonToBean(msg, BaseSendAttachmentTextBean.class);
                            if (!TextUtils.isEmpty(textBean1.getMsg())) {
                                String encryptedItem = SM2Utils.encrypt(textBean1.getMsg(), BaseManager.messageEncryptPublicKey);
                                if (!TextUtils.isEmpty(encryptedItem)) {
                                    textBean1.setMsg(encryptedItem);
                                    postParameters.put("messageEncrypt", true);
                                }
                            } else if (!textBean1.getTexts().isEmpty()) {
                                for (int i = 0; i < textBean1.getTexts().size(); i++) {
                                    String s = textBean1.getTexts().get(i);
                                    String encryptedItem = SM2Utils.encrypt(s, BaseManager.messageEncryptPublicKey);
                                    if (!TextUtils.isEmpty(encryptedItem)) {
                                        textBean1.getTexts().set(i, encryptedItem);
                                        postParameters.put("messageEncrypt", true);
                                    }
                                }
                            }
                            // The quoted JSON is written back as a string inside the reply, which
                            // is then nested in the outer JSON.
                            textBean.getReplyMessage().setMessage(GsonUtil.toJsonString(textBean1));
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
    private void sMessageToTMessageFinal(List<MessageBean> sMessages, final IMCallback<List<Message>> callback, Boolean order, Boolean hasMore,GetHistoryToServiceUpdateLastMessageKey getHistoryToServiceUpdateLastMessageKey) {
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

                List<MessageBean> list1 = duplicateRemoval(list);
                Log.e("TAG", "callback.duplicateRemoval: "+list1.size() );
                // A bean that throws while being classified is logged and skipped here, but it is
                // still mapped in the loop below.
                for (MessageBean s : list1) {
                    try {
                        if (s.isRevokeSysMsg()) {
                            MessageKey key = new MessageKey();
                            key.setMessageID(s.getRevokeMsgId().toString());
                            key.setReceiverUserID(s.getReceiver());
                            key.setGroupID(s.getGroupId());
                            key.setFaceUrl(s.getFaceUrl());
                            key.setNikeName(s.getNickName());
                            key.setServerTime(s.getTimeStamp());
                            revokeList.add(key);
                        } else if (s.isDeleteSysMsgForMe()) {
                            boolean deleteAll = s.isDeleteAll();
                            for (Long id : s.getDeleteMsgIds()) {
                                MessageKey key = new MessageKey();
                                key.setMessageID(id.toString());
                                if (deleteAll) {
                                    key.setSenderUserID(s.getFromId());
                                }
                                key.setGroupID(s.getGroupId());
                                key.setReceiverUserID(s.getReceiver());
                                key.setServerTime(s.getTimeStamp());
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
                        } else if (s.isEditSysMsg()) {
                            editMessageBeanList.add(s.toEditMessageBean());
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

                for (MessageBean s : list1) {
                    if (!editMessageBeanList.isEmpty()) {
                        for (EditMessageBean editMessageBean : editMessageBeanList) {
                            if (s.getGroupId().equals(editMessageBean.getGroupId()) && s.getMessageId() == editMessageBean.getMessageId()) {
                                // An edit is applied only when it is newer than the bean. Null
                                // content means the message was edited away, so it is marked
                                // status 4 with empty text.
                                if (s.getEditActMessageId() < editMessageBean.getEditActMessageId()) {
                                    if (editMessageBean.getMessageContentBean() != null) {
                                        s.setEditActMessageId(editMessageBean.getEditActMessageId());
                                        s.setMessage(editMessageBean.getMessageContentBean().getMessage());
                                        s.setMessageType(editMessageBean.getMessageContentBean().getMessageType());
                                    } else {
                                        s.setMessageStatus(4);
                                        s.setMessage("");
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
                    messages.add(MessageMapping.getTMessage(s));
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
                List<EditMessageBean> editMessageBeans = editMessageBeanList;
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
                    for (EditMessageBean e : editMessageBeans) {
                        // The receiver is taken from the first loaded bean. This list holds at
                        // least one bean whenever edits exist, because the edits came from it.
                        MessageBean mb = GroupMessageDbController.getInstance().searchMessageById(e.getGroupId(), list1.get(0).getReceiver(), e.getMessageId());
                        if (mb != null) {
                            if (mb.getEditActMessageId() < e.getMessageId()) {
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
                for (MessageBean s : list1) {
                    // A type 6 notice with noticeType 22 clears history when its user list is
                    // empty or includes the receiver. Only the newest such notice is used.
                    if (s.getMessageType() == 6) {
                        SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(s.getMessage(), SystemMessageBean.class);
                        if (systemMessageBean != null && systemMessageBean.noticeType == 22 && (systemMessageBean.getUserInfos().isEmpty() || systemMessageBean.getUserInfos().stream().anyMatch(u -> u.userId.equals(s.getReceiver())))) {

                            if (cleanMessage == null) {
                                cleanMessage = MessageMapping.getTMessage(s).getMessageKey();
                            } else {
                                if (cleanMessage.getTimeStamp() < s.getTimeStamp()) {
                                    cleanMessage = MessageMapping.getTMessage(s).getMessageKey();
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

                    callback.success(messages, hasMore);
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
                    callback.success(new ArrayList<>(), hasMore);
                }
            }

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

}
