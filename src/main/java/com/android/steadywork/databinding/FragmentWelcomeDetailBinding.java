/*
 * Declares the binding for the welcome-detail layout: an attachment container, a nested binding
 * for the included title, and a NoticeDetailViewModel slot. The concrete subclass maps the views
 * and passes them to the constructor. The static inflate and bind variants all resolve
 * fragment_welcome_detail, and those without a component argument use the default
 * DataBindingComponent.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.viewmodel.state.NoticeDetailViewModel;

public abstract class FragmentWelcomeDetailBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected NoticeDetailViewModel mViewModel;
    @NonNull
    public final LinearLayout llAttachment;

    /**
     * Holds the binding of the included title layout rather than its root view; reach the title's
     * views through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    /**
     * Stores both handles once; the subclass supplies them in this order.
     */
    public FragmentWelcomeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llAttachment, LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount              );
        this.llAttachment = llAttachment;
        this.titleLayout = titleLayout;
    }
    // variable getters and setters

    @Nullable
    public NoticeDetailViewModel getViewModel() {
        // Null until setViewModel stores a model.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable NoticeDetailViewModel ViewModel);

    @NonNull
    public static FragmentWelcomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWelcomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentWelcomeDetailBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_welcome_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWelcomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWelcomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached.
        return ViewDataBinding.<FragmentWelcomeDetailBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_welcome_detail, null, false, component);
    }

    public static FragmentWelcomeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWelcomeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id requested is this layout's.
        return (FragmentWelcomeDetailBinding)bind(component, view, com.android.steadywork.R.layout.fragment_welcome_detail);
    }
}
