/*
 * Holds one user's state in a voice call: a user ID, an integer status, and a latest-connection
 * time as a long. It also carries a group ID with plain getters and setters and no checks.
 */
package com.im.imsdk.bean.resp;

/**
 * 用户状态
 */

public class VoiceCallUserStatusBean {
    private String userId;
    private String groupId; // 用户所在的房间
    private int status;
    private long latestConnectionTime;

    /**
     * The constructor does not take a group ID, so groupId stays null until setGroupId is called.
     */
    public VoiceCallUserStatusBean(String userId, int status, long latestConnectionTime) {
        this.userId = userId;
        this.status = status;
        this.latestConnectionTime = latestConnectionTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getLatestConnectionTime() {
        return latestConnectionTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLatestConnectionTime(long latestConnectionTime) {
        this.latestConnectionTime = latestConnectionTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
