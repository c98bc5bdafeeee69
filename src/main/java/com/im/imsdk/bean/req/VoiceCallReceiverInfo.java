/*
 * Names one callee of a voice call by IM user id and nickname, plus an ExtendValueBeans holding
 * extra profile and call details. All three are set in the constructor and can later be replaced
 * through the setters.
 */
package com.im.imsdk.bean.req;

public class VoiceCallReceiverInfo {
    private String userId;//被呼叫者的imUserId
    private String nickName; //被呼叫者的昵称
    private ExtendValueBeans extendValue;

    public VoiceCallReceiverInfo(String userId, String nickName, ExtendValueBeans extendValue) {
        this.userId = userId;
        this.nickName = nickName;
        this.extendValue = extendValue;
    }

    public ExtendValueBeans getExtendValue() {
        return extendValue;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtendValue(ExtendValueBeans extendValue) {
        this.extendValue = extendValue;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
