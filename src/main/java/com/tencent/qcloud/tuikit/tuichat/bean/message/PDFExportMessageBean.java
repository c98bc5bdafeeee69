/*
 * Holds an exported PDF file's name, size, URL and expiry date, copied from the message's PDF
 * export element. The display string is the file name in square brackets, and getUUID derives a
 * key from the URL.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.utils.MD5Utils;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPDFExportElement;

public class PDFExportMessageBean extends BaseNotificationMessageBean {

    private String fileName;
    private int fileSize;
    private String fileUrl;
    private String expiryDate;

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getUUID() {
        // The same URL always gives the same hash, so beans for one file share a key.
        return MD5Utils.getMD5String(fileUrl);
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getPdfExportElement() != null) {
            V2TIMPDFExportElement pdfExportElement = v2TIMMessage.getPdfExportElement();
            fileName = pdfExportElement.getFileName();
            fileSize = pdfExportElement.getFileSize();
            fileUrl = pdfExportElement.getFileUrl();
            expiryDate = pdfExportElement.getExpiryDate();
            setReceiverList(pdfExportElement.getReceiverList());
        }
        // Example: fileName "report.pdf" gives "[report.pdf]". Without an element, a null name
        // gives "[null]" through string concatenation.
        setExtra("[" + fileName + "]");
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
