package com.im.imsdk.v1;

import com.im.imsdk.group.GroupMemberInfoChangeItem;

/**
 * A change of one member, such as a mute until a time.
 */
public class V2TIMGroupMemberChangeInfo {
    private final String userID;
    private final long muteTime;

    V2TIMGroupMemberChangeInfo(GroupMemberInfoChangeItem item) {
        this.userID = item.getUserID();
        this.muteTime = item.getShutUpTime();
    }

    public String getUserID() {
        return userID;
    }

    public long getMuteTime() {
        return muteTime;
    }
}
