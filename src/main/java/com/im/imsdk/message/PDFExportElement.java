/*
 * Adds a file name, URL, size and expiry text to a workplace notification. The getters expose
 * these read-only, since setOriginalMessage is the only way to fill them.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * A finished PDF export, ready to download until expiryDate. Its fields are filled from the JSON payload by setOriginalMessage.
 */
public class PDFExportElement extends NotificationBaseElement {

    private String fileName;
    private String fileUrl;
    private int fileSize;
    private String expiryDate;

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Parses into a throwaway instance and copies its fields, so this object keeps its
        // identity; a null parse result would make the next line throw.
        PDFExportElement temp = GsonUtil.jsonToBean(originalMessage, PDFExportElement.class);
        fileName = temp.fileName;
        fileUrl = temp.fileUrl;
        fileSize = temp.fileSize;
        expiryDate = temp.expiryDate;
        // Goes through the setter, so a receiverList missing from the JSON becomes an empty list.
        setReceiverList(temp.receiverList);
        setRecordId(temp.recordId);
        this.originalMessage = originalMessage;
    }
}
