/*
 * Receives callbacks from the JPush SDK and acts on only one of them: a pass-through custom
 * message whose extra JSON carries a PushType other than 1 is handed to NotificationCallManager to
 * show a call notification. Most other callbacks only write a debug line under TAG. Three pass
 * straight to the base receiver, and the tag, alias and mobile-number results are ignored. No
 * field is written by any callback, so nothing carries over from one callback to the next.
 */
package com.android.steadywork.app.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.android.steadywork.app.manger.NotificationCallManager;
import com.android.steadywork.data.model.bean.push.PushBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageService";
    // PushBean 类
    public static PushBean openedPushBean;//点开的push消息内容

    /** 用户注册成功 */
    @Override
    public void onRegister(Context context, String s) {
        Log.d(TAG,"[onRegister] "+s);
    }

    /**
     连接状态回调
     */
    @Override
    public void onConnected(Context context, boolean b) {
        Log.d(TAG,"[onConnected] "+b);
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage notificationMessage) {
        // Delegates to the base receiver, so its handling of in-app messages is kept unchanged.
        super.onInAppMessageShow(context, notificationMessage);

    }

    /**
     接收到服务端的透传消息后调用，PushType 不为 1 时显示通话通知
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG,"[onMessage] "+customMessage);
        try {
            // Missing or malformed extra JSON throws JSONException here. The catch below turns it
            // into a stack trace, and no notification is shown.
            JSONObject object = new JSONObject(customMessage.extra);
            boolean isCall = false;
            // getInt throws when the PushType key is absent or its value cannot be read as an int,
            // so such a message also ends in the catch. For example, PushType 2 or 0 sets isCall,
            // while exactly 1 does nothing.
            if(object.getInt("PushType") != 1)
                isCall = true;

            if (isCall) {
                // Only the fourth argument is filled here. The OneSignal handler calls the same
                // method with its event in the third argument instead.
                NotificationCallManager.Companion.setCallNotificationUI(context, null, null, customMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     某个appKey和tag建立关系后的通知
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    /**
     * Empty body, so results of checking a tag are dropped.
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    /**
     手机和某个号码建立关系后的通知
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    /**
     * {@link cn.jpush.android.api.JPushInterface#setAlias(Context, int, String)}
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

    }

    /**
     * @param context  上下文
     * @param cmdMessage
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.d(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * 通知到达时调用
     * @param context
     * @param notificationMessage 极光推送通知正文Message
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // The base receiver runs before the log line, keeping its default handling of arrived
        // notifications.
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.d(TAG, "[onNotifyMessageArrived] " + notificationMessage);

    }

    /**
     通知消失时调用
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.d(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     用户点击通知栏按钮时调用
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    /**
     * 设置未显示处理
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        Log.d(TAG, "[onNotificationSettingsCheck] isOn:"+isOn+",source:"+source);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "[onNotifyMessageOpened] " + message);
        Log.d(TAG, "[onNotifyMessageOpened] notificationExtras:" + message.notificationExtras);
    }
}
