/*
 * Plain public-field container that groups app, device, network and log settings. The three nested
 * holders are created together with the object, so their fields can be assigned at once without
 * null checks.
 */
package com.im.imsdk.manger;

/**
 * What initSDK gathers about the app, the device, the network and logging.
 */
public class SDKConfig {
    public String sdkAppId;
    public String sdkInitPath;
    public String sdkInstanceType;
    public boolean isTestEnvironment;
    public String uiPlatform;
    public DeviceInfo deviceInfo = new DeviceInfo();
    public NetworkInfo networkInfo = new NetworkInfo();
    public LogSetting logSetting = new LogSetting();

    public static class DeviceInfo {
        public String deviceType;
        public String deviceId;
        public String deviceBrand;
        public String systemVersion;
    }

    public static class NetworkInfo {
        public boolean networkConnected;

        /**
         * Puts the connection flag back to false, its default value.
         */
        public void clean() {
            networkConnected = false;
        }
    }

    public static class LogSetting {
        public boolean enableConsoleLog;
        public String logFilePath;
    }
}
