/*
 * Holds typed, final references to four views of the R.layout.adapter_selected_contacts_and_org
 * row and provides static inflate and bind helpers for it. Each helper ends in
 * ViewDataBinding.inflateInternal or the base bind with that layout id, and the overloads without
 * a component use DataBindingUtil.getDefaultComponent(). A subclass finds the views and passes
 * them to the constructor, which stores them and nothing else.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class AdapterSelectedContactsAndOrgBinding extends ViewDataBinding {
    @NonNull
    public final com.yz.fastimage.FastImageView imgHeader;
    @NonNull
    public final com.yz.fastimage.FastImageView imgOrg;
    @NonNull
    public final android.widget.LinearLayout llOrg;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * _localFieldCount is forwarded to the superclass as the number of observable fields it will
     * track.
     */
    public AdapterSelectedContactsAndOrgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.yz.fastimage.FastImageView imgHeader
        , com.yz.fastimage.FastImageView imgOrg
        , android.widget.LinearLayout llOrg
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeader = imgHeader;
        this.imgOrg = imgOrg;
        this.llOrg = llOrg;
        this.tvName = tvName;
    }

    @NonNull
    public static AdapterSelectedContactsAndOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSelectedContactsAndOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with root as parent; whether the row is added to root depends on
        // attachToRoot.
        return ViewDataBinding.<AdapterSelectedContactsAndOrgBinding>inflateInternal(inflater, R.layout.adapter_selected_contacts_and_org, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterSelectedContactsAndOrgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSelectedContactsAndOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached row: no parent is passed and attachToRoot is false.
        return ViewDataBinding.<AdapterSelectedContactsAndOrgBinding>inflateInternal(inflater, R.layout.adapter_selected_contacts_and_org, null, false, component);
    }
    public static AdapterSelectedContactsAndOrgBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; the default component is filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSelectedContactsAndOrgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view is the root of adapter_selected_contacts_and_org.
        return (AdapterSelectedContactsAndOrgBinding)bind(component, view, R.layout.adapter_selected_contacts_and_org);
    }
}
