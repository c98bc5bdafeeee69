package com.im.imsdk.bean.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of a system message (message type 6). noticeType says what happened; userInfos lists the
 * members concerned, messageId/messageIds the messages, and extendValue the changed group values.
 * groupId, fromId, timeStamp and myTenantId are copied in from the carrying message on receipt.
 */
public class SystemMessageBean {
    public int noticeType;
    public String groupId;
    public String fromId;
    public Long timeStamp;
    public int myTenantId;
    public String leadId;
    public List<String> managerIds = new ArrayList<>();
    public Long messageId;
    public Long[] messageIds = new Long[0];
    public List<UserInfoBean> userInfos = new ArrayList<>();
    public ExtendValue extendValue;
    public SystemMessageContentBean content;
    /** Notices 13 and 15 (group call invites): the call's channel as JSON (channelName, channelType). */
    public String messageContent;

    /**
     * A member named by the notice.
     */
    public static class UserInfoBean {
        public String userId;
        public String nickName;
    }

    /**
     * The group values a notice changes, and who made the change.
     */
    public static class ExtendValue {
        public String operatorNickName;
        public String nikeName;
        public String faceUrl;
        public String groupName;
        public String groupAvatar;
        public String groupAnnouncement;
        public String selfdestruct;
    }

    /**
     * Notice 41: a self-destructing message was read at readTime and lasts messageSelfDestruct
     * seconds.
     */
    public static class SystemMessageContentBean {
        public long messageId;
        public long readTime;
        public long messageSelfDestruct;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLeadId() {
        return leadId;
    }

    public List<String> getManagerIds() {
        return managerIds;
    }

    public Long getMessageId() {
        return messageId;
    }

    public Long[] getMessageIds() {
        return messageIds != null ? messageIds : new Long[0];
    }

    public List<UserInfoBean> getUserInfos() {
        return userInfos != null ? userInfos : new ArrayList<>();
    }

    public ExtendValue getExtendValue() {
        return extendValue;
    }

    public SystemMessageContentBean getSystemMessageContentBean() {
        return content;
    }

    /**
     * The edited message of an edit notice (32).
     */
    public Long getEditMsgId() {
        return messageId;
    }

    /**
     * The revoked message of a revoke notice (12).
     */
    public Long getRevokeMsgId() {
        return messageId;
    }

    public boolean isEditSysMsg() {
        return noticeType == 32;
    }

    public boolean isRevokeSysMsg(String receiver) {
        return noticeType == 12 && isBelongMe(receiver);
    }

    /**
     * A notice that names no member concerns everyone; otherwise only the members it names.
     */
    public boolean isBelongMe(String userId) {
        return getUserInfos().isEmpty() || isUserInfoContains(userId);
    }

    public boolean isUserInfoContains(String userId) {
        for (UserInfoBean userInfo : getUserInfos()) {
            if (userInfo.userId != null && userInfo.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isLeaderOrManager(String userId) {
        return userId != null && (userId.equals(leadId) || (managerIds != null && managerIds.contains(userId)));
    }
}
