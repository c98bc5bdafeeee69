/*
 * Declares the typed binding for one child page of the download manager. It exposes an action text
 * view, a delete button, a list and a container, plus two bindable variables: a click proxy and a
 * view model. Concrete subclasses implement the setters. The static inflate and bind methods
 * resolve the fragment_cloud_download_manager_child layout through the data-binding library.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.fragment.cloud.CloudDownloadManagerChildFragment;
import com.android.steadywork.viewmodel.state.CloudDownloadManagerChildViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentCloudDownloadManagerChildBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn;
    @NonNull
    public final CommonButton btnDelete;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout waterView;
    /**
     * Set by the subclass's setClick. Generated click callbacks read it when a click happens.
     */
    @Bindable
    protected CloudDownloadManagerChildFragment.ProxyClick mClick;
    /**
     * Written only through setViewModel; getViewModel returns it as last set, null until then.
     */
    @Bindable
    protected CloudDownloadManagerChildViewModel mViewModel;
    /**
     * Receives views already located by the concrete subclass; the local field count goes to
     * ViewDataBinding unchanged.
     */
    public FragmentCloudDownloadManagerChildBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btn, CommonButton btnDelete, RecyclerView recyclerView, ConstraintLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.btnDelete = btnDelete;
        this.recyclerView = recyclerView;
        this.waterView = waterView;
    }
    /**
     * The implementation stores the proxy and schedules a rebind.
     */
    public abstract void setClick(@Nullable CloudDownloadManagerChildFragment.ProxyClick Click);

    @Nullable
    public CloudDownloadManagerChildFragment.ProxyClick getClick() {
        return mClick;
    }
    public abstract void setViewModel(@Nullable CloudDownloadManagerChildViewModel ViewModel);

    @Nullable
    public CloudDownloadManagerChildViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentCloudDownloadManagerChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the root is added to the given
        // parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCloudDownloadManagerChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCloudDownloadManagerChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<FragmentCloudDownloadManagerChildBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_cloud_download_manager_child, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentCloudDownloadManagerChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCloudDownloadManagerChildBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_cloud_download_manager_child, root, attachToRoot, component);
    }
    public static FragmentCloudDownloadManagerChildBinding bind(@NonNull View view) {
        // The view must be the root of fragment_cloud_download_manager_child.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCloudDownloadManagerChildBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCloudDownloadManagerChildBinding)bind(component, view, com.android.steadywork.R.layout.fragment_cloud_download_manager_child);
    }
}
