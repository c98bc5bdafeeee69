/*
 * Serializable holder for a list of friend applications plus an unread count.
 */
package com.im.imsdk.relationship;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendApplicationResult implements Serializable {
    private int unreadCount;
    /**
     * Starts empty rather than null; the getter hands out this same list, so changes made by
     * callers alter the result.
     */
    private List<FriendApplication> friendApplicationList = new ArrayList<>();

    public List<FriendApplication> getFriendApplicationList() {
        return friendApplicationList;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
