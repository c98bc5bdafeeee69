package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMManager;
import com.im.imsdk.v1.V2TIMSDKConfig;
import com.im.imsdk.v1.V2TIMSDKListener;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

/**
 * Starts the IM SDK for the chat kit, logs the app user in and out, and keeps the application
 * context. The chat service starts listening to the SDK when the SDK is started.
 */
public class TUILogin {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context, String sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        appContext = context.getApplicationContext();
        V2TIMManager.getInstance().initSDK(appContext, sdkAppID, config, listener);
        TUIChatService.getInstance().init(appContext);
    }

    public static void unInit() {
        V2TIMManager.getInstance().unInitSDK();
    }

    /**
     * The arguments are, in order, the app user, the country code, the IM app id, the app secret,
     * the push token and the push type.
     */
    public static void login(String userId, String countryCode, String appId, String secretKey, String pushId, int pushType, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, countryCode, appId, secretKey, pushId, pushType, callback);
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }
}
