/*
 * Holds one chat message row with its extension data, and answers what list, search and
 * notification code asks about it: which side to draw it on, whether to hide it, which kind of
 * system notice it is, and what searchable text it has. The extension data lives in two linked
 * forms, the JSON string customJson and the parsed ExtendValueBean extendValue. getExtendValue and
 * getCustomJson each fill one from the other on demand, and getReceiver and getAnnouncementId can
 * replace the parsed form from the string. Most checks decode the message body with GsonUtil on
 * every call rather than caching it. getReceiver is compared with sender and receiver ids as the
 * local user's id.
 */
package com.im.imsdk.entitys;

import android.text.TextUtils;

import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.message.ShareNoticeElement;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Mutable and unsynchronized: getters such as getFaceUrl, getNickName, getCustomJson,
 * getExtendValue and getReceiver write fields as a side effect, so even reads change state.
 */
public class MessageBean {

    public Long id; // 本地id
    public Long messageId; // 消息pk 全局唯一
    public String groupId; //消息来源（单聊为对方userId，否则是群ID）
    public String fromId; //消息发送者
    public String message; // 消息体，JSON格式，根据messageType有不同的格式
    public int messageType; // 消息类型
    public Long timeStamp; // 消息时间
    public int messageStatus; //消息状态
    public int readNumber; // 已读数
    public String faceUrl; // 头像
    public String nickName; // 昵称

    public String localMessageId;//本地消息ID

    public int localCustomNumber;//客户端自定义字段，在本地消息处使用
    public String path;//消息的本地路径 语音或者录制的音频
    public int customInt1;//消息删除状态（0：正常 1：删除）
    public int customInt2;
    public int customInt3;
    public String customStr1 = "";
    public String customStr2 = "";
    public String customStr3 = "";
    /**
     * Starts as empty rather than null, so the TextUtils.isEmpty checks in getCustomJson and
     * getReceiver treat a new bean as having no stored JSON.
     */
    public String customJson = "";
    public long customLong1;
    public long customLong2;
    /**
     * Parsed form of customJson, which can stay null until getExtendValue runs. getItemType,
     * getLocalMessageId, getFaceUrl, getNickName and getPlatform read this field directly, so they
     * see null where the getter would have loaded or created a value.
     */
    private ExtendValueBean extendValue;

    /**
     * Kept only in memory by its getter and setter, unlike the edit target id and edit count,
     * which are stored as strings inside extendValue.
     */
    public String editActMessage;

    /**
     * 存放方法得到的urlMap
     */
    public String urlCacheMap = "";

    //以下是SDK支持消息类型
    public static final int SIM_ELEM_TYPE_TEXT = 0; //文本消息
    public static final int SIM_ELEM_TYPE_IMAGE = 1; //图片消息
    public static final int SIM_ELEM_TYPE_FILE = 2; //文件消息
    public static final int SIM_ELEM_TYPE_SOUND = 3; //音频消息
    public static final int SIM_ELEM_TYPE_VIDEO = 4; //视频消息
    public static final int SIM_ELEM_TYPE_CMD = 5; //自定义系统消息
    public static final int SIM_ELEM_TYPE_SYSTEM = 6;
    public static final int SGIM_ELEM_TYPE_REPLY = 7; //回复消息
    public static final int SGIM_ELEM_TYPE_AT = 8; //AT消息
    public static final int SGIM_ELEM_TYPE_QUICK_REPLY = 9; //快捷回复
    public static final int SGIM_ELEM_TYPE_INVITATION = 10; //加入/邀请/分享群邀请消息
    public static final int SIM_ELEM_TYPE_CUSTOM_CONTENT = 99; //自定义消息
    public static final int SIM_ELEM_TYPE_TIPS = 10000; //Tips消息
    //以下是业务自定义消息类型
    public static final int SGIM_ELEM_TYPE_ANNOUNCEMENT = 11;//群公告消息
    /**
     * Business codes are declared out of numeric order. isNotificationMessage and
     * notFilterFromIdIsSelf treat the whole span 11 to 45, except 24, as one block, so a new type
     * with a code in that span becomes a notification there.
     */
    public static final int SGIM_ELEM_TYPE_INVOICE_CHANGE = 35;//发票变更消息
    public static final int SGIM_ELEM_TYPE_PUNCH_IN_REMINDER = 12;//上班打卡提醒
    public static final int SGIM_ELEM_TYPE_ClOUD = 53;//网页云文档
    public static final int SGIM_ELEM_TYPE_SHARE_ClOUD = 54;//分享云文档
    public static final int SGIM_ELEM_TYPE_SHARE_MEETING = 59;//分享会议纪要
    public static final int SGIM_ELEM_TYPE_PDF_EXPORT = 60;//PDF导出消息
    public static final int SGIM_ELEM_TYPE_TODO_FINISH = 58;//Todo提醒完成
    public static final int SGIM_ELEM_TYPE_SHARE_NOTICE = 55;//分享通知
    public static final int SGIM_ELEM_TYPE_SHARE_EMAIL = 56;//分享邮箱
    public static final int SGIM_ELEM_TYPE_RICH_TEXT = 48;//富文本
    public static final int SGIM_ELEM_TYPE_MERGE = 49;//合并消息
    public static final int SGIM_ELEM_TYPE_CUSTOM_OPERATION = 47;//自定义操作消息
    public static final int SGIM_ELEM_TYPE_PUNCH_OUT_REMINDER = 13;//下班打卡提醒
    public static final int SGIM_ELEM_TYPE_PAYROLL_REMINDER = 14;//工资条提醒
    public static final int SGIM_ELEM_TYPE_PERFORMANCE_ASSESSMENT = 15;//我的绩效考核提醒
    public static final int SGIM_ELEM_TYPE_PERFORMANCE_CONFIRM = 16;//绩效确认申请
    public static final int SGIM_ELEM_TYPE_APPROVAL = 17;//审批提醒 发起人发送
    public static final int SGIM_ELEM_TYPE_APPROVAL_COPY_REMINDER = 18;//审批抄送提醒 抄送人发送
    public static final int SGIM_ELEM_TYPE_ATTENDANCE_REMINDER = 21;//打卡提醒
    public static final int SGIM_ELEM_TYPE_PUNCH_RESULT = 22;//打卡结果提醒
    public static final int SGIM_ELEM_TYPE_PUNCH_EXCEPTION = 23;//打卡异常申请
    public static final int SGIM_ELEM_TYPE_MEETING_ROOM_REMINDER = 20;//日程会议室预定提醒
    public static final int SGIM_ELEM_TYPE_SCHEDULE_REMINDER = 19;// 日程到期提醒
    public static final int SGIM_ELEM_TYPE_WELCOME = 45;// 新人入群消息
    public static final int SGIM_ELEM_TYPE_APPROVAL_TEMPLATE_CHANGE = 25;//申请审批表单变更
    public static final int SGIM_ELEM_TYPE_APPROVAL_NODE_RESULT = 44;//审批审批节点状态提醒(开始审批 审批通过 审批拒绝)
    public static final int SGIM_ELEM_TYPE_APPROVAL_REMINDER = 43;//审批提醒
    public static final int SGIM_ELEM_TYPE_APPROVAL_OVER = 42;//审批普通用户撤销审批所有提醒
    public static final int SGIM_ELEM_TYPE_APPROVAL_CANCEL_REMINDER = 41;//审批普通用户撤销审批提醒
    public static final int SGIM_ELEM_TYPE_SCHEDULER_REMOVE = 40;//删除私密事件通知
    public static final int SGIM_ELEM_TYPE_APPROVAL_REJECT = 39;//审批拒绝后的再编辑重新发起审批
    public static final int SGIM_ELEM_TYPE_PUNCH_REPORT = 38;//打卡异常提醒
    public static final int SGIM_ELEM_TYPE_PUNCH_RULE = 37;//打卡规则变更通知
    public static final int SGIM_ELEM_TYPE_PERFORMANCE_REPRESENTATION = 36;//绩效申诉通知

