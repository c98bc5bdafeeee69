/*
 * Carries per-message extension data: sender identity, display name and avatar, edit and
 * announcement markers, self-destruct and live-call flags, and a call-signal lifetime. Flag-like
 * values are held as strings rather than booleans. ExtendValueBeanConverter turns an instance into
 * a JSON database string and back. Only two accessors derive anything: getNickName prefers
 * nickname over nickName, and getReceiver turns null into an empty string.
 */
package com.im.imsdk.bean.message;

import android.text.TextUtils;

public class ExtendValueBean {
    private String userId;
    private String tenantId;
    private String steadyWorkUserId;
    /**
     * nickname and nickName are separate fields. getNickName reads this one first, while
     * getNickname returns it raw.
     */
    private String nickname;
    private String nickName;
    private String isLive;// 是否直播
    private String channelName;
    private String selfdestruct;// 阅后即焚
    private String localmessageid;// 消息批次
    /**
     * Kept apart from avatar; getFaceUrl never falls back to it.
     */
    private String faceUrl;// 头像
    private String avatar;
    /**
     * Starts as "0" through this initializer for every constructor, not only the no-argument one.
     */
    private String platform = "0";
    private String receiver;
    private String isgroupannouncement;// 群公告
    private String groupannouncementid;
    private String deleteimuserid;// 删除群消息id
    private String imUserId;
    private String editmessageid;// 编辑消息id
    private String editcount;// 编辑次数
    private String editactmessageid;// 编辑消息id
    private String deviceid;// 设备ID
    private String businessID;
    private String operatorNickName;
    private String isOpenVideo;// 是否打开视频
    private String isOpenMic;// 是否打开麦克风
    private String isfriendgroup;// 是否是朋友圈
    /**
     * Argument order is nickName, faceUrl, nickname; the first and last land in different fields,
     * and getNickName returns the last when it is non-empty.
     */
    public ExtendValueBean(String nickName, String faceUrl, String nickname) {
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.nickname = nickname;
    }

    /**
     * Reassigns the "0" that the field initializer already set. Every other reference field stays
     * null, and expectLiveTime stays 0.
     */
    public ExtendValueBean() {
        this.platform = "0";
    }

    /**
     * Leaves nickname null, so getNickName falls back to the nickName given here.
     */
    public ExtendValueBean(String nickName, String Faceurl) {
        this.nickName = nickName;
        this.faceUrl = Faceurl;
    }

    /**
     * Sets only receiver; platform stays "0" from its initializer.
     */
    public ExtendValueBean(String receiver) {
        this.receiver = receiver;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getEditactmessageid() {
        return editactmessageid;
    }

    public void setEditactmessageid(String editactmessageid) {
        this.editactmessageid = editactmessageid;
    }

    public String getEditcount() {
        return editcount;
    }

    public void setEditcount(String editcount) {
        this.editcount = editcount;
    }

    public String getEditmessageid() {
        return editmessageid;
    }

    public void setEditmessageid(String editmessageid) {
        this.editmessageid = editmessageid;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getDeleteimuserid() {
        return deleteimuserid;
    }

    public void setDeleteimuserid(String deleteimuserid) {
        this.deleteimuserid = deleteimuserid;
    }

    public String getLocalmessageid() {
        return localmessageid;
    }

    public void setLocalmessageid(String localmessageid) {
        this.localmessageid = localmessageid;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * TextUtils.isEmpty counts null and "" as empty. With nickname "" and nickName "Li" this
     * returns "Li"; with nickname "Wang" it returns "Wang" whatever nickName holds. If both are
     * empty it returns nickName as stored, possibly null.
     */
    public String getNickName() {
        return !TextUtils.isEmpty(getNickname()) ? getNickname() : nickName;
    }

    /**
     * Writes only nickName, so while nickname is non-empty getNickName keeps returning that
     * instead.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSelfdestruct() {
        return selfdestruct;
    }

    public void setSelfdestruct(String selfdestruct) {
        this.selfdestruct = selfdestruct;
    }

    public String getReceiver() {
        // Returns "" in place of null; the stored field itself may still be null.
        return receiver == null ? "" : receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * The accessor names are camel-cased while the field is all lower case; the value is a string
     * flag, not a boolean.
     */
    public String getIsGroupAnnouncement() {
        return isgroupannouncement;
    }

    public void setIsGroupAnnouncement(String isgroupannouncement) {
        this.isgroupannouncement = isgroupannouncement;
    }

    public String getGroupAnnouncementId() {
        return groupannouncementid;
    }

    public void setGroupAnnouncementId(String groupannouncementid) {
        this.groupannouncementid = groupannouncementid;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOperatorNickName() {
        return operatorNickName;
    }

    public void setOperatorNickName(String operatorNickName) {
        this.operatorNickName = operatorNickName;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getSteadyWorkUserId() {
        return steadyWorkUserId;
    }

    public void setSteadyWorkUserId(String steadyWorkUserId) {
        this.steadyWorkUserId = steadyWorkUserId;
    }

    public String getIsOpenVideo() {
        return isOpenVideo;
    }

    public void setIsOpenVideo(String isOpenVideo) {
        this.isOpenVideo = isOpenVideo;
    }

    public String getIsOpenMic() {
        return isOpenMic;
    }

    public void setIsOpenMic(String isOpenMic) {
        this.isOpenMic = isOpenMic;
    }

    public String getIsfriendgroup() {
        return isfriendgroup;
    }

    public void setIsfriendgroup(String isfriendgroup) {
        this.isfriendgroup = isfriendgroup;
    }
    /**
     * How long a call signal stays valid, in ms; 0 for no limit.
     */
    private long expectLiveTime;

    /**
     * The class declares no setter for this field, so constructed instances hold 0.
     */
    public long getExpectLiveTime() {
        return expectLiveTime;
    }
}
