/*
 * Image loader for a preview library that draws either a URL or a one-shot Base64 image into an
 * ImageView through Glide. The default drawable is used as the placeholder, error and fallback
 * image. setBase64 arms Base64 mode for the next displayImage call only, because that call clears
 * the string and flag afterwards, so it must be called right before each Base64 display. In both
 * modes, load results are forwarded to the preview's MySimpleTarget. On failure the default
 * drawable is loaded again on the main thread.
 */
package com.android.steadywork.app.util;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.steadywork.R;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

import java.util.Base64;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class PreviewZoomMediaLoader implements IZoomMediaLoader {
    /**
     * Resource id used as placeholder, error and fallback; change it through setDefultHeader
     * before displayImage.
     */
    private int mDefultHeader = R.drawable.default_avatar;
    /**
     * Set together with mBase64Str by setBase64 and reset to false after one Base64 display.
     */
    private boolean mIsBase64 = false;
    private String mBase64Str = "";

    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull MySimpleTarget mySimpleTarget) {
    }

    @Override
    public void displayImage(final @NonNull Fragment context, @NonNull String url, final ImageView imageView, @NonNull final MySimpleTarget mySimpleTarget) {
        // Glide shows the fallback drawable when the model it loads is null.
        RequestOptions options = new RequestOptions()
                .error(mDefultHeader)
                .placeholder(mDefultHeader)
                .fallback(mDefultHeader);

        if(!mIsBase64) {
            Glide.with(context).load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mySimpleTarget.onResourceReady();
                            // Returning false lets Glide still put the resource into the ImageView
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mySimpleTarget.onLoadFailed(null);
                            // The retry load is posted to the main looper, so into runs on the
                            // main thread whichever thread reports the failure.
                            Handler handler =
                                    new Handler(Looper.getMainLooper()) { //提供主线程的Looper

                                        @Override
                                        public void handleMessage(@NonNull Message msg) {
                                            super.handleMessage(msg);

                                            Glide.with(context).load(mDefultHeader).into(imageView);
                                        }

                                    };
                            // The message id carries no meaning; handleMessage ignores msg.what.
                            handler.sendEmptyMessage(1);
                            return false;
                        }
                    }).into(imageView);
        } else {
            // The decoder throws IllegalArgumentException on invalid Base64, and decodeByteArray
            // returns null for bytes that are not an image, which Glide treats as a null model.
            byte[] bytes = Base64.getDecoder().decode(mBase64Str);
            Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Glide.with(context).asBitmap().load(bm).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    mySimpleTarget.onResourceReady();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    mySimpleTarget.onLoadFailed(null);
                    Handler handler =
                            new Handler(Looper.getMainLooper()) { //提供主线程的Looper

                                @Override
                                public void handleMessage(@NonNull Message msg) {
                                    super.handleMessage(msg);

                                    Glide.with(context).load(mDefultHeader).into(imageView);
                                }

                            };
                    handler.sendEmptyMessage(1);
                    return false;
                }
            }).into(imageView);
            // The reset runs after the load has started, so the next call without setBase64 loads
            // by URL.
            mBase64Str = "";
            mIsBase64 = false;
        }
    }

    @Override
    public void clearMemory(@NonNull Context c) {
        // Clears Glide's in-memory cache for this context.
        Glide.get(c).clearMemory();
    }

    @Override
    public void onStop(@NonNull Fragment context) {
        Glide.with(context).onStop();
    }

    public void setDefultHeader(final int defultHeader) {
        mDefultHeader = defultHeader;
    }

    public void setBase64(boolean status, String base64Str) {
        mBase64Str = base64Str;
        mIsBase64 = status;
    }
}
