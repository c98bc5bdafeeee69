// Stand-in for OneSignal v4's OSNotificationReceivedEvent (com.onesignal:OneSignal, not served): a
// received notification; no push service delivers any here.
package com.onesignal;

public class OSNotificationReceivedEvent {
}
