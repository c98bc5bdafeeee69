/*
 * Serializable, read-only outcome of a friend operation on one user: the user ID plus a numeric
 * result code and its text.
 */
package com.im.imsdk.relationship;

import java.io.Serializable;

public class FriendOperationResult implements Serializable {
    private String userID;
    private int resultCode;
    private String resultInfo;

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
