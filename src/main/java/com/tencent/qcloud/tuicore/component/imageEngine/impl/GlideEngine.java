package com.tencent.qcloud.tuicore.component.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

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
        if (imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(path);
        if (radius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners((int) radius));
        }
        if (thumbnailPercent > 0) {
            request = request.thumbnail(Glide.with(imageView.getContext()).load(path).sizeMultiplier(thumbnailPercent / 100f));
        }
        request.listener(listener).into(imageView);
    }

    public static void clear(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).clear(imageView);
    }
}
