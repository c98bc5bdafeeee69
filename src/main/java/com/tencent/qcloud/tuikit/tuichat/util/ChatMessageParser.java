/*
 * Turns SDK messages into chat beans. parseMessage asks newBean for a bean class matching the
 * element type and attaches the message to it. For a reply it then runs linkReply. linkReply reads
 * the reply's JSON and finds the quoted message in the local group store, or rebuilds it from the
 * copy inside the reply. It parses that message back through parseMessage to fill the preview.
 * parseMessageList does the same for a list and drops the kinds that give no bean. The remaining
 * static helpers read picture paths, quote labels and sender names.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.TextUtils;

import com.im.imsdk.bean.message.ReplyMessage;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.message.Message;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMTextElem;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ReplyPreviewBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.*;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns SDK messages into the chat's message beans, one bean kind per element type, and links a
 * reply to the message it quotes.
 */
public class ChatMessageParser {

    /**
     * The bean for the message, null for kinds the chat does not show.
     */
    public static TUIMessageBean parseMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null) {
            return null;
        }
        // An element type with no bean class gives null, and the message is not shown.
        TUIMessageBean bean = newBean(v2TIMMessage.getElemType());
        if (bean == null) {
            return null;
        }
        // Must come before linkReply, which reads the message, group and receiver back from this
        // bean.
        bean.setV2TIMMessage(v2TIMMessage);
        if (bean instanceof ReplyMessageBean) {
            linkReply((ReplyMessageBean) bean);
        }
        return bean;
    }

    /**
     * Never returns null: a null list gives an empty one.
     */
    public static List<TUIMessageBean> parseMessageList(List<V2TIMMessage> v2TIMMessages) {
        List<TUIMessageBean> beans = new ArrayList<>();
        if (v2TIMMessages == null) {
            return beans;
        }
        for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
            TUIMessageBean bean = parseMessage(v2TIMMessage);
            // Unknown kinds are skipped, so the result can be shorter than the input. Order is
            // kept.
            if (bean != null) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Returns a fresh bean on each call, so beans are never shared between messages. Several
     * element types map to one bean class.
     */
    private static TUIMessageBean newBean(int elemType) {
        switch (elemType) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new TextMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_AT:
                return new TextAtMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_REPLY:
                return new ReplyMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT:
                return new AttachmentTextMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new ImageMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return new VideoMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return new FileMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new SoundMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return new FaceMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_MERGER:
                return new MergeMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return new EmptyTipsMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_TIPS:
                return new TipsMsgBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_QUICK_REPLY:
                return new QuickReplyEmojiMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_INVITATION:
                return new InvitationMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_ANNOUNCEMENT:
                return new AnnouncementMessageBean();
            // Punch-in and punch-out reminders share one bean class.
            case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_IN_REMINDER:
            case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_OUT_REMINDER:
                return new PunchReminderMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_PAYROLL_REMINDER:
                return new PayrollReminderMessageBean();
            // All four performance element types share one bean class.
            case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_ASSESSMENT:
            case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_CONFIRM:
            case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_BEGIN:
            case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_REPRESENTATION:
                return new PerformanceMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL:
                return new ApprovalMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_COPY_REMINDER:
            case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_CANCEL_REMINDER:
                return new ApprovalCopyMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_REJECT:
                return new ApprovalRejectMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_REMINDER:
                return new ApprovalReminderMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULE_REMINDER:
                return new ScheduleMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_MEETING_ROOM_REMINDER:
                return new MeetingRoomMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_ATTENDANCE_REMINDER:
                return new AttendanceReminderMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_RESULT:
                return new PunchResultMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_EXCEPTION:
                return new PunchExceptionMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_TEMPLATE_CHANGE:
                return new TemplateChangeMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOGIN_REMINDER:
                return new LoginReminderMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_SHARE:
                return new CalendarShareMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_PERMISSION_CHANGE:
                return new CalendarPermissionChangeMessageBean();
            // These seven types all show as a plain notification notice.
            case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_REMOVE:
            case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_DELETE:
            case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_REJECT:
            case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_DELETE:
            case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_REMOVE:
            case V2TIMMessage.V2TIM_ELEM_TYPE_INVOICE_CHANGE:
            case V2TIMMessage.V2TIM_ELEM_TYPE_TODO_FINISH:
                return new NotificationNoticeMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_CHANGE:
                return new ScheduleChangeMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_RULE:
                return new PunchRuleMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_REPORT:
                return new PunchReportMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_WELCOME:
                return new WelcomeMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CALENDAR:
                return new ShareCalendarMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_SCHEDULER:
                return new ShareSchedulerMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_APPROVALS:
                return new ShareApprovalMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CLOUD:
                return new CloudMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD:
                return new ShareCloudMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_NOTICE:
                return new ShareNoticeMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_EMAIL:
                return new ShareEmailMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_MEETING:
                return new ShareMeetingMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_PDF_EXPORT:
                return new PDFExportMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_RICH_TEXT:
                return new RichTextMessageBean();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT:
                return new CustomContentMessageBean();
            // Any type not listed gives null, which parseMessage passes on as "not shown".
            default:
                return null;
        }
    }

    /**
     * A reply carries the quoted message as it was when the reply was sent. The quote shows the
     * stored message of this chat when it is on this device (so a later revoke or delete shows), else
     * that copy.
     */
    private static void linkReply(ReplyMessageBean bean) {
        // A reply's text element holds JSON, with the reply's own text under "msg" and the quoted
        // message under "replyMessage".
        V2TIMTextElem textElem = bean.getV2TIMMessage().getTextElem();
        if (textElem == null) {
            return;
        }
        ReplyMessage replyMessage;
        String text;
        // Bad JSON or a failed Gson mapping ends the linking quietly. The bean then has no preview
        // and no content bean.
        try {
            JSONObject json = new JSONObject(textElem.getText());
            // optString gives "" when the key is missing, so the content text is never null from
            // here.
            text = json.optString("msg");
            String reply = json.optString("replyMessage");
            // A reply without a quoted message is left unlinked.
            if (TextUtils.isEmpty(reply)) {
                return;
            }
            replyMessage = GsonUtil.jsonToBean(reply, ReplyMessage.class);
        } catch (Exception e) {
            return;
        }
        if (replyMessage == null) {
            return;
        }
        // Looked up by group, receiver and the quoted message id. If it is found, the stored row's
        // current state wins over the copy.
        MessageBean stored = GroupMessageDbController.getInstance()
                .searchMessageById(bean.getGroupId(), bean.getReceiver(), replyMessage.getMessageId());
        // The quoted message is not on this device. A row is rebuilt from the copy carried in the
        // reply, and the copy's delete flag becomes the deleted status, else send-success.
        if (stored == null) {
            stored = new MessageBean();
            stored.messageId = replyMessage.getMessageId();
            stored.groupId = bean.getGroupId();
            stored.fromId = replyMessage.getFromId();
            stored.message = replyMessage.getMessage();
            stored.messageType = replyMessage.getMessageType();
            stored.messageStatus = replyMessage.isDelete() ? V2TIMMessage.V2TIM_MSG_STATUS_DELETED : V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCCESS;
            // Name and avatar are filled only when the copy carries extended values. Otherwise
            // they stay unset.
            if (replyMessage.getExtendValue() != null) {
                stored.nickName = replyMessage.getExtendValue().getNickName();
                stored.faceUrl = replyMessage.getExtendValue().getFaceUrl();
            }
        }
        TUIMessageBean origin = null;
        try {
            // The row becomes an SDK message tied to this reply's receiver, so the quote parses as
            // part of the same conversation.
            Message message = MessageMapping.getTMessage(stored);
            if (message != null) {
                message.setReceiverUserID(bean.getReceiver());
                V2TIMMessage v2TIMMessage = new V2TIMMessage();
                v2TIMMessage.setMessage(message);
                // Recursive: if the quoted message is itself a reply, linkReply runs again for it.
                origin = parseMessage(v2TIMMessage);
            }
        } catch (Exception e) {
            // Any mapping or parsing failure leaves the quote without an origin bean, but the
            // preview is still built.
            origin = null;
        }
        ReplyPreviewBean preview = new ReplyPreviewBean();
        // The preview's id, sender and type come from the reply's copy even when the stored row
        // was used.
        preview.setMessageID(String.valueOf(replyMessage.getMessageId()));
        preview.setMessageSender(replyMessage.getFromId());
        preview.setMessageType(replyMessage.getMessageType());
        // The abstract is the origin's display string, or "" when no origin bean could be built.
        preview.setMessageAbstract(origin == null ? "" : origin.onGetDisplayString());
        preview.setOriginalMessageBean(origin);
        bean.setReplyMessageBean(preview);
        // The content bean holds only the "msg" text. Both text and extra are set, so readers of
        // either field see it.
        TextMessageBean content = new TextMessageBean();
        content.setText(text);
        content.setExtra(text);
        bean.setContentMessageBean(content);
        bean.setOriginMessageBean(origin);
    }

    /**
     * The origin picture of a picture message on this device, null when it is not here.
     */
    public static String getLocalImagePath(TUIMessageBean messageBean) {
        // Only picture beans answer. Whether the path exists on disk is left to the bean, unlike
        // the indexed overload below.
        if (messageBean instanceof ImageMessageBean) {
            return ((ImageMessageBean) messageBean).getLocalImagePath();
        }
        return null;
    }

    /**
     * The origin picture of the picture part at index of a mixed message, null when it is not here.
     */
    public static String getLocalImagePath(TUIMessageBean messageBean, int index) {
        if (messageBean instanceof AttachmentTextMessageBean) {
            String path = ((AttachmentTextMessageBean) messageBean).getDataImageOriginPath(index);
            // The path is returned only when it is non-empty and the file still exists.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

    /**
     * The label of a stored message type (MessageBean.SIM_ELEM_TYPE_*) that a quote starts with,
     * "" for text and other kinds.
     */
    public static String getMsgTypeStr(int messageType) {
        // Takes stored types, not SDK element types. For example SIM_ELEM_TYPE_IMAGE gives the
        // picture_extra string, and a text type gives "".
        switch (messageType) {
            case MessageBean.SIM_ELEM_TYPE_IMAGE:
                return TUIChatService.getAppContext().getString(R.string.picture_extra);
            case MessageBean.SIM_ELEM_TYPE_FILE:
                return TUIChatService.getAppContext().getString(R.string.file_extra);
            case MessageBean.SIM_ELEM_TYPE_SOUND:
                return TUIChatService.getAppContext().getString(R.string.audio_extra);
            case MessageBean.SIM_ELEM_TYPE_VIDEO:
                return TUIChatService.getAppContext().getString(R.string.video_extra);
            default:
                return "";
        }
    }

    public static boolean isFileType(int messageType) {
        return messageType == MessageBean.SIM_ELEM_TYPE_FILE;
    }

    /**
     * The sender's name as this user knows it: group card, friend remark, nickname, then the id.
     */
    public static String getDisplayName(V2TIMMessage v2TIMMessage) {
        // A null message gives "" and not null.
        if (v2TIMMessage == null) {
            return "";
        }
        // The first non-empty value wins. With an empty group card and remark but a nickname set,
        // the nickname is returned.
        if (!TextUtils.isEmpty(v2TIMMessage.getNameCard())) {
            return v2TIMMessage.getNameCard();
        }
        if (!TextUtils.isEmpty(v2TIMMessage.getFriendRemark())) {
            return v2TIMMessage.getFriendRemark();
        }
        if (!TextUtils.isEmpty(v2TIMMessage.getNickName())) {
            return v2TIMMessage.getNickName();
        }
        // The last fallback is the raw sender id, which is not checked for emptiness.
        return v2TIMMessage.getSender();
    }
}
