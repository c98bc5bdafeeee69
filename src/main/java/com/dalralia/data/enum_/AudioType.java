/*
 * Each output carries a fixed int code, read back through getType().
 */
package com.dalralia.data.enum_;

/**
 * 会议声音输出:听筒或扬声器(与路由类型 1、2 相同)
 */
public enum AudioType {
    earpiece(1),
    speaker(2);

    private final int type;

    AudioType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
