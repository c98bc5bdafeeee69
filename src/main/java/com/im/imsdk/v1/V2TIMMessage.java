/*
 * Wraps one Message record and exposes it through getters and setters that fall back to "", 0,
 * false or an empty list when no record is held, plus separate integer code sets for receive
 * option, priority, element kind and send status. getElemType is the hub: it classifies the record
 * from its element list, and each typed element getter calls it and, on a match, builds a new
 * wrapper handed this Message at element index 0, or at a caller-given index in
 * getAttachmentTextElem. A deleted status or an empty element list makes getElemType return
 * V2TIM_ELEM_TYPE_NONE, so every typed getter then returns null. The constructor creates the
 * record and stamps its client time, and no other call order is needed.
 */
package com.im.imsdk.v1;

import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageTypeMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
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
import com.im.imsdk.message.CustomElement;
import com.im.imsdk.message.FaceElement;
import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.GroupTipsElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.InvitationElement;
import com.im.imsdk.message.LocationElement;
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
import com.im.imsdk.message.PunchResultElement;
import com.im.imsdk.message.PunchRuleElement;
import com.im.imsdk.message.QuickReplyEmojiElement;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.ScheduleChangeElement;
import com.im.imsdk.message.ScheduleElement;
import com.im.imsdk.message.ShareApprovalElement;
import com.im.imsdk.message.ShareCalendarElement;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>TUIKit消息类
 * <p>消息对象，主要用于存储当前消息的所有可用信息。</p>
 *
 * <p>消息元素 elemType 介绍</p>
 *
 * <p>V2TIMTextElem 文本消息 1
 * <p>V2TIMCustomElem 自定义消息 2
 * <p>V2TIMImageElem 图片消息 3
 * <p>V2TIMSoundElem 语音消息 4
 * <p>V2TIMVideoElem 视频消息 5
 * <p>V2TIMFileElem 文件消息 6
 * <p>V2TIMLocationElem 地理位置消息 7
 * <p>V2TIMFaceElem 表情消息 8
 * <p>V2TIMGroupTipsElem 群 Tips 消息 9
 * <p>V2TIMTipsMsgElem 系统 Tips 消息 10000
 * <p>V2TIMTextElem 回复消息和引用消息11,12
 * <p>V2TIMScheduleElem 日程提醒 23
 * <p>V2TIMApprovalElem 审批消息 21
 * <p>V2TIMAnnouncementElem 公告消息 15
 */
public class V2TIMMessage implements Serializable {
    /**
     * Receive-option codes 0 to 2 form their own group. The element, priority and status groups
     * reuse the same small integers, so a value should only be compared with constants from its
     * own group; for example, status 1 and text element 1 are unrelated.
     */
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    /**
     * 消息优先级类型（同一会话中消息的优先级）
     */
    public static final int V2TIM_PRIORITY_DEFAULT = 0; // 默认消息优先级
    public static final int V2TIM_PRIORITY_HIGH = 1;    // 高优先级
    public static final int V2TIM_PRIORITY_NORMAL = 2;  // 普通优先级
    public static final int V2TIM_PRIORITY_LOW = 3;     // 低优先级

    /**
     * 无效消息
     */
    public static final int V2TIM_ELEM_TYPE_NONE = 0;

    /**
     * 文本消息
     */
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;

    /**
     * 自定义消息
     */
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    /**
     * 图片消息
     */
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    /**
     * 语音消息
     */
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    /**
     * 视频消息
     */
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    /**
     * 文件消息
     */
    public static final int V2TIM_ELEM_TYPE_FILE = 6;

    /**
     * 位置消息
     */
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;

    /**
     * 表情消息
     */
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    /**
     * 群组Tips消息
     */
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    /**
     * 聊天记录消息
     */
    public static final int V2TIM_ELEM_TYPE_MERGER = 10;
    /**
     * 回复消息
     */
    public static final int V2TIM_ELEM_TYPE_REPLY = 11;
    /**
     * 有人@我消息
     */
    public static final int V2TIM_ELEM_TYPE_AT = 12;
    /**
     * 快捷回复消息
     */
    public static final int V2TIM_ELEM_TYPE_QUICK_REPLY = 13;

    /**
     * 邀请消息
     */
    public static final int V2TIM_ELEM_TYPE_INVITATION = 14;

    /**
     * 公告消息
     */
    public static final int V2TIM_ELEM_TYPE_ANNOUNCEMENT = 15;
    /**
     * Punch-in and punch-out reminders share PunchReminderElement, so getElemType takes the
     * element's own code for that class, and getPunchReminderElem accepts either 16 or 17.
     */
    public static final int V2TIM_ELEM_TYPE_PUNCH_IN_REMINDER = 16;
    public static final int V2TIM_ELEM_TYPE_PUNCH_OUT_REMINDER = 17;

    /**
     * Status codes are read back from Message.getMessageStatus. Status 4 (deleted) short-circuits
     * getElemType to NONE, so every typed element getter returns null for a deleted message even
     * when its elements are still present.
     */
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCCESS = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_EDITED = 5;
    public static final int V2TIM_MSG_STATUS_REVOKED = 6;


