/*
 * Integer codes for voice-call message states in two ranges, 0 to 3 and 100 to 107; all twelve
 * values differ, so one int field can hold any of them.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class CustomMessageVoiceCallType {
    public static final int INVITE = 0;
    public static final int END = 1;
    public static final int BUSY = 2;
    public static final int ANSWER = 3;

    public static final int CANCEL = 100;
    public static final int REJECT = 101;
    public static final int HANG_OFF = 102;
    public static final int ERROR = 103;
    public static final int NO_ANSWER = 104; //拨打未接听
    public static final int BUSY_MESSAGE = 105;
    public static final int ANSWER_BY_OTHER = 106;
    public static final int REJECT_BY_OTHER = 107;

}
