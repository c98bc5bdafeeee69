/*
 * File attachment element, marked as element kind 6 by its constructor. It keeps the remote side,
 * a download URL and UUID, as well as a local path, so a file can be known by either or by both.
 * Every field is a plain unchecked property.
 */
package com.im.imsdk.message;

/**
 * A file with its name and size in bytes.
 */
public class FileElement extends MessageBaseElement {
    private String fileDownloadUrl;
    private String fileUUID;
    private String filePath;
    private String fileName;
    /**
     * A long, so sizes above 2,147,483,647 bytes fit. It is 0 until set.
     */
    private long fileSize;
    /**
     * Kept as text exactly as given; nothing in this class parses it.
     */
    private String expiryDate;

    public FileElement() {
        setElementType(6);
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }

    public String getFileUUID() {
        return fileUUID;
    }

    public void setFileUUID(String fileUUID) {
        this.fileUUID = fileUUID;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
