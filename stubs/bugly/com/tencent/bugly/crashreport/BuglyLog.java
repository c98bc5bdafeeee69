// Stand-in for Bugly's BuglyLog (com.tencent.bugly:crashreport): crash reporting is an outside service
// (the served SDK would upload to its servers), so the lines go to the device log only.
package com.tencent.bugly.crashreport;

import android.util.Log;

public final class BuglyLog {
    private BuglyLog() {
    }

    /** The size of the log kept for crash reports; nothing is uploaded here. */
    public static void setCache(int size) {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
