// Stand-in for Tencent Bugly's BuglyLog: writes to the Android log (nothing is uploaded).
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {

    public static void setCache(int size) {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
