package com.im.imsdk.v1;

/**
 * SDK 事件回调
 */
public abstract class V2TIMSDKListener {

    /**
     * 连接IM失败
     */
    public void onConnectFailed(int errorCode,String errorMsg) {
    }

    /**
     * 正在连接IM
     */
    public void onConnecting() {
    }

    /**
     * IM连接成功
     */
    public void onConnectSuccess() {
    }

    /**
     * 登录失效
     */
    public void onUserSigExpired() {
    }

    /**
     * 被踢下线
     */
    public void onKickedOffline() {
    }

    /**
     * 应用已被封禁
     */
    public void onApplicationBanned() {


    }

    /**
     * 应用用户已被封禁
     */
    public void onUserBanned(){

    }


    /**
     * 登录其他设备
     */
    public void onLoginAnother(){

    }

    /**
     * 语音通话消息
     */
    public void onVoiceCall(){

    }


    /**
     * 已获取到未读消息数
     */
    public void onGetUnreadStatus(int unreadStatus) {
    }

    /**
     * 个人资料更新回调
     */
    public void onSelfInfoUpdated(V2TIMUserFullInfo info){

    }

}
