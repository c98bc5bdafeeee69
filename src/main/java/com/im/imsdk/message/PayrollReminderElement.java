/*
 * Holds a payroll notification parsed from its JSON payload. setOriginalMessage turns the text
 * into a scratch instance with GsonUtil, copies its content, type, receiver list and record id
 * onto this object, and then keeps the raw text.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * Payroll notification. Its fields are filled from the JSON payload by setOriginalMessage.
 */
public class PayrollReminderElement extends NotificationBaseElement {

    private String dataContent;
    private int dataType;

    public String getDataContent() {
        return dataContent;
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // The parse goes into a separate instance, and each field is then copied across, so this
        // object keeps its identity for whoever already holds it.
        PayrollReminderElement temp = GsonUtil.jsonToBean(originalMessage, PayrollReminderElement.class);
        dataContent = temp.dataContent;
        dataType = temp.dataType;
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }
}
