/*
 * Self-destruct data for one message: its id, a self-destruct value and a read time, all as longs.
 * The fields are public, so code can read and write them directly as well as through the getters
 * and setters.
 */
package com.im.imsdk.bean.resp;

public class MessageSelfDestructBatchFetchBean {
    public long messageId;
    public long messageSelfDestruct;
    public long readTime;

    public long getMessageId() {
        return messageId;
    }

    public long getMessageSelfDestruct() {
        return messageSelfDestruct;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageSelfDestruct(long messageSelfDestruct) {
        this.messageSelfDestruct = messageSelfDestruct;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
