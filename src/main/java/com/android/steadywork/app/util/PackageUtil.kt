/*
 * Static helpers that report whether certain packages are installed and whether Google Play
 * services can be used. Every install check goes through isInstalledApp, which asks PackageManager
 * for the package's ApplicationInfo and returns false when the package is not found. pingAppMarket
 * checks whether the APPLICATION_ID_MARKET_YINGYONGBAO package is installed. If it is, the method
 * pings a network host and stores the result in a private flag.
 */
package com.android.steadywork.app.util

import android.content.Context
import android.content.pm.PackageManager
import com.android.steadywork.app.App
import com.android.steadywork.app.config.AppConfig
import com.google.android.gms.common.GoogleApiAvailability
import com.blankj.utilcode.util.NetworkUtils

class PackageUtil {

    companion object {

        private const val APPLICATION_ID_MARKET_HUAWEI = "com.huawei.appmarket"
        private const val APPLICATION_ID_MARKET_XIAOMI = "com.xiaomi.market"
        private const val APPLICATION_ID_MARKET_OPPO = "com.oppo.market"
        private const val APPLICATION_ID_MARKET_VIVO = "com.bbk.appstore"
        private const val APPLICATION_ID_MARKET_ONEPLUS = "com.heytap.market"
        private const val APPLICATION_ID_MARKET_YINGYONGBAO = "com.tencent.android.qqdownloader"
        private const val APPLICATION_ID_HUAWEI_HMS = "com.huawei.hwid"
        private const val APPLICATION_ID_GOOGLE_PLAY = "com.android.vending"

        /**
         * Only pingAppMarket writes this flag. It stays false until that method runs with the
         * package installed and the ping succeeds.
         */
        private var isYingyongbaoAble = false

        private fun isInstalledApp(context: Context, packageName: String?): Boolean {
            try {
                // The !! makes a null packageName throw NullPointerException, which the catch
                // below does not handle.
                context.packageManager.getApplicationInfo(packageName!!, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
            return true
        }

        fun isInstalledSteady(context: Context): Boolean {
            return isInstalledApp(context, AppConfig.APPLICATION_ID_STEADY)
        }

        fun isInstalledGooglePlay(context: Context): Boolean {
            return isInstalledApp(context, APPLICATION_ID_GOOGLE_PLAY)
        }

        fun isGooglePlayServicesAvailable(context: Context): Boolean {
            // Zero is ConnectionResult.SUCCESS. Any other status, such as services missing,
            // outdated or disabled, gives false.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
        }

        fun isInstalledHuaweiHMS(context: Context): Boolean {
            return isInstalledApp(context, APPLICATION_ID_HUAWEI_HMS)
        }

        fun goToAppMarket(context: Context): Boolean {
            return false
        }

        /**
         * This reads App.instance instead of taking a context, so the application object must
         * exist. The ping waits on the network, so call this off the main thread.
         */
        fun pingAppMarket() {
            if (isInstalledApp(App.instance, APPLICATION_ID_MARKET_YINGYONGBAO)) {
                isYingyongbaoAble = NetworkUtils.isAvailableByPing("sj.qq.com")
            }
        }
    }
}