    //日程消息
    public static final int SGIM_ELEM_TYPE_SHARE_SCHEDULER = 51;//分享日程消息
    public static final int SGIM_ELEM_TYPE_SCHEDULER_REJECT = 32;//日程参与人拒绝消息
    public static final int SGIM_ELEM_TYPE_SCHEDULER_CHANGE = 34;//日程改期通知
    public static final int SGIM_ELEM_TYPE_SCHEDULER_DELETE = 33;//日程删除通知
    public static final int SGIM_ELEM_TYPE_LOGIN_REMINDER = 27;//登录审批通知消息

    //日历消息
    public static final int SGIM_ELEM_TYPE_SHARE_CALENDAR = 50;//分享日历消息
    public static final int SGIM_ELEM_TYPE_CALENDAR_SHARE = 28;//日历分享消息
    public static final int SGIM_ELEM_TYPE_CALENDAR_REMOVE = 29;//移除指定日历消息
    public static final int SGIM_ELEM_TYPE_CALENDAR_DELETE = 30;//删除日历消息
    public static final int SGIM_ELEM_TYPE_CALENDAR_PERMISSION_CHANGE = 31;//日历权限变更消息

    //审批消息
    public static final int SGIM_ELEM_TYPE_SHARE_APPROVALS = 52;//分享审批消息
    public static final int SGIM_ELEM_TYPE_ATTACHMENT_TEXT = 24;//带附件消息
    public static final int SGIM_ELEM_TYPE_PERFORMANCE_BEGIN = 26;//绩效开始提醒消息

    //消息item 项
    public static final int left = 0;//对方
    public static final int right = 1;//自己

    private String collectDate;

    /**
     * 编辑次数
     */
    public int getEditcount() {
        // The getter returns null only when the stored JSON parses to null. The string goes
        // through Integer.parseInt, so a non-numeric value throws NumberFormatException to the
        // caller. Example: editcount "3" gives 3, and an empty or missing value gives 0.
        if (getExtendValue() != null && !TextUtils.isEmpty(getExtendValue().getEditcount())) {
            return Integer.parseInt(getExtendValue().getEditcount());
        }
        return 0;
    }

    /**
     * 编辑次数
     */
    public void setEditcount(int editCount) {
        // Goes through getExtendValue, so the extension object is loaded or created first, and the
        // count is stored as a string (2 becomes "2"). A non-empty customJson is not refreshed
        // here, so getCustomJson keeps returning the old text until customJson is cleared.
        getExtendValue().setEditcount(String.valueOf(editCount));
    }

    /**
     * 编辑消息指向的消息 UniqueID
     */
    public long getEditActMessageId() {
        // Same pattern as getEditcount, but with Long.parseLong; 0 means the message has no edit
        // target.
        if (getExtendValue() != null && !TextUtils.isEmpty(getExtendValue().getEditactmessageid())) {
            return Long.parseLong(getExtendValue().getEditactmessageid());
        }

        return 0;
    }

    /**
     * 编辑消息对应的原消息内容JSON
     */
    public String getEditActMessage() {
        return editActMessage;
    }

