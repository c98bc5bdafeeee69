/*
 * Converts messages between the element-based SDK Message, the stored MessageBean and the lighter
 * SyncMessage. getSMessage flattens a received Message into a bean: media elements become JSON and
 * business notices keep their raw payload. getSMessageSync and buildSyncMessage copy the original
 * payload verbatim. getTMessage goes the other way. It restores extended fields from customJson or
 * the extend value, then switches on the stored type to private builders, and finally derives
 * visibility, sender and @ flags. Each builder appends one element to the target message and,
 * unless it is building part of an attachment message, retypes the element at the given index.
 */
package com.im.imsdk.mapping;

import com.blankj.utilcode.util.GsonUtils;

import android.text.TextUtils;

import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.bean.message.ImageMessageBean;
import com.im.imsdk.bean.message.ReplyMessage;
import com.im.imsdk.bean.message.ReplyMessageBean;
import com.im.imsdk.bean.message.SoundMessageBean;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.bean.message.VideoMessageBean;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.group.GroupInfoChangeItem;
import com.im.imsdk.group.GroupMemberInfo;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.AnnouncementElement;
import com.im.imsdk.message.ApprovalCopyElement;
import com.im.imsdk.message.ApprovalElement;
import com.im.imsdk.message.ApprovalNodeResultElement;
import com.im.imsdk.message.ApprovalOverElement;
import com.im.imsdk.message.ApprovalRejectElement;
import com.im.imsdk.message.ApprovalReminderElement;
import com.im.imsdk.message.AttendanceReminderElement;
import com.im.imsdk.message.CalendarPermissionChangeElement;
import com.im.imsdk.message.CalendarShareElement;
import com.im.imsdk.message.CloudElement;
import com.im.imsdk.message.CustomContentElement;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.GroupTipsElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.InvitationElement;
import com.im.imsdk.message.LoginReminderElement;
import com.im.imsdk.message.MeetingRoomElement;
import com.im.imsdk.message.MergerElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageAtInfo;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.NotificationNoticeElement;
import com.im.imsdk.message.PDFExportElement;
import com.im.imsdk.message.PayrollReminderElement;
import com.im.imsdk.message.PerformanceElement;
import com.im.imsdk.message.PunchExceptionElement;
import com.im.imsdk.message.PunchReminderElement;
import com.im.imsdk.message.PunchReportElement;
import com.im.imsdk.message.PunchResultElement;
import com.im.imsdk.message.PunchRuleElement;
import com.im.imsdk.message.QuickReplyEmojiElement;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.ScheduleChangeElement;
import com.im.imsdk.message.ScheduleElement;
import com.im.imsdk.message.ShareApprovalElement;
import com.im.imsdk.message.ShareCalendarElement;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.message.ShareMeetingElement;
import com.im.imsdk.message.ShareNoticeElement;
import com.im.imsdk.message.ShareSchedulerElement;
import com.im.imsdk.message.SoundElement;
import com.im.imsdk.message.TemplateChangeElement;
import com.im.imsdk.message.TextAtElement;
import com.im.imsdk.message.TextElement;
import com.im.imsdk.message.TipsMsgElement;
import com.im.imsdk.message.VideoElement;
import com.im.imsdk.message.WelcomeElement;
import com.im.imsdk.relationship.UserInfo;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.v1.V2TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static and the only field is the log tag, so no conversion state is kept between
 * calls. getTMessage does write back into its input bean when customJson is present, so a caller's
 * bean can change during conversion.
 */
public class MessageMapping {

    /**
     * Tag passed to IMLog.e for every caught conversion error in this class, so all mapping
     * failures can be filtered from one log source.
     */
    private static final String TAG = "MessageMapping";

    /**
     * Convert IM message to lightweight message
     *
     * @param t IM original message object
     * @return Lightweight message object
     */
    public static com.im.imsdk.bean.message.SyncMessage buildSyncMessage(Message t) {
        // getSMessageSync parses the message ID with Long.parseLong and has no fallback, so t must
        // carry a decimal ID that fits in a long, or a NumberFormatException leaves this method
        // before any SyncMessage is built.
        MessageBean sMessage = getSMessageSync(t);
        // Only eight fields are copied. The read count and local custom number that
        // getSMessageSync fills are dropped here, so a SyncMessage never carries them even though
        // the intermediate bean holds them.
        com.im.imsdk.bean.message.SyncMessage syncMessage = new com.im.imsdk.bean.message.SyncMessage();
        syncMessage.setFromId(sMessage.getFromId());
        syncMessage.setGroupId(sMessage.getGroupId());
        syncMessage.setMessageType(sMessage.getMessageType());
        syncMessage.setMessageId(sMessage.getMessageId());
        syncMessage.setMessage(sMessage.getMessage());
        syncMessage.setTimeStamp(sMessage.getTimeStamp());
        syncMessage.setExtendValue(sMessage.getExtendValue());
        syncMessage.setMessageStatus(sMessage.getMessageStatus());
        return syncMessage;
    }