    /**
     * Several codes in this block (19, 20, 22, 30, 33, 34, 36, 37, 39, 40, 44, 45, 58) are never
     * assigned by name in getElemType. They come from the element's own getElementType, because
     * one element class covers a whole family of them.
     */
    public static final int V2TIM_ELEM_TYPE_PAYROLL_REMINDER = 18;
    public static final int V2TIM_ELEM_TYPE_PERFORMANCE_ASSESSMENT = 19;
    public static final int V2TIM_ELEM_TYPE_PERFORMANCE_CONFIRM= 20;
    public static final int V2TIM_ELEM_TYPE_APPROVAL = 21;
    public static final int V2TIM_ELEM_TYPE_APPROVAL_COPY_REMINDER = 22;
    public static final int V2TIM_ELEM_TYPE_SCHEDULE_REMINDER = 23;
    public static final int V2TIM_ELEM_TYPE_MEETING_ROOM_REMINDER = 24;
    public static final int V2TIM_ELEM_TYPE_ATTENDANCE_REMINDER = 25;
    public static final int V2TIM_ELEM_TYPE_PUNCH_RESULT = 26;
    public static final int V2TIM_ELEM_TYPE_PUNCH_EXCEPTION = 27;
    /**
     * Code 28 is one of the three codes for which getAttachmentTextElem will read an individual
     * element by index, the others being 11 and 12.
     */
    public static final int V2TIM_ELEM_TYPE_ATTACHMENT_TEXT = 28;
    public static final int V2TIM_ELEM_TYPE_APPROVAL_TEMPLATE_CHANGE = 29;
    public static final int V2TIM_ELEM_TYPE_PERFORMANCE_BEGIN = 30;
    public static final int V2TIM_ELEM_TYPE_LOGIN_REMINDER = 31;
    public static final int V2TIM_ELEM_TYPE_CALENDAR_SHARE = 32;
    /**
     * Codes 33 and 34 reach getElemType only through NotificationNoticeElement's own code.
     * getNotificationNoticeElem accepts them together with 36, 37, 39, 44 and 58.
     */
    public static final int V2TIM_ELEM_TYPE_CALENDAR_REMOVE = 33;
    public static final int V2TIM_ELEM_TYPE_CALENDAR_DELETE = 34;
    public static final int V2TIM_ELEM_TYPE_CALENDAR_PERMISSION_CHANGE = 35;
    public static final int V2TIM_ELEM_TYPE_SCHEDULER_REJECT = 36;
    public static final int V2TIM_ELEM_TYPE_SCHEDULER_DELETE = 37;
    public static final int V2TIM_ELEM_TYPE_SCHEDULER_CHANGE = 38;
    public static final int V2TIM_ELEM_TYPE_INVOICE_CHANGE = 39;


    /**
     * Code 40 is the fourth performance code, read through getPerformanceElem together with 19, 20
     * and 30.
     */
    public static final int V2TIM_ELEM_TYPE_PERFORMANCE_REPRESENTATION = 40;
    public static final int V2TIM_ELEM_TYPE_PUNCH_RULE = 41;
    public static final int V2TIM_ELEM_TYPE_PUNCH_REPORT = 42;
    public static final int V2TIM_ELEM_TYPE_APPROVAL_REJECT = 43;

    public static final int V2TIM_ELEM_TYPE_SCHEDULER_REMOVE = 44;

    /**
     * Code 45 shares V2TIMApprovalCopyElem with code 22, since both arrive as ApprovalCopyElement
     * and keep that element's own code.
     */
    public static final int V2TIM_ELEM_TYPE_APPROVAL_CANCEL_REMINDER = 45;
    public static final int V2TIM_ELEM_TYPE_APPROVAL_OVER = 46;
    public static final int V2TIM_ELEM_TYPE_APPROVAL_REMINDER = 47;
    public static final int V2TIM_ELEM_TYPE_APPROVAL_NODE_RESULT=48;
    public static final int V2TIM_ELEM_TYPE_WELCOME = 49;

    public static final int V2TIM_ELEM_TYPE_SHARE_CALENDAR = 50;
    public static final int V2TIM_ELEM_TYPE_SHARE_SCHEDULER = 51;
    public static final int V2TIM_ELEM_TYPE_SHARE_APPROVALS = 52;
    public static final int V2TIM_ELEM_TYPE_CLOUD = 53;
    public static final int V2TIM_ELEM_TYPE_SHARE_CLOUD = 54;
    public static final int V2TIM_ELEM_TYPE_SHARE_NOTICE = 55;
    public static final int V2TIM_ELEM_TYPE_SHARE_EMAIL = 56;
    /**
     * Code 58 is read through getNotificationNoticeElem, not through a getter of its own.
     */
    public static final int V2TIM_ELEM_TYPE_TODO_FINISH = 58;
    public static final int V2TIM_ELEM_TYPE_SHARE_MEETING = 59;
    public static final int V2TIM_ELEM_TYPE_PDF_EXPORT = 60;
    public static final int V2TIM_ELEM_TYPE_RICH_TEXT = 61;




    /**
     * 自定义内容消息
     */
    public static final int V2TIM_ELEM_TYPE_CUSTOM_CONTENT = 99;

    /**
     * Code 10000 lies far outside the 0 to 99 range of the other element codes. It is assigned
     * only for TipsMsgElement and read through getTipsElem.
     */
    public static final int V2TIM_ELEM_TYPE_TIPS = 10000;

    /**
     * This is the wrapped record that every accessor reads at call time. It is non-null after
     * construction, because the constructor creates one and setMessage ignores null. Replacing it
     * changes all later results, but element wrappers returned earlier keep the Message they were
     * given.
     */
    private Message message;

    /**
     * Returns the held reference itself, so changes made through the returned object show up in
     * this wrapper's getters.
     */
    public Message getMessage() {
        return message;
    }

    /**
     * A null argument is ignored, not stored. The previous record stays in place, which keeps the
     * non-null invariant that the other methods depend on.
     */
    public void setMessage(Message message) {
        if (message != null) {
            this.message = message;
        }
    }

    /**
     * Builds an empty record and sets its client time from BaseManager's getServerTime, so
     * construction depends on BaseManager.getInstance() being usable at that moment. The timestamp
     * read by getTimestamp is a separate field and is not set here.
     */
    public V2TIMMessage() {
        this.message = new Message();
        long nowTime = BaseManager.getInstance().getServerTime();
        this.message.setClientTime(nowTime);
    }

    public long getTimestamp() {
        if (message != null) {
            return message.getTimestamp();
        }
        return 0;
    }

    /**
     * Like most string getters here, this returns "" when no record is held, so callers can
     * compare the result without a null check on that path.
     */
    public String getMsgID() {
        if (message != null) {
            return message.getMsgID();
        }
        return "";
    }

    public String getFaceUrl() {
        if (message != null) {
            return message.getFaceUrl();
        }
        return "";
    }

