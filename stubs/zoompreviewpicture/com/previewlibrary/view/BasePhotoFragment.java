// Stand-in for ZoomPreviewPicture's BasePhotoFragment (not served): one page of the preview, an image
// view (id "photoView") that the app's loader fills with the page's image.
package com.previewlibrary.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.previewlibrary.wight.SmoothImageView;

public class BasePhotoFragment extends Fragment {
    static final String KEY_ITEM = "key_item";

    protected View rootView;
    protected SmoothImageView imageView;
    protected final MySimpleTarget mySimpleTarget = new MySimpleTarget() {
        @Override
        public void onResourceReady() {
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorDrawable != null && imageView != null) imageView.setImageDrawable(errorDrawable);
        }
    };
    private View.OnLongClickListener longClickListener;

    public static BasePhotoFragment newInstance(Class<? extends BasePhotoFragment> cls, IThumbViewInfo item) {
        try {
            BasePhotoFragment fragment = cls.getDeclaredConstructor().newInstance();
            Bundle args = new Bundle();
            args.putParcelable(KEY_ITEM, item);
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is built in code with the image view alone, whereas the library's fragment
        // inflates a layout that also holds a loading view.
        FrameLayout root = new FrameLayout(inflater.getContext());
        imageView = new SmoothImageView(inflater.getContext());
        int id = getResources().getIdentifier("photoView", "id", inflater.getContext().getPackageName());
        imageView.setId(id != 0 ? id : View.generateViewId());
        if (longClickListener != null) imageView.setOnLongClickListener(longClickListener);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IThumbViewInfo item = getArguments() == null ? null : getArguments().getParcelable(KEY_ITEM);
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (item == null || loader == null || item.getUrl() == null) return;
        imageView.setThumbRect(item.getBounds());
        rootView.setTag(item.getUrl());
        if (item.getUrl().toLowerCase().contains(".gif")) {
            imageView.setZoomable(false);
            loader.displayGifImage(this, item.getUrl(), imageView, mySimpleTarget);
        } else {
            loader.displayImage(this, item.getUrl(), imageView, mySimpleTarget);
        }
    }

    public void addImageViewLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
        if (imageView != null) imageView.setOnLongClickListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) loader.onStop(this);
    }
}
