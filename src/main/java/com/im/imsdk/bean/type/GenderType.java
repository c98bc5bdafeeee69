/*
 * Single-letter string codes for a user's gender, with U meaning not set.
 */
package com.im.imsdk.bean.type;

public class GenderType {
    public static final String GENDER_MALE = "M"; // 男
    public static final String GENDER_FEMALE = "G";  // 女
    public static final String GENDER_UNKNOWN = "U"; // 未设置
}
