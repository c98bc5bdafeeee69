package com.tencent.qcloud.tuicore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.im.imsdk.utils.FileUtil;

/**
 * Chat image files: where a downloaded image of a chat lives, and reading a local image.
 */
public class ImageUtil {

    /**
     * The SDK downloads every image of a chat into that chat's image folder under its uuid; the
     * type (0 origin, 1 thumbnail, 2 large) is already part of the uuid.
     */
    public static String generateImagePath(String groupId, String myImUserId, String uuid, int type) {
        return FileUtil.getImageDownloadDir(groupId, myImUserId) + uuid;
    }

    public static Bitmap getBitmapFormPath(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Returns {width, height} of the image file, {0, 0} when it cannot be read.
     */
    public static int[] getImageSize(String path) {
        int[] size = new int[2];
        if (path == null) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        size[0] = Math.max(options.outWidth, 0);
        size[1] = Math.max(options.outHeight, 0);
        return size;
    }
}
