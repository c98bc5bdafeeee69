/*
 * Chooses and drives the app's push channel. init picks HMS when the device has it; otherwise, on
 * builds with BuildConfig.isCN set, it registers with WoPush and records the reported channel type
 * and registration id on App. setPushEnabled later reads App.pushType to decide which service to
 * switch, so init must run before it for the matching branch to be taken. unInit simply disables
 * push through that same path.
 */
package com.android.steadywork.app.push

import android.content.Context
import android.util.Log
import com.android.steadywork.BuildConfig
import com.android.steadywork.app.App
import com.android.steadywork.app.util.PackageUtil
import com.huawei.hms.push.HmsMessaging
import com.im.imsdk.manger.BaseManager
import com.melvirex.mylibrary.WoPush
import com.melvirex.mylibrary.RegIdListener

object PushUtil {
    private const val TAG = "PushUtil"

    fun getPushId(context: Context) = ""

    fun setAuth(context: Context, auth: Boolean) {

    }

    fun clear() {

    }

    fun clearNotificationOpenedHandler() {

    }

    fun clearNotificationWillShowInForegroundHandler() {

    }

    fun removeExternalUserId() {

    }

    fun setExternalUserId(externalUserId: String) {

    }

    fun setLanguage(language: String) {

    }

    fun setOneSignalManager() {

    }

    fun init(context: Context) {
        // HMS detection takes precedence; on this path only pushType is set to 2 and no
        // registration id is stored here.
        if (PackageUtil.isInstalledHuaweiHMS(context)) {
            App.pushType = 2
            val instance = HmsMessaging.getInstance(context)
            instance.isAutoInitEnabled = true
        } else {
            if (BuildConfig.isCN) {//国内
                // Until this listener fires, App.pushType and App.pushId keep their earlier
                // values.
                WoPush.getInstance().register(context, context.applicationInfo, object : RegIdListener {
                    override fun onRegId(regId: String, type: Int) {
                        App.pushType = type
                        App.pushId = regId

                        // Logged in: report the registration id in the slot matching the push type
                        if (BaseManager.getInstance().loginStatus == 1) {
                            // Each type puts regId in a different argument of setNotification,
                            // e.g. type 5 fills the sixth and type 6 the fourth; any other type is
                            // stored on App but not reported.
                            when (type) {
                                4 -> {
                                    BaseManager.getInstance()
                                        .setNotification("", "", "", "", regId, "")
                                }

                                5 -> {
                                    BaseManager.getInstance()
                                        .setNotification("", "", "", "", "", regId)
                                }

                                6 -> {
                                    BaseManager.getInstance()
                                        .setNotification("", "", "", regId, "", "")
                                }
                            }
                        }

                    }
                })
            }
        }
    }

    fun setPushEnabled(enable: Boolean) {
        val context = App.instance

        Log.i(TAG, "setPushEnabled=${enable} pushType=${App.pushType}")

        // Failures from either push service are logged and swallowed, so callers receive no
        // Exception.
        try {
            when (App.pushType) {
                2 -> {
                    HmsMessaging.getInstance(context).run {
                        if (enable) {
                            turnOnPush()
                        } else {
                            turnOffPush()
                            clear()
                        }
                    }
                }

                // These are the types handled by the WoPush callback in init, so both enabling and
                // disabling go through WoPush.
                4, 5, 6 -> {
                    WoPush.getInstance().setPushEnabled(context, enable)
                    if (!enable) {
                        clear()
                    }
                }

                else -> {
                    if (!enable) {
                        WoPush.getInstance().setPushEnabled(context, false)
                        clear()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "setPushEnabled failed", e)
        }
    }



    /**
     * Same as setPushEnabled(false), so it follows whichever branch App.pushType selects.
     */
    fun unInit() {
        setPushEnabled(false)
    }
}
