/*
 * Decodes a picture straight from its URI's file path using the caller's options. A null URI or
 * path gives null, as does a file the decoder cannot read.
 */
package com.lanvitec.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * A picture in a file (file:// URI).
 */
public class FileImageSource implements ImageSource {
    private final Uri uri;

    public FileImageSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Bitmap load(BitmapFactory.Options options) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }
}
