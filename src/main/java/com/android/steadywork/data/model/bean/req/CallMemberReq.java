/*
 * Request body that names a meeting, the tenant that sends the notice, and the users to be called,
 * each given by nickname and IM user id. The outer constructor fills all three fields at once, and
 * the setters can replace any of them later. Every field and getter is nullable, and nothing here
 * checks that a meeting id or a user list was supplied.
 */
package com.android.steadywork.data.model.bean.req;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CallMemberReq {
    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getUsers.
     */
    public CallMemberReq(@Nullable String meetingId, @Nullable Long notifierTenantId, @Nullable List<User> users) {
        this.meetingId = meetingId;
        this.notifierTenantId = notifierTenantId;
        this.users = users;
    }

    /**
     * 实体类
     */
    public static final class User {

        /**
         * Leaves both fields null until the setters or the two-argument constructor fill them.
         */
        public User() {
        }

        public User(@Nullable String nickName, @Nullable String imUserId) {
            this.nickName = nickName;
            this.imUserId = imUserId;
        }

        /**
         * 目标用户
         */
        @Nullable
        private String imUserId;

        /**
         * 用户昵称
         */
        @Nullable
        private String nickName;

        public final void setImUserId(@Nullable String imUserId) {
            this.imUserId = imUserId;
        }

        public final void setNickName(@Nullable String nickName) {
            this.nickName = nickName;
        }

        @Nullable
        public final String getImUserId() {
            return this.imUserId;
        }

        @Nullable
        public final String getNickName() {
            return this.nickName;
        }
    }

    /**
     * 通知者租户id
     */
    @Nullable
    private Long notifierTenantId;

    /**
     * 会议id
     */
    @Nullable
    private String meetingId;

    /**
     * 目标用户信息列表
     */
    @Nullable
    private List<User> users;


    public final void setNotifierTenantId(@Nullable Long notifierTenantId) {
        this.notifierTenantId = notifierTenantId;
    }

    public final void setMeetingId(@Nullable String meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * Replaces the whole list reference; null is accepted and is then what getUsers returns.
     */
    public final void setUsers(@Nullable List<User> users) {
        this.users = users;
    }

    @Nullable
    public final Long getNotifierTenantId() {
        return this.notifierTenantId;
    }

    @Nullable
    public final String getMeetingId() {
        return this.meetingId;
    }

    @Nullable
    public final List<User> getUsers() {
        return this.users;
    }
}
