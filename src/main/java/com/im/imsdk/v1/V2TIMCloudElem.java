/*
 * Reads cloud-drive operation data from the element held by the V2TIMElem base: operation type,
 * content messages, destination name, receivers, statistics and tenant id. Each getter returns a
 * default when getElement() is null and otherwise casts to CloudElement and delegates.
 */
package com.im.imsdk.v1;

import androidx.annotation.NonNull;

import com.im.imsdk.message.CloudElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMCloudElem extends V2TIMElem {

    public int getCloudDriveOperationType() {
        if (this.getElement() == null) {
            return 0;
        }
        return ((CloudElement) this.getElement()).getCloudDriveOperationType();
    }

    public List<CloudElement.ContentMessage> getContentMessages() {
        if (this.getElement() == null) {
            return new ArrayList<>();
        }
        return ((CloudElement) this.getElement()).getContentMessages();
    }

    public String getDestName() {
        if (this.getElement() == null) {
            return "";
        }
        return ((CloudElement) this.getElement()).getDestName();
    }

    public List<String> getReceiverList() {
        if (this.getElement() == null) {
            return new ArrayList<>();
        }
        return ((CloudElement) this.getElement()).getReceiverList();
    }

    public CloudElement.StatsData getStatsData() {
        if (this.getElement() == null) {
            // Unlike the other getters, this returns null when no element is attached, so callers
            // must check before using the stats.
            return null;
        }
        return ((CloudElement) this.getElement()).getStatsData();
    }

    public int getTenantId() {
        if (this.getElement() == null) {
            return 0;
        }
        return ((CloudElement) this.getElement()).getTenantId();
    }

    @NonNull
    @Override
    public String toString() {
        // Includes no element data; the text is the same for every instance.
        return "V2TIMCloudElem--->content:";
    }
}
