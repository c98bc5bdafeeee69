/*
 * Holds a shared email message. onProcessMessage copies the title, bodies, sender, tenant, folder
 * type, receiver and CC lists and the original tenant and user numbers from the message's
 * share-email element. It then puts an empty title through the localized no-title fallback and
 * stores a bracketed preview with setExtra, which onGetDisplayString returns. The other methods
 * serve screens that show the email: showContent picks which body to show, and the address helpers
 * turn receivers into tenant-qualified strings. getReplyQuoteBeanClass links the message type to
 * ShareEmailReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.app.App;
import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMShareEmailElem;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareEmailReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拓展CustomMessage中的实体类
 * <p>
 * 分享邮件消息实体
 */
public class ShareEmailMessageBean extends TUIMessageBean {
    /**
     * 邮件GUID
     */
    private String recordId;

    /**
     * 邮件标题
     */
    private String title;

    /**
     * 邮件内容
     */
    private String content;

    /**
     * 邮件发送者的编号
     */
    private String sender;

    /**
     * 邮件发送者姓名
     */
    private String senderName;

    /**
     * 租户号
     */
    private int tenantId;

    /**
     * 租户名称
     */
    private String tenantName;

    /**
     * 邮件发送者地址
     */
    private String emailSender;

    /**
     * 邮件夹类型
     */
    private int emailFolderType;

    /**
     * 邮件纯文本内容
     */
    private String textBody;

    /**
     * 接收人邮箱列表
     */
    private List<ShareEmailElement.EmailReceiverBean> emailReceiverList;

    /**
     * 发送CC邮件
     */
    private List<ShareEmailElement.EmailReceiverBean> ccList;

    /**
     * 原来的邮件租户编号
     */
    private int originalTenantId;

    /**
     * 原来的邮件用户编号
     */
    private long originalUserId;

    /**
     * 获取邮件GUID
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * 设置邮件GUID
     *
     * @param recordId 邮件GUID
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * 获取邮件标题
     */
    public String getTitle() {
        // A null or empty title is replaced with the localized no-title string, and the
        // replacement is written back to the field. Later calls, and onProcessMessage's own check,
        // then see the fallback rather than the empty value.
        if (TextUtils.isEmpty(title)) {
            title = App.instance.getString(R.string.sg_email_no_title);
        }
        return title;
    }

    /**
     * 设置邮件标题
     *
     * @param title 邮件标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取邮件内容
     */
    @Override
    public String getContent() {
        return content;
    }

    /**
     * 设置邮件内容
     *
     * @param content 邮件内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取邮件发送者的编号
     */
    public String getSender1() {
        // getSender1 and setSender1 read and write the sender field. Callers must use these names.
        return sender;
    }

    /**
     * 设置邮件发送者的编号
     *
     * @param sender 邮件发送者的编号
     */
    public void setSender1(String sender) {
        this.sender = sender;
    }

    /**
     * 获取邮件发送者姓名
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * 设置邮件发送者姓名
     *
     * @param senderName 邮件发送者姓名
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * 获取租户号
     */
    public int getTenantId() {
        return tenantId;
    }

    /**
     * 设置租户号
     *
     * @param tenantId 租户号
     */
    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * 获取租户名称
     */
    public String getTenantName() {
        return tenantName;
    }

    /**
     * 获取邮件发送者地址
     */
    public String getEmailSender() {
        return emailSender;
    }

    /**
     * 设置邮件发送者地址
     *
     * @param emailSender 邮件发送者地址
     */
    public void setEmailSender(String emailSender) {
        this.emailSender = emailSender;
    }

    /**
     * 设置租户名称
     *
     * @param tenantName 租户名称
     */
    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    /**
     * 获取邮件夹类型
     */
    public int getEmailSearchType() {
        // getEmailSearchType and setEmailSearchType read and write the emailFolderType field,
        // which has a different name.
        return emailFolderType;
    }

    /**
     * 设置邮件夹类型
     *
     * @param emailSearchType 邮件夹类型
     */
    public void setEmailSearchType(int emailSearchType) {
        this.emailFolderType = emailSearchType;
    }

    /**
     * 获取邮件纯文本内容
     */
    public String getTextbody() {
        return textBody;
    }

    /**
     * 获取邮件展示的内容
     */
    public String showContent() {
        // The plain-text body is returned when it is non-empty. Otherwise the raw content is
        // returned, and that may itself be null.
        if (!TextUtils.isEmpty(textBody)) {
            return textBody;
        } else {
            return content;
        }
    }

    /**
     * 获取接收人邮箱列表
     */
    public List<ShareEmailElement.EmailReceiverBean> getEmailReceiverList() {
        // A null list gives a new empty list on each call, so anything added to that returned list
        // is not kept in the bean.
        if (emailReceiverList == null) {
            return new ArrayList<>();
        }
        return emailReceiverList;
    }

