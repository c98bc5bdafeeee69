/*
 * Read-only view of an ApprovalElement held by V2TIMElem. Each getter falls back to an empty
 * string or a new empty list when no element is set, and otherwise casts and delegates, so an
 * element of another type raises ClassCastException.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ApprovalElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMApprovalElem extends V2TIMElem {
    public String getContent() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalElement)getElement()).getContent();
    }

    /**
     * Returns the node id as given by the element, with no check on its format.
     */
    public String getNodeId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalElement)getElement()).getNodeId();
    }

    public List<String> getReceiverList() {
        if (getElement() == null){
            return new ArrayList<>();
        }
        return ((ApprovalElement)getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalElement)getElement()).getRecordId();
    }

    public String getRevokeId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalElement)getElement()).getRevokeId();
    }

    public String getTitle() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalElement)getElement()).getTitle();
    }

    public String getTitleNew() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalElement)getElement()).getTitleNew();
    }
    @Override
    public String toString() {
        // Prints the fixed prefix followed by getContent(), which is empty when no element is set.
        return "V2TIMCustomContentElem--->content:" + getContent();
    }
}
