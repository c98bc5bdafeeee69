/*
 * Helpers that decide whether a message's file resource has expired and format the time left until
 * expiry. Expiry dates are ISO-8601 strings with an offset, compared against the current clock.
 * shouldShowExpiryUi decides whether a message gets expiry UI at all, and getExpiryDateForPreview
 * returns the date only in that case.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.File;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class FileExpiryUtil {

    public static boolean isResourceExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isBeforeNow(String expiryDate){
        // Throws DateTimeParseException if the string is malformed or has no offset; isExpiry
        // screens out null and empty strings first.
        ZonedDateTime target = ZonedDateTime.parse(expiryDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        ZonedDateTime now = ZonedDateTime.now();
        return target.isBefore(now);
    }

    public static boolean shouldShowExpiryUi(TUIMessageBean messageBean){
        // status 2: message whose resource may have expired
        if (messageBean != null && messageBean.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS){
            return !messageBean.isResourceExist();
        }
        return false;
    }

    public static String getExpiryDateForPreview(TUIMessageBean messageBean) {
        // Returns an empty string rather than null when no expiry UI applies.
        return shouldShowExpiryUi(messageBean) ? messageBean.getExpiryDate() : "";
    }

    public static boolean isExpiry(String expiryDate){
        return !TextUtils.isEmpty(expiryDate) && isBeforeNow(expiryDate);
    }

    public static String getExpiryCountDown(Context context, String expiryDate, Boolean skipMinutes) {
        ZonedDateTime expiryTime = ZonedDateTime.parse(expiryDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        Duration duration = Duration.between(ZonedDateTime.now(), expiryTime);
        // A time already past, or exactly now, reports expired without a countdown.
        if (duration.isNegative() || duration.isZero()) return context.getString(R.string.file_expired);

        long totalSeconds = duration.getSeconds();

        long days = totalSeconds / (24 * 3600);
        long hours = (totalSeconds % (24 * 3600)) / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (days > 0) {
            // Partial days round up, so 1 day 2 hours left shows 2 days, while exactly 86400
            // seconds shows 1 day.
            if (hours > 0 || minutes > 0 || seconds > 0) days++;
            return context.getResources().getQuantityString(R.plurals.file_expiry_days, (int)days, (int)days);
        } else if (skipMinutes) {
            return context.getResources().getQuantityString(R.plurals.file_expiry_days, 1, 1);
        } else {
            // Leftover seconds round minutes up, and at 59 minutes the carry moves into hours. So
            // 2 h 59 min 10 s shows 3 h 0 min, and 2 h 10 min 5 s shows 2 h 11 min.
            if (minutes == 59 && seconds > 0) {
                hours++;
                minutes = 0;
            }else if (seconds > 0) {
                minutes++;
            }
            return context.getString(R.string.file_expiry_minutes, hours, minutes);
        }
    }
}
