/*
 * Mutable holder for an emoji count and an int-coded revoke flag; the constructor sets both, and
 * the setters overwrite them without any checks.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class RevokeQuickReplyBean {
    private int emojiNum; //快捷回复的表情的数量
    private int isRevokeQuickReply; //是否撤销快捷回复

    public RevokeQuickReplyBean(int emojiNum, int isRevokeQuickReply) {
        this.emojiNum = emojiNum;
        this.isRevokeQuickReply = isRevokeQuickReply;
    }

    public int getEmojiNum() {
        return emojiNum;
    }

    /**
     * Returns the raw int, not a boolean.
     */
    public int isRevokeQuickReply() {
        return isRevokeQuickReply;
    }

    public void setEmojiNum(int emojiNum) {
        this.emojiNum = emojiNum;
    }

    public void setRevokeQuickReply(int isRevokeQuickReply) {
        this.isRevokeQuickReply = isRevokeQuickReply;
    }
}
