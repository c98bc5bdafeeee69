/*
 * Handles JPush SDK callbacks but acts on just one: a pass-through custom message whose extra JSON
 * has a PushType other than 1 makes NotificationCallManager show a call notification. The other
 * callbacks either write a debug log line under TAG, defer to the JPush base receiver, or do
 * nothing for tag, alias and mobile-number results. No field is written by any callback, so no
 * state passes between them.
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

public class PushMessageService extends JPushMessageReceiver {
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
        // Only forwards to the base receiver, keeping its in-app message handling.
        super.onInAppMessageShow(context, notificationMessage);

    }

    /**
     接收到服务端的透传消息后调用，PushType 不为 1 时显示通话通知
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG,"[onMessage] "+customMessage);
        try {
            // An extra string that is not valid JSON throws JSONException, caught below, so the
            // message is dropped after a stack trace.
            JSONObject object = new JSONObject(customMessage.extra);
            boolean isCall = false;
            // A missing PushType key, or a value not readable as an int, also throws into the
            // catch. PushType 3 sets isCall; PushType 1 leaves it false and nothing happens.
            if(object.getInt("PushType") != 1)
                isCall = true;

            if (isCall) {
                // The custom message goes in the fourth argument. The OneSignal handler fills the
                // third argument with its event instead, and both callers leave the other slots
                // null.
                NotificationCallManager.Companion.setCallNotificationUI(context, null, null, customMessage);
            }
        } catch (JSONException e) {
            // Parse failures are only printed, and the callback returns normally.
            e.printStackTrace();
        }
    }

    /**
     某个appKey和tag建立关系后的通知
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

    }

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
        // The base behavior runs first, then the notification is logged.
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
        // Forwards to the base receiver without adding any handling.
        super.onNotifyMessageUnShow(context, notificationMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        Log.d(TAG, "[onNotificationSettingsCheck] isOn:"+isOn+",source:"+source);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "[onNotifyMessageOpened] " + message);
        // Reads notificationExtras from the opened message only to log it; nothing is parsed or
        // stored.
        Log.d(TAG, "[onNotifyMessageOpened] notificationExtras:" + message.notificationExtras);
    }
}
