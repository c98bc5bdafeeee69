/*
 * Record of a message id, an integer type and content, fixed by the constructor; no accessors are
 * declared.
 */
package com.im.imsdk.bean.message;

public class MessageLogBean {
    private String msgId;
    private int msgType;
    private String content;

    public MessageLogBean(String msgId, int msgType, String content) {
        this.msgId = msgId;
        this.msgType = msgType;
        this.content = content;
    }
}
