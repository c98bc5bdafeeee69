/*
 * Serializable description of a file attachment: download url, name, size and an expiry date kept
 * as a string.
 */
package com.im.imsdk.bean.message;

import java.io.Serializable;

public class FileMessageBean implements Serializable {
    private String url;
    private String fileName;
    /**
     * Primitive long, so an unset size reads 0 rather than null.
     */
    private long fileSize;
    private String expiryDate;// 文件过期日期

    public FileMessageBean() {
    }

    /**
     * Arguments run size, url, name, which is not field order; expiryDate stays null.
     */
    public FileMessageBean(long fileSize, String url, String fileName) {
        this.fileSize = fileSize;
        this.fileName = fileName;
        this.url = url;
    }

    /**
     * Same argument order as the three-argument form, with expiryDate added last.
     */
    public FileMessageBean(long fileSize, String url, String fileName, String expiryDate) {
        this.fileSize = fileSize;
        this.fileName = fileName;
        this.url = url;
        this.expiryDate = expiryDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
