/*
 * Builds a picture message's list of server copies from the SDK image element, then picks what the
 * list shows. If the sender's own local file exists, that file is used and measured on disk.
 * Otherwise the thumbnail's server size is used, along with its local path if it was already
 * downloaded. code becomes 0 only when a local file is found; otherwise it keeps its previous
 * value. getLocalImagePath and isResourceExist look instead for the origin copy, by the sent file,
 * the generated download path or the url cache.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.v1.V2TIMDownloadCallback;
import com.im.imsdk.v1.V2TIMElem;
import com.im.imsdk.v1.V2TIMImageElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ImageReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture message: its origin, thumbnail and large copies on the server, and the local copy the
 * list shows. code is -1 while the thumbnail still has to be downloaded, 0 once it is shown and 1
 * when it failed.
 */
public class ImageMessageBean extends TUIMessageBean {
    /**
     * Final and filled only by onProcessMessage, which clears it first so reprocessing does not
     * duplicate entries. getImageBeanList hands out this same list.
     */
    private final List<ImageBean> imageBeanList = new ArrayList<>();
    private String dataPath;
    private int imgWidth;
    private int imgHeight;
    /**
     * onProcessMessage only ever sets 0; any other value comes through setCode.
     */
    private int code = -1;
    private int loadProgress;
    private boolean imageIsExpire;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Only the list is cleared. dataPath, size and code are not reset, so a second call keeps
        // their old values wherever it finds no file.
        imageBeanList.clear();
        V2TIMImageElem imageElem = v2TIMMessage.getImageElem();
        // Set before the null check, so a message without an image element still gets the picture
        // label.
        setExtra(TUIChatService.getAppContext().getString(R.string.picture_extra));
        if (imageElem == null) {
            return;
        }
        // The image list is requested with the IM account mapped from this message's tenant id,
        // not with getReceiver.
        String myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(getMyTenantId());
        List<V2TIMImageElem.V2TIMImage> images = imageElem.getImageList(myImUserId);
        // A null list leaves imageBeanList empty, so getDownloadImageBean then returns null.
        if (images != null) {
            for (V2TIMImageElem.V2TIMImage image : images) {
                ImageBean bean = new ImageBean();
                bean.setV2TIMImage(image);
                imageBeanList.add(bean);
            }
        }
        String localPath = imageElem.getPath();
        // Only one's own message uses the file it was sent from, and only if that is a regular
        // file. The size is then read from the file instead of the server.
        if (isSelf() && !TextUtils.isEmpty(localPath) && new File(localPath).isFile()) {
            dataPath = localPath;
            // The returned array is read as width at index 0 and height at index 1.
            int[] size = ImageUtil.getImageSize(localPath);
            imgWidth = size[0];
            imgHeight = size[1];
            // Returning here stops the thumbnail's server size from overwriting the measured size.
            code = 0;
            return;
        }
        // Size is taken from the thumbnail even when it is not downloaded, so the list can reserve
        // space. The loop does not stop early, so if several thumbnails are listed, the last one
        // wins.
        for (ImageBean bean : imageBeanList) {
            if (bean.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                imgWidth = bean.getWidth();
                imgHeight = bean.getHeight();
                String path = ImageUtil.generateImagePath(getGroupId(), getReceiver(), bean.getUuid(), bean.getType());
                // When the thumbnail file is absent, code stays as it was, which is -1 for a new
                // bean.
                if (new File(path).exists()) {
                    dataPath = path;
                    code = 0;
                }
            }
        }
    }

    /**
     * The copy the list downloads: the thumbnail, else the first.
     */
    public ImageBean getDownloadImageBean() {
        // Example: copies [origin, thumb, large] return thumb, [origin, large] return origin, and
        // an empty list returns null.
        for (ImageBean bean : imageBeanList) {
            if (bean.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                return bean;
            }
        }
        return imageBeanList.isEmpty() ? null : imageBeanList.get(0);
    }

    /**
     * The origin picture on this device: the file it was sent from, else its downloaded copy;
     * null when neither exists.
     */
    public String getLocalImagePath() {
        // With no SDK message there is no image element, so only downloaded or cached origin
        // copies are tried.
        V2TIMImageElem imageElem = getV2TIMMessage() == null ? null : getV2TIMMessage().getImageElem();
        // Only one's own message may use the sent file; the element path of a received message is
        // never used here.
        if (isSelf() && imageElem != null && !TextUtils.isEmpty(imageElem.getPath()) && new File(imageElem.getPath()).isFile()) {
            return imageElem.getPath();
        }
        for (ImageBean bean : imageBeanList) {
            if (bean.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                // Only copies of origin type are looked for. For each one, the generated download
                // path is tried before the url cache.
                String path = ImageUtil.generateImagePath(getGroupId(), getReceiver(), bean.getUuid(), bean.getType());
                if (new File(path).exists()) {
                    return path;
                }
                // getCachePath gives "" for an empty url or a missing entry, and the emptiness
                // check skips that case.
                String cachePath = getCachePath(bean.getUrl());
                if (!TextUtils.isEmpty(cachePath) && new File(cachePath).exists()) {
                    return cachePath;
                }
            }
        }
        // Reached, for example, by a received message whose list holds only a thumbnail, or whose
        // origin copy was never fetched.
        return null;
    }

    /**
     * Whether the original picture is on this device (sent from here, or downloaded).
     */
    public boolean isResourceExist() {
        // A sent file, a downloaded origin or a url-cached origin all count as present.
        if (getLocalImagePath() != null) {
            return true;
        }
        for (ImageBean bean : imageBeanList) {
            if (bean.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                String path = ImageUtil.generateImagePath(getGroupId(), getReceiver(), bean.getUuid(), bean.getType());
                if (new java.io.File(path).exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<ImageBean> getImageBeanList() {
        return imageBeanList;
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

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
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
     * One copy of the picture on the server.
     */
    public static class ImageBean implements Serializable {
        private V2TIMImageElem.V2TIMImage v2TIMImage;

        public V2TIMImageElem.V2TIMImage getV2TIMImage() {
            return v2TIMImage;
        }

        public void setV2TIMImage(V2TIMImageElem.V2TIMImage v2TIMImage) {
            this.v2TIMImage = v2TIMImage;
        }

        public String getUuid() {
            // Each getter in this class falls back to "" or 0 when no SDK image is set, so callers
            // need no null check.
            return v2TIMImage == null ? "" : v2TIMImage.getUUID();
        }

        public String getUrl() {
            return v2TIMImage == null ? "" : v2TIMImage.getUrl();
        }

        public int getType() {
            return v2TIMImage == null ? 0 : v2TIMImage.getType();
        }

        public int getSize() {
            return v2TIMImage == null ? 0 : v2TIMImage.getSize();
        }

        public int getWidth() {
            return v2TIMImage == null ? 0 : v2TIMImage.getWidth();
        }

        public int getHeight() {
            return v2TIMImage == null ? 0 : v2TIMImage.getHeight();
        }

        /**
         * Downloads this copy to path; the callbacks carry this copy's url.
         */
        public void downloadImage(String path, ImageDownloadCallback callback) {
            // Without an SDK image nothing is downloaded and the callback is never called, so a
            // caller waiting on it gets no answer.
            if (v2TIMImage == null) {
                return;
            }
            // The url is read once, before the download starts, and passed to every callback, so
            // one callback object can tell several downloads apart.
            final String url = getUrl();
            v2TIMImage.downloadImage(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    // A null callback is allowed, and every SDK event is then dropped.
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

        public interface ImageDownloadCallback {
            void onProgress(long currentSize, long totalSize, String url);

            void onSuccess(String url);

            void onError(int code, String desc, String url);
        }
    }
}
