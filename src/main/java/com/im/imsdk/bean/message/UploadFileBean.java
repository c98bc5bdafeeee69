package com.im.imsdk.bean.message;

/**
 * What the file service returns for an upload: the stored paths and the file's name and size.
 */
public class UploadFileBean {
    private String sourcePath;
    private String thumbnailPath;
    private String mediumPath;
    private String fileName;
    private int size;
    public String fileUUID;
    public String imGroupID;
    public int tenantId;

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getMediumPath() {
        return mediumPath;
    }

    public void setMediumPath(String mediumPath) {
        this.mediumPath = mediumPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getFileUUID() {
        return fileUUID;
    }

    public void setFileUUID(String fileUUID) {
        this.fileUUID = fileUUID;
    }

    public String getImGroupID() {
        return imGroupID;
    }

    public void setImGroupID(String imGroupID) {
        this.imGroupID = imGroupID;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }
}
