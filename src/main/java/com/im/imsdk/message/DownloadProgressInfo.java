/*
 * Snapshot of a download's progress, filled through the two-argument constructor, the setters or
 * the public fields directly. The share done is currentSize / totalSize; for example, 512 of 2048
 * bytes is 0.25. A caller that divides must handle a totalSize of 0.
 */
package com.im.imsdk.message;

import java.io.Serializable;

/**
 * Bytes received so far and the file's total.
 */
public class DownloadProgressInfo implements Serializable {
    public long currentSize;
    public long totalSize;

    public DownloadProgressInfo() {
    }

    public DownloadProgressInfo(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
