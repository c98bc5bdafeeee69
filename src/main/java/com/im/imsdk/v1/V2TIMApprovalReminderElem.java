/*
 * Read-only view of an ApprovalReminderElement held by V2TIMElem: each getter returns 0, an empty
 * string or a new empty list without an element, and otherwise casts and delegates, so an element
 * of another type raises ClassCastException.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ApprovalReminderElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMApprovalReminderElem extends V2TIMElem {
    /**
     * 0 is returned both without an element and when the element holds 0, so a count of 0 cannot
     * tell the two apart.
     */
    public int getApproveNum() {
        if (getElement() == null){
            return 0;
        }
        return ((ApprovalReminderElement)getElement()).getApproveNum();
    }

    public String getContent() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalReminderElement)getElement()).getContent();
    }

    public List<String> getReceiverList() {
        if (getElement() == null){
            return new ArrayList<>();
        }
        return ((ApprovalReminderElement)getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalReminderElement)getElement()).getRecordId();
    }

    public String getTitle() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalReminderElement)getElement()).getTitle();
    }
    @Override
    public String toString() {
        // Prints the fixed prefix followed by getContent(), which is empty without an element.
        return "V2TIMCustomContentElem--->content:" + getContent();
    }
}
