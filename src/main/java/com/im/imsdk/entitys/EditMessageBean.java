/*
 * Holds one edited message, its ids and its content as a raw string, and parses that string lazily
 * into a nested MessageContentBean that carries a message type and text. getMessageContentBean is
 * the only place the nested bean is produced. It keeps the first successful parse and reuses it on
 * later calls.
 */
package com.im.imsdk.entitys;

import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;

public class EditMessageBean {

    private Long id;

    private String groupId;

    private String fromId;

    public long getEditActMessageId() {
        return editActMessageId;
    }

    public void setEditActMessageId(long editActMessageId) {
        this.editActMessageId = editActMessageId;
    }

    private long editActMessageId;

    private long  messageId;
    private String messageContent;
    public EditMessageBean(Long id, String groupId, String fromId, long editActMessageId, long messageId, String messageContent){
        this.id=id;
        this.groupId = groupId;
        this.fromId = fromId;
        this.editActMessageId = editActMessageId;
        this.messageId= messageId;
        this.messageContent=messageContent;
    }
    public EditMessageBean(){}
    public String getFromId() {
        return this.fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getMessageContent() {
        return this.messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    /**
     * Cache for the parsed content; it stays null until getMessageContentBean parses successfully.
     */
    private MessageContentBean messageContentBean;

    public MessageContentBean getMessageContentBean() {
        try {
            // Parsing is skipped when messageContent is null or empty, and the cached value is
            // returned as it is. That value is null unless an earlier parse succeeded.
            if (messageContentBean==null&&!TextUtils.isEmpty(messageContent)){
                messageContentBean = GsonUtil.jsonToBean(messageContent,MessageContentBean.class);
            }
        }catch (Exception e){
            // A parse error returns null without caching anything, so the next call tries to parse
            // again.
            return null;
        }


        return messageContentBean;
    }

    /**
     * Target type for the jsonToBean call above, carrying a message type and the message text.
     */
    public static class MessageContentBean {

        private int messageType;

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }
    }
}
