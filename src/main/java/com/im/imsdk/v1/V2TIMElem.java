package com.im.imsdk.v1;

import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.message.DownloadProgressInfo;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;

import java.io.Serializable;

/**
 * Base of the typed views of one element of a message; the element is the one at elemIndex of
 * the message's element list.
 */
public class V2TIMElem implements Serializable {
    private Message message;
    private int elemIndex;

    /**
     * Bytes done and total of a file transfer.
     */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public void setElemIndex(int elemIndex) {
        this.elemIndex = elemIndex;
    }

    /**
     * Null when there is no message or no element at the index.
     */
    public MessageBaseElement getElement() {
        if (message == null || elemIndex < 0 || elemIndex >= message.getMessageBaseElements().size()) {
            return null;
        }
        return message.getMessageBaseElements().get(elemIndex);
    }

    /**
     * Fetches url to path, reporting progress and the outcome to the callback.
     */
    static void download(String url, String path, V2TIMDownloadCallback callback) {
        HttpClientUtils.downloadFile(url, null, path, new IMCallback<DownloadProgressInfo>(new V2TIMValueCallback<DownloadProgressInfo>() {
            @Override
            public void onSuccess(DownloadProgressInfo info) {
                callback.onProgress(new V2ProgressInfo(info.getCurrentSize(), info.getTotalSize()));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        }) {
        }, new IMCallback<Object>(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        }) {
        }, false);
    }
}
