/*
 * Group-event message element, marked as kind 9 by its constructor, that stores the event's group,
 * operator, targets and changed values as plain properties. Everything is set from outside, and
 * the class does no parsing or checking. Every list field starts as an empty ArrayList, so a new
 * element can be iterated, or extended through addGroupInfoChangeItem, before any setter runs.
 * Getters hand out the stored lists themselves, not copies, so changes made through them show in
 * the element.
 */
package com.im.imsdk.message;

import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.group.GroupInfoChangeItem;
import com.im.imsdk.group.GroupMemberInfo;
import com.im.imsdk.group.GroupMemberInfoChangeItem;
import com.im.imsdk.relationship.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A group event built from a system message: who did it, the kind of event (groupTipsType), the
 * members it concerns and the group values it changed.
 */
public class GroupTipsElement extends MessageBaseElement {
    private String groupID;
    /**
     * Kind of group event. It is 0 until set, and this class attaches no meaning to any value.
     */
    private int groupTipsType;
    private String operatorUserID;
    /**
     * The operator can be given as a group member here, as a user in operatorUserInfo, or by ID
     * alone. Nothing keeps the three consistent.
     */
    private GroupMemberInfo operatorGroupMemberInfo;
    private UserInfo operatorUserInfo;
    /**
     * These lists start empty rather than null. Their setters, however, store whatever reference
     * they get, null included.
     */
    private List<GroupInfoChangeItem> groupInfoChangeItemList = new ArrayList<>();
    private List<GroupMemberInfoChangeItem> groupMemberInfoChangeItemList = new ArrayList<>();
    private List<GroupMemberInfo> targetGroupMemberInfoList = new ArrayList<>();
    private List<UserInfo> targetUserInfoList = new ArrayList<>();
    private List<String> targetUserIDList = new ArrayList<>();
    private String leadId;
    private List<String> managerIds = new ArrayList<>();
    /**
     * Keeps user entries in the system message's own type, next to the SDK-side UserInfo entries
     * in targetUserInfoList.
     */
    private List<SystemMessageBean.UserInfoBean> userInfos = new ArrayList<>();
    private String receiver;

    public GroupTipsElement() {
        setElementType(9);
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getGroupTipsType() {
        return groupTipsType;
    }

    public void setGroupTipsType(int groupTipsType) {
        this.groupTipsType = groupTipsType;
    }

    public String getOperatorUserID() {
        return operatorUserID;
    }

    public void setOperatorUserID(String operatorUserID) {
        this.operatorUserID = operatorUserID;
    }

    public GroupMemberInfo getOperatorGroupMemberInfo() {
        return operatorGroupMemberInfo;
    }

    public void setOperatorGroupMemberInfo(GroupMemberInfo operatorGroupMemberInfo) {
        this.operatorGroupMemberInfo = operatorGroupMemberInfo;
    }

    public void setOperatorUserInfo(UserInfo operatorUserInfo) {
        this.operatorUserInfo = operatorUserInfo;
    }

    public List<GroupInfoChangeItem> getGroupInfoChangeItemList() {
        return groupInfoChangeItemList;
    }

    /**
     * Stores the given list itself. Later addGroupInfoChangeItem calls append to that list, and
     * they throw if it was null.
     */
    public void setGroupInfoChangeItemList(List<GroupInfoChangeItem> groupInfoChangeItemList) {
        this.groupInfoChangeItemList = groupInfoChangeItemList;
    }

    /**
     * Appends to whichever list is current: the initial empty one, or the last one passed to
     * setGroupInfoChangeItemList.
     */
    public void addGroupInfoChangeItem(GroupInfoChangeItem item) {
        groupInfoChangeItemList.add(item);
    }

    public List<GroupMemberInfoChangeItem> getGroupMemberInfoChangeItemList() {
        return groupMemberInfoChangeItemList;
    }

    public void setGroupMemberInfoChangeItemList(List<GroupMemberInfoChangeItem> groupMemberInfoChangeItemList) {
        this.groupMemberInfoChangeItemList = groupMemberInfoChangeItemList;
    }

    /**
     * Returns the live list, so adding to it changes this element.
     */
    public List<GroupMemberInfo> getTargetGroupMemberInfoList() {
        return targetGroupMemberInfoList;
    }

    public void setTargetGroupMemberInfoList(List<GroupMemberInfo> targetGroupMemberInfoList) {
        this.targetGroupMemberInfoList = targetGroupMemberInfoList;
    }

    public List<UserInfo> getTargetUserInfoList() {
        return targetUserInfoList;
    }

    public void setTargetUserInfoList(List<UserInfo> targetUserInfoList) {
        this.targetUserInfoList = targetUserInfoList;
    }

    public void setTargetUserIDList(List<String> targetUserIDList) {
        this.targetUserIDList = targetUserIDList;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setManagerIds(List<String> managerIds) {
        this.managerIds = managerIds;
    }

    public void setUserInfos(List<SystemMessageBean.UserInfoBean> userInfos) {
        this.userInfos = userInfos;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
