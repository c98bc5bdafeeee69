/*
 * Read-only view of a punch result message. Each getter returns 0 or an empty text or list when
 * getElement() is null. Otherwise it casts the element to PunchResultElement and returns that
 * field, read again on each call.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.PunchResultElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMPunchResultElem extends V2TIMElem {

    /**
     * The empty list is new on each call and is not stored, so changes to it are lost.
     */
    public List<String> getReceiverList() {
        if(this.getElement() == null){
            return new ArrayList<>();
        }
        return ((PunchResultElement)this.getElement()).getReceiverList();
    }

    public String getTime() {
        if(this.getElement() == null){
            return "";
        }
        return ((PunchResultElement)this.getElement()).getTime();
    }

    public int getStatus() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchResultElement)this.getElement()).getStatus();
    }

    public int getType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchResultElement)this.getElement()).getType();
    }

    public String getRecordId() {
        if(this.getElement() == null){
            return "";
        }
        return ((PunchResultElement)this.getElement()).getRecordId();
    }

}
