/*
 * Wraps the adapter_pin_text layout, whose only exposed view is tvText, and provides static
 * inflate and bind factories for it. The overloads without a component add DataBindingUtil's
 * default component and forward to the component-taking versions. Those versions name
 * R.layout.adapter_pin_text, so every factory produces the same binding type.
 */
package com.android.steadywork.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class AdapterPinTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvText;
    /**
     * Stores the single TextView as given; AdapterPinTextBindingImpl resolves it from the inflated
     * tree before calling here.
     */
    public AdapterPinTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }
    @NonNull
    public static AdapterPinTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterPinTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and carries no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterPinTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterPinTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only lends layout parameters and the view is returned
        // unattached.
        return ViewDataBinding.<AdapterPinTextBinding>inflateInternal(inflater, R.layout.adapter_pin_text, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AdapterPinTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterPinTextBinding>inflateInternal(inflater, R.layout.adapter_pin_text, null, false, bindingComponent);
    }
    @Deprecated
    public static AdapterPinTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts because the library bind call returns the general ViewDataBinding type.
        return (AdapterPinTextBinding)bind(bindingComponent, view, R.layout.adapter_pin_text);
    }
}
