/*
 * Reads this app's storage usage through StorageStatsManager and passes the cache, data and app
 * byte counts to a listener. The lazily created singleton holds that one listener. setDataListener
 * must therefore be called before init or getAppSizeO, because the result is delivered at once and
 * dropped if no listener is set.
 */
package com.android.steadywork.app.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.storage.StorageManager;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;

public class AppSizeUtils {
    /**
     * The one shared instance, created on first getInstance call under the class lock.
     */
    private static AppSizeUtils mApiUrl;
    /**
     * Called with the query result; a null listener means the result is discarded.
     */
    public OnBackListener onBackListener;

    public static class AppSpaceInfo {
        public long apkBytes;
        public long cacheByte;
        public long dataBytes;
        public String pacakgeName;

        public AppSpaceInfo(long apkBytes, long dataBytes, long cacheByte) {
            this.apkBytes = apkBytes;
            this.dataBytes = dataBytes;
            this.cacheByte = cacheByte;
        }
    }

    public interface OnBackListener {
        void backData(long cacheBytes, long dataBytes, long appBytes);
    }

    public static AppSizeUtils getInstance() {
        if (mApiUrl == null) {
            synchronized (AppSizeUtils.class) {
                if (mApiUrl == null) {
                    mApiUrl = new AppSizeUtils();
                }
            }
        }
        return mApiUrl;
    }

    @RequiresApi(api = 26)
    public void getAppSizeO(Context context) {
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService("storagestats");
        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
        // The path is built from the parent of the data directory plus the package name. If it
        // does not exist, the method returns without calling the listener.
        File file = new File(context.getDataDir().getParent(), context.getPackageName());
        if (file.exists()) {
            // getUid gives -1 when the package is not found, and that value is still passed to the
            // query.
            int uid = getUid(context, context.getPackageName());
            StorageStats storageStats = null;
            // On IOException, storageStats stays null, so the check below skips the listener.
            try {
                storageStats = storageStatsManager.queryStatsForUid(storageManager.getUuidForPath(file), uid);
            } catch (IOException e) {
                e.printStackTrace();
            }
            OnBackListener onBackListener = this.onBackListener;
            if (onBackListener != null && storageStats != null) {
                // The argument order is cache, data, app, matching backData's parameters.
                onBackListener.backData(storageStats.getCacheBytes(), storageStats.getDataBytes(), storageStats.getAppBytes());
            }
        }
    }

    private AppSizeUtils() {
    }

    public int getUid(Context context, String pakName) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA; only the uid is read from the result.
            return context.getPackageManager().getApplicationInfo(pakName, 128).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void init(Context context) {
        getAppSizeO(context);
    }

    /**
     * Returns this, so the calls can be chained as getInstance().setDataListener(l).init(context).
     */
    public AppSizeUtils setDataListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
        return this;
    }
}
