package com.im.imsdk.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.im.imsdk.common.IMContext;

/**
 * Short toasts from any thread; they are shown on the main thread. Empty text shows nothing.
 */
public class ToastUtils {

    public static void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMContext.getInstance().runOnMainThread(() ->
                Toast.makeText(IMContext.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }
}
