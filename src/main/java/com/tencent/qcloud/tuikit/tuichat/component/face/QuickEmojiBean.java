/*
 * Plain data holder for one emoji record with a file, a name, a type and a count, read and written
 * through direct getters and setters without checks.
 */
package com.tencent.qcloud.tuikit.tuichat.component.face;

public class QuickEmojiBean {

    private String emojiFile;
    private String emojiName;
    /**
     * Numeric value, 0 until setEmojiNum is called.
     */
    private int emojiNum;
    private String emojiType;

    public String getEmojiFile() {
        return emojiFile;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public int getEmojiNum() {
        return emojiNum;
    }

    public String getEmojiType() {
        return emojiType;
    }

    public void setEmojiFile(String emojiFile) {
        this.emojiFile = emojiFile;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public void setEmojiNum(int emojiNum) {
        this.emojiNum = emojiNum;
    }

    public void setEmojiType(String emojiType) {
        this.emojiType = emojiType;
    }
}
