/*
 * Runs as a service that moves itself into the foreground on every start, showing a notification
 * built from the layout_call_in_notification RemoteViews layout on a channel it creates itself.
 * Local clients can bind and get the service object through MyBinder.
 */
package com.android.steadywork.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.widget.RemoteViews

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.blankj.utilcode.util.LanguageUtils

class CallInService : Service() {
    /**
     * The same id is used on every start, so repeated starts replace one notification rather than
     * adding more.
     */
    private val notifyId = 1238

    override fun onBind(intent: Intent): MyBinder {
        return MyBinder()
    }

    public override fun attachBaseContext(base: Context?) {
        // The base context goes through LanguageUtils.attachBaseContext before it is attached, as in ForegroundService.
        super.attachBaseContext(LanguageUtils.attachBaseContext(base))
    }

    private fun setForeground() {
        fun createCallInNotification(service: CallInService): Notification {
            val mNotificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "channel_id"
            val mChannel =
                NotificationChannel(channelId, "channel_name", NotificationManager.IMPORTANCE_DEFAULT)
            // The channel is created on each start, and creating an existing channel id again does
            // not make a second channel.
            mNotificationManager.createNotificationChannel(mChannel);
            // The builder is given App.instance as its context, while the RemoteViews use the
            // service's own package name.
            return Notification.Builder(App.instance, channelId).run {
                val notificationView =
                    RemoteViews(service.packageName, R.layout.layout_call_in_notification).apply {
                        val notifyContent = "aaaaaa";
                        setTextViewText(R.id.notification_content, notifyContent)
                    }
                setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContent(notificationView).build()
            }
        }
        // This is called from onStartCommand, not onCreate, so each start command repeats the
        // promotion to the foreground.
        startForeground(notifyId, createCallInNotification(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        setForeground()
        // Returns the base Service's default restart mode.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The binder hands back the service object itself, so it is only usable by clients in the same
     * process.
     */
    inner class MyBinder : Binder() {
        val service: CallInService
            get() = this@CallInService
    }
}
