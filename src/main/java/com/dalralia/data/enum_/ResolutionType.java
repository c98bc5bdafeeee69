package com.dalralia.data.enum_;

/**
 * 会议视频分辨率;LD 以外为高清
 */
public enum ResolutionType {
    LD(0);

    private final int type;

    ResolutionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
