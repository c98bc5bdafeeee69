/*
 * Adapts MessageCenter to the V2TIM-style message API used by callers. Factory methods build an
 * outgoing V2TIMMessage by adding typed elements to its inner Message and setting an original
 * message type, and sendMessage then fills in routing fields and hands that Message to
 * MessageCenter. Query and delete methods check their arguments first, reporting code 6017 for bad
 * input. Each wraps the V2TIM callback in an IMCallback and turns returned Message objects into
 * V2TIMMessage wrappers. Events reach registered advanced listeners only after initListener has
 * hooked an adapter into MessageCenter, and every dispatch and registration is serialized on one
 * shared lock.
 */
package com.im.imsdk.v1;

import android.text.TextUtils;

import com.im.imsdk.bean.message.AttachmentTextMsgModel;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.ReplyMessage;
import com.im.imsdk.common.Constants;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageTypeMapping;
import com.im.imsdk.message.CustomElement;
import com.im.imsdk.message.FaceElement;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.InvitationElement;
import com.im.imsdk.message.MergerElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.MessageKey;
import com.im.imsdk.message.MessageListGetOption;
import com.im.imsdk.message.MessageListener;
import com.im.imsdk.message.MessageReceipt;
import com.im.imsdk.message.MessageSearchResult;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.ShareApprovalElement;
import com.im.imsdk.message.ShareCalendarElement;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.message.ShareMeetingElement;
import com.im.imsdk.message.ShareNoticeElement;
import com.im.imsdk.message.ShareSchedulerElement;
import com.im.imsdk.message.SoundElement;
import com.im.imsdk.message.TextAtElement;
import com.im.imsdk.message.TextElement;
import com.im.imsdk.message.VideoElement;
import com.im.imsdk.utils.FileExpiryUtil;
import com.im.imsdk.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2TIMMessageManagerImpl extends V2TIMMessageManager {

    /**
     * Log tag for every IMLog.e call in this class.
     */
    private final String TAG = V2TIMMessageManagerImpl.class.getSimpleName();

    /**
     * Upper bound for createMergerMessage, which rejects a list with more than 300 messages and
     * also rejects an empty list.
     */
    private final int MAX_FORWARD_COUNT = 300;
    /**
     * Only the first five abstract entries are examined; a null among them is skipped but still
     * uses up one of the five slots.
     */
    private final int MAX_ABSTRACT_COUNT = 5;
    /**
     * Each kept abstract is cut to its first 100 characters; shorter strings pass unchanged.
     */
    private final int MAX_ABSTRACT_LENGTH = 100;

    /**
     * Private, so the holder's instance is the only one.
     */
    private V2TIMMessageManagerImpl() {
    }

    /**
     * The holder class is loaded, and so the instance built, on the first call; JVM class
     * initialization makes that lazy creation thread-safe without explicit locking.
     */
    public static V2TIMMessageManagerImpl getInstance() {
        return V2TIMMessageManagerImplHolder.v2TIMMessageManagerImpl;
    }

    /**
     * Initialization-on-demand holder; it has no other members and its constructor is private, so
     * it is never instantiated.
     */
    public static class V2TIMMessageManagerImplHolder {
        private static final V2TIMMessageManagerImpl v2TIMMessageManagerImpl = new V2TIMMessageManagerImpl();

        private V2TIMMessageManagerImplHolder() {
        }
    }

    /**
     * Held around every listener loop and around registration, so a dispatch never runs while a
     * listener is being added.
     */
    private final Object mLockObject = new Object();
    /**
     * Copy-on-write list; iteration works on a snapshot, so a listener added mid-dispatch is not
     * seen by that dispatch. Only addAdvancedMsgListener writes to it.
     */
    private List<V2TIMAdvancedMsgListener> mV2TIMMsgListenerList = new CopyOnWriteArrayList<>();
    /**
     * Adapter created by the most recent initListener call; kept here after registration with
     * MessageCenter.
     */
    private MessageListener mMessageListener;

    /**
     * Builds the MessageCenter adapter that converts each event and fans it out to every
     * registered V2TIMAdvancedMsgListener, then registers it. Each call creates and registers a
     * new adapter and replaces the field, so call it once during setup.
     */
    public void initListener() {
        mMessageListener = new MessageListener() {
            @Override
            public void onReceiveNewMessage(List<Message> messageList) {
                // A null or empty batch notifies nobody.
                if (messageList == null || messageList.isEmpty()) {
                    return;
                }
                // Each Message gets its own fresh V2TIMMessage wrapper. Each one goes through the
                // public onReceiveNewMessage, so listeners see the batch one message at a time, in
                // list order.
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    V2TIMMessageManagerImpl.this.onReceiveNewMessage(v2TIMMessage);
                }
            }

            @Override
            public void onReceiveMessageReceipt(List<MessageReceipt> messageReceiptList) {

            }

            @Override
            public void onReceiveMessageEdited(List<Message> messageList) {
                // Unlike the new-message path, this loop has no null or empty guard, and the lock
                // is taken once per message rather than once per batch.
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    synchronized (mLockObject) {
                        for (V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener : mV2TIMMsgListenerList) {
                            v2TIMAdvancedMsgListener.onRecvMessageEdited(v2TIMMessage);
                        }
                    }
                }
            }

            @Override
            public void onReceiveMessageRevoked(List<MessageKey> messageKeyList) {
                if (messageKeyList == null || messageKeyList.isEmpty()) {
                    return;
                }
                // groupIDs and msgIDs are parallel lists: index i in both comes from the same
                // MessageKey, e.g. keys (g1, m1) and (g2, m2) give [g1, g2] and [m1, m2].
                List<String> groupIDs = new ArrayList<>();
                List<String> msgIDs = new ArrayList<>();
                for (MessageKey messageKey : messageKeyList) {
                    groupIDs.add(messageKey.getGroupID());
                    msgIDs.add(messageKey.getMessageID());
                }
                synchronized (mLockObject) {
                    for (V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener : mV2TIMMsgListenerList) {
                        // Every listener receives the same two list instances.
                        v2TIMAdvancedMsgListener.onRecvMessageRevoked(groupIDs, msgIDs);
                    }
                }

            }

            @Override
            public void onReceiveMessageCleaned(MessageKey messageKey) {
                // The MessageKey is forwarded unchanged, with no null check, and no wrapping is
                // needed.
                synchronized (mLockObject) {
                    for (V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener : mV2TIMMsgListenerList) {
                        v2TIMAdvancedMsgListener.onReceiveMessageCleaned(messageKey);
                    }
                }

            }

            @Override
            public void onReceiveMessageDeleted(List<MessageKey> messageKeyList) {
                if (messageKeyList == null || messageKeyList.isEmpty()) {
                    return;
                }
                // Built the same way as the revoke lists: parallel, one entry per key, in key
                // order.
                List<String> groupIDs = new ArrayList<>();
                List<String> msgIDs = new ArrayList<>();
                for (MessageKey messageKey : messageKeyList) {
                    groupIDs.add(messageKey.getGroupID());
                    msgIDs.add(messageKey.getMessageID());
                }
                synchronized (mLockObject) {
                    for (V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener : mV2TIMMsgListenerList) {
                        // Only the first key's sender user ID goes out, as the sender for the
                        // whole batch.
                        v2TIMAdvancedMsgListener.onRecvMessageDeleted(groupIDs, msgIDs, messageKeyList.get(0).getSenderUserID());
                    }
                }

            }

            @Override
            public void onReceiveMessageRead(String groupID, String receiverUserID, Map<Integer, List<Long>> readSeqMap) {

                // The read-sequence map is passed through as received; no copy or conversion is
                // made.
                synchronized (mLockObject) {
                    for (V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener : mV2TIMMsgListenerList) {
                        v2TIMAdvancedMsgListener.onRecvMessageRead(groupID, receiverUserID, readSeqMap);
                    }
                }
            }

            @Override
            public void onReceiveMessageModified(List<Message> messageList) {
                // Same shape as the edited path: one wrapper per message, lock taken per message,
                // and no guard for a null list.
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    synchronized (mLockObject) {
                        for (V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener : mV2TIMMsgListenerList) {
                            v2TIMAdvancedMsgListener.onRecvMessageModified(v2TIMMessage);
                        }
                    }
                }

            }

            @Override
            public void onReceiveMessageSelfDestructStart(String groupID, String receiverUserID, long start_time, long duration) {
                // Start time and duration are forwarded exactly as MessageCenter reported them.
                synchronized (mLockObject) {
                    for (V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener : mV2TIMMsgListenerList) {
                        v2TIMAdvancedMsgListener.onReceiveMessageSelfDestructStart(groupID, receiverUserID, start_time, duration);
                    }
                }

            }
        };
        // From here on, MessageCenter events flow into the adapter above.
        MessageCenter.getInstance().addMessageListener(mMessageListener);
    }

    /**
     * Delivery is synchronous on the calling thread, in registration order. A listener that throws
     * stops the loop for the listeners after it.
     */
    public void onReceiveNewMessage(V2TIMMessage v2TIMMessage) {
        synchronized (mLockObject) {
            for (V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener : mV2TIMMsgListenerList) {
                v2TIMAdvancedMsgListener.onReceiveNewMessage(v2TIMMessage);
            }
        }
    }

    @Override
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        // A null listener is ignored without logging.
        if (listener == null) {
            return;
        }
        synchronized (mLockObject) {
            // The duplicate check uses equals, so registering the same listener twice keeps one
            // entry and it is notified once per event.
            if (!mV2TIMMsgListenerList.contains(listener)) {
                mV2TIMMsgListenerList.add(listener);
            }
        }
    }

    @Override
    public void cancelMessage(V2TIMMessage msg) {
        // Failures here are only logged; the method has no callback, so the caller learns nothing
        // of them.
        if (msg == null) {
            IMLog.e(TAG, "msg is null");
            return;
        }
        // 1: sending
        if (msg.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
            IMLog.e(TAG, "msg status must be V2TIM_MSG_STATUS_SENDING");
            return;
        }
        // Only messages still in the sending state reach MessageCenter; any other status is logged
        // and dropped.
        MessageCenter.getInstance().cancelMessage(msg.getMessage());
    }

    @Override
    public void clearGroupHistoryMessage(String groupID, String targetID, Boolean clearAllUserMessage, String msgID, V2TIMCallback callback) {
        // Only groupID is checked; targetID, clearAllUserMessage and msgID are passed on as given,
        // nulls included.
        if (TextUtils.isEmpty(groupID)) {
            if (callback != null) {
                callback.onError(6017, "groupID is empty");
            }
            return;
        }
        // Both overrides just delegate to super, so the outcome reaches callback by whatever
        // routing IMCallback itself applies.
        MessageCenter.getInstance().clearGroupHistoryMessage(groupID, targetID, clearAllUserMessage, msgID, new IMCallback<Object>(callback) {
            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }

            @Override
            public void success(Object data) {
                super.success(data);
            }
        });
    }

    @Override
    public void collectMessage(V2TIMMessage msg, Boolean isCollect, V2TIMCallback callback) {
        // The message ID must be numeric: Long.parseLong throws NumberFormatException to the
        // caller before MessageCenter is reached. A null msg is not checked and fails on its first
        // access.
        MessageCenter.getInstance().collectMessage(msg.getGroupID(), msg.getReceiver(), Long.parseLong(msg.getMessage().getMsgID()), isCollect, callback);
    }

    @Override
    public V2TIMMessage createAttachmentTextMessage(List<AttachmentTextMsgModel> attachmentTextMsgList) {
        // Builds one message holding one element per model entry, so a mixed list of text, images,
        // video, at-text and reply entries becomes a single multi-element message.
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        // Default type for a multi-part message; it is also what an empty list ends up with, along
        // with no elements at all.
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT);
        // A single-entry list takes a narrower type: entry type 8 gives SGIM_ELEM_TYPE_AT and type
        // 7 gives SGIM_ELEM_TYPE_REPLY. For example [8] becomes AT, while [8, 0] stays attachment
        // text.
        if (attachmentTextMsgList.size() == 1) {
            if (attachmentTextMsgList.get(0).getType() == 8) {
                message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_AT);
            } else if (attachmentTextMsgList.get(0).getType() == 7) {
                message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_REPLY);
            }
        }
        // Elements are added in list order. Entry types other than 0, 1, 4, 7 and 8 add nothing,
        // and such entries are skipped.
        for (AttachmentTextMsgModel attachmentTextMsgModel : attachmentTextMsgList) {
            if (attachmentTextMsgModel.getType() == 1) {
                ImageElement imageElement = new ImageElement();
                imageElement.setOriginImageFilePath(attachmentTextMsgModel.getImagePath());
                message.addElement(imageElement);
            } else if (attachmentTextMsgModel.getType() == 4) {
                VideoElement videoElement = new VideoElement();
                videoElement.setSnapshotFilePath(attachmentTextMsgModel.getSnapshotPath());
                videoElement.setVideoFilePath(attachmentTextMsgModel.getVideoPath());
                // The snapshot size is filled in only when the path is non-empty and the file
                // exists. The length is cast to int, so a file of 2 GiB or more would not fit.
                if (!TextUtils.isEmpty(attachmentTextMsgModel.getSnapshotPath())) {
                    File snapshotFile = new File(attachmentTextMsgModel.getSnapshotPath());
                    if (snapshotFile.exists()) {
                        videoElement.setSnapshotFileSize((int) snapshotFile.length());
                    }
                }
                // A negative duration is written back into the caller's model as 0 before it is
                // copied, so the caller's object changes too.
                if (attachmentTextMsgModel.getDuration() < 0) {
                    attachmentTextMsgModel.setDuration(0);
                }
                videoElement.setVideoDuration(attachmentTextMsgModel.getDuration());
                videoElement.setVideoType(attachmentTextMsgModel.getVideoType());
                message.addElement(videoElement);
            } else if (attachmentTextMsgModel.getType() == 0) {
                TextElement textElement = new TextElement();
                textElement.setTextContent(attachmentTextMsgModel.getText());
                message.addElement(textElement);
            } else if (attachmentTextMsgModel.getType() == 8) {
                TextAtElement textAtElement = new TextAtElement();
                // At-text content is a JSON object of the form {"msg": atText, "users": [...]}
                // stored as a string in the element.
                JSONObject object = new JSONObject();
                try {
                    object.put("msg", attachmentTextMsgModel.getAtText());
                    JSONArray array = new JSONArray(attachmentTextMsgModel.getAtUserList());
                    object.put("users", array);
                } catch (JSONException e) {
                    // On JSONException the object keeps whatever keys were put before the failure,
                    // and that partial JSON still becomes the element content.
                    e.printStackTrace();
                }
                textAtElement.setTextContent(object.toString());
                message.addElement(textAtElement);
                // The group at-user list is replaced for each type-8 entry, so with several such
                // entries the last one wins.
                v2TIMMessage.setGroupAtUserList(attachmentTextMsgModel.getAtUserList());
            } else if (attachmentTextMsgModel.getType() == 7) {
                TextAtElement textAtElement = new TextAtElement();
                JSONObject object = new JSONObject();
                try {
                    object.put("msg", attachmentTextMsgModel.getAtText());
                    // Reply entries also record the text message type alongside msg and users.
                    object.put("textMsgType", attachmentTextMsgModel.getAtTextType());
                    JSONArray array = new JSONArray(attachmentTextMsgModel.getAtUserList());
                    object.put("users", array);
                    // The quoted original is serialized with Gson into a string and stored as a
                    // string value, not as a nested JSON object, so readers must parse it a second
                    // time.
                    if (attachmentTextMsgModel.getOriginalMessageBean() != null) {
                        ReplyMessage replyMessage = new ReplyMessage();
                        replyMessage.setMessageId(attachmentTextMsgModel.getOriginalMessageBean().getMessageId());
                        replyMessage.setMessage(attachmentTextMsgModel.getOriginalMessageBean().getMessage());
                        replyMessage.setMessageType(attachmentTextMsgModel.getOriginalMessageBean().getMessageType());
                        replyMessage.setFromId(attachmentTextMsgModel.getOriginalMessageBean().getFromId());
                        ExtendValueBean extendValueBean = new ExtendValueBean();
                        extendValueBean.setFaceUrl(attachmentTextMsgModel.getOriginalMessageBean().getFaceUrl());
                        extendValueBean.setNickName(attachmentTextMsgModel.getOriginalMessageBean().getNickName());
                        replyMessage.setExtendValue(extendValueBean);
                        object.put("replyMessage", GsonUtil.toJsonString(replyMessage));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                textAtElement.setTextContent(object.toString());
                // Reply elements are retagged with element type 11; type-8 at-text elements keep
                // the TextAtElement default.
                textAtElement.setElementType(11);
                message.addElement(textAtElement);
            }
        }
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        CustomElement customElement = new CustomElement();
        // The byte array is stored as passed; this overload sets no description or extension.
        customElement.setData(data);
        message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_CUSTOM_CONTENT);
        message.addElement(customElement);

        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        CustomElement customElement = new CustomElement();
        // Same as the one-argument form, plus description and extension bytes on the same custom
        // element.
        customElement.setData(data);
        customElement.setDescription(description);
        customElement.setExtension(extension);
        message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_CUSTOM_CONTENT);
        message.addElement(customElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createFaceMessage(int pos, byte[] data) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        // Only the face element is set up; the original message type stays at whatever the new
        // Message starts with.
        FaceElement faceElement = new FaceElement();
        faceElement.setFaceData(data);
        faceElement.setFaceIndex(pos);
        message.addElement(faceElement);

        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        // Returns null, without logging, when no file exists at filePath; a message is built only
        // for an existing local file.
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        FileElement fileElement = new FileElement();
        fileElement.setFilePath(filePath);
        fileElement.setFileName(fileName);
        message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_FILE);
        message.addElement(fileElement);

        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createFileMessage(String filePath, String fileUrl, String fileName, long fileSize, String expiryDate) {
        // A missing local file is tolerated unless the expiry date has passed. Missing and
        // unexpired gives a message with URL, name and size but no path; missing and expired gives
        // null; present gives both path and URL.
        File file = new File(filePath);
        if (!file.exists()) {
            if (FileExpiryUtil.isExpiry(expiryDate)) {
                return null;
            }
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        FileElement fileElement = new FileElement();
        // The local path is recorded only when the file is really there, so a receiver-side copy
        // without the file is sent by URL alone.
        if (file.exists()) {
            fileElement.setFilePath(filePath);
        }
        fileElement.setFileDownloadUrl(fileUrl);
        fileElement.setFileName(fileName);
        fileElement.setFileSize(fileSize);
        message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_FILE);
        message.addElement(fileElement);

        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createForwardMessage(V2TIMMessage msg, boolean isForward) {
        // A null source is logged and gives null; no callback exists to report it.
        if (msg == null) {
            IMLog.e(TAG, "createForwardMessage, message cannot be null");
            return null;
        }
        // Status is enforced only when sender equals receiver; status 2 or 0 passes, anything else
        // gives null. If getSender returns null, the equals call throws.
        if (msg.getSender().equals(msg.getReceiver())) {
            // 2: send success, 0: local forward
            if (2 != msg.getStatus() && 0 != msg.getStatus()) {
                IMLog.e(TAG, "message status must be V2TIM_MSG_STATUS_SEND_SUCCESS");
                return null;
            }
        }
        // 9: group tips
        if (9 == msg.getElemType()) {
            IMLog.e(TAG, "group tips message is not support");
            return null;
        }
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        // This is the source message's own element list, so the removals below also delete
        // elements from the source message.
        List<MessageBaseElement> messageBaseElementList = msg.getMessage().getMessageBaseElements();

        // Only attachment-text sources are inspected; any other source keeps all its elements
        // unchanged.
        if (msg.getMessage().getOriginalMessageType() == MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT) {
            Iterator<MessageBaseElement> iterator = messageBaseElementList.iterator();
            while (iterator.hasNext()) {
                MessageBaseElement messageBaseElement = iterator.next();
                switch (messageBaseElement.getElementType()) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                        ImageElement imageElement = (ImageElement) messageBaseElement;
                        // Expired image: if a local original still exists, remote URL, UUID,
                        // thumbnail fields and expiry are cleared so only the local file remains;
                        // otherwise the element is dropped.
                        if (FileExpiryUtil.isExpiry(imageElement.getExpiryDate())) {
                            File originFile = new File(imageElement.getOriginImageFilePath());
                            if (originFile.exists()) {
                                try {
                                    // A local path ending in "_0" is copied to the same path plus
                                    // ".png", e.g. "cache/abc_0" to "cache/abc_0.png", and the
                                    // element then points at the copy.
                                    if (imageElement.getOriginImageFilePath().endsWith("_0")) {
                                        String newImagePath = imageElement.getOriginImageFilePath() + ".png";
                                        FileUtil.copyFile(imageElement.getOriginImageFilePath(), newImagePath);
                                        imageElement.setOriginImageFilePath(newImagePath);
                                    }
                                    String url = imageElement.getOriginImageUrl().substring(imageElement.getOriginImageUrl().lastIndexOf(".")).substring(1);
                                    imageElement.setMimeType("image/" + url);
                                } catch (Exception e) {
                                    // This catch also covers a failed file copy, in which case the
                                    // path stays unchanged and the type falls back to the
                                    // wildcard.
                                    imageElement.setMimeType("image/*");
                                }
                                imageElement.setOriginImageUrl("");
                                imageElement.setOriginImageUUID("");
                                imageElement.setThumbImageUrl("");
                                imageElement.setThumbImageUUID("");
                                imageElement.setExpiryDate("");
                                // This flag is set on the source message, not the new one. With
                                // several media elements, the last one visited decides its value.
                                msg.getMessage().setForward(false);
                            } else {
                                // Removing through the iterator is required to delete during
                                // iteration. continue skips the break, though the effect is the
                                // same.
                                iterator.remove();
                                continue;
                            }
                        } else {
                            // An unexpired image marks the source as forwardable only when it
                            // still has a remote URL.
                            msg.getMessage().setForward(!TextUtils.isEmpty(imageElement.getOriginImageUrl()));
                        }
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                        VideoElement videoElement = (VideoElement) messageBaseElement;
                        // Same expiry handling as images, keyed on the video file path and
                        // download URL, with no file-copy step.
                        if (FileExpiryUtil.isExpiry(videoElement.getExpiryDate())) {
                            File videoFile = new File(videoElement.getVideoFilePath());
                            if (videoFile.exists()) {
                                try {
                                    String url = videoElement.getVideoDownloadUrl().substring(videoElement.getVideoDownloadUrl().lastIndexOf(".")).substring(1);
                                    videoElement.setMimeType("video/" + url);
                                } catch (Exception e) {
                                    videoElement.setMimeType("video/*");
                                }
                                videoElement.setVideoDownloadUrl("");
                                videoElement.setVideoUUID("");
                                videoElement.setExpiryDate("");
                                msg.getMessage().setForward(false);
                            } else {
                                iterator.remove();
                                continue;
                            }
                        } else {
                            msg.getMessage().setForward(!TextUtils.isEmpty(videoElement.getVideoDownloadUrl()));
                        }
                        break;
                    case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                        FileElement fileElement = (FileElement) messageBaseElement;
                        // Files get the same expiry rule but no MIME rewrite: with a local copy
                        // the download URL, UUID and expiry are cleared; without one the element
                        // is dropped.
                        if (FileExpiryUtil.isExpiry(fileElement.getExpiryDate())) {
                            File fileFile = new File(fileElement.getFilePath());
                            if (fileFile.exists()) {
                                fileElement.setFileDownloadUrl("");
                                fileElement.setFileUUID("");
                                fileElement.setExpiryDate("");
                                msg.getMessage().setForward(false);
                            } else {
                                iterator.remove();
                                continue;
                            }
                        } else {
                            msg.getMessage().setForward(!TextUtils.isEmpty(fileElement.getFileDownloadUrl()));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // The new message takes the possibly pruned element list, in its original order.
        message.setMessageBaseElements(messageBaseElementList);
        // The type is recomputed from what survived. An attachment-text source with an image and
        // an expired video lacking a local file keeps one element and is mapped to the image's
        // type; zero or several elements give attachment text.
        if (messageBaseElementList.size() == 1)
            message.setOriginalMessageType(MessageTypeMapping.getSMessageType(messageBaseElementList.get(0).getElementType()));
        else
            message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT);
        // The original message and edit-target ID carry over, so reply and edit links survive the
        // forward.
        message.setOriginalMessage(msg.getMessage().getOriginalMessage());
        message.setEditTargetMessageId(msg.getMessage().getEditTargetMessageId());
        // The new message's forward flag comes only from isForward, independent of the flags
        // written to the source above.
        message.setForward(isForward);
        // Receiver, nickname and face URL are copied; sender and group are not set here, and
        // sendMessage fills them later.
        v2TIMMessage.getMessage().setReceiverUserID(msg.getReceiver());
        v2TIMMessage.getMessage().setNickName(msg.getNickName());
        v2TIMMessage.getMessage().setFaceUrl(msg.getFaceUrl());
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createImageMessage(String imagePath, boolean original) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        ImageElement imageElement = new ImageElement();
        // Only the local path is set; original picks the element's source flag.
        imageElement.setOriginImageFilePath(imagePath);
        message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_IMAGE);
        imageElement.setSource(original);
        message.addElement(imageElement);

        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createInvitationMessage(Long postId, String content, String image, String avatar, String nickName, Long authorUserId, String imUserId) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        // Every argument is copied straight into one invitation element, nulls included.
        InvitationElement invitationElement = new InvitationElement();
        invitationElement.setPostId(postId);
        invitationElement.setContent(content);
        invitationElement.setImage(image);
        invitationElement.setAvatar(avatar);
        invitationElement.setNickName(nickName);
        invitationElement.setAuthorUserId(authorUserId);
        invitationElement.setImUserId(imUserId);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_INVITATION);
        message.addElement(invitationElement);

        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList, String compatibleText, int levelNum) {
        if (messageList == null || messageList.isEmpty() || messageList.size() > MAX_FORWARD_COUNT) {
            IMLog.e(TAG, "messageList invalid, the number of messageList must be between 1 and " + MAX_FORWARD_COUNT);
            return null;
        }
        List<String> abstracts = new ArrayList<>();
        if (abstractList != null) {
            // Worked example: seven abstracts with the second null gives indices 0 to 4 examined,
            // the null skipped, four kept.
            int max = Math.min(abstractList.size(), MAX_ABSTRACT_COUNT);
            for (int i = 0; i < max; i++) {
                String value = abstractList.get(i);
                if (value == null) {
                    continue;
                }
                // A 150-character abstract keeps characters 0 to 99.
                if (value.length() > MAX_ABSTRACT_LENGTH) {
                    value = value.substring(0, MAX_ABSTRACT_LENGTH);
                }
                abstracts.add(value);
            }
        }
        // Every message is validated before anything is built; the first one not in status 2, or
        // of type 9, aborts the whole merge.
        for (V2TIMMessage v2TIMMessage : messageList) {
            // 2: send success
            if (2 != v2TIMMessage.getStatus()) {
                IMLog.e(TAG, "message status must be V2TIM_MSG_STATUS_SEND_SUCCESS");
                return null;
            }
            // 9: group tips
            if (9 == v2TIMMessage.getElemType()) {
                IMLog.e(TAG, "group tips message is not support");
                return null;
            }
        }
        // Only null is rejected; an empty compatibleText is accepted.
        if (compatibleText == null) {
            IMLog.e(TAG, "compatibleText invalid, compatibleText cannot be null");
            return null;
        }
        MergerElement mergerElement = new MergerElement();
        mergerElement.setTitle(title);
        mergerElement.setAbstractList(abstracts);
        mergerElement.setCompatibleText(compatibleText);
        List<Message> iMMessageList = new ArrayList<>();
        // The inner Message objects are collected in the same order as messageList.
        for (V2TIMMessage v2TIMMessage : messageList) {
            iMMessageList.add(v2TIMMessage.getMessage());
        }
        mergerElement.setMessageList(iMMessageList);
        // levelNum is stored as the element's start index.
        mergerElement.setStartIndex(levelNum);
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message imMessage = v2TIMMessage.getMessage();
        // No original message type is set for merger messages, and the forward flag is always
        // true.
        imMessage.addElement(mergerElement);
        imMessage.setForward(true);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createReplyMessage(String text, List<String> atUserList, MessageBean originalMessageBean) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        TextAtElement textAtElement = new TextAtElement();
        JSONObject object = new JSONObject();
        try {
            object.put("msg", text);
            JSONArray array = new JSONArray(atUserList);
            object.put("users", array);
            // With a null original, the reply carries only text and mentioned users.
            if (originalMessageBean != null) {
                ReplyMessage replyMessage = new ReplyMessage();
                replyMessage.setMessageId(originalMessageBean.getMessageId());
                replyMessage.setMessage(originalMessageBean.getMessage());
                replyMessage.setMessageType(originalMessageBean.getMessageType());
                replyMessage.setFromId(originalMessageBean.getFromId());
                ExtendValueBean extendValueBean = new ExtendValueBean();
                extendValueBean.setFaceUrl(originalMessageBean.getFaceUrl());
                extendValueBean.setNickName(originalMessageBean.getNickName());
                replyMessage.setExtendValue(extendValueBean);
                object.put("replyMessage", GsonUtil.toJsonString(replyMessage));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        textAtElement.setTextContent(object.toString());
        // Element type 11 marks the at-text element as a reply, as in createAttachmentTextMessage.
        textAtElement.setElementType(11);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_REPLY);
        message.addElement(textAtElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createRichTextMessage(RichTextElement richTextElement) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        richTextElement.setElementType(61);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_RICH_TEXT);
        message.addElement(richTextElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createShareApprovalMessage(String title, String recordId, String content) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        ShareApprovalElement shareApprovalElement = new ShareApprovalElement();
        shareApprovalElement.setTitle(title);
        shareApprovalElement.setRecordId(recordId);
        shareApprovalElement.setContent(content);
        shareApprovalElement.setElementType(52);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_SHARE_APPROVALS);
        message.addElement(shareApprovalElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createShareCalendarMessage(String title, String calendarCode, int calendarTenantId) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        ShareCalendarElement shareCalendarElement = new ShareCalendarElement();
        shareCalendarElement.setTitle(title);
        shareCalendarElement.setRecordId(calendarCode);
        shareCalendarElement.setCalendarTenantId(calendarTenantId);
        shareCalendarElement.setElementType(50);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_SHARE_CALENDAR);
        message.addElement(shareCalendarElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createShareCloudMessage(List<ShareCloudElement.ShareCloudBean> shareList, String nickName, String avatar, long userId, int tenantId, long shareTimestamp) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        ShareCloudElement shareCloudElement = new ShareCloudElement();
        shareCloudElement.setNickName(nickName);
        shareCloudElement.setShareTimestamp(shareTimestamp);
        shareCloudElement.setAvatar(avatar);
        shareCloudElement.setUserId(userId);
        shareCloudElement.setTenantId(tenantId);
        shareCloudElement.setShareList(shareList);
        shareCloudElement.setElementType(54);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_SHARE_ClOUD);
        message.addElement(shareCloudElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createShareEmailMessage(ShareEmailElement shareEmailElement) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        ShareEmailElement emailElement = shareEmailElement;
        emailElement.setContent(emailElement.getTextbody());
        emailElement.setTextbody("");
        emailElement.setElementType(56);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_SHARE_EMAIL);
        message.addElement(emailElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createShareMeetingMessage(ShareMeetingElement shareMeetingElement) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        ShareMeetingElement meetingElement = shareMeetingElement;
        meetingElement.setTitle(meetingElement.getTitle());
        meetingElement.setMeetingId(meetingElement.getMeetingId());
        meetingElement.setStartDate(meetingElement.getStartDate());
        meetingElement.setEndDate(meetingElement.getEndDate());
        meetingElement.setAttendee(meetingElement.getAttendee());
        meetingElement.setHost(meetingElement.getHost());
        meetingElement.setElementType(59);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_SHARE_MEETING);
        message.addElement(meetingElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createShareNoticeMessage(String title, String recordId, String publishDate, int tenantId, String content, String sender, boolean hasAttachment) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        ShareNoticeElement shareNoticeElement = new ShareNoticeElement();
        shareNoticeElement.setTitle(title);
        shareNoticeElement.setContent(content);
        shareNoticeElement.setSender(sender);
        shareNoticeElement.setHasAttachment(hasAttachment);
        shareNoticeElement.setRecordId(recordId);
        shareNoticeElement.setPublishDate(publishDate);
        shareNoticeElement.setTenantId(tenantId);
        shareNoticeElement.setElementType(55);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_SHARE_NOTICE);
        message.addElement(shareNoticeElement);

        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createShareSchedulerMessage(int scheduleType, int scheduleCode, String scheduleImagePath, boolean allDay, String toOrgName, String scheduleColor, String title, String recordCode, String startDate, String endDate, String content, String scheduleAddress, String roomName, List<String> phones, int attendeeTotal, int tenantId, long createPersonCode) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        ShareSchedulerElement shareSchedulerElement = new ShareSchedulerElement();
        shareSchedulerElement.setCalendarFestivalType(scheduleType);
        shareSchedulerElement.setCalendarFestivalTypeId(scheduleCode);
        shareSchedulerElement.setIconUrl(scheduleImagePath);
        shareSchedulerElement.setAllDay(allDay);
        shareSchedulerElement.setCalendarName(toOrgName);
        shareSchedulerElement.setCalendarColor(scheduleColor);
        shareSchedulerElement.setTitle(title);
        shareSchedulerElement.setRecordId(recordCode);
        shareSchedulerElement.setStartDate(startDate);
        shareSchedulerElement.setEndDate(endDate);
        shareSchedulerElement.setRemark(content);
        shareSchedulerElement.setLocation(scheduleAddress);
        shareSchedulerElement.setMeetingRoom(roomName);
        shareSchedulerElement.setReceiverList(phones);
        shareSchedulerElement.setReceiverCount(attendeeTotal);
        shareSchedulerElement.setRepeat(tenantId);
        shareSchedulerElement.setCalendarId(createPersonCode);
        shareSchedulerElement.setElementType(51);
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_SHARE_SCHEDULER);
        message.addElement(shareSchedulerElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createSoundMessage(String filePath, int duration) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        SoundElement soundElement = new SoundElement();
        // A negative duration is stored as 0; the path is not checked for existence.
        if (duration < 0) {
            duration = 0;
        }
        soundElement.setSoundDuration(duration);
        soundElement.setSoundFilePath(filePath);
        message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_SOUND);
        message.addElement(soundElement);

        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        TextAtElement textAtElement = new TextAtElement();
        JSONObject object = new JSONObject();
        try {
            // As elsewhere, a JSONException leaves a partial object that is still used.
            object.put("msg", text);
            JSONArray array = new JSONArray(atUserList);
            object.put("users", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        textAtElement.setTextContent(object.toString());
        message.setOriginalMessageType(MessageBean.SGIM_ELEM_TYPE_AT);
        message.addElement(textAtElement);
        v2TIMMessage.setGroupAtUserList(atUserList);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        TextElement textElement = new TextElement();
        // Plain text, stored as given.
        textElement.setTextContent(text);
        message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_TEXT);
        message.addElement(textElement);
        return v2TIMMessage;
    }

    @Override
    public V2TIMMessage createVideoMessage(String videoFilePath, String videoType, int duration, String snapshotPath) {
        V2TIMMessage v2TIMMessage = new V2TIMMessage();
        Message message = v2TIMMessage.getMessage();
        VideoElement videoElement = new VideoElement();
        videoElement.setVideoFilePath(videoFilePath);
        videoElement.setSnapshotFilePath(snapshotPath);
        if (!TextUtils.isEmpty(snapshotPath)) {
            File snapshotFile = new File(snapshotPath);
            if (snapshotFile.exists()) {
                videoElement.setSnapshotFileSize((int) snapshotFile.length());
            }
        }
        if (duration < 0) {
            duration = 0;
        }
        videoElement.setVideoDuration(duration);
        videoElement.setVideoType(videoType);
        message.setOriginalMessageType(MessageBean.SIM_ELEM_TYPE_VIDEO);
        message.addElement(videoElement);
        return v2TIMMessage;
    }

    @Override
    public void deleteMessageFromLocalStorage(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        if (messageList == null) {
            if (callback != null) {
                callback.onError(6017, "message is null");
            }
            return;
        }
        List<MessageKey> messageKeyList = new ArrayList<>();
        // Each message contributes its MessageKey in list order; a null entry would throw here.
        for (V2TIMMessage message : messageList) {
            messageKeyList.add(message.getMessage().getMessageKey());
        }
        MessageCenter.getInstance().deleteLocalMessage(messageKeyList, new IMCallback<Object>(callback) {
            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }

            @Override
            public void success(Object data) {
                super.success(data);
            }
        });
    }

    @Override
    public void deleteMessages(List<V2TIMMessage> messageList, Boolean delFriend, ExtendValueBean extendValueBean, boolean fromSelf, V2TIMCallback callback) {
        if (messageList == null || messageList.isEmpty()) {
            if (callback != null) {
                callback.onError(6017, "messages is invalid");
            }
            return;
        }
        List<MessageKey> messageKeyList = new ArrayList<>();
        for (V2TIMMessage message : messageList) {
            messageKeyList.add(message.getMessage().getMessageKey());
        }
        // delFriend, extendValueBean and fromSelf pass through unchanged; the raw IMCallback
        // forwards the result to callback.
        MessageCenter.getInstance().deleteCloudMessageList(messageKeyList, delFriend, extendValueBean, fromSelf, new IMCallback(callback) {
            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }

            @Override
            public void success(Object data) {
                super.success(data);
            }
        });
    }

    @Override
    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // The adapter is built before validation, but on bad input the error goes straight to
        // callback and the adapter is never used.
        V2TIMValueCallback<List<Message>> v2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                // Found messages come back wrapped one to one, in the order MessageCenter returned
                // them.
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        // A null or empty ID list is rejected with 6017; non-empty lists are not checked entry by
        // entry.
        if (messageIDList == null || messageIDList.isEmpty()) {
            if (callback != null) {
                callback.onError(6017, "messages is empty");
            }
            return;
        }
        MessageCenter.getInstance().findMessageByMessageId(messageIDList, new IMCallback<List<Message>>(v2TIMValueCallback) {
            @Override
            public void success(List<Message> data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getAllChatHistoryByGroupId(String groupId, String myImUserId, V2TIMValueCallback<List<Long>> v2TIMValueCallback) {
        // Pure pass-through adapter that only adds the null check on the caller's callback;
        // groupId and myImUserId are not validated.
        V2TIMValueCallback<List<Long>> callback = new V2TIMValueCallback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> longList) {
                if (v2TIMValueCallback != null) {
                    v2TIMValueCallback.onSuccess(longList);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (v2TIMValueCallback != null) {
                    v2TIMValueCallback.onError(code, desc);
                }
            }
        };
        MessageCenter.getInstance().getAllChatHistoryByGroupId(groupId, myImUserId, new IMCallback<List<Long>>(callback) {
            @Override
            public void success(List<Long> data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getBatchAckNum(String groupId, String myImUserId, List<Long> seqList) {
        // Fire-and-forget: no callback is passed, so any result does not come back through this
        // method.
        MessageCenter.getInstance().getBatchAckNum(groupId, myImUserId, seqList);
    }

    @Override
    public void getChatHistory(String myImUserId, String friendImUserId, String id, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // Result messages are wrapped one to one; id is forwarded untouched, with no validation of
        // the user IDs.
        V2TIMValueCallback<List<Message>> v2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        IMCallback<List<Message>> imCallback = new IMCallback<List<Message>>(v2TIMValueCallback) {
            @Override
            public void success(List<Message> data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        };
        MessageCenter.getInstance().getChatHistoryByImUserId(myImUserId, friendImUserId, id, imCallback);

    }

    @Override
    public void getCollectMessageList(String type, int pageSize, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMValueCallback<List<Message>> v2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            // The paged overload drops lastKey and reports like the plain one, so callers of this
            // method never learn whether a page was the last.
            @Override
            public void onSuccess(List<Message> messageList, Boolean lastKey) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        IMCallback<List<Message>> imCallback = new IMCallback<List<Message>>(v2TIMValueCallback) {
            @Override
            public void success(List<Message> data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        };
        MessageCenter.getInstance().getCollectMessageList(type, pageSize, imCallback);

    }

    @Override
    public void getGroupHistoryMessageList(String groupID, String myImUserId, int count, boolean isOnlineOnly, V2TIMMessage lastMessage, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // A count of zero or less is rejected along with an empty group ID.
        if (TextUtils.isEmpty(groupID) || count <= 0) {
            if (callback != null) {
                callback.onError(6017, "groupID is empty or count is 0");
            }
            return;
        }
        V2TIMValueCallback<List<Message>> v2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            // Unlike most list queries here, this overload passes lastKey through, and the
            // IMCallback below overrides the two-argument success as well.
            @Override
            public void onSuccess(List<Message> messageList, Boolean lastKey) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList, lastKey);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        IMCallback<List<Message>> imCallback = new IMCallback<List<Message>>(v2TIMValueCallback) {
            @Override
            public void success(List<Message> data) {
                super.success(data);
            }

            @Override
            public void success(List<Message> data, Boolean lastKey) {
                super.success(data, lastKey);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        };
        MessageKey lastMsgKey = null;
        if (lastMessage != null) {
            lastMsgKey = lastMessage.getMessage().getMessageKey();
        }
        MessageListGetOption option = new MessageListGetOption();
        option.setCount(count);
        // isOnlineOnly maps onto the option's filter flag.
        option.setHasFilter(isOnlineOnly);
        // Direction and source are fixed here: always toward older messages, always allowing cloud
        // fetch.
        option.setToOlderMessage(true);
        option.setGetCloudMessage(true);
        option.setMessageKey(lastMsgKey);
        MessageCenter.getInstance().getGroupHistoryMessageList(groupID, myImUserId, option, imCallback);

    }

    @Override
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (option == null) {
            if (callback != null) {
                callback.onError(6017, "option is null");
            }
            return;
        }
        // Both the user ID and the group ID must be non-empty; a one-to-one query without a group
        // ID is rejected here.
        if (TextUtils.isEmpty(option.getMyImUserId()) || TextUtils.isEmpty(option.getGroupID())) {
            if (callback != null) {
                callback.onError(6017, "groupID or userID cannot be null");
            }
            return;
        }
        // The caller's count is only checked to be positive.
        if (option.getCount() <= 0) {
            if (callback != null) {
                callback.onError(6017, "count less than 0");
            }
            return;
        }
        MessageListGetOption messageListGetOption = new MessageListGetOption();
        // The request always asks for Constants.OFFLINE_FETCH_SIZE messages, not the count the
        // caller passed.
        messageListGetOption.setCount(Constants.OFFLINE_FETCH_SIZE);
        messageListGetOption.setHasFilter(option.isHasFilter());
        messageListGetOption.setGetTimeBegin(option.getGetTimeBegin());
        messageListGetOption.setGetTimePeriod(option.getGetTimePeriod());
        // getType 1 means older from cloud, 2 newer from cloud without updating the conversation's
        // last message, 3 older local only, 4 newer local only; anything else gives a 6017 error
        // before any request.
        switch (option.getGetType()) {
            case 1:
                messageListGetOption.setToOlderMessage(true);
                messageListGetOption.setGetCloudMessage(true);
                break;
            case 2:
                messageListGetOption.setToOlderMessage(false);
                messageListGetOption.setUpdateConversionLastMessage(false);
                messageListGetOption.setGetCloudMessage(true);
                break;
            case 3:
                messageListGetOption.setToOlderMessage(true);
                messageListGetOption.setGetCloudMessage(false);
                break;
            case 4:
                messageListGetOption.setToOlderMessage(false);
                messageListGetOption.setGetCloudMessage(false);
                break;
            default:
                if (callback != null) {
                    callback.onError(6017, "getType is invalid");
                }
                return;
        }
        // An anchor message wins over a sequence. With no lastMsg and lastMsgSeq 120, the key is
        // (group, my user ID as receiver, seq 120); seq 0 or less sends no anchor.
        if (option.getLastMsg() != null) {
            messageListGetOption.setMessageKey(option.getLastMsg().getMessage().getMessageKey());
        } else if (!TextUtils.isEmpty(option.getGroupID()) && option.getLastMsgSeq() > 0) {
            MessageKey messageKey = new MessageKey();
            messageKey.setGroupID(option.getGroupID());
            messageKey.setReceiverUserID(option.getMyImUserId());
            messageKey.setSeq(option.getLastMsgSeq());
            messageListGetOption.setMessageKey(messageKey);
        }

        V2TIMValueCallback<List<Message>> v2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            // lastKey is dropped here, so paging callers get the plain list only.
            @Override
            public void onSuccess(List<Message> messageList, Boolean lastKey) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        // Only the one-argument success is overridden, so results arrive through whichever success
        // form IMCallback routes by default.
        IMCallback<List<Message>> imCallback = new IMCallback<List<Message>>(v2TIMValueCallback) {
            @Override
            public void success(List<Message> data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        };
        MessageCenter.getInstance().getGroupHistoryMessageList(option.getGroupID(), option.getMyImUserId(),
                messageListGetOption, imCallback);


    }

    @Override
    public void getMessageByMessageTime(String groupId, String myImUserId, long time, V2TIMValueCallback<V2TIMMessage> v2TIMValueCallback) {
        // A single Message is wrapped into a new V2TIMMessage; time is passed unvalidated.
        V2TIMValueCallback<Message> imCallback = new V2TIMValueCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                V2TIMMessage v2TIMMessage = new V2TIMMessage();
                v2TIMMessage.setMessage(message);
                if (v2TIMValueCallback != null) {
                    v2TIMValueCallback.onSuccess(v2TIMMessage);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (v2TIMValueCallback != null) {
                    v2TIMValueCallback.onError(code, desc);
                }
            }
        };
        IMCallback<Message> callback = new IMCallback<Message>(imCallback) {
            @Override
            public void success(Message data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        };
        MessageCenter.getInstance().getMessageByMessageTime(groupId, myImUserId, time, callback);

    }

    @Override
    public void getPinMessageList(String groupId, String myImUserId, V2TIMValueCallback<List<V2TIMMessage>> callback) {

        // Pinned messages are wrapped one to one; the two-argument success drops lastKey.
        V2TIMValueCallback<List<Message>> v2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messageList) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            @Override
            public void onSuccess(List<Message> messageList, Boolean lastKey) {
                List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
                for (Message message : messageList) {
                    V2TIMMessage v2TIMMessage = new V2TIMMessage();
                    v2TIMMessage.setMessage(message);
                    v2TIMMessageList.add(v2TIMMessage);
                }
                if (callback != null) {
                    callback.onSuccess(v2TIMMessageList);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        IMCallback<List<Message>> imCallback = new IMCallback<List<Message>>(v2TIMValueCallback) {
            @Override
            public void success(List<Message> data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        };
        MessageCenter.getInstance().getPinnedMessageList(groupId, myImUserId, imCallback);

    }

    @Override
    public void markGroupMessageAsRead(String groupId, String groupDateTime, String myImUserId, boolean isGroup, V2TIMCallback callback) {
        MessageCenter.getInstance().setGroupMessageRead(groupId, groupDateTime, myImUserId, 0L, isGroup, new IMCallback(callback) {
            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }

            @Override
            public void success(Object data) {
                super.success(data);
            }
        });
    }

    @Override
    public void messageSelfDestructBatchFetch(String groupId, String myImUserId, List<Long> seqList) {
        MessageCenter.getInstance().messageSelfDestructBatchFetch(groupId, myImUserId, seqList, null);
    }

    @Override
    public void pinMessages(V2TIMMessage msg, Boolean isImportant, V2TIMCallback callback) {
        MessageCenter.getInstance().pinMessage(msg.getGroupID(), msg.getReceiver(), Long.parseLong(msg.getMessage().getMsgID()), isImportant, callback);
    }

    @Override
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        // Unlike cancelMessage, failures here are reported through callback with 6017 and not just
        // logged.
        if (msg == null) {
            if (callback != null) {
                callback.onError(6017, "msg is null");
            }
            return;
        }
        // 2: send success
        if (msg.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCCESS) {
            // Only successfully sent messages can be revoked; sending, failed or local states are
            // rejected.
            if (callback != null) {
                callback.onError(6017, "msg status must be V2TIM_MSG_STATUS_SEND_SUCCESS");
            }
            return;
        }
        // The revoke targets the message's key; the MessageBean result passes through IMCallback
        // unchanged.
        MessageCenter.getInstance().revokeMessage(msg.getMessage().getMessageKey(), new IMCallback<MessageBean>(callback) {
            @Override
            public void success(MessageBean data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void searchLocalMessages(V2TIMMessageSearchParam param, V2TIMValueCallback<V2TIMMessageSearchResult> callback) {
        if (param.getSearchTimePosition() < 0 || param.getSearchTimePeriod() < 0) {
            if (callback != null) {
                callback.onError(6017, "time < 0");
            }
            return;
        }
        if (param.getPageIndex() < 0 || param.getPageSize() < 0) {
            if (callback != null) {
                callback.onError(6017, "pageIndex or pageSize is invalid");
            }
            return;
        }
        V2TIMValueCallback<MessageSearchResult> v2TIMValueCallback = new V2TIMValueCallback<MessageSearchResult>() {
            @Override
            public void onSuccess(MessageSearchResult messageSearchResult) {
                // The raw search result is wrapped, not copied field by field.
                V2TIMMessageSearchResult result = new V2TIMMessageSearchResult();
                result.setMessageSearchResult(messageSearchResult);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        IMCallback<MessageSearchResult> imCallback = new IMCallback<MessageSearchResult>(v2TIMValueCallback) {
            @Override
            public void success(MessageSearchResult data) {
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage) {
                super.fail(errorCode, errorMessage);
            }
        };
        MessageCenter.getInstance().findMessageBySearchKey(param.getMessageSearchParam(), imCallback);
        // This call sits right after the search is handed to MessageCenter, not inside a callback,
        // so it does not wait for the search result.
        BaseManager.getInstance().checkTUIComponent(6);
    }

    @Override
    public String sendMessage(V2TIMMessage v2TIMMessage, String groupId, String userId, int Priority, boolean resetLifeTime, V2TIMSendCallback<V2TIMMessage> callback) {
        if (v2TIMMessage == null) {
            if (callback != null) {
                callback.onError(6017, "message is null");
            }
            return null;
        }
        // Both groupId and userId must be non-empty; either one missing rejects the send with 6017
        // and returns null.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(6017, "receiver and groupID cannot be empty at the same time!");
            }
            return null;
        }
        Message message = v2TIMMessage.getMessage();
        // Sender and receiver are both set to userId.
        message.setSenderUserID(userId);
        message.setReceiverUserID(userId);
        message.setGroupID(groupId);
        message.setPriority(Priority);
        // resetLifeTime sets the lifetime to 0; otherwise any lifetime already on the message is
        // kept.
        if (resetLifeTime) {
            message.setLifeTime(0);
        }
        // Every send stamps the fixed platform string "1".
        message.setPlatform("1");
        V2TIMValueCallback<Message> valueCallback = new V2TIMValueCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    // The wrapper's Message is replaced by the returned one only when a callback
                    // exists to receive it.
                    v2TIMMessage.setMessage(message);
                    callback.onSuccess(v2TIMMessage);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
        IMCallback<Message> imCallback = new IMCallback<Message>(valueCallback) {
            @Override
            public void success(Message data) {
                // Data from MessageCenter is merged into the caller's existing Message before the
                // chain continues, so code holding that Message sees the sent state.
                v2TIMMessage.getMessage().update(data);
                super.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMessage, Message data) {
                // On failure the returned data is merged too, so the caller's copy reflects the
                // failed state before the error callback runs.
                v2TIMMessage.getMessage().update(data);
                super.fail(errorCode, errorMessage, data);
            }
        };
        // The ID comes straight from MessageCenter's synchronous return; success or failure
        // arrives later through imCallback.
        String id = MessageCenter.getInstance().sendMessage(message, imCallback);
        BaseManager.getInstance().checkTUIComponent(3);
        return id;
    }

}
