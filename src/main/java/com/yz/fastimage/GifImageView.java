/*
 * Plays animated GIFs through Glide and reuses FastImageView's styleable attributes. An image name
 * is turned into a file path by FastImageUtils.getFilePath, then decoded with asGif, so a source
 * that is not a GIF ends in Glide's error state.
 */
package com.yz.fastimage;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * defaultImageName is always loaded, even when null. A non-null imageName, even an empty one,
     * then replaces it.
     */
    public GifImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FastImageView);
        String defaultImageName = typedArray.getString(R.styleable.FastImageView_defaultImageName);
        setImage(defaultImageName);
        String imageName = typedArray.getString(R.styleable.FastImageView_imageName);
        if (imageName != null) {
            setImage(imageName);
        }
        typedArray.recycle();
    }

    public void setImage(String path) {
        setImageUrl(FastImageUtils.getFilePath(path));
    }

    public void setImageUrl(String url) {
        // Glide.with(this) ties the request to this view's lifecycle host.
        Glide.with(this).asGif().load(url).into(this);
    }
}
