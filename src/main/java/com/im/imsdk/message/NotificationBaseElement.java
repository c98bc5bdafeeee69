package com.im.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification from one of the workplace apps (approvals, schedules, attendance, ...): the record
 * it is about and the members it is meant for. An empty receiverList means everyone.
 */
public class NotificationBaseElement extends MessageBaseElement {
    public List<String> receiverList = new ArrayList<>();
    protected String recordId;

    public List<String> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(List<String> receiverList) {
        this.receiverList = receiverList != null ? receiverList : new ArrayList<>();
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
