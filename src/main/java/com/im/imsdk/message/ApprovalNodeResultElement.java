/*
 * Carries an approval node result: setOriginalMessage parses JSON into a temporary instance and
 * copies the activity node id, the int taged value, the inherited receiver list and record id,
 * then stores the raw string.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class ApprovalNodeResultElement extends NotificationBaseElement {

    public String activityNodeId;
    /**
     * Primitive int, so it is 0 when never set rather than null.
     */
    public int taged;

    public String getActivityNodeId() {
        return activityNodeId;
    }

    public int getTaged() {
        return taged;
    }

    public void setActivityNodeId(String activityNodeId) {
        this.activityNodeId = activityNodeId;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        ApprovalNodeResultElement temp = GsonUtil.jsonToBean(originalMessage, ApprovalNodeResultElement.class);
        setActivityNodeId(temp.activityNodeId);
        setTaged(temp.taged);
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }

    public void setTaged(int taged) {
        this.taged = taged;
    }
}
