/*
 * Locks phones to portrait and lets activities on devices where isPadDevice() is true rotate with
 * the sensor.
 */
package com.android.steadywork.app.util

import android.app.Activity
import android.content.pm.ActivityInfo
import com.android.steadywork.app.ext.isPadDevice

object ScreenOrientationHelper {

    fun setOrientation(activity: Activity) {
        if (activity.isPadDevice()){
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }else{
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
