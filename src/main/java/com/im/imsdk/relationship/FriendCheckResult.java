/*
 * Serializable, read-only record of one friend check: the user ID it concerns, a numeric result
 * code with its text, and the relation type found.
 */
package com.im.imsdk.relationship;

import java.io.Serializable;

public class FriendCheckResult implements Serializable {
    private String userID;
    private int resultCode;
    private String resultInfo;
    private int relationType;

    public int getRelationType() {
        return relationType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public String getUserID() {
        return userID;
    }
}
