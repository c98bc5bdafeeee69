/*
 * Holds a shared email: subject, body text and content, sender details, tenant details, To and Cc
 * recipients, folder type, and the ids of the original tenant and user. setOriginalMessage parses
 * a JSON string into a temporary instance and copies all fourteen fields here; getOriginalMessage
 * serializes them back through GsonUtil. showTitle is the display path for the subject. When the
 * subject is empty it writes a localized placeholder into the title field, which changes what
 * getTitle and getOriginalMessage return from then on.
 */
package com.im.imsdk.message;

import android.text.TextUtils;

import com.im.imsdk.R;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.gson.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class ShareEmailElement extends MessageBaseElement {

    private String content;
    private String emailSender;
    /**
     * Read and written through getEmailSearchType and setEmailSearchType, but the JSON key follows
     * this field's name.
     */
    private int emailFolderType;
    private String recordId;
    private String sender;
    private String senderName;
    private int tenantId;
    private String tenantName;
    private String textBody;
    private String title;
    /**
     * Cc recipients, kept separately from the main recipient list below; both hold
     * EmailReceiverBean entries.
     */
    private List<EmailReceiverBean> ccList;
    private List<EmailReceiverBean> emailReceiverList;
    private int originalTenantId;
    private long originalUserId;


    public List<EmailReceiverBean> getCcList() {
        return ccList;
    }

    public String getContent() {
        return content;
    }

    public List<EmailReceiverBean> getEmailReceiverList() {
        return this.emailReceiverList;
    }

    public int getEmailSearchType() {
        return this.emailFolderType;
    }

    public String getEmailSender() {
        return this.emailSender;
    }

    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public int getOriginalTenantId() {
        return originalTenantId;
    }

    public long getOriginalUserId() {
        return originalUserId;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public String getSender() {
        return this.sender;
    }

    public String getSenderName() {
        return this.senderName;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return this.tenantName;
    }

    public String getTextbody() {
        return this.textBody;
    }

    public String getTitle() {
        return title;
    }

    public void setCcList(List<EmailReceiverBean> ccList) {
        this.ccList = ccList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmailReceiverList(List<EmailReceiverBean> emailReceiverList) {
        this.emailReceiverList = emailReceiverList;
    }

    public void setEmailSearchType(int emailFolderType) {
        this.emailFolderType = emailFolderType;
    }

    public void setEmailSender(String emailSender) {
        this.emailSender = emailSender;
    }

    /**
     * Copies every field from the parsed instance, so a new field needs a matching line here. The
     * last two lines go through getters, but they read the same values a direct field access
     * would.
     */
    public void setOriginalMessage(String originalMessage) {
        ShareEmailElement shareFileElement = GsonUtil.jsonToBean(originalMessage, ShareEmailElement.class);
        this.setTitle(shareFileElement.title);
        this.setRecordId(shareFileElement.recordId);
        this.setContent(shareFileElement.content);
        this.setSender(shareFileElement.sender);
        this.setSenderName(shareFileElement.senderName);
        this.setTenantId(shareFileElement.tenantId);
        this.setTenantName(shareFileElement.tenantName);
        this.setEmailSender(shareFileElement.emailSender);
        this.setEmailSearchType(shareFileElement.emailFolderType);
        this.setTextbody(shareFileElement.textBody);
        this.setEmailReceiverList(shareFileElement.emailReceiverList);
        this.setCcList(shareFileElement.ccList);
        this.setOriginalTenantId(shareFileElement.getOriginalTenantId());
        this.setOriginalUserId(shareFileElement.getOriginalUserId());
    }

    public void setOriginalTenantId(int originalTenantId) {
        this.originalTenantId = originalTenantId;
    }

    public void setOriginalUserId(long originalUserId) {
        this.originalUserId = originalUserId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTextbody(String textBody) {
        this.textBody = textBody;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Needs IMContext to already hold an application context whenever the title is null or empty.
     * In that case the placeholder string replaces the title permanently on this instance, so a
     * second call returns the placeholder without looking it up again.
     */
    public String showTitle() {
        if (TextUtils.isEmpty(title)) {
            title = IMContext.getInstance().getApplicationContext().getString(R.string.sg_email_no_title);
        }

        return title;
    }

    /**
     * One recipient entry. Both fields start as empty strings rather than null, so callers reading
     * a fresh bean get "".
     */
    public static class EmailReceiverBean implements Serializable {

        public String userName = "";
        public String emailAddress = "";

        public String getEmailAddress() {
            return emailAddress;
        }

        public String getUserName() {
            return userName;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
