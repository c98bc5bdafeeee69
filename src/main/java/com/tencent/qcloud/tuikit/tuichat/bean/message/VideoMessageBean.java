/*
 * Turns an SDK video element into what a video bubble needs. onProcessMessage sets the snapshot
 * path, the snapshot size, the video URI and code. The getters below read the element again from
 * the held message on each call, and return an empty string, 0 or false when the element is
 * absent. downloadSnapshot passes the SDK's download events on to a VideoDownloadCallback, tagged
 * with the snapshot URL. Callers set code, loadProgress and imageIsExpire as the snapshot loads.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.net.Uri;
import android.text.TextUtils;

import com.im.imsdk.v1.V2TIMDownloadCallback;
import com.im.imsdk.v1.V2TIMElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMVideoElem;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ImageReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.io.File;

/**
 * A video message: the video and its snapshot on the server, and the local snapshot the list shows.
 * code is -1 while the snapshot still has to be downloaded, 0 once it is shown and 1 when it failed.
 */
public class VideoMessageBean extends TUIMessageBean {
    private String dataPath;
    private Uri dataUri;
    private int imgWidth;
    private int imgHeight;
    private int code = -1;
    private int loadProgress;
    private boolean imageIsExpire;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // extra is set before the null check, so a message with no video element still shows the
        // video label in lists.
        setExtra(TUIChatService.getAppContext().getString(R.string.video_extra));
        V2TIMVideoElem videoElem = v2TIMMessage.getVideoElem();
        if (videoElem == null) {
            return;
        }
        // For this user's own message whose local snapshot file still exists, that file is used as
        // is. Its size is measured from the file, and code becomes 0 at once because nothing has
        // to be downloaded.
        if (isSelf() && !TextUtils.isEmpty(videoElem.getSnapshotPath()) && new File(videoElem.getSnapshotPath()).exists()) {
            dataPath = videoElem.getSnapshotPath();
            int[] size = ImageUtil.getImageSize(dataPath);
            imgWidth = size[0];
            imgHeight = size[1];
            // The URI points at the local video file when the element has a path, and is null
            // otherwise.
            dataUri = TextUtils.isEmpty(videoElem.getVideoPath()) ? null : Uri.fromFile(new File(videoElem.getVideoPath()));
            code = 0;
            return;
        }
        // Otherwise the size is the one the element reports, so the bubble can be sized before the
        // snapshot arrives.
        imgWidth = videoElem.getSnapshotWidth();
        imgHeight = videoElem.getSnapshotHeight();
        // The expected local copy is the chat's image download directory followed by the snapshot
        // UUID. When that file is missing, dataPath and code keep their earlier values (null and
        // -1 for a new bean).
        String snapshotPath = TUIConfig.getImageDownloadDir(getGroupId(), getReceiver()) + videoElem.getSnapshotUUID();
        if (new File(snapshotPath).exists()) {
            dataPath = snapshotPath;
            code = 0;
        }
        // The URI is parsed from the download path string and is set whether or not the video has
        // been downloaded yet.
        dataUri = Uri.parse(TUIConfig.getVideoDownloadDir(getGroupId(), getReceiver()) + videoElem.getVideoUUID());
    }

    /**
     * Reads from the message held now, not from the one onProcessMessage saw. Returns null when
     * there is no message or no video element.
     */
    private V2TIMVideoElem videoElem() {
        return getV2TIMMessage() == null ? null : getV2TIMMessage().getVideoElem();
    }

    public String getVideoUUID() {
        V2TIMVideoElem elem = videoElem();
        return elem == null ? "" : elem.getVideoUUID();
    }

    public String getSnapshotUUID() {
        V2TIMVideoElem elem = videoElem();
        return elem == null ? "" : elem.getSnapshotUUID();
    }

    public String getSnapshotDownloadUrl() {
        V2TIMVideoElem elem = videoElem();
        return elem == null ? "" : elem.getSnapshotDownloadUrl();
    }

    public String getVideoDownloadUrl() {
        V2TIMVideoElem elem = videoElem();
        return elem == null ? "" : elem.getVideoDownloadUrl();
    }

    public int getVideoSize() {
        V2TIMVideoElem elem = videoElem();
        return elem == null ? 0 : elem.getVideoSize();
    }

    /**
     * The size of the snapshot.
     */
    public int getImageSize() {
        V2TIMVideoElem elem = videoElem();
        return elem == null ? 0 : elem.getSnapshotSize();
    }

    /**
     * The local snapshot file, null when it is not on this device.
     */
    public File getOriginImageFile() {
        // If a path is set but the file has since been deleted, the result is also null.
        if (TextUtils.isEmpty(dataPath)) {
            return null;
        }
        File file = new File(dataPath);
        return file.exists() ? file : null;
    }

    /** The video's length in seconds (0 when unknown). */
    public int getDuration() {
        V2TIMVideoElem elem = videoElem();
        // A duration exists only when the element wraps a VideoElement; any other element gives 0.
        if (elem != null && elem.getElement() instanceof com.im.imsdk.message.VideoElement) {
            return ((com.im.imsdk.message.VideoElement) elem.getElement()).getVideoDuration();
        }
        return 0;
    }

    /**
     * Whether the video itself is on this device.
     */
    public boolean isResourceExist() {
        V2TIMVideoElem elem = videoElem();
        if (elem == null) {
            return false;
        }
        // This user's own video counts when its local file exists. Otherwise the check falls back
        // to the download directory path built from the video UUID, or to a non-empty cache path
        // for the download URL.
        if (isSelf() && !TextUtils.isEmpty(elem.getVideoPath()) && new File(elem.getVideoPath()).exists()) {
            return true;
        }
        String path = TUIConfig.getVideoDownloadDir(getGroupId(), getReceiver()) + elem.getVideoUUID();
        return new File(path).exists() || !TextUtils.isEmpty(getCachePath(elem.getVideoDownloadUrl()));
    }

    public void downloadSnapshot(String path, VideoDownloadCallback callback) {
        V2TIMVideoElem elem = videoElem();
        // Without a video element no download starts and the callback is never called.
        if (elem == null) {
            return;
        }
        // The URL is read once, so every event of this download reports the same URL and the
        // caller can match it to its bubble.
        final String url = elem.getSnapshotDownloadUrl();
        elem.downloadSnapshot(path, new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                if (callback != null) {
                    callback.onProgress(progressInfo.getCurrentSize(), progressInfo.getTotalSize(), url);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(url);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc, url);
                }
            }
        });
    }

    public Uri getDataUriObj() {
        return dataUri;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getLoadProgress() {
        return loadProgress;
    }

    public void setLoadProgress(int loadProgress) {
        this.loadProgress = loadProgress;
    }

    /** Same as isImageIsExpire (Kotlin reads it as imageIsExpire). */
    public boolean getImageIsExpire() {
        return isImageIsExpire();
    }

    public boolean isImageIsExpire() {
        return imageIsExpire;
    }

    public void setImageIsExpire(boolean imageIsExpire) {
        this.imageIsExpire = imageIsExpire;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ImageReplyQuoteBean.class;
    }

    /**
     * Each method receives the snapshot URL that downloadSnapshot read when the download started.
     */
    public interface VideoDownloadCallback {
        void onProgress(long currentSize, long totalSize, String url);

        void onSuccess(String url);

        void onError(int code, String desc, String url);
    }
}
