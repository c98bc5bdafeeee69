package com.im.imsdk.bean.message;

import java.io.Serializable;

/**
 * Video payload of a type 4 message: the video and its snapshot, their sizes and the duration in seconds.
 */
public class VideoMessageBean implements Serializable {
    private String videoUrl;
    private String snapshotUrl;
    private Integer videoWidth;
    private Integer videoHeight;
    private int videoSize;
    private int snapshotSize;
    private int duration;
    private String expiryDate;

    public VideoMessageBean() {
    }


    public VideoMessageBean(String videoUrl, String snapshotUrl, Integer videoWidth, Integer videoHeight, int videoSize, int snapshotSize, int duration) {
        this.videoUrl = videoUrl;
        this.snapshotUrl = snapshotUrl;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoSize = videoSize;
        this.snapshotSize = snapshotSize;
        this.duration = duration;
    }

    public VideoMessageBean(String videoUrl, String snapshotUrl, Integer videoWidth, Integer videoHeight, int videoSize, int snapshotSize, int duration, String expiryDate) {
        this.videoUrl = videoUrl;
        this.snapshotUrl = snapshotUrl;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoSize = videoSize;
        this.snapshotSize = snapshotSize;
        this.duration = duration;
        this.expiryDate = expiryDate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public Integer getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(Integer videoWidth) {
        this.videoWidth = videoWidth;
    }

    public Integer getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(Integer videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getSnapshotSize() {
        return snapshotSize;
    }

    public void setSnapshotSize(int snapshotSize) {
        this.snapshotSize = snapshotSize;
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
