/*
 * Declares typed handles for the image-and-video search layout: an empty-state sub-binding, a
 * result list, a title sub-binding and a water view, plus a bindable ProxyClick handler. The
 * constructor stores the views a subclass resolves. Component-less inflate and bind overloads
 * forward DataBindingUtil's default component to deprecated overloads. Those create or look up the
 * binding for R.layout.fragment_message_search_image_and_video.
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
import com.android.steadywork.ui.fragment.message.MessageSearchImageAndVideoFragment;

public abstract class FragmentMessageSearchImageAndVideoBinding extends ViewDataBinding {
    /**
     * Binding for the included empty-state layout rather than a plain view.
     */
    @NonNull
    public final LayoutEmptySelectUserBinding emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Binding for the included title layout, built by the subclass from its root.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final View waterView;
    /**
     * Click handler, assigned by the subclass in setClick; getClick returns it as stored, possibly
     * null.
     */
    @Bindable
    protected MessageSearchImageAndVideoFragment.ProxyClick mClick;

    /**
     * Views are assigned in the order given, so a subclass must pass them in this order.
     */
    public FragmentMessageSearchImageAndVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutEmptySelectUserBinding emptyLayout, RecyclerView recyclerView, LayoutTitleBinding titleLayout,
            View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.waterView = waterView;
    }

    /**
     * Abstract so the concrete binding chooses whether storing a handler schedules a rebind.
     */
    public abstract void setClick(@Nullable MessageSearchImageAndVideoFragment.ProxyClick click);

    @Nullable
    public MessageSearchImageAndVideoFragment.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentMessageSearchImageAndVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot decides whether the inflated root is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageSearchImageAndVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessageSearchImageAndVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMessageSearchImageAndVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the binding for R.layout.fragment_message_search_image_and_video under root;
        // component may be null.
        return ViewDataBinding.<FragmentMessageSearchImageAndVideoBinding>inflateInternal(inflater, R.layout.fragment_message_search_image_and_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMessageSearchImageAndVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchImageAndVideoBinding>inflateInternal(inflater, R.layout.fragment_message_search_image_and_video, null, false, component);
    }

    @Deprecated
    public static FragmentMessageSearchImageAndVideoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the layout id maps to this binding type.
        return (FragmentMessageSearchImageAndVideoBinding)bind(component, view, R.layout.fragment_message_search_image_and_video);
    }
}
