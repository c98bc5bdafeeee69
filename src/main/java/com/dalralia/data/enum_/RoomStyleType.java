/*
 * small is 0 and big is 1; getType() returns that int code.
 */
package com.dalralia.data.enum_;

/**
 * 会议画面风格:宫格小画面或一人大画面
 */
public enum RoomStyleType {
    small(0),
    big(1);

    private final int type;

    RoomStyleType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
