/*
 * Read-only view of an ApprovalCopyElement held by V2TIMElem: each getter returns an empty string
 * or a new empty list when no element is set, and otherwise casts and delegates, so an element of
 * another type raises ClassCastException.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ApprovalCopyElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMApprovalCopyElem extends V2TIMElem{
    public String getContent() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalCopyElement)getElement()).getContent();
    }

    public List<String> getReceiverList() {
        if (getElement() == null){
            return new ArrayList<>();
        }
        return ((ApprovalCopyElement)getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalCopyElement)getElement()).getRecordId();
    }

    public String getRevokeId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalCopyElement)getElement()).getRevokeId();
    }

    public String getTitle() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalCopyElement)getElement()).getTitle();
    }

    /**
     * Returned separately from getTitle; the two are never combined here.
     */
    public String getTitleNew() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalCopyElement)getElement()).getTitleNew();
    }

    @Override
    public String toString() {
        // Prints the fixed prefix followed by getContent(), which is empty when no element is set.
        return "V2TIMCustomContentElem--->content:" + getContent();
    }
}
