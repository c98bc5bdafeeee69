package com.tencent.qcloud.tuicore.component.interfaces;

/**
 * A title bar with a left, middle and right title.
 */
public interface ITitleBarLayout {
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, Position position);
}
