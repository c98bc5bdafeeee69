/*
 * Declares the selected-mark image and the two text views of the adapter_switch_config_url row,
 * along with static factories for that layout. The inflate and bind overloads without a component
 * argument delegate to the deprecated overloads with DataBindingUtil's default component. Those
 * overloads inflate or bind through ViewDataBinding using the layout id and cast the result to
 * this type. AdapterSwitchConfigUrlBindingImpl supplies the three views through the constructor.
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

public abstract class AdapterSwitchConfigUrlBinding extends ViewDataBinding {
    @NonNull
    public final FastImageView ivSelected;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSpeed;

    /**
     * The views are stored once in final fields, so a binding always points at the same row
     * instances.
     */
    public AdapterSwitchConfigUrlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastImageView ivSelected, TextView tvName, TextView tvSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.tvName = tvName;
        this.tvSpeed = tvSpeed;
    }
    @NonNull
    public static AdapterSwitchConfigUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSwitchConfigUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root, and with false root only
        // shapes the layout params.
        return (AdapterSwitchConfigUrlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_switch_config_url, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterSwitchConfigUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSwitchConfigUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller must add the returned root to a
        // container.
        return (AdapterSwitchConfigUrlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_switch_config_url, null, false, component);
    }
    public static AdapterSwitchConfigUrlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSwitchConfigUrlBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from adapter_switch_config_url, cast to
        // this type.
        return (AdapterSwitchConfigUrlBinding) ViewDataBinding.bind(component, view, R.layout.adapter_switch_config_url);
    }

}
