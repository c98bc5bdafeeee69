/*
 * Serializable holder of one user's profile and call details: nickname, avatar, IM user id, camera
 * and microphone switches, and invited user, group, tenant and steady-work ids. It has only
 * private fields with matching getters and setters and no logic. VoiceCallReceiverInfo carries one
 * as its extendValue.
 */
package com.im.imsdk.bean.req;

import java.io.Serializable;

public class ExtendValueBeans implements Serializable {


    private String nickName;
    private String avatar;
    private String imUserId;
    /**
     * Both switches are kept as strings and never parsed here, so readers get back exactly the
     * text the sender stored.
     */
    private String isOpenVideo;
    private String isOpenMic;

    /**
     * None of these fields has a default, so each stays null until its setter is called.
     */
    private String inviteuserid; //被邀请用户ID
    private String groupid; //当前群id
    private String tenantId; //企业id
    private String tenantName; //企业名称
    private String steadyWorkUserId;//稳态ID
    public String getAvatar() {
        return avatar;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getInviteuserid() {
        return inviteuserid;
    }

    public String getIsOpenMic() {
        return isOpenMic;
    }

    public String getIsOpenVideo() {
        return isOpenVideo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSteadyWorkUserId() {
        return steadyWorkUserId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setInviteuserid(String inviteuserid) {
        this.inviteuserid = inviteuserid;
    }

    public void setIsOpenMic(String isOpenMic) {
        this.isOpenMic = isOpenMic;
    }

    public void setIsOpenVideo(String isOpenVideo) {
        this.isOpenVideo = isOpenVideo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSteadyWorkUserId(String steadyWorkUserId) {
        this.steadyWorkUserId = steadyWorkUserId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }
}
