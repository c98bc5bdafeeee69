/*
 * Base operation payload whose type starts empty; the constants are two type values.
 */
package com.im.imsdk.bean.message;

public class CustomOperationBean {
    public static final String TYPE_MEETING = "MeetingNotificationResponse";
    public static final String TYPE_PERFORMANCE = "perftodocountupdate";

    public String type = "";
}
