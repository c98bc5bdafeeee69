/*
 * Read-only view of a shared approval message, backed by a ShareApprovalElement. Unlike most
 * wrappers here, every getter returns null, not an empty string, when getElement() is null, so
 * callers must check each result for null.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ShareApprovalElement;

public class V2TIMShareApprovalElem extends V2TIMElem {

    public String getTitle() {
        if (getElement() == null) {
            // Null here signals that no element is attached.
            return null;
        } else {
            return ((ShareApprovalElement) getElement()).getTitle();
        }
    }

    public String getRecordId() {
        if (getElement() == null) {
            return null;
        } else {
            return ((ShareApprovalElement) getElement()).getRecordId();
        }
    }

    public String getRevokeId() {
        if (getElement() == null) {
            return null;
        } else {
            return ((ShareApprovalElement) getElement()).getRevokeId();
        }
    }

    public String getContent() {
        if (getElement() == null) {
            return null;
        } else {
            return ((ShareApprovalElement) getElement()).getContent();
        }
    }
}
