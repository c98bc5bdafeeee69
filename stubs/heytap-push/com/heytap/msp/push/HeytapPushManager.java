// Stand-in for the HeyTap (OPPO) push SDK's HeytapPushManager (vendor SDK, not served): an outside push
// service, so it only registers here, answers with a register ID made on this machine (kept in
// SharedPreferences) and never delivers a message. Results come on the main thread.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static ICallBackResultService callback;
    private static boolean paused;

    private HeytapPushManager() {
    }

    /** The system asks the user on a device; there is no such prompt here. */
    public static void requestNotificationPermission() {
    }

    public static void init(Context context, boolean needLog) {
        appContext = context.getApplicationContext();
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        HeytapPushManager.callback = callback;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
        String registerId = prefs.getString("registerId", null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registerId", registerId).apply();
        }
        String id = registerId;
        MAIN.post(() -> callback.onRegister(0, id, context.getPackageName(), null));
    }

    public static void unRegister() {
        ICallBackResultService cb = callback;
        if (appContext == null || cb == null) return;
        appContext.getSharedPreferences("heytap_push", Context.MODE_PRIVATE).edit().remove("registerId").apply();
        MAIN.post(() -> cb.onUnRegister(0, appContext.getPackageName(), null));
    }

    public static void pausePush() {
        paused = true;
    }

    public static void resumePush() {
        paused = false;
    }
}
