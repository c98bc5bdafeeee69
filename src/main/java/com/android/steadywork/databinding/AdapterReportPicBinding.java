/*
 * Holds the two FastImageViews imgClose and imgPic and the RelativeLayout rlBg of the
 * adapter_report_pic layout, and supplies static inflate and bind factories for it. Short
 * overloads fill in DataBindingUtil's default component and forward to the component-taking
 * versions. Those pass R.layout.adapter_report_pic to inflateInternal or ViewDataBinding.bind. The
 * constructor keeps the three views it receives.
 */
package com.android.steadywork.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterReportPicBinding extends ViewDataBinding {
    @NonNull
    public final FastImageView imgClose;
    @NonNull
    public final FastImageView imgPic;
    @NonNull
    public final RelativeLayout rlBg;
    /**
     * Views are stored in argument order imgClose, imgPic, rlBg; imgClose and imgPic share a type,
     * so swapping them compiles but binds the wrong views.
     */
    public AdapterReportPicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastImageView imgClose
        , FastImageView imgPic
        , RelativeLayout rlBg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgPic = imgPic;
        this.rlBg = rlBg;
    }
    @NonNull
    public static AdapterReportPicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterReportPicBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterReportPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterReportPicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the layout is added to root or root only lends layout
        // parameters.
        return ViewDataBinding.<AdapterReportPicBinding>inflateInternal(inflater, R.layout.adapter_report_pic, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AdapterReportPicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so no parent layout parameters apply.
        return ViewDataBinding.<AdapterReportPicBinding>inflateInternal(inflater, R.layout.adapter_report_pic, null, false, bindingComponent);
    }
    @Deprecated
    public static AdapterReportPicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the library's ViewDataBinding result to this type.
        return (AdapterReportPicBinding)bind(bindingComponent, view, R.layout.adapter_report_pic);
    }
}
