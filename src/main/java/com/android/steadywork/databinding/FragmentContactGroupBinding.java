/*
 * Declares the contact group page's binding with no view fields at all, only a pass-through
 * constructor and static inflate and bind entry points. The one- and three-argument inflate calls
 * add DataBindingUtil's default component and route to inflateInternal with
 * fragment_contact_group; bind routes the same way to the base bind.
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

/**
 * Base binding for fragment_contact_group: the contact group page. No variables.
 */
public abstract class FragmentContactGroupBinding extends ViewDataBinding {


    /**
     * No views are exposed, so callers reach the layout only through getRoot().
     */
    public FragmentContactGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentContactGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent with attachToRoot false returns the view without adding it to any parent.
     */
    @Deprecated
    @NonNull
    public static FragmentContactGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactGroupBinding>inflateInternal(inflater, R.layout.fragment_contact_group, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContactGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactGroupBinding>inflateInternal(inflater, R.layout.fragment_contact_group, root, attachToRoot, component);
    }

    public static FragmentContactGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds for a view inflated from fragment_contact_group; the layout id tells the
     * library which binding class to build.
     */
    @Deprecated
    public static FragmentContactGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactGroupBinding) bind(component, view, R.layout.fragment_contact_group);
    }
}
