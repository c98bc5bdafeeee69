/*
 * Holds a shared calendar reference made of a title, a record id and the calendar's tenant id. It
 * is read from JSON by setOriginalMessage and written back out by getOriginalMessage through
 * GsonUtil.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class ShareCalendarElement extends MessageBaseElement {

    /**
     * calendarTenantId : -1
     * recordId : recordId456
     * title : title
     */

    private int calendarTenantId = -1;
    private String recordId;
    private String title;

    public int getCalendarTenantId() {
        return calendarTenantId;
    }

    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setCalendarTenantId(int calendarTenantId) {
        this.calendarTenantId = calendarTenantId;
    }

    public void setOriginalMessage(String originalMessage) {
        ShareCalendarElement shareFileElement = GsonUtil.jsonToBean(originalMessage, ShareCalendarElement.class);
        this.setTitle(shareFileElement.title);
        this.setRecordId(shareFileElement.recordId);
        this.setCalendarTenantId(shareFileElement.calendarTenantId);
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
