/*
 * Mutable model of one message: its elements, addressing, timing, status, edit and revoke data,
 * and many plain flags. Elements and the parallel sort list grow together through addElement, so
 * each element has a code at the same index. getTimestamp uses serverTime when it is positive and
 * clientTime otherwise, and compareTo uses that value to order newer messages first. update takes
 * a chosen subset of fields from another instance and shares its element list and URL cache rather
 * than copying them. The two local-custom setters can also persist their value through the
 * MessageCenter singleton.
 */
package com.im.imsdk.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's form of one message: its elements (one for most messages, several for an attachment
 * text), who sent it to which group and account, its state, and the flags the mapping from the
 * stored or received MessageBean sets. The stored form is kept in originalMessage and
 * originalMessageType.
 */
public class Message implements Serializable, Comparable<Message> {
    /**
     * Kind of conversation a search result item belongs to.
     */
    public static final int MESSAGE_TYPE_GROUP = 2;

    /**
     * setMessageBaseElements replaces null with an empty list. addElement appends here and to sort
     * at the same index.
     */
    private List<MessageBaseElement> messageBaseElements = new ArrayList<>();
    private String msgID;
    private String localMessageId;
    private String groupID;
    /**
     * An empty string rather than null by default, though setSenderUserID can still store null.
     */
    private String senderUserID = "";
    private String receiverUserID;
    private String nickName;
    private String faceUrl;
    private String friendRemark;
    private String nameCard;
    private String platform;
    private String originalMessage;
    private int originalMessageType;
    /**
     * 1 sending, 2 sent, 3 failed, 4 deleted, 5 edited, 6 revoked.
     */
    private int messageStatus = 0;
    /**
     * Creation time, used as the timestamp until a positive serverTime exists.
     */
    private long clientTime;
    /**
     * Boxed, so it can be null. Null, like 0 or below, makes getTimestamp fall back to clientTime.
     */
    private Long serverTime;
    private long seq;
    private long random;
    private int priority;
    private int lifeTime;
    private int readNum;
    private int selfDestruct;
    /**
     * endTime and revokeTime are boxed, but their getters return 0 for null, so a caller cannot
     * tell an unset value from 0.
     */
    private Long endTime;
    private Long revokeTime;
    private boolean isMessageSender;
    private boolean forward;
    private String forwardFromGroupId;
    private String expiryDate;
    private String fileId;
    private String editTargetMessageId;
    private long editMessageId;
    private long editActMessageId;
    private int editCount;
    private long editTime;
    private boolean editSysMsg;
    private Long editMsgId;
    private boolean revokeSysMsg;
    private Long revokeMsgId;
    private boolean deleteMsgSystem;
    /**
     * An empty array rather than null by default. setDeleteMsgIds stores whatever it is given.
     */
    private Long[] deleteMsgIds = new Long[0];
    private String deleteImUserId;
    private boolean localDeleted;
    /**
     * localCustomNumber and localCustomString change only through their two-argument setters,
     * which can also persist the value.
     */
    private int localCustomNumber;
    private String localCustomString;
    private String cloudCustomString;
    /**
     * These boolean flags default to false and are plain stored values; no method in this class
     * reads them.
     */
    private boolean groupAnnouncement;
    private int groupAnnouncementId;
    private boolean friendGroup;
    private boolean groupMemberChanges;
    private boolean noShowMsg;
    private boolean noShowInConversationLastMsg;
    private boolean additionalMessage;
    private boolean excludedFromUnreadCount;
    private boolean excludedFromLastMessage;
    private String collectDate;
    private List<String> targetGroupMemberList = new ArrayList<>();
    /**
     * One int per element, appended by addElement. Adding to the list from getMessageBaseElements
     * directly, or replacing it, leaves sort at its old length.
     */
    private List<Integer> sort = new ArrayList<>();
    private List<MessageAtInfo> messageGroupAtInfoList = new ArrayList<>();
    /**
     * Download URL to local file path, for files this device already holds.
     */
    private Map<String, Object> urlCacheMap = new HashMap<>();

    public List<MessageBaseElement> getMessageBaseElements() {
        // Returns the live list, not a copy, so additions made through it skip sort.
        return messageBaseElements;
    }

    /**
     * Only the element list is replaced; sort keeps its current entries.
     */
    public void setMessageBaseElements(List<MessageBaseElement> messageBaseElements) {
        this.messageBaseElements = messageBaseElements != null ? messageBaseElements : new ArrayList<>();
    }

    public void addElement(MessageBaseElement element) {
        messageBaseElements.add(element);
        // its text code in an attachment text's sorted list (sendAttachmentText reads an @ text's): plain, 0
        sort.add(0);
    }