    /**
     * <p>获取消息类型
     *
     * @return 返回这条消息具体类型 , 详见V2TIMMessage的消息元素类型定义
     */
    public int getElemType() {
        // A missing record and a deleted status are both reported as NONE before the elements are
        // inspected. This keeps deleted messages from matching any typed getter.
        if (message == null) {
            return V2TIM_ELEM_TYPE_NONE;
        }
        if (getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_DELETED) {
            return V2TIM_ELEM_TYPE_NONE;
        }
        // The result starts at 0, which is V2TIM_ELEM_TYPE_NONE, and is returned unchanged when
        // the element list is empty.
        int msgType = 0;
        if (!message.getMessageBaseElements().isEmpty()) {
            if (message.getMessageBaseElements().isEmpty()) {
                if (message.getOriginalMessageType() != 0) {
                    msgType = MessageTypeMapping.getSMessageType(message.getOriginalMessageType());
                }
            } else {
                // Exactly one element is classified by its class. Two or more elements are
                // classified by the mapping of originalMessageType in the else branch further
                // down.
                List<MessageBaseElement> elementList = message.getMessageBaseElements();
                // The instanceof chain is checked from top to bottom and the first matching branch
                // wins. If an element class extends a class tested earlier, the earlier branch
                // classifies it, so moving branches can change results.
                if (elementList.size() == 1) {
                    MessageBaseElement element = elementList.get(0);
                    if (element instanceof TextElement) {
                        msgType = V2TIM_ELEM_TYPE_TEXT;
                    } else if (element instanceof ImageElement) {
                        msgType = V2TIM_ELEM_TYPE_IMAGE;
                    } else if (element instanceof VideoElement) {
                        msgType = V2TIM_ELEM_TYPE_VIDEO;
                    } else if (element instanceof SoundElement) {
                        msgType = V2TIM_ELEM_TYPE_SOUND;
                    } else if (element instanceof FaceElement) {
                        msgType = V2TIM_ELEM_TYPE_FACE;
                    } else if (element instanceof FileElement) {
                        msgType = V2TIM_ELEM_TYPE_FILE;
                    } else if (element instanceof CustomElement) {
                        msgType = V2TIM_ELEM_TYPE_CUSTOM;
                    } else if (element instanceof LocationElement) {
                        msgType = V2TIM_ELEM_TYPE_LOCATION;
                    } else if (element instanceof GroupTipsElement) {
                        msgType = V2TIM_ELEM_TYPE_GROUP_TIPS;
                    } else if (element instanceof MergerElement) {
                        msgType = V2TIM_ELEM_TYPE_MERGER;
                    } else if (element instanceof TextAtElement) {
                        // An @ element starts as 12 and becomes 11 only when its text content
                        // parses as a JSON object containing the key "replyMessage". For example,
                        // the content {"replyMessage":{...},"text":"ok"} gives 11, while plain
                        // text such as "hi @amy" fails to parse and stays 12.
                        msgType = V2TIM_ELEM_TYPE_AT;
                        // 内容中带有被回复消息时视为回复消息
                        try {
                            TextAtElement textAtElement = (TextAtElement) element;
                            // Any exception thrown while building the JSONObject is swallowed,
                            // including the one for content that is not a JSON object, so the code
                            // stays at 12.
                            JSONObject jsonObject = new JSONObject(textAtElement.getTextContent());
                            // Only the key's presence is tested. org.json keeps a JSON null value
                            // under its key, so {"replyMessage":null} still gives 11.
                            if (jsonObject.has("replyMessage")) {
                                msgType = V2TIM_ELEM_TYPE_REPLY;
                            }
                        } catch (Exception e) {

                        }
                    } else if (element instanceof CustomContentElement) {
                        // CustomContentElement maps to 99, the only code between 61 and 10000.
                        msgType = V2TIM_ELEM_TYPE_CUSTOM_CONTENT;

                    } else if (element instanceof TipsMsgElement) {
                        msgType = V2TIM_ELEM_TYPE_TIPS;
                    } else if (element instanceof QuickReplyEmojiElement) {
                        msgType = V2TIM_ELEM_TYPE_QUICK_REPLY;
                    } else if (element instanceof InvitationElement) {
                        msgType = V2TIM_ELEM_TYPE_INVITATION;
                    } else if (element instanceof AnnouncementElement) {
                        msgType = V2TIM_ELEM_TYPE_ANNOUNCEMENT;
                    } else if (element instanceof ScheduleElement) {
                        msgType = V2TIM_ELEM_TYPE_SCHEDULE_REMINDER;
                    } else if (element instanceof MeetingRoomElement) {
                        msgType = V2TIM_ELEM_TYPE_MEETING_ROOM_REMINDER;
                    } else if (element instanceof PerformanceElement) {
                        // PerformanceElement keeps its own code, so one class yields 19, 20, 30 or
                        // 40. getPerformanceElem accepts all four.
                        msgType = element.getElementType();
                    } else if (element instanceof ApprovalElement) {
                        msgType = V2TIM_ELEM_TYPE_APPROVAL;
                    } else if (element instanceof ApprovalCopyElement) {
                        // ApprovalCopyElement keeps its own code, either 22 or 45.
                        // getApprovalCopyElem accepts both.
                        msgType = element.getElementType();
                    } else if (element instanceof ApprovalRejectElement) {
                        msgType = V2TIM_ELEM_TYPE_APPROVAL_REJECT;
                    } else if (element instanceof PunchResultElement) {
                        msgType = V2TIM_ELEM_TYPE_PUNCH_RESULT;
                    }  else if (element instanceof PunchExceptionElement) {
                        msgType = V2TIM_ELEM_TYPE_PUNCH_EXCEPTION;
                    } else if (element instanceof PunchReminderElement) {
                        // PunchReminderElement keeps its own code, either 16 for punch-in or 17
                        // for punch-out.
                        msgType = element.getElementType();
                    } else if (element instanceof TemplateChangeElement) {
                        msgType = V2TIM_ELEM_TYPE_APPROVAL_TEMPLATE_CHANGE;
                    } else if (element instanceof PayrollReminderElement) {
                        msgType = V2TIM_ELEM_TYPE_PAYROLL_REMINDER;
                    } else if (element instanceof AttendanceReminderElement) {
                        msgType = V2TIM_ELEM_TYPE_ATTENDANCE_REMINDER;
                    } else if (element instanceof LoginReminderElement) {
                        msgType = V2TIM_ELEM_TYPE_LOGIN_REMINDER;
                    } else if (element instanceof ScheduleChangeElement) {
                        msgType = V2TIM_ELEM_TYPE_SCHEDULER_CHANGE;
                    } else if (element instanceof NotificationNoticeElement) {
                        // NotificationNoticeElement keeps its own code. getNotificationNoticeElem
                        // accepts 33, 34, 36, 37, 39, 44 and 58.
                        msgType = element.getElementType();
                    } else if (element instanceof CalendarShareElement) {
                        msgType = V2TIM_ELEM_TYPE_CALENDAR_SHARE;
                    } else if (element instanceof CalendarPermissionChangeElement) {
                        msgType = V2TIM_ELEM_TYPE_CALENDAR_PERMISSION_CHANGE;
                    } else if (element instanceof PunchRuleElement) {
                        msgType = V2TIM_ELEM_TYPE_PUNCH_RULE;
                    } else if (element instanceof ApprovalOverElement) {
                        msgType= V2TIM_ELEM_TYPE_APPROVAL_OVER;
                    } else if (element instanceof ApprovalReminderElement) {
                        msgType= V2TIM_ELEM_TYPE_APPROVAL_REMINDER;
                    }else if (element instanceof ApprovalNodeResultElement){
                        msgType= V2TIM_ELEM_TYPE_APPROVAL_NODE_RESULT;
                    }else if (element instanceof WelcomeElement){
                        msgType=V2TIM_ELEM_TYPE_WELCOME;
                    }
                    else if (element instanceof ShareCalendarElement){
                        msgType=V2TIM_ELEM_TYPE_SHARE_CALENDAR;
                    }else if (element instanceof ShareSchedulerElement){
                        msgType=V2TIM_ELEM_TYPE_SHARE_SCHEDULER;
                    }else if (element instanceof ShareApprovalElement){
                        msgType=V2TIM_ELEM_TYPE_SHARE_APPROVALS;
                    }else if (element instanceof CloudElement){
                        msgType=V2TIM_ELEM_TYPE_CLOUD;
                    }
                    else if (element instanceof ShareEmailElement){
                        msgType=V2TIM_ELEM_TYPE_SHARE_EMAIL;
                    }else if (element instanceof ShareNoticeElement){
                        msgType=V2TIM_ELEM_TYPE_SHARE_NOTICE;
                    } else if (element instanceof ShareMeetingElement){
                        msgType=V2TIM_ELEM_TYPE_SHARE_MEETING;
                    }else if(element instanceof PDFExportElement){
                        msgType = V2TIM_ELEM_TYPE_PDF_EXPORT;
                    } else if(element instanceof RichTextElement){
                        msgType = V2TIM_ELEM_TYPE_RICH_TEXT;
                    }

                    // This fallback covers element classes missing from the chain. It uses the
                    // element's own code: an unlisted element whose getElementType returns 54
                    // yields 54, which is how getShareCloudElem can match.
                    if (msgType == V2TIM_ELEM_TYPE_NONE) {
                        msgType = element.getElementType();
                    }
                } else {
                    // 组合消息
                    msgType = MessageTypeMapping.getTMessageType(message.getOriginalMessageType());
                }
            }

        }
        return msgType;
    }

