// Stand-in for OneSignal v4 (com.onesignal:OneSignal, not served): an outside push service, so it keeps
// the settings the app makes, gives this device a user id made on this machine (kept in
// SharedPreferences) once it has a context and an app id, accepts the external user id, and never
// delivers a notification.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class OneSignal {
    private static Context appContext;
    private static String appId;
    private static String externalUserId;
    private static String language;
    /**
     * These settings are only stored; nothing here reads them, as no notification, in-app message
     * or location work takes place.
     */
    private static boolean consentRequired;
    private static boolean pushDisabled;
    private static boolean inAppMessagesPaused;
    private static boolean locationShared;
    private static OSNotificationOpenedHandler openedHandler;
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;

    private OneSignal() {
    }

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onSuccess(JSONObject results);

        void onFailure(ExternalIdError error);
    }

    public static class ExternalIdError {
        private final String message;

        ExternalIdError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }

    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event);
    }

    /**
     * Ignored here; OneSignal sets its logcat and on-screen alert levels.
     */
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void consentRequired(boolean required) {
        consentRequired = required;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** There are no OneSignal notifications to clear here. */
    public static void clearOneSignalNotifications() {
    }

    public static void pauseInAppMessages(boolean pause) {
        inAppMessagesPaused = pause;
    }

    public static void setLocationShared(boolean shared) {
        locationShared = shared;
    }

    public static void disablePush(boolean disable) {
        pushDisabled = disable;
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    /** Null until initWithContext and setAppId have run. */
    public static synchronized OSDeviceState getDeviceState() {
        if (appContext == null || appId == null) return null;
        SharedPreferences prefs = appContext.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).apply();
        }
        return new OSDeviceState(userId);
    }

    /**
     * Reports success on the main thread with a fixed result and no network call, where the SDK
     * first confirms the id with OneSignal's servers.
     */
    public static void setExternalUserId(String id, OSExternalUserIdUpdateCompletionHandler handler) {
        externalUserId = id;
        if (handler == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                handler.onSuccess(new JSONObject().put("push", new JSONObject().put("success", true)));
            } catch (JSONException e) {
                handler.onFailure(new ExternalIdError(e.getMessage()));
            }
        });
    }

    public static void removeExternalUserId() {
        externalUserId = null;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }
}
