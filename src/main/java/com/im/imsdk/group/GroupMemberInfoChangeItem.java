/*
 * Serializable holder of a group member's user ID and shut-up time, read through getters.
 */
package com.im.imsdk.group;

import java.io.Serializable;

public class GroupMemberInfoChangeItem implements Serializable {

    private long shutUpTime;
    private String userID;

    public long getShutUpTime() {
        return shutUpTime;
    }

    public String getUserID() {
        return userID;
    }
}
