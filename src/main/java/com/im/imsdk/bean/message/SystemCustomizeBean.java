package com.im.imsdk.bean.message;

/**
 * Content of a type 4 notification.
 */
public class SystemCustomizeBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
