package com.android.steadywork.app.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * 通知权限
 */
object NotificationUtils {

    /** 应用是否允许发通知 */
    @JvmStatic
    fun canShowNotification(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
