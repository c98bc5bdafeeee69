/*
 * Exposes the bottom bar, the device list and the included title bar of
 * R.layout.fragment_pc_login_list, and holds the ProxyClick that the subclass's tap handling
 * reads. The inflate and bind overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward, so only the component-taking ones reach
 * ViewDataBinding. getClick returns null until setClick is called.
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
import com.android.steadywork.ui.fragment.pc.PcLoginListFragment;

/**
 * Base binding for fragment_pc_login_list: device list, title bar and the bottom bar that logs out
 * all devices. Subclasses implement setClick.
 */
public abstract class FragmentPcLoginListBinding extends ViewDataBinding {

    /**
     * A plain View used as the tap target; the subclass attaches its click listener to it.
     */
    @NonNull
    public final View bottomView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A nested binding for the included title layout, so its views are reached through it rather
     * than by id.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    @Bindable
    protected PcLoginListFragment.ProxyClick mClick;

    public FragmentPcLoginListBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomView, RecyclerView recyclerView, LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
    }

    /**
     * Abstract so the subclass can mark the value dirty and schedule a rebind as it stores it.
     */
    public abstract void setClick(@Nullable PcLoginListFragment.ProxyClick Click);

    @Nullable
    public PcLoginListFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * When attachToRoot is false, root only lends layout params to the inflated root.
     */
    @NonNull
    public static FragmentPcLoginListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPcLoginListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPcLoginListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPcLoginListBinding>inflateInternal(inflater, R.layout.fragment_pc_login_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPcLoginListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPcLoginListBinding>inflateInternal(inflater, R.layout.fragment_pc_login_list, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentPcLoginListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPcLoginListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPcLoginListBinding) bind(component, view, R.layout.fragment_pc_login_list);
    }
}
