package com.im.imsdk.event;

/**
 * 水印事件
 */
public final class WaterMarkEvent extends IMEvent{

}
