/*
 * Base type for SDK events, with a read-only sticky flag that starts false.
 */
package com.im.imsdk.event;

/**
 * @Description 事件基类
 **/
public class IMEvent {

    private boolean isSticky;

    public final boolean isSticky() {
        return isSticky;
    }
}
