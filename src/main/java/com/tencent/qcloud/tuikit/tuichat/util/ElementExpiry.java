/*
 * Decides whether a picture, video or file message should be shown as no longer available. It
 * answers true only when FileExpiryUtil finds the element's expiry date has passed and no local
 * copy turns up. The public check picks the expiry date by element kind, then passes the same
 * element, chat ids and url cache to hasLocalCopy. That method tries candidate paths in turn and
 * stops at the first file that exists. Any other element kind is reported as not expired.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.TextUtils;

import com.im.imsdk.message.FileElement;
import com.im.imsdk.message.ImageElement;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.VideoElement;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.util.ImageUtil;

import java.io.File;
import java.util.Map;

/**
 * Whether a picture, video or file of a message can no longer be shown: its server copy has
 * expired and this device has none (not sent from here, not downloaded, not cached by url).
 */
public final class ElementExpiry {

    /**
     * Holds only static checks, so it is never instantiated.
     */
    private ElementExpiry() {
    }

    /**
     * groupId and receiver are only passed on to the path builders for downloaded copies.
     * urlCacheMap maps a download url to a local path and may be null.
     */
    public static boolean isExpiryAndResourceNotExist(MessageBaseElement element, String groupId, String receiver,
                                                      Map<String, Object> urlCacheMap) {
        String expiryDate;
        if (element instanceof ImageElement) {
            expiryDate = ((ImageElement) element).getExpiryDate();
        } else if (element instanceof VideoElement) {
            expiryDate = ((VideoElement) element).getExpiryDate();
        } else if (element instanceof FileElement) {
            expiryDate = ((FileElement) element).getExpiryDate();
        } else {
            // Kinds other than these three have no expiry date here and are reported as not
            // expired.
            return false;
        }
        // An expiry date that has not passed ends the check early, so no file lookups run for such
        // messages.
        if (!FileExpiryUtil.isExpiry(expiryDate)) {
            return false;
        }
        return !hasLocalCopy(element, groupId, receiver, urlCacheMap);
    }

    /**
     * Expects an image, video or file element, which the public method ensures; any other kind
     * would fail the cast to FileElement below.
     */
    private static boolean hasLocalCopy(MessageBaseElement element, String groupId, String receiver,
                                        Map<String, Object> urlCacheMap) {
        if (element instanceof ImageElement) {
            ImageElement image = (ImageElement) element;
            // The order is original path, source path, downloaded copy named by the original's
            // UUID, then the url cache; || stops at the first hit. The UUID path is built only for
            // a non-empty UUID.
            return exists(image.getOriginImageFilePath())
                    || exists(image.getSourceImageFilePath())
                    || (!TextUtils.isEmpty(image.getOriginImageUUID())
                    && exists(ImageUtil.generateImagePath(groupId, receiver, image.getOriginImageUUID(), 0)))
                    || cached(urlCacheMap, image.getOriginImageUrl());
        }
        if (element instanceof VideoElement) {
            VideoElement video = (VideoElement) element;
            return exists(video.getVideoFilePath())
                    || (!TextUtils.isEmpty(video.getVideoUUID())
                    && exists(TUIConfig.getVideoDownloadDir(groupId, receiver) + video.getVideoUUID()))
                    || cached(urlCacheMap, video.getVideoDownloadUrl());
        }
        // Reached only for a FileElement, since images and videos return above.
        FileElement file = (FileElement) element;
        return exists(file.getFilePath())
                || (!TextUtils.isEmpty(file.getFileUUID())
                && exists(TUIConfig.getFileDownloadDir(groupId, receiver) + file.getFileUUID()))
                || cached(urlCacheMap, file.getFileDownloadUrl());
    }

    /**
     * The map value is turned into a path with toString and must still exist on disk, so a cached
     * entry whose file was deleted counts as missing.
     */
    private static boolean cached(Map<String, Object> urlCacheMap, String url) {
        if (urlCacheMap == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Object path = urlCacheMap.get(url);
        return path != null && exists(path.toString());
    }

    /**
     * A null or empty path counts as missing without touching the file system.
     */
    private static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
