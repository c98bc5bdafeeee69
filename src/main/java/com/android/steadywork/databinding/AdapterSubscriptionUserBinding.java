/*
 * Declares the five views of the adapter_subscription_user row, with static factories that inflate
 * that layout or bind an existing view of it. The inflate and bind overloads without a component
 * argument delegate to the deprecated ones, passing DataBindingUtil's default component. The
 * deprecated ones call the ViewDataBinding helpers with the layout id and cast the result to this
 * type. AdapterSubscriptionUserBindingImpl supplies the views through the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterSubscriptionUserBinding extends ViewDataBinding {
    @NonNull
    public final FastImageView iconCreator;
    @NonNull
    public final FastImageView imgBtn;
    @NonNull
    public final FastImageView imgHeader;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final TextView tvName;

    /**
     * The views arrive already typed, in this parameter order, and each is kept in a final field
     * for the binding's lifetime.
     */
    public AdapterSubscriptionUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastImageView iconCreator, FastImageView imgBtn, FastImageView imgHeader, RelativeLayout rlHeader
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconCreator = iconCreator;
        this.imgBtn = imgBtn;
        this.imgHeader = imgHeader;
        this.rlHeader = rlHeader;
        this.tvName = tvName;
    }
    @NonNull
    public static AdapterSubscriptionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSubscriptionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit component is passed on unchanged, while the three-argument form supplies
        // the default.
        return (AdapterSubscriptionUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_subscription_user, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterSubscriptionUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSubscriptionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller places the returned root
        // itself.
        return (AdapterSubscriptionUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_subscription_user, null, false, component);
    }
    public static AdapterSubscriptionUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSubscriptionUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was inflated from adapter_subscription_user, cast to
        // this type.
        return (AdapterSubscriptionUserBinding) ViewDataBinding.bind(component, view, R.layout.adapter_subscription_user);
    }

}
