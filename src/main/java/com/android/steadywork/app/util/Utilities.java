/*
 * Loads the native image library so stackBlurBitmap can blur bitmaps.
 */
package com.android.steadywork.app.util;

import android.graphics.Bitmap;

public class Utilities {
    static {
        System.loadLibrary("image");
    }
    public static native void stackBlurBitmap(Bitmap bitmap, int radius);
}
