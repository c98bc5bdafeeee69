/*
 * Describes one row of search results and is the base class of SearchMessageBean. Most members are
 * plain getter and setter pairs with no checks. Only two values are derived: isSubTextMatch reads
 * the int flag, and getConversationStringKey builds a text key from groupID and tenantId.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.im.imsdk.v1.V2TIMMessage;

import java.io.Serializable;

/**
 * One search result row: a person, a group or a conversation with matched messages, with the
 * message to open the chat at.
 */
public class SearchDataBean implements Serializable {
    /**
     * getConversationStringKey combines this with tenantId, so the same groupID under two tenants
     * gives two different keys.
     */
    private String groupID;
    private int groupType;
    private int tenantId;
    private String userID;
    private String remark;
    private String nickName;
    private String iconPath;
    private String title;
    private String subTitle;
    /**
     * A plain int rather than a boolean; isSubTextMatch treats only the value 1 as true.
     */
    private int subTextMatch;
    /**
     * The SDK message the chat should open at when this row is chosen; it is separate from the
     * MessageInfo that SearchMessageBean keeps.
     */
    private V2TIMMessage locateTimMessage;
    private String groupName;
    private String groupAvatar;
    private String userAlias;
    /** File results: the file's name and size in bytes. */
    private String fName;
    private long fileSize;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getSubTextMatch() {
        return subTextMatch;
    }

    public void setSubTextMatch(int subTextMatch) {
        this.subTextMatch = subTextMatch;
    }

    public V2TIMMessage getLocateTimMessage() {
        return locateTimMessage;
    }

    public void setLocateTimMessage(V2TIMMessage locateTimMessage) {
        this.locateTimMessage = locateTimMessage;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    /**
     * 1 when exactly one message of the conversation matched, so its text is shown.
     */
    public boolean isSubTextMatch() {
        // Only an exact 1 counts: a value of 1 returns true, while 0, 2 or any other value returns
        // false.
        return subTextMatch == 1;
    }

    /**
     * The key of the result's conversation, "groupId_tenantId".
     */
    public String getConversationStringKey() {
        // Example: groupID "g1" with tenantId 7 gives "g1_7". String concatenation renders a null
        // groupID as the text null, which gives "null_7".
        return groupID + "_" + tenantId;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
