/*
 * Decodes a picture from the app's assets by turning the URI's path into an asset name and
 * decoding it with the caller's options. A missing path, or an asset that cannot be opened, yields
 * null.
 */
package com.lanvitec.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture in the app's assets (asset:///path URI).
 */
public class AssetImageSource implements ImageSource {
    private final Context context;
    private final Uri uri;

    public AssetImageSource(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public Bitmap load(BitmapFactory.Options options) {
        String path = uri == null ? null : uri.getPath();
        if (path == null) {
            return null;
        }
        // Asset names are relative, so a path such as /img/a.png becomes img/a.png.
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        try (InputStream input = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(input, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
