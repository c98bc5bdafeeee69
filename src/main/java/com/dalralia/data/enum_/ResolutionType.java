/*
 * getType() returns the pixel count itself, 720 for LD and 1080 for HD.
 */
package com.dalralia.data.enum_;

/**
 * 会议视频分辨率(值为画面的短边像素):720 流畅,1080 高清
 */
public enum ResolutionType {
    LD(720),
    HD(1080);

    private final int type;

    ResolutionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
