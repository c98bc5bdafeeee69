package com.tencent.qcloud.tuikit.tuichat.bean;

import android.graphics.drawable.Drawable;

/**
 * Looks of the message list that a screen may change; null or 0 keeps the layout's own.
 */
public class MessageProperties {
    private static final MessageProperties instance = new MessageProperties();

    private Drawable chatTimeBubble;
    private int chatTimeFontColor;
    private int chatTimeFontSize;
    private int chatContextFontSize;

    public static MessageProperties getInstance() {
        return instance;
    }

    public Drawable getChatTimeBubble() {
        return chatTimeBubble;
    }

    public int getChatTimeFontColor() {
        return chatTimeFontColor;
    }

    public int getChatTimeFontSize() {
        return chatTimeFontSize;
    }

    public int getChatContextFontSize() {
        return chatContextFontSize;
    }
}
