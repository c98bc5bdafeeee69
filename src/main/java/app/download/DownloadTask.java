/*
 * Mutable record of one download, shared by the manager, the stream and the observer. The URL
 * identifies it, status holds one of the STATUS_ strings, and the size fields track progress. The
 * same instance is emitted on every update and posted on the EventBus, so receivers see later
 * changes to it.
 */
package app.download;

/**
 * @des 下载任务
 * 常量项目->{@value STATUS_WAIT}
 * {@value STATUS_DOWNLOAD}
 * {@value STATUS_PAUSE}
 * {@value STATUS_CANCEL}
 * {@value STATUS_OVER}
 * {@value  UNKNOWN_SIZE  }
 */
public class DownloadTask {
    /**
     * 下载等待
     */
    public static final String STATUS_WAIT = "wait";
    /**
     * 下载大小未知
     */
    public static final long UNKNOWN_SIZE = -1L;
    /**
     * 下载中
     */
    public static final String STATUS_DOWNLOAD = "download";
    /**
     * 暂停
     */
    public static final String STATUS_PAUSE = "pause";
    /**
     * 取消下载
     */
    public static final String STATUS_CANCEL = "cancel";
    /**
     * 下载完成
     */
    public static final String STATUS_OVER = "over";
    /**
     * 下载出错
     */
    public static final String STATUS_ERROR = "error";
    //文件存储的路径
    public String saveDir;
    public String url;
    public String status;
    public String fileName;
    /**
     * Byte offset counted by the download stream, including bytes resumed from an earlier run.
     */
    public long downloadedSize;
    /**
     * Length of the file on disk, measured by the observer on each update.
     */
    public long fileLength;
    //总大小
    public long totalSize;

    public DownloadTask(String url) {
        this.url = url;
    }

    public DownloadTask(String url, String status) {
        this.url = url;
        this.status = status;
    }

    /**
     * Joins the two parts with no separator, so saveDir must end in one. With the default folder
     * and the name app.apk, this gives the folder path followed directly by app.apk.
     */
    public String getFilePath() {
        return saveDir + fileName;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDownloadedSize() {
        return this.downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getFileLength() {
        return this.fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getUrl() {
        return url;
    }
}
