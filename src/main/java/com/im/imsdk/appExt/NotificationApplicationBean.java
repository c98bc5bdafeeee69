/*
 * Public-field record tying one IM group id to a tenant id and an integer application type;
 * NotificationApplicationManager stores these.
 */
package com.im.imsdk.appExt;

public class NotificationApplicationBean {
    public int tenantId;
    public int applicationType;
    public String imGroupID;

    public NotificationApplicationBean(int tenantId, int applicationType, String imGroupID) {
        this.tenantId = tenantId;
        this.applicationType = applicationType;
        this.imGroupID = imGroupID;
    }
}
