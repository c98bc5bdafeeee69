/*
 * Extends ChatInfo with the group's own profile, so one object carries both the chat-screen state
 * and the group details. All fields are plain values with direct getters and setters. memberCount
 * is stored on its own and is not derived from memberDetails, so the two can disagree unless the
 * caller sets both together.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.im.imsdk.v1.V2TIMGroupMemberFullInfo;

import java.util.List;

/**
 * The chat info of a group: its face, name, notice, owner, how one joins, and its members.
 */
public class GroupInfo extends ChatInfo {
    private String faceUrl;
    /**
     * groupName is separate from the inherited chatName; setting one leaves the other unchanged.
     */
    private String groupName;
    private String notice;
    private String owner;
    private int joinType;
    private int memberCount;
    private boolean messageReceiveOption;
    /**
     * The setter keeps the list passed in rather than a copy, and the field stays null until it is
     * set.
     */
    private List<V2TIMGroupMemberFullInfo> memberDetails;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public boolean isMessageReceiveOption() {
        return messageReceiveOption;
    }

    public void setMessageReceiveOption(boolean messageReceiveOption) {
        this.messageReceiveOption = messageReceiveOption;
    }

    public List<V2TIMGroupMemberFullInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<V2TIMGroupMemberFullInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }
}
