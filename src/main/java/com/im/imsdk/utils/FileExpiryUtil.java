/*
 * Tells whether an ISO offset date-time string lies in the past and whether a path names an
 * existing file; null or empty input yields false for both.
 */
package com.im.imsdk.utils;

import android.text.TextUtils;

import java.io.File;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class FileExpiryUtil {

    /**
     * Throws DateTimeParseException when the text lacks an offset such as +08:00.
     */
    public static boolean isBeforeNow(String time){
        // 定义日期时间格式
        DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        // 将字符串解析为 ZonedDateTime 对象
        ZonedDateTime expiryDateTime = ZonedDateTime.parse(time, formatter);

        // 获取当前时间
        ZonedDateTime currentDate = ZonedDateTime.now();

        // 比较是否过期
        return expiryDateTime.isBefore(currentDate);
    }

    public static boolean isExpiry(String time){
        if (!TextUtils.isEmpty(time)){
           return isBeforeNow(time);
        }
        return false;
    }

    public static boolean isResourceExist(String path){
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }


}
