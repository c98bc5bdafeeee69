/*
 * Presents an image element as a local path, an expiry date and a list of V2TIMImage entries, one
 * per stored size. Each entry can download its own URL through V2TIMElem.download. getImageList
 * rebuilds the list from the element on every call.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.ImageElement;

import java.util.ArrayList;
import java.util.List;

/**
 * View of an image element: the local path and the three stored sizes of the picture.
 */
public class V2TIMImageElem extends V2TIMElem {
    /**
     * Values for V2TIMImage.getType; getImageList puts origin first, then thumbnail, then large
     * when present.
     */
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    /**
     * One stored size of the picture.
     */
    public static class V2TIMImage {
        public String groupId;
        private final int type;
        private final String uuid;
        private final String url;
        private final int width;
        private final int height;
        private final int size;

        /**
         * A null width or height becomes 0, so the int getters never unbox null.
         */
        V2TIMImage(String groupId, int type, String uuid, String url, Integer width, Integer height, int size) {
            this.groupId = groupId;
            this.type = type;
            this.uuid = uuid;
            this.url = url;
            this.width = width != null ? width : 0;
            this.height = height != null ? height : 0;
            this.size = size;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getType() {
            return type;
        }

        public String getUUID() {
            return uuid;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getSize() {
            return size;
        }

        /**
         * Fetches this size of the picture to path.
         */
        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            // Progress updates come to onProgress, the end of the download to onSuccess and any
            // failure to onError, as V2TIMElem.download maps them.
            V2TIMElem.download(url, path, callback);
        }
    }

    /**
     * Null unless the element at the index is an ImageElement.
     */
    private ImageElement image() {
        return getElement() instanceof ImageElement ? (ImageElement) getElement() : null;
    }

    /**
     * The original picture's local path, or "" without an image element.
     */
    public String getPath() {
        return image() != null ? image().getOriginImageFilePath() : "";
    }

    public String getExpiryDate() {
        return image() != null ? image().getExpiryDate() : "";
    }

    /**
     * Original, thumbnail and, when stored, the full-size source picture.
     */
    public List<V2TIMImage> getImageList(String myImUserId) {
        List<V2TIMImage> list = new ArrayList<>();
        ImageElement image = image();
        if (image == null) {
            return list;
        }
        // The message cannot be null here, since image() found an element in it.
        String groupId = getMessage().getGroupID();
        list.add(new V2TIMImage(groupId, V2TIM_IMAGE_TYPE_ORIGIN, image.getOriginImageUUID(), image.getOriginImageUrl(),
                image.getOriginImageWidth(), image.getOriginImageHeight(), image.getOriginImageFileSize()));
        // The thumbnail gets size 0, as does the large entry below; only the original carries a
        // file size.
        list.add(new V2TIMImage(groupId, V2TIM_IMAGE_TYPE_THUMB, image.getThumbImageUUID(), image.getThumbImageUrl(),
                image.getThumbImageWidth(), image.getThumbImageHeight(), 0));
        // Example: an image whose source URL is null yields two entries, origin and thumbnail;
        // with a source URL it yields three.
        if (image.getSourceImageUrl() != null) {
            list.add(new V2TIMImage(groupId, V2TIM_IMAGE_TYPE_LARGE, image.getSourceImageUUID(), image.getSourceImageUrl(),
                    image.getSourceImageWidth(), image.getSourceImageHeight(), 0));
        }
        return list;
    }
}
