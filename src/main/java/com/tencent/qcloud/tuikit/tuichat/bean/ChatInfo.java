/*
 * Holds the state a chat screen starts from as plain mutable fields. Each private field has a
 * getter and setter that store and return the value with no checks and no copying. The only set
 * default is leadId's empty string. callingPeopleNum is a public field written directly, without a
 * setter. Since the class is Serializable, any field added later must itself be serializable or
 * transient, or writing an instance throws NotSerializableException.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.im.imsdk.v1.V2TIMGroupAtInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.Serializable;
import java.util.List;

/**
 * What a chat screen is opened with: the chat (group id and type, its name and state), which of
 * this user's accounts and tenants it belongs to, and where to start (draft, message to locate).
 */
public class ChatInfo implements Serializable {
    /**
     * How many people are in the group's voice call now; the call polling of the chat sets it.
     */
    public int callingPeopleNum;
    private String groupId;
    /**
     * Like every int and boolean here, this starts at 0 or false, so an unset type or status reads
     * as 0 rather than failing.
     */
    private int groupType;
    private String chatName;
    /**
     * Null until setDraft is called, so readers must check it before asking for the draft text.
     */
    private DraftInfo draft;
    private boolean topChat;
    private int appBottomButtonStyle;
    /**
     * Null unless the screen should open at a given message; the setter keeps the object itself,
     * not a copy.
     */
    private TUIMessageBean locateMessage;
    /**
     * The setter keeps the caller's list, so later changes to that list show here; it may also be
     * null.
     */
    private List<V2TIMGroupAtInfo> atInfoList;
    private boolean noDisturb;
    /**
     * myTenantId and tenantId are separate fields, and nothing in this class keeps them equal or
     * links one to the other.
     */
    private int myTenantId;
    private int tenantId;
    /**
     * Starts as "" rather than null, so a reader that never set it gets an empty string;
     * setLeadId(null) can still make it null.
     */
    private String leadId = "";
    private String c2cUserId;
    private int groupStatus;
    private int memberStatus;
    private int applicationType;
    private String myImUserId;
    /**
     * merge and mergeGroupIds are set separately: true here does not fill the list, which stays
     * null until setMergeGroupIds is called.
     */
    private boolean merge;
    private List<String> mergeGroupIds;
    private int workStatus;
    private long selfDestruct;
    private boolean externalGroup;
    private String channelAvatar;
    /**
     * voiceCalling and the public callingPeopleNum are independent, so setting one never changes
     * the other.
     */
    private boolean voiceCalling;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public int getAppBottomButtonStyle() {
        return appBottomButtonStyle;
    }

    public void setAppBottomButtonStyle(int appBottomButtonStyle) {
        this.appBottomButtonStyle = appBottomButtonStyle;
    }

    public TUIMessageBean getLocateMessage() {
        return locateMessage;
    }

    public void setLocateMessage(TUIMessageBean locateMessage) {
        this.locateMessage = locateMessage;
    }

    public List<V2TIMGroupAtInfo> getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(List<V2TIMGroupAtInfo> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public boolean isNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(boolean noDisturb) {
        this.noDisturb = noDisturb;
    }

    public int getMyTenantId() {
        return myTenantId;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getC2cUserId() {
        return c2cUserId;
    }

    public void setC2cUserId(String c2cUserId) {
        this.c2cUserId = c2cUserId;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public int getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(int applicationType) {
        this.applicationType = applicationType;
    }

    public String getMyImUserId() {
        return myImUserId;
    }

    public void setMyImUserId(String myImUserId) {
        this.myImUserId = myImUserId;
    }

    public boolean isMerge() {
        return merge;
    }

    public void setMerge(boolean merge) {
        this.merge = merge;
    }

    public List<String> getMergeGroupIds() {
        return mergeGroupIds;
    }

    public void setMergeGroupIds(List<String> mergeGroupIds) {
        this.mergeGroupIds = mergeGroupIds;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public long getSelfDestruct() {
        return selfDestruct;
    }

    public void setSelfDestruct(long selfDestruct) {
        this.selfDestruct = selfDestruct;
    }

    public boolean isExternalGroup() {
        return externalGroup;
    }

    public void setExternalGroup(boolean externalGroup) {
        this.externalGroup = externalGroup;
    }

    public String getChannelAvatar() {
        return channelAvatar;
    }

    public void setChannelAvatar(String channelAvatar) {
        this.channelAvatar = channelAvatar;
    }

    public boolean isVoiceCalling() {
        return voiceCalling;
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
    }
}
