/*
 * Declares the binding for the fragment_collect_msg_detail layout. It exposes the fragment
 * container, the root ConstraintLayout and the included title bar's own binding, plus three
 * bindable variables whose setters a subclass must supply. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and uses DataBindingUtil's default
 * component when none is passed.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.ui.fragment.calendar.NewScheduleFragment;
import com.android.steadywork.viewmodel.state.NewScheduleStateViewModel;

public abstract class FragmentCollectMsgDetailBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView collectMsgContainer;
    @NonNull
    public final ConstraintLayout homeLayout;
    /**
     * Binding of the included title layout rather than a plain view.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    /**
     * Protected so the subclass setters can store into it; each getter returns the last stored
     * value, or null before any set.
     */
    @Bindable
    protected NewScheduleFragment.ProxyClick mClick;
    @Bindable
    protected NewScheduleStateViewModel mViewModel;
    @Bindable
    protected AppViewModel mAppViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, and the view
     * arguments arrive already cast by the subclass.
     */
    public FragmentCollectMsgDetailBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, FragmentContainerView collectMsgContainer, ConstraintLayout homeLayout,
                                              LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectMsgContainer = collectMsgContainer;
        this.homeLayout = homeLayout;
        this.titleLayout = titleLayout;
    }

    public abstract void setClick(@Nullable NewScheduleFragment.ProxyClick click);

    @Nullable
    public NewScheduleFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable NewScheduleStateViewModel viewModel);

    @Nullable
    public NewScheduleStateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

    @Nullable
    public AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    @NonNull
    public static FragmentCollectMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards the parent and attach choice unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCollectMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCollectMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached view tree.
        return ViewDataBinding.<FragmentCollectMsgDetailBinding>inflateInternal(inflater, R.layout.fragment_collect_msg_detail, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCollectMsgDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCollectMsgDetailBinding>inflateInternal(inflater, R.layout.fragment_collect_msg_detail, root, attachToRoot, component);
    }

    public static FragmentCollectMsgDetailBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_collect_msg_detail.
        return (FragmentCollectMsgDetailBinding) bind(component, view, R.layout.fragment_collect_msg_detail);
    }
}
