/*
 * Carries the settings of one history fetch from the app: a fetch type, the group and user, a
 * count, the last message and its sequence, a filter flag and a time window. Setters store values
 * as given, with no checks.
 */
package com.im.imsdk.v1;

/**
 * The app's history request: getType 1/2 older/newer with the server, 3/4 older/newer locally only.
 */
public class V2TIMMessageListGetOption {
    /**
     * Stays 1, older messages with the server, when the app never calls setGetType.
     */
    private int getType = 1;
    private String groupID;
    private String myImUserId;
    /**
     * Left at 0 until set; like the other fields apart from getType, it has no default beyond
     * Java's zero, null or false.
     */
    private int count;
    private V2TIMMessage lastMsg;
    private long lastMsgSeq;
    private boolean hasFilter;
    private long getTimeBegin;
    private long getTimePeriod;

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getMyImUserId() {
        return myImUserId;
    }

    public void setMyImUserId(String myImUserId) {
        this.myImUserId = myImUserId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public V2TIMMessage getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(V2TIMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getLastMsgSeq() {
        return lastMsgSeq;
    }

    public void setLastMsgSeq(long lastMsgSeq) {
        this.lastMsgSeq = lastMsgSeq;
    }

    public boolean isHasFilter() {
        return hasFilter;
    }

    public void setHasFilter(boolean hasFilter) {
        this.hasFilter = hasFilter;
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
}
