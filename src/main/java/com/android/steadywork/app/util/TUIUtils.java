/*
 * Static wrapper over TUILogin and TUICore for IM setup, login, logout and page navigation, plus a
 * touch test that decides when the soft keyboard should hide. init sets up the SDK and login signs
 * a user in; login wraps the caller's callback so a null callback is allowed.
 */
package com.android.steadywork.app.util;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMSDKConfig;
import com.im.imsdk.v1.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;

public class TUIUtils {
    public static final String TAG = "TUIUtils";

    public static void init(Context context, String sdkAppID, @Nullable V2TIMSDKConfig configs, @Nullable V2TIMSDKListener listener) {
        TUILogin.init(context, sdkAppID, configs, listener);
    }

    public static void unInit() {
        TUILogin.unInit();
    }

    public static void login(final String appUserId, final String countryCode, final String appId, final String secretKey, final String pushId, final int pushType, final V2TIMCallback callback) {
        // The wrapper checks for null before forwarding, so callers may pass no callback here.
        TUILogin.login(appUserId, countryCode, appId, secretKey, pushId, pushType, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    public static void logout(final V2TIMCallback callback) {
        // Unlike login, the callback is handed on as given, without a null check.
        TUILogin.logout(callback);
    }

    public static void startActivity(String activityPrivateName, Bundle param) {
        TUICore.startActivity(activityPrivateName, param);
    }

    /*
     * 判断隐藏键盘
     *
     * @param v
     * @param ev
     */
    public static boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        // Only an EditText counts; any other view, or null, returns false.
        if (v instanceof EditText) {
            int[] labels = {0, 0};
            //获取当前控件的位置
            v.getLocationInWindow(labels);
            int left = labels[0];
            int top = labels[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside; e.g. a view at left 100 with width 200 has right 300, so a
            // touch at x 300 returns true.
            return ev.getX() <= left || ev.getX() >= right || ev.getY() <= top
                    || ev.getY() >= bottom;
        }
        return false;
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
