/*
 * Runs as a foreground service while screen capture goes on. Each start command makes sure the
 * notification channel exists, builds an ongoing low-priority notification and promotes the
 * service with it. onDestroy drops the foreground state. The service cannot be bound.
 */
package com.dalralia.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.android.steadywork.R

/**
 * The foreground service (type mediaProjection) that must run while the meeting captures the screen:
 * the meeting starts it before asking for the capture and stops it when the share ends.
 */
class MediaProjectionService : Service() {

    private val notifyChannel = "SteadyScreenShare"

    private val notifyId = 1237

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when it is missing; later starts reuse it.
        if (manager.getNotificationChannel(notifyChannel) == null) {
            manager.createNotificationChannel(
                NotificationChannel(notifyChannel, "Steady", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification: Notification = NotificationCompat.Builder(this, notifyChannel)
            .setSmallIcon(R.mipmap.notif_smallicon)
            .setContentTitle(getString(R.string.notification_title_meeting))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()
        // From Android Q on, the foreground type is passed as media projection; older releases
        // take no type argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notifyId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(notifyId, notification)
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until it
        // is started again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // STOP_FOREGROUND_REMOVE also takes the ongoing notification away, so it does not outlive
        // the service.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
