/*
 * Declares the binding for the punch-apply fragment layout. It holds a RecyclerView, the included
 * title-bar binding and a LinearLayout, plus a bindable ProxyClick variable whose setter a
 * concrete subclass supplies. Every static inflate and bind method ends in inflateInternal or bind
 * with R.layout.fragment_punch_apply, using the default DataBindingComponent unless a component is
 * passed in.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.PunchApplyFragment;

public abstract class FragmentPunchApplyBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final LinearLayout waterView;
    @Bindable
    protected PunchApplyFragment.ProxyClick mClick;

    /**
     * Subclasses pass views already found in the layout; _localFieldCount is how many observables
     * the subclass may register.
     */
    public FragmentPunchApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LayoutTitleBinding titleLayout, LinearLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.waterView = waterView;
    }

    @NonNull
    public static FragmentPunchApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPunchApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchApplyBinding>inflateInternal(
            inflater, R.layout.fragment_punch_apply, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPunchApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchApplyBinding>inflateInternal(
            inflater, R.layout.fragment_punch_apply, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an inflated fragment_punch_apply layout.
     */
    public static FragmentPunchApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPunchApplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPunchApplyBinding)bind(component, view, R.layout.fragment_punch_apply);
    }

    @Nullable
    public PunchApplyFragment.ProxyClick getClick() {
        return mClick;
    }
    /**
     * The concrete binding stores the value and decides whether any view needs rebinding.
     */
    public abstract void setClick(@Nullable PunchApplyFragment.ProxyClick Click);
}