    /**
     * The key of this message for deletes, revokes and paging.
     */
    public MessageKey getMessageKey() {
        // Builds a new MessageKey on every call from the current fields, so later reassignments on
        // this message do not reach a key already handed out.
        MessageKey key = new MessageKey();
        key.setMessageID(msgID);
        key.setGroupID(groupID);
        key.setSenderUserID(senderUserID);
        key.setReceiverUserID(receiverUserID);
        key.setNikeName(nickName);
        key.setFaceUrl(faceUrl);
        key.setServerTime(serverTime);
        key.setSeq(seq);
        return key;
    }

    /**
     * Takes over the state of another instance of the same message, as a send reports it back.
     */
    public void update(Message other) {
        // Null is ignored, and so is this message itself, since copying from itself would change
        // nothing.
        if (other == null || other == this) {
            return;
        }
        // These are reference copies: afterwards both messages share one element list and one
        // urlCacheMap, so a change through either shows in the other. Only the fields listed here
        // are taken. seq, random, the flags, edit and revoke state, sort and the rest keep this
        // message's own values.
        messageBaseElements = other.messageBaseElements;
        msgID = other.msgID;
        localMessageId = other.localMessageId;
        groupID = other.groupID;
        senderUserID = other.senderUserID;
        receiverUserID = other.receiverUserID;
        nickName = other.nickName;
        faceUrl = other.faceUrl;
        platform = other.platform;
        originalMessage = other.originalMessage;
        originalMessageType = other.originalMessageType;
        messageStatus = other.messageStatus;
        clientTime = other.clientTime;
        serverTime = other.serverTime;
        selfDestruct = other.selfDestruct;
        expiryDate = other.expiryDate;
        urlCacheMap = other.urlCacheMap;
    }

    /**
     * The server time once the message is stored there, until then the time it was made.
     */
    public long getTimestamp() {
        // For example, serverTime null or 0 with clientTime 1000 gives 1000, while serverTime 1500
        // gives 1500.
        return serverTime != null && serverTime > 0 ? serverTime : clientTime;
    }

