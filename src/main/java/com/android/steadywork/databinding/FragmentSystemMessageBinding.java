/*
 * Declares the system-message fragment layout's list, its SmartRefreshLayout container and the
 * included title, plus a bindable SystemMessageViewModel slot. The static inflate overloads load
 * R.layout.fragment_system_message through ViewDataBinding.inflateInternal. The bind overloads
 * attach to a view that is already inflated, and the variants without a component use
 * DataBindingUtil's default. The fields are final and are set once in the constructor by a
 * concrete subclass, which also implements setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.SystemMessageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSystemMessageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LayoutTitleBinding titleLayout;

    @Bindable
    protected SystemMessageViewModel mViewModel;

    public FragmentSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
        LayoutTitleBinding titleLayout) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
    }

    public abstract void setViewModel(@Nullable SystemMessageViewModel viewModel);

    @Nullable
    public SystemMessageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload, which does
        // the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSystemMessageBinding>inflateInternal(inflater, R.layout.fragment_system_message, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the caller must attach the root view itself.
        return ViewDataBinding.<FragmentSystemMessageBinding>inflateInternal(inflater, R.layout.fragment_system_message, null, false, component);
    }

    public static FragmentSystemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSystemMessageBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only if the view came from fragment_system_message, since that id picks
        // the binding class returned.
        return (FragmentSystemMessageBinding)bind(component, view, R.layout.fragment_system_message);
    }
}
