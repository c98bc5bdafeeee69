/*
 * Platform codes are kept as digit strings rather than ints, so they must be compared with equals.
 */
package com.im.imsdk.bean.type;

public class PlatformType {
    public static final String PLATFORM_UNKNOW = "0"; // 未知设备
    public static final String PLATFORM_ANDROID = "1"; // android设备
    public static final String PLATFORM_IOS = "2";  // IOS设备
    public static final String PLATFORM_WEB = "3";  // PC端
}
