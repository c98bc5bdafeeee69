/*
 * Declares the views and the two bindable variables of the fragment_login_phone_code layout, plus
 * the static entry points that inflate or bind it. The abstract setters are implemented by a
 * subclass that also marks the binding dirty; the getters here only return the stored fields.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout's resource id. They pass the default DataBindingComponent unless the caller supplies one.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * View fields are public and final: the constructor sets them once and they are never reassigned.
 * titleLayout is a nested LayoutTitleBinding rather than a plain view.
 */
public abstract class FragmentLoginPhoneCodeBinding extends ViewDataBinding {

    @NonNull
    public final com.android.steadywork.app.widget.editText.SmsCodeView SmsCodeView;
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvPhoneTitle;
    @NonNull
    public final android.widget.TextView tvPhoneTitleTwo;
    @NonNull
    public final com.android.steadywork.app.widget.button.VerifyCodeButton verifyCodeButton;
    @Bindable
    protected com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.LoginRegisterViewModel mViewModel;

    /**
     * _localFieldCount sizes the table of observables the binding can register, one entry per slot
     * later used by updateRegistration.
     */
    public FragmentLoginPhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.android.steadywork.app.widget.editText.SmsCodeView SmsCodeView
        , com.android.steadywork.databinding.LayoutTitleBinding titleLayout
        , android.widget.TextView tvPhone
        , android.widget.TextView tvPhoneTitle
        , android.widget.TextView tvPhoneTitleTwo
        , com.android.steadywork.app.widget.button.VerifyCodeButton verifyCodeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.SmsCodeView = SmsCodeView;
        this.titleLayout = titleLayout;
        this.tvPhone = tvPhone;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvPhoneTitleTwo = tvPhoneTitleTwo;
        this.verifyCodeButton = verifyCodeButton;
    }

    /**
     * The implementation stores the handler, marks the binding dirty and requests a rebind, so any
     * effect on views comes on the next binding pass rather than at once.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.login.LoginPhoneCodeFragment.ProxyClick getClick() {
        return mClick;
    }
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.LoginRegisterViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.LoginRegisterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginPhoneCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The result is the concrete binding class chosen for this layout, cast to this type;
        // attachToRoot decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginPhoneCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return (FragmentLoginPhoneCodeBinding) ViewDataBinding.inflateInternal(inflater, com.android.steadywork.R.layout.fragment_login_phone_code, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginPhoneCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the root view
        // itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginPhoneCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return (FragmentLoginPhoneCodeBinding) ViewDataBinding.inflateInternal(inflater, com.android.steadywork.R.layout.fragment_login_phone_code, null, false, component);
    }

    public static FragmentLoginPhoneCodeBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginPhoneCodeBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (FragmentLoginPhoneCodeBinding)bind(component, view, com.android.steadywork.R.layout.fragment_login_phone_code);
    }
}
