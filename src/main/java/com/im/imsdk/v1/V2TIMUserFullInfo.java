package com.im.imsdk.v1;

import com.im.imsdk.relationship.UserInfo;

/**
 * A user's profile as the SDK reports it to the app.
 */
public class V2TIMUserFullInfo {
    private final UserInfo userInfo;

    V2TIMUserFullInfo(UserInfo userInfo) {
        this.userInfo = userInfo != null ? userInfo : new UserInfo();
    }

    public String getUserID() {
        return userInfo.getUserID();
    }

    public String getNickName() {
        return userInfo.getNickname();
    }

    public String getFaceUrl() {
        return userInfo.getFaceUrl();
    }
}
