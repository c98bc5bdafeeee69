/*
 * Read-only view of a shared email message. Each getter returns a default when getElement() is
 * null: 0 or 0L for numbers, "" for text, and a new empty list for the recipient lists. Otherwise
 * it casts the element to ShareEmailElement and returns the matching field. Some getter names
 * differ from the element's own method names, so check the call inside before renaming either
 * side.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.ShareEmailElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMShareEmailElem extends V2TIMElem {

    public String getRecordId(){
        if(this.getElement() == null){
            return "";
        }
        // The cast throws ClassCastException if the wrapped element is not a ShareEmailElement.
        return ((ShareEmailElement)this.getElement()).getRecordId();
    }

    public String getTitle(){
        if(this.getElement() == null){
            return "";
        }
        return ((ShareEmailElement)this.getElement()).getTitle();
    }

    public String getContent(){
        if(this.getElement() == null){
            return "";
        }
        return ((ShareEmailElement)this.getElement()).getContent();
    }

    public String getSender(){
        if(this.getElement() == null){
            return "";
        }
        return ((ShareEmailElement)this.getElement()).getSender();
    }

    public int getEmailSearchType(){
        if(this.getElement() == null){
            return 0;
        }
        return ((ShareEmailElement)this.getElement()).getEmailSearchType();
    }

    /**
     * Returns a long, with 0L as the default when no element is attached.
     */
    public long getOriginalUserId(){
        if(this.getElement() == null){
            return 0L;
        }
        return ((ShareEmailElement)this.getElement()).getOriginalUserId();
    }

    public int getOriginalTenantId(){
        if(this.getElement() == null){
            return 0;
        }
        return ((ShareEmailElement)this.getElement()).getOriginalTenantId();
    }

    public String getSenderName(){
        if(this.getElement() == null){
            return "";
        }
        return ((ShareEmailElement)this.getElement()).getSenderName();
    }

    public String getTenantName(){
        if(this.getElement() == null){
            return "";
        }
        return ((ShareEmailElement)this.getElement()).getTenantName();
    }

    public String getTextBody(){
        if(this.getElement() == null){
            return "";
        }
        // Delegates to getTextbody, with a lowercase b in body.
        return ((ShareEmailElement)this.getElement()).getTextbody();
    }

    public String getEmailSender(){
        if(this.getElement() == null){
            return "";
        }
        return ((ShareEmailElement)this.getElement()).getEmailSender();
    }

    public int getTenantId(){
        if(this.getElement() == null){
            return 0;
        }
        return ((ShareEmailElement)this.getElement()).getTenantId();
    }

    /**
     * Without an element this is a fresh empty list on each call and is not stored.
     */
    public List<ShareEmailElement.EmailReceiverBean> getEmailReceiverList(){
        if(this.getElement() == null){
            return new ArrayList<>();
        }
        return ((ShareEmailElement)this.getElement()).getEmailReceiverList();
    }

    /**
     * Named CCList here but reads the element's getCcList. It follows the same empty-list rule as
     * getEmailReceiverList.
     */
    public List<ShareEmailElement.EmailReceiverBean> getEmailCCList(){
        if(this.getElement() == null){
            return new ArrayList<>();
        }
        return ((ShareEmailElement)this.getElement()).getCcList();
    }

    @Override
    public @NonNull String toString() {
        // Fixed text: no email field is included after the colon.
        return "V2TIMShareEmailElem--->content:";
    }
}
