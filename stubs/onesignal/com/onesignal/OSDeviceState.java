// Stand-in for OneSignal v4's OSDeviceState (com.onesignal:OneSignal, not served): this device's subscription.
package com.onesignal;

public class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
