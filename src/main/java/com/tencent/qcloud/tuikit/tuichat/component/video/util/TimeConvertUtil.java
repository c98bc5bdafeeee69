package com.tencent.qcloud.tuikit.tuichat.component.video.util;

import java.util.Locale;

/**
 * Formats play positions for the video previews' time labels.
 */
public class TimeConvertUtil {

    /**
     * "mm:ss" (or "h:mm:ss" from one hour) of a position given in milliseconds, as the players
     * report it; negative values count as 0.
     */
    public static String secToTime(int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
