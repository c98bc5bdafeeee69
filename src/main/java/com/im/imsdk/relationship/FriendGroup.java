/*
 * Serializable named friend group holding a member count and a list of user IDs.
 */
package com.im.imsdk.relationship;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendGroup implements Serializable {
    private String groupName;
    private int userCount;
    private List<String> userIDList = new ArrayList<>();

    /**
     * Null or empty IDs are skipped and duplicates are kept; userCount is a separate field and
     * does not change here.
     */
    public void addUserID(String userID) {
        if (!TextUtils.isEmpty(userID)) {
            userIDList.add(userID);
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public int getUserCount() {
        return userCount;
    }

    public List<String> getUserIDList() {
        return userIDList;
    }
}
