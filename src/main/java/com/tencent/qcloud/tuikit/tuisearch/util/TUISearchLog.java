/*
 * Sends log lines to android.util.Log at four levels. Each tag gets a module prefix, and the
 * message is passed through String.valueOf first.
 */
package com.tencent.qcloud.tuikit.tuisearch.util;

import android.util.Log;

/**
 * Log lines of the chat search, tagged with the module name.
 */
public class TUISearchLog {
    /**
     * A tag "Search" is logged as "TUISearch-Search".
     */
    private static final String PREFIX = "TUISearch-";

    public static void i(String tag, String msg) {
        // String.valueOf logs a null message as the text null.
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
