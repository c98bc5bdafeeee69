package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.message.Message;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.io.Serializable;
import java.util.Map;

/**
 * One message as the chat shows it: the SDK message it wraps, plus what the list needs (its text
 * for lists and quotes, its state, who sent it to which chat). Each kind of message reads its own
 * element in onProcessMessage.
 */
public abstract class TUIMessageBean implements Serializable {
    /**
     * Message states, the same codes as V2TIMMessage's.
     */
    public static final int MSG_STATUS_SENDING = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
    public static final int MSG_STATUS_SEND_SUCCESS = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCCESS;
    public static final int MSG_STATUS_SEND_FAIL = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
    public static final int MSG_STATUS_DELETE = V2TIMMessage.V2TIM_MSG_STATUS_DELETED;
    public static final int MSG_STATUS_REVOKE = V2TIMMessage.V2TIM_MSG_STATUS_REVOKED;

    /**
     * A message may be edited at most this many times, and only within this time after it was sent.
     */
    public static final int MAX_EDIT_COUNT = 5;
    public static final long MAX_EDIT_TIME = 24 * 60 * 60 * 1000L;

    private V2TIMMessage v2TIMMessage;
    private MessageBean messageBean;
    private String extra;
    private int status;
    private int msgType;
    private int downloadStatus;
    private long messageTime;
    private boolean selected;

    /**
     * Takes the SDK message: copies its common fields, then lets the kind of message read its
     * element.
     */
    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        setCommonAttribute(v2TIMMessage);
        onProcessMessage(v2TIMMessage);
    }

    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        status = v2TIMMessage.getStatus();
        msgType = v2TIMMessage.getElemType();
        messageTime = v2TIMMessage.getTimestamp();
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public abstract String onGetDisplayString();

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /**
     * The quote bean kind used when another message replies to this one; null shows the default
     * text quote.
     */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public String getId() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getMsgID();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The content a message shows; by default its display text.
     */
    public String getContent() {
        return getExtra();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        if (v2TIMMessage != null) {
            v2TIMMessage.getMessage().setMessageStatus(status);
        }
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * The type the message is stored under (MessageBean.SIM_ELEM_TYPE_*), not the element type.
     */
    public int getElemType() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getMessage().getOriginalMessageType();
    }

    /**
     * The message time in milliseconds.
     */
    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelf() {
        return v2TIMMessage == null || v2TIMMessage.isSelf();
    }

    /** Marks the message as sent (true) or received by the current user, on its SDK message. */
    public void setSelf(boolean self) {
        if (v2TIMMessage != null) {
            v2TIMMessage.setSelf(self);
        }
    }

    public String getSender() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getSender();
    }

    /**
     * The IM account of this user that the message belongs to.
     */
    public String getReceiver() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getReceiver();
    }

    public String getGroupId() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getGroupID();
    }

    public int getMyTenantId() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getMyTenantId();
    }

    public String getNickName() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getNickName();
    }

    public void setNickName(String nickName) {
        if (v2TIMMessage != null) {
            v2TIMMessage.setNickName(nickName);
        }
    }

    public void setFaceUrl(String faceUrl) {
        if (v2TIMMessage != null) {
            v2TIMMessage.setFaceUrl(faceUrl);
        }
    }

    public String getFaceUrl() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getFaceUrl();
    }

    public int getReadNum() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getReadNum();
    }

    public int getSelfDestruct() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getSelfDestruct();
    }

    public String getSenderUserID() {
        return getSender();
    }

    /**
     * The end of a self-destructing message's life (milliseconds), 0 when it has none.
     */
    public long getEndTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getEndTime();
    }

    public void setEndTime(long endTime) {
        if (v2TIMMessage != null) {
            v2TIMMessage.getMessage().setEndTime(endTime);
        }
    }

    public int getLocalCustomInt() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getLocalCustomInt();
    }

    public void setLocalCustomInt(int value, boolean saveToDatabase) {
        if (v2TIMMessage != null) {
            v2TIMMessage.setLocalCustomInt(value, saveToDatabase);
        }
    }

    public String getPlatform() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getPlatform();
    }

    public boolean isNoShowMsg() {
        return v2TIMMessage != null && v2TIMMessage.getMessage().isNoShowMsg();
    }

    /** Whether the message is in a group chat (or subscription), not a one-to-one chat. */
    public boolean isGroup() {
        if (v2TIMMessage == null) {
            return false;
        }
        com.im.imsdk.conversation.Conversation conversation =
                com.im.imsdk.conversation.ConversationManager.getInstance().getConversation(getGroupId(), getMyTenantId());
        return conversation != null && conversation.getGroupType() != 0;
    }

    public boolean isGroupAnnouncement() {
        return v2TIMMessage != null && v2TIMMessage.getMessage().isGroupAnnouncement();
    }

    public boolean isRevoke() {
        return status == MSG_STATUS_REVOKE;
    }

    public boolean isDelete() {
        return status == MSG_STATUS_DELETE || (v2TIMMessage != null && v2TIMMessage.isLocalDeleted());
    }

    public boolean isEdited() {
        return v2TIMMessage != null && v2TIMMessage.getMessage().getEditCount() > 0;
    }

    public boolean isOverEditCount() {
        return v2TIMMessage != null && v2TIMMessage.getMessage().getEditCount() >= MAX_EDIT_COUNT;
    }

    public boolean isOverEditTime() {
        return System.currentTimeMillis() - messageTime > MAX_EDIT_TIME;
    }

    public String getExpiryDate() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getMessage().getExpiryDate();
    }

    /**
     * Whether the message's files have expired on the server and are not kept on this device.
     */
    public boolean isExpiryAndResourceNotExist() {
        return false;
    }

    /** Whether the message's file (picture, video, file) is on this device; true for messages without one. */
    public boolean isResourceExist() {
        return true;
    }

    /** Whether the message's files are past their expiry date on the server. */
    public boolean isExpiry() {
        return com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil.isExpiry(getExpiryDate());
    }

    /**
     * The local copy that was downloaded for this url, "" when there is none.
     */
    public String getCachePath(String url) {
        if (v2TIMMessage == null || TextUtils.isEmpty(url)) {
            return "";
        }
        Map<String, Object> cache = v2TIMMessage.getMessage().getUrlCacheMap();
        Object path = cache == null ? null : cache.get(url);
        return path == null ? "" : path.toString();
    }

    public MessageBean getMessageBean() {
        return messageBean;
    }

    public void setMessageBean(MessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public Message getMessage() {
        return v2TIMMessage == null ? null : v2TIMMessage.getMessage();
    }
}
