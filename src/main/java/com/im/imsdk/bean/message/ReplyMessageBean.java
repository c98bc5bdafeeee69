/*
 * Payload for a text message with mentioned user ids and an optional ReplyMessage. users starts as
 * an empty list, but setUsers keeps the caller's reference, including null. msg and replyMessage
 * start null.
 */
package com.im.imsdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class ReplyMessageBean {
    private String msg;// 转发的消息内容
    private List<String> users = new ArrayList<>();
    private ReplyMessage replyMessage;

    public String getMsg() {
        return msg;
    }

    public ReplyMessage getReplyMessage() {
        return replyMessage;
    }

    public List<String> getUsers() {
        return users;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReplyMessage(ReplyMessage replyMessage) {
        this.replyMessage = replyMessage;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }
}
