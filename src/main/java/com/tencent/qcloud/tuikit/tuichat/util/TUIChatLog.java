package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

/**
 * Log of the chat kit, tagged with its module.
 */
public class TUIChatLog {
    private static final String PREFIX = "TUIChat-";

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
