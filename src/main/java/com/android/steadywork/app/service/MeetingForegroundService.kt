/*
 * Keeps the app in the foreground during a meeting call by posting a quiet, ongoing notification
 * and calling startForeground from onCreate. If the main notification fails to build, a minimal
 * one is used instead. If the typed start throws, it is retried without a type. onStartCommand
 * repeats the whole attempt while the flag shows no start has succeeded. The companion object
 * starts the service and delays each stop until 500 ms after creation, through one main-thread
 * handler, so a new start cancels a pending stop. startTimeMillis is the shared state: onCreate
 * sets it and onDestroy clears it.
 */
package com.android.steadywork.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat

import com.android.steadywork.R
import com.android.steadywork.app.App
import com.blankj.utilcode.util.LanguageUtils

class MeetingForegroundService : Service() {

    /**
     * Channel id used by both notification builders; whichever runs first creates the
     * low-importance channel, and later calls reuse it.
     */
    private val notifyChannel = "SteadyMeetingCall"

    /**
     * The same id is passed to every startForeground call, so a retry replaces the notification
     * rather than adding a second one.
     */
    private val notifyId = 1236

    /** 用于服务启动超时（ANR）保底：onStartCommand 里补调用 */
    private var hasCalledStartForeground = false

    /**
     * Returned from onBind so a bound client can call getService and reach this running instance
     * directly.
     */
    inner class MyBinder : Binder() {
        fun getService(): MeetingForegroundService = this@MeetingForegroundService
    }

    override fun onBind(intent: Intent): MyBinder {
        return MyBinder()
    }

    /**
     * 构建一个最小化的通知作为降级方案
     * 当主通知构建失败时使用，确保前台服务能正常启动不被系统杀死
     */
    private fun buildFallbackNotification(): Notification {
        // Needs no app resources or App.instance, only a platform icon and a literal title, so it
        // still works when the main builder throws.
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(notifyChannel) == null) {
            val channel = NotificationChannel(notifyChannel, "Steady", NotificationManager.IMPORTANCE_LOW)
            manager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, notifyChannel)
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("Steady Meeting")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
        val notification = builder.build()
        // Assignment replaces every flag bit the builder set with FLAG_ONGOING_EVENT alone.
        notification.flags = Notification.FLAG_ONGOING_EVENT
        return notification
    }

    private fun buildNotification(): Notification {

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(notifyChannel) == null) {
            val channel = NotificationChannel(notifyChannel, "Steady", NotificationManager.IMPORTANCE_LOW)
            manager.createNotificationChannel(channel)
        }
        val builder = NotificationCompat.Builder(this, notifyChannel)
        builder.setSmallIcon(R.mipmap.notif_smallicon)
            .setContentTitle(App.instance.getString(R.string.notification_title_meeting))
            .setDefaults(0) //不设置用于震动和声音
            .setVibrate(LongArray(0)) //用于震动开启，但是通知渠道已经静音
            .setSound(null) //静音，通知渠道静音才能生效
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
        val notification = builder.build()
        notification.flags = Notification.FLAG_ONGOING_EVENT
        return notification
    }

    private fun setForeground() {
        // 先构建通知（捕获构建异常，避免崩溃导致未调用 startForeground 引发 ANR）
        var notification: Notification
        try {
            // Any exception here falls back to the minimal notification, so startForeground is
            // still reached.
            notification = buildNotification()
        } catch (e: Exception) {
            android.util.Log.e("MeetingService", "buildNotification failed, using fallback: ${e.message}", e)
            notification = buildFallbackNotification()
        }

        try {
            // On Android 14 and later the service declares camera and microphone types together;
            // if this typed call throws, the catch retries once without a type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14+: 使用 CAMERA + MICROPHONE 类型（会议通话需要摄像头和麦克风）
                startForeground(notifyId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
            } else {
                startForeground(notifyId, notification)
            }
            // Set only after a call returns normally; onStartCommand reads it to decide whether to
            // try again.
            hasCalledStartForeground = true
        } catch (e: Exception) {
            // 带类型启动失败时，退回不带类型的 startForeground 重试
            android.util.Log.e("MeetingService", "startForeground with type failed, retrying basic: ${e.message}", e)
            try {
                // Below Android 14 the first attempt was already untyped, so this repeats the same
                // call.
                startForeground(notifyId, notification)
                hasCalledStartForeground = true
            } catch (retryError: Exception) {
                // If both attempts fail the flag stays false, and the next onStartCommand tries
                // again.
                android.util.Log.e("MeetingService", "startForeground completely failed: ${retryError.message}", retryError)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Resources resolved through this service's own context come from the context
        // LanguageUtils returns.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun onCreate() {
        super.onCreate()
        // Read by the companion stopService to work out how long to delay the stop.
        startTimeMillis = System.currentTimeMillis()
        Log.e("TAG", "ForegroundService: onCreate")
        setForeground()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset so a stop requested while no instance is alive waits the full 500 ms.
        startTimeMillis = 0L
        Log.e("TAG", "ForegroundService: onDestroy")
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * Runs after onCreate for each start request. START_STICKY asks the system to recreate the
     * service after it has been killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 保底：若 onCreate 里 startForeground 失败，在此重试，避免 ANR
        if (!hasCalledStartForeground) {
            android.util.Log.w("MeetingService", "startForeground not called in onCreate, retrying in onStartCommand")
            setForeground()
        }
        return START_STICKY
    }

    /**
     * Only adds a log line, then delegates to Context.stopService.
     */
    override fun stopService(name: Intent?): Boolean {
        Log.e("TAG", "ForegroundService: stopService")
        return super.stopService(name)
    }

    companion object {

        /**
         * Wall-clock time of the last onCreate, or 0 when no instance is alive.
         */
        var startTimeMillis = 0L

        fun startForegroundService(context: Context) {
            // Cancels any pending delayed stop, so a restart inside the delay is not undone.
            stopHandler.removeCallbacksAndMessages(null)
            val intent = Intent(context, MeetingForegroundService::class.java)
            // The started service must call startForeground soon after this call, which onCreate
            // does through setForeground.
            context.startForegroundService(intent)
        }

        private val stopHandler = Handler(Looper.getMainLooper())

        fun stopService(context: Context) {
            // Example: created 200 ms ago gives 500 - 200 = 300 ms; created 800 ms ago gives -300,
            // clamped to 0, so the stop is posted with no delay.
            val waitTimeMillis = if (startTimeMillis == 0L) {
                500L
            } else {
                (500 - (System.currentTimeMillis() - startTimeMillis)).coerceAtLeast(0L)
            }
            // Runs on the main thread whatever thread calls this. A start within the delay
            // cancels the post, so the restarted service is not stopped.
            stopHandler.postDelayed({
                context.stopService(Intent(context, MeetingForegroundService::class.java))
            }, waitTimeMillis)
        }
    }
}
