/*
 * Marks a finished approval: setOriginalMessage parses JSON, copies recordType, receiver list and
 * record id from the temporary instance, and keeps the raw string.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class ApprovalOverElement extends NotificationBaseElement {

    /**
     * Primitive, so it stays 0 unless set.
     */
    public int recordType;

    public int getRecordType() {
        return recordType;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        ApprovalOverElement temp = GsonUtil.jsonToBean(originalMessage, ApprovalOverElement.class);
        setRecordType(temp.recordType);
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
