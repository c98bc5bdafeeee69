/*
 * Callback base whose onScheduleChanged does nothing unless a subclass overrides it.
 */
package com.im.imsdk.message;

public abstract class ScheduleListener {
    public void onScheduleChanged(String msg) {
    }
}
