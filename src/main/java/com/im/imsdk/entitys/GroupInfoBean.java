/*
 * Serializable holder for one group's details, the current user's IM id, member limits and several
 * flags. getGroupAvatar and getGroupName turn null into an empty string, while the other getters
 * return fields as stored. getGroupsBean copies the subset kept by GroupsBean, with the lead id
 * becoming its user id.
 */
package com.im.imsdk.entitys;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields then breaks reading back instances serialized earlier.
 */
public class GroupInfoBean implements Serializable {

    private String groupId;
    private String groupName;
    private String groupAvatar;
    private int groupType;
    private String leadId;
    //当前登录用户imid
    private String myImUserId;

    /**
     * Callers never get null here, but the setter stores null as given, and getGroupsBean reads
     * the raw field.
     */
    public String getGroupAvatar() {
        return groupAvatar == null ? "" : groupAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * 转换成 GroupsBean
     */
    public GroupsBean getGroupsBean() {
        GroupsBean groupsBean = new GroupsBean();
        groupsBean.setGroupId(groupId);
        groupsBean.setGroupName(groupName);
        groupsBean.setGroupAvatar(groupAvatar);
        groupsBean.setGroupType(groupType);
        groupsBean.setUserId(leadId);
        return groupsBean;
    }

    public String getLeadId() {
        return leadId;
    }

    public int getMaxUserNumber() {
        return maxUserNumber;
    }

    public String getMyImUserId() {
        return myImUserId;
    }

    public boolean isAllowAutoJoin() {
        return allowAutoJoin;
    }

    public boolean isHasACKMsg() {
        return hasACKMsg;
    }

    public boolean isHasHistoryMsg() {
        return hasHistoryMsg;
    }

    public boolean isHasOfflineMsg() {
        return hasOfflineMsg;
    }

    public void setAllowAutoJoin(boolean allowAutoJoin) {
        this.allowAutoJoin = allowAutoJoin;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHasACKMsg(boolean hasACKMsg) {
        this.hasACKMsg = hasACKMsg;
    }

    public void setHasHistoryMsg(boolean hasHistoryMsg) {
        this.hasHistoryMsg = hasHistoryMsg;
    }

    public void setHasOfflineMsg(boolean hasOfflineMsg) {
        this.hasOfflineMsg = hasOfflineMsg;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setMaxUserNumber(int maxUserNumber) {
        this.maxUserNumber = maxUserNumber;
    }

    public void setMyImUserId(String myImUserId) {
        this.myImUserId = myImUserId;
    }

    //群成员数量
    private int groupMemberCount;
    //最大人数
    private int maxUserNumber;

    //是否有离线消息
    private boolean hasOfflineMsg;
    //是否有指令消息
    private boolean hasACKMsg;
    //是否有历史聊天记录消息
    private boolean hasHistoryMsg;
    //允许自动加入
    private boolean allowAutoJoin;
}
