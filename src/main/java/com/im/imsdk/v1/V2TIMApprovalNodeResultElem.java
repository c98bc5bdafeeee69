/*
 * Read-only view of an ApprovalNodeResultElement held by V2TIMElem: each getter returns an empty
 * string, 0 or a new empty list without an element, and otherwise casts and delegates, so an
 * element of another type raises ClassCastException.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.ApprovalNodeResultElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMApprovalNodeResultElem extends V2TIMElem {
    public String getActivityNodeId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalNodeResultElement)getElement()).getActivityNodeId();
    }

    public String getMapKey() {
        if (getElement() == null){
            return "";
        }
        // Joins the record id and the activity node id with an underscore, so record r1 and node
        // n2 give r1_n2; without an element the result is an empty string, not a lone underscore.
        return ((ApprovalNodeResultElement)getElement()).getRecordId()+"_"+((ApprovalNodeResultElement)getElement()).getActivityNodeId();
    }

    public List<String> getReceiverList() {
        if (getElement() == null){
            return new ArrayList<>();
        }
        return ((ApprovalNodeResultElement)getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null){
            return "";
        }
        return ((ApprovalNodeResultElement)getElement()).getRecordId();
    }

    /**
     * 0 stands for both no element and an element whose value is 0.
     */
    public int getTaged() {
        if (getElement() == null){
            return 0;
        }
        return ((ApprovalNodeResultElement)getElement()).getTaged();
    }


    @NonNull
    @Override
    public String toString() {
        // Fixed text only; no field of the element is printed.
        return "V2TIMApprovalNodeResultElem--->";
    }
}