    /**
     * 编辑消息指向的消息 UniqueID
     */
    public void setEditActMessageId(long messageId) {
        // Stored as a decimal string in extendValue (123 becomes "123"), which getEditActMessageId
        // parses back.
        getExtendValue().setEditactmessageid(String.valueOf(messageId));
    }

    /**
     * 编辑消息对应的原消息内容JSON
     */
    public void setEditActMessage(String editActMessage) {
        this.editActMessage = editActMessage;
    }

    /**
     * 销毁时间
     */
    public int getSelfDestruct() {
        // A positive value makes toMessageSearchBean skip the message. Integer.parseInt throws on
        // a non-numeric string.
        if (getExtendValue() != null && !TextUtils.isEmpty(getExtendValue().getSelfdestruct())) {
            return Integer.parseInt(getExtendValue().getSelfdestruct());
        }
        return 0;
    }

    /**
     * extendValue中的DeleteImUserId
     */
    public String getDeleteImUserId() {
        // Returns "" rather than null when absent, so callers can test the result with isEmpty.
        if (getExtendValue() != null && !TextUtils.isEmpty(getExtendValue().getDeleteimuserid())) {
            return getExtendValue().getDeleteimuserid();
        }
        return "";
    }

    /**
     * 获取extendValue中的receiver，extendValue中没有时从customJson解析
     */
    public String getReceiver() {
        // Uses the lazy getter, so extendValue is loaded or created before the receiver is read.
        if (!TextUtils.isEmpty(getExtendValue().getReceiver())) {
            return getExtendValue().getReceiver();
        } else if (!TextUtils.isEmpty(customJson)) {
            // Reached when the loaded extendValue has no receiver but customJson still holds text.
            // The JSON is parsed again, the result replaces extendValue, and customJson is cleared
            // so that a later getCustomJson rebuilds it from the new object. If parsing gives
            // null, the current extendValue stays and its receiver is returned as is.
            ExtendValueBean extendValue = GsonUtil.jsonToBean(customJson, ExtendValueBean.class);
            if (extendValue != null) {
                setCustomJson("");
                setExtendValue(extendValue);
            }
            return getExtendValue().getReceiver();
        }
        return "";
    }

    /**
     * Joins the searchable parts of a composite body in display order, separated by ☯. Code 0
     * takes the next text, code 2 takes the next file name, and other codes add nothing. Example:
     * sorted [0, 2, 1, 0], texts ["hi", "bye"] and files [a.pdf] give "hi☯a.pdf☯bye". Each list
     * has its own counter, so more 0 or 2 codes than entries throws IndexOutOfBoundsException.
     */
    private static StringBuilder getStringBuilder(BaseSendAttachmentTextBean baseSendAttachmentTextBean) {
        StringBuilder stringBuilder = new StringBuilder();
        int textIndex = 0, fileIndex = 0;
        for (int i = 0; i < baseSendAttachmentTextBean.getSorted().size(); i++) {
            Integer integer = baseSendAttachmentTextBean.getSorted().get(i);
            if (integer == 0) {
                stringBuilder.append(baseSendAttachmentTextBean.getTexts().get(textIndex)).append("☯");
                textIndex++;
            } else if (integer == 2) {
                stringBuilder.append(baseSendAttachmentTextBean.getFiles().get(fileIndex).getFileName()).append("☯");
                fileIndex++;
            }
        }
        // Removes the trailing separator. An empty sorted list leaves the builder empty, which the
        // caller treats as having no content.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder;
    }


    /**
     * 按类型获取搜索内容，没有搜索内容时，返回null
     *
     * @return {@link MessageSearchBean}
     */
    public MessageSearchBean toMessageSearchBean() {
        // Self-destructing messages and messages with an empty body are not indexed at all.
        if (TextUtils.isEmpty(message) || getSelfDestruct() > 0)
            return null;

        MessageSearchBean messageSearchBean = new MessageSearchBean();
        messageSearchBean.setMessageId(messageId);
        messageSearchBean.setFromId(fromId);
        messageSearchBean.setGroupId(groupId);
        messageSearchBean.setMessageType(messageType);
        messageSearchBean.setMessageStatus(messageStatus);
        messageSearchBean.setTimeStamp(timeStamp);
        // getReceiver may rewrite extendValue and clear customJson as a side effect before
        // indexing.
        messageSearchBean.setReceiver(getReceiver());
        String searchContent = "";

        // Plain text is indexed as its raw body.
        if (messageType == SIM_ELEM_TYPE_TEXT) {
            searchContent = message;
        } else if (messageType == SGIM_ELEM_TYPE_ATTACHMENT_TEXT || messageType == SGIM_ELEM_TYPE_AT || messageType == SGIM_ELEM_TYPE_REPLY) {
            BaseSendAttachmentTextBean baseSendAttachmentTextBean;
            // Attachment text, AT and reply messages share the composite body format. A parse
            // failure, a null bean or an index error in getStringBuilder is logged here and leaves
            // searchContent empty, so the method returns null.
            try {
                baseSendAttachmentTextBean = GsonUtil.jsonToBean(message, BaseSendAttachmentTextBean.class);
                searchContent = getStringBuilder(baseSendAttachmentTextBean).toString();
            } catch (Exception e) {
                IMLog.e("toMessageSearchBean", message + " is not a json");
            }
        } else if (messageType == SIM_ELEM_TYPE_FILE) {
            // Unlike the composite branch, this parse and the following ones are not wrapped in
            // try, so any exception they throw reaches the caller. A null result only leaves the
            // content empty.
            FileMessageBean fileBean = GsonUtil.jsonToBean(message, FileMessageBean.class);
            if (fileBean != null) {
                searchContent = fileBean.getFileName();
            }
        } else if (messageType == SGIM_ELEM_TYPE_SHARE_NOTICE) {
            ShareNoticeElement shareNoticeElement = GsonUtil.jsonToBean(message, ShareNoticeElement.class);
            if (shareNoticeElement != null) {
                searchContent = shareNoticeElement.getTitle();
            }
        } else if (messageType == SGIM_ELEM_TYPE_SHARE_EMAIL) {
            ShareEmailElement shareEmailElement = GsonUtil.jsonToBean(message, ShareEmailElement.class);
            if (shareEmailElement != null) {
                searchContent = shareEmailElement.getTitle();
            }
        } else if (messageType == SGIM_ELEM_TYPE_RICH_TEXT) {
            RichTextElement richTextElement = GsonUtil.jsonToBean(message, RichTextElement.class);
            if (richTextElement != null) {
                searchContent = richTextElement.getText();
            }
        }

        // Every type not handled above, such as image, video or system messages, arrives here with
        // empty content and yields null.
        if (TextUtils.isEmpty(searchContent))
            return null;

        messageSearchBean.setSearchContent(searchContent);
        // getContainType parses composite bodies again. It is reached only after the parse above
        // has already produced non-empty text.
        messageSearchBean.setMessageContainType(getContainType());

        return messageSearchBean;
    }

