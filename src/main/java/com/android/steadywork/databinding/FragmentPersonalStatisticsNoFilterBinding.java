/*
 * Holds the RecyclerView of the personal statistics no-filter layout and offers static inflate and
 * bind helpers that all pass that layout's resource id to the data binding base class. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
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

public abstract class FragmentPersonalStatisticsNoFilterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is passed on to the base class, which sizes its table of observed fields
     * from it.
     */
    public FragmentPersonalStatisticsNoFilterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPersonalStatisticsNoFilterBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, via the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPersonalStatisticsNoFilterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout resource is of this type.
        return (FragmentPersonalStatisticsNoFilterBinding)inflateInternal(inflater, R.layout.fragment_personal_statistics_no_filter, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPersonalStatisticsNoFilterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPersonalStatisticsNoFilterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (FragmentPersonalStatisticsNoFilterBinding)inflateInternal(inflater, R.layout.fragment_personal_statistics_no_filter, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static FragmentPersonalStatisticsNoFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPersonalStatisticsNoFilterBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentPersonalStatisticsNoFilterBinding)bind(bindingComponent, view, R.layout.fragment_personal_statistics_no_filter);
    }
}
