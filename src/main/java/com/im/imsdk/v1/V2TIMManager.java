package com.im.imsdk.v1;

import android.content.Context;

import com.im.imsdk.bean.req.VoiceCallReceiverInfo;
import com.im.imsdk.bean.resp.UserCallStatusBean;

import java.util.List;

/**
 *  SDK 主管理接口
 */
public abstract class V2TIMManager {
    /**
     * 未登录成功状态
     */
    public static final int V2TIM_STATUS_LOGOUT= 3;

    /**
     * 已经登录的状态
     */
    public static final int  V2TIM_STATUS_LOGINED = 1;


    /**
     * 正在登录中的状态
     */
    public static final int  V2TIM_STATUS_LOGINING = 2;


    /**
     * 获取 SDK 单例对象
     *
     * @return V2TIMManager 实例
     */
    public static V2TIMManager getInstance() {
        // Every call returns the implementation's shared singleton, so listeners added through one
        // reference are seen by all callers.
        return V2TIMManagerImpl.getInstance();
    }


    /**
     * 获取版本号
     *
     * @return 版本号字符串
     */
    public abstract String getVersion();

    /**
     * 获取 V2TIMConversationManager 单例对象
     *
     * @return V2TIMConversationManager 实例
     */
    public static V2TIMConversationManager getConversationManager() {
        // Returned directly from its implementation class, without going through getInstance() or
        // checking that initSDK has run.
        return V2TIMConversationManagerImpl.getInstance();
    }

    /**
     * 设置群组监听器
     *
     * @param listener 群组事件回调接口
     */
    @Deprecated
    public abstract void setGroupListener(V2TIMGroupListener listener);

    /**
     * 获取消息管理对象
     *
     * @return V2TIMMessageManager 实例
     */
    public static V2TIMMessageManager getMessageManager() {
        // Same as the conversation manager: a direct singleton, with no login or initialisation
        // check here.
        return V2TIMMessageManagerImpl.getInstance();
    }


    /**
     * 监听器管理
     **/

    /**
     * 添加 SDK 监听器（多个监听器）
     *
     * @param listener SDK 事件回调接口，通过 {@link #getInstance()}.{@link #removeIMSDKListener(V2TIMSDKListener listener)}移除
     */
    public abstract void addIMSDKListener(V2TIMSDKListener listener);

    /**
     * 删除 SDK 监听器
     * <p>
     * 请在合适的时机移除监听器，避免在监听器中嵌套导致内存泄露。
     *
     * @param listener SDK 事件回调接口
     */
    public abstract void removeIMSDKListener(V2TIMSDKListener listener);

    /******************群相关监听回调监听通知**********************************/
    public abstract void addGroupListener(V2TIMGroupListener listener);

    /**
     * 获取服务器时间
     *
     * @return 返回服务器时间
     */
    public abstract long getServerTime();

    /**
     * 初始化 SDK（需调用 login() 登录 IM）
     * <p>
     * 注意，初始化 SDK 只需要调用一次。
     *
     * @param context   应用上下文
     * @param appKey    应用的 appKey
     * @param config    初始化配置项
     */
    public abstract boolean initSDK(final Context context, String appKey, final V2TIMSDKConfig config);

    /**
     * 释放 SDK 资源
     */
    public  abstract void unInitSDK();

    /**
     * 登录
     *
     * @param userID   用户 ID
     * @param userSig  用户签名
     * @param callback 登录结果回调
     */
    public abstract void login(String userID, String userSig, String psTime,
                               String version, String deviceId, int isBaidu,
                               V2TIMCallback callback);

    /**
     * 退出登录
     *
     * @param callback 成功或失败的回调
     */
    public abstract void logout(V2TIMCallback callback);


    /**
     * 获取当前登录用户的登录状态
     */
    public abstract int getLoginStatus();

    /**
     * 获取当前登录的用户
     */
    public  abstract String getLoginUser();



    /**
     * Older form that takes the SDK listener at init; the three-argument initSDK leaves listeners
     * to addIMSDKListener.
     */
    @Deprecated
    public abstract boolean initSDK(Context context, String sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener);
    public abstract void createGroup(int groupType, String groupID, String groupName,
                                     V2TIMValueCallback<String> callback);
    public abstract void joinGroup(String groupID, String message, V2TIMCallback callback);
    public abstract void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback);
    /**
     * This overload names the channel and gives its type as an int; the other inviteVoice takes
     * a ChannelType instead.
     */
    public abstract void inviteVoice(String groupId, String myImUserId, String sendNickName, String channelName, int channelType, List<VoiceCallReceiverInfo> receiverInfos, V2TIMCallback callback);
    /**
     * Starts a group call on the channel; inviteVoice invites more members into a call.
     */
    public abstract void startGroupVoice(String groupId, String myImUserId, String sendNickName, String channelName, int channelType, List<VoiceCallReceiverInfo> receiverInfos, V2TIMCallback callback);
    public abstract void inviteVoice(String groupId, String myImUserId, String sendNickName, UserCallStatusBean.ChannelType channelType, List<VoiceCallReceiverInfo> receiverInfos, V2TIMCallback callback);
}
