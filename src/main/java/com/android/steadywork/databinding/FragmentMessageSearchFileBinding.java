/*
 * Declares typed handles for the file search layout: search field, clear and search icons, result
 * list, water view, title and empty-state sub-bindings, plus a bindable ProxyClick. The public
 * fields are set once in the constructor from views a subclass resolves. The component-less
 * inflate and bind overloads pass DataBindingUtil's default component to the deprecated overloads.
 * Those call inflateInternal or bind with R.layout.fragment_message_search_file.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.message.MessageSearchFileFragment;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMessageSearchFileBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    /**
     * Binding for an included layout, not a plain view; the subclass builds it from the included
     * root.
     */
    @NonNull
    public final LayoutEmptySelectUserBinding emptyLayout;
    @NonNull
    public final FastImageView ivClear;
    @NonNull
    public final FastImageView ivSearch;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout searchTitleRoot;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final View waterView;
    /**
     * Holds the click handler; subclasses assign it in setClick, and getClick returns it as is,
     * possibly null.
     */
    @Bindable
    protected MessageSearchFileFragment.ProxyClick mClick;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The view arguments
     * are stored in the order given, so callers must pass them in this order.
     */
    public FragmentMessageSearchFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText editText, LayoutEmptySelectUserBinding emptyLayout, FastImageView ivClear,
            FastImageView ivSearch, RecyclerView recyclerView, ConstraintLayout searchTitleRoot,
            LayoutTitleBinding titleLayout, View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.emptyLayout = emptyLayout;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.recyclerView = recyclerView;
        this.searchTitleRoot = searchTitleRoot;
        this.titleLayout = titleLayout;
        this.waterView = waterView;
    }

    /**
     * Abstract so the concrete binding decides whether storing a handler also schedules a rebind.
     */
    public abstract void setClick(@Nullable MessageSearchFileFragment.ProxyClick click);

    @Nullable
    public MessageSearchFileFragment.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentMessageSearchFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root is the parent used for layout params and may be null; attachToRoot decides whether
        // the new view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageSearchFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageSearchFileBinding bind(@NonNull View view) {
        // Expects a view inflated from the file search layout, because the resolution goes by that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMessageSearchFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null; the binding is created for R.layout.fragment_message_search_file
        // under root.
        return ViewDataBinding.<FragmentMessageSearchFileBinding>inflateInternal(inflater, R.layout.fragment_message_search_file, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMessageSearchFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchFileBinding>inflateInternal(inflater, R.layout.fragment_message_search_file, null, false, component);
    }

    @Deprecated
    public static FragmentMessageSearchFileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds as long as the layout id maps to this binding type.
        return (FragmentMessageSearchFileBinding)bind(component, view, R.layout.fragment_message_search_file);
    }
}
