/*
 * Mutable request object describing one download. Each field is a plain property with no
 * validation, so a caller fills in what the download needs and the rest stay null.
 */
package com.im.imsdk.message;

/**
 * One file download: where from, the stored file's password, where to, and the file's UUID and kind.
 */
public class DownloadParam {
    private String downloadUrl;
    private String password;
    private String fileSavePath;
    /**
     * Names the file together with uuidType. Neither value is checked here.
     */
    private String uuid;
    /**
     * Kind of the file named by uuid. It is 0 until set, and this class gives no meaning to any
     * value.
     */
    private int uuidType;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUuidType() {
        return uuidType;
    }

    public void setUuidType(int uuidType) {
        this.uuidType = uuidType;
    }
}
