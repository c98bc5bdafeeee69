/*
 * Exposes the FragmentContainerView of the padmain layout, into which other fragments are placed,
 * and offers static ways to inflate that layout or to bind a view already inflated from it. Each
 * overload ends in the library's inflateInternal or bind call with R.layout.fragment_padmain. The
 * short overloads supply DataBindingUtil's default component and pass the call on to the
 * deprecated ones.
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
 * Base binding for fragment_padmain: the pad right-hand page holder, whose container takes the
 * page fragments. No variables.
 */
public abstract class FragmentPadmainBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView padMainContactFragmentContainer;

    /**
     * Called by the concrete binding after mapping. _localFieldCount goes to the superclass, which
     * sizes its tracking of observed fields from it.
     */
    public FragmentPadmainBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView padMainContactFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.padMainContactFragmentContainer = padMainContactFragmentContainer;
    }

    @NonNull
    public static FragmentPadmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPadmainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPadmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPadmainBinding>inflateInternal(inflater, R.layout.fragment_padmain, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPadmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPadmainBinding>inflateInternal(inflater, R.layout.fragment_padmain, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from fragment_padmain; it is bound with the default component.
     */
    public static FragmentPadmainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPadmainBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPadmainBinding) bind(component, view, R.layout.fragment_padmain);
    }
}
