/*
 * Read-only view of an ApprovalOverElement held by V2TIMElem: each getter returns an empty string,
 * 0 or a new empty list without an element, and otherwise casts and delegates.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ApprovalOverElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMApprovalOverElem extends V2TIMElem {
    public List<String> getReceiverList() {
        if (getElement() == null){
            return new ArrayList<>();
        }
        return ((ApprovalOverElement)getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalOverElement)getElement()).getRecordId();
    }

    /**
     * 0 is returned both without an element and when the element itself holds 0.
     */
    public int getRecordType() {
        if (getElement() == null){
            return 0;
        }
        return ((ApprovalOverElement)getElement()).getRecordType();
    }

    @Override
    public String toString() {
        return "V2TIMApprovalOverElem--->";
    }
}
