/*
 * Int codes for call state, running from -1 for an error, through 0 for no call, up to 5 for a
 * rejected call.
 */
package com.im.imsdk.bean.type;

public class VoiceCallStatusType {
    public static final int EXCEPTION = -1; // 异常
    public static final int DEFAULT = 0; // 默认、未处于通话
    public static final int WAITING = 1; // 等待接通
    public static final int JOINED = 2; // 通话中
    public static final int END = 3; // 通话结束
    public static final int OTHERCALLING = 4; // 对方正在通话中
    public static final int REJECT = 5; // 被拒绝
}
