/*
 * Gathers app and device helpers that read system services or settings. Version name, device name
 * and total memory keep their first successful value in private fields for later calls. The other
 * checks are stateless: the current process name, whether a fragment has a NavController, whether
 * the screen counts as a tablet, and whether the audio mode shows a phone call. getValueEncoded
 * turns free text into a single-line printable ASCII form.
 */
package com.android.steadywork.app.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityManager.MemoryInfo
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.provider.Settings
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.android.steadywork.app.App
import com.android.steadywork.data.model.bean.CountryBean

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat

import kotlin.math.pow
import kotlin.math.sqrt

object AppUtil {

    private var versionName: String = ""
    private var totalMemory: String = ""
    private var phoneName: String = ""
    var isLive: Boolean = false

    fun getCountryBean(code: String): CountryBean? {
        return CountryUtil.getCountry(code)
    }

    fun getCurrentProcessName(context: Context): String {
        val pid = Process.myPid()
        var processName = ""
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        for (process in manager!!.runningAppProcesses) {
            // Keeps scanning after a match, so the last entry with this pid wins; no match returns
            // an empty string.
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }

    @get:SuppressLint("HardwareIds")
    val deviceName: String
        get() {
            if (phoneName.isEmpty()) {
                try {
                    // Lookup order is the user-set name in Settings.Global, then the Bluetooth
                    // name on Android 12 and lower, then Build.MODEL; a null or empty value at
                    // each step falls through to the next, and the first non-empty result is
                    // cached.
                    val sdkVersion = SDK_INT
                    // 优先从Settings.Global中获取设备名（用户自定义的名称）
                    val deviceName = Settings.Global.getString(
                        App.instance.contentResolver,
                        Settings.Global.DEVICE_NAME
                    )
                    if (deviceName != null) {
                        phoneName = deviceName
                    }
                    // 某些设备需要从蓝牙名称获取（Android 12及以下）
                    if (phoneName.isEmpty() && sdkVersion <= Build.VERSION_CODES.S) {
                        val btName = Settings.Secure.getString(
                            App.instance.contentResolver,
                            "bluetooth_name"
                        )
                        if (btName != null) {
                            phoneName = btName
                        }
                    }
                    // 最后回退到构建型号（传统方式）
                    if (phoneName.isEmpty()) {
                        phoneName = Build.MODEL
                    }
                } catch (e: Exception) {
                    // A settings read that throws still ends in Build.MODEL, which is then cached
                    // like any other result.
                    if (phoneName.isEmpty()) {
                        phoneName = Build.MODEL
                    }
                }
            }
            return phoneName
        }

    inline fun <reified T : Parcelable> getParcelableCompat(bundle: Bundle?, key: String): T? {
        // API 33 adds the typed getParcelable overload; older releases use the untyped one, with T
        // fixed at the call site through reified.
        return if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (bundle != null) {
                bundle.getParcelable(key, T::class.java)
            } else {
                null
            }
        } else {
            if (bundle != null) {
                bundle.getParcelable(key)
            } else {
                null
            }
        }
    }

    fun getTotalMemoryCount(context: Context): String {
        if (TextUtils.isEmpty(totalMemory)) {
            try {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = MemoryInfo()
                am.getMemoryInfo(memoryInfo)
                // 保留四位小数
                val format = DecimalFormat("#.0000")
                // Converts bytes to GiB with four decimals, e.g. 8,000,000,000 bytes gives
                // "7.4506"; a value under 1 loses its leading zero, as in ".5000". A failure
                // stores "0", which then stays cached.
                val memoryStr = format.format(memoryInfo.totalMem / 1024.0 / 1024.0 / 1024.0)
                totalMemory = memoryStr
            } catch (e: Exception) {
                totalMemory = "0"
            }
        }
        return totalMemory
    }

    fun getValueEncoded(value: String?): String {
        if (value == null) {
            return "unknown"
        }
        // Newlines are dropped before the check, so they never trigger encoding.
        var tempValue = value.replace("\n", "")
        var oldValue =tempValue
        val length = tempValue.length
        // 遍历原始字符串中的每个字符
        for (i in 0 until length) {
            // 获取当前位置的字符
            val c = tempValue[i]
            // The first control or non-ASCII character makes the whole string URL-encoded, not
            // just that character, and the loop then stops. For example, "Café X" becomes
            // "Caf%C3%A9+X", while "Pixel 7" comes back unchanged.
            if (c.code <= 0x1F || c.code >= 0x7F) {
                try {
                    tempValue = URLEncoder.encode(tempValue, "UTF-8")
                } catch (ex: UnsupportedEncodingException) {
                    ex.printStackTrace()
                    tempValue = oldValue
                }
                break;
            }
        }
        return tempValue
    }

    val appVersionName: String
        get() {
            // A successful lookup is cached; a failed one returns an empty string without caching,
            // so the next call tries again.
            if (!TextUtils.isEmpty(versionName)) {
                return versionName
            } else {
                try {
                    versionName = App.instance.packageManager.getPackageInfo(
                        App.instance.packageName,
                        0
                    ).versionName ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }
            }
            return versionName
        }

    fun isManagedByNavigation(fragment: Fragment): Boolean {
        return try {
            // findNavController throws IllegalStateException when the fragment has no
            // NavController, and that is turned into false.
            fragment.findNavController()
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    fun isPad(context: Context): Boolean {
        val display = context.resources.displayMetrics
        // Physical diagonal from pixels and dpi: 1080×2400 at 400 dpi is 2.7 by 6.0 inches, about
        // 6.6 in diagonal. Such a phone counts as a pad only if its screen layout is LARGE or
        // bigger.
        val x = (display.widthPixels / display.xdpi).toDouble().pow(2.0).toFloat()
        val y = (display.heightPixels / display.ydpi).toDouble().pow(2.0).toFloat()
        val screenInches = sqrt((x + y).toDouble()).toFloat()

        val isSw600Device = (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        return screenInches >= 7.0 || isSw600Device
    }


    fun isSystemTelephonyCalling(context: Context): Boolean {
        // 检查系统电话状态
        try {
            val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)
            // Only MODE_IN_CALL counts; MODE_IN_COMMUNICATION, which AudioRouteController sets,
            // returns false, as does any error.
            if (audioManager != null && audioManager.mode == AudioManager.MODE_IN_CALL) {
                return true
            }
        } catch (_: Exception) {
        }
        return false
    }
}
