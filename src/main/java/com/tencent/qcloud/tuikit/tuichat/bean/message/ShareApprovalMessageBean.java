/*
 * Holds an approval card shared in an IM message. onProcessMessage copies the title, content,
 * record id and revoke id from the approval element. It then builds the preview "[<approve
 * label>]<title>", which onGetDisplayString returns. Replies that quote this message are built
 * with ShareApprovalReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMShareApprovalElem;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareApprovalReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

/**
 * 审批
 */
public class ShareApprovalMessageBean extends TUIMessageBean {
    // 审批标题
    private String title;
    // 审批内容
    private String content;
    // 审批 ID
    private String recordId;
    // 审批撤回 ID
    private String revokeId;


    public ShareApprovalMessageBean() {

    }

    @Override
    public String getContent() {
        return content;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Tells the reply feature which quote bean class to create when this message is quoted.
     */
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareApprovalReplyQuoteBean.class;
    }

    public String getRevokeId() {
        return revokeId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getShareApprovalElem() != null) {
            V2TIMShareApprovalElem v2TIMShareApprovalElem = v2TIMMessage.getShareApprovalElem();
            title = v2TIMShareApprovalElem.getTitle();
            content = v2TIMShareApprovalElem.getContent();
            recordId = v2TIMShareApprovalElem.getRecordId();
            revokeId = v2TIMShareApprovalElem.getRevokeId();
        }
        // Runs even when the approval element is absent, building the preview from whatever title
        // already holds.
        setExtra("[" + App.instance.getString(R.string.approve) + "]" + title);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRevokeId(String revokeId) {
        this.revokeId = revokeId;
    }

    /**
     * Does not rebuild the preview, so onGetDisplayString keeps the text from the last
     * onProcessMessage.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
