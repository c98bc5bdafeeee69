/*
 * Process-wide holder of the application Context and a main-looper Handler, created on first
 * getInstance() through the nested Holder class.
 */
package com.im.imsdk.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IMContext {
    private static final String TAG = "IMContext";

    public static class Holder {
        public static IMContext instance = new IMContext();

        private Holder() {
        }
    }

    private Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private IMContext() {
    }

    public static IMContext getInstance() {
        return Holder.instance;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * getApplicationContext() returns null until this has run.
     */
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Posts even when called on the main thread, so the runnable runs on a later loop pass.
     */
    public void runOnMainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }


}
