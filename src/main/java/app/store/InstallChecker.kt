/*
 * Reports whether particular app-store or account packages are on the device by asking the
 * PackageManager for their application info. The companion holds the package-name constants and a
 * shared flag. Each store helper passes one constant to isPackageInstalled.
 */
package app.store

import android.content.Context
import android.content.pm.PackageManager

class InstallChecker {
    companion object {
        @JvmField
        var installChecked: Boolean = false

        const val GOOGLE_PLAY_PACKAGE = "com.android.vending"
        const val HUAWEI_HWID_PACKAGE = "com.huawei.hwid"
        const val HUAWEI_APPMARKET_PACKAGE = "com.huawei.appmarket"

        const val TENCENT_QQ_DOWNLOADER_PACKAGE = "com.tencent.android.qqdownloader"

        const val XIAOMI_MARKET_PACKAGE = "com.xiaomi.market"
        const val OPPO_MARKET_PACKAGE = "com.oppo.market"
        const val HEYTAP_MARKET_PACKAGE = "com.heytap.market"
        const val BBK_APPSTORE_PACKAGE = "com.bbk.appstore"

        fun isPackageInstalled(context: Context, packageName: String?): Boolean {
            try {
                // Any returned info counts as installed, and only NameNotFoundException maps to
                // false. A null name fails at !! with an uncaught NullPointerException.
                context.packageManager.getApplicationInfo(packageName!!, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return false
            }
            return true
        }

        fun isGooglePlayInstalled(context: Context): Boolean {
            return isPackageInstalled(context, GOOGLE_PLAY_PACKAGE)
        }

        fun isHuaweiIdInstalled(context: Context): Boolean {
            return isPackageInstalled(context, HUAWEI_HWID_PACKAGE)
        }

        fun isXiaomiMarketInstalled(context: Context): Boolean {
            return isPackageInstalled(context, XIAOMI_MARKET_PACKAGE)
        }
    }
}
