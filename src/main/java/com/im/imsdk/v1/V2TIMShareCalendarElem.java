/*
 * Read-only view of a shared calendar message, backed by a ShareCalendarElement. Without an
 * element, the text getters return null and the tenant id returns 0.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ShareCalendarElement;

public class V2TIMShareCalendarElem extends V2TIMElem {

        public String getTitle() {
            if (getElement() == null) {
                return null;
            } else {
                return ((ShareCalendarElement) getElement()).getTitle();
            }
        }

        public String getRecordId() {
            if (getElement() == null) {
                return null;
            } else {
                return ((ShareCalendarElement) getElement()).getRecordId();
            }
        }

        public int getCalendarTenantId() {
            if (getElement() == null) {
                // Returns 0 and not null here, because the return type is int.
                return 0;
            } else {
                return ((ShareCalendarElement) getElement()).getCalendarTenantId();
            }
        }
}
