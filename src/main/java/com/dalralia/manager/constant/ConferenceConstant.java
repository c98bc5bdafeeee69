/*
 * Holds fixed conference settings as static constants: the app ID, a meeting number, the
 * two-member conference count, how long a volume indicator stays shown in milliseconds, and the
 * lowest volume treated as audible.
 */
package com.dalralia.manager.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 会议相关常量
 */
public final class ConferenceConstant {

    /**
     * Sole shared instance; the private constructor keeps any other from being made.
     */
    @NotNull
    public static final ConferenceConstant INSTANCE = new ConferenceConstant();

    private ConferenceConstant() {

    }

    /**
     * 应用ID
     */
    @NotNull
    public static final String appId = "YOUR_APP_ID";

    /**
     * 会议号
     */
    @NotNull
    public static final String meetingNumber = "785429862";

    /**
     * 两人视频会议的成员人数
     */
    public static final int TWO_PERSON_VIDEO_CONFERENCE_MEMBER_COUNT = 2;

    /**
     * 音量提示显示时长（毫秒）
     */
    public static final long VOLUME_INDICATOR_SHOW_TIME_MS = 250;

    /**
     * 语音能听到的最小音量
     */
    public static final int VOLUME_CAN_HEARD_MIN_LIMIT = 30;

}
