/*
 * Maps the big view's content to int codes, Share 0 and User 1, through getType().
 */
package com.dalralia.data.enum_;

/**
 * 会议大画面显示的内容:共享屏幕或某个参会人
 */
public enum BigItemType {
    Share(0),
    User(1);

    private final int type;

    BigItemType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
