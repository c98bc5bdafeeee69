package com.lanvitec.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Where the editor's picture comes from; decoding honours the options (bounds only, sample size).
 */
public interface ImageSource {
    /** The decoded picture, or null (also when only bounds were asked for, or on failure). */
    Bitmap load(BitmapFactory.Options options);
}
