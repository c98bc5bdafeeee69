/*
 * Holds one SDK message together with the fields that the search lists read from it.
 * MessageInfoUtil.convertTIMMessage2MessageInfo sets all ten fields in a single pass, and after
 * that nothing here changes them. The three name fields (nickName, nameCard, friendRemark) are
 * stored side by side, and this class does not choose between them.
 */
package com.tencent.qcloud.tuikit.tuisearch.bean;

import com.im.imsdk.v1.V2TIMMessage;

import java.io.Serializable;

/**
 * A message found by search: the SDK message, who sent it (id, names, face) and its text.
 */
public class MessageInfo implements Serializable {
    /**
     * Because the class is Serializable, serializing an instance also serializes this message and
     * extra, so their runtime types must be serializable too.
     */
    private V2TIMMessage timMessage;
    private String id;
    private String groupId;
    private String fromUser;
    private String nickName;
    private String nameCard;
    private String friendRemark;
    private String faceUrl;
    /**
     * Typed as Object, but MessageInfoUtil stores a String here: the readable text, or "" for a
     * message that is not text.
     */
    private Object extra;
    /**
     * Copied unchanged from V2TIMMessage.getTimestamp; no unit conversion happens here.
     */
    private long msgTime;

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * The message's text as lists show it.
     */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
