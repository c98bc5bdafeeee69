/*
 * Integer constants identifying push channels, one per vendor or service, numbered 1 through 6.
 */
package com.im.imsdk.push;

public class PushChannelType {
    public static final int OneSignal = 1;
    public static final int HuaWei = 2;
    public static final int JiGuang = 3;
    public static final int Oppo = 4;
    public static final int Vivo = 5;
    public static final int XiaoMi = 6;

}