    /**
     * Container codes: text 1, image 2, video 8, file 4. Composite text types combine flags from
     * the sorted codes, shared notice/email/meeting/rich text map to 1, and every other type gives
     * 0.
     */
    private int getContainType() {
        int container = 0;
        if (messageType == SIM_ELEM_TYPE_TEXT) {
            container = 1;
        } else if (messageType == SIM_ELEM_TYPE_IMAGE) {
            container = 2;
        } else if (messageType == SIM_ELEM_TYPE_VIDEO) {
            container = 8;
        } else if (messageType == SIM_ELEM_TYPE_FILE) {
            container = 4;
        } else if (messageType == SGIM_ELEM_TYPE_ATTACHMENT_TEXT || messageType == SGIM_ELEM_TYPE_AT || messageType == SGIM_ELEM_TYPE_REPLY) {
            BaseSendAttachmentTextBean baseSendAttachmentTextBean = GsonUtil.jsonToBean(message, BaseSendAttachmentTextBean.class);
            // Maps sorted codes to bit flags: code 0 sets 1, code 1 sets 2, code 4 sets 8 and code
            // 2 sets 4. Example: sorted [0, 2, 0] gives 1 | 4 = 5, since a repeated code sets its
            // bit once. A null bean throws NullPointerException here.
            boolean contain1 = baseSendAttachmentTextBean.getSorted().contains(0);
            boolean contain2 = baseSendAttachmentTextBean.getSorted().contains(1);
            boolean contain3 = baseSendAttachmentTextBean.getSorted().contains(4);
            boolean contain4 = baseSendAttachmentTextBean.getSorted().contains(2);
            if (contain1) {
                container |= 1;
            }
            if (contain2) {
                container |= 2;
            }
            if (contain3) {
                container |= 8;
            }
            if (contain4) {
                container |= 4;
            }
        } else if (messageType == SGIM_ELEM_TYPE_SHARE_NOTICE || messageType == SGIM_ELEM_TYPE_SHARE_EMAIL || messageType == SGIM_ELEM_TYPE_SHARE_MEETING || messageType == SGIM_ELEM_TYPE_RICH_TEXT) {
            container = 1;
        }
        return container;
    }


    public MessageBean() {
        // A new bean starts with status 2. The custom strings and urlCacheMap are already "" from
        // their initialisers.
        messageStatus = 2;
        urlCacheMap = "";
    }




    /**
     * Reads the extendValue field, not the lazy getter, so a bean whose extension data was never
     * loaded or set is drawn on the left whatever its sender. Otherwise the row is right only when
     * the sender equals getReceiver().
     */
    public int getItemType() {
        if (fromId == null || extendValue == null)
            return left;
        if (fromId.equals(getReceiver())) {
            return right;
        } else {
            return left;
        }
    }

    public boolean isLocalDeleted() {
        return customInt1 == 1;
    }



    // AT消息包含自己或@所有人，或审批接收人包含自己时始终提醒
    public boolean isAlwaysRemind() {
        // For AT messages the whole raw JSON body is searched as text for the receiver id or the
        // at-all marker; an empty receiver is contained in any string, so then every AT message
        // reminds. For approval messages the receiverList decides. Any exception is logged and
        // gives false.
        try {
            if (messageType == SGIM_ELEM_TYPE_AT)
                return message.contains(getReceiver()) || message.contains("__ksgImSDK_MesssageAtALL__");
            else if (messageType == SGIM_ELEM_TYPE_APPROVAL) {
                // 检查receiverList中，是否有自己UserId(需要加入tenantId已变成ImUserId)
                List<String> receiverList = GsonUtil.jsonToList(GsonUtil.getNoteJsonString(message, "receiverList"), String.class);
                // An approval with an empty receiver list counts as addressed to everyone.
                if (receiverList.isEmpty())
                    return true;
                // True when any listed receiver equals one of the map's values. A null list throws
                // here and ends in the catch, which returns false.
                return receiverList.stream().anyMatch(TenantImUserIdMapping.tenantIdImUserIdMap.values()::contains);
            }
        } catch (Exception e) {
            IMLog.e("MessageBean", e.getMessage());
        }
        return false;
    }

