package com.im.imsdk.v1;

/**
 * Progress and outcome of a file download.
 */
public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
