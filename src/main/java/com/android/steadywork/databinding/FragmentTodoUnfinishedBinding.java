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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentTodoUnfinishedBinding extends ViewDataBinding {
    @NonNull
    public final LayoutEmptySelectUserBinding emptyLayout;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * The fields are final, so they are fixed once here. _localFieldCount is handed on unchanged
     * to ViewDataBinding.
     */
    public FragmentTodoUnfinishedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutEmptySelectUserBinding emptyLayout, RecyclerView recycleView
        , SmartRefreshLayout smartRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recycleView = recycleView;
        this.smartRefreshLayout = smartRefreshLayout;
    }
    @NonNull
    public static FragmentTodoUnfinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTodoUnfinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object component
    ) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters, as with LayoutInflater.
        return ViewDataBinding.<FragmentTodoUnfinishedBinding>inflateInternal(inflater, R.layout.fragment_todo_unfinished, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTodoUnfinishedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTodoUnfinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent, since root is null and attachToRoot is false, so no
        // container layout parameters are applied.
        return ViewDataBinding.<FragmentTodoUnfinishedBinding>inflateInternal(inflater, R.layout.fragment_todo_unfinished, null, false, component);
    }
    public static FragmentTodoUnfinishedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTodoUnfinishedBinding bind(@NonNull View view, @Nullable Object component
    ) {
        // The binding is looked up with the fragment_todo_unfinished layout id and cast to this
        // type.
        return (FragmentTodoUnfinishedBinding)bind(component, view, R.layout.fragment_todo_unfinished);
    }
}
