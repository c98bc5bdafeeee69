/*
 * Carries a quoted message's summary through serialization, so a reply can show its quote without
 * needing the full message. Each field is read and written directly.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.Serializable;

/**
 * The quoted message of a reply as the reply carries it: id, short text, sender and type, and the
 * quoted message itself when it could be rebuilt.
 */
public class ReplyPreviewBean implements Serializable {
    private String messageID;
    private String messageAbstract;
    private String messageSender;
    private int messageType;
    /**
     * Only a getter exists for version, so code holding an instance cannot change it, and a new
     * instance reads 0.
     */
    private int version;
    /**
     * Check this for null before use; the id, abstract, sender and type still describe the quote
     * without it.
     */
    private TUIMessageBean originalMessageBean;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getMessageAbstract() {
        return messageAbstract;
    }

    public void setMessageAbstract(String messageAbstract) {
        this.messageAbstract = messageAbstract;
    }

    public String getMessageSender() {
        return messageSender;
    }

    public void setMessageSender(String messageSender) {
        this.messageSender = messageSender;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getVersion() {
        return version;
    }

    public TUIMessageBean getOriginalMessageBean() {
        return originalMessageBean;
    }

    public void setOriginalMessageBean(TUIMessageBean originalMessageBean) {
        this.originalMessageBean = originalMessageBean;
    }
}
