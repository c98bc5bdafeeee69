/*
 * Watches the system auto-rotate setting and reports changes to a single listener. startListening
 * records the current value as a baseline and registers a content observer that runs on the main
 * thread; each notification rereads the setting and reaches the listener only when it differs from
 * the baseline. stopListening drops the listener and unregisters.
 */
package com.dalralia.util

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings

class AutoRotationMonitor( private val context: Context) {
    private var listener: OnRotationSettingChangedListener? = null
    private var lastRotationState = false

    private val rotationObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            if (uri == Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)) {
                val isRotationEnabled = isAutoRotationEnabled(context)
                // The baseline comparison stops repeated notifications that leave the value
                // unchanged from reaching the listener.
                if (isRotationEnabled != lastRotationState) {
                    lastRotationState = isRotationEnabled
                    listener?.onRotationSettingChanged(isRotationEnabled)
                }
            }
        }
    }

    /**
     * True only when the setting equals 1; a missing setting is caught and reads as false.
     */
    private fun isAutoRotationEnabled(context: Context): Boolean {
        return try {
            Settings.System.getInt(context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    fun startListening(listener: OnRotationSettingChangedListener) {
        this.listener = listener
        lastRotationState = isAutoRotationEnabled(context)

        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false,
            rotationObserver
        )
    }

    fun stopListening() {
        listener = null
        context.contentResolver.unregisterContentObserver(rotationObserver)
    }

    interface OnRotationSettingChangedListener {
        fun onRotationSettingChanged(isEnabled: Boolean)
    }
}