    /**
     * Convert IM message object to lightweight message object
     *
     * @param t message object IM已经封装好的message
     * @return Lightweight message object, or null if the message has no elements
     */
    public static MessageBean getSMessage(com.im.imsdk.message.Message t) {

        // Sender and group are set before the empty-element check, but that partly filled bean is
        // discarded. A message with a null or empty element list yields null, so every caller must
        // handle a null result.
        MessageBean sMessage = new MessageBean();
        sMessage.setFromId(t.getSenderUserID());
        sMessage.setGroupId(t.getGroupID());
        List<MessageBaseElement> baseElements = t.getMessageBaseElements();
        if (baseElements == null || baseElements.isEmpty()) {
            return null;
        }
        // Three cases keep the SDK's pre-serialised payload instead of reading elements: more than
        // one element (for example a text and an image sent together), an @ message or a reply.
        // Type and body then come unchanged from getOriginalMessageType and getOriginalMessage, so
        // the per-element switch below only sees single-element messages of other types.
        if (baseElements.size() > 1 || t.getOriginalMessageType() == MessageBean.SGIM_ELEM_TYPE_AT || t.getOriginalMessageType() == MessageBean.SGIM_ELEM_TYPE_REPLY) {
            sMessage.setMessageType(t.getOriginalMessageType());
            sMessage.setMessage(t.getOriginalMessage());
        } else {
            // Taking the first element is enough because the branch above already handled every
            // list with more than one entry, and the empty list returned earlier.
            MessageBaseElement messageElement = baseElements.get(0);
            // The stored type is mapped from the element type before the switch runs, so it is set
            // even when the element type has no case below. In that situation the body stays
            // unset.
            sMessage.setMessageType(MessageTypeMapping.getSMessageType(messageElement.getElementType()));
            // Each case casts to the element class it expects. If the element object is of another
            // class for the same type code, the ClassCastException is caught inside that case and
            // logged, and the body stays unset while the ID, status, time and extend value are
            // still filled below.
            switch (messageElement.getElementType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    try {
                        TextElement textElement = (TextElement) messageElement;
                        sMessage.setMessage(textElement.getTextContent());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    try {
                        // The image becomes JSON of ImageMessageBean with origin height, width,
                        // size and URL plus the thumbnail URL. The local origin file path goes
                        // into the bean's separate path field rather than the JSON, and
                        // getTMessage passes that field back to setImage as its first local path
                        // candidate.
                        ImageElement imageElement = (ImageElement) messageElement;
                        ImageMessageBean imageMessage = new ImageMessageBean();
                        imageMessage.setHeight(imageElement.getOriginImageHeight());
                        imageMessage.setWidth(imageElement.getOriginImageWidth());
                        imageMessage.setThumbUrl(imageElement.getThumbImageUrl());
                        imageMessage.setSize(imageElement.getOriginImageFileSize());
                        imageMessage.setUrl(imageElement.getOriginImageUrl());
                        sMessage.setPath(imageElement.getOriginImageFilePath());
                        sMessage.setMessage(GsonUtil.toJsonString(imageMessage));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                    try {
                        // Video width and height are taken from the snapshot dimensions, and the
                        // local video file path goes into the bean's path field. The JSON uses the
                        // same VideoMessageBean shape that setVideo parses back.
                        VideoElement videoElement = (VideoElement) messageElement;
                        VideoMessageBean videoMessage = new VideoMessageBean();
                        videoMessage.setVideoUrl(videoElement.getVideoDownloadUrl());
                        videoMessage.setSnapshotUrl(videoElement.getSnapshotDownloadUrl());
                        videoMessage.setVideoWidth(videoElement.getSnapshotWidth());
                        videoMessage.setVideoHeight(videoElement.getSnapshotHeight());
                        videoMessage.setVideoSize(videoElement.getVideoFileSize());
                        videoMessage.setDuration(videoElement.getVideoDuration());
                        sMessage.setPath(videoElement.getVideoFilePath());
                        sMessage.setMessage(GsonUtil.toJsonString(videoMessage));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }

                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    try {
                        // Sound JSON keeps URL, data size, duration and expiry date, with the
                        // local file path stored beside it in the path field. The sound branch in
                        // getTMessage reads the size back through getDataSize and the duration
                        // through getDuration, so both directions rely on the same
                        // SoundMessageBean properties.
                        SoundElement soundElement = (SoundElement) messageElement;
                        SoundMessageBean soundMessage = new SoundMessageBean();
                        soundMessage.setUrl(soundElement.getSoundDownloadUrl());
                        soundMessage.setDataSize(soundElement.getSoundFileSize());
                        soundMessage.setDuration(soundElement.getSoundDuration());
                        soundMessage.setExpiryDate(soundElement.getExpiryDate());
                        sMessage.setPath(soundElement.getSoundFilePath());
                        sMessage.setMessage(GsonUtil.toJsonString(soundMessage));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                    try {
                        // File JSON carries name, size, URL and expiry date. setFile rebuilds the
                        // local path from the URL cache or the file download directory, not from
                        // the bean's path field written here.
                        FileElement fileElement = (FileElement) messageElement;
                        FileMessageBean fileMessage = new FileMessageBean();
                        fileMessage.setFileName(fileElement.getFileName());
                        fileMessage.setFileSize(fileElement.getFileSize());
                        fileMessage.setUrl(fileElement.getFileDownloadUrl());
                        fileMessage.setExpiryDate(fileElement.getExpiryDate());
                        sMessage.setPath(fileElement.getFilePath());
                        sMessage.setMessage(GsonUtil.toJsonString(fileMessage));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_ANNOUNCEMENT:
                    try {
                        // Announcement, merger and most business notice cases below follow one
                        // pattern: cast to the specific element class and store its original
                        // payload string as the body, with no parsing. getTMessage reverses this
                        // by wrapping the string in a new element of the same class.
                        AnnouncementElement element = (AnnouncementElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_MERGER:
                    try {
                        MergerElement element = (MergerElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                // Four performance codes share one element class. The stored message type set
                // before the switch is the only record of which code arrived, because the body is
                // the same raw payload for each.
                case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_ASSESSMENT:
                case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_CONFIRM:
                case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_BEGIN:
                case V2TIMMessage.V2TIM_ELEM_TYPE_PERFORMANCE_REPRESENTATION:
                    try {
                        PerformanceElement element = (PerformanceElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                // Punch-in and punch-out reminders share PunchReminderElement. As with the
                // performance group, only the mapped type tells them apart later.
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_IN_REMINDER:
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_OUT_REMINDER:
                    try {
                        PunchReminderElement element = (PunchReminderElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PAYROLL_REMINDER:
                    try {
                        PayrollReminderElement element = (PayrollReminderElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_INVITATION:
                    try {
                        // Invitations read getInvitationMessage rather than getOriginalMessage.
                        // getTMessage writes the body back with setInvitationMessage, so these two
                        // accessors must stay paired.
                        InvitationElement element = (InvitationElement) messageElement;
                        sMessage.setMessage(element.getInvitationMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_ATTENDANCE_REMINDER:
                    try {
                        AttendanceReminderElement element = (AttendanceReminderElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_EXCEPTION:
                    try {
                        PunchExceptionElement element = (PunchExceptionElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_RESULT:
                    try {
                        PunchResultElement element = (PunchResultElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULE_REMINDER:
                    try {
                        ScheduleElement element = (ScheduleElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_LOGIN_REMINDER:
                    try {
                        LoginReminderElement element = (LoginReminderElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_RULE:
                    try {
                        PunchRuleElement element = (PunchRuleElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PUNCH_REPORT:
                    try {
                        PunchReportElement element = (PunchReportElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL:
                    try {
                        ApprovalElement element = (ApprovalElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                // Copy and cancel reminders share ApprovalCopyElement, so the mapped type is the
                // only record of which reminder arrived.
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_COPY_REMINDER:
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_CANCEL_REMINDER:
                    try {
                        ApprovalCopyElement element = (ApprovalCopyElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_REJECT:
                    try {
                        ApprovalRejectElement element = (ApprovalRejectElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_REMINDER:
                    try {
                        ApprovalReminderElement element = (ApprovalReminderElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_OVER:
                    try {
                        ApprovalOverElement element = (ApprovalOverElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_NODE_RESULT:
                    try {
                        ApprovalNodeResultElement element = (ApprovalNodeResultElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_SHARE:
                    try {
                        CalendarShareElement element = (CalendarShareElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_MEETING_ROOM_REMINDER:
                    try {
                        MeetingRoomElement element = (MeetingRoomElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_PERMISSION_CHANGE:
                    try {
                        CalendarPermissionChangeElement element = (CalendarPermissionChangeElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_WELCOME:
                    try {
                        WelcomeElement element = (WelcomeElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_APPROVAL_TEMPLATE_CHANGE:
                    try {
                        TemplateChangeElement element = (TemplateChangeElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_CHANGE:
                    try {
                        ScheduleChangeElement element = (ScheduleChangeElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_PDF_EXPORT:
                    try {
                        PDFExportElement element = (PDFExportElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                // Seven notification codes all land in NotificationNoticeElement. On the way back
                // getTMessage also stores the original type and the sender nickname in the
                // element, because the shared class cannot tell which of the seven it was.
                case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_REMOVE:
                case V2TIMMessage.V2TIM_ELEM_TYPE_CALENDAR_DELETE:
                case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_REJECT:
                case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_DELETE:
                case V2TIMMessage.V2TIM_ELEM_TYPE_INVOICE_CHANGE:
                case V2TIMMessage.V2TIM_ELEM_TYPE_SCHEDULER_REMOVE:
                case V2TIMMessage.V2TIM_ELEM_TYPE_TODO_FINISH:
                    try {
                        NotificationNoticeElement element = (NotificationNoticeElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_RICH_TEXT:
                    try {
                        RichTextElement element = (RichTextElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CALENDAR:
                    try {
                        ShareCalendarElement element = (ShareCalendarElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_SCHEDULER:
                    try {
                        ShareSchedulerElement element = (ShareSchedulerElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_APPROVALS:
                    try {
                        ShareApprovalElement element = (ShareApprovalElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CLOUD:
                    try {
                        CloudElement element = (CloudElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_CLOUD:
                    try {
                        ShareCloudElement element = (ShareCloudElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_NOTICE:
                    try {
                        ShareNoticeElement element = (ShareNoticeElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_EMAIL:
                    try {
                        ShareEmailElement element = (ShareEmailElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SHARE_MEETING:
                    try {
                        ShareMeetingElement element = (ShareMeetingElement) messageElement;
                        sMessage.setMessage(element.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_QUICK_REPLY:
                    try {
                        // Quick reply stores the element's content string. getTMessage later
                        // parses that string as a JSON object and reads quoteMsgSender from it, so
                        // the content must be a JSON object for the visibility rule to apply.
                        QuickReplyEmojiElement element = (QuickReplyEmojiElement) messageElement;
                        sMessage.setMessage(element.getContent());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                // Reply and @ elements reach this case only when the element code says so but
                // getOriginalMessageType did not, because the earlier branch already took messages
                // whose original type is @ or reply. Such elements are cast to TextAtElement and
                // stored as their @ text content.
                case V2TIMMessage.V2TIM_ELEM_TYPE_REPLY:
                case V2TIMMessage.V2TIM_ELEM_TYPE_AT:
                    try {
                        TextAtElement textElement = (TextAtElement) messageElement;
                        sMessage.setMessage(textElement.getAtTextContent());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                    try {
                        // Group tips take the body from the message's original payload, not from
                        // the element. No cast is made here, so the element class does not matter
                        // for this case.
                        sMessage.setMessage(t.getOriginalMessage());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM_CONTENT:
                    try {
                        CustomContentElement element = (CustomContentElement) messageElement;
                        // Custom content stores the raw custom string. getTMessage rebuilds a
                        // CustomContentElement around it without parsing.
                        sMessage.setMessage(element.getCustomContent());
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;
            }
        }

        // A null or empty ID becomes 0. A non-numeric ID throws NumberFormatException out of this
        // method, because the parse sits outside the per-case try blocks.
        if (!TextUtils.isEmpty(t.getMsgID())) {
            sMessage.setMessageId(Long.parseLong(t.getMsgID()));
        } else {
            sMessage.setMessageId(0L);
        }

        // Status is translated through MessageStatusMapping. getTMessage compares the stored
        // status against fixed codes such as 1, 3, 4 and 6, so this mapping decides which branches
        // those later checks take.
        sMessage.setMessageStatus(MessageStatusMapping.getSMessageStatus(t.getMessageStatus()));
        sMessage.setTimeStamp(t.getTimestamp());
        // Read and local custom counts start at zero here, unlike getSMessageSync, which copies
        // them from the message.
        sMessage.setReadNumber(0);
        sMessage.setLocalCustomNumber(0);

        //Extended data
        ExtendValueBean extendValue = new ExtendValueBean();
        // The extend value carries nickname, avatar, platform, the announcement flag as the text
        // "true" or "false", and the receiver. getTMessage parses the flag back with
        // Boolean.parseBoolean. The announcement ID is not set here; only getSMessageSync fills
        // it.
        extendValue.setNickName(t.getNickName());
        extendValue.setFaceUrl(t.getFaceUrl());
        extendValue.setPlatform(t.getPlatform());
        extendValue.setIsGroupAnnouncement(String.valueOf(t.isGroupAnnouncement()));
        extendValue.setReceiver(t.getReceiverUserID());
        sMessage.setExtendValue(extendValue);

        return sMessage;
    }

    /**
     * Convert IM message object to lightweight message object for message synchronization
     *
     * @param t message object, IM messages that have been encapsulated
     * @return light messages
     */
    public static MessageBean getSMessageSync(com.im.imsdk.message.Message t) {

        // Unlike getSMessage, this method does not inspect elements at all. Type and body are the
        // SDK's original type and payload, so multi-element, @ and media messages all travel in
        // the same raw form, and an empty element list does not produce null.
        MessageBean sMessage = new MessageBean();
        sMessage.setFromId(t.getSenderUserID());
        sMessage.setGroupId(t.getGroupID());
        // There is no empty fallback here. The ID must be a decimal string that fits in a long, or
        // NumberFormatException is thrown before any later field is set.
        sMessage.setMessageId(Long.parseLong(t.getMsgID()));
        // A null payload becomes the empty string. getTMessage treats an empty body like missing
        // content and hides the message unless a deleting user is recorded.
        sMessage.setMessage(t.getOriginalMessage() == null ? "" : t.getOriginalMessage());
        sMessage.setMessageType(t.getOriginalMessageType());
        sMessage.setMessageStatus(MessageStatusMapping.getSMessageStatus(t.getMessageStatus()));
        sMessage.setTimeStamp(t.getTimestamp());
        sMessage.setReadNumber(t.getReadNum());
        sMessage.setLocalCustomNumber(t.getLocalCustomNumber());

        //Extended data
        ExtendValueBean extendValue = new ExtendValueBean();
        extendValue.setNickName(t.getNickName());
        extendValue.setFaceUrl(t.getFaceUrl());
        extendValue.setPlatform(t.getPlatform());
        extendValue.setIsGroupAnnouncement(String.valueOf(t.isGroupAnnouncement()));
        // The announcement ID is written as decimal text, so 12 becomes "12", and getTMessage
        // parses it back with Integer.parseInt when it is non-empty. The receiver is not set in
        // this extend value.
        extendValue.setGroupAnnouncementId(String.valueOf(t.getGroupAnnouncementId()));
        sMessage.setExtendValue(extendValue);
        return sMessage;
    }

    /**
     * Convert a stored message object into an IM SDK message object. Extended data is read from customJson
     * when present, otherwise from the extend value.
     *
     * @param sMessage stored message object
     * @return IM SDK message objects
     */
    public static com.im.imsdk.message.Message getTMessage(MessageBean sMessage) {

        // A null bean returns null before any object is built, so callers converting lists must
        // skip null results.
        if (sMessage == null) {
            return null;
        }

        // Fields that come straight from the bean are set first. The extended-data branches below
        // fill nickname and avatar only while these are still empty, so values from the bean's own
        // columns win over those in JSON.
        com.im.imsdk.message.Message tMessage = new com.im.imsdk.message.Message();
        tMessage.setOriginalMessage(sMessage.getMessage());
        tMessage.setOriginalMessageType(sMessage.getMessageType());
        // The ID is converted with toString, so the bean must hold a non-null ID. getSMessage
        // provides one by writing 0 when the source ID is empty.
        tMessage.setMsgID(sMessage.getMessageId().toString());
        tMessage.setGroupID(sMessage.getGroupId());
        tMessage.setMessageStatus(sMessage.getMessageStatus());
        tMessage.setNickName(sMessage.getNickName());
        tMessage.setFaceUrl(sMessage.getFaceUrl());
        tMessage.setLocalCustomNumber(sMessage.getLocalCustomNumber(), false);
        tMessage.setReadNum(sMessage.getReadNumber());
        // A customInt1 of 1 marks the message as locally deleted. Any other value, including 0,
        // leaves it not deleted.
        tMessage.setLocalDeleted(sMessage.getCustomInt1() == 1 ? true : false);

        // customLong2 serves as the end time and customLong1 as the revoke time.
        tMessage.setEndTime(sMessage.getCustomLong2());
        tMessage.setRevokeTime(sMessage.getCustomLong1());

        // A positive end time switches on the additional-message flag: 5000 gives true, while
        // null, 0 or a negative value gives false. The null check comes first so that unboxing a
        // missing value does not throw.
        tMessage.setAdditionalMessage(sMessage.getCustomLong2() != null && sMessage.getCustomLong2() > 0);

        // customJson takes priority over the extend value. When it is non-empty it is parsed and
        // written back into the bean's extend value, so the input bean changes, and later steps
        // such as the notification cases read the parsed object. Otherwise both branches apply the
        // same fields.
        if (!TextUtils.isEmpty(sMessage.getCustomJson())) {
            ExtendValueBean extendValueBean = GsonUtil.jsonToBean(sMessage.getCustomJson(), ExtendValueBean.class);
            sMessage.setExtendValue(extendValueBean);
            tMessage.setPlatform(extendValueBean.getPlatform());
            tMessage.setReceiverUserID(extendValueBean.getReceiver());
            // The announcement flag, announcement ID, edit IDs, edit count and self-destruct value
            // are each applied only when their text is non-empty, so an absent key keeps the
            // Message default. Numeric fields go through parseInt or parseLong and must hold plain
            // decimal text, or the exception leaves getTMessage.
            if (!TextUtils.isEmpty(extendValueBean.getIsGroupAnnouncement())) {
                tMessage.setGroupAnnouncement(Boolean.parseBoolean(extendValueBean.getIsGroupAnnouncement()));
            }
            if (!TextUtils.isEmpty(extendValueBean.getGroupAnnouncementId())) {
                tMessage.setGroupAnnouncementId(Integer.parseInt(extendValueBean.getGroupAnnouncementId()));
            }

            // Avatar and nickname from the JSON are only fallbacks for a bean whose own columns
            // were empty.
            if (TextUtils.isEmpty(tMessage.getFaceUrl())) {
                tMessage.setFaceUrl(extendValueBean.getFaceUrl());
            }
            if (TextUtils.isEmpty(tMessage.getNickName())) {
                tMessage.setNickName(extendValueBean.getNickName());
            }

            // The local message ID is copied only when the JSON holds one, so an empty key leaves
            // the default from Message untouched.
            if (!TextUtils.isEmpty(extendValueBean.getLocalmessageid())) {
                tMessage.setLocalMessageId(extendValueBean.getLocalmessageid());
            }

            if (!TextUtils.isEmpty(extendValueBean.getEditactmessageid())) {
                tMessage.setEditActMessageId(Long.parseLong(extendValueBean.getEditactmessageid()));
            }

            if (!TextUtils.isEmpty(extendValueBean.getEditcount())) {
                tMessage.setEditCount(Integer.parseInt(extendValueBean.getEditcount()));
            }

            if (!TextUtils.isEmpty(extendValueBean.getEditmessageid())) {
                tMessage.setEditMessageId(Long.parseLong(extendValueBean.getEditmessageid()));
            }

            // Friend-group is true only for the exact text "1". "0", "true" or any other non-empty
            // value gives false.
            if (!TextUtils.isEmpty(extendValueBean.getIsfriendgroup())) {
                tMessage.setFriendGroup(extendValueBean.getIsfriendgroup().equals("1"));
            }
            //System messages do not take the self-destruct value
            if (sMessage.getMessageType() != MessageBean.SIM_ELEM_TYPE_SYSTEM && !TextUtils.isEmpty(extendValueBean.getSelfdestruct())) {
                // Self-destruct is read before the deleting user because the next condition
                // depends on it. A non-zero self-destruct value keeps the deleting user unset:
                // selfdestruct "30" together with deleteimuserid "u1" leaves no deleting user.
                // System messages skip this step, so their self-destruct value stays at the
                // Message default.
                tMessage.setSelfDestruct(Integer.parseInt(extendValueBean.getSelfdestruct()));
            }
            // The deleting user is recorded only while self-destruct is 0, whether it was never
            // set or set from "0". This deleting user later decides whether status 4 or empty
            // messages remain visible.
            if (!TextUtils.isEmpty(extendValueBean.getDeleteimuserid()) && tMessage.getSelfDestruct() == 0) {
                tMessage.setDeleteImUserId(extendValueBean.getDeleteimuserid());
            }

        } else if (sMessage.getExtendValue() != null) {
            // Same mapping as the customJson branch, reading from the bean's existing extend
            // value. The one difference is the local message ID: it is copied whenever the message
            // has none yet, even when the source value is itself empty.
            tMessage.setPlatform(sMessage.getExtendValue().getPlatform());
            tMessage.setReceiverUserID(sMessage.getExtendValue().getReceiver());
            if (!TextUtils.isEmpty(sMessage.getExtendValue().getIsGroupAnnouncement())) {
                tMessage.setGroupAnnouncement(Boolean.parseBoolean(sMessage.getExtendValue().getIsGroupAnnouncement()));
            }
            if (!TextUtils.isEmpty(sMessage.getExtendValue().getGroupAnnouncementId())) {
                tMessage.setGroupAnnouncementId(Integer.parseInt(sMessage.getExtendValue().getGroupAnnouncementId()));
            }
            if (TextUtils.isEmpty(tMessage.getFaceUrl())) {
                tMessage.setFaceUrl(sMessage.getExtendValue().getFaceUrl());
            }
            if (TextUtils.isEmpty(tMessage.getNickName())) {
                tMessage.setNickName(sMessage.getExtendValue().getNickName());
            }
            if (TextUtils.isEmpty(tMessage.getLocalMessageId())) {
                tMessage.setLocalMessageId(sMessage.getExtendValue().getLocalmessageid());
            }
            if (!TextUtils.isEmpty(sMessage.getExtendValue().getEditactmessageid())) {
                tMessage.setEditActMessageId(Long.parseLong(sMessage.getExtendValue().getEditactmessageid()));
            }
            if (!TextUtils.isEmpty(sMessage.getExtendValue().getEditcount())) {
                tMessage.setEditCount(Integer.parseInt(sMessage.getExtendValue().getEditcount()));
            }
            if (!TextUtils.isEmpty(sMessage.getExtendValue().getEditmessageid())) {
                tMessage.setEditMessageId(Long.parseLong(sMessage.getExtendValue().getEditmessageid()));
            }
            if (!TextUtils.isEmpty(sMessage.getExtendValue().getIsfriendgroup())) {
                tMessage.setFriendGroup(sMessage.getExtendValue().getIsfriendgroup().equals("1"));
            }
            //System messages do not take the self-destruct value
            if (sMessage.getMessageType() != MessageBean.SIM_ELEM_TYPE_SYSTEM && !TextUtils.isEmpty(sMessage.getExtendValue().getSelfdestruct())) {
                tMessage.setSelfDestruct(Integer.parseInt(sMessage.getExtendValue().getSelfdestruct()));
            }
            if (!TextUtils.isEmpty(sMessage.getExtendValue().getDeleteimuserid()) && tMessage.getSelfDestruct() == 0) {
                tMessage.setDeleteImUserId(sMessage.getExtendValue().getDeleteimuserid());
            }

        }

        // The URL cache is a JSON map from remote URL to local file path. It must be restored
        // before the switch, because setImage, setVideo, setFile and the sound case consult it to
        // find files that were already downloaded.
        if (!TextUtils.isEmpty(sMessage.getUrlCacheMap())) {
            tMessage.setUrlCacheMap(GsonUtil.jsonToMap(sMessage.getUrlCacheMap()));
        }
        tMessage.setCollectDate(sMessage.getCollectDate());

        // Starts false and is set from itemType only after the switch, so the builders never see
        // the sender flag.
        boolean isMessageSender = false;
        // Content is converted only when the status is not 4 and the body is non-empty. Otherwise
        // no element is added and the else branch decides visibility. Each case appends the first
        // element of a fresh message, so index 0 in the setElementType calls refers to the element
        // just added.
        if (sMessage.getMessageStatus() != 4 && !TextUtils.isEmpty(sMessage.getMessage())) {
            switch (sMessage.getMessageType()) {
                case MessageBean.SIM_ELEM_TYPE_TEXT:
                    String textMessage = sMessage.getMessage();
                    int textType = sMessage.getMessageType();
                    // Plain text goes through setText at index 0 with isSubAttachment false, so
                    // the element type is remapped from the stored text type.
                    setText(tMessage, textMessage, 0, textType, false);
                    break;

                case MessageBean.SGIM_ELEM_TYPE_REPLY:
                    //Reply, optionally with attachments
                    try {
                        // The body is probed as an attachment payload. A reply with no sorted list
                        // is plain reply JSON and goes to setReplyText, while one with a sorted
                        // list carries images, files or videos and goes through setAttachmentText.
                        // If the body does not parse as that bean, the catch uses setAtText, not
                        // setReplyText, so the raw text is kept as an @ text element.
                        BaseSendAttachmentTextBean sendAttachmentTextBean = GsonUtils.fromJson(sMessage.getMessage(), BaseSendAttachmentTextBean.class);
                        if (sendAttachmentTextBean.getSorted() == null || sendAttachmentTextBean.getSorted().isEmpty()) {
                            setReplyText(tMessage, sMessage.getMessage(), 0, sMessage.getMessageType(), false);
                        } else {
                            setAttachmentText(sMessage, tMessage);
                        }
                    } catch (Exception e) {
                        setAtText(tMessage, sMessage.getMessage(), 0, sMessage.getMessageType(), false);
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_AT:
                    //@ or @all, optionally with attachments
                    try {
                        // Same probe as for replies. A missing or empty sorted list means plain @
                        // text, and a non-empty one means mixed content. The @ targets are read
                        // later from the same body, after the switch.
                        BaseSendAttachmentTextBean sendAttachmentTextBean = GsonUtils.fromJson(sMessage.getMessage(), BaseSendAttachmentTextBean.class);
                        if (sendAttachmentTextBean.getSorted() == null || sendAttachmentTextBean.getSorted().isEmpty()) {
                            setAtText(tMessage, sMessage.getMessage(), 0, sMessage.getMessageType(), false);
                        } else {
                            //@ or @all + Image or attachment
                            setAttachmentText(sMessage, tMessage);
                        }
                    } catch (Exception e) {
                        setAtText(tMessage, sMessage.getMessage(), 0, sMessage.getMessageType(), false);
                    }
                    break;

                case MessageBean.SIM_ELEM_TYPE_IMAGE:
                    // The bean's path field, which getSMessage fills from the origin image file,
                    // is passed as the first local path candidate.
                    setImage(sMessage.getMessageStatus(), sMessage.getMessage(), tMessage, sMessage.getPath(), 0, sMessage.getMessageType(), false);
                    break;

                case MessageBean.SIM_ELEM_TYPE_SOUND:

                    try {
                        // For statuses 3 and 1 the stored JSON is treated as an already serialised
                        // SoundElement and used as it is, with the element typed directly as
                        // sound. Other statuses rebuild the element from SoundMessageBean fields
                        // and search for a local file.
                        if (sMessage.getMessageStatus() == 3 || sMessage.getMessageStatus() == 1) {
                            tMessage.addElement(GsonUtil.jsonToBean(sMessage.getMessage(), SoundElement.class));
                            tMessage.getMessageBaseElements().get(0).setElementType(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
                        } else {
                            // The same JSON is parsed twice: as SoundMessageBean for URL, duration
                            // and size, and as SoundElement so that fields with matching names
                            // carry over. The explicit setters then overwrite the mapped values.
                            SoundMessageBean sound = GsonUtil.jsonToBean(sMessage.getMessage(), SoundMessageBean.class);
                            SoundElement soundElement = GsonUtil.jsonToBean(sMessage.getMessage(), SoundElement.class);
                            soundElement.setSoundUUID(FileUtil.getFileUUID(sound.getUrl()));
                            soundElement.setSoundDuration(sound.getDuration());
                            soundElement.setSoundFileSize(sound.getDataSize());
                            soundElement.setSoundDownloadUrl(sound.getUrl());
                            // Local file lookup order is the path inside the JSON, then the record
                            // download directory joined with the UUID derived from the URL, then
                            // the URL cache. Each candidate is used only if its file exists; if
                            // none exists the element has no file path.
                            if (!TextUtils.isEmpty(sound.getPath()) && new File(sound.getPath()).exists()) {
                                soundElement.setSoundFilePath(sound.getPath());
                            } else {
                                //Retrieve message voice files. If the corresponding URL is available, associate them with the established file paths
                                String path = FileUtil.getRecordDownloadDir(tMessage.getGroupID(), tMessage.getReceiverUserID()) + FileUtil.getFileUUID(sound.getUrl());
                                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                    soundElement.setSoundFilePath(path);
                                } else if (!tMessage.getUrlCacheMap().isEmpty()) {
                                    //Fall back to the URL cache
                                    String cachePath = (String) tMessage.getUrlCacheMap().get(soundElement.getSoundDownloadUrl());
                                    if (cachePath != null && new File(cachePath).exists()) {
                                        soundElement.setSoundFilePath(cachePath);
                                    }
                                }
                            }
                            // The element is appended only after path resolution, and then retyped
                            // through MessageTypeMapping from the stored sound type.
                            tMessage.addElement(soundElement);
                            tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                        // Any failure turns the message into a plain text element holding the raw
                        // JSON, so the message still has a displayable element.
                        parseExceptionToTextMessage(sMessage.getMessage(), tMessage);
                    }

                    break;

                case MessageBean.SIM_ELEM_TYPE_VIDEO:
                    // Video has no separate path argument: setVideo resolves the local file only
                    // from the URL cache or the video download directory.
                    setVideo(sMessage.getMessageStatus(), sMessage.getMessage(), tMessage, 0, sMessage.getMessageType(), false);
                    break;

                case MessageBean.SIM_ELEM_TYPE_FILE:
                    setFile(sMessage.getMessageStatus(), sMessage.getMessage(), tMessage, 0, sMessage.getMessageType(), false);
                    break;

                case MessageBean.SIM_ELEM_TYPE_TIPS:
                    try {
                        // Tips, custom content and the business notice cases that follow each wrap
                        // the raw body in a fresh element and retype element 0 through
                        // MessageTypeMapping. Their exception handlers only log, so a failure
                        // leaves the message without that element.
                        TipsMsgElement messageElement = new TipsMsgElement();
                        messageElement.setTips(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SIM_ELEM_TYPE_CUSTOM_CONTENT:
                    try {
                        CustomContentElement messageElement = new CustomContentElement();
                        messageElement.setCustomContent(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_QUICK_REPLY:
                    //Quick reply emoji: not shown as a message; shown as conversation last message only to the sender or the quoted sender
                    try {
                        // The receiver sees a quick reply in the conversation list only when the
                        // receiver is its sender or the sender of the quoted message. From "a" to
                        // receiver "b" with quoteMsgSender "b" gives false, so it is shown. With
                        // quoteMsgSender "c" it gives true, so it is hidden. Once the flags are
                        // set, the message is hidden in chat.
                        QuickReplyEmojiElement messageElement = new QuickReplyEmojiElement();
                        messageElement.setContent(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        // optString returns an empty string when quoteMsgSender is missing, so the
                        // comparison never sees null. Invalid JSON throws JSONException, which is
                        // caught below after the element was already added and before the hidden
                        // flags are set.
                        String quoteMsgSender = new JSONObject(sMessage.getMessage()).optString("quoteMsgSender");
                        tMessage.setNoShowInConversationLastMsg(!sMessage.getFromId().equals(sMessage.getReceiver())
                                && !quoteMsgSender.equals(sMessage.getReceiver()));
                        tMessage.setNoShowMsg(true);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_ANNOUNCEMENT:
                    try {
                        AnnouncementElement messageElement = new AnnouncementElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_MERGE:
                    try {
                        MergerElement messageElement = new MergerElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_PUNCH_IN_REMINDER:
                case MessageBean.SGIM_ELEM_TYPE_PUNCH_OUT_REMINDER:
                    try {
                        PunchReminderElement messageElement = new PunchReminderElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_PAYROLL_REMINDER:
                    try {
                        PayrollReminderElement messageElement = new PayrollReminderElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_RICH_TEXT:
                    // The rich text body is passed unchanged to setRichText, which retypes element
                    // 0.
                    setRichText(tMessage, sMessage.getMessage(), 0, sMessage.getMessageType(), false);
                    break;

                case MessageBean.SGIM_ELEM_TYPE_INVITATION:
                    try {
                        InvitationElement messageElement = new InvitationElement();
                        messageElement.setInvitationMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_PERFORMANCE_ASSESSMENT:
                case MessageBean.SGIM_ELEM_TYPE_PERFORMANCE_CONFIRM:
                case MessageBean.SGIM_ELEM_TYPE_PERFORMANCE_BEGIN:
                case MessageBean.SGIM_ELEM_TYPE_PERFORMANCE_REPRESENTATION:
                    try {
                        PerformanceElement messageElement = new PerformanceElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SCHEDULE_REMINDER:
                    try {
                        ScheduleElement messageElement = new ScheduleElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_ATTENDANCE_REMINDER:
                    try {
                        AttendanceReminderElement messageElement = new AttendanceReminderElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_PUNCH_RESULT:
                    try {
                        PunchResultElement messageElement = new PunchResultElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_PUNCH_EXCEPTION:
                    try {
                        PunchExceptionElement messageElement = new PunchExceptionElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT:
                    // Mixed content without an @ or reply wrapper goes straight to
                    // setAttachmentText, which leaves element types as each element class sets
                    // them.
                    setAttachmentText(sMessage, tMessage);
                    break;

                case MessageBean.SGIM_ELEM_TYPE_LOGIN_REMINDER:
                    try {
                        LoginReminderElement messageElement = new LoginReminderElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_PUNCH_RULE:
                    try {
                        PunchRuleElement messageElement = new PunchRuleElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_PUNCH_REPORT:
                    try {
                        PunchReportElement messageElement = new PunchReportElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_APPROVAL:
                    try {
                        ApprovalElement messageElement = new ApprovalElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_APPROVAL_COPY_REMINDER:
                case MessageBean.SGIM_ELEM_TYPE_APPROVAL_CANCEL_REMINDER:
                    try {
                        ApprovalCopyElement messageElement = new ApprovalCopyElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_APPROVAL_REJECT:
                    try {
                        ApprovalRejectElement messageElement = new ApprovalRejectElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_APPROVAL_REMINDER:
                    try {
                        ApprovalReminderElement messageElement = new ApprovalReminderElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_APPROVAL_OVER:
                    try {
                        // Approval-over and node-result messages are hidden from both chat and
                        // conversation list, but each still receives an element so its payload
                        // stays readable.
                        tMessage.setNoShowMsg(true);
                        tMessage.setNoShowInConversationLastMsg(true);
                        ApprovalOverElement messageElement = new ApprovalOverElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_APPROVAL_NODE_RESULT:
                    try {
                        tMessage.setNoShowMsg(true);
                        tMessage.setNoShowInConversationLastMsg(true);
                        ApprovalNodeResultElement messageElement = new ApprovalNodeResultElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_CALENDAR_REMOVE:
                case MessageBean.SGIM_ELEM_TYPE_CALENDAR_DELETE:
                case MessageBean.SGIM_ELEM_TYPE_SCHEDULER_REJECT:
                case MessageBean.SGIM_ELEM_TYPE_SCHEDULER_DELETE:
                case MessageBean.SGIM_ELEM_TYPE_INVOICE_CHANGE:
                case MessageBean.SGIM_ELEM_TYPE_SCHEDULER_REMOVE:
                case MessageBean.SGIM_ELEM_TYPE_TODO_FINISH:
                    try {
                        NotificationNoticeElement messageElement = new NotificationNoticeElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        // The shared NotificationNoticeElement keeps the stored type and the
                        // sender nickname. The nickname comes from the bean's extend value, which
                        // the customJson branch may have just replaced. A null extend value throws
                        // here, and the catch leaves the message without an element.
                        messageElement.setOriginalMessageType(sMessage.getMessageType());
                        messageElement.setFromNickName(sMessage.getExtendValue().getNickName());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_CUSTOM_OPERATION:
                    try {
                        // Custom operations add no element at all. The message only carries its
                        // two hidden flags.
                        tMessage.setNoShowMsg(true);
                        tMessage.setNoShowInConversationLastMsg(true);
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_MEETING_ROOM_REMINDER:
                    try {
                        MeetingRoomElement messageElement = new MeetingRoomElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_CALENDAR_SHARE:
                    try {
                        CalendarShareElement messageElement = new CalendarShareElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_CALENDAR_PERMISSION_CHANGE:
                    try {
                        CalendarPermissionChangeElement messageElement = new CalendarPermissionChangeElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_WELCOME:
                    try {
                        WelcomeElement messageElement = new WelcomeElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_APPROVAL_TEMPLATE_CHANGE:
                    try {
                        TemplateChangeElement messageElement = new TemplateChangeElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SCHEDULER_CHANGE:
                    try {
                        ScheduleChangeElement messageElement = new ScheduleChangeElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SHARE_CALENDAR:
                    try {
                        ShareCalendarElement messageElement = new ShareCalendarElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SHARE_SCHEDULER:
                    try {
                        ShareSchedulerElement messageElement = new ShareSchedulerElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SHARE_APPROVALS:
                    try {
                        ShareApprovalElement messageElement = new ShareApprovalElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_ClOUD:
                    try {
                        CloudElement messageElement = new CloudElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SHARE_ClOUD:
                    try {
                        ShareCloudElement messageElement = new ShareCloudElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SHARE_NOTICE:
                    try {
                        ShareNoticeElement messageElement = new ShareNoticeElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SHARE_EMAIL:
                    try {
                        ShareEmailElement messageElement = new ShareEmailElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_SHARE_MEETING:
                    try {
                        ShareMeetingElement messageElement = new ShareMeetingElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                case MessageBean.SGIM_ELEM_TYPE_PDF_EXPORT:
                    try {
                        PDFExportElement messageElement = new PDFExportElement();
                        messageElement.setOriginalMessage(sMessage.getMessage());
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(MessageTypeMapping.getTMessageType(sMessage.getMessageType()));
                    } catch (Exception e) {
                        IMLog.e(TAG, e.getMessage());
                    }
                    break;

                //System message
                case MessageBean.SIM_ELEM_TYPE_SYSTEM:
                    try {
                        // The body must be SystemMessageBean JSON. Its notice type is mapped to
                        // the SDK tips type, and the five lists are created empty so the code
                        // below can append to them without null checks.
                        SystemMessageBean systemMessage = GsonUtil.jsonToBean(sMessage.getMessage(), SystemMessageBean.class);
                        GroupTipsElement messageElement = new GroupTipsElement();
                        messageElement.setOperatorUserID(sMessage.getFromId());
                        messageElement.setGroupID(sMessage.getGroupId());
                        messageElement.setGroupTipsType(SystemTypeMapping.getTSystemType(systemMessage.getNoticeType()));
                        messageElement.setGroupInfoChangeItemList(new ArrayList<>());
                        messageElement.setGroupMemberInfoChangeItemList(new ArrayList<>());
                        messageElement.setTargetGroupMemberInfoList(new ArrayList<>());
                        messageElement.setTargetUserInfoList(new ArrayList<>());
                        messageElement.setTargetUserIDList(new ArrayList<>());

                        //Original message
                        messageElement.setLeadId(systemMessage.getLeadId());
                        messageElement.setManagerIds(systemMessage.getManagerIds());
                        messageElement.setUserInfos(systemMessage.getUserInfos());
                        messageElement.setReceiver(sMessage.getReceiver());

                        // The operator nickname defaults to the empty string when the system
                        // message has no extend value or no operator nickname, so both operator
                        // records get a non-null name.
                        String operatorNickname = "";
                        if (systemMessage.getExtendValue() != null && systemMessage.getExtendValue().operatorNickName != null) {
                            operatorNickname = systemMessage.getExtendValue().operatorNickName;
                        }

                        GroupMemberInfo operatorGroupMemberInfo = new GroupMemberInfo();
                        operatorGroupMemberInfo.setUserID(sMessage.getFromId());
                        operatorGroupMemberInfo.setNickname(operatorNickname);
                        // Role is the constant 0 for every operator record built here.
                        operatorGroupMemberInfo.setRole(0);

                        messageElement.setOperatorGroupMemberInfo(operatorGroupMemberInfo);

                        UserInfo operatorUserInfo = new UserInfo();
                        operatorUserInfo.setUserID(sMessage.getFromId());
                        operatorUserInfo.setSignature("");
                        operatorUserInfo.setNickname(operatorNickname);

                        messageElement.setOperatorUserInfo(operatorUserInfo);

                        // Each listed user other than the operator becomes a target in three
                        // parallel lists: IDs, group member records and user records. Users [a, b,
                        // c] sent by a give targets [b, c]. Each entry's userId must be non-null
                        // for the equals call.
                        List<SystemMessageBean.UserInfoBean> userInfos = systemMessage.getUserInfos();
                        List<String> targetUserIdList = new ArrayList<>();
                        if (userInfos != null && !userInfos.isEmpty()) {
                            for (SystemMessageBean.UserInfoBean userInfo : userInfos) {

                                if (!userInfo.userId.equals(sMessage.getFromId())) {
                                    targetUserIdList.add(userInfo.userId);
                                    GroupMemberInfo targetGroupMemberInfo = new GroupMemberInfo();
                                    targetGroupMemberInfo.setUserID(userInfo.userId);
                                    targetGroupMemberInfo.setNickname(userInfo.nickName);
                                    targetGroupMemberInfo.setGroupID(sMessage.getGroupId());

                                    messageElement.getTargetGroupMemberInfoList().add(targetGroupMemberInfo);

                                    UserInfo targetUserInfo = new UserInfo();
                                    targetUserInfo.setUserID(userInfo.userId);
                                    targetUserInfo.setNickname(userInfo.nickName);

                                    messageElement.getTargetUserInfoList().add(targetUserInfo);
                                }
                            }
                            // The ID list is replaced only when users were listed. With none it
                            // stays the empty list created above.
                            messageElement.setTargetUserIDList(targetUserIdList);
                        }

                        // Group info changes are recorded only when the extend value exists.
                        // Notice types 6, 7, 8 and 39 map to the name, avatar, announcement and
                        // self-destruct keys. Any other type still adds an item, with no key or
                        // value set by this switch.
                        if (systemMessage.extendValue != null) {

                            GroupInfoChangeItem groupInfoChangeItem = new GroupInfoChangeItem();

                            switch (systemMessage.getNoticeType()) {

                                case 6:
                                    groupInfoChangeItem.setCustomInfoKey("GROUP_NAME_KEY");
                                    groupInfoChangeItem.setValueChanged(systemMessage.extendValue.groupName);
                                    break;

                                case 7:
                                    groupInfoChangeItem.setCustomInfoKey("GROUP_AVATAR_KEY");
                                    groupInfoChangeItem.setValueChanged(systemMessage.extendValue.groupAvatar);
                                    break;

                                case 8:
                                    groupInfoChangeItem.setCustomInfoKey("GROUP_ANNOUNCEMENT_KEY");
                                    groupInfoChangeItem.setValueChanged(systemMessage.extendValue.groupAnnouncement);
                                    break;

                                case 39:
                                    groupInfoChangeItem.setCustomInfoKey("GROUP_SELFDESTRUCT_KEY");
                                    // Self-destruct becomes text through concatenation, so 30
                                    // becomes "30".
                                    groupInfoChangeItem.setValueChanged(systemMessage.extendValue.selfdestruct + "");
                                    break;
                            }

                            messageElement.addGroupInfoChangeItem(groupInfoChangeItem);
                        }

                        //Delete chat records
                        if (systemMessage.noticeType == 21) {
                            //Only if the receiver is among the listed users
                            if (systemMessage.isUserInfoContains(sMessage.getReceiver())) {
                                // The delete flag and the list of IDs are set only on copies where
                                // the receiver is among the listed users. Other receivers still
                                // get the tips element without any deletion.
                                tMessage.setDeleteMsgSystem(true);
                                tMessage.setDeleteMsgIds(systemMessage.getMessageIds());
                            }
                        }

                        //Notice types that are never displayed
                        if (systemMessage.noticeType == 15 ||
                                systemMessage.noticeType == 21 ||
                                systemMessage.noticeType == 22 ||
                                systemMessage.noticeType == 19 ||
                                systemMessage.noticeType == 33 ||
                                systemMessage.noticeType == 10 ||
                                systemMessage.noticeType == 12 ||
                                systemMessage.noticeType == 41) {

                            // These eight notice types are hidden in chat and in the conversation
                            // list. Later blocks can still change the flags: the revoke check can
                            // show the entry in the conversation list again.
                            tMessage.setNoShowMsg(true);
                            tMessage.setNoShowInConversationLastMsg(true);
                        }

                        if (systemMessage.noticeType == 23) {
                            //Hidden unless sent by self or received by a leader or manager
                            if (!sMessage.isSelf()) {
                                // For notice 23 the message stays visible when the bean is the
                                // receiver's own message or the receiver is a leader or manager.
                                // Every other receiver gets it hidden in both places.
                                if (!systemMessage.isLeaderOrManager(sMessage.getReceiver())) {
                                    tMessage.setNoShowMsg(true);
                                    tMessage.setNoShowInConversationLastMsg(true);
                                }
                            }
                        }

                        //Member changes shown only to a leader or manager
                        if (systemMessage.noticeType == 3 ||
                                systemMessage.noticeType == 20) {
                            // Notices 3 and 20 are marked as member changes for all receivers but
                            // hidden unless the receiver is a leader or manager.
                            tMessage.setGroupMemberChanges(true);
                            if (!systemMessage.isLeaderOrManager(sMessage.getReceiver())) {
                                tMessage.setNoShowMsg(true);
                                tMessage.setNoShowInConversationLastMsg(true);
                            }
                        }

                        //Member changes shown to the listed members and to a leader or manager
                        if (systemMessage.noticeType == 4) {
                            // Notice 4 sets both flags explicitly in each branch, so it replaces
                            // any earlier value. Listed users and leaders or managers see it;
                            // others do not.
                            tMessage.setGroupMemberChanges(true);
                            if (!systemMessage.isUserInfoContains(sMessage.getReceiver()) && !systemMessage.isLeaderOrManager(sMessage.getReceiver())) {
                                tMessage.setNoShowMsg(true);
                                tMessage.setNoShowInConversationLastMsg(true);
                            } else {
                                tMessage.setNoShowMsg(false);
                                tMessage.setNoShowInConversationLastMsg(false);
                            }
                        }

                        if (systemMessage.noticeType == 2) {
                            // Notice 2 is marked as a member change, while its visibility keeps
                            // whatever the earlier blocks set.
                            tMessage.setGroupMemberChanges(true);
                        }

                        //Revoke message
                        if (systemMessage.isRevokeSysMsg(tMessage.getReceiverUserID())) {
                            // Revocation runs after the hiding rules, so it re-enables the
                            // conversation-list entry even for a notice type hidden above, and
                            // leaves the chat flag as it was. The edit check that follows hides
                            // both entries again if the message is also an edit notice.
                            tMessage.setRevokeSysMsg(true);
                            tMessage.setRevokeMsgId(systemMessage.getRevokeMsgId());
                            // Hidden in the chat, but the conversation's last message ("… recalled a message").
                            tMessage.setNoShowInConversationLastMsg(false);
                        }

                        if (systemMessage.isEditSysMsg()) {
                            // Edit notices are hidden in both places and carry the ID of the
                            // edited message.
                            tMessage.setEditSysMsg(true);
                            tMessage.setNoShowMsg(true);
                            tMessage.setNoShowInConversationLastMsg(true);
                            tMessage.setEditMsgId(systemMessage.getEditMsgId());
                        }

                        // The element is added last, after all flags are set, and typed as group
                        // tips directly rather than through MessageTypeMapping.
                        tMessage.addElement(messageElement);
                        tMessage.getMessageBaseElements().get(0).setElementType(V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS);
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMLog.e(TAG, e.getMessage());
                        // A parse failure turns the system message into plain text that shows its
                        // raw JSON. Any flags set before the failure stay on the message.
                        parseExceptionToTextMessage(sMessage.getMessage(), tMessage);
                    }
                    break;

                default:
                    // Unknown stored types become a text element with a fixed placeholder string,
                    // retyped through MessageTypeMapping using the unknown type.
                    setText(tMessage, "[不支持的消息]", 0, sMessage.getMessageType(), false);
                    break;
            }
        } else {

            //Status 4 or empty content: hidden unless a deleting user is recorded
            if (tMessage.getDeleteImUserId() == null || tMessage.getDeleteImUserId().isEmpty()) {
                // With status 4 or an empty body the message has no elements. It stays visible in
                // chat only when a deleting user was restored from the extended data: status 4
                // with deleteimuserid "u1" and self-destruct 0 stays visible here.
                tMessage.setNoShowMsg(true);
            }
        }

        // Tips messages never get the sender flag set. For other types, itemType 1 gives true and
        // any other value gives false.
        if (sMessage.getMessageType() != MessageBean.SIM_ELEM_TYPE_TIPS) {
            if (sMessage.getItemType() == 1) {
                isMessageSender = true;
            }
            tMessage.setIsMessageSender(isMessageSender);
        }

        //Group @ info
        try {
            // @ parsing runs only for @ and reply types whose status is neither 6 nor 4. It reads
            // the raw body as a JSON object; a body that is not a JSON object throws, is logged,
            // and leaves the @ list unchanged.
            if (sMessage.getMessageStatus() != 6 &&
                    sMessage.getMessageStatus() != 4 &&
                    ((sMessage.getMessageType() == MessageBean.SGIM_ELEM_TYPE_AT) || (sMessage.getMessageType() == MessageBean.SGIM_ELEM_TYPE_REPLY))) {
                JSONObject jsonObject = new JSONObject(sMessage.getMessage());
                if (jsonObject.has("users")) {
                    // getString returns a JSON array as its text. The @all check searches that raw
                    // text, while the self check compares individual entries.
                    String atText = jsonObject.getString("users");
                    // At all
                    if (atText.contains("__ksgImSDK_MesssageAtALL__")) {
                        // The @all marker is added as its own entry, whether or not the receiver
                        // is also named. Users ["__ksgImSDK_MesssageAtALL__", "b"] with receiver
                        // "b" give two entries.
                        MessageAtInfo atInfo = new MessageAtInfo();
                        atInfo.setAtUserID("__ksgImSDK_MesssageAtALL__");
                        tMessage.getMessageGroupAtInfoList().add(atInfo);
                    }
                    // At yourself
                    if (containsUser(jsonObject, atText, sMessage.getReceiver())) {
                        // The receiver gets its own entry when containsUser finds it, so a client
                        // can tell a direct mention from an @all.
                        MessageAtInfo atInfo = new MessageAtInfo();
                        atInfo.setAtUserID(sMessage.getReceiver());
                        tMessage.getMessageGroupAtInfoList().add(atInfo);
                    }
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getTMessage:" + e.getMessage());
            e.printStackTrace();
        }

        // Sender and server time are set after the switch. The builders above read group and
        // receiver, but not these two fields.
        tMessage.setSenderUserID(sMessage.getFromId());
        tMessage.setServerTime(sMessage.getTimeStamp());

        // Status 4 skips the switch, so this completes the earlier else branch, which hid only the
        // chat entry, by also hiding the conversation-list entry. Running last means it overrides
        // anything set before it.
        if (tMessage.getMessageStatus() == 4 && TextUtils.isEmpty(tMessage.getDeleteImUserId())) {
            tMessage.setNoShowMsg(true);
            tMessage.setNoShowInConversationLastMsg(true);
        }

        return tMessage;
    }

    /**
     * True when the users list holds an entry equal to userId. A non-array value must equal it whole.
     */
    private static boolean containsUser(JSONObject jsonObject, String atText, String userId) {
        // optJSONArray returns null when "users" is a plain string or another non-array value. The
        // whole text must then equal the ID: "b" matches "b" but "a,b" does not. In array mode
        // each entry is compared through optString, which turns non-string entries into text.
        JSONArray users = jsonObject.optJSONArray("users");
        if (users == null) {
            return atText.equals(userId);
        }
        for (int i = 0; i < users.length(); i++) {
            if (userId.equals(users.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by the media, sound and system builders when parsing fails: the raw payload is wrapped
     * in a text element so the message still has something to display.
     */
    public static void parseExceptionToTextMessage(String message, Message tMessage) {
        TextElement element = new TextElement();
        element.setTextContent(message);
        tMessage.addElement(element);
        // Element 0 is retyped to 1. That is the new text element only when the message had no
        // elements before; inside an attachment message it retypes whichever element came first.
        tMessage.getMessageBaseElements().get(0).setElementType(1);
    }

    private static void setAtText(Message tMessage, String message, int index, int messageType, boolean isSubAttachment) {
        try {
            // Adds a TextAtElement that holds the raw text unchanged, with no JSON parsing. The @
            // target list is built separately at the end of getTMessage. Retyping happens only
            // outside attachment messages.
            TextAtElement messageElement = new TextAtElement();
            messageElement.setTextContent(message);
            tMessage.addElement(messageElement);
            if (!isSubAttachment) {
                tMessage.getMessageBaseElements().get(index).setElementType(MessageTypeMapping.getTMessageType(messageType));
            }
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
        }
    }

    private static void setAttachmentText(MessageBean sMessage, Message tMessage) {
        try {
            // A null bean or an empty sorted list hides the message in chat and adds no elements.
            // Getting the body again here repeats the probe that getTMessage already made.
            BaseSendAttachmentTextBean textBean = GsonUtils.fromJson(sMessage.getMessage(), BaseSendAttachmentTextBean.class);
            if (textBean == null || textBean.getSorted().isEmpty()) {
                tMessage.setNoShowMsg(true);
                return;
            }
            // When there are no text entries but msg is present, msg becomes a leading text
            // element placed before the ordered items.
            if (textBean.getTexts().isEmpty() && !TextUtils.isEmpty(textBean.getMsg())) {
                setText(tMessage, textBean.getMsg(), 0, 0, true);
            }

            // The expiry date is set on the message as a whole rather than on each attachment
            // element.
            tMessage.setExpiryDate(textBean.getExpiryDate());

            List<ImageMessageBean> imageBeans = textBean.getImages();
            List<VideoMessageBean> videoBeans = textBean.getVideos();
            List<FileMessageBean> fileBeans = textBean.getFiles();

            Map<Integer, ImageMessageBean> imageBeanMap = new HashMap<>();
            Map<Integer, VideoMessageBean> videoBeanMap = new HashMap<>();
            Map<Integer, FileMessageBean> fileBeanMap = new HashMap<>();

            // Separate cursors into the texts, images, files and videos lists. Each advances only
            // when its own type is met in sorted, so every list is consumed in order.
            int textAt = 0, image = 0, file = 0, video = 0;

            //A single item gets an empty trailing text item
            if (textBean.getSorted().size() == 1) {
                // A single item gets a trailing type-0 entry paired with an empty string. Sorted
                // [1] with texts [] becomes [1, 0] with texts [""], which gives an image followed
                // by an empty text element. Both lists are changed in place on the parsed bean.
                textBean.getSorted().add(0);
                textBean.getTexts().add("");
            }

            //Initialize Picture/Attachment/Video
            for (int index = 0; index < textBean.getSorted().size(); index++) {
                // The first pass pairs each image, file and video position in sorted with the next
                // unused bean of that kind. Sorted [0, 1, 1, 0] with images [x, y] gives the image
                // map {1: x, 2: y}. A list shorter than its count throws
                // IndexOutOfBoundsException, which is caught at the end before the second pass
                // adds anything.
                int type = textBean.getSorted().get(index);
                switch (type) {
                    case 1:
                        imageBeanMap.put(index, imageBeans.get(image));
                        image++;
                        break;

                    case 2:
                        fileBeanMap.put(index, fileBeans.get(file));
                        file++;
                        break;

                    case 4:
                        videoBeanMap.put(index, videoBeans.get(video));
                        video++;
                        break;
                }
            }

            // The second pass creates elements in sorted order, so [0, 1, 1, 0] with texts [p, q]
            // gives text p, image x, image y, text q. Types 0 and 48 share the texts cursor, and
            // codes other than 0, 1, 2, 4 and 48 are skipped. Each builder receives
            // isSubAttachment true, so element types are left as each class sets them.
            for (int index = 0; index < textBean.getSorted().size(); index++) {
                int type = textBean.getSorted().get(index);
                switch (type) {
                    case 0:
                        setText(tMessage, textBean.getTexts().get(textAt), index, 0, true);
                        textAt++;
                        break;

                    case 1:
                        // Every image in one message receives the same bean path as its first
                        // local-file candidate. The bean is looked up in the map by the position
                        // paired in the first pass and serialised again for setImage.
                        setImage(sMessage.getMessageStatus(), GsonUtil.toJsonString(imageBeanMap.get(index)), tMessage,
                                sMessage.getPath(), index, 1, true);
                        break;

                    case 4:
                        setVideo(sMessage.getMessageStatus(), GsonUtil.toJsonString(videoBeanMap.get(index)),
                                tMessage, index, 4, true);
                        break;

                    case 2:
                        setFile(sMessage.getMessageStatus(), GsonUtil.toJsonString(fileBeanMap.get(index)),
                                tMessage, index, 2, true);
                        break;

                    case 48:
                        setRichText(tMessage, textBean.getTexts().get(textAt), index,
                                48, true);
                        textAt++;
                        break;
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
        }
    }

    private static void setFile(int messageStatus, String message, Message tMessage, int index, int messageType, boolean isSubAttachment) {
        try {
            // Statuses 3 and 1 take the payload as a serialised FileElement and type it 6 when it
            // stands alone. Other statuses rebuild the element from FileMessageBean and compute a
            // local path.
            if (messageStatus == 3 || messageStatus == 1) {
                tMessage.addElement(GsonUtil.jsonToBean(message, FileElement.class));
                if (!isSubAttachment) {
                    tMessage.getMessageBaseElements().get(index).setElementType(6);
                }
            } else {
                FileMessageBean file = GsonUtil.jsonToBean(message, FileMessageBean.class);
                FileElement fileElement = GsonUtil.jsonToBean(message, FileElement.class);
                fileElement.setFileDownloadUrl(file.getUrl());
                fileElement.setFileName(file.getFileName());
                // The UUID derives from the URL through FileUtil. The local path is the cached
                // path for this URL if the cache has one, even if that file is gone. Otherwise it
                // is the computed download location, whether or not the file exists there.
                // Directory D, UUID u and name "docs/a.pdf" give D + "u/a.pdf".
                fileElement.setFileUUID(FileUtil.getFileUUID(file.getUrl()));
                if (tMessage.getUrlCacheMap().containsKey(file.getUrl())) {
                    fileElement.setFilePath((String) tMessage.getUrlCacheMap().get(file.getUrl()));
                } else {
                    fileElement.setFilePath(FileUtil.getFileDownloadDir(tMessage.getGroupID(), tMessage.getReceiverUserID()) + fileElement.getFileUUID() + "/" + lastPathSegment(fileElement.getFileName()));
                }
                fileElement.setExpiryDate(file.getExpiryDate());
                tMessage.addElement(fileElement);
                if (!isSubAttachment) {
                    tMessage.getMessageBaseElements().get(index).setElementType(MessageTypeMapping.getTMessageType(messageType));
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
            parseExceptionToTextMessage(message, tMessage);
        }
    }

    /**
     * Keeps only the last segment of a stored file name, so it adds a single path segment in
     * setFile: "x/y/a.pdf" gives "a.pdf", while "." or ".." give the empty string. A null name is
     * returned as null.
     */
    private static String lastPathSegment(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        return ".".equals(name) || "..".equals(name) ? "" : name;
    }

    private static void setImage(int messageStatus, String message, Message tMessage,
                                 String path, int index, int messageType, boolean isSubAttachment) {
        try {
            // Same status split as setFile. Statuses 3 and 1 deserialise an ImageElement and type
            // it 3 when it stands alone.
            if (messageStatus == 3 || messageStatus == 1) {
                tMessage.addElement(GsonUtil.jsonToBean(message, ImageElement.class));
                if (!isSubAttachment) {
                    tMessage.getMessageBaseElements().get(index).setElementType(3);
                }
            } else {
                ImageMessageBean imageMessageBean = GsonUtil.jsonToBean(message, ImageMessageBean.class);
                // Other statuses build a fresh element. The origin, thumbnail and source UUIDs
                // come from their URLs, and the origin path starts empty so the lookup below can
                // test for it.
                ImageElement imageElement = new ImageElement();
                imageElement.setOriginImageUUID(FileUtil.getFileUUID(imageMessageBean.getUrl()));
                imageElement.setThumbImageUUID(FileUtil.getFileUUID(imageMessageBean.getThumbUrl()));
                imageElement.setSourceImageUUID(FileUtil.getFileUUID(imageMessageBean.getOriginalUrl()));
                imageElement.setOriginImageUrl(imageMessageBean.getUrl());
                imageElement.setOriginImageHeight(imageMessageBean.getHeight());
                imageElement.setOriginImageWidth(imageMessageBean.getWidth());
                imageElement.setOriginImageFileSize(imageMessageBean.getSize());
                imageElement.setOriginImageFilePath("");
                imageElement.setExpiryDate(imageMessageBean.getExpiryDate());

                // Local path candidates are tried in order: the given path, the URL cache entry
                // for the origin URL, then the image download directory plus UUID plus "_0". Each
                // is taken only if the file exists; otherwise the path stays empty.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    imageElement.setOriginImageFilePath(path);
                } else {
                    //Retrieve message image files. If the corresponding URL is available, associate them with the established file paths
                    if (!tMessage.getUrlCacheMap().isEmpty()) {
                        String filePath = (String) tMessage.getUrlCacheMap().get(imageElement.getOriginImageUrl());
                        if (filePath != null && new File(filePath).exists()) {
                            imageElement.setOriginImageFilePath(filePath);
                        }
                    }
                    if (TextUtils.isEmpty(imageElement.getOriginImageFilePath())) {
                        // The path parameter is reused as a scratch variable. This does not affect
                        // the caller's string, because Java passes the reference by value.
                        path = FileUtil.getImageDownloadDir(tMessage.getGroupID(), tMessage.getReceiverUserID())
                                + FileUtil.getFileUUID(imageMessageBean.getUrl()) + "_0";
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            imageElement.setOriginImageFilePath(path);
                        }
                    }
                }

                imageElement.setThumbImageUrl(imageMessageBean.getThumbUrl());
                // The thumbnail and source images reuse the origin width and height, because the
                // bean stores only one size.
                imageElement.setThumbImageWidth(imageMessageBean.getWidth());
                imageElement.setThumbImageHeight(imageMessageBean.getHeight());
                imageElement.setSourceImageUrl(imageMessageBean.getOriginalUrl());
                imageElement.setSourceImageWidth(imageMessageBean.getWidth());
                imageElement.setSourceImageHeight(imageMessageBean.getHeight());
                tMessage.addElement(imageElement);
                if (!isSubAttachment) {
                    tMessage.getMessageBaseElements().get(index).setElementType(MessageTypeMapping.getTMessageType(messageType));
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
            parseExceptionToTextMessage(message, tMessage);
        }
    }

    private static void setReplyText(Message tMessage, String message, int index, int messageType, boolean isSubAttachment) {
        try {
            TextAtElement messageElement = new TextAtElement();
            // Type 11 is set before the element is added. A standalone reply then has it
            // overwritten through MessageTypeMapping, so 11 remains only when the element is built
            // as part of an attachment message.
            messageElement.setElementType(11);
            if (!TextUtils.isEmpty(message)) {
                JSONObject jsonObject = new JSONObject(message);
                // A payload with replyMessage is rebuilt as ReplyMessageBean JSON with
                // replyMessage, msg and optional users. msg must be present: otherwise getString
                // throws, the error is logged and no element is added. getString returns a nested
                // object or array as its JSON text, which is what GsonUtils and
                // jsonToList receive here.
                if (jsonObject.has("replyMessage")) {
                    String replyMessage = jsonObject.getString("replyMessage");
                    ReplyMessage replyElement = GsonUtils.fromJson(replyMessage, ReplyMessage.class);
                    ReplyMessageBean replyMessageBean = new ReplyMessageBean();
                    replyMessageBean.setReplyMessage(replyElement);
                    replyMessageBean.setMsg(jsonObject.getString("msg"));
                    if (jsonObject.has("users")) {
                        String users = jsonObject.getString("users");
                        replyMessageBean.setUsers(GsonUtil.jsonToList(users, String.class));
                    }
                    messageElement.setTextContent(GsonUtil.toJsonString(replyMessageBean));
                } else {
                    // Without a replyMessage key the raw text is stored unchanged, and an empty or
                    // null message becomes the empty string.
                    messageElement.setTextContent(message);
                }
            } else {
                messageElement.setTextContent("");
            }
            tMessage.addElement(messageElement);
            if (!isSubAttachment) {
                tMessage.getMessageBaseElements().get(index).setElementType(MessageTypeMapping.getTMessageType(messageType));
            }
        } catch (Exception e) {
            // Errors are only logged, so on failure the message gets no reply element and
            // getTMessage adds no other fallback for it.
            IMLog.e(TAG, e.getMessage());
        }
    }

    private static void setRichText(Message tMessage, String message, int index, int messageType, boolean isSubAttachment) {
        try {
            RichTextElement typeElement = new RichTextElement();
            // The rich text payload is kept as the original message with no parsing here. Retyping
            // follows the same sub-attachment rule as the other text builders.
            typeElement.setOriginalMessage(message);
            tMessage.addElement(typeElement);
            if (!isSubAttachment) {
                tMessage.getMessageBaseElements().get(index).setElementType(MessageTypeMapping.getTMessageType(messageType));
            }
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
        }
    }

    private static void setText(Message tMessage, String message, int index, int messageType, boolean isSubAttachment) {
        try {
            // Text content is stored as given. Inside attachment messages the index still mirrors
            // the position in sorted, but it is unused because no retyping happens there.
            TextElement typeElement = new TextElement();
            typeElement.setTextContent(message);
            tMessage.addElement(typeElement);
            if (!isSubAttachment) {
                tMessage.getMessageBaseElements().get(index).setElementType(MessageTypeMapping.getTMessageType(messageType));
            }
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
        }
    }

    private static void setVideo(int messageStatus, String message, Message tMessage, int index, int messageType, boolean isSubAttachment) {
        try {
            // Statuses 3 and 1 deserialise a VideoElement directly and type it 5 when it stands
            // alone. Other statuses rebuild the element and resolve its local path.
            if (messageStatus == 3 || messageStatus == 1) {
                tMessage.addElement(GsonUtil.jsonToBean(message, VideoElement.class));
                if (!isSubAttachment) {
                    tMessage.getMessageBaseElements().get(index).setElementType(5);
                }
            } else {
                VideoMessageBean videoMessageBean = GsonUtil.jsonToBean(message, VideoMessageBean.class);
                // Like sound, the JSON is parsed twice: once as the bean for the explicit values,
                // once as the element so fields with matching names carry over before the setters
                // overwrite them.
                VideoElement videoElement = GsonUtil.jsonToBean(message, VideoElement.class);
                videoElement.setVideoUUID(FileUtil.getFileUUID(videoMessageBean.getVideoUrl()));
                videoElement.setVideoDownloadUrl(videoMessageBean.getVideoUrl());
                videoElement.setVideoFileSize(videoMessageBean.getVideoSize());
                videoElement.setVideoDuration(videoMessageBean.getDuration());
                videoElement.setSnapshotUUID(FileUtil.getFileUUID(videoMessageBean.getSnapshotUrl()));
                videoElement.setSnapshotWidth(videoMessageBean.getVideoWidth());
                videoElement.setSnapshotHeight(videoMessageBean.getVideoHeight());
                videoElement.setSnapshotDownloadUrl(videoMessageBean.getSnapshotUrl());
                videoElement.setSnapshotFileSize(videoMessageBean.getSnapshotSize());
                // The snapshot path is left empty; only the video file path is resolved below.
                videoElement.setSnapshotFilePath("");
                videoElement.setExpiryDate(videoMessageBean.getExpiryDate());
                // The element is appended before its path is set. The setters below change the
                // same object, so the path still ends up on the added element.
                tMessage.addElement(videoElement);

                //Retrieve video files. If the corresponding URL is available, associate them with the established file paths.
                if (!tMessage.getUrlCacheMap().isEmpty()) {
                    // With a non-empty URL cache, the path is set only when a cached file for this
                    // URL exists, with no fallback to the download directory. With an empty cache,
                    // the download directory plus UUID is assigned without checking whether the
                    // file exists.
                    String filePath = (String) tMessage.getUrlCacheMap().get(videoElement.getVideoDownloadUrl());
                    if (filePath != null && new File(filePath).exists()) {
                        videoElement.setVideoFilePath(filePath);
                    }
                } else {
                    videoElement.setVideoFilePath(FileUtil.getVideoDownloadDir(tMessage.getGroupID(), tMessage.getReceiverUserID())
                            + videoElement.getVideoUUID());
                }
                if (!isSubAttachment) {
                    tMessage.getMessageBaseElements().get(index).setElementType(MessageTypeMapping.getTMessageType(messageType));
                }

            }
        } catch (Exception e) {
            IMLog.e(TAG, e.getMessage());
            // A failed parse replaces the video with a text element of the raw JSON through
            // parseExceptionToTextMessage, as for files and images.
            parseExceptionToTextMessage(message, tMessage);
        }

    }

}
