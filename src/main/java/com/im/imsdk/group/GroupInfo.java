/*
 * Holds a group's settings as a mutable bean with only a default constructor, so every field keeps
 * its Java default until a setter runs.
 */
package com.im.imsdk.group;

/**
 * A group as created or shown: name, type, lead and the server's options for it.
 */
public class GroupInfo {
    /**
     * Spelled groupID with a capital D, unlike groupId in GroupsBean and GroupKey; the accessors
     * follow that spelling.
     */
    private String groupID;
    private String groupName;
    private int groupType;
    private String leadId;
    private String remark;
    /**
     * 0 until set; nothing here checks it against a member count or rejects negative values.
     */
    private int maxUserNumber;
    /**
     * The four flags default to false, so a GroupInfo built without setters reports false for
     * auto-join, ACK, history and offline messages alike.
     */
    private boolean allowAutoJoin;
    private boolean hasACKMsg;
    private boolean hasHistoryMsg;
    private boolean hasOfflineMsg;
    /**
     * A plain int like GroupKey's myTenantId, and 0 until set.
     */
    private int tenantId;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMaxUserNumber() {
        return maxUserNumber;
    }

    public void setMaxUserNumber(int maxUserNumber) {
        this.maxUserNumber = maxUserNumber;
    }

    public boolean isAllowAutoJoin() {
        return allowAutoJoin;
    }

    public void setAllowAutoJoin(boolean allowAutoJoin) {
        this.allowAutoJoin = allowAutoJoin;
    }

    public boolean isHasACKMsg() {
        return hasACKMsg;
    }

    public void setHasACKMsg(boolean hasACKMsg) {
        this.hasACKMsg = hasACKMsg;
    }

    public boolean isHasHistoryMsg() {
        return hasHistoryMsg;
    }

    public void setHasHistoryMsg(boolean hasHistoryMsg) {
        this.hasHistoryMsg = hasHistoryMsg;
    }

    public boolean isHasOfflineMsg() {
        return hasOfflineMsg;
    }

    public void setHasOfflineMsg(boolean hasOfflineMsg) {
        this.hasOfflineMsg = hasOfflineMsg;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
}
