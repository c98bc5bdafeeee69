/*
 * Turns an approval-reminder element into a notification bean. onProcessMessage copies the
 * content, approval count, receivers and record id from the element, then replaces the title with
 * a fixed localized reminder string. That title is stored as extra, which onGetDisplayString
 * returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.im.imsdk.v1.V2TIMApprovalReminderElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

/**
 * 审批催办消息
 */
public class ApprovalReminderMessageBean extends BaseNotificationMessageBean {

    private String content;

    private String title;

    private int approveNum;

    public int getApproveNum() {
        return approveNum;
    }

    @Override
    public String getContent() {
        return content;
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

        if (v2TIMMessage.getApprovalReminderElem() != null) {
            V2TIMApprovalReminderElem v2TIMApprovalReminderElem = v2TIMMessage.getApprovalReminderElem();
            // This value is overwritten a few lines below, so the element's own title never
            // reaches the extra when the element is present.
            title = v2TIMApprovalReminderElem.getTitle();
            content = v2TIMApprovalReminderElem.getContent();
            approveNum = v2TIMApprovalReminderElem.getApproveNum();
            this.setReceiverList(v2TIMApprovalReminderElem.getReceiverList());
            setRecordId(v2TIMApprovalReminderElem.getRecordId());
            title = TUIChatService.getAppContext().getString(R.string.approve_reminder);
        }
        // If the message has no reminder element, whatever title the bean already holds becomes
        // the extra, possibly null.
        setExtra(title);

    }

    public void setApproveNum(int approveNum) {
        this.approveNum = approveNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
