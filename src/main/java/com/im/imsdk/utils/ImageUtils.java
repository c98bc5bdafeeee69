/*
 * Computes thumbnail sizes whose longer side is at most 600 pixels, and reads an image file's
 * displayed width and height by combining its decoded bounds with the EXIF orientation.
 */
package com.im.imsdk.utils;

import android.graphics.BitmapFactory;
import android.util.Pair;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * ImageUtils
 *
 */
public class ImageUtils {

    /**
     * 获取略缩图的size
     * @param inputW w
     * @param inputH h
     * @return size
     */
    public static Pair<Integer, Integer> getThumbImageSize(int inputW, int inputH) {
        // Images within 600 on both sides are kept as they are; otherwise the longer side becomes
        // 600 and the other side is scaled and rounded up. For example, 1200x600 gives 600x300,
        // and 800x800 takes the else branch and gives 600x600.
        int maxSize = 600;
        if (inputW <= maxSize && inputH <= maxSize) {
            return new Pair<>(inputW, inputH);
        }
        int outputW, outputH;
        if (inputW > inputH) {
            outputW = maxSize;
            outputH = (int) Math.ceil(((float) inputH / (float) inputW) * maxSize);
        } else {
            outputH = maxSize;
            outputW = (int) Math.ceil(((float) inputW / (float) inputH) * maxSize);
        }

        return new Pair<>(outputW, outputH);
    }

    public static Pair<Integer, Integer> getThumbImageSize(String path) {
        Pair<Integer, Integer> imageSize = getImageWidthHeight(path);
        return getThumbImageSize(imageSize.first, imageSize.second);
    }

    public static Pair<Integer, Integer> getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return new Pair<>(bitmapWidth, bitmapHeight);
        }
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        int width, height;
        // A 90 or 270 degree rotation swaps the sides; for example, a stored 4000x3000 with
        // ROTATE_90 gives 3000x4000.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            width = bitmapHeight;
            height = bitmapWidth;
        } else {
            width = bitmapWidth;
            height = bitmapHeight;
        }
        return new Pair<>(width, height);
    }
}
