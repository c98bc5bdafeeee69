// Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport): crash reporting is an outside service
// (the served SDK would upload to its servers), so it keeps the settings and writes caught exceptions to
// the device log; nothing leaves the machine.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private static final String TAG = "CrashReport";
    private static String appId;
    private static String userId;

    private CrashReport() {
    }

    /**
     * Only the app id is kept. The context, isDebug and the strategy are ignored, and no handler
     * for uncaught exceptions is installed, unlike Bugly, whose init starts catching the app's
     * crashes.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    public static void postCatchedException(Throwable thr) {
        Log.e(TAG, "caught exception (app " + appId + ", user " + userId + ")", thr);
    }

    public static class UserStrategy {
        private boolean uploadProcess;
        private String appChannel;
        private String appVersion;
        private boolean buglyLogUpload;

        public UserStrategy(Context context) {
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public boolean isBuglyLogUpload() {
            return buglyLogUpload;
        }

        public void setBuglyLogUpload(boolean buglyLogUpload) {
            this.buglyLogUpload = buglyLogUpload;
        }
    }
}
