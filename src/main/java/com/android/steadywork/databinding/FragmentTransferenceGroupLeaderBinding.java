/*
 * Declares the views of the transference group leader layout, namely an edit text, a user
 * RecyclerView and an included title binding, along with static factories for them. The inflate
 * overloads without a component pass DataBindingUtil's default component, so every inflate path
 * reaches inflateInternal with the fragment_transference_group_leader layout id. bind maps an
 * existing view tree with the same id. A concrete subclass fills the fields through the
 * constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class FragmentTransferenceGroupLeaderBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final RecyclerView rvUser;
    /**
     * This holds the binding of the included title layout, not the view itself.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    /**
     * The parameter order here sets the order of arguments in the subclass's super call.
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    public FragmentTransferenceGroupLeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText, RecyclerView rvUser, LayoutTitleBinding titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.rvUser = rvUser;
        this.titleLayout = titleLayout;
    }
    @NonNull
    public static FragmentTransferenceGroupLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        // This delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTransferenceGroupLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object component
    ) {
        // attachToRoot decides whether the inflated tree is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentTransferenceGroupLeaderBinding>inflateInternal(inflater, R.layout.fragment_transference_group_leader, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTransferenceGroupLeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTransferenceGroupLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent, so no container layout parameters apply.
        return ViewDataBinding.<FragmentTransferenceGroupLeaderBinding>inflateInternal(inflater, R.layout.fragment_transference_group_leader, null, false, component);
    }
    public static FragmentTransferenceGroupLeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTransferenceGroupLeaderBinding bind(@NonNull View view, @Nullable Object component
    ) {
        // The binding is resolved with the fragment_transference_group_leader layout id and then
        // cast.
        return (FragmentTransferenceGroupLeaderBinding)bind(component, view, R.layout.fragment_transference_group_leader);
    }
}
