package com.im.imsdk.common;

import android.os.Build;
import android.provider.Settings;

import com.im.imsdk.manger.BaseManager;

/**
 * Device and storage facts that initSDK records in the SDK config.
 */
public class SystemUtil {

    public static String getSDKInitPath() {
        return IMContext.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
    }

    public static String getSDKLogPath() {
        return getSDKInitPath() + "/log";
    }

    /**
     * The device maker, e.g. "Google".
     */
    public static String getInstanceType() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    /**
     * The device id the SDK sends with its requests; the Android id when none was set.
     */
    public static String getDeviceID() {
        if (!"unknown".equals(BaseManager.myDeviceId)) {
            return BaseManager.myDeviceId;
        }
        String androidId = Settings.Secure.getString(IMContext.getInstance().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : BaseManager.myDeviceId;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
