/*
 * Message element carrying one emoji string as a quick reply; its constructor fixes the element
 * type to 13 on creation.
 */
package com.im.imsdk.message;

/**
 *
 * 快速回复emoji表情包消息体
 *
 */
public class QuickReplyEmojiElement extends MessageBaseElement {

    private String content;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public QuickReplyEmojiElement() {
        // 快速回复表情的消息体类型
        setElementType(13);
    }
}
