/*
 * Exposes the six views of the adapter_pin_image layout as public final fields and offers static
 * inflate and bind factories for it. Each short overload fills in DataBindingUtil's default
 * component and forwards to a longer overload. The longer overloads pass
 * R.layout.adapter_pin_image to inflateInternal or to ViewDataBinding.bind, so every path yields
 * the same binding type. The constructor only stores the views it is given; finding them in the
 * view tree is left to the subclass that calls it.
 */
package com.android.steadywork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterPinImageBinding extends ViewDataBinding {
    @NonNull
    public final View bgView;
    @NonNull
    public final FastImageView btnVideo;
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final FastImageView ivError;
    @NonNull
    public final TextView tvProgress;
    /**
     * The views are stored exactly as passed, in the order bgView, btnVideo, contentView, image,
     * ivError, tvProgress.
     */
    public AdapterPinImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bgView
        , FastImageView btnVideo
        , ConstraintLayout contentView
        , ImageView image
        , FastImageView ivError
        , TextView tvProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.btnVideo = btnVideo;
        this.contentView = contentView;
        this.image = image;
        this.ivError = ivError;
        this.tvProgress = tvProgress;
    }
    @NonNull
    public static AdapterPinImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterPinImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterPinImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterPinImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<AdapterPinImageBinding>inflateInternal(inflater, R.layout.adapter_pin_image, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AdapterPinImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing null and false leaves the inflated views detached, with no parent layout
        // parameters.
        return ViewDataBinding.<AdapterPinImageBinding>inflateInternal(inflater, R.layout.adapter_pin_image, null, false, bindingComponent);
    }
    @Deprecated
    public static AdapterPinImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because the library bind call is typed to ViewDataBinding.
        return (AdapterPinImageBinding)bind(bindingComponent, view, R.layout.adapter_pin_image);
    }
}
