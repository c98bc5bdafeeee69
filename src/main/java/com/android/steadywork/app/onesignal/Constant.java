/*
 * Shared call-notification values; call_in_channel_id equals the notification ID the decline
 * receiver cancels.
 */
package com.android.steadywork.app.onesignal;

public class Constant {
    public static final int call_in_channel_id = 1231;
    public static final String call_in_channel_name = "call_in_channel";
    public static final String from_id = "from_id";
    public static final String group_id = "group_id";
}
