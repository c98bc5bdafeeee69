/*
 * Keeps the app in the foreground with a quiet, ongoing notification. On API 34 and above it
 * declares microphone and camera service types. The companion starts the service and schedules
 * stops on a main-looper handler, so a stop waits until about 500 ms after onCreate, and a new
 * start cancels any pending stop. setForeground builds the notification, falling back to a simpler
 * one if building throws, then calls startForeground. If the typed call throws, it retries without
 * a type. hasCalledStartForeground records success so onStartCommand can retry, and START_STICKY
 * asks the system to recreate the service after it is killed.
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

class ForegroundService : Service() {
    private val notifyChannel = "SteadyVoiceCall"
    private val notifyId = 123

    companion object {
        /**
         * 启动前台服务
         * @param context 应用上下文
         */
        fun startForegroundService(context: Context) {
            // Dropping pending delayed stops first keeps a stop issued just before this start from
            // shutting down the service that is starting.
            stopHandler.removeCallbacksAndMessages(null)
            // A service started this way must call startForeground soon after, which onCreate does
            // through setForeground.
            context.startForegroundService(Intent(context, ForegroundService::class.java))
        }

        /**
         * One handler is shared by all calls, so removeCallbacksAndMessages(null) in
         * startForegroundService cancels every stop posted here.
         */
        private val stopHandler = Handler(Looper.getMainLooper())

        /**
         * Holds the wall-clock time set in onCreate and is reset to 0 in onDestroy, so 0 means no
         * live instance has recorded a start.
         */
        var startTimeMillis: Long = 0

        /**
         * 停止服务
         * @param context 应用上下文
         */
        fun stopService(context: Context) {
            // Created 200 ms ago gives 500 - 200 = 300 ms. Created 800 ms ago gives -300, which is
            // coerced to 0. With no recorded start, the full 500 ms is used.
            val delayTime = if (startTimeMillis == 0L) 500L else {
                val elapsed = System.currentTimeMillis() - startTimeMillis
                (500 - elapsed).coerceAtLeast(0)
            }
            // The stop is posted rather than run at once, so a startForegroundService call inside
            // the delay removes it.
            stopHandler.postDelayed({
                context.stopService(Intent(context, ForegroundService::class.java))
            }, delayTime)
        }
    }

    // 标记是否已经调用过startForeground
    private var hasCalledStartForeground = false

    override fun onBind(intent: Intent): MyBinder =
        MyBinder()

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(base))
    }

    private fun buildNotification(): Notification {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only when it is missing, so an existing channel's settings are
        // left as they are.
        if (notificationManager.getNotificationChannel(notifyChannel) == null) {
            // 'IMPORTANCE_NONE'-关闭通知
            // 'IMPORTANCE_MIN'-开启通知,不会弹出,但没有提示音,状态栏中无显示
            // 'IMPORTANCE_LOW'-开启通知,不会弹出,不发出提示音,状态栏中显示
            // 'IMPORTANCE_DEFAULT'-开启通知,不会弹出,发出提示音,状态栏中显示
            // 'IMPORTANCE_HIGH'-开启通知,会弹出,发出提示音,状态栏中显示
            val channel = NotificationChannel(
                notifyChannel,
                "Steady",
                NotificationManager.IMPORTANCE_LOW
            ) // 低重要性

            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(this, notifyChannel)
        builder.setSmallIcon(R.mipmap.notif_smallicon)
        builder.setContentTitle(App.instance.getString(R.string.notification_title))
        // Passing 0 turns off the default sound, vibration and lights.
        builder.setDefaults(0) // 无声音无震动
        builder.setVibrate(longArrayOf()) // 重置震动模式
        builder.setSound(null) // 重置声音
        builder.setPriority(NotificationCompat.PRIORITY_LOW) // 设置低优先级
        builder.setOngoing(true) // 让通知不可清除

        val notification = builder.build()
        // This overwrites the notification's flags field with just FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT // 持续性通知

        return notification
    }

    /**
     * 构建降级通知（当buildNotification失败时使用）
     */
    private fun buildFallbackNotification(): Notification {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.getNotificationChannel(notifyChannel) == null) {
            val channel = NotificationChannel(
                notifyChannel,
                "Steady",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(this, notifyChannel)
        // The fallback uses a system icon and a literal title so it does not depend on the app's
        // own icon or string resources.
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
        builder.setContentTitle("Steady")
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setOngoing(true)

        val notification = builder.build()
        notification.flags = Notification.FLAG_ONGOING_EVENT

        return notification
    }

    private fun setForeground() {
        // 尝试构建通知，失败时使用降级通知
        var notification: Notification
        try {
            notification = buildNotification()
        } catch (e: Exception) {
            android.util.Log.e("ForegroundService", "buildNotification failed, using fallback: ${e.message}", e)
            notification = buildFallbackNotification()
        }

        // 启动前台服务
        try {
            // UPSIDE_DOWN_CAKE is API 34.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14+ (API 34+) 需要指定前台服务类型
                // 同时声明 MICROPHONE 和 CAMERA 类型，支持在后台使用麦克风和录制视频
                startForeground(
                    notifyId, 
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or 
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                )
            } else {
                // Android 13 及以下版本直接启动
                startForeground(notifyId, notification)
            }
            // The flag is set only after startForeground returns, and onStartCommand reads it to
            // decide whether to retry.
            hasCalledStartForeground = true
        } catch (e: Exception) {
            // Android 14+ 上如果权限不足，尝试使用空类型启动
            android.util.Log.e("ForegroundService", "startForeground with type failed, retrying basic: ${e.message}", e)
            // The retry passes no service type and reuses the notification already built.
            try {
                // 尝试使用基本方式启动（不指定前台服务类型）
                startForeground(notifyId, notification)
                hasCalledStartForeground = true
            } catch (e2: Exception) {
                // The exception is logged and swallowed, so hasCalledStartForeground stays false
                // and the next onStartCommand tries again.
                android.util.Log.e("ForegroundService", "startForeground completely failed: ${e2.message}", e2)
                // 不抛出异常，让服务继续运行
            }
        }
    }

    /**
     * onCreate records the start time the companion's stop delay is measured from, then promotes
     * the service to the foreground.
     */
    override fun onCreate() {
        super.onCreate()
        //debouncing
        startTimeMillis = System.currentTimeMillis()
        Log.e("TAG", "ForegroundService: onCreate")
        setForeground()

    }

    /**
     * Resetting startTimeMillis to 0 makes any later stopService call wait the full 500 ms.
     */
    override fun onDestroy() {
        super.onDestroy()
        //debouncing
        startTimeMillis = 0
        Log.e("TAG", "ForegroundService: onDestroy")
        // STOP_FOREGROUND_REMOVE also removes the ongoing notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("TAG", "ForegroundService: onStartCommand")
        // 如果在onCreate中没有成功调用startForeground，在这里再次尝试
        if (!hasCalledStartForeground) {
            android.util.Log.w("ForegroundService", "startForeground not called in onCreate, retrying in onStartCommand")
            setForeground()
        }
        // START_STICKY asks the system to recreate the service after a kill, and onStartCommand
        // then receives a null intent.
        return START_STICKY
    }

    /**
     * This overrides Context.stopService on the service instance and only adds a log line. The
     * companion's stopService is a separate method.
     */
    override fun stopService(name: Intent?): Boolean {
        Log.e("TAG", "ForegroundService: stopService")

        return super.stopService(name)
    }

    /**
     * The binder returns the service object directly, which is only meaningful to clients in the
     * same process.
     */
    inner class MyBinder : Binder() {
        val service: ForegroundService
            get() = this@ForegroundService
    }
}
