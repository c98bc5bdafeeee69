/*
 * Declares the binding for the pin message layout. It exposes public fields for the search bar,
 * title bar, list and status bar views, plus two bindable variables: the click handler and the
 * PinMessageViewModel. Subclasses implement setClick and setViewModel, which store into mClick and
 * mViewModel and schedule a rebind; the getters return what was stored. Static inflate and bind
 * helpers create or attach a binding for fragment_pin_message, filling in the default binding
 * component when none is given.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.chat.PinMessageFragment;
import com.android.steadywork.viewmodel.state.PinMessageViewModel;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPinMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TitleBarLayout chatTitleBar;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final EditText editText;

    @NonNull
    public final FastImageView ivClear;

    @NonNull
    public final FastImageView ivSearch;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final View spline;

    @NonNull
    public final View statusBar;

    @Bindable
    protected PinMessageFragment.ProxyClick mClick;

    @Bindable
    protected PinMessageViewModel mViewModel;

    /**
     * Each view argument is stored as is in the matching final field; the subclass chooses which
     * slot of the mapped bindings array feeds each one.
     */
    public FragmentPinMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnCancel, TitleBarLayout chatTitleBar, ConstraintLayout clSearch, EditText editText,
        FastImageView ivClear, FastImageView ivSearch, RecyclerView rvList, View spline,
        View statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.chatTitleBar = chatTitleBar;
        this.clSearch = clSearch;
        this.editText = editText;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.rvList = rvList;
        this.spline = spline;
        this.statusBar = statusBar;
    }

    /**
     * The implementation stores the handler in mClick, which the click listeners read at tap time,
     * so a null handler just makes taps do nothing.
     */
    public abstract void setClick(@Nullable PinMessageFragment.ProxyClick Click);

    @Nullable
    public PinMessageFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The implementation stores the model and schedules a rebind that re-reads isSearching and
     * searchKey from it.
     */
    public abstract void setViewModel(@Nullable PinMessageViewModel ViewModel);

    @Nullable
    public PinMessageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPinMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params from a parent are not applied to the root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPinMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (FragmentPinMessageBinding)inflateInternal(inflater, R.layout.fragment_pin_message, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPinMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPinMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPinMessageBinding)inflateInternal(inflater, R.layout.fragment_pin_message, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_pin_message instead of inflating a new one.
     */
    public static FragmentPinMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPinMessageBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragmentPinMessageBinding)bind(bindingComponent, view, R.layout.fragment_pin_message);
    }
}
