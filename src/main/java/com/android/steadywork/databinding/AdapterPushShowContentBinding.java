/*
 * Gives typed access to the FastImageView ivSelected and the TextView tvContent of the
 * adapter_push_show_content layout, and supplies static inflate and bind factories. Component-free
 * overloads add DataBindingUtil's default component and forward to the component-taking ones.
 * Those pass R.layout.adapter_push_show_content to inflateInternal or ViewDataBinding.bind. The
 * constructor only keeps the views given to it, in the order ivSelected then tvContent.
 */
package com.android.steadywork.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterPushShowContentBinding extends ViewDataBinding {
    @NonNull
    public final FastImageView ivSelected;
    @NonNull
    public final TextView tvContent;
    /**
     * The root view is not stored here; only the two child views passed in become fields.
     */
    public AdapterPushShowContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastImageView ivSelected
        , TextView tvContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.tvContent = tvContent;
    }
    @NonNull
    public static AdapterPushShowContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterPushShowContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterPushShowContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterPushShowContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root or only takes its
        // layout parameters.
        return ViewDataBinding.<AdapterPushShowContentBinding>inflateInternal(inflater, R.layout.adapter_push_show_content, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AdapterPushShowContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached: there is no parent, so no parent layout parameters are applied.
        return ViewDataBinding.<AdapterPushShowContentBinding>inflateInternal(inflater, R.layout.adapter_push_show_content, null, false, bindingComponent);
    }
    @Deprecated
    public static AdapterPushShowContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the ViewDataBinding returned by the library bind call.
        return (AdapterPushShowContentBinding)bind(bindingComponent, view, R.layout.adapter_push_show_content);
    }
}
