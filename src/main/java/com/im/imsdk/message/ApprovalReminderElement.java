package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Holds an approval reminder with a title, content and approveNum; setOriginalMessage parses JSON
 * into a temporary instance and copies these with the receiver list and record id before storing
 * the raw string.
 */
public class ApprovalReminderElement extends NotificationBaseElement {
    private String title;
    private String content;
    /**
     * Primitive int, so it defaults to 0 and a missing approveNum cannot be told apart from zero.
     */
    private int approveNum;


    public int getApproveNum() {
        return approveNum;
    }

    public String getContent() {
        return content;
    }


    public String getTitle() {
        return title;
    }

    public void setApproveNum(int approveNum) {
        this.approveNum = approveNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        ApprovalReminderElement temp = GsonUtil.jsonToBean(originalMessage, ApprovalReminderElement.class);
        setTitle(temp.title);
        setReceiverList(temp.receiverList);
        setContent(temp.content);
        setRecordId(temp.recordId);
        setApproveNum(temp.approveNum);
        this.originalMessage = originalMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
