/*
 * Declares the two views of the adapter_selected_contacts row and the static entry points that
 * produce a binding for it. Every inflate overload ends in inflateInternal with that layout id,
 * and every bind overload ends in ViewDataBinding.bind. The overloads without a component argument
 * pass DataBindingUtil's default component. Each result is cast to this type, and
 * AdapterSelectedContactsBindingImpl fills the two fields through the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterSelectedContactsBinding extends ViewDataBinding {
    @NonNull
    public final FastImageView imgHeader;
    @NonNull
    public final TextView tvName;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks, and
     * AdapterSelectedContactsBindingImpl passes 0.
     */
    public AdapterSelectedContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastImageView imgHeader, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeader = imgHeader;
        this.tvName = tvName;
    }
    @NonNull
    public static AdapterSelectedContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSelectedContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same as the three-argument form, but with a caller-chosen component instead of the
        // default.
        return (AdapterSelectedContactsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_selected_contacts, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterSelectedContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSelectedContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (AdapterSelectedContactsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_selected_contacts, null, false, component);
    }
    public static AdapterSelectedContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSelectedContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from adapter_selected_contacts, such as a recycled row, this
        // returns its binding cast to this type.
        return (AdapterSelectedContactsBinding) ViewDataBinding.bind(component, view, R.layout.adapter_selected_contacts);
    }

}
