// Stand-in for the vivo push SDK's PushClient (vendor SDK, not served): an outside push service, so it
// only registers here, hands back a RegId made on this machine (kept in SharedPreferences) and never
// delivers a message. Results come on the main thread.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean pushOn;

    private PushClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!config.agreePrivacyStatement) throw new VivoPushException("privacy statement not agreed");
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        pushOn = true;
        main.post(() -> listener.onStateChanged(0));
    }

    public void turnOffPush(IPushActionListener listener) {
        pushOn = false;
        main.post(() -> listener.onStateChanged(0));
    }

    public void getRegId(IPushQueryActionListener listener) {
        String regId = regId();
        main.post(() -> listener.onSuccess(regId));
    }

    public void deleteRegid(IPushActionListener listener) {
        prefs.edit().remove("regId").apply();
        main.post(() -> listener.onStateChanged(0));
    }

    private synchronized String regId() {
        String regId = prefs.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).apply();
        }
        return regId;
    }
}
