/*
 * Declares the typed view references and the SubscriptionTypeViewModel slot for the
 * subscription-type fragment layout, and the static entry points that create them. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_subscription_type. The
 * bind overloads wrap a view that is already inflated, and the overloads without a component pass
 * DataBindingUtil's default component. A concrete subclass fills the final fields through the
 * constructor and implements setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.SubscriptionTypeViewModel;

public abstract class FragmentSubscriptionTypeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvRadio;

    @NonNull
    public final LayoutTitleBinding titleLayout;

    @NonNull
    public final TextView tvNotice;

    @Bindable
    protected SubscriptionTypeViewModel mViewModel;

    public FragmentSubscriptionTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvRadio, LayoutTitleBinding titleLayout, TextView tvNotice) {
        // _localFieldCount sizes the base class's table of observed fields; the concrete subclass
        // passes 0 because it watches none.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRadio = rvRadio;
        this.titleLayout = titleLayout;
        this.tvNotice = tvNotice;
    }

    public abstract void setViewModel(@Nullable SubscriptionTypeViewModel viewModel);

    @Nullable
    public SubscriptionTypeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSubscriptionTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload, which does
        // the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubscriptionTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSubscriptionTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSubscriptionTypeBinding>inflateInternal(inflater, R.layout.fragment_subscription_type, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSubscriptionTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent, so the inflated root gets no parent-derived layout params and is
        // not attached.
        return ViewDataBinding.<FragmentSubscriptionTypeBinding>inflateInternal(inflater, R.layout.fragment_subscription_type, null, false, component);
    }

    public static FragmentSubscriptionTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubscriptionTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_subscription_type, because that
        // layout id picks the binding class returned.
        return (FragmentSubscriptionTypeBinding)bind(component, view, R.layout.fragment_subscription_type);
    }
}
