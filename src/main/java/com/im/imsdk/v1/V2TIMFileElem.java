/*
 * Reads the file fields of the message element this view points at, giving "" or 0 when that
 * element is missing or is not a file element.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.FileElement;

/**
 * View of a file element.
 */
public class V2TIMFileElem extends V2TIMElem {

    /**
     * Null unless getElement() is a FileElement; each getter calls this twice, once to test and
     * once to read.
     */
    private FileElement file() {
        return getElement() instanceof FileElement ? (FileElement) getElement() : null;
    }

    public String getPath() {
        return file() != null ? file().getFilePath() : "";
    }

    public String getFileName() {
        return file() != null ? file().getFileName() : "";
    }

    public String getUUID() {
        return file() != null ? file().getFileUUID() : "";
    }

    public long getFileSize() {
        return file() != null ? file().getFileSize() : 0;
    }

    public String getExpiryDate() {
        return file() != null ? file().getExpiryDate() : "";
    }
}
