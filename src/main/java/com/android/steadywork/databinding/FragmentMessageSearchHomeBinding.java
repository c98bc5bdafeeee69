/*
 * Declares typed handles for the search home layout: a content container, an empty-state
 * sub-binding, the recent list and its title, plus a bindable MessageSearchViewModel. The
 * constructor stores the views a subclass resolves. Component-less inflate and bind overloads pass
 * DataBindingUtil's default component to deprecated overloads tied to
 * R.layout.fragment_message_search_home.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.MessageSearchViewModel;

public abstract class FragmentMessageSearchHomeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Binding for the included empty-state layout, built by the subclass from that layout's root
     * view.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayout;
    @NonNull
    public final RecyclerView recyclerViewRecent;
    @NonNull
    public final TextView tvTitleRecent;
    /**
     * The view model variable; the subclass assigns it in setViewModel and getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected MessageSearchViewModel mViewModel;

    /**
     * Views are stored in the order passed, so the subclass must keep this argument order.
     */
    public FragmentMessageSearchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, LayoutEmptyBinding emptyLayout, RecyclerView recyclerViewRecent,
            TextView tvTitleRecent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerViewRecent = recyclerViewRecent;
        this.tvTitleRecent = tvTitleRecent;
    }

    /**
     * Abstract so the concrete binding decides whether a new view model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable MessageSearchViewModel viewModel);

    @Nullable
    public MessageSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMessageSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot controls whether the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, leaving placement to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageSearchHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMessageSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the binding for R.layout.fragment_message_search_home; component may be null.
        return ViewDataBinding.<FragmentMessageSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_message_search_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMessageSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_message_search_home, null, false, component);
    }

    @Deprecated
    public static FragmentMessageSearchHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding type.
        return (FragmentMessageSearchHomeBinding)bind(component, view, R.layout.fragment_message_search_home);
    }
}