    /**
     * <p>获取消息状态
     *
     * @return 返回这条消息状态
     */
    public int getStatus() {
        // When no record is held this reports 1 (sending). A non-null record returns its own
        // status, which getElemType compares against 4.
        if (message == null) {
            return V2TIM_MSG_STATUS_SENDING;
        }
        return message.getMessageStatus();
    }

    /**
     * <p>获取消息的发送者
     * <p>
     *
     * @return 返回这条消息的发送者
     */
    public String getSender() {
        // getSender and getSenderUserID read the same senderUserID field, and setUserID writes it.
        if (message != null) {
            return message.getSenderUserID();
        }
        return "";
    }

    /**
     * <p>获取消息的接收者
     * <p>
     *
     * @return 返回这条消息的接收者
     */
    public String getReceiver() {
        // The receiver ID is also the input to getMyTenantId.
        if (message != null) {
            return message.getReceiverUserID();
        }
        return "";
    }

    /**
     * <p>获取消息的昵称
     * <p>
     *
     * @return 返回这条消息的昵称
     */
    public String getNickName() {
        // Returns the record's nickname as stored. setNickName overwrites it without any check.
        if (message != null) {
            return message.getNickName();
        }
        return "";
    }

    /**
     * <p>获取好友备注
     * <p>
     *
     * @return 返回这条消息的好友备注
     */
    public String getFriendRemark() {
        // Returns the friend remark stored on the record, or "" when none is held.
        if (message != null) {
            return message.getFriendRemark();
        }
        return "";
    }

    /**
     * <p>获取群名片
     * <p>
     *
     * @return 返回这条消息的群名片
     */
    public String getNameCard() {
        // Returns the group name card stored on the record, or "" when none is held.
        if (message != null) {
            return message.getNameCard();
        }
        return "";
    }

    /**
     * <p>获取消息的发送者用户ID</p>
     *
     * @return 返回发送者用户ID
     */
    public String getSenderUserID() {
        if (message != null) {
            return message.getSenderUserID();
        }
        return "";
    }

    /**
     * <p>获取消息所在会话的群组ID</p>
     *
     * @return 返回消息所在会话的群组ID
     */
    public String getGroupID() {
        if (message != null) {
            return message.getGroupID();
        }
        return "";
    }

    /**
     * <p>获取消息序列号</p>
     *
     * @return 返回消息序列号
     */
    public long getSeq() {
        // The sequence number and the random value are plain reads that return 0 when no record is
        // held.
        if (message == null) {
            return 0;
        }
        return message.getSeq();
    }

