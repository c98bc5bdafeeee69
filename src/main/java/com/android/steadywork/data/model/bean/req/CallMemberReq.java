package com.android.steadywork.data.model.bean.req;

import java.util.List;

import n70.m_2;

/**
 * Request body for calling members into a meeting. The users list is kept by reference, so later
 * changes the caller makes to it show up in this request.
 */
public final class CallMemberReq {
    public CallMemberReq(@m_2 String meetingId, @m_2 Long notifierTenantId, @m_2 List<User> users) {
        this.meetingId = meetingId;
        this.notifierTenantId = notifierTenantId;
        this.users = users;
    }

    /**
     * 实体类
     */
    public static final class User {

        /**
         * Leaves both nickName and imUserId null until the setters are called.
         */
        public User() {
        }

        /**
         * The arguments come nickname first and id second, the reverse of the field order below.
         */
        public User(@m_2 String nickName, @m_2 String imUserId) {
            this.nickName = nickName;
            this.imUserId = imUserId;
        }

        /**
         * 目标用户
         */
        @m_2
        private String imUserId;

        /**
         * 用户昵称
         */
        @m_2
        private String nickName;

        public final void setImUserId(@m_2 String imUserId) {
            this.imUserId = imUserId;
        }

        public final void setNickName(@m_2 String nickName) {
            this.nickName = nickName;
        }

        @m_2
        public final String getImUserId() {
            return this.imUserId;
        }

        @m_2
        public final String getNickName() {
            return this.nickName;
        }
    }

    /**
     * 通知者租户id
     */
    @m_2
    private Long notifierTenantId;

    /**
     * 会议id
     */
    @m_2
    private String meetingId;

    /**
     * 目标用户信息列表
     */
    @m_2
    private List<User> users;


    public final void setNotifierTenantId(@m_2 Long notifierTenantId) {
        this.notifierTenantId = notifierTenantId;
    }

    public final void setMeetingId(@m_2 String meetingId) {
        this.meetingId = meetingId;
    }

    public final void setUsers(@m_2 List<User> users) {
        this.users = users;
    }

    @m_2
    public final Long getNotifierTenantId() {
        return this.notifierTenantId;
    }

    @m_2
    public final String getMeetingId() {
        return this.meetingId;
    }

    @m_2
    public final List<User> getUsers() {
        return this.users;
    }
}
