// Part of the JetpackMvvm stand-in (ext.util): screen size and notification manager of a context.
package me.hgj.jetpackmvvm.ext.util

import android.app.NotificationManager
import android.content.Context

fun getScreenWidth(context: Context): Int = context.screenWidth

fun getScreenHeight(context: Context): Int = context.screenHeight

fun getNotificationManager(context: Context): NotificationManager? = context.notificationManager