    /**
     * <p>获取消息随机数</p>
     *
     * @return 返回消息随机数
     */
    public long getRandom() {
        if (message == null) {
            return 0;
        }
        return message.getRandom();
    }

    /**
     * <p>获取消息所有被 @ 用户的列表</p>
     *
     * @return 返回消息所有被 @ 用户的 userID 列表
     */
    public List<String> getGroupAtUserList() {
        // Builds a fresh list of user IDs from the record's at-info entries on each call. Editing
        // the returned list does not change the record.
        if (message == null) {
            return new ArrayList<>();
        }
        List<MessageAtInfo> atInfoList = message.getMessageGroupAtInfoList();
        List<String> list = new ArrayList<>();
        // Order and duplicates are kept as stored. For example, at-info for "u1", "u2", "u1"
        // returns ["u1", "u2", "u1"].
        for ( MessageAtInfo info  :atInfoList){
            list.add(info.getAtUserID());
        }
        return list;
    }

    /**
     * <p>设置消息所有被 @ 用户的列表</p>
     *
     */
    public void setGroupAtUserList(List<String> atUserList) {
        // A null list is ignored, leaving the current at-info in place. An empty list replaces the
        // at-info with an empty list.
        if (message == null || atUserList == null) {
            return;
        }
        List<MessageAtInfo> atInfoList = new ArrayList<>();
        // Each ID, duplicates and null entries included, becomes a new MessageAtInfo with only its
        // at-user ID set. Any other fields take MessageAtInfo's defaults.
        for ( String userId : atUserList) {
            MessageAtInfo info = new MessageAtInfo();
            info.setAtUserID(userId);
            atInfoList.add(info);
        }
        message.setMessageGroupAtInfoList(atInfoList);
    }

    /**
     * <p>获取本地自定义数字字段</p>
     *
     * @return 返回自定义数字字段</p>
     */
    public int getLocalCustomInt() {
        if (message == null) {
            return 0;
        }
        // Returns 0 when no record is held, which cannot be told apart from a stored 0.
        return message.getLocalCustomNumber();
    }

    /**
     * <p>设置本地自定义数字字段</p>
     *
     * @param localCustomInt:自定义数字字段
     * @param saveToDatabase:这个设置是否保存到 DB
     */
    public void setLocalCustomInt(int localCustomInt, boolean saveToDatabase) {
        // The saveToDatabase flag is forwarded unchanged. Whether and when the value is persisted
        // is decided by Message.setLocalCustomNumber.
        if (message != null) {
            message.setLocalCustomNumber(localCustomInt, saveToDatabase);
        }
    }

    /**
     * <p>获取本地自定义字符串</p>
     *
     * @return 返回自定义字符串</p>
     */
    public String getLocalCustomData() {
        if (message == null) {
            return "";
        }
        // Returns "" when no record is held. Otherwise it returns whatever
        // Message.getLocalCustomString gives.
        return message.getLocalCustomString();
    }

    /**
     * <p>设置本地自定义字段</p>
     *
     * @param localCustomData:自定义字符串
     * @param saveToDatabase:这个设置是否保存到 DB
     */
    public void setLocalCustomData(String localCustomData, boolean saveToDatabase) {
        if (message != null) {
            // The string and the persistence flag go straight to Message.setLocalCustomString.
            message.setLocalCustomString(localCustomData, saveToDatabase);
        }
    }


    /**
     * <p>是否标记本地删除
     * <p>
     *
     * @return true 表示本地消息已标记删除，false 表示本地消息未标记删除
     */
    public boolean isLocalDeleted() {
        if (message != null) {
            // Returns false when no record is held, meaning not marked as locally deleted. This
            // flag is separate from status 4, which getElemType checks.
            return message.isLocalDeleted();
        }
        return false;
    }

    /**
     * <p>设置云端自定义数据</p>
     *
     * @param cloudCustomData:云端自定义数据
     */
    public void setCloudCustomData(String cloudCustomData) {
        if (message != null) {
            // The value is stored as the record's cloud custom string, and getCloudCustomData
            // reads it back.
            message.setCloudCustomString(cloudCustomData);
        }
    }

    /**
     * <p>获取云端自定义数据
     *
     * @return 返回云端自定义字段
     */
    public String getCloudCustomData() {
        if (message == null) {
            return "";
        }
        return message.getCloudCustomString();
    }

    /**
     * 是否是自己发送的消息
     *
     * @return true 表示是自己发送的消息; false 表示不是自己发送的消息
     */
    public boolean isSelf() {
        // With no record this returns true, treating the message as the user's own. Otherwise it
        // returns Message.isMessageSender, which setSelf writes.
        if (message == null) {
            return true;
        }
        return message.isMessageSender();
    }

    public void setSelf(boolean self) {
        if (message != null) {
            message.setIsMessageSender(self);
        }
    }

    /**
     * <p>设置昵称
     *
     * @param nickName:昵称
     */
    public void setNickName(String nickName) {
        if (message != null) {
            message.setNickName(nickName);
        }
    }

    /**
     * <p>获取消息优先级
     *
     * @return 返回消息优先级
     */
    public int getPriority() {
        // Returns 0 (V2TIM_PRIORITY_DEFAULT) when no record is held.
        if (message != null) {
            return message.getPriority();
        }
        return 0;
    }


    /**
     * <p>获取消息是否不计入会话的未读数
     *
     * @return true 表示这条消息不计入会话的未读数
     */
    public boolean isExcludedFromUnreadCount() {
        if (message != null) {
            // This flag and isExcludedFromLastMessage are independent booleans on the record, each
            // false by default on this path.
            return message.isExcludedFromUnreadCount();
        }
        return false;
    }

    public void setExcludedFromUnreadCount(boolean excludedFromUnreadCount) {
        if (message != null) {
            message.setExcludedFromUnreadCount(excludedFromUnreadCount);
        }
    }

    /**
     * 消息最新修改时间
     *
     * @param editTime:消息最新修改时间
     */
    public void setEditTime(long editTime) {
        // Only the edit time is stored. This method does not touch the message status.
        if (message != null) {
            message.setEditTime(editTime);
        }
    }

