package com.im.imsdk.v1;

import com.im.imsdk.message.VideoElement;

/**
 * View of a video element and its snapshot picture.
 */
public class V2TIMVideoElem extends V2TIMElem {

    private VideoElement video() {
        return getElement() instanceof VideoElement ? (VideoElement) getElement() : null;
    }

    public String getVideoPath() {
        return video() != null ? video().getVideoFilePath() : "";
    }

    public String getVideoUUID() {
        return video() != null ? video().getVideoUUID() : "";
    }

    public String getVideoDownloadUrl() {
        return video() != null ? video().getVideoDownloadUrl() : "";
    }

    public int getVideoSize() {
        return video() != null ? video().getVideoFileSize() : 0;
    }

    public String getSnapshotPath() {
        return video() != null ? video().getSnapshotFilePath() : "";
    }

    public String getSnapshotUUID() {
        return video() != null ? video().getSnapshotUUID() : "";
    }

    public String getSnapshotDownloadUrl() {
        return video() != null ? video().getSnapshotDownloadUrl() : "";
    }

    public int getSnapshotSize() {
        return video() != null ? video().getSnapshotFileSize() : 0;
    }

    public int getSnapshotWidth() {
        return video() != null && video().getSnapshotWidth() != null ? video().getSnapshotWidth() : 0;
    }

    public int getSnapshotHeight() {
        return video() != null && video().getSnapshotHeight() != null ? video().getSnapshotHeight() : 0;
    }

    public String getExpiryDate() {
        return video() != null ? video().getExpiryDate() : "";
    }

    /**
     * Fetches the snapshot picture to path.
     */
    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        download(getSnapshotDownloadUrl(), path, callback);
    }
}
