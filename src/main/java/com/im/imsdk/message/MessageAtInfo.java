/*
 * Serializable bean that holds the user id of one mention, which is read and written through its
 * getter and setter.
 */
package com.im.imsdk.message;

import java.io.Serializable;

/**
 * One @ mention of a message.
 */
public class MessageAtInfo implements Serializable {
    private String atUserID;

    public String getAtUserID() {
        return atUserID;
    }

    public void setAtUserID(String atUserID) {
        this.atUserID = atUserID;
    }
}
