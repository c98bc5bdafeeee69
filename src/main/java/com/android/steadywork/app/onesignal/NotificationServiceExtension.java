/*
 * Receives OneSignal remote notifications and passes each received event, with the context, to
 * NotificationCallManager to build the call notification UI. No filtering, other handling or state
 * is involved.
 */
package com.android.steadywork.app.onesignal;

import android.content.Context;

import com.android.steadywork.app.manger.NotificationCallManager;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    private static final String TAG = "NotificationServiceExtension";

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent
            oSNotificationReceivedEvent) {
        NotificationCallManager.Companion.setCallNotificationUI(context, null, oSNotificationReceivedEvent, null);
    }
}
