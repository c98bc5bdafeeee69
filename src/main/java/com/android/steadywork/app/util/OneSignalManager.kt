/*
 * Wraps the OneSignal push SDK in a single app-wide object so the rest of the app calls these
 * methods rather than the SDK. init must run first: it configures the SDK, clears any shown
 * notifications, pauses in-app messages, turns off location sharing and picks the notification
 * language from the applied locale. submitPushId builds registration parameters from the device's
 * OneSignal user id and a fresh UUID. While the app view model has no token, it retries on the
 * main thread every 10 seconds. The isSubmitPushId flag is shared between submitPushId and the
 * retry so that only one attempt is pending at a time.
 */
package com.android.steadywork.app.util

import app.util.Logger
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.JsonObject
import com.onesignal.OneSignal
import org.json.JSONObject
import java.util.Locale
import java.util.UUID

object OneSignalManager {
    private val mMainHandler = Handler(Looper.getMainLooper())
    private const val TAG = "OneSignalManager"
    /**
     * Runs on the main looper after 10,000 ms. It sets the flag back to true before calling
     * submitPushId, because submitPushId cleared it on entry and would otherwise return without
     * doing anything.
     */
    private fun submitPushIdAgain() {
        mMainHandler.postDelayed({
            isSubmitPushId = true
            submitPushId()
        }, 10 * 1000)
    }

    /**
     * 初始化OneSignal
     */
    fun init(context: Context) {
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.NONE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(context)
        OneSignal.setAppId(AppConfig.ONESIGNAL_APP_ID)
        OneSignal.clearOneSignalNotifications()
        OneSignal.pauseInAppMessages(true)
        //关闭位置追踪
        OneSignal.setLocationShared(false)
        // The match uses Locale equality, so language, country and variant must all match. For
        // example, en_US is not equal to Locale.ENGLISH and falls to the else branch, which gives
        // "zh-Hans".
        when (LanguageUtils.getAppliedLanguage()) {
            Locale.ENGLISH -> {
                setLanguage("en")
            }

            Locale.TRADITIONAL_CHINESE -> {
                setLanguage("zh-Hant")
            }

            Locale.SIMPLIFIED_CHINESE -> {
                setLanguage("zh-Hans")
            }

            else -> {
                setLanguage("zh-Hans")
            }
        }
        getUserId()
    }

    // 是否注册推送的ID
    private var isSubmitPushId = true
    //清除OneSignal通知
    fun clearOneSignalNotifications() {
        OneSignal.clearOneSignalNotifications()
    }

    //注销推送
    fun disablePush(isDisablePush: Boolean) {
        OneSignal.disablePush(isDisablePush)
    }


    /**
     * Returns an empty string when the device state or its userId is null, or when the SDK throws.
     * Callers never receive null.
     */
    fun getUserId(): String {
        var userIdStr = ""
        try {
            userIdStr = OneSignal.getDeviceState()?.userId ?: ""
        } catch (e: Exception) {
        }
        return userIdStr
    }

    /**
     * 关联用户
     */
    fun setExternalUserId(userId: String?) {
        // The !! makes a non-null userId a precondition: a null argument throws before the SDK is
        // called.
        OneSignal.setExternalUserId(userId!!,
            object : OneSignal.OSExternalUserIdUpdateCompletionHandler {
                override fun onSuccess(results: JSONObject) {
                }

                override fun onFailure(error: OneSignal.ExternalIdError) {
                }
            })
    }


    //解除关联用户
    fun removeExternalUserId() {
        OneSignal.removeExternalUserId()
    }

    /**
     * 通知的点击事件，处于：应用进入前台及后台的时候
     */
    fun setNotificationOpenedHandler(openedHandler: OneSignal.OSNotificationOpenedHandler?) {
        OneSignal.setNotificationOpenedHandler(openedHandler)
    }

    /**
     *应用在显示通知时对其可见
     */
    fun setNotificationWillShowInForegroundHandler(notificationWillShowInForegroundHandler: OneSignal.OSNotificationWillShowInForegroundHandler?) {
        OneSignal.setNotificationWillShowInForegroundHandler(
            notificationWillShowInForegroundHandler
        )
    }
    //设置语言
    /**
     * 中文：zh-Hans
     * 繁体：zh-Hant
     * 英语：en
     */
    fun setLanguage(language: String) {
        OneSignal.setLanguage(language)
    }

    /**
     * 生成推送注册参数，缺少token时10秒后重试
     */
    fun submitPushId() {
        if (isSubmitPushId) {
            isSubmitPushId = false
            val userId = getUserId()
            Logger.info(TAG, "获取到的userId:$userId")
            // A new random value is made on every attempt, so each 10-second retry carries a
            // different uuidPush.
            val uuidPush: String = UUID.randomUUID().toString()
            val registerPushParams = JsonObject()
            registerPushParams.addProperty("uuidPush", uuidPush)
            registerPushParams.addProperty("RegistrationId", userId)
            // Since getUserId never returns null, whether a retry is scheduled depends on the
            // token: a null token schedules another attempt.
            if (userId != null && App.appViewModelInstance.token != null) {
            } else {
                submitPushIdAgain()
            }
        }
    }
}
