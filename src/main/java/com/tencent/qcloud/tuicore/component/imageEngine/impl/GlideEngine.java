/*
 * Builds one Glide request per call, bound to the image view's context: load the path, optionally
 * center-crop with rounded corners, optionally add a smaller thumbnail request, then attach the
 * listener and load into the view. Overloads without thumbnailPercent pass 0, meaning no
 * thumbnail. clear cancels whatever request the view holds.
 */
package com.tencent.qcloud.tuicore.component.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

import java.util.List;

/**
 * Loads chat images with Glide: rounded corners and no placeholder, so a recycled row shows
 * nothing until its own image arrives.
 */
public class GlideEngine {

    public static void loadCornerImageWithoutPlaceHolder(ImageView imageView, Object path, RequestListener<Drawable> listener, float radius) {
        loadCornerImageWithoutPlaceHolder(imageView, path, listener, radius, 0);
    }

    /**
     * With a thumbnailPercent above 0, a copy scaled to that percent shows first.
     */
    public static void loadCornerImageWithoutPlaceHolder(ImageView imageView, Object path, RequestListener<Drawable> listener, float radius, int thumbnailPercent) {
        // A null view returns at once and the listener is never called.
        if (imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(path);
        // A radius of 0 or less skips the transform entirely, CenterCrop included, so the image
        // follows the view's own scale type; a fractional radius is cut down, 7.9 becoming 7.
        if (radius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners((int) radius));
        }
        if (thumbnailPercent > 0) {
            // The thumbnail is a second request for the same path; 25 gives sizeMultiplier 0.25, a
            // quarter-size copy shown until the full image loads.
            request = request.thumbnail(Glide.with(imageView.getContext()).load(path).sizeMultiplier(thumbnailPercent / 100f));
        }
        request.listener(listener).into(imageView);
    }

    /**
     * Corner radii per corner, in the order top-left, top-right, bottom-right, bottom-left
     * (missing ones are 0); with a thumbnailPercent above 0 a scaled copy shows first.
     */
    public static void loadCornerImageWithoutPlaceHolder(ImageView imageView, Object path, RequestListener<Drawable> listener, List<Float> radii) {
        loadCornerImageWithoutPlaceHolder(imageView, path, listener, radii, 0);
    }

    public static void loadCornerImageWithoutPlaceHolder(ImageView imageView, Object path, RequestListener<Drawable> listener, List<Float> radii, int thumbnailPercent) {
        if (imageView == null) {
            return;
        }
        // Copies at most four radii; a null list, missing entries or null entries stay 0, so [8,
        // 8] gives 8, 8, 0, 0. CenterCrop applies here even when every radius is 0, unlike the
        // single-radius overload.
        float[] r = new float[4];
        for (int i = 0; radii != null && i < 4 && i < radii.size(); i++) {
            Float v = radii.get(i);
            r[i] = v == null ? 0f : v;
        }
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(path)
                .transform(new CenterCrop(), new GranularRoundedCorners(r[0], r[1], r[2], r[3]));
        if (thumbnailPercent > 0) {
            request = request.thumbnail(Glide.with(imageView.getContext()).load(path).sizeMultiplier(thumbnailPercent / 100f));
        }
        request.listener(listener).into(imageView);
    }

    /**
     * Cancels the view's pending load, for example before a recycled row shows another image.
     */
    public static void clear(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).clear(imageView);
    }
}
