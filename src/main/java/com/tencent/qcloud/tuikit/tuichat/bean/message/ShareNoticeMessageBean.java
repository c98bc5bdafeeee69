/*
 * Holds a shared announcement message. onProcessMessage copies the title, record id, content,
 * attachment flag, publish date and tenant number from the message's share-notice element. It then
 * stores "[notice label]" plus the title with setExtra, and onGetDisplayString returns that string
 * for the conversation list. getReplyQuoteBeanClass links this type to ShareNoticeReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMShareNoticeElem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareNoticeReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

/**
 * 拓展CustomMessage中的实体类
 * <p>
 * 分享普通公告消息实体
 */
public class ShareNoticeMessageBean extends TUIMessageBean {

    /**
     * 公告标题
     */
    private String title;

    /**
     * 公告GUID
     */
    private String recordId;

    /**
     * 公告内容
     */
    private String content;

    /**
     * 发布日期
     */
    private String publishDate;

    /**
     * 是否带附件
     */
    private boolean hasAttachment;

    /**
     * 租户号
     */
    private int tenantId;

    /**
     * 获取公告标题
     */
    public String getTitle() {
        // Unlike the email and meeting beans, this getter applies no fallback, so an empty or null
        // title is returned as stored.
        return title;
    }

    /**
     * 设置公告标题
     *
     * @param title 公告标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取公告GUID
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * 设置公告GUID
     *
     * @param recordId 公告GUID
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * 获取公告内容
     */
    @Override
    public String getContent() {
        return content;
    }

    /**
     * 设置公告内容
     *
     * @param content 公告内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取发布日期
     */
    public String getPublishDate() {
        return publishDate;
    }

    /**
     * 设置发布日期
     *
     * @param publishDate 发布日期
     */
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * 获取是否带附件
     */
    public boolean isHasAttachment() {
        // Plain getter for the flag; its name keeps the "is" prefix before the field name.
        return hasAttachment;
    }

    /**
     * 设置是否带附件
     *
     * @param hasAttachment 是否带附件
     */
    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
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
        // Fields change only when a share-notice element is present. Otherwise earlier values, or
        // the Java defaults on a fresh bean, stay in place.
        if (v2TIMMessage.getShareNoticeElem() != null) {
            V2TIMShareNoticeElem shareNoticeElem = v2TIMMessage.getShareNoticeElem();
            title = shareNoticeElem.getTitle();
            recordId = shareNoticeElem.getRecordId();
            content = shareNoticeElem.getContent();
            hasAttachment = shareNoticeElem.isHasAttachment();
            publishDate = shareNoticeElem.getPublishDate();
            tenantId = shareNoticeElem.getTenantId();
        }
        // The title is concatenated exactly as it is, with no fallback, so whatever the element or
        // a setter supplied follows the bracketed label.
        setExtra("[" + App.instance.getString(R.string.notice) + "]" + title);
    }

    /**
     * 获取消息引用类
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareNoticeReplyQuoteBean.class;
    }
}
