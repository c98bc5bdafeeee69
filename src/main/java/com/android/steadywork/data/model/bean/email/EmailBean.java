/*
 * Cached mail message for a message list, tied to an account through accountId. It carries the
 * header fields, address lists, dates, read state, folder, summary and attachment lists. The body
 * is reachable through htmlPath or htmlBody. The getters for the To and Cc lists create an empty
 * list on first read, so those two never return null. Every other field is returned as stored and
 * may be null.
 */
package com.android.steadywork.data.model.bean.email;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * @Description :缓存邮件列表
 */
public class EmailBean {
    /**
     * Row id of this cached message. It is separate from messageId.
     */
    private Long id;

    // 关联 account 表 id 外键
    private Long accountId;

    // 邮件id
    private Long messageId;

    // 标题
    private String subject;

    // sender
    private List<EmailUserBean> fromAddress;

    // to
    private List<EmailUserBean> toAddresses;

    // cc
    private List<EmailUserBean> ccAddresses;

    // 发送日期
    private Date sentDate;

    // 接收日期
    private Date receivedDate;

    // 内容
    private  String htmlPath;

    private boolean isRead;

    private String folderName;

    private String accountEmail;

    private String summary;

    /**
     * Set independently of the attachment lists. Nothing here keeps it in step with whether
     * attachments is empty.
     */
    private boolean hasAttachments;

    /**
     * Kept apart from inlineAttachments. Both lists may be null when the bean comes from the
     * no-argument constructor.
     */
    private List<Attachment> attachments;

    private List<Attachment> inlineAttachments;

    /**
     * Public and not set by either constructor, so it stays null until assigned directly.
     */
    public Map<String,String> cidMap;

    /**
     * Not set by the full constructor. It starts null even when htmlPath is given.
     */
    private String htmlBody;

    /**
     * Primitive, so an unset timestamp reads as 0 rather than null.
     */
    private long timestamp;


    /**
     * Takes every field except htmlBody and cidMap. The list arguments are stored as the same
     * references, not copied.
     */
    public EmailBean(Long id, Long accountId, Long messageId, String subject, List<EmailUserBean> fromAddress, List<EmailUserBean> toAddresses, List<EmailUserBean> ccAddresses, Date sentDate, Date receivedDate, String htmlPath, boolean isRead, String folderName, String accountEmail, String summary, boolean hasAttachments, List<Attachment> attachments, List<Attachment> inlineAttachments, long timestamp) {
        this.id = id;
        this.accountId = accountId;
        this.messageId = messageId;
        this.subject = subject;
        this.fromAddress = fromAddress;
        this.toAddresses = toAddresses;
        this.ccAddresses = ccAddresses;
        this.sentDate = sentDate;
        this.receivedDate = receivedDate;
        this.htmlPath = htmlPath;
        this.isRead = isRead;
        this.folderName = folderName;
        this.accountEmail = accountEmail;
        this.summary = summary;
        this.hasAttachments = hasAttachments;
        this.attachments = attachments;
        this.inlineAttachments = inlineAttachments;
        this.timestamp = timestamp;
    }

    public EmailBean() {
    }



    public String getAccountEmail() {
        return this.accountEmail;
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public List<Attachment> getAttachments() {
        return this.attachments;
    }

    public List<EmailUserBean> getCcAddresses() {
        // Replaces a null list with a new empty ArrayList and stores it. Items a caller adds to
        // the returned list stay in the bean.
        if (ccAddresses == null) {
            ccAddresses = new ArrayList<>();
        }
        return ccAddresses;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public List<EmailUserBean> getFromAddress() {
        // Unlike the To and Cc getters, this returns null when no sender list was set.
        return this.fromAddress;
    }

    public boolean getHasAttachments() {
        return this.hasAttachments;
    }

    public String getHtmlBody() {
        return this.htmlBody;
    }

    public String getHtmlPath() {
        return this.htmlPath;
    }

    public Long getId() {
        return this.id;
    }

    public List<Attachment> getInlineAttachments() {
        // May return null. There is no empty-list fallback here.
        return this.inlineAttachments;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public Long getMessageId() {
        return this.messageId;
    }

    public Date getReceivedDate() {
        return this.receivedDate;
    }

    public Date getSentDate() {
        return this.sentDate;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getSummary() {
        return this.summary;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public List<EmailUserBean> getToAddresses() {
        // Lazy empty list, as in getCcAddresses. Calling setToAddresses(null) and then reading
        // gives a fresh empty list.
        if (toAddresses == null) {
            toAddresses = new ArrayList<>();
        }
        return toAddresses;
    }

    /**
     * Reads the same field as getHasAttachments.
     */
    public boolean isHasAttachments() {
        return hasAttachments;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setCcAddresses(List<EmailUserBean> ccAddresses) {
        this.ccAddresses = ccAddresses;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFromAddress(List<EmailUserBean> fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInlineAttachments(List<Attachment> inlineAttachments) {
        this.inlineAttachments = inlineAttachments;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setSentDate(Date sentDate) {
        this.sentDate = sentDate;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToAddresses(List<EmailUserBean> toAddresses) {
        this.toAddresses = toAddresses;
    }
}
