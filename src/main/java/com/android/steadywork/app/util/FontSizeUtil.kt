/*
 * Reads the system-wide font scale through reflection on the hidden ActivityManagerNative and
 * IActivityManager classes and logs it. It returns 0f when any step fails, such as a missing class
 * or a blocked method, so callers must treat 0 as unknown rather than as a scale.
 */
package com.android.steadywork.app.util

import android.content.res.Configuration
import android.util.Log
import java.lang.reflect.Method

class FontSizeUtil {
    companion object {
        fun getSystemFontSize(): Float {
            try {
                val iActManagerClass: Class<*> = Class.forName("android.app.IActivityManager")
                val activityManagerNativeClass: Class<*> =
                    Class.forName("android.app.ActivityManagerNative")
                val getDefault: Method =
                    activityManagerNativeClass.getDeclaredMethod("getDefault")
                // getDefault is static, so invoke ignores the class passed as the receiver.
                val objIActMag: Any = getDefault.invoke(activityManagerNativeClass)
                val getConfiguration: Method =
                    iActManagerClass.getDeclaredMethod("getConfiguration")
                val objConfiguration: Any? = getConfiguration.invoke(objIActMag)
                val objConfig: Configuration = objConfiguration as Configuration
                Log.w("FontSizeUtil", "getFontSize()," + " Font size is " + objConfig.fontScale)
                return objConfig.fontScale
            } catch (error: Exception) {
                error.printStackTrace();
            }
            return 0f
        }
    }
}
