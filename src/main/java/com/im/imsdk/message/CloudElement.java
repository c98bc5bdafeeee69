/*
 * Models a cloud drive notification: an operation type, destination name, tenant id, a list of
 * ContentMessage entries and optional StatsData counts. Unlike the elements that keep the raw
 * JSON, getOriginalMessage serializes the current object with GsonUtil on each call, so the text
 * reflects the latest field values. setOriginalMessage parses incoming JSON into a temporary
 * CloudElement and copies its fields across.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class CloudElement extends NotificationBaseElement {
    public StatsData statsData;
    public String destName;
    /**
     * Starts at 0, which matches none of the CloudDriveOperationType codes, so an unset element
     * has no defined operation.
     */
    public int cloudDriveOperationType = 0; //1、新建文件; 2、删除; 3、上传文件; 5、取消共享; 6、工作周报
    private int tenantId;
    private List<ContentMessage> contentMessages;


    /**
     * Plain public fields with no accessors, filled straight from the nested JSON object.
     */
    public static class StatsData implements  Serializable{
        public String startDate;
        public String endDate;
        public int  uploadCount;
        public int createFolderCount;
        public int deleteCount;
    }

    /**
     * Field initializers give non-null name and creator strings and zero sizes when an entry is
     * built with new.
     */
    public static class ContentMessage implements Serializable {
        public int contentId = 0;
        public String name = "";
        public String creator = "";
        public long createBy = 0;
        public long size = 0;
        public boolean isFolder = false;
    }

    /**
     * Code 4 has no constant here; the codes are compared as ints against cloudDriveOperationType.
     */
    public static class CloudDriveOperationType {
        //1、新建文件
        public static int Create = 1;
        //2、删除
        public static int Delete = 2;
        //3、上传文件
        public static int Upload = 3;
        //5、取消共享
        public static int CancelShare = 5;
        //6、工作周报
        public static int WeekReport = 6;

    }


    public int getCloudDriveOperationType() {
        return cloudDriveOperationType;
    }

    public List<ContentMessage> getContentMessages() {
        return contentMessages;
    }

    public String getDestName() {
        return destName;
    }

    @Override
    public String getOriginalMessage() {
        // Serializes this instance, including nested statsData and contentMessages; the string is
        // rebuilt on every call rather than cached.
        return GsonUtil.toJsonString(this);
    }

    public StatsData getStatsData() {
        return statsData;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setCloudDriveOperationType(int cloudDriveOperationType) {
        this.cloudDriveOperationType = cloudDriveOperationType;
    }

    public void setContentMessages(List<ContentMessage> contentMessages) {
        this.contentMessages = contentMessages;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Copies tenantId, contentMessages, the operation type, destName, statsData,
        // receiverList and recordId from the parsed instance. The raw string is not stored, since
        // getOriginalMessage regenerates it.
        CloudElement tempElement = GsonUtil.jsonToBean(originalMessage, CloudElement.class);
        setTenantId(tempElement.getTenantId());
        setContentMessages(tempElement.getContentMessages());
        setCloudDriveOperationType(tempElement.getCloudDriveOperationType());
        setDestName(tempElement.getDestName());
        setStatsData(tempElement.getStatsData());
        setReceiverList(tempElement.receiverList);
        setRecordId(tempElement.getRecordId());
    }

    public void setStatsData(StatsData statsData) {
        this.statsData = statsData;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

}
