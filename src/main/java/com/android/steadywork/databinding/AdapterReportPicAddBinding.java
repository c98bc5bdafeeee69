/*
 * Exposes the single FastImageView imgAdd of the adapter_report_pic_add layout and supplies static
 * inflate and bind factories. Overloads without a component use DataBindingUtil's default one and
 * forward to the deprecated component-taking versions. Those versions pass
 * R.layout.adapter_report_pic_add to the ViewDataBinding helpers.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterReportPicAddBinding extends ViewDataBinding {
    @NonNull
    public final FastImageView imgAdd;
    /**
     * imgAdd is stored as given; AdapterReportPicAddBindingImpl resolves it from the layout before
     * calling here.
     */
    public AdapterReportPicAddBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastImageView imgAdd
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAdd = imgAdd;
    }
    @NonNull
    public static AdapterReportPicAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterReportPicAddBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterReportPicAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterReportPicAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is returned unattached.
        return ViewDataBinding.<AdapterReportPicAddBinding>inflateInternal(inflater, R.layout.adapter_report_pic_add, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AdapterReportPicAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated view gets no parent layout parameters.
        return ViewDataBinding.<AdapterReportPicAddBinding>inflateInternal(inflater, R.layout.adapter_report_pic_add, null, false, bindingComponent);
    }
    @Deprecated
    public static AdapterReportPicAddBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the ViewDataBinding returned by the library bind call.
        return (AdapterReportPicAddBinding)bind(bindingComponent, view, R.layout.adapter_report_pic_add);
    }
}
