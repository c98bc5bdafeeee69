/*
 * Declares the typed binding for the cloud download manager screen, exposing its tab strip,
 * included title bar and page container. The static inflate and bind methods all funnel into the
 * data-binding library with the fragment_cloud_download_manager layout. Overloads without a
 * component argument supply the default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentCloudDownloadManagerBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Stores the views that a concrete subclass has already located. The local field count goes to
     * ViewDataBinding to size its observer slots.
     */
    public FragmentCloudDownloadManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout, LayoutTitleBinding titleLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
    }
    @NonNull
    public static FragmentCloudDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so inflation can
        // attach to root as requested.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCloudDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCloudDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root has no layout params
        // from a container.
        return ViewDataBinding.<FragmentCloudDownloadManagerBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_cloud_download_manager, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentCloudDownloadManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCloudDownloadManagerBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_cloud_download_manager, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated view. The view must be the root of
     * fragment_cloud_download_manager, and the result is cast to this type.
     */
    public static FragmentCloudDownloadManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCloudDownloadManagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCloudDownloadManagerBinding)bind(component, view, com.android.steadywork.R.layout.fragment_cloud_download_manager);
    }
}
