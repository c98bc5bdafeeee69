/*
 * Stores and queries group chat messages through one shared GroupMessageDao, in a database named
 * from BaseManager.dbName. Most writes also update a search index held by
 * MessageSearchDbController. getInstance returns the single controller and swaps the DAO whenever
 * BaseManager.dbName changes, so callers should reach the DAO through getInstance. saveSendMessage
 * turns an outgoing Message into a MessageBean, picking the stored payload by element type, then
 * inserts a new row or updates an existing one. Some writes run on the caller's thread and others
 * are queued on one write thread. Most calls log a failure and return 0, null, false or an empty
 * list instead of throwing.
 */
package com.im.imsdk.db;

import android.text.TextUtils;

import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.bean.message.SendAttachmentTextBean;
import com.im.imsdk.bean.type.GroupType;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.entitys.EditMessageBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.entitys.MessageSearchBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.MessageTypeMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.CustomContentElement;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.InvitationElement;
import com.im.imsdk.message.MergerElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.MessageEditManager;
import com.im.imsdk.message.MessageKey;
import com.im.imsdk.message.QuickReplyEmojiElement;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMessageDbController {
    private final String TAG = GroupMessageDbController.class.getSimpleName();
    /**
     * The one controller. It is created on the first getInstance call and is never reset.
     */
    private static GroupMessageDbController dbController;
    /**
     * getInstance replaces this DAO when the account's database name changes. The field is
     * volatile so threads that already hold the controller see the new DAO.
     */
    private volatile GroupMessageDao mGroupMessageDao;
    /**
     * One thread, so the tasks submitted by the insertOrReplace, insertOrReplaceInTx and
     * clearRange methods run one at a time, in the order they were submitted.
     */
    private final ExecutorService mWriteExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService mReadExecutor = Executors.newFixedThreadPool(4);

    private GroupMessageDbController() {

    }

    /**
     * Creates the singleton lazily with double-checked locking. On every call it then makes sure
     * the DAO points at the database named BaseManager.dbName plus "_message_cipher". For example,
     * with dbName "u1" the DAO opens "u1_message_cipher"; once dbName becomes "u2", the next call
     * closes that DAO and opens "u2_message_cipher". The second synchronized block runs on every
     * call, so each call takes the class lock at least once.
     */
    public static GroupMessageDbController getInstance() {
        if (dbController == null) {
            synchronized (GroupMessageDbController.class) {
                if (dbController == null) {
                    dbController = new GroupMessageDbController();
                }
            }
        }
        synchronized (GroupMessageDbController.class) {
            if (dbController.mGroupMessageDao == null) {
                dbController.mGroupMessageDao = new GroupMessageDao(IMContext.getInstance().getApplicationContext(),
                        BaseManager.dbName + "_message_cipher");
            } else {
                // A DAO whose recorded name is null counts as a mismatch and is rebuilt.
                if (dbController.mGroupMessageDao.dbName == null || !dbController.mGroupMessageDao.dbName.equals(BaseManager
                        .dbName + "_message_cipher")) {
                    // The old DAO is closed before the field is replaced. Tasks queued on
                    // mWriteExecutor read the field when they run, so they write to whichever DAO
                    // is installed at that moment.
                    dbController.mGroupMessageDao.close();
                    dbController.mGroupMessageDao = new GroupMessageDao(IMContext.getInstance().getApplicationContext(),
                            BaseManager.dbName + "_message_cipher");
                }
            }
        }
        return dbController;
    }

    /**
     * Builds the text summary kept in customStr2. The text parts are joined with "☯", or the plain
     * msg field is used when the list is empty. For example, texts ["hi", "there"] give
     * "hi☯there", and an empty list with msg "ok" gives "ok". getTexts must not return null.
     */
    private static String joinTexts(BaseSendAttachmentTextBean baseBean) {
        StringBuilder builder = new StringBuilder();
        if (baseBean.getTexts().isEmpty()) {
            builder.append(baseBean.getMsg());
        } else {
            for (int i = 0; i < baseBean.getTexts().size(); i++) {
                builder.append(baseBean.getTexts().get(i));
                if (i < baseBean.getTexts().size() - 1) {
                    builder.append("☯");
                }
            }
        }
        return builder.toString();
    }

    /**
     * A failed query also yields 0, so callers cannot tell a failure apart from a real result of
     * 0.
     */
    public long getMaxServerMessageId(String groupId, String receiver) {
        try {
            return mGroupMessageDao.getMaxMessageId(groupId, receiver);
        } catch (Exception e) {
            IMLog.e(TAG, "getMaxServerMessageId:" + e.getMessage());
            return 0;
        }
    }

    /**
     * A failed count is logged and reported as 0.
     */
    public long getServerMessageTotalCount(String groupId, String receiver) {
        try {
            return mGroupMessageDao.getMessageTotalCount(groupId, receiver);
        } catch (Exception e) {
            IMLog.e(TAG, "getServerMessageTotalCount:" + e.getMessage());
            return 0;
        }
    }

    /**
     * Like getMaxServerMessageId, a failure is logged and yields 0.
     */
    public long getMinServerMessageId(String groupId, String receiver) {
        try {
            return mGroupMessageDao.getMinMessageId(groupId, receiver);
        } catch (Exception e) {
            IMLog.e(TAG, "getMinServerMessageId:" + e.getMessage());
            return 0;
        }
    }

    /**
     * Fills message, customStr1 (file names) and customStr2 (texts) for messages that mix text and
     * attachments. With a non-empty originalMessage, the stored JSON is kept as it is and only the
     * two summaries are taken from it. Otherwise a SendAttachmentTextBean is built from the
     * message's elements, in order, and its JSON becomes the stored message.
     */
    private void setAttachmentMessage(MessageBean messageBean, Message message, String
            originalMessage) {
        if (!TextUtils.isEmpty(originalMessage)) {
            messageBean.setMessage(originalMessage);
            // Only attachment-text, reply and @ messages get summaries. For any other type, such
            // as tips, the original JSON is stored and customStr1 and customStr2 keep whatever
            // they held before.
            if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT
                    || messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_REPLY
                    || messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_AT) {
                try {
                    // If parsing throws, the exception is swallowed: the summaries stay unset
                    // while the message itself is still stored. File names are joined with "☯" and
                    // no trailing separator, so files a.txt and b.pdf give "a.txt☯b.pdf".
                    BaseSendAttachmentTextBean baseBean = GsonUtil.jsonToBean(originalMessage,
                            BaseSendAttachmentTextBean.class);
                    if (baseBean != null) {
                        StringBuilder filesBuild = new StringBuilder();
                        for (int i = 0; i < baseBean.getFiles().size(); i++) {
                            filesBuild.append(baseBean.getFiles().get(i).getFileName());
                            if (i < baseBean.getFiles().size() - 1) {
                                filesBuild.append("☯");
                            }
                        }
                        messageBean.setCustomStr1(filesBuild.toString());
                        messageBean.setCustomStr2(joinTexts(baseBean));
                    }
                } catch (Exception e) {

                }
            }
        } else {
            // Rebuild path. Each supported element goes into its typed list, and its type is
            // pushed onto sorted, so sorted keeps the original mix of texts, images, videos and
            // files in order. Elements of any other mapped type are skipped.
            SendAttachmentTextBean sendAttachmentTextBean = new SendAttachmentTextBean();
            StringBuilder filesBuild = new StringBuilder();
            StringBuilder textsBuild = new StringBuilder();
            for (int i = 0; i < message.getMessageBaseElements().size(); i++) {
                MessageBaseElement baseElement = message.getMessageBaseElements().get(i);
                switch (MessageTypeMapping.getSMessageType(baseElement.getElementType())) {
                    case MessageBean.SIM_ELEM_TYPE_IMAGE:
                        ImageElement imageElement = (ImageElement) baseElement;
                        // Each image overwrites path, so with several images the last image's
                        // origin file path is kept.
                        messageBean.setPath(imageElement.getOriginImageFilePath());
                        sendAttachmentTextBean.getImages().add(imageElement);
                        sendAttachmentTextBean.getSorted()
                                .add(MessageTypeMapping.getSMessageType(baseElement.getElementType()));
                        break;
                    case MessageBean.SGIM_ELEM_TYPE_REPLY:
                    case MessageBean.SGIM_ELEM_TYPE_AT:
                        TextAtElement textAtElement = (TextAtElement) baseElement;
                        try {
                            // Reply and @ elements carry JSON text. A missing or unparsable "msg"
                            // throws JSONException, which is swallowed, so that element adds
                            // nothing to texts, sorted or the text summary.
                            JSONObject jsonObject = new JSONObject(textAtElement.getTextContent());
                            sendAttachmentTextBean.getTexts().add(jsonObject.getString("msg"));
                            if (jsonObject.has("users")) {
                                // If several reply or @ elements carry "users", each one replaces
                                // the list, so the last one wins.
                                sendAttachmentTextBean.setUsers(GsonUtil.jsonToList(jsonObject.getString("users"), String.class));
                            }
                            textsBuild.append(jsonObject.getString("msg"));
                            // These elements are recorded in sorted as 0, not as their mapped
                            // type.
                            sendAttachmentTextBean.getSorted().add(0);
                        } catch (JSONException e) {
                        }
                        break;
                    case MessageBean.SIM_ELEM_TYPE_TEXT:
                        TextElement textElement = (TextElement) baseElement;
                        sendAttachmentTextBean.getTexts().add(textElement.getTextContent());
                        textsBuild.append(textElement.getTextContent());
                        sendAttachmentTextBean.getSorted()
                                .add(MessageTypeMapping.getSMessageType(baseElement.getElementType()));
                        break;
                    case MessageBean.SIM_ELEM_TYPE_VIDEO:
                        VideoElement videoElement = (VideoElement) baseElement;
                        sendAttachmentTextBean.getVideos().add(videoElement);
                        sendAttachmentTextBean.getSorted()
                                .add(MessageTypeMapping.getSMessageType(baseElement.getElementType()));
                        break;
                    case MessageBean.SIM_ELEM_TYPE_FILE:
                        FileElement fileElement = (FileElement) baseElement;
                        sendAttachmentTextBean.getFiles().add(fileElement);
                        filesBuild.append(fileElement.getFileName());
                        // Unlike the JSON path above, a separator follows every file name here, so
                        // files a.txt and b.pdf give "a.txt☯b.pdf☯". Texts in this path are joined
                        // with no separator at all.
                        filesBuild.append("☯");
                        sendAttachmentTextBean.getSorted()
                                .add(MessageTypeMapping.getSMessageType(baseElement.getElementType()));
                        break;
                }
            }
            messageBean.setCustomStr1(filesBuild.toString());
            messageBean.setCustomStr2(textsBuild.toString());
            // The rebuilt bean, not the original elements, is serialized as the stored message.
            messageBean.setMessage(GsonUtil.toJsonString(sendAttachmentTextBean));
        }
    }

    /**
     * Passing 0 makes the message a new row, inserted synchronously through insertSendingMessage.
     */
    public boolean saveSendMessage(Message message) {
        return saveSendMessage(message, 0);
    }

    /**
     * Maps an outgoing Message onto a MessageBean and saves it. A non-zero messageId queues an
     * update of that existing row and returns true at once. Zero inserts a new row synchronously
     * and returns the DAO's result. When this message edits an earlier one, the earlier row is
     * also queued for rewrite and the message listener is notified.
     */
    public boolean saveSendMessage(Message message, long messageId) {
        MessageBean messageBean = new MessageBean();
        // An empty msgID or "0" stores ID 0. Any other value must be numeric: Long.parseLong
        // throws NumberFormatException, and this method does not catch it.
        if (!TextUtils.isEmpty(message.getMsgID()) && !message.getMsgID().equals("0")) {
            messageBean.setMessageId(Long.parseLong(message.getMsgID()));
        } else {
            messageBean.setMessageId(0L);
        }
        messageBean.setNickName(message.getNickName());
        messageBean.setFaceUrl(message.getFaceUrl());
        messageBean.setGroupId(message.getGroupID());
        messageBean.setReadNumber(0);
        messageBean.setTimeStamp(message.getTimestamp());
        messageBean.setMessageStatus(message.getMessageStatus());
        messageBean.setFromId(message.getSenderUserID());
        messageBean.setLocalCustomNumber(1);
        // The extend value records the sender's ID as receiver, plus the local message ID and the
        // self-destruct setting as a string. Platform and face URL are copied from the bean, and
        // no platform has been set on the bean at this point.
        ExtendValueBean extendValueBean = new ExtendValueBean();
        extendValueBean.setPlatform(messageBean.getPlatform());
        extendValueBean.setFaceUrl(messageBean.getFaceUrl());
        extendValueBean.setReceiver(messageBean.getFromId());
        extendValueBean.setLocalmessageid(message.getLocalMessageId());
        extendValueBean.setSelfdestruct(message.getSelfDestruct() + "");
        messageBean.setExtendValue(extendValueBean);
        messageBean.setLocalMessageId(message.getLocalMessageId());
        // urlCacheMap is stored as JSON only when the map has entries; otherwise the bean's field
        // is left untouched.
        if (!message.getUrlCacheMap().isEmpty()) {
            messageBean.setUrlCacheMap(GsonUtil.toJsonString(message.getUrlCacheMap()));
        }
        // With one element, the stored type comes from that element. With several, the type is the
        // message's original message type, and setAttachmentMessage builds the payload.
        if (message.getMessageBaseElements().size() == 1) {
            MessageBaseElement baseElement =
                    message.getMessageBaseElements().get(0);
            messageBean.setMessageType(MessageTypeMapping.getSMessageType(baseElement.getElementType()));
            // In most branches a non-empty originalMessage is stored word for word, and the
            // element is serialized only as a fallback. While an original message is present, the
            // element's own fields are not written to message.
            switch (MessageTypeMapping.getSMessageType(baseElement.getElementType())) {
                case MessageBean.SIM_ELEM_TYPE_IMAGE:
                    ImageElement imageElement = (ImageElement) baseElement;
                    // Image and sound elements get the expiry date and set path even when
                    // originalMessage is what gets stored.
                    if (!TextUtils.isEmpty(message.getExpiryDate())) {
                        imageElement.setExpiryDate(message.getExpiryDate());
                    }
                    messageBean.setPath(imageElement.getOriginImageFilePath());
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        messageBean.setMessage(GsonUtil.toJsonString(imageElement));
                    }
                    break;
                case MessageBean.SIM_ELEM_TYPE_SOUND:
                    SoundElement soundElement = (SoundElement) baseElement;
                    if (!TextUtils.isEmpty(message.getExpiryDate())) {
                        soundElement.setExpiryDate(message.getExpiryDate());
                    }
                    messageBean.setPath(soundElement.getSoundFilePath());
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        messageBean.setMessage(GsonUtil.toJsonString(soundElement));
                    }
                    break;
                case MessageBean.SIM_ELEM_TYPE_VIDEO:
                    // For video, the expiry date is applied and the element serialized only when
                    // there is no original message, and path is never set.
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        VideoElement videoElement = (VideoElement) baseElement;
                        if (!TextUtils.isEmpty(message.getExpiryDate())) {
                            videoElement.setExpiryDate(message.getExpiryDate());
                        }
                        messageBean.setMessage(GsonUtil.toJsonString(videoElement));
                    }
                    break;
                case MessageBean.SIM_ELEM_TYPE_TIPS:
                    // Tips messages use their timestamp as the message ID, replacing any ID parsed
                    // from msgID above. Tips are not an attachment type, so setAttachmentMessage
                    // adds no summaries when an original message exists, and rebuilds the bean
                    // from the elements when none does.
                    messageBean.setMessageId(messageBean.getTimeStamp());
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    }
                    setAttachmentMessage(messageBean, message,
                            message.getOriginalMessage());
                    break;
                case MessageBean.SIM_ELEM_TYPE_CUSTOM_CONTENT:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        CustomContentElement contentElement = (CustomContentElement) baseElement;
                        messageBean.setMessage(contentElement.getCustomContent());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_SHARE_MEETING:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        ShareMeetingElement shareMeetingElement = (ShareMeetingElement) baseElement;
                        messageBean.setMessage(shareMeetingElement.getOriginalMessage());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_SHARE_APPROVALS:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        ShareApprovalElement shareApprovalElement = (ShareApprovalElement) baseElement;
                        messageBean.setMessage(shareApprovalElement.getOriginalMessage());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_SHARE_CALENDAR:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        ShareCalendarElement shareCalendarElement = (ShareCalendarElement) baseElement;
                        messageBean.setMessage(shareCalendarElement.getOriginalMessage());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_SHARE_NOTICE:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        ShareNoticeElement shareNoticeElement = (ShareNoticeElement) baseElement;
                        messageBean.setMessage(shareNoticeElement.getOriginalMessage());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_SHARE_ClOUD:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        ShareCloudElement shareCloudElement = (ShareCloudElement) baseElement;
                        messageBean.setMessage(shareCloudElement.getOriginalMessage());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_SHARE_SCHEDULER:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        ShareSchedulerElement shareSchedulerElement = (ShareSchedulerElement) baseElement;
                        messageBean.setMessage(shareSchedulerElement.getOriginalMessage());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_SHARE_EMAIL:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        ShareEmailElement shareEmailElement = (ShareEmailElement) baseElement;
                        messageBean.setMessage(shareEmailElement.getOriginalMessage());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_QUICK_REPLY:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        QuickReplyEmojiElement quickReplyEmojiElement = (QuickReplyEmojiElement) baseElement;
                        messageBean.setMessage(quickReplyEmojiElement.getContent());
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_MERGE:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        MergerElement mergerElement = (MergerElement) baseElement;
                        messageBean.setMessage(mergerElement.getMergeMessage(false));
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_RICH_TEXT:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        RichTextElement richTextElement = (RichTextElement) baseElement;
                        messageBean.setMessage(GsonUtil.toJsonString(richTextElement));
                    }
                    break;
                case MessageBean.SGIM_ELEM_TYPE_INVITATION:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                    } else {
                        InvitationElement invitationElement = (InvitationElement) baseElement;
                        messageBean.setMessage(invitationElement.getInvitationMessage());
                    }
                    break;
                // File messages keep the file name in customStr1. It comes from the original JSON
                // when present (left unset if parsing yields null), and from the element
                // otherwise.
                case MessageBean.SIM_ELEM_TYPE_FILE:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                        FileMessageBean fileMessageBean =
                                GsonUtil.jsonToBean(message.getOriginalMessage(),
                                        FileMessageBean.class);
                        if (fileMessageBean != null) {
                            messageBean.setCustomStr1(fileMessageBean.getFileName());
                        }
                    } else {
                        FileElement fileElement = (FileElement) baseElement;
                        if (!TextUtils.isEmpty(message.getExpiryDate())) {
                            fileElement.setExpiryDate(message.getExpiryDate());
                        }
                        messageBean.setMessage(GsonUtil.toJsonString(fileElement));
                        messageBean.setCustomStr1(fileElement.getFileName());
                    }
                    break;
                // Text messages store the same text both as message and in customStr2.
                case MessageBean.SIM_ELEM_TYPE_TEXT:
                    if (!TextUtils.isEmpty(message.getOriginalMessage())) {
                        messageBean.setMessage(message.getOriginalMessage());
                        messageBean.setCustomStr2(message.getOriginalMessage());
                    } else {
                        TextElement textElement = (TextElement) baseElement;
                        messageBean.setMessage(textElement.getTextContent());
                        messageBean.setCustomStr2(textElement.getTextContent());
                    }
                    break;
                // Reply and @ messages go through setAttachmentMessage, which also rebuilds from
                // the elements when originalMessage is empty.
                case MessageBean.SGIM_ELEM_TYPE_REPLY:
                case MessageBean.SGIM_ELEM_TYPE_AT:
                    setAttachmentMessage(messageBean, message,
                            message.getOriginalMessage());
                    break;
            }
        } else {
            messageBean.setMessageType(message.getOriginalMessageType());
            setAttachmentMessage(messageBean, message,
                    message.getOriginalMessage());
        }
        // Edit handling runs only when the message targets an earlier message ID. That ID must be
        // numeric, because Long.parseLong is applied to it when the status is 2.
        if (!TextUtils.isEmpty(message.getEditTargetMessageId())) {
            // Only status 2 rewrites the target. The edit pairing goes to MessageEditManager, and
            // the target row, if found, gets this message's type, an empty message and status 4.
            // It is then saved with empty edit content and reported through
            // onReceiveMessageEdited. Any other status only records the edit links below.
            if (message.getMessageStatus() == 2) {
                EditMessageBean editMessageBean = new EditMessageBean();
                editMessageBean.setGroupId(messageBean.getGroupId());
                editMessageBean.setFromId(messageBean.getFromId());
                editMessageBean.setMessageId(Long.parseLong(message.getEditTargetMessageId()));
                editMessageBean.setEditActMessageId(messageBean.getMessageId());
                //  这里还需要更新原消息状态
                MessageEditManager.getInstance().setEditMessageBean(editMessageBean);
                // Calling getInstance again repeats the database-name check. The lookup here is
                // synchronous, while the rewrite of the target row is only queued.
                MessageBean dbHisMessageBean =
                        GroupMessageDbController.getInstance().searchMessageById(messageBean.getGroupId(),
                                messageBean.getFromId(),
                                Long.parseLong(message.getEditTargetMessageId()));
                if (dbHisMessageBean != null) {
                    dbHisMessageBean.setMessageType(messageBean.getMessageType());
                    dbHisMessageBean.setMessage("");
                    dbHisMessageBean.setMessageStatus(4);
                    insertOrReplace(dbHisMessageBean, "");
                    List<Message> messages = new ArrayList<>();
                    messages.add(MessageMapping.getTMessage(dbHisMessageBean));
                    BaseManager.getInstance().getMessageListener().onReceiveMessageEdited(messages);
                }
            }
            messageBean.getExtendValue().setEditmessageid(message.getEditTargetMessageId());
            // The edit count is clamped at zero and stored as a string: -1 becomes "0" and 3 stays
            // "3".
            int editCount = Math.max(0, message.getEditCount());
            messageBean.getExtendValue().setEditcount(editCount + "");
        }
        // editActMessage is cleared on every saved bean, whether it is an edit or not.
        messageBean.setEditActMessage("");
        // The update path reports true before its queued write has run. Only the insert path
        // returns the DAO's actual result.
        if (messageId != 0) {
            insertOrReplace(messageId, messageBean);
            return true;
        } else {
            return insertSendingMessage(messageBean);
        }
    }

    /**
     * Saves an already built bean by the same rule as the Message overload: a queued update by ID
     * when the ID is non-zero, a synchronous insert otherwise.
     */
    public boolean saveSendMessage(MessageBean messageBean, long messageId) {
        if (messageId != 0) {
            insertOrReplace(messageId, messageBean);
            return true;
        } else {
            return insertSendingMessage(messageBean);
        }
    }

    /**
     * Inserts a new row synchronously on the calling thread. The search index is written first. If
     * that throws, the table insert is skipped and false is returned. If the table insert throws
     * afterwards, the index keeps its entry.
     */
    public boolean insertSendingMessage(MessageBean messageBean) {
        try {
            MessageSearchDbController.getInstance().insertSendingMessage(messageBean.toMessageSearchBean());
            return mGroupMessageDao.insert(messageBean.getGroupId(), messageBean.getReceiver(),
                    messageBean);
        } catch (Exception e) {
            IMLog.e(TAG, "insertSendingMessage:" + e.getMessage());
            return false;
        }
    }

    /**
     * Queues an insert-or-replace of one row, using the bean's own editActMessage as edit content.
     * An exception thrown inside the queued task is held in the discarded Future, so this catch
     * only sees failures from submitting or from the search-index call.
     */
    public void insertOrReplace(MessageBean messageBean) {
        try {
            // The message table write is queued here; the search index write below goes to the
            // index's own thread pool, so for a moment the two stores can disagree.
            mWriteExecutor.submit(() -> {
                mGroupMessageDao.insertOrReplaceInTx(messageBean.getGroupId(), messageBean.getReceiver(),
                        messageBean, messageBean.getEditActMessage());
            });
            MessageSearchDbController.getInstance()
                    .insertOrReplace(messageBean.toMessageSearchBean());
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplace:" + e.getMessage());
        }
    }

    /**
     * Same as the one-argument overload, except the caller supplies the edit content.
     * saveSendMessage passes "" when it blanks an edited target.
     */
    public void insertOrReplace(MessageBean messageBean, String editContent) {
        try {
            mWriteExecutor.submit(() -> {
                mGroupMessageDao.insertOrReplaceInTx(messageBean.getGroupId(), messageBean.getReceiver(),
                        messageBean, editContent);
            });
            MessageSearchDbController.getInstance()
                    .insertOrReplace(messageBean.toMessageSearchBean());
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplace:" + e.getMessage());
        }
    }

    /**
     * Batch write with no completion callback.
     */
    public void insertOrReplaceInTx(List<MessageBean> messageBeans) {
        insertOrReplaceInTx(messageBeans, null);
    }

    /**
     * Queues a transactional batch write for the table and, separately, writes the matching
     * search-index batch. The callback goes to the DAO together with the batch; this method calls
     * it directly only for an empty list or when submitting fails. All beans must belong to the
     * same group and receiver, because the table is picked from the first bean.
     */
    public void insertOrReplaceInTx(List<MessageBean> messageBeans, CallBack callBack) {
        if (messageBeans.isEmpty()) {
            if (callBack != null) {
                callBack.onExecFinished();
            }
            return;
        }
        // A copy is queued, so later changes to the caller's list cannot alter the batch that runs
        // on the write thread.
        List<MessageBean> finalMessageBeans = new ArrayList<>(messageBeans);
        try {
            mWriteExecutor.submit(() -> {
                mGroupMessageDao.insertOrReplaceInTx(finalMessageBeans.get(0).getGroupId(),
                        finalMessageBeans.get(0).getReceiver(),
                        finalMessageBeans, callBack);
            });
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onExecFinished();
            }
            IMLog.e(TAG, "insertOrReplaceInTx:" + e.getMessage());
        }
        try {
            // Beans whose toMessageSearchBean returns null are left out of the index batch. The
            // index write does not wait for the queued table write.
            List<MessageSearchBean> messageSearchBeans = new ArrayList<>();
            for (MessageBean messageBean : finalMessageBeans) {
                MessageSearchBean searchBean = messageBean.toMessageSearchBean();
                if (searchBean != null) {
                    messageSearchBeans.add(searchBean);
                }
            }
            MessageSearchDbController.getInstance()
                    .insertOrReplaceInTx(messageSearchBeans, null);
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplaceInTx:" + e.getMessage());
        }
    }

    /**
     * Queues an insert (ID 0) or an update of the row with that ID. The search-index update
     * follows in the same task, so for this overload the index changes only after the table write
     * and is skipped if that write throws.
     */
    public void insertOrReplace(long messageId, MessageBean messageBean) {
        try {
            mWriteExecutor.submit(() -> {
                if (messageId == 0) {
                    mGroupMessageDao.insert(messageBean.getGroupId(), messageBean.getReceiver(),
                            messageBean);
                } else {
                    mGroupMessageDao.update(messageBean.getGroupId(), messageBean.getReceiver(),
                            messageId, messageBean);
                }
                MessageSearchDbController.getInstance()
                        .insertOrReplace(messageId, messageBean.toMessageSearchBean());
            });
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplace:" + e.getMessage());
        }
    }

    /**
     * Runs synchronously and changes only the message table, not the search index.
     */
    public void updateMessageCustomLong2(String groupId, String receiver, Long messageId, long customLong2) {
        try {
            mGroupMessageDao.updateMessageCustomLong2(groupId, receiver, messageId, customLong2);
        } catch (Exception e) {
            IMLog.e(TAG, "updateMessageCustomLong2:" + e.getMessage());
        }
    }

    /**
     * Runs at once on the calling thread, not on the write queue, so it is not ordered after
     * writes still waiting there. The table is updated before the index; if the table update
     * throws, the index is left unchanged. The synchronized keyword serializes it with this
     * controller's other synchronized methods.
     */
    public synchronized void updateMessageStatus(String groupId, String receiver, Long[] messageIds
            , int messageStatus) {
        try {
            mGroupMessageDao.updateMessageStatus(groupId, receiver, messageIds, messageStatus);
            MessageSearchDbController.getInstance()
                    .updateMessageStatus(groupId, receiver, messageIds, messageStatus);
        } catch (Exception e) {
            IMLog.e(TAG, "updateMessageStatus:" + e.getMessage());
        }
    }

    /**
     * Same as above, but the DAO also stores the given extend value; the index receives only the
     * new status.
     */
    public synchronized void updateMessageStatus(String groupId, String receiver, Long[] messageIds,
                                                 int messageStatus,
                                                 ExtendValueBean extendValueBean) {
        try {
            mGroupMessageDao.updateMessageStatus(groupId, receiver, messageIds, messageStatus,
                    extendValueBean);
            MessageSearchDbController.getInstance()
                    .updateMessageStatus(groupId, receiver, messageIds, messageStatus);
        } catch (Exception e) {
            IMLog.e(TAG, "updateMessageStatus:" + e.getMessage());
        }
    }

    /**
     * The lock covers only the submit. The table and index range deletions both run later on the
     * write thread, table first, and the index step is skipped if the table step throws.
     */
    public synchronized void clearRange(MessageKey messageKey) {
        try {
            mWriteExecutor.submit(() -> {
                mGroupMessageDao.clearRange(messageKey.getGroupID(),
                        messageKey.getReceiverUserID(), messageKey);
                MessageSearchDbController.getInstance().clearRange(messageKey);
            });
        } catch (Exception e) {
            IMLog.e(TAG, "clearRange:" + e.getMessage());
        }
    }

    /**
     * Removes this group's messages for the receiver synchronously, first from the table and then
     * from the index. If the table delete throws, the index is not touched.
     */
    public synchronized void delete(String groupId, String receiver) {
        try {
            mGroupMessageDao.delete(groupId, receiver);
            MessageSearchDbController.getInstance().delete(groupId, receiver);
        } catch (Exception e) {
            IMLog.e(TAG, "delete:" + e.getMessage());
        }
    }

    /**
     * Deletes the listed IDs synchronously, table before index, with the same skip-on-failure
     * order as delete.
     */
    public synchronized void deleteLocalMessages(String groupId, String receiver,
                                                 Long[] messageIds) {
        try {
            mGroupMessageDao.deleteLocalMessages(groupId, receiver, messageIds);
            MessageSearchDbController.getInstance()
                    .deleteLocalMessages(groupId, receiver, messageIds);
        } catch (Exception e) {
            IMLog.e(TAG, "deleteLocalMessages:" + e.getMessage());
        }
    }

    /**
     * Not synchronized, unlike the other deletes. userId reaches only the table DAO; the index
     * deletes by group, receiver and IDs.
     */
    public void deleteCloudMessages(String groupId, String receiver, Long[] messageIds,
                                    String userId) {
        try {
            mGroupMessageDao.deleteCloudMessages(groupId, receiver, messageIds, userId);
            MessageSearchDbController.getInstance().deleteCloudMessages(groupId, receiver,
                    messageIds);
        } catch (Exception e) {
            IMLog.e(TAG, "deleteCloudMessages:" + e.getMessage());
        }
    }

    /**
     * A failed query returns an empty list, not null.
     */
    public List<MessageBean> getJoinGroupMessages(String groupId, String userId, int limit) {
        try {
            return mGroupMessageDao.getJoinGroupMessages(groupId, userId, limit);
        } catch (Exception e) {
            IMLog.e(TAG, "getJoinGroupMessages:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    //  在最近 100 条消息中查找第一条需要展示的消息
    public MessageBean getLastShowMessage(String groupId, String receiver, int searchType) {
        try {
            // The rows come from searchPaging with message ID 0, an empty receiverUserId and isAes
            // true. Null is returned both when no row qualifies and when the query throws.
            List<MessageBean> messageBeans = searchPaging(groupId, receiver, "", 0, 100,
                    true);
            for (MessageBean messageBean : messageBeans) {
                if (searchType == 7) {
                    //  类型 7 还需跳过状态为 4 的消息
                    if (!messageBean.isNoShowMsg(searchType) && messageBean.getMessageStatus() != 4) {
                        return messageBean;
                    }
                } else {
                    if (!messageBean.isNoShowMsg(searchType)) {
                        return messageBean;
                    }
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getLastShowMessage:" + e.getMessage());
        }
        return null;
    }

    /**
     * Failures are logged and return null.
     */
    public MessageBean getNearSuccessMessage(String groupId, String receiver) {
        try {
            return mGroupMessageDao.getNearSuccessMessage(groupId, receiver);
        } catch (Exception e) {
            IMLog.e(TAG, "getNearSuccessMessage:" + e.getMessage());
            return null;
        }
    }

    /**
     * msgID and isMaxId go straight to the DAO; failures are logged and return null.
     */
    public MessageBean getNearSuccessMessage(String groupId, String receiver, long msgID,
                                             boolean isMaxId) {
        try {
            return mGroupMessageDao.getNearSuccessMessage(groupId, receiver, msgID, isMaxId);
        } catch (Exception e) {
            IMLog.e(TAG, "getNearSuccessMessage:" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns null rather than an empty list when the query throws, so callers must check for
     * null.
     */
    public List<Long> searchAllMessageByGroupId(String groupId, String receiver) {
        try {
            return mGroupMessageDao.getAllMessageByGroupId(groupId, receiver);
        } catch (Exception e) {
            IMLog.e(TAG, "searchAllMessageByGroupId:" + e.getMessage());
            return null;
        }
    }

    /**
     * The receiver argument is written into a found row's extend value before the row is returned.
     * A null row passes through unchanged.
     */
    public MessageBean searchMessageByAnnouncementId(String groupId, String receiver, int noticeID) {
        try {
            MessageBean messageBean = mGroupMessageDao.getMessageByAnnouncementId(groupId, receiver, noticeID);
            if (messageBean != null) {
                messageBean.getExtendValue().setReceiver(receiver);
            }
            return messageBean;
        } catch (Exception e) {
            IMLog.e(TAG, "searchMessageByAnnouncementId:" + e.getMessage());
            return null;
        }
    }

    /**
     * Fills in the receiver the same way as the announcement lookup. saveSendMessage uses this to
     * load the target of an edit.
     */
    public MessageBean searchMessageById(String groupId, String receiver, long messageId) {
        try {
            MessageBean messageBean = mGroupMessageDao.getMessageById(groupId, receiver, messageId);
            if (messageBean != null) {
                messageBean.getExtendValue().setReceiver(receiver);
            }
            return messageBean;
        } catch (Exception e) {
            IMLog.e(TAG, "searchMessageById:" + e.getMessage());
            return null;
        }
    }

    /**
     * Whether the group is a one-to-one chat of the account, judged by its conversation.
     */
    public boolean getSingleSession(String groupId, String myImUserId) {
        // The conversation is looked up under the tenant ID derived from the account's IM user ID.
        // A missing conversation counts as not single.
        Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId));
        return conversation != null && conversation.getGroupType() == GroupType.SINGLE;
    }

    /**
     * Returns null, not an empty list, on failure.
     */
    public List<MessageBean> searchMessageByImUserId(String groupId, String receiver, String imUserId) {
        try {
            return mGroupMessageDao.getMessageByImUserId(groupId, receiver, imUserId);
        } catch (Exception e) {
            IMLog.e(TAG, "searchMessageByImUserId:" + e.getMessage());
            return null;
        }
    }

    /**
     * Fills in the receiver like searchMessageById. Returns null when the DAO returns no row or
     * throws.
     */
    public MessageBean searchMessageByTime(String groupId, String receiver, long timesStamp) {
        try {
            MessageBean messageBean = mGroupMessageDao.getMessageByTime(groupId, receiver, timesStamp);
            if (messageBean != null) {
                messageBean.getExtendValue().setReceiver(receiver);
            }
            return messageBean;
        } catch (Exception e) {
            IMLog.e(TAG, "searchMessageByTime:" + e.getMessage());
            return null;
        }
    }

    /**
     * The second argument is passed to the DAO in the place other lookups use for receiver.
     * Failures return null.
     */
    public List<MessageBean> searchMessagesById(String groupId, String userId,
                                                Long[] messageIds) {
        try {
            return mGroupMessageDao.getMessagesById(groupId, userId, messageIds);
        } catch (Exception e) {
            IMLog.e(TAG, "searchMessagesById:" + e.getMessage());
            return null;
        }
    }

    /**
     * 通过搜索关键词搜索消息
     *
     * @param groupId   群组id
     * @param receiver  接收者
     * @param searchKey 搜索关键词
     * @param types     搜索类型
     * @return 消息列表
     */
    public List<MessageBean> searchMessagesBySearchKey(String groupId, String receiver,
                                                       String searchKey, List<Integer> types) {
        try {
            // When types contains 1, the DAO search runs with an empty key, so searchKey is not
            // used in that case. Otherwise the search index supplies matching IDs, and the rows
            // are then loaded from the message table by ID. No matches give an empty list without
            // a second query.
            if (types.contains(1)) {
                //  强行使用下之前的搜索
                return mGroupMessageDao.searchMessagesBySearchKey(groupId, receiver, "", types);
            } else {
                // Any failure, including a null ID list from the index, ends in the catch and
                // returns an empty list.
                List<Long> messageIds = MessageSearchDbController.getInstance()
                        .searchMessagesBySearchKey(groupId, receiver, searchKey, types);
                if (!messageIds.isEmpty()) {
                    return mGroupMessageDao.getMessagesById(groupId, receiver,
                            messageIds.toArray(new Long[0]));
                } else {
                    return new ArrayList<>();
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, "searchMessagesBySearchKey:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Returns the DAO's table names, or an empty list on failure.
     */
    public List<String> getAllTableNames() {
        try {
            return mGroupMessageDao.getAllTableNames();
        } catch (Exception e) {
            IMLog.e(TAG, "getAllTableNames:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * All arguments go straight to the DAO; getLastShowMessage calls this with ID 0 and 100 rows.
     * Failures give an empty list.
     */
    public List<MessageBean> searchPaging(String groupId, String receiver, String receiverUserId,
                                          long messageId, int searchNumber, boolean isAes) {
        try {
            return mGroupMessageDao.searchPaging(groupId, receiver, receiverUserId, messageId,
                    searchNumber, isAes);
        } catch (Exception e) {
            IMLog.e(TAG, "searchPaging:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Updates one row's local custom number synchronously, in the table only. False means either
     * that the DAO returned false or that it threw.
     */
    public synchronized boolean updateLocalCustomNumber(String
                                                                groupId,String receiver, Long messageId, int localCustomNumber) {
        try {
            return mGroupMessageDao.updateLocalCustomNumber(groupId, receiver, messageId,
                    localCustomNumber);
        } catch (Exception e) {
            IMLog.e(TAG, "updateLocalCustomNumber:" + e.getMessage());
            return false;
        }
    }

    /**
     * Applies the whole map, message IDs grouped under integer keys, in one DAO call. The search
     * index is not updated.
     */
    public synchronized boolean updateReadNum(String groupId, String receiver, Map<Integer,
            List<Long>> map) {
        try {
            return mGroupMessageDao.updateReadNum(groupId, receiver, map);
        } catch (Exception e) {
            IMLog.e(TAG, "updateReadNum:" + e.getMessage());
            return false;
        }
    }

    /**
     * Uses the DAO overload that finds rows by the approveId string instead of by message ID.
     */
    public synchronized boolean updateApproveLocalCustomNumber(String groupId, String receiver,  String approveId,
                                                               int localCustomNumber) {
        try {
            return mGroupMessageDao.updateLocalCustomNumber(groupId, receiver, approveId,
                    localCustomNumber);
        } catch (Exception e) {
            IMLog.e(TAG, "updateApproveLocalCustomNumber:" + e.getMessage());
            return false;
        }
    }

    /**
     * supplyAsync with no executor runs on ForkJoinPool.commonPool, not on this controller's
     * executors. getMaxServerMessageId already turns failures into 0, so the future completes
     * normally with 0 rather than exceptionally.
     */
    public CompletableFuture<Long> getMaxServerMessageIdAsync(String groupId, String receiver) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                return getMaxServerMessageId(groupId, receiver);
            } catch (Exception e) {
                IMLog.e(TAG, "getMaxServerMessageIdAsync:" + e.getMessage());
                return 0L;
            }
        });
    }
}
