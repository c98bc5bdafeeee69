package com.android.steadywork.data.model.bean.cloud;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cloud-drive download (CLOUD_DOWNLOAD_BEAN): the file's name and address on the server, the
 * share password, where it is saved, how much of it has arrived and its status (1 paused, 2
 * downloading, 3 finished). isSelected is the list's selection only and is not stored. In the
 * download list a finished file is a row of type 2, any other a row of type 1.
 */
public class CloudDownloadBean implements MultiItemEntity {
    private Long id;
    private String fileName;
    private String fileUrl;
    private String filePath;
    private String password;
    private long fileSize;
    private long downloadSize;
    private int status;
    private long timeStamp;

    private transient boolean isSelected;

    public CloudDownloadBean(Long id, String fileName, String fileUrl, String filePath, String password,
                             long fileSize, long downloadSize, int status, long timeStamp) {
        this.id = id;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.password = password;
        this.fileSize = fileSize;
        this.downloadSize = downloadSize;
        this.status = status;
        this.timeStamp = timeStamp;
    }

    public CloudDownloadBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return this.downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int getItemType() {
        return status == 3 ? 2 : 1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
