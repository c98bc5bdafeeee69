/*
 * Turns call pushes into one ongoing, high-priority notification or removes it. The push is parsed
 * into a PushType. An end-of-call type cancels the notification, and a start-of-call type builds
 * it in a channel that is created on first use. Any other type, or a push that cannot be parsed,
 * does nothing.
 */
package com.android.steadywork.app.manger

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import cn.jpush.android.api.CustomMessage
import com.android.steadywork.R
import com.android.steadywork.app.onesignal.CallBroadcastReceiver
import com.android.steadywork.app.onesignal.CallInAction
import com.android.steadywork.app.onesignal.Constant
import com.android.steadywork.ui.activity.SplashActivity
import com.huawei.hms.push.RemoteMessage
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.push.PushMessageParser
import com.im.imsdk.push.PushType
import com.onesignal.OSNotificationReceivedEvent

/**
 * Incoming-call notifications from the push services: a call that starts shows a notification whose
 * Answer opens the app with the call (CallInAction) and whose Hang up declines it
 * (CallBroadcastReceiver); a call that ends removes it. The push comes as HMS data or a JPush custom
 * message (JSON with PushType); the OneSignal event carries no data that is read here.
 */
class NotificationCallManager {

    companion object {
        private val CALL_STARTS = setOf(
            PushType.VoiceCallMessage, PushType.VideoCallMessage,
            PushType.GroupVoiceStartCallMessage, PushType.GroupVideoStartCallMessage
        )
        private val CALL_ENDS = setOf(
            PushType.VoiceEndCallMessage, PushType.VideoEndCallMessage,
            PushType.GroupVoiceEndCallMessage, PushType.GroupVideoEndCallMessage
        )

        fun setCallNotificationUI(
            context: Context,
            remoteMessage: RemoteMessage? = null,
            event: OSNotificationReceivedEvent? = null,
            customMessage: CustomMessage? = null
        ) {
            // HMS data takes precedence over the JPush extra; with neither message, or a null
            // parse, nothing is shown or removed.
            val push = PushMessageParser.parse(remoteMessage?.data ?: customMessage?.extra) ?: return
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Ends are checked before starts, and the cancel uses the same id as the notify below,
            // so an end push removes the call shown for a start.
            if (push.PushType in CALL_ENDS) {
                manager.cancel(Constant.call_in_channel_id)
                return
            }
            if (push.PushType !in CALL_STARTS) return
            // Created once with high importance so the call can appear as a heads-up; later calls
            // reuse the existing channel.
            if (manager.getNotificationChannel(Constant.call_in_channel_name) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(Constant.call_in_channel_name, Constant.call_in_channel_name, NotificationManager.IMPORTANCE_HIGH)
                )
            }
            // FLAG_UPDATE_CURRENT lets a newer call's extras replace those of the earlier pending
            // intent with request code 0; FLAG_IMMUTABLE is required from Android 12 on.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val accept = Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The accept intent carries the call's business data, the group, this user's id from
            // the token and the caller's id.
            CallInAction.fillAcceptIntent(
                accept, push.BusinessData, push.GroupId, BaseManager.getInstance().userIdFromToken, push.UserId
            )
            val decline = Intent(context, CallBroadcastReceiver::class.java).setAction(CallInAction.ACTION_DECLINE)
            val acceptIntent = PendingIntent.getActivity(context, 0, accept, flags)
            // Ongoing so it cannot be swiped away; the full-screen intent and the Answer action
            // share one pending intent.
            val notification = NotificationCompat.Builder(context, Constant.call_in_channel_name)
                .setSmallIcon(R.mipmap.notif_smallicon)
                .setContentTitle(push.SendNickName)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .setFullScreenIntent(acceptIntent, true)
                .addAction(0, context.getString(R.string.answer), acceptIntent)
                .addAction(0, context.getString(R.string.hang_up), PendingIntent.getBroadcast(context, 0, decline, flags))
                .build()
            manager.notify(Constant.call_in_channel_id, notification)
        }
    }
}
