package com.im.imsdk.bean.message;

import java.io.Serializable;

/**
 * Voice payload of a type 3 message; path is the local file and is not sent.
 */
public class SoundMessageBean implements Serializable {
    private String url;
    private String path;
    private long dataSize;
    private int duration;
    private String expiryDate;

    public SoundMessageBean() {
    }

    public SoundMessageBean(long dataSize, int duration, String url, String path) {
        this.dataSize = dataSize;
        this.duration = duration;
        this.url = url;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
