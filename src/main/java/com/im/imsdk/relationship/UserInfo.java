/*
 * A plain profile holder for id, nickname, avatar URL, signature and gender, filled through
 * setters. Being Serializable lets it travel by Java serialization, and the String and int fields
 * need nothing extra to do so.
 */
package com.im.imsdk.relationship;

import java.io.Serializable;

/**
 * A user's profile as the SDK hands it out.
 */
public class UserInfo implements Serializable {
    private String userID;
    private String nickname;
    private String faceUrl;
    private String signature;
    /**
     * An int code; it stays 0 until setGender is called.
     */
    private int gender;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
