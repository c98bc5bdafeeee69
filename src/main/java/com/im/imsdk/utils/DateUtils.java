package com.im.imsdk.utils;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

public class DateUtils {

    /**
     * Server times are ISO-8601 with an offset, e.g. "2024-05-01T10:00:00+08:00". Unparseable text
     * gives 0.
     */
    public static long formatServerTimeToLong(String serverTime) {
        try {
            return OffsetDateTime.parse(serverTime).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }
}
