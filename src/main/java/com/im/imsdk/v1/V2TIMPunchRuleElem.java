/*
 * Read-only view of a punch rule message. Each getter returns 0, an empty string or a new empty
 * list when getElement() is null. Otherwise it casts the element to PunchRuleElement and reads
 * that field. The class stores nothing of its own.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.PunchRuleElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMPunchRuleElem  extends V2TIMElem {

    /**
     * Returns 0 without an element, so callers cannot tell "no element" apart from an element
     * whose calibration type is 0.
     */
    public int getCalibrationType(){
        if(this.getElement() ==null){
            return 0;
        }
        return ((PunchRuleElement)this.getElement()).getCalibrationType();
    }

    public  String getContent(){
        if(this.getElement() ==null){
            return "";
        }
        return ((PunchRuleElement)this.getElement()).getContent();
    }

    public  String getNewContent(){
        if(this.getElement() == null){
            return "";
        }
        return ((PunchRuleElement)this.getElement()).getNewContent();
    }

    public  String getOffWorkDateTime(){
        if(this.getElement() == null){
            return "";
        }
        return ((PunchRuleElement)this.getElement()).getOffWorkDateTime();
    }

    /**
     * Without an element a new empty list is returned each time. Writes to it are not kept.
     */
    public  List<String> getReceiverList(){
        if(this.getElement() == null){
            return new ArrayList<>();
        }
        return ((PunchRuleElement)this.getElement()).getReceiverList();
    }

    public  String getStartworkDateTime(){
        if(this.getElement() == null){
            return "";
        }
        return ((PunchRuleElement)this.getElement()).getStartworkDateTime();
    }

    public  String getTitle(){
        if(this.getElement() == null){
            return "";
        }
        return ((PunchRuleElement)this.getElement()).getTitle();
    }

    public  String getRecordId(){
        if(this.getElement() == null){
            return "";
        }
        return ((PunchRuleElement)this.getElement()).getRecordId();
    }

    @Override
    public String toString() {
        // Uses getContent only and never getNewContent, so the printed text shows the older
        // content field.
        return "V2TIMCustomContentElem--->content:" + getContent();
    }
}