    /**
     * 设置邮件纯文本内容
     *
     * @param textbody 邮件纯文本内容
     */
    public void setTextbody(String textbody) {
        this.textBody = textbody;
    }

    /**
     * 设置接收人邮箱列表
     *
     * @param emailReceiverList 接收人邮箱列表
     */
    public void setEmailReceiverList(List<ShareEmailElement.EmailReceiverBean> emailReceiverList) {
        this.emailReceiverList = emailReceiverList;
    }

    /**
     * 获取邮件CC列表
     */
    public List<ShareEmailElement.EmailReceiverBean> getCcList() {
        if (ccList == null) {
            return new ArrayList<>();
        }
        return ccList;
    }

    /**
     * 设置邮件CC列表
     *
     * @param ccList 邮件CC列表
     */
    public void setCcList(List<ShareEmailElement.EmailReceiverBean> ccList) {
        this.ccList = ccList;
    }

    /**
     * 获取邮件的地址
     */
    public List<String> getEmailReceiverAddress() {
        // With no receivers, an empty list is returned rather than null.
        if (emailReceiverList == null) {
            return new ArrayList<>();
        }
        List<String> emailAddressList = new ArrayList<>();
        // Each receiver becomes its address, an underscore and this bean's own tenantId. For
        // example, address X with tenantId 12 becomes "X_12". Every entry uses the same tenant
        // number; it is not taken per receiver.
        emailReceiverList.forEach(email -> emailAddressList.add(email.getEmailAddress() + "_" + tenantId));
        return emailAddressList;
    }

    /**
     * 获取邮件CC的地址
     */
    public List<String> getEmailCCAddress() {
        if (ccList == null) {
            return new ArrayList<>();
        }
        List<String> emailAddressList = new ArrayList<>();
        // CC entries are built in the same address_tenantId form as the receiver list, with the
        // same shared tenantId.
        ccList.forEach(email -> emailAddressList.add(email.getEmailAddress() + "_" + tenantId));
        return emailAddressList;
    }

    /**
     * 设置原来的邮件租户编号
     *
     * @param originalTenantId 原来的邮件租户编号
     */
    public void setOriginalTenantId(int originalTenantId) {
        this.originalTenantId = originalTenantId;
    }

    /**
     * 设置原来的邮件用户编号
     *
     * @param originalUserId 原来的邮件用户编号
     */
    public void setOriginalUserId(long originalUserId) {
        this.originalUserId = originalUserId;
    }

    /**
     * 获取原来的邮件租户编号
     */
    public int getOriginalTenantId() {
        return originalTenantId;
    }

    /**
     * 获取原来的邮件用户编号
     */
    public long getOriginalUserId() {
        return originalUserId;
    }

    /**
     * 会话列表界面的显示
     *
     * @return 分享的内容
     */
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    /**
     * 功能：处理当前收到的消息，可在此方法内部处理好实体类，用来展示界面
     * 说明：最后需要设置 mExtra 后会显示在 Item 对于的 mContentText 里
     *
     * @param v2TIMMessage 消息
     */
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Fields are overwritten only when a share-email element is present. Otherwise earlier
        // values stay, and only the title fallback and the preview step run.
        if (v2TIMMessage.getShareEmailElem() != null) {
            V2TIMShareEmailElem shareEmailElem = v2TIMMessage.getShareEmailElem();
            title = shareEmailElem.getTitle();
            recordId = shareEmailElem.getRecordId();
            content = shareEmailElem.getContent();
            sender = shareEmailElem.getSender();
            senderName = shareEmailElem.getSenderName();
            tenantId = shareEmailElem.getTenantId();
            tenantName = shareEmailElem.getTenantName();
            emailSender = shareEmailElem.getEmailSender();
            emailFolderType = shareEmailElem.getEmailSearchType();
            textBody = shareEmailElem.getTextBody();
            emailReceiverList = shareEmailElem.getEmailReceiverList();
            ccList = shareEmailElem.getEmailCCList();
            originalTenantId = shareEmailElem.getOriginalTenantId();
            originalUserId = shareEmailElem.getOriginalUserId();
        }
        // This is the same fallback that getTitle applies, run here so the preview text always
        // ends in a title.
        if (TextUtils.isEmpty(title)) {
            title = App.instance.getString(R.string.sg_email_no_title);
        }
        // The preview is the bracketed share-email label from the app's resources followed by the
        // title. It is the exact string that onGetDisplayString returns.
        setExtra("[" + App.instance.getString(com.android.steadywork.R.string.chat_msg_youjianfenxiang) + "]" + title);
    }

    /**
     * 获取消息引用类
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareEmailReplyQuoteBean.class;
    }
}
