package com.im.imsdk.message;

/**
 * A conversation's unsent draft: the app's own data for it and when it was last edited.
 */
public class DraftMessage {
    private byte[] userDefinedData;
    private long editTime;

    public byte[] getUserDefinedData() {
        return userDefinedData;
    }

    public void setUserDefinedData(byte[] userDefinedData) {
        this.userDefinedData = userDefinedData;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
