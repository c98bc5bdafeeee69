/*
 * Copies a group member's user ID and nickname once, at construction, into a serializable holder
 * that group tips hand to the app.
 */
package com.im.imsdk.v1;

import com.im.imsdk.group.GroupMemberInfo;

import java.io.Serializable;

/**
 * A group member as group tips report it.
 */
public class V2TIMGroupMemberInfo implements Serializable {
    private final String userID;
    private final String nickName;

    /**
     * Both fields are final, so later changes to info do not show in this holder.
     */
    V2TIMGroupMemberInfo(GroupMemberInfo info) {
        this.userID = info.getUserID();
        this.nickName = info.getNickname();
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
