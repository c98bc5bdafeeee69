/*
 * Read-only view of a shared cloud message. Each getter returns 0 or 0L for numbers, "" for text
 * and a new empty list for the share list when getElement() is null. Otherwise it casts the
 * element to ShareCloudElement and returns that field.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.ShareCloudElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMShareCloudElem extends V2TIMElem{

    /**
     * The id is a long, so the default is 0L. The cast throws ClassCastException if the element is
     * another kind.
     */
    public long getUserId(){
        if(this.getElement() == null){
            return 0L;
        }
        return ((ShareCloudElement)this.getElement()).getUserId();
    }

    public String getAvatar(){
        if(this.getElement() == null){
            return "";
        }
        return ((ShareCloudElement)this.getElement()).getAvatar();
    }

    public int getTenantId(){
        if(this.getElement() == null){
            return 0;
        }
        return ((ShareCloudElement)this.getElement()).getTenantId();
    }

    public long getShareTimestamp(){
        if(this.getElement() == null){
            return 0L;
        }
        return ((ShareCloudElement)this.getElement()).getShareTimestamp();
    }

    public String getNickName(){
        if(this.getElement() == null){
            return "";
        }
        return ((ShareCloudElement)this.getElement()).getNickName();
    }

    /**
     * Without an element this list is new on each call and is not kept, so changes to it vanish.
     */
    public List<ShareCloudElement.ShareCloudBean> getShareList(){
        if(this.getElement() == null){
            return new ArrayList<>();
        }
        return ((ShareCloudElement)this.getElement()).getShareList();
    }

    @Override
    public @NonNull String toString() {
        // Fixed text: nothing follows the colon, whether or not an element is attached.
        return "V2TIMShareCloudElem--->content:";
    }
}
