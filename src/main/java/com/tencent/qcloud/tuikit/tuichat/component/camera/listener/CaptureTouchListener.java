/*
 * Callback interface with two hooks, down and up, for a capture touch.
 */
package com.tencent.qcloud.tuikit.tuichat.component.camera.listener;

public interface CaptureTouchListener {
    void down();

    void up();
}
