/*
 * Gives typed access to the list and the included title bar of
 * R.layout.fragment_pc_to_phone_ntf_setting, built by inflating the layout or by wrapping a tree
 * already inflated. Overloads lacking a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward, so inflateInternal and ViewDataBinding.bind
 * are called only from the component-taking versions.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

/**
 * Base binding for fragment_pc_to_phone_ntf_setting: the PC-to-phone notification setting page:
 * list and title bar. No variables.
 */
public abstract class FragmentPcToPhoneNtfSettingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Nested binding of the included title layout; its views are reached through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    /**
     * Called by the subclass with views from the mapped layout; both fields are final and set only
     * here.
     */
    public FragmentPcToPhoneNtfSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static FragmentPcToPhoneNtfSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the root comes back detached.
     */
    @NonNull
    public static FragmentPcToPhoneNtfSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPcToPhoneNtfSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPcToPhoneNtfSettingBinding>inflateInternal(inflater, R.layout.fragment_pc_to_phone_ntf_setting, null, false, component);
    }

    /**
     * Adds the result to root when attachToRoot is true; otherwise root only lends layout params.
     */
    @Deprecated
    @NonNull
    public static FragmentPcToPhoneNtfSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPcToPhoneNtfSettingBinding>inflateInternal(inflater, R.layout.fragment_pc_to_phone_ntf_setting, root, attachToRoot, component);
    }

    public static FragmentPcToPhoneNtfSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from this layout.
     */
    @Deprecated
    public static FragmentPcToPhoneNtfSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPcToPhoneNtfSettingBinding) bind(component, view, R.layout.fragment_pc_to_phone_ntf_setting);
    }
}
