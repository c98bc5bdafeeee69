/*
 * Holds one pinned message row: group id, message id, pinned date string, fromId, and a snapshot
 * of the message's type, text, timestamp, extension data and send status. PinnedMessageBeanDao
 * builds and refills it through the ten-argument constructor and the setters, and toMessageBean
 * turns it into a regular MessageBean. getPinnedTimestamp derives a numeric time from the date
 * string on demand.
 */
package com.im.imsdk.message;

import android.text.TextUtils;

import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.utils.DateUtils;

public class PinnedMessageBean {
    private Long id ;
 	private Long messageId;
 	//所在群组id
 	private String groupId;
 	//消息置顶时间
 	private String pinnedDate;
    /**
     * No column or constructor argument sets this; it starts at 0 and only getPinnedTimestamp
     * fills it.
     */
    private long pinnedTimestamp;
 	//消息置顶人
 	private String fromId;
 	//消息类型
 	private int messageType;
 	//消息内容
 	private String message;
 	//消息时间戳
 	private Long timeStamp;
 	//扩展字段
 	private ExtendValueBean extendValue;
 	//消息发送状态
 	private int messageStatus; /* not-null */

    public PinnedMessageBean() {
    }

    /**
     * A primitive long argument picks this overload; a Long or null argument picks the Long
     * overload below, which stores null as null.
     */
    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Parameters follow the table's column order, groupId before messageId, so readEntity passes
     * cursor columns straight through; pinnedTimestamp stays 0.
     */
    public PinnedMessageBean(Long id, String groupId, Long messageId, String pinnedDate, String fromId, int messageType, String message, Long timeStamp, ExtendValueBean extendValue, int messageStatus) {
        this.id = id;
        this.groupId = groupId;
        this.messageId = messageId;
        this.pinnedDate = pinnedDate;
        this.fromId = fromId;
        this.messageType = messageType;
        this.message = message;
        this.timeStamp = timeStamp;
        this.extendValue = extendValue;
        this.messageStatus = messageStatus;
    }

    public ExtendValueBean getExtendValue() {
        return this.extendValue;
    }

    public String getFromId() {
        return this.fromId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public Long getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public Long getMessageId() {
        return this.messageId;
    }

    public int getMessageStatus() {
        return this.messageStatus;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public String getPinnedDate() {
        return this.pinnedDate;
    }

    public long getPinnedTimestamp() {
        // On the first call with a non-empty date and a zero cache, the date string is converted
        // and stored; later calls return the stored value, and a later setPinnedDate does not
        // clear it. A conversion result of 0 is retried on every call, and a null or empty
        // pinnedDate gives 0.
        if (pinnedTimestamp == 0 && !TextUtils.isEmpty(pinnedDate)) {
            pinnedTimestamp = DateUtils.formatServerTimeToLong(pinnedDate);
        }
        return this.pinnedTimestamp;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    public void setExtendValue(ExtendValueBean extendValueBean) {
        this.extendValue = extendValueBean;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPinnedDate(String pinnedDate) {
        this.pinnedDate = pinnedDate;
    }

    public MessageBean toMessageBean() {
        // Copies eight fields; id, pinnedDate and pinnedTimestamp do not carry over.
        MessageBean bean = new MessageBean();
        bean.setGroupId(getGroupId());
        bean.setFromId(getFromId());
        bean.setMessageId(getMessageId());
        bean.setMessage(getMessage());
        bean.setMessageType(getMessageType());
        bean.setTimeStamp(getTimeStamp());
        bean.setExtendValue(getExtendValue());
        bean.setMessageStatus(getMessageStatus());
        return bean;
    }
}
