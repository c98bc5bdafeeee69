/*
 * Reads a shared-notice element's title, record ID, content, attachment flag, publish date and
 * tenant ID. Each getter checks the element's type before casting and otherwise returns "", false
 * or 0.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ShareNoticeElement;

/**
 * View of a shared notice element; without the element the getters give empty values.
 */
public class V2TIMShareNoticeElem extends V2TIMElem {

    public String getTitle() {
        // getElement() is called once for the test and again for the cast. A missing message, an
        // index out of range and another element type all end here.
        if (!(getElement() instanceof ShareNoticeElement)) {
            return "";
        }
        return ((ShareNoticeElement) getElement()).getTitle();
    }

    public String getRecordId() {
        if (!(getElement() instanceof ShareNoticeElement)) {
            return "";
        }
        return ((ShareNoticeElement) getElement()).getRecordId();
    }

    public String getContent() {
        if (!(getElement() instanceof ShareNoticeElement)) {
            return "";
        }
        return ((ShareNoticeElement) getElement()).getContent();
    }

    public boolean isHasAttachment() {
        if (!(getElement() instanceof ShareNoticeElement)) {
            return false;
        }
        return ((ShareNoticeElement) getElement()).isHasAttachment();
    }

    public String getPublishDate() {
        if (!(getElement() instanceof ShareNoticeElement)) {
            return "";
        }
        return ((ShareNoticeElement) getElement()).getPublishDate();
    }

    /**
     * 0 both when the element is missing and when the notice itself holds 0.
     */
    public int getTenantId() {
        if (!(getElement() instanceof ShareNoticeElement)) {
            return 0;
        }
        return ((ShareNoticeElement) getElement()).getTenantId();
    }
}
