/*
 * Read-only view of an AnnouncementElement held by V2TIMElem. Each getter returns a fixed default
 * (an empty string, false or a new empty list) when no element is set, and otherwise casts the
 * element and returns its value, so an element of some other type raises ClassCastException.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.AnnouncementElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMAnnouncementElem extends V2TIMElem {

    public String getContent(){
        if (getElement() == null){
            return "";
        }
        return ((AnnouncementElement)getElement()).getContent();
    }

    /**
     * The false default is boxed into a Boolean, so a caller never sees null from the no-element
     * branch.
     */
    public Boolean getHasAttachment(){
        if (getElement() == null){
            return false;
        }
        return ((AnnouncementElement)getElement()).getHasAttachment();
    }

    public List<String> getReceiverList(){
        if (getElement() == null){
            // A new list is made on each call, so adding to it changes nothing stored anywhere.
            return new ArrayList<>();
        }
        return ((AnnouncementElement)getElement()).getReceiverList();
    }

    public String getRecordId(){
        if (getElement() == null){
            return "";
        }
        return ((AnnouncementElement)getElement()).getRecordId();
    }

    public String getSender(){
        if (getElement() == null){
            return "";
        }
        return ((AnnouncementElement)getElement()).getSender();
    }

    public String getSummary(){
        if (getElement() == null){
            return "";
        }
        return ((AnnouncementElement)getElement()).getSummary();
    }

    public String getTitle(){
        if (getElement() == null){
            return "";
        }
        return ((AnnouncementElement)getElement()).getTitle();
    }

    @NonNull
    @Override
    public String toString() {
        // Goes through getContent, so without an element the text ends with an empty content.
        return "V2TIMAnnouncementElem--->content:" + getContent();
    }
}