    // 是否为通知类消息
    public boolean isNotificationMessage() {
        // Types 53, 58 and 60, plus every code from 11 to 45 except 24. Example: 24 gives false,
        // 45 gives true, and 47 and 48 give false.
        return messageType == SGIM_ELEM_TYPE_ClOUD || messageType == SGIM_ELEM_TYPE_TODO_FINISH
                || messageType == SGIM_ELEM_TYPE_PDF_EXPORT
                || (messageType >= SGIM_ELEM_TYPE_ANNOUNCEMENT && messageType <= SGIM_ELEM_TYPE_WELCOME && messageType != SGIM_ELEM_TYPE_ATTACHMENT_TEXT);// 大于等于11(剔除24) 小于等于45 不包含带附件消息(24)
    }

    // 消息内容是否有关自己,又是不是通知
    public boolean isNotificationMessageToMe() {
        // Same receiver test as the approval branch of isAlwaysRemind, so an empty list counts as
        // addressed to the user. There is no try block here, so a parse failure or a null list
        // reaches the caller.
        if (isNotificationMessage()) {
            // 检查receiverList中，是否有自己UserId(需要加入tenantId已变成ImUserId)
            List<String> receiverList = GsonUtil.jsonToList(GsonUtil.getNoteJsonString(message, "receiverList"), String.class);
            if (receiverList.isEmpty())
                return true;
            return receiverList.stream().anyMatch(TenantImUserIdMapping.tenantIdImUserIdMap.values()::contains);
        }
        return false;
    }

    // 消息内容不是关自己的通知
    public boolean isNotNotificationMessageToMe() {
        if (isNotificationMessage()) {
            // 检查receiverList中，是否有自己UserId(需要加入tenantId已变成ImUserId)
            List<String> receiverList = GsonUtil.jsonToList(GsonUtil.getNoteJsonString(message, "receiverList"), String.class);
            // Treats the empty list the opposite way from isNotificationMessageToMe. For a
            // notification with a non-empty list the two methods give opposite answers. With an
            // empty list the earlier method gives true and this one gives false.
            if (receiverList.isEmpty()) {
                return false;
            }else {
                return !receiverList.stream().anyMatch(TenantImUserIdMapping.tenantIdImUserIdMap.values()::contains);
            }
        }
        return false;
    }


    // 是否为不显示的通知消息
    public boolean isNoShowNotificationMessage() {
        if (isNotificationMessage()) {
            // 检查receiverList中，是否有自己UserId(需要加入tenantId已变成ImUserId)
            List<String> receiverList = GsonUtil.jsonToList(GsonUtil.getNoteJsonString(message, "receiverList"), String.class);
            // Approval-over (42) and node-result (44) notices are hidden whatever the receiver
            // list holds. The list is still decoded first for them.
            if (messageType == SGIM_ELEM_TYPE_APPROVAL_OVER || messageType == SGIM_ELEM_TYPE_APPROVAL_NODE_RESULT) {
                // 审批结束和审批节点结果不显示
                return true;
            }
            // Other notifications are hidden only when the list is non-empty and names none of the
            // mapped ids; an empty list keeps them visible.
            return !receiverList.isEmpty() && !receiverList.stream().anyMatch(TenantImUserIdMapping.tenantIdImUserIdMap.values()::contains);
        }
        return false;
    }

    // 不按发送者是否为自己过滤的消息类型
    public boolean notFilterFromIdIsSelf() {
        // Same 11-to-45 block as isNotificationMessage, but this list adds system messages (6) and
        // leaves out PDF export (60).
        return messageType == SIM_ELEM_TYPE_SYSTEM || messageType == SGIM_ELEM_TYPE_TODO_FINISH
                || messageType == SGIM_ELEM_TYPE_ClOUD || (messageType >= SGIM_ELEM_TYPE_ANNOUNCEMENT && messageType <= SGIM_ELEM_TYPE_WELCOME && messageType != SGIM_ELEM_TYPE_ATTACHMENT_TEXT);// 大于等于11(剔除24) 小于等于45 不包含带附件消息(24)
    }

    // 自己
    public boolean isSelf() {
        // Objects.equals makes two nulls count as self.
        return Objects.equals(fromId, getReceiver());
    }

    // 消息的本地映射ID
    public String getLocalMessageId() {
        // The explicit field wins. The extension data is read through the field, not the lazy
        // getter, so extension data that was never loaded gives null.
        if (!TextUtils.isEmpty(localMessageId)) {
            return localMessageId;
        }
        if (extendValue != null && !TextUtils.isEmpty(extendValue.getLocalmessageid())) {
            return extendValue.getLocalmessageid();
        }
        return null;
    }

    public void setUrlCacheMap(String urlCacheMap) {
        this.urlCacheMap = urlCacheMap;
    }

    // url映射 原始URL
    public String getUrlCacheMap() {
        return urlCacheMap;
    }


    /**
     * Only attachment-text messages (24) carry a group announcement id.
     */
    public int getAnnouncementId() {
        // 带附件消息
        if (messageType != 24) {
            return 0;
        }
        // 从customJson解析extendValue
        if (!TextUtils.isEmpty(getCustomJson())) {
            // getCustomJson serialises extendValue when customJson is empty, so this branch also
            // runs when only the parsed object exists. The newly parsed copy then replaces
            // extendValue. A null parse result throws NullPointerException on the next line, and a
            // non-numeric id makes Integer.parseInt throw.
            ExtendValueBean extendValue = GsonUtil.jsonToBean(getCustomJson(), ExtendValueBean.class);
            setExtendValue(extendValue);
            if (!TextUtils.isEmpty(extendValue.getGroupAnnouncementId())) {
                return Integer.parseInt(extendValue.getGroupAnnouncementId());
            }

        } else if (getExtendValue() != null) {
            // Reached only when getCustomJson returned empty text.
            if (!TextUtils.isEmpty(getExtendValue().getGroupAnnouncementId())) {
                return Integer.parseInt(getExtendValue().getGroupAnnouncementId());
            }
        }
        return 0;
    }

