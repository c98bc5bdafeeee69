/*
 * Mutable bean of page-fetch settings. Every field starts at its Java default except
 * updateConversionLastMessage, which starts true. messageKey holds an optional anchor message, and
 * getTimeBegin with getTimePeriod hold a time window. All values are stored exactly as passed,
 * with no validation.
 */
package com.im.imsdk.message;

/**
 * How a page of history is fetched: its size, direction and anchor, and whether the server is asked.
 */
public class MessageListGetOption {
    /**
     * Page size; zero or a negative count is stored as given.
     */
    private int count;
    private boolean toOlderMessage;
    private boolean hasFilter;
    private boolean getCloudMessage;
    /**
     * Starts true, so callers that want it off must call the setter with false.
     */
    private boolean updateConversionLastMessage = true;
    private long getTimeBegin;
    private long getTimePeriod;
    /**
     * Null until set. The setter keeps the caller's object, not a copy, so later changes to that
     * key show through here.
     */
    private MessageKey messageKey;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isToOlderMessage() {
        return toOlderMessage;
    }

    public void setToOlderMessage(boolean toOlderMessage) {
        this.toOlderMessage = toOlderMessage;
    }

    public boolean isHasFilter() {
        return hasFilter;
    }

    public void setHasFilter(boolean hasFilter) {
        this.hasFilter = hasFilter;
    }

    public boolean isGetCloudMessage() {
        return getCloudMessage;
    }

    public void setGetCloudMessage(boolean getCloudMessage) {
        this.getCloudMessage = getCloudMessage;
    }

    public boolean isUpdateConversionLastMessage() {
        return updateConversionLastMessage;
    }

    public void setUpdateConversionLastMessage(boolean updateConversionLastMessage) {
        this.updateConversionLastMessage = updateConversionLastMessage;
    }

    public long getGetTimeBegin() {
        return getTimeBegin;
    }

    public void setGetTimeBegin(long getTimeBegin) {
        this.getTimeBegin = getTimeBegin;
    }

    public long getGetTimePeriod() {
        return getTimePeriod;
    }

    public void setGetTimePeriod(long getTimePeriod) {
        this.getTimePeriod = getTimePeriod;
    }

    public MessageKey getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(MessageKey messageKey) {
        this.messageKey = messageKey;
    }
}
