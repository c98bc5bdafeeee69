/*
 * Serializable pair of a user ID and that user's message-receive option, held as an int.
 */
package com.im.imsdk.relationship;

import java.io.Serializable;

public class ReceiveMessageOptInfo implements Serializable {
    private String userID;
    private int userReceiveMessageOpt;


    /**
     * The C2C-named getter and setter both read and write the userReceiveMessageOpt field.
     */
    public int getC2CReceiveMessageOpt() {
        return userReceiveMessageOpt;
    }

    public String getUserID() {
        return userID;
    }

    public void setC2CReceiveMessageOpt(int userReceiveMessageOpt) {
        this.userReceiveMessageOpt = userReceiveMessageOpt;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
