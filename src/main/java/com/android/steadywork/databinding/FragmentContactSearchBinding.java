/*
 * Holds references to the four views of the contact search layout and offers static entry points
 * that either inflate that layout or attach to a view already inflated from it. Every inflate and
 * bind overload ends in the library's inflateInternal or bind call with
 * R.layout.fragment_contact_search, so the concrete binding the library builds for that id fills
 * these fields. The two included layouts arrive as their own bindings rather than as raw views.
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
 * Base binding for fragment_contact_search: the contact search page: search bar, result list,
 * empty view and watermark view. No variables.
 */
public abstract class FragmentContactSearchBinding extends ViewDataBinding {

    @NonNull
    public final LayoutEmptySelectUserBinding emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LayoutSearchTitleBinding searchTitle;
    @NonNull
    public final View waterView;

    /**
     * Called by the concrete binding once the layout has been mapped. _localFieldCount goes to the
     * superclass, which sizes its tracking of observed fields from it.
     */
    public FragmentContactSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutEmptySelectUserBinding emptyLayout, RecyclerView recyclerView, LayoutSearchTitleBinding searchTitle, View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.searchTitle = searchTitle;
        this.waterView = waterView;
    }

    @NonNull
    public static FragmentContactSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContactSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactSearchBinding>inflateInternal(inflater, R.layout.fragment_contact_search, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContactSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactSearchBinding>inflateInternal(inflater, R.layout.fragment_contact_search, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from fragment_contact_search; it is bound with the default
     * binding component.
     */
    public static FragmentContactSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactSearchBinding) bind(component, view, R.layout.fragment_contact_search);
    }
}
