/*
 * Declares a binding type with no view fields for layout fragment_contact_home. It holds only a
 * constructor that forwards to ViewDataBinding and the static inflate and bind factories. Each
 * factory reaches inflateInternal or the base bind with this layout id, and the shorter ones add
 * DataBindingUtil's default component.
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
 * Base binding for fragment_contact_home: the contacts home page, which loads data and shows no
 * views of its own. No variables.
 */
public abstract class FragmentContactHomeBinding extends ViewDataBinding {


    /**
     * _localFieldCount is handed straight up; this class keeps no state of its own.
     */
    public FragmentContactHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Forwards with the default component; the four-argument overload then inflates into root if
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentContactHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, through the two-argument component overload.
     */
    @NonNull
    public static FragmentContactHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContactHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactHomeBinding>inflateInternal(inflater, R.layout.fragment_contact_home, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContactHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactHomeBinding>inflateInternal(inflater, R.layout.fragment_contact_home, root, attachToRoot, component);
    }

    /**
     * Binds an existing view from fragment_contact_home, using the default component.
     */
    public static FragmentContactHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactHomeBinding) bind(component, view, R.layout.fragment_contact_home);
    }
}
