/*
 * Its single constant, unspecified, has code -1, the value getType() returns.
 */
package com.dalralia.data.enum_;

/**
 * 会议界面的屏幕方向,取值同 ActivityInfo.SCREEN_ORIENTATION_*
 */
public enum ScreenRotationType {
    unspecified(-1);

    private final int type;

    ScreenRotationType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