    /**
     * Newer messages first (a page's first shown message is its conversation's last one).
     */
    @Override
    public int compareTo(Message other) {
        // The arguments are reversed. With this message at 100 and the other at 200,
        // Long.compare(200, 100) is positive, so this one sorts after the other. Long.compare also
        // avoids the overflow that subtracting the two longs could cause.
        return Long.compare(other.getTimestamp(), getTimestamp());
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getLocalMessageId() {
        return localMessageId;
    }

    public void setLocalMessageId(String localMessageId) {
        this.localMessageId = localMessageId;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public void setSenderUserID(String senderUserID) {
        this.senderUserID = senderUserID;
    }

    public String getReceiverUserID() {
        return receiverUserID;
    }

    public void setReceiverUserID(String receiverUserID) {
        this.receiverUserID = receiverUserID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }

    public void setOriginalMessage(String originalMessage) {
        this.originalMessage = originalMessage;
    }

    public int getOriginalMessageType() {
        return originalMessageType;
    }

    public void setOriginalMessageType(int originalMessageType) {
        this.originalMessageType = originalMessageType;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    /**
     * May be null; getTimestamp always yields a value.
     */
    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public long getSeq() {
        return seq;
    }

    public long getRandom() {
        return random;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getSelfDestruct() {
        return selfDestruct;
    }

    public void setSelfDestruct(int selfDestruct) {
        this.selfDestruct = selfDestruct;
    }

    public long getEndTime() {
        return endTime != null ? endTime : 0;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public long getRevokeTime() {
        return revokeTime != null ? revokeTime : 0;
    }

    public void setRevokeTime(Long revokeTime) {
        this.revokeTime = revokeTime;
    }

    public boolean isMessageSender() {
        return isMessageSender;
    }

    public void setIsMessageSender(boolean isMessageSender) {
        this.isMessageSender = isMessageSender;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    public String getForwardFromGroupId() {
        return forwardFromGroupId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getEditTargetMessageId() {
        return editTargetMessageId;
    }

    public void setEditTargetMessageId(String editTargetMessageId) {
        this.editTargetMessageId = editTargetMessageId;
    }

    public void setEditMessageId(long editMessageId) {
        this.editMessageId = editMessageId;
    }

    public long getEditActMessageId() {
        return editActMessageId;
    }

    public void setEditActMessageId(long editActMessageId) {
        this.editActMessageId = editActMessageId;
    }

    public int getEditCount() {
        return editCount;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setEditSysMsg(boolean editSysMsg) {
        this.editSysMsg = editSysMsg;
    }

    public void setEditMsgId(Long editMsgId) {
        this.editMsgId = editMsgId;
    }

    public boolean isRevokeSysMsg() {
        return revokeSysMsg;
    }

    public void setRevokeSysMsg(boolean revokeSysMsg) {
        this.revokeSysMsg = revokeSysMsg;
    }

    public Long getRevokeMsgId() {
        // Returns 0L for an unset id, so the result is never null.
        return revokeMsgId != null ? revokeMsgId : 0L;
    }

    public void setRevokeMsgId(Long revokeMsgId) {
        this.revokeMsgId = revokeMsgId;
    }

    public void setDeleteMsgSystem(boolean deleteMsgSystem) {
        this.deleteMsgSystem = deleteMsgSystem;
    }

    public void setDeleteMsgIds(Long[] deleteMsgIds) {
        this.deleteMsgIds = deleteMsgIds;
    }

    public String getDeleteImUserId() {
        return deleteImUserId;
    }

    public void setDeleteImUserId(String deleteImUserId) {
        this.deleteImUserId = deleteImUserId;
    }

    public boolean isLocalDeleted() {
        return localDeleted;
    }

    public void setLocalDeleted(boolean localDeleted) {
        this.localDeleted = localDeleted;
    }

    public int getLocalCustomNumber() {
        return localCustomNumber;
    }

    /**
     * With saveToDatabase the value is also written to the stored message.
     */
    public void setLocalCustomNumber(int localCustomNumber, boolean saveToDatabase) {
        // The field is set before the MessageCenter call, so it holds the new value even if that
        // call throws. With saveToDatabase false, the change stays in this object only.
        this.localCustomNumber = localCustomNumber;
        if (saveToDatabase) {
            MessageCenter.getInstance().setLocalCustomNumber(this, localCustomNumber);
        }
    }

    public String getLocalCustomString() {
        return localCustomString;
    }

    /**
     * With saveToDatabase the value is also written to the stored message.
     */
    public void setLocalCustomString(String localCustomString, boolean saveToDatabase) {
        // Same order as setLocalCustomNumber: the field is set first, then MessageCenter is called
        // when saveToDatabase is true.
        this.localCustomString = localCustomString;
        if (saveToDatabase) {
            MessageCenter.getInstance().setLocalCustomString(this, localCustomString);
        }
    }

    public String getCloudCustomString() {
        return cloudCustomString;
    }

    public void setCloudCustomString(String cloudCustomString) {
        this.cloudCustomString = cloudCustomString;
    }

    public boolean isGroupAnnouncement() {
        return groupAnnouncement;
    }

    public void setGroupAnnouncement(boolean groupAnnouncement) {
        this.groupAnnouncement = groupAnnouncement;
    }

    public int getGroupAnnouncementId() {
        return groupAnnouncementId;
    }

    public void setGroupAnnouncementId(int groupAnnouncementId) {
        this.groupAnnouncementId = groupAnnouncementId;
    }

    public boolean isFriendGroup() {
        return friendGroup;
    }

    public void setFriendGroup(boolean friendGroup) {
        this.friendGroup = friendGroup;
    }

    public boolean isGroupMemberChanges() {
        return groupMemberChanges;
    }

    public void setGroupMemberChanges(boolean groupMemberChanges) {
        this.groupMemberChanges = groupMemberChanges;
    }

    public boolean isNoShowMsg() {
        return noShowMsg;
    }

    public void setNoShowMsg(boolean noShowMsg) {
        this.noShowMsg = noShowMsg;
    }

    public boolean isNoShowInConversationLastMsg() {
        return noShowInConversationLastMsg;
    }

    public void setNoShowInConversationLastMsg(boolean noShowInConversationLastMsg) {
        this.noShowInConversationLastMsg = noShowInConversationLastMsg;
    }

    public void setAdditionalMessage(boolean additionalMessage) {
        this.additionalMessage = additionalMessage;
    }

    public boolean isExcludedFromUnreadCount() {
        return excludedFromUnreadCount;
    }

    public void setExcludedFromUnreadCount(boolean excludedFromUnreadCount) {
        this.excludedFromUnreadCount = excludedFromUnreadCount;
    }

    public boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }

    public void setExcludedFromLastMessage(boolean excludedFromLastMessage) {
        this.excludedFromLastMessage = excludedFromLastMessage;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    public void setTargetGroupMemberList(List<String> targetGroupMemberList) {
        this.targetGroupMemberList = targetGroupMemberList;
    }

    /**
     * Returns the live list. Its length matches the elements only while every element has come in
     * through addElement.
     */
    public List<Integer> getSort() {
        return sort;
    }

    public List<MessageAtInfo> getMessageGroupAtInfoList() {
        return messageGroupAtInfoList;
    }

    public void setMessageGroupAtInfoList(List<MessageAtInfo> messageGroupAtInfoList) {
        this.messageGroupAtInfoList = messageGroupAtInfoList;
    }

    public Map<String, Object> getUrlCacheMap() {
        // Returns the live map, which update may have shared with another message.
        return urlCacheMap;
    }

    public void setUrlCacheMap(Map<String, Object> urlCacheMap) {
        // A null map is replaced by a new empty HashMap, so putUrlCacheMap always has a map to
        // write into.
        this.urlCacheMap = urlCacheMap != null ? urlCacheMap : new HashMap<>();
    }

    public void putUrlCacheMap(String url, String path) {
        // Writes into the current map. A URL that is already present gets the new path in place of
        // the earlier one.
        urlCacheMap.put(url, path);
    }
}
