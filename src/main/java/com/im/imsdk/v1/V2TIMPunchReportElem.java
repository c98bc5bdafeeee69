/*
 * Read-only view of a punch report message. Each getter asks getElement() for the wrapped element.
 * When that is null, the getter returns a fixed default: 0 for numbers, an empty string for text,
 * and a new empty list for receivers. Otherwise it casts the element to PunchReportElement and
 * returns that field. Nothing is cached here, so every call reads the element again, and a value
 * seen once can change if the element changes.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.PunchReportElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMPunchReportElem extends V2TIMElem {


    public int getType() {
        // A missing element is not an error: a report without one shows a type of 0 and not an
        // exception.
        if(this.getElement() == null){
            return 0;
        }
        // The cast throws ClassCastException if the wrapped element is some other kind of element,
        // so this wrapper must only be built around a PunchReportElement.
        return ((PunchReportElement)this.getElement()).getType();
    }

    public  int getAttendanceType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchReportElement)this.getElement()).getAttendanceType();
    }

    public  String getStartDate() {
        if(this.getElement() == null){
            return  "";
        }
        return ((PunchReportElement)this.getElement()).getStartDate();
    }

    public  String getEndDate() {
        if(this.getElement() == null){
            return  "";
        }
        return ((PunchReportElement)this.getElement()).getEndDate();
    }

    public  int getNormalNum() {
        if(this.getElement() == null){
            return  0;
        }
        return ((PunchReportElement)this.getElement()).getNormalNum();
    }

    public  int getAbnormalNum() {
        if(this.getElement() == null){
            return  0;
        }
        return ((PunchReportElement)this.getElement()).getAbnormalNum();
    }

    public int getAbsenteeismNum() {
        if(this.getElement() == null){
            return  0;
        }
        return ((PunchReportElement)this.getElement()).getAbsenteeismNum();
    }

    public int getLeaveNum() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchReportElement)this.getElement()).getLeaveNum();
    }

    public int getLackNum() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchReportElement)this.getElement()).getLackNum();
    }

    public int getSendClockReportType() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchReportElement)this.getElement()).getSendClockReportType();
    }

    public int getLatelyNum() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchReportElement)this.getElement()).getLatelyNum();
    }

    public int getEarlyNum() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchReportElement)this.getElement()).getEarlyNum();
    }

    public int getClockInReissueNum() {
        if(this.getElement() == null){
            return 0;
        }
        return ((PunchReportElement)this.getElement()).getClockInReissueNum();
    }

    /**
     * With no element this returns a fresh empty list on each call, so items added to it are not
     * kept anywhere. With an element it returns whatever list the element returns.
     */
    public List<String> getReceiverList() {
        if(this.getElement() == null){
            return new ArrayList<>();
        }
        return ((PunchReportElement)this.getElement()).getReceiverList();
    }

    public String getTitle() {
        if(this.getElement() == null){
            return "";
        }
        return ((PunchReportElement)this.getElement()).getTitle();
    }

    public String getTitleNew() {
        if(this.getElement() == null){
            return "";
        }
        return ((PunchReportElement)this.getElement()).getTitleNew();
    }

    public String getRecordId() {
        if(this.getElement() == null){
            return "";
        }
        return ((PunchReportElement)this.getElement()).getRecordId();
    }

    @Override
    public @NonNull String toString() {
        // Built from getTitle, so with no element the text ends right after the colon.
        return "V2TIMPunchReportElem--->content:" + getTitle();
    }
}