    /**
     * The end time and self-destruct value are plain reads that return 0 when no record is held.
     */
    public long getEndTime() {
        if (message == null) {
            return 0;
        }
        return message.getEndTime();
    }

    public int getSelfDestruct() {
        if (message == null) {
            return 0;
        }
        return message.getSelfDestruct();
    }

    /**
     * 设置头像地址
     *
     * @param faceUrl:头像地址
     */
    public void setFaceUrl(String faceUrl) {
        if (message != null) {
            message.setFaceUrl(faceUrl);
        }
    }


    /**
     * 设置是否不更新会话的 lastMessage
     *
     * @param excludedFromLastMessage:是否不更新会话的 lastMessage
     */
    public void setExcludedFromLastMessage(boolean excludedFromLastMessage) {
        if (message != null) {
            message.setExcludedFromLastMessage(excludedFromLastMessage);
        }
    }

    /**
     * 是否不更新会话的 lastMessage
     *
     * @return true 表示这条消息的 lastMessage 属性不会被更新
     */
    public boolean isExcludedFromLastMessage() {
        if (message != null) {
            return message.isExcludedFromLastMessage();
        }
        return false;
    }

    /**
     * 设置群组id
     *
     * @param groupID:群组id
     */
    public void setGroupID(String groupID) {
        // Stores the group ID as given, with no check for null or empty.
        if (message != null) {
            message.setGroupID(groupID);
        }
    }

    /**
     * 设置目标群成员列表
     *
     * @param targets:目标群成员列表
     */
    public void setTargetGroupMemberList(List<String> targets) {
        // The list is passed to the record as given, null included.
        if (message != null) {
            message.setTargetGroupMemberList(targets);
        }
    }

    /**
     * 设置发送者用户id
     *
     * @param userID:用户id
     */
    public void setUserID(String userID) {
        // Writes the sender ID, so both getSender and getSenderUserID return the new value
        // afterwards.
        if (message != null) {
            message.setSenderUserID(userID);
        }
    }

    /**
     * 获取已读数
     *
     * @return 返回已读数
     */
    public int getReadNum() {
        if (message == null) {
            return 0;
        }
        return message.getReadNum();
    }

    /**
     * Stores the read count as given, with no range check.
     */
    public void setReadNum(int readNum) {
        if (message != null) {
            message.setReadNum(readNum);
        }
    }

    /**
     * 该消息撤回时间
     *
     * @return 返回消息撤回时间
     */
    public long getRevokeTime() {
        if (message != null){
            return message.getRevokeTime();
        }
        return 0;
    }

    /**
     * Stores the revoke time as given. This method does not change the status to 6.
     */
    public void setRevokeTime(long revokeTime) {
        if (message != null){
            message.setRevokeTime(revokeTime);
        }
    }


    /**
     * 获取消息来源
     *
     * @return 消息来源
     */
    public String getPlatform() {
        // Returns the record's platform string, or "" when none is held.
        if (message != null) {
            return message.getPlatform();
        }
        return "";
    }

    /**
     * The tenant is looked up from the receiver ID, not the sender. The answer is always for
     * whichever user ID getReceiver returns.
     */
    public int getMyTenantId() {
        return TenantImUserIdMapping.getTenantIdByImUserId(getReceiver());
    }

