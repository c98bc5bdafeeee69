package com.im.imsdk.message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.im.imsdk.R;
import com.im.imsdk.appExt.NotificationApplicationBean;
import com.im.imsdk.appExt.NotificationApplicationManager;
import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.ReplyMessage;
import com.im.imsdk.bean.message.ReplyMessageBean;
import com.im.imsdk.bean.message.UploadFileBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.entitys.RevokeMessageBean;
import com.im.imsdk.enums.IMErrorCode;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.MessageTypeMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.utils.EncryptionUtil;
import com.im.imsdk.utils.UploadFileUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

import serializer.FileListSerializer;

/**
 * Tracks outgoing messages from submission until they finish. Deferred work uses membership in
 * sendMessageList as its "still pending" check, so removing a message there stops its queued send.
 */
public class MessageCenter implements ConnectListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Maps group id to the IM user id used to fetch that group's history. It is rebuilt on every
     * history request.
     */
    final Map<String, String> mGroupIdImUserIdMap = new HashMap<>();
    /**
     * These are copy-on-write lists because upload and socket callbacks read and change them
     * outside the calling thread.
     */
    private final List<Message> sendFileList = new CopyOnWriteArrayList<>();

    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();
    private final List<IMCallback> iMCallbackList = new CopyOnWriteArrayList<>();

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
                            ReplyMessage replyMessage = FileListSerializer.fromJson(jsonObject.getString("replyMessage"), ReplyMessage.class);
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

}
