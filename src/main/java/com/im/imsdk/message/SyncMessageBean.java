/*
 * Carries one sync item for a user: a sync type, user ID, content string and serial number, plus
 * retry bookkeeping. The tenant is not stored; it is looked up from the user ID each time
 * getMyTenantId is called.
 */
package com.im.imsdk.message;

import com.google.gson.annotations.Expose;
import com.im.imsdk.mapping.TenantImUserIdMapping;

public class SyncMessageBean {

    @Expose
    private int applicationType;
    @Expose(deserialize = false,serialize = false)
    private long lastTryTimestamp;
    @Expose(deserialize = false,serialize = false)
    private int tryTimes;
    @Expose
    private int syncType;
    @Expose
    private String imUserId;
    @Expose
    private String syncContent;
    @Expose
    private String serialNumber;

    /**
     * Leaves every field at its default, so values must come from the setters.
     */
    public SyncMessageBean(){

    }

    /**
     * applicationType is not set here and stays 0 until setApplicationType is called.
     */
    public SyncMessageBean(int syncType,String imUserId,String syncContent,String serialNumber){
        this.syncType = syncType;
        this.imUserId = imUserId;
        this.syncContent = syncContent;
        this.serialNumber = serialNumber;
    }

    public int getApplicationType() {
        return applicationType;
    }

    public String getImUserId() {
        return imUserId;
    }

    public long getLastTryTimestamp() {
        return lastTryTimestamp;
    }

    /**
     * Runs the lookup on every call; the tenant ID is never cached in this object.
     */
    public int getMyTenantId(){
        return TenantImUserIdMapping.getTenantIdByImUserId(imUserId);
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSyncContent() {
        return syncContent;
    }

    public int getSyncType() {
        return syncType;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setApplicationType(int applicationType) {
        this.applicationType = applicationType;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setLastTryTimestamp(long lastTryTimestamp) {
        this.lastTryTimestamp = lastTryTimestamp;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSyncContent(String syncContent) {
        this.syncContent = syncContent;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }
}
