/*
 * Chooses a push service from the device maker and routes registration and on/off requests to it;
 * makers not listed get no push at all. register reads the app keys from the manifest meta-data,
 * starts the matching client and passes the listener on so it receives the registration id.
 * setPushEnabled reaches the two client objects only after register has created them on this same
 * instance; before that, those branches do nothing.
 */
package com.melvirex.mylibrary

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.push.VivoPushManager
import app.push.OppoPushClient
import com.melvirex.mylibrary.xiaomi.XiaoMiMessageReceiver
import com.xiaomi.mipush.sdk.MiPushClient
import java.util.Locale

/**
 * One entry to the vendor push services: the device's maker picks Xiaomi (MiPush), OPPO (HeyTap) or
 * vivo push; the app keys come from the manifest meta-data. Other devices get no vendor push.
 */
class WoPush private constructor() {

    /**
     * Kept so that setPushEnabled can pause or resume the client created in register.
     */
    private var oppoPushClient: OppoPushClient? = null
    private var vivoPushManager: VivoPushManager? = null

    private enum class Vendor { XIAOMI, OPPO, VIVO, NONE }

    /**
     * The whole maker name is matched after lowercasing, so each listed sub-brand uses its
     * parent's service; any other maker maps to NONE.
     */
    private fun vendor(): Vendor = when (Build.MANUFACTURER.lowercase(Locale.ROOT)) {
        "xiaomi", "redmi" -> Vendor.XIAOMI
        "oppo", "oneplus", "realme" -> Vendor.OPPO
        "vivo", "iqoo" -> Vendor.VIVO
        else -> Vendor.NONE
    }

    fun register(context: Context, appInfo: ApplicationInfo, listener: RegIdListener) {
        // The meta-data is read again through PackageManager with GET_META_DATA when the given
        // ApplicationInfo was loaded without it.
        val meta = appInfo.metaData ?: context.packageManager
            .getApplicationInfo(appInfo.packageName, PackageManager.GET_META_DATA).metaData
        // A missing entry becomes an empty string instead of null. toString also turns a value the
        // manifest stored as a number into text.
        val key = { name: String -> meta?.get(name)?.toString() ?: "" }
        Log.i(PushLog.tag(), "register vendor=${vendor()}")
        when (vendor()) {
            Vendor.XIAOMI -> {
                // On this branch the listener is handed to the message receiver, which is where
                // the registration id arrives.
                XiaoMiMessageReceiver.setCallback(listener)
                MiPushClient.registerPush(context, key(XIAOMI_APP_ID), key(XIAOMI_APP_KEY))
            }
            Vendor.OPPO -> {
                oppoPushClient = OppoPushClient(context, key(OPPO_APP_KEY), key(OPPO_APP_SECRET), listener).also { it.register() }
            }
            Vendor.VIVO -> {
                vivoPushManager = VivoPushManager(context, key(VIVO_APP_ID), key(VIVO_APP_KEY), key(VIVO_APP_SECRET), listener)
                    .also { it.initPush() }
            }
            Vendor.NONE -> {}
        }
    }

    fun setPushEnabled(context: Context, enable: Boolean) {
        when (vendor()) {
            Vendor.XIAOMI -> if (enable) MiPushClient.enablePush(context) else MiPushClient.disablePush(context)
            Vendor.OPPO -> oppoPushClient?.run { if (enable) resume() else pause() }
            Vendor.VIVO -> vivoPushManager?.run { if (enable) turnOnPush(context) else turnOffPush(context) }
            Vendor.NONE -> {}
        }
    }

    companion object {
        const val XIAOMI_APP_ID = "XIAOMI_APP_ID"
        const val XIAOMI_APP_KEY = "XIAOMI_APP_KEY"
        const val OPPO_APP_KEY = "OPPO_APP_KEY"
        const val OPPO_APP_SECRET = "OPPO_APP_SECRET"
        const val VIVO_APP_ID = "VIVO_APP_ID"
        const val VIVO_APP_KEY = "VIVO_APP_KEY"
        const val VIVO_APP_SECRET = "VIVO_APP_SECRET"

        /**
         * A single instance created eagerly when the companion is first used.
         */
        private val instance = WoPush()

        @JvmStatic
        fun getInstance() = instance
    }
}
