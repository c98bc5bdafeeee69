/*
 * Declares the binding for the friend-application screen. Its public final fields hold the search
 * field, the clear and search icons, the list, the search container, a view named waterView, and
 * the title and empty-state include bindings. There is also a bindable view model slot. The
 * inflate overloads create the tree from fragment_friend_application and the bind overloads wrap
 * an existing one. In both cases the concrete binding fills the fields through the constructor.
 * The view model is set through the abstract setViewModel and read back with getViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.FriendApplicationViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentFriendApplicationBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    /**
     * A nested binding of the included empty-state layout rather than a view.
     */
    @NonNull
    public final LayoutEmptySelectUserBinding emptyLayout;
    @NonNull
    public final FastImageView ivClear;
    @NonNull
    public final FastImageView ivSearch;
    @NonNull
    public final RecyclerView rvFriendApplication;
    @NonNull
    public final ConstraintLayout searchView;
    /**
     * A nested binding of the included title layout.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final View waterView;
    @Bindable
    protected FriendApplicationViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observables the subclass registers; all other
     * arguments are stored unchanged.
     */
    public FragmentFriendApplicationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText editText, LayoutEmptySelectUserBinding emptyLayout,
        FastImageView ivClear, FastImageView ivSearch, RecyclerView rvFriendApplication,
        ConstraintLayout searchView, LayoutTitleBinding titleLayout, View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.emptyLayout = emptyLayout;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.rvFriendApplication = rvFriendApplication;
        this.searchView = searchView;
        this.titleLayout = titleLayout;
        this.waterView = waterView;
    }

    @NonNull
    public static FragmentFriendApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent and without attaching; the caller places the returned root.
        return ViewDataBinding.<FragmentFriendApplicationBinding>inflateInternal(inflater, R.layout.fragment_friend_application, null, false, component);
    }

    @NonNull
    public static FragmentFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the two-argument form, but the caller supplies the parent and the attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFriendApplicationBinding>inflateInternal(inflater, R.layout.fragment_friend_application, root, attachToRoot, component);
    }


    public static FragmentFriendApplicationBinding bind(@NonNull View view) {
        // Wraps an already inflated fragment_friend_application tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFriendApplicationBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the library returning this layout's binding for the given layout id.
        return (FragmentFriendApplicationBinding)bind(component, view, R.layout.fragment_friend_application);
    }

    /**
     * Implementations store the view model and schedule a rebind so the views pick up its values.
     */
    public abstract void setViewModel(@Nullable FriendApplicationViewModel viewModel);

    @Nullable
    public FriendApplicationViewModel getViewModel() {
        return mViewModel;
    }
}