    // 编辑的消息id
    public Long getEditMsgId() {
        try {
            // System notices with noticeType 32 are edits, and the notice body's messageId names
            // the edited message. A parse error, a null bean or any other type gives 0.
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                if (bean.noticeType == 32) {
                    return bean.getMessageId();
                }
            }
        } catch (Exception ignored) {
        }
        return 0l;
    }

    // 编辑消息的系统通知
    public boolean isEditSysMsg() {
        try {
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                return bean.noticeType == 32;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // 单独删除消息
    public boolean isDeleteSysMsg() {
        try {
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                // Type 21 covers both deletion for listed users and deletion for everyone.
                // isDeleteAll and isDeleteSysMsgForMe tell the two apart by the userInfos list.
                return bean.noticeType == 21;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // 全部删除
    public boolean isDeleteAll() {
        try {
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                // An absent or empty userInfos list means the deletion applies to everyone.
                return bean.noticeType == 21 && (bean.getUserInfos() == null || bean.getUserInfos().isEmpty());
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public boolean isDeleteSysMsgForMe() {
        try {
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                // Applies to the local user when getReceiver is among the notice's userInfos.
                return bean.noticeType == 21 && bean.isUserInfoContains(getReceiver());
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public Long[] getDeleteMsgIds() {
        try {
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                // A non-delete message or a failure gives an empty array. A matched notice returns
                // whatever array the bean holds.
                if (bean.noticeType == 21) {
                    return bean.getMessageIds();
                }
            }
        } catch (Exception ignored) {
            return new Long[0];
        }
        return new Long[0];
    }

    // 清空全部消息
    public boolean isClearMessage() {
        // Unlike the neighbouring checks there is no try block, so a parse exception or a null
        // bean reaches the caller.
        if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
            SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
            return bean.noticeType == 22 && bean.isUserInfoContains(getReceiver());
        }
        return false;
    }

    // 群成员变动的系统通知
    public boolean isGroupMemberChanges() {
        if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
            SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
            // The null check covers an unparseable body; noticeTypes 2, 3 and 4 count as
            // membership changes.
            if (bean == null) {
                return false;
            }
            return bean.noticeType == 2 || bean.noticeType == 3 || bean.noticeType == 4;
        }
        return false;
    }

    // 撤回聊天记录
    public boolean isRevokeSysMsg() {
        try {
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                // Revoke notices use noticeType 12, and they count only when the bean's isBelongMe
                // accepts the receiver id.
                return bean.noticeType == 12 && bean.isBelongMe(getReceiver());
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // 撤回的消息id
    public Long getRevokeMsgId() {
        try {
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean bean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                // Returns the revoked message's id whether or not the revoke concerns this user,
                // and 0 on any failure.
                if (bean.noticeType == 12) {
                    return bean.getMessageId();
                }
            }
        } catch (Exception ignored) {
        }
        return 0l;
    }

    public boolean isLocalMessage() {
        // Ids of 0 or above 1640966400000 count as local. Example: 0 and 1640966400001 are local,
        // and 12345 is not. A null messageId throws NullPointerException on unboxing.
        return messageId == 0 || messageId > 1640966400000L;
    }

    /**
     * 判断该消息是否不在会话列表里展示
     *
     * @return 是否不展示
     */
    public boolean isNoShowInConversationLastMsg(int collectType) {
        // Rules run in a fixed order and the first match wins: local deletion, status 4, hidden
        // notifications, per-noticeType rules for system messages, quick replies, then the plain
        // type list. Any exception, such as a malformed body or a null fromId, ends in the catch,
        // and the message is shown.
        try {
            // 已删除
            if (isLocalDeleted()) {
                return true;
            }
            // With status 4 the message is hidden unless its extension data has no self-destruct
            // value and does name a deleting user. Only that combination goes on to the later
            // checks.
            if (messageStatus == 4) {
                if (getExtendValue() == null) {
                    return true;
                } else if (!TextUtils.isEmpty(getExtendValue().getSelfdestruct())
                        || TextUtils.isEmpty(getExtendValue().getDeleteimuserid())) {
                    return true;
                }
            }
            if (isNoShowNotificationMessage()) {
                return true;
            }
            // 系统消息
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);

                String someOneString = getReceiver();
                int noticeType = systemMessageBean.noticeType;
                // someOneString is the local user's id from getReceiver. Notice 23 stays visible
                // only to its sender or to a leader or manager. Notices 5, 24 and 25 are hidden
                // only in collectType 7, and only for users who are not leaders.
                if (noticeType == 23) {
                    if (!fromId.equals(someOneString) && !systemMessageBean.isLeaderOrManager(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 5 || noticeType == 24 || noticeType == 25) {
                    if (collectType == 7 && !systemMessageBean.isLeaderOrManager(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 3) {
                    if (!systemMessageBean.isLeaderOrManager(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 4) {
                    if (!systemMessageBean.isLeaderOrManager(someOneString) && !systemMessageBean.isUserInfoContains(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 20) {
                    // Example for notice 20 with collectType 1: a user who is not a leader gets
                    // true at once, and a leader listed in userInfos gets true from the loop. Only
                    // a leader not in the list reaches the final test, which gives false for 20.
                    if (collectType == 7) {
                        return true;
                    } else if (collectType == 1) {
                        if (!systemMessageBean.isLeaderOrManager(someOneString)) {
                            return true;
                        }
                        for (SystemMessageBean.UserInfoBean userInfo : systemMessageBean.getUserInfos()) {
                            if (userInfo.userId.equals(someOneString)) {
                                return true;
                            }
                        }
                    }
                }

                // A notice that passed the rules above is still hidden when its type is one of
                // these eight. Any other system notice is shown.
                return noticeType == 15 || noticeType == 21 || noticeType == 22 || noticeType == 19
                        || noticeType == 10 || noticeType == 32 || noticeType == 33 || noticeType == 41;
            }
            // 快捷回复：发送者和被引用者都不是自己时不展示
            if (this.messageType == MessageBean.SGIM_ELEM_TYPE_QUICK_REPLY) {
                // Hidden when neither the sender nor quoteMsgSender is the local user. optString
                // gives "" for a missing key, and a body that is not JSON throws JSONException
                // into the catch.
                String quoteUserId = new JSONObject(message).optString("quoteMsgSender");
                return !fromId.equals(getReceiver()) && !quoteUserId.equals(getReceiver());
            }

            // Non-system messages end here: approval over (42), approval node result (44) and
            // custom operation (47) are hidden.
            return this.messageType == MessageBean.SGIM_ELEM_TYPE_APPROVAL_OVER || this.messageType == MessageBean.SGIM_ELEM_TYPE_APPROVAL_NODE_RESULT || this.messageType == MessageBean.SGIM_ELEM_TYPE_CUSTOM_OPERATION;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 判断该消息是否不展示
     *
     * @return 是否不展示
     */
    public boolean isNoShowMsg(int collectType) {
        // Same rule chain as isNoShowInConversationLastMsg, with these differences. Local deletion
        // and isNoShowNotificationMessage are not checked. Notice 0 is hidden in collectType 7
        // unless the user sent it. Notice 2 joins the 5/24/25 group. Revoke notices (12) join the
        // final hidden list. Custom operation messages (47) stay visible.
        try {
            if (messageStatus == 4) {
                if (getExtendValue() == null) {
                    return true;
                } else if (!TextUtils.isEmpty(getExtendValue().getSelfdestruct())
                        || TextUtils.isEmpty(getExtendValue().getDeleteimuserid())) {
                    return true;
                }
            }

            // 系统消息
            if (this.messageType == MessageBean.SIM_ELEM_TYPE_SYSTEM) {
                String someOneString = getReceiver();
                SystemMessageBean systemMessageBean = GsonUtil.jsonToBean(this.message, SystemMessageBean.class);
                int noticeType = systemMessageBean.noticeType;
                if (noticeType == 0) {
                    if (collectType == 7 && !fromId.equals(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 23) {
                    if (!fromId.equals(someOneString) && !systemMessageBean.isLeaderOrManager(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 5 || noticeType == 2 || noticeType == 24 || noticeType == 25) {
                    if (collectType == 7 && !systemMessageBean.isLeaderOrManager(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 3) {
                    if (!systemMessageBean.isLeaderOrManager(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 4) {
                    if (!systemMessageBean.isLeaderOrManager(someOneString) && !systemMessageBean.isUserInfoContains(someOneString)) {
                        return true;
                    }
                } else if (noticeType == 20) {
                    if (collectType == 7) {
                        return true;
                    } else if (collectType == 1) {
                        if (!systemMessageBean.isLeaderOrManager(someOneString)) {
                            return true;
                        }
                        for (SystemMessageBean.UserInfoBean userInfo : systemMessageBean.getUserInfos()) {
                            if (userInfo.userId.equals(someOneString)) {
                                return true;
                            }
                        }
                    }
                }
                return noticeType == 32 || noticeType == 12 || noticeType == 15 || noticeType == 21
                        || noticeType == 22 || noticeType == 19 || noticeType == 10 || noticeType == 33
                        || noticeType == 41;

            }
            // 快捷回复：发送者和被引用者都不是自己时不展示
            if (this.messageType == MessageBean.SGIM_ELEM_TYPE_QUICK_REPLY) {
                // The user's own quick replies are shown before the body is parsed, so only
                // replies from others can reach the catch through a malformed body.
                if (fromId.equals(getReceiver())) {
                    return false;
                }
                JSONObject quoteJson = new JSONObject(message);
                String quoteUserId = quoteJson.optString("quoteMsgSender");
                return !quoteUserId.equals(getReceiver());
            }
            return this.messageType == MessageBean.SGIM_ELEM_TYPE_APPROVAL_OVER || this.messageType == MessageBean.SGIM_ELEM_TYPE_APPROVAL_NODE_RESULT;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Leaves extendValue null, and leaves customJson, localMessageId and the other custom fields
     * at their defaults. Extension data must be supplied afterwards through setCustomJson or
     * setExtendValue.
     */
    public MessageBean(Long id, String fromId, String groupId, String message, Long messageId, int messageType, Long timeStamp, int readNumber, String faceUrl, String nickName, int localCustomNumber, String path, int messageStatus) {
        this.id = id;
        this.fromId = fromId;
        this.groupId = groupId;
        this.message = message;
        this.messageId = messageId;
        this.messageType = messageType;
        this.timeStamp = timeStamp;
        this.readNumber = readNumber;
        this.faceUrl = faceUrl;
        this.nickName = nickName;
        this.localCustomNumber = localCustomNumber;
        this.path = path;
        this.messageStatus = messageStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFaceUrl() {
        // Falls back to the extension data's avatar only while the field is empty, and caches the
        // value in the field. It reads the extendValue field, so nothing is parsed from customJson
        // here.
        if (extendValue != null && TextUtils.isEmpty(faceUrl)) {
            faceUrl = extendValue.getFaceUrl();
        }
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        // Same fallback and caching as getFaceUrl, for the nickname.
        if (extendValue != null && TextUtils.isEmpty(nickName)) {
            nickName = extendValue.getNickName();
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLocalCustomNumber() {
        return localCustomNumber;
    }

    public void setLocalCustomNumber(int localCustomNumber) {
        this.localCustomNumber = localCustomNumber;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getCustomInt1() {
        return customInt1;
    }

    public void setCustomInt1(int customInt1) {
        this.customInt1 = customInt1;
    }

    public int getCustomInt2() {
        return customInt2;
    }

    public void setCustomInt2(int customInt2) {
        this.customInt2 = customInt2;
    }

    public int getCustomInt3() {
        return customInt3;
    }

    public void setCustomInt3(int customInt3) {
        this.customInt3 = customInt3;
    }

    public String getCustomStr1() {
        return customStr1;
    }

    public void setCustomStr1(String customStr1) {
        this.customStr1 = customStr1;
    }

    public String getCustomStr2() {
        return customStr2;
    }

    public void setCustomStr2(String customStr2) {
        this.customStr2 = customStr2;
    }

    public String getCustomStr3() {
        return customStr3;
    }

    public void setCustomStr3(String customStr3) {
        this.customStr3 = customStr3;
    }

    /**
     * Boxes the primitive field. The Long setters unbox, so passing null to them throws
     * NullPointerException.
     */
    public Long getCustomLong1() {
        return customLong1;
    }

    public void setCustomLong1(Long customLong1) {
        this.customLong1 = customLong1;
    }

    public Long getCustomLong2() {
        return customLong2;
    }

    public void setCustomLong2(Long customLong2) {
        this.customLong2 = customLong2;
    }

    public String getCustomJson() {
        // Serialises extendValue when no JSON is stored, and keeps the result. Once the text is
        // non-empty, later changes to extendValue are not reflected until customJson is cleared,
        // as getReceiver does.
        if (TextUtils.isEmpty(customJson)) {
            customJson = GsonUtil.toJsonString(extendValue);
        }
        return customJson;
    }

    public void setCustomJson(String customJson) {
        this.customJson = customJson;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setLocalMessageId(String localMessageId) {
        this.localMessageId = localMessageId;
    }

    public String getFromId() {
        return this.fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public Long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getReadNumber() {
        return this.readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int hashCode() {
        // Hashes the group id and message id joined as a string ("g1" and 42 give "g142"), so
        // beans that equals treats as equal share a hash. Different pairs can join to the same
        // string, which only causes a hash collision.
        return (groupId + messageId).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MessageBean o = (MessageBean) obj;
        // This bean's groupId and messageId must be non-null, or NullPointerException is thrown.
        // All other fields, including the local id, are ignored.
        return this.groupId.equals(o.groupId) &&
                this.messageId.equals(o.messageId);
    }


    public ExtendValueBean getExtendValue() {
        // Loads on first use: a non-empty getCustomJson() is parsed, otherwise an empty bean is
        // created and kept. getCustomJson serialises this still-null field when customJson is
        // empty, and that result decides which branch runs. A null parse result is returned as
        // null, which is why callers test it.
        if (extendValue == null) {
            if (!TextUtils.isEmpty(getCustomJson())) {
                extendValue = GsonUtil.jsonToBean(getCustomJson(), ExtendValueBean.class);
            } else {
                extendValue = new ExtendValueBean();
            }
        }
        return extendValue;
    }


    public void setExtendValue(ExtendValueBean extendValue) {
        this.extendValue = extendValue;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    /**
     * 获取消息的来源平台
     */
    public String getPlatform() {
        // Reads the field, so it returns "" until extension data has been loaded or set, even when
        // customJson holds a platform.
        if (this.extendValue != null) {
            return extendValue.getPlatform();
        } else {
            return "";
        }
    }


    /**
     * Approval state of an approval message, carried along when a page is merged.
     */
    private int approveStatus;
    /**
     * Client-side sequence of a call signal; 0 for messages made by the server.
     */
    private int clientSeq;
    /**
     * How long a call signal stays valid, in ms; 0 for no limit.
     */
    private long expectLiveTime;

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getClientSeq() {
        return clientSeq;
    }

    public long getExpectLiveTime() {
        return expectLiveTime;
    }

    /**
     * The server time as a number, 0 when unknown.
     */
    public long getTimestamp() {
        // A missing timeStamp yields 0 instead of an unboxing exception.
        return timeStamp != null ? timeStamp : 0;
    }

    /**
     * The edit an edit notice (system notice 32) carries: its body names the edited message and
     * the new content, and this notice is the edit itself.
     */
    public EditMessageBean toEditMessageBean() {
        // Does not check messageType or noticeType itself. An unparseable body still yields a bean
        // that carries this notice's group, sender and id.
        EditMessageBean editMessageBean = GsonUtil.jsonToBean(message, EditMessageBean.class);
        if (editMessageBean == null) {
            editMessageBean = new EditMessageBean();
        }
        editMessageBean.setGroupId(groupId);
        editMessageBean.setFromId(fromId);
        editMessageBean.setEditActMessageId(messageId != null ? messageId : 0);
        return editMessageBean;
    }
}
