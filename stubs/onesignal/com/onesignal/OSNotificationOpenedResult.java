// Stand-in for OneSignal v4's OSNotificationOpenedResult (com.onesignal:OneSignal, not served): an opened notification.
package com.onesignal;

public class OSNotificationOpenedResult {
}
