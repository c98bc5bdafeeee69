/*
 * Holds a read count for one message in a group, as seen by one user. getReadNumKey joins the
 * group and user ids into one key.
 */
package com.im.imsdk.bean.message;

public class ReadNumBean {
    private String groupId;
    private String myImUserId;
    /**
     * Boxed Long, so it can be null; toString then prints null.
     */
    private Long messageId;
    private int readNum;

    public String getGroupId() {
        return groupId;
    }

    public Long getMessageId() {
        return messageId;
    }

    public String getMyImUserId() {
        return myImUserId;
    }

    public int getReadNum() {
        return readNum;
    }

    /**
     * Joins with an underscore: group "g1" and user "u9" give "g1_u9". A null part appears as the
     * text "null".
     */
    public String getReadNumKey() {
        return groupId + "_" + myImUserId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setMyImUserId(String myImUserId) {
        this.myImUserId = myImUserId;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    @Override
    public String toString() {
        return "ReadNumBean{" +
                "groupId='" + groupId + '\'' +
                ", myImUserId='" + myImUserId + '\'' +
                ", messageId=" + messageId +
                ", readNum=" + readNum +
                '}';
    }
}
