/*
 * Declares the switch-button fragment layout's two option rows, their check images and labels, and
 * the included title. It also holds two bindable variables, a SwitchBtnFragment.ProxyClick handler
 * and a SwitchBtnViewModel. The static inflate overloads route to ViewDataBinding.inflateInternal
 * with R.layout.fragment_switch_btn, and the bind overloads attach to an existing view. Overloads
 * without a component use DataBindingUtil's default. The concrete subclass supplies the fields
 * through the constructor and implements both setters, which store the variable and request a
 * rebind.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.SwitchBtnFragment;
import com.android.steadywork.viewmodel.state.SwitchBtnViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentSwitchBtnBinding extends ViewDataBinding {
    /**
     * ivCheck2 and ivCheck3 always show opposite check images, chosen by the subclass from the
     * view model's isSendBtn flag.
     */
    @NonNull
    public final FastImageView ivCheck2;

    @NonNull
    public final FastImageView ivCheck3;

    /**
     * The two rows are the tap targets: the subclass wires rlDarkMode2 to clickWrap and
     * rlDarkMode3 to clickSendMessage.
     */
    @NonNull
    public final RelativeLayout rlDarkMode2;

    @NonNull
    public final RelativeLayout rlDarkMode3;

    @NonNull
    public final LayoutTitleBinding titleLayout;

    @NonNull
    public final TextView tvDarkMode2;

    @NonNull
    public final TextView tvDarkMode3;

    /**
     * Read at tap time, so replacing the handler takes effect on the next tap without rewiring
     * listeners.
     */
    @Bindable
    protected SwitchBtnFragment.ProxyClick mClick;

    /**
     * Source of the isSendBtn flag that drives both check images.
     */
    @Bindable
    protected SwitchBtnViewModel mViewModel;

    public FragmentSwitchBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FastImageView ivCheck2, FastImageView ivCheck3, RelativeLayout rlDarkMode2,
        RelativeLayout rlDarkMode3, LayoutTitleBinding titleLayout, TextView tvDarkMode2,
        TextView tvDarkMode3) {
        // The subclass passes 1 here, reserving one observed-field slot for isSendBtn.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck2 = ivCheck2;
        this.ivCheck3 = ivCheck3;
        this.rlDarkMode2 = rlDarkMode2;
        this.rlDarkMode3 = rlDarkMode3;
        this.titleLayout = titleLayout;
        this.tvDarkMode2 = tvDarkMode2;
        this.tvDarkMode3 = tvDarkMode3;
    }

    /**
     * Abstract so the subclass can set its own dirty bit and request a rebind after storing the
     * value.
     */
    public abstract void setClick(@Nullable SwitchBtnFragment.ProxyClick click);

    @Nullable
    public SwitchBtnFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable SwitchBtnViewModel viewModel);

    @Nullable
    public SwitchBtnViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSwitchBtnBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSwitchBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSwitchBtnBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSwitchBtnBinding>inflateInternal(inflater, R.layout.fragment_switch_btn, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentSwitchBtnBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentSwitchBtnBinding>inflateInternal(inflater, R.layout.fragment_switch_btn, null, false, component);
    }

    public static FragmentSwitchBtnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSwitchBtnBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view inflated from fragment_switch_btn, since that layout id selects the
        // binding class the cast expects.
        return (FragmentSwitchBtnBinding)bind(component, view, R.layout.fragment_switch_btn);
    }
}
