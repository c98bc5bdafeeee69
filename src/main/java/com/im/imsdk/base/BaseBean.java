package com.im.imsdk.base;

import com.im.imsdk.enums.IMErrorCode;

/**
 * The envelope of every IM server answer: code (1 is success), msg, the server's time and data.
 */
public class BaseBean {
    private int code;
    private String msg;
    private long timeStamp;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isSuccess() {
        return code == IMErrorCode.SUCCESS.getCode();
    }
}
