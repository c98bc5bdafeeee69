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
}
