/*
 * Mutable, serializable holder for one group member's user ID, group ID, nickname and role. Values
 * go in through setters and come back through getters, with no checks. Any string may stay null,
 * and role is 0 until it is set.
 */
package com.im.imsdk.group;

import java.io.Serializable;

/**
 * A group member as group tips messages report it.
 */
public class GroupMemberInfo implements Serializable {
    private String userID;
    private String groupID;
    private String nickname;
    /**
     * Kept as a bare int, so this class gives no meaning to any value.
     */
    private int role;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
