package com.im.imsdk.common;

/**
 * Fields are not final, so an assignment anywhere changes them for all later readers.
 */
public class Constants {

    public static int MERGER_IMAGE_MAX_COUNT = 50;
    public static int MERGER_IMAGE_MESSAGE_INTERVAL_TIME = 30;

    public static int MERGER_IMAGE_MIN_COUNT = 4;

    public static int OFFLINE_FETCH_SIZE = 100;

    public static String AUTH_TYPE = "2";

    public static String CLIENT_TYPE = "1";

    /**
     * Message type of custom messages.
     */
    public static int TIMCustomElem = 99;

    /**
     * Message types of a call invitation and of its cancellation.
     */
    public static int RTC_INVITE_TYPE = 51;
    public static int RTC_CANCEL_TYPE = 52;

    /**
     * localCustomNumber of a message that is shown, and of one that is not.
     */
    public static int CUSTOM_SHOW = 0;
    public static int CUSTOM_NO_SHOW = 1;
}
