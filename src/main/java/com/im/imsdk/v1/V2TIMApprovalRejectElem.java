/*
 * Read-only view of an ApprovalRejectElement held by V2TIMElem. Each getter returns an empty
 * string or a new empty list when no element is set, and otherwise casts and delegates, so an
 * element of another type raises ClassCastException.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ApprovalRejectElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMApprovalRejectElem extends V2TIMElem {
    public String getContent() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalRejectElement)getElement()).getContent();
    }

    /**
     * A new list is made on each call when there is no element, so adding to it is lost.
     */
    public List<String> getReceiverList() {
        if (getElement() == null){
            return new ArrayList<>();
        }
        return ((ApprovalRejectElement)getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalRejectElement)getElement()).getRecordId();
    }

    public String getRevokeId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalRejectElement)getElement()).getRevokeId();
    }

    public String getTitle() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalRejectElement)getElement()).getTitle();
    }

    public String getTitleNew() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalRejectElement)getElement()).getTitleNew();
    }

    @Override
    public String toString() {
        // Goes through getContent, so without an element only the prefix is printed.
        return "V2TIMApprovalRejectElem--->content:" + getContent();
    }
}
