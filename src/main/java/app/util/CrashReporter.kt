/*
 * Wraps the Bugly crash-reporting SDK. initCrashReport builds a user strategy and starts
 * reporting, and the other methods then forward user ids, caught exceptions and debug logs to the
 * SDK.
 */
package app.util

import android.content.Context
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport

object CrashReporter {

    @JvmStatic
    fun initCrashReport(appContext: Context, buglyAppId: String, appVersion: String) {
        val app = appContext
        // Sets Bugly's log cache to 30 * 1024 = 30720, passed in as is.
        BuglyLog.setCache(30 * 1024)
        val strategy = CrashReport.UserStrategy(app)
        strategy.isUploadProcess = true
        strategy.appChannel = "official"
        strategy.appVersion = appVersion
        strategy.isBuglyLogUpload = true
        CrashReport.initCrashReport(app, buglyAppId, true, strategy)
    }

    @JvmStatic
    fun setUserId(userId: String) {
        CrashReport.setUserId(userId)
    }

    @JvmStatic
    fun reportException(tag: String, e: Throwable) {
        // Wraps the caught exception in a new Throwable whose message is the tag, keeping the
        // original as its cause.
        CrashReport.postCatchedException(Throwable(tag, e))
    }

    @JvmStatic
    fun log(tag: String, log: String) {
        BuglyLog.d(tag, log)
    }
}