    /**
     * Like every typed getter below, this calls getElemType again for each comparison. The type is
     * not cached, so the instanceof chain and any JSON parse run once per call.
     */
    public V2TIMTipsMsgElem getTipsElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_TIPS) {
            // A new wrapper is built on each call and pointed at element index 0. The caller gets
            // a fresh object each time, never a shared one.
            V2TIMTipsMsgElem elem = new V2TIMTipsMsgElem();

            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Plain text (1), @ (12) and reply (11) messages are all read through V2TIMTextElem at index
     * 0.
     */
    public V2TIMTextElem getTextElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_TEXT || getElemType() == V2TIM_ELEM_TYPE_AT ||
                getElemType() == V2TIM_ELEM_TYPE_REPLY) {
            V2TIMTextElem elem = new V2TIMTextElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 8, which getElemType assigns to a single FaceElement.
     */
    public V2TIMFaceElem getFaceElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_FACE) {
            V2TIMFaceElem elem = new V2TIMFaceElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 3 for a single ImageElement. Images inside a multi-element message are reached
     * through getAttachmentTextElem.
     */
    public V2TIMImageElem getImageElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem elem = new V2TIMImageElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMVideoElem getVideoElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_VIDEO) {
            V2TIMVideoElem elem = new V2TIMVideoElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 4, which getElemType assigns to a single SoundElement.
     */
    public V2TIMSoundElem getSoundElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SOUND) {
            V2TIMSoundElem elem = new V2TIMSoundElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 2, which getElemType assigns to a single CustomElement. CustomContentElement
     * (99) has its own getter.
     */
    public V2TIMCustomElem getCustomElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem elem = new V2TIMCustomElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMLocationElem getLocationElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_LOCATION) {
            V2TIMLocationElem elem = new V2TIMLocationElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 10, which getElemType assigns to a single MergerElement.
     */
    public V2TIMMergerElem getMergerElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_MERGER) {
            V2TIMMergerElem elem = new V2TIMMergerElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 6 for a single FileElement. Files inside a multi-element message go through
     * getAttachmentTextElem.
     */
    public V2TIMFileElem getFileElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_FILE) {
            V2TIMFileElem elem = new V2TIMFileElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 23, which getElemType assigns to a single ScheduleElement.
     */
    public V2TIMScheduleElem getScheduleElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SCHEDULE_REMINDER) {
            V2TIMScheduleElem elem = new V2TIMScheduleElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 24, which getElemType assigns to a single MeetingRoomElement.
     */
    public V2TIMMeetingRoomElem getMeetingRoomElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_MEETING_ROOM_REMINDER) {
            V2TIMMeetingRoomElem elem = new V2TIMMeetingRoomElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_GROUP_TIPS) {
            V2TIMGroupTipsElem elem = new V2TIMGroupTipsElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMAnnouncementElem getAnnouncementElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_ANNOUNCEMENT) {
            V2TIMAnnouncementElem elem = new V2TIMAnnouncementElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Accepts both reminder codes, so the caller must look inside the wrapper to tell punch-in
     * from punch-out.
     */
    public V2TIMPunchReminderElem getPunchReminderElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_PUNCH_IN_REMINDER ||
                getElemType() == V2TIM_ELEM_TYPE_PUNCH_OUT_REMINDER) {
            V2TIMPunchReminderElem elem = new V2TIMPunchReminderElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMPayrollReminderElem getPayrollReminderElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_PAYROLL_REMINDER) {
            V2TIMPayrollReminderElem elem = new V2TIMPayrollReminderElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMCloudElem getCloudElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_CLOUD) {
            V2TIMCloudElem elem = new V2TIMCloudElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Code 54 is never assigned by name in getElemType. It arrives only through an element's own
     * getElementType or through the multi-element mapping.
     */
    public V2TIMShareCloudElem getShareCloudElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SHARE_CLOUD) {
            V2TIMShareCloudElem elem = new V2TIMShareCloudElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMShareEmailElem getShareEmailElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SHARE_EMAIL) {
            V2TIMShareEmailElem elem = new V2TIMShareEmailElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMShareNoticeElem getShareNoticeElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SHARE_NOTICE) {
            V2TIMShareNoticeElem elem = new V2TIMShareNoticeElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMPunchResultElem getPunchResultElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_PUNCH_RESULT) {
            V2TIMPunchResultElem elem = new V2TIMPunchResultElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMPunchExceptionElem getPunchExceptionElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_PUNCH_EXCEPTION) {
            V2TIMPunchExceptionElem elem = new V2TIMPunchExceptionElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 31, which getElemType assigns to a single LoginReminderElement.
     */
    public V2TIMLoginReminderElem getLoginReminderElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_LOGIN_REMINDER) {
            V2TIMLoginReminderElem elem = new V2TIMLoginReminderElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMAttendanceReminderElem getAttendanceReminderElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_ATTENDANCE_REMINDER) {
            V2TIMAttendanceReminderElem elem = new V2TIMAttendanceReminderElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMTemplateChangeElem getTemplateChangeElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_APPROVAL_TEMPLATE_CHANGE) {
            V2TIMTemplateChangeElem elem = new V2TIMTemplateChangeElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 49, which getElemType assigns to a single WelcomeElement.
     */
    public V2TIMWelcomeElem getWelcomeElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_WELCOME) {
            V2TIMWelcomeElem elem = new V2TIMWelcomeElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMCalendarShareElem getCalendarShareElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_CALENDAR_SHARE) {
            V2TIMCalendarShareElem elem = new V2TIMCalendarShareElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMCalendarPermissionChangeElem getCalendarPermissionChangeElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_CALENDAR_PERMISSION_CHANGE) {
            V2TIMCalendarPermissionChangeElem elem = new V2TIMCalendarPermissionChangeElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMPunchRuleElem getPunchRuleElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_PUNCH_RULE) {
            V2TIMPunchRuleElem elem = new V2TIMPunchRuleElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Code 42 is not assigned by name in getElemType. Like 54, it can only come from the
     * element-code fallback or the multi-element mapping.
     */
    public V2TIMPunchReportElem getPunchReportElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_PUNCH_REPORT) {
            V2TIMPunchReportElem elem = new V2TIMPunchReportElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * Matches code 38, which getElemType assigns to a single ScheduleChangeElement.
     */
    public V2TIMScheduleChangeElem getScheduleChangeElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SCHEDULER_CHANGE) {
            V2TIMScheduleChangeElem elem = new V2TIMScheduleChangeElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMShareCalendarElem getShareCalendarElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SHARE_CALENDAR) {
            V2TIMShareCalendarElem elem = new V2TIMShareCalendarElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMShareSchedulerElem getShareSchedulerElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SHARE_SCHEDULER) {
            V2TIMShareSchedulerElem elem = new V2TIMShareSchedulerElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMShareApprovalElem getShareApprovalElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SHARE_APPROVALS) {
            V2TIMShareApprovalElem elem = new V2TIMShareApprovalElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }
    public V2TIMShareMeetingElem getShareMeetingElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_SHARE_MEETING) {
            V2TIMShareMeetingElem elem = new V2TIMShareMeetingElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }
    public V2TIMPerformanceElem getPerformanceElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        // Four codes share this wrapper: 19, 20, 30 and 40, all reported by PerformanceElement's
        // own getElementType.
        if (getElemType() == V2TIM_ELEM_TYPE_PERFORMANCE_ASSESSMENT || getElemType() == V2TIM_ELEM_TYPE_PERFORMANCE_BEGIN
        || getElemType() == V2TIM_ELEM_TYPE_PERFORMANCE_CONFIRM || getElemType() == V2TIM_ELEM_TYPE_PERFORMANCE_REPRESENTATION) {
            V2TIMPerformanceElem elem = new V2TIMPerformanceElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }



    public V2TIMApprovalElem getApprovalElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        // Matches code 21 for a single ApprovalElement. Approval reject, over, reminder,
        // node-result and copy messages each have their own getter.
        if (getElemType() == V2TIM_ELEM_TYPE_APPROVAL) {
            V2TIMApprovalElem elem = new V2TIMApprovalElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMApprovalOverElem getApprovalOverElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        if (getElemType() == V2TIM_ELEM_TYPE_APPROVAL_OVER) {
            V2TIMApprovalOverElem elem = new V2TIMApprovalOverElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMApprovalRejectElem getApprovalRejectElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        if (getElemType() == V2TIM_ELEM_TYPE_APPROVAL_REJECT) {
            V2TIMApprovalRejectElem elem = new V2TIMApprovalRejectElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }


    public V2TIMApprovalCopyElem getApprovalCopyElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        // Codes 22 and 45 share this wrapper, both coming from ApprovalCopyElement's own code.
        if (getElemType() == V2TIM_ELEM_TYPE_APPROVAL_COPY_REMINDER || getElemType() == V2TIM_ELEM_TYPE_APPROVAL_CANCEL_REMINDER) {
            V2TIMApprovalCopyElem elem = new V2TIMApprovalCopyElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMPDFExportElement getPdfExportElement() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        // Matches code 60, which getElemType assigns to a single PDFExportElement.
        if (getElemType() == V2TIM_ELEM_TYPE_PDF_EXPORT) {
            V2TIMPDFExportElement elem = new V2TIMPDFExportElement();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMApprovalNodeResultElem getApprovalNodeResultElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        if (getElemType() == V2TIM_ELEM_TYPE_APPROVAL_NODE_RESULT) {
            V2TIMApprovalNodeResultElem elem = new V2TIMApprovalNodeResultElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMApprovalReminderElem getApprovalReminderElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        if (getElemType() == V2TIM_ELEM_TYPE_APPROVAL_REMINDER) {
            V2TIMApprovalReminderElem elem = new V2TIMApprovalReminderElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    /**
     * This getter handles messages of type 28, 12 or 11 and returns a wrapper for the element at
     * the given index. Unlike the other getters, it can pick the wrapper class and a non-zero
     * index.
     */
    public V2TIMElem getAttachmentTextElem(int index) {
        V2TIMElem elem = null;
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        if (getElemType() == V2TIM_ELEM_TYPE_ATTACHMENT_TEXT || getElemType() == V2TIM_ELEM_TYPE_AT ||
                getElemType() == V2TIM_ELEM_TYPE_REPLY) {
            // The index must lie within the record's element list, because it is passed straight
            // to List.get.
            MessageBaseElement elementAt = message.getMessageBaseElements().get(index);

            // The wrapper is chosen by the element's own getElementType, not by its class. For
            // example, in a type 28 message whose elements report [1, 3], index 1 gives a
            // V2TIMImageElem with index 1.
            if (elementAt.getElementType() == V2TIM_ELEM_TYPE_VIDEO) {
                elem = new V2TIMVideoElem();
                elem.setMessage(message);
                elem.setElemIndex(index);
            } else if (elementAt.getElementType() == V2TIM_ELEM_TYPE_IMAGE) {
                elem = new V2TIMImageElem();
                elem.setMessage(message);
                elem.setElemIndex(index);
            }  else if (elementAt.getElementType() == V2TIM_ELEM_TYPE_TEXT || elementAt.getElementType() == V2TIM_ELEM_TYPE_AT ||
                    elementAt.getElementType() == V2TIM_ELEM_TYPE_REPLY) {
                elem = new V2TIMTextElem();
                elem.setMessage(message);
                elem.setElemIndex(index);
            } else if (elementAt.getElementType() == V2TIM_ELEM_TYPE_FILE) {
                elem = new V2TIMFileElem();
                elem.setMessage(message);
                elem.setElemIndex(index);
            } else if(elementAt.getElementType() == V2TIM_ELEM_TYPE_RICH_TEXT){
                // Code 61 elements inside a multi-element message are wrapped here. A single
                // rich-text element goes through getRichTextElem.
                elem=new V2TIMRichTextElem();
                elem.setMessage(message);
                elem.setElemIndex(index);
            }
        }
        // Stays null when the message type does not qualify, or when the indexed element reports a
        // code outside 5, 3, 1, 12, 11, 6 and 61; a sound element at that index, for example,
        // gives null.
        return elem;
    }

    public V2TIMCustomContentElem getCustomContentElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        // Matches code 99, which getElemType assigns to a single CustomContentElement.
        if (getElemType() == V2TIM_ELEM_TYPE_CUSTOM_CONTENT) {
            V2TIMCustomContentElem elem = new V2TIMCustomContentElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMInvitationElem getInvitationElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        // Matches code 14, which getElemType assigns to a single InvitationElement.
        if (getElemType() == V2TIM_ELEM_TYPE_INVITATION) {
            V2TIMInvitationElem elem = new V2TIMInvitationElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }



    public V2TIMQuickReplyEmojiElem getQuickReplyEmojiElement() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        // Matches code 13, which getElemType assigns to a single QuickReplyEmojiElement.
        if (getElemType() == V2TIM_ELEM_TYPE_QUICK_REPLY) {
            V2TIMQuickReplyEmojiElem elem = new V2TIMQuickReplyEmojiElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMNotificationNoticeElem getNotificationNoticeElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        // Seven codes share this wrapper: 33, 34, 36, 37, 39, 44 and 58, all reported through
        // NotificationNoticeElement's own code.
        if (getElemType() == V2TIM_ELEM_TYPE_SCHEDULER_DELETE ||
                getElemType() == V2TIM_ELEM_TYPE_SCHEDULER_REJECT
                || getElemType() == V2TIM_ELEM_TYPE_SCHEDULER_REMOVE ||
                getElemType() == V2TIM_ELEM_TYPE_CALENDAR_DELETE || getElemType() == V2TIM_ELEM_TYPE_CALENDAR_REMOVE
                || getElemType() == V2TIM_ELEM_TYPE_INVOICE_CHANGE || getElemType() == V2TIM_ELEM_TYPE_TODO_FINISH) {
            V2TIMNotificationNoticeElem elem = new V2TIMNotificationNoticeElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }

    public V2TIMRichTextElem getRichTextElem() {
        if (getElemType() == V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        // Matches only when the message holds a single RichTextElement, which getElemType
        // classifies as 61.
        if (getElemType() == V2TIM_ELEM_TYPE_RICH_TEXT) {
            V2TIMRichTextElem elem = new V2TIMRichTextElem();
            elem.setMessage(message);
            elem.setElemIndex(0);
            return elem;
        }
        return null;
    }
}
