/*
 * Gives typed access to a layout holding one fragment container, built either by inflating
 * R.layout.fragment_padmain_navigation or by wrapping an existing view tree. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and forward, so only the
 * component-taking inflate and bind reach ViewDataBinding.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.android.steadywork.R;

/**
 * Base binding for fragment_padmain_navigation: the container of the navigation host fragment. No
 * variables.
 */
public abstract class FragmentPadmainNavigationBinding extends ViewDataBinding {

    /**
     * Final and set only in the constructor, from the view the subclass finds while mapping the
     * layout.
     */
    @NonNull
    public final FragmentContainerView padMainFragmentContainer;

    /**
     * _localFieldCount is how many observable fields the subclass watches; the pad subclass passes
     * 0.
     */
    public FragmentPadmainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView padMainFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.padMainFragmentContainer = padMainFragmentContainer;
    }

    /**
     * When attachToRoot is false, root only supplies layout params for the inflated root.
     */
    @NonNull
    public static FragmentPadmainNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent, so the root comes back detached with no parent layout params.
     */
    @NonNull
    public static FragmentPadmainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPadmainNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPadmainNavigationBinding>inflateInternal(inflater, R.layout.fragment_padmain_navigation, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPadmainNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPadmainNavigationBinding>inflateInternal(inflater, R.layout.fragment_padmain_navigation, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating one.
     */
    public static FragmentPadmainNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPadmainNavigationBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPadmainNavigationBinding) bind(component, view, R.layout.fragment_padmain_navigation);
    }
}
