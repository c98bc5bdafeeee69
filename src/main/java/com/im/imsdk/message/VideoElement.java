/*
 * Describes a video message and its preview picture. Each half has its own download URL, id, local
 * path and size. The video adds a duration and a type, the picture adds a width and height, and
 * the element carries a MIME type and an expiry. Every value is set and read through a plain
 * setter and getter, and nothing is derived or checked.
 */
package com.im.imsdk.message;

/**
 * A video with its snapshot picture; sizes in bytes and pixels, duration in seconds.
 */
public class VideoElement extends MessageBaseElement {
    private String videoDownloadUrl;
    private String videoUUID;
    private String videoFilePath;
    /**
     * An int, so the largest size it can hold is 2,147,483,647 bytes.
     */
    private int videoFileSize;
    private int videoDuration;
    private String videoType;
    private String snapshotDownloadUrl;
    /**
     * The picture has its own id, separate from videoUUID, so the two files are stored and fetched
     * independently.
     */
    private String snapshotUUID;
    private String snapshotFilePath;
    private int snapshotFileSize;
    /**
     * Width and height are Integer rather than int, so they can be null when unknown, whereas the
     * int fields default to 0.
     */
    private Integer snapshotWidth;
    private Integer snapshotHeight;
    private String mimeType;
    /**
     * Kept as text, like the other date values in these elements; it is not parsed here.
     */
    private String expiryDate;

    public VideoElement() {
        // Element type 5 marks a video and is set at construction, before any setter can run.
        setElementType(5);
    }

    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public void setVideoUUID(String videoUUID) {
        this.videoUUID = videoUUID;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public int getVideoFileSize() {
        return videoFileSize;
    }

    public void setVideoFileSize(int videoFileSize) {
        this.videoFileSize = videoFileSize;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getSnapshotDownloadUrl() {
        return snapshotDownloadUrl;
    }

    public void setSnapshotDownloadUrl(String snapshotDownloadUrl) {
        this.snapshotDownloadUrl = snapshotDownloadUrl;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public void setSnapshotUUID(String snapshotUUID) {
        this.snapshotUUID = snapshotUUID;
    }

    public String getSnapshotFilePath() {
        return snapshotFilePath;
    }

    public void setSnapshotFilePath(String snapshotFilePath) {
        this.snapshotFilePath = snapshotFilePath;
    }

    public int getSnapshotFileSize() {
        return snapshotFileSize;
    }

    public void setSnapshotFileSize(int snapshotFileSize) {
        this.snapshotFileSize = snapshotFileSize;
    }

    public Integer getSnapshotWidth() {
        return snapshotWidth;
    }

    public void setSnapshotWidth(Integer snapshotWidth) {
        this.snapshotWidth = snapshotWidth;
    }

    public Integer getSnapshotHeight() {
        return snapshotHeight;
    }

    public void setSnapshotHeight(Integer snapshotHeight) {
        this.snapshotHeight = snapshotHeight;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
