package com.im.imsdk.v1;

/**
 *  SDK 日志通知回调
 */
public abstract class V2TIMLogListener {

    /**
     * 日志回调
     *
     * @param loglevel 日志级别
     * @param logcontent 日志内容
     */
    public void onLog(int loglevel, String logcontent) {
    }

}
