package com.im.imsdk.conversation;

import androidx.annotation.NonNull;

import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.DraftMessage;
import com.im.imsdk.message.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Conversation implements Serializable, Comparable<Conversation> {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String groupID;
    private String groupName;
    private String leadId;
    private String groupFaceUrl;
    private long groupReadSequence; //群已读消息序列号
    private long orderKey;

    private long unreadMessageCount;
    private long currentReadMaxMessageId; //已读的消息 messageId
    private long currentMaxMessageId; //最大的消息 messageId

    private Message lastMessage;
    private DraftMessage draftMessage;
    private List<ConversationAtInfo> conversationAtInfoList = new ArrayList<>();
    private boolean pinned = false;

    private int customGroupType;

    private int groupType;
    private int expressionReplyCount;
    private boolean hasGroupAnnouncement;
    private int groupAnnouncementId;

    private long markReadNumber;
    private long markUnReadNumber;


    private int status;
    private int groupStatus = 1; //群状态

    private int chatSessionStatus = 0;

    private long minMessageId = 0; //会话最小MessageId
    private long maxMessageId = 0; //会话最大MessageId

    private long groupRevokeTimestamp; //群撤销消息时间
    private long groupLastSequence; //已经消息发送序号
    private int groupMessageReceiveOption; //群消息接收策略

    private long c2cReceiptTimestamp; //单聊已读回执时间戳
    private long c2cReadTimestamp; //单聊已读时间戳

    private String c2cUserID; //单聊对象用户ID
    private String c2cFaceUrl; //单聊对象图片
    private String c2cRemark; //单聊对象备注
    private String c2cNickname; //单聊对象昵称

    public boolean isExternalGroup = false; // true 代表外部群
    private boolean isNoDisturb  = false; // true 代表免打扰

    private long inviteJoinMessageId; // 入群消息id
    private int tenantId;
    /**
     * True once every offline message of the conversation has been fetched; not stored.
     */
    private transient boolean offlineMessageEnd;

    public Conversation() {
    }

    public Conversation(String groupID, int groupType, String groupName, String leadId,
                        String groupFaceUrl, long groupReadSequence, long orderKey,
                        long unreadMessageCount, long currentReadMaxMessageId, Message lastMessage,
                        List<ConversationAtInfo> conversationAtInfoList, boolean pinned, int tenantId
    ) {
        this.groupID = groupID;
        this.groupType = groupType;
        this.groupName = groupName;
        this.leadId = leadId;
        this.groupFaceUrl = groupFaceUrl;
        this.groupReadSequence = groupReadSequence;
        this.orderKey = orderKey;
        this.unreadMessageCount = unreadMessageCount;
        this.currentReadMaxMessageId = currentReadMaxMessageId;
        this.lastMessage = lastMessage;
        this.conversationAtInfoList = conversationAtInfoList;
        this.pinned = pinned;
        this.inviteJoinMessageId = 0;
        this.tenantId = tenantId;
    }

    public long getMarkUnReadNumber() {
        return markUnReadNumber;
    }

    public void setMarkUnReadNumber(int markUnReadNumber) {
        this.markUnReadNumber = markUnReadNumber;
    }

    public void setMarkUnReadNumber(long markUnReadNumber) {
        this.markUnReadNumber = markUnReadNumber;
    }

    public Conversation(Long id, String groupID, String groupName, String leadId,
            String groupFaceUrl, long groupReadSequence, long orderKey,
            long unreadMessageCount, long currentReadMaxMessageId,
            long currentMaxMessageId, Message lastMessage,
            DraftMessage draftMessage,
            List<ConversationAtInfo> conversationAtInfoList, boolean pinned,
            int customGroupType, int groupType, int expressionReplyCount,
            boolean hasGroupAnnouncement, int groupAnnouncementId,
            long markReadNumber, long markUnReadNumber, int status, int groupStatus,
            int chatSessionStatus, long minMessageId, long maxMessageId,
            boolean isExternalGroup, long inviteJoinMessageId, int tenantId,
            boolean isNoDisturb) {
        this.id = id;
        this.groupID = groupID;
        this.groupName = groupName;
        this.leadId = leadId;
        this.groupFaceUrl = groupFaceUrl;
        this.groupReadSequence = groupReadSequence;
        this.orderKey = orderKey;
        this.unreadMessageCount = unreadMessageCount;
        this.currentReadMaxMessageId = currentReadMaxMessageId;
        this.currentMaxMessageId = currentMaxMessageId;
        this.lastMessage = lastMessage;
        this.draftMessage = draftMessage;
        this.conversationAtInfoList = conversationAtInfoList;
        this.pinned = pinned;
        this.customGroupType = customGroupType;
        this.groupType = groupType;
        this.expressionReplyCount = expressionReplyCount;
        this.hasGroupAnnouncement = hasGroupAnnouncement;
        this.groupAnnouncementId = groupAnnouncementId;
        this.markReadNumber = markReadNumber;
        this.markUnReadNumber = markUnReadNumber;
        this.status = status;
        this.groupStatus = groupStatus;
        this.chatSessionStatus = chatSessionStatus;
        this.minMessageId = minMessageId;
        this.maxMessageId = maxMessageId;
        this.isExternalGroup = isExternalGroup;
        this.inviteJoinMessageId = inviteJoinMessageId;
        this.tenantId = tenantId;
        this.isNoDisturb = isNoDisturb;

    }

    public void addConversationAtInfoList(ConversationAtInfo conversationAtInfo) {
        conversationAtInfoList.add(conversationAtInfo);
    }

    public String getC2cFaceUrl() {
        return this.c2cFaceUrl;
    }

    public String getC2cNickname() {
        return this.c2cNickname;
    }

    public long getC2cReadTimestamp() {
        return this.c2cReadTimestamp;
    }

    public long getC2cReceiptTimestamp() {
        return this.c2cReceiptTimestamp;
    }

    public String getC2cRemark() {
        return this.c2cRemark;
    }

    public String getC2cUserID() {
        return this.c2cUserID;
    }

    public int getChatSessionStatus() {
        return this.chatSessionStatus;
    }

    public long getCompareKey() {
        long messageTimeStamp = 0;
        if (lastMessage != null) {
            messageTimeStamp = lastMessage.getTimestamp();
        }

        // 获取草稿的时间戳
        if (draftMessage != null && draftMessage.getUserDefinedData() != null && draftMessage.getUserDefinedData().length > 0) {
            long draftMessageTimeStamp = getDraftTimestamp();
            messageTimeStamp = Math.max(messageTimeStamp, draftMessageTimeStamp);
        }

        if (messageTimeStamp == 0) {
            return orderKey;
        }
        return messageTimeStamp;
    }


    public List<ConversationAtInfo> getConversationAtInfoList() {
        return this.conversationAtInfoList;
    }

    public String getConversationId() {
        return this.groupID + "_" + this.tenantId;
    }

    public ConversationKey getConversationKey() {
        return new ConversationKey(this.groupID, this.tenantId);
    }

    public long getCurrentMaxMessageId() {
        return this.currentMaxMessageId;
    }

    public long getCurrentReadMaxMessageId() {
        return this.currentReadMaxMessageId;
    }

    public int getCustomGroupType() {
        return this.customGroupType;
    }

    public DraftMessage getDraftMessage() {
        return this.draftMessage;
    }

    // 获取草稿的时间戳
    public long getDraftTimestamp() {
        if (draftMessage != null && draftMessage.getUserDefinedData() != null && draftMessage.getUserDefinedData().length > 0) {
            long draftMessageTimeStamp = draftMessage.getEditTime();
            return draftMessageTimeStamp;
        } else {
            return 0;
        }
    }

    public int getExpressionReplyCount() {
        return this.expressionReplyCount;
    }

    public int getGroupAnnouncementId() {
        return this.groupAnnouncementId;
    }

    public String getGroupFaceUrl() {
        return this.groupFaceUrl == null ? "" : this.groupFaceUrl;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public long getGroupLastSequence() {
        return this.groupLastSequence;
    }

    public int getGroupMessageReceiveOption() {
        return this.groupMessageReceiveOption;
    }

    public String getGroupName() {
        return this.groupName == null ? "" : this.groupName;
    }

    public long getGroupReadSequence() {
        return this.groupReadSequence;
    }

    public long getGroupRevokeTimestamp() {
        return this.groupRevokeTimestamp;
    }

    public int getGroupStatus() {
        return this.groupStatus;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public boolean getHasGroupAnnouncement() {
        return this.hasGroupAnnouncement;
    }

    public Long getId() {
        return this.id;
    }

    public long getInviteJoinMessageId() {
        return this.inviteJoinMessageId;
    }

    public boolean getIsExternalGroup() {
        return this.isExternalGroup;
    }

    public boolean getIsNoDisturb() {
        return this.isNoDisturb;
    }

    public Message getLastMessage() {
        return this.lastMessage;
    }

    public String getLeadId() {
        return this.leadId;
    }

    public long getMarkReadNumber() {
        return this.markReadNumber;
    }

    public String getMyImUserId() {
        if (this.tenantId > 0) {
            return TenantImUserIdMapping.getImUserIdByTenantId(this.tenantId);
        }else {
            return "";
        }
    }

    // 根据 chatSessionStatus 得出自己在群中的成员状态
    public int getMyMemberStatus() {
        int chatSessionStatus = this.chatSessionStatus;
        if (chatSessionStatus == 3 || chatSessionStatus == 5) {

            return 3;
        } else if (chatSessionStatus == 2) {

            return 3;
        } else if (chatSessionStatus == 4) {

            return 2;
        } else {
            return 0;
        }
    }

    public long getOrderKey() {
        return this.orderKey;
    }

    public boolean getPinned() {
        return this.pinned;
    }

    public long getShowUnReadNumber() {

        if (getUnreadMessageCount() - getMarkReadNumber() > 0) {
            return getUnreadMessageCount() - getMarkReadNumber();
        } else {


            long unReadNumber = getUnreadMessageCount() - getMarkReadNumber() + this.markUnReadNumber;
            return Math.max(0, unReadNumber);
        }

    }

    public int getStatus() {
        return this.status;
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public long getUnreadMessageCount() {
        return this.unreadMessageCount;
    }

    public boolean isExternalGroup() {
        return this.isExternalGroup;
    }

    public boolean isNoDisturb() {
        return this.isNoDisturb;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public void setC2cFaceUrl(String c2cFaceUrl) {
        this.c2cFaceUrl = c2cFaceUrl;
    }

    public void setC2cNickname(String c2cNickname) {
        this.c2cNickname = c2cNickname;
    }

    public void setC2cReadTimestamp(long c2cReadTimestamp) {
        this.c2cReadTimestamp = c2cReadTimestamp;
    }

    public void setC2cReceiptTimestamp(long c2cReceiptTimestamp) {
        this.c2cReceiptTimestamp = c2cReceiptTimestamp;
    }

    public void setC2cRemark(String c2cRemark) {
        this.c2cRemark = c2cRemark;
    }

    public void setC2cUserID(String c2cUserID) {
        this.c2cUserID = c2cUserID;
    }

    public void setChatSessionStatus(int chatSessionStatus) {
        this.chatSessionStatus = chatSessionStatus;
    }

    public void setConversationAtInfoList(List<ConversationAtInfo> conversationAtInfoList) {
        this.conversationAtInfoList = conversationAtInfoList;
    }

    public void setCurrentMaxMessageId(long currentMaxMessageId) {
        this.currentMaxMessageId = currentMaxMessageId;
    }

    public void setCurrentReadMaxMessageId(long currentReadMaxMessageId) {
        if (currentReadMaxMessageId > this.currentReadMaxMessageId) {
            this.currentReadMaxMessageId = currentReadMaxMessageId;
        }
    }

    public void setCurrentReadMaxMessageIdForce(long currentReadMaxMessageId) {
        this.currentReadMaxMessageId = currentReadMaxMessageId;
    }

    public void setCustomGroupType(int customGroupType) {
        this.customGroupType = customGroupType;
    }


    public void setDraftMessage(DraftMessage draftMessage) {
        this.draftMessage = draftMessage;
    }

    public void setExpressionReplyCount(int expressionReplyCount) {
        this.expressionReplyCount = expressionReplyCount;
    }

    public void setExternalGroup(boolean externalGroup) {
        this.isExternalGroup = externalGroup;
    }

    public void setGroupAnnouncementId(int groupAnnouncementId) {
        this.groupAnnouncementId = groupAnnouncementId;
    }

    public void setGroupFaceUrl(String groupFaceUrl) {
        this.groupFaceUrl = groupFaceUrl;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupLastSequence(long groupLastSequence) {
        this.groupLastSequence = groupLastSequence;
    }

    public void setGroupMessageReceiveOption(int groupMessageReceiveOption) {
        this.groupMessageReceiveOption = groupMessageReceiveOption;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupReadSequence(long groupReadSequence) {
        this.groupReadSequence = groupReadSequence;
    }

    public void setGroupRevokeTimestamp(long groupRevokeTimestamp) {
        this.groupRevokeTimestamp = groupRevokeTimestamp;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHasGroupAnnouncement(boolean hasGroupAnnouncement) {
        this.hasGroupAnnouncement = hasGroupAnnouncement;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInviteJoinMessageId(long inviteJoinMessageId) {
        this.inviteJoinMessageId = inviteJoinMessageId;
    }

    public void setIsExternalGroup(boolean isExternalGroup) {
        this.isExternalGroup = isExternalGroup;
    }

    public void setIsNoDisturb(boolean isNoDisturb) {
        this.isNoDisturb = isNoDisturb;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setMarkReadNumber(long markReadNumber) {
        this.markReadNumber = markReadNumber;
    }

    public long getMaxMessageId() {
        return maxMessageId;
    }

    public void setMaxMessageId(long maxMessageId) {
        this.maxMessageId = maxMessageId;
    }

    public long getMinMessageId() {
        return minMessageId;
    }

    public void setMinMessageId(long minMessageId) {
        this.minMessageId = minMessageId;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.isNoDisturb = noDisturb;
    }

    public void setOfflineMessageEnd(boolean offlineMessageEnd) {
        this.offlineMessageEnd = offlineMessageEnd;
    }

    public void setOrderKey(long orderKey) {
        this.orderKey = orderKey;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setUnreadMessageCount(long unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    @Override
    public int compareTo(@NonNull Conversation o) {
        if (isPinned() && !o.isPinned()) {
            return -1;
        } else if (!isPinned() && o.isPinned()) {
            return 1;
        } else {

            return Long.compare(o.getCompareKey(), getCompareKey());
        }
    }
}
