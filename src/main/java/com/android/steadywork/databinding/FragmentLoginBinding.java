/*
 * Declares the views of the login layout and its two bindable variables: a
 * LoginFragment.ProxyClick handler and a LoginRegisterViewModel. Both are kept in protected fields
 * that only the concrete binding's setters write, so each getter returns null until its matching
 * setter has run. Inflating and binding go through the library with R.layout.fragment_login. The
 * short overloads pass DataBindingUtil's default component to the deprecated ones, which do the
 * work.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.fragment.login.LoginFragment;
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Base binding for fragment_login. Subclasses implement setClick and setViewModel; the getters
 * return what was last set.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

    @NonNull
    public final TextView QrCodeLogin;
    @NonNull
    public final CommonButton btnSteadyLogin;
    /**
     * Both image fields are of the FastImageView type, the same as ivLogo.
     */
    @NonNull
    public final FastImageView checkBox;
    @NonNull
    public final FastImageView ivLogo;
    @NonNull
    public final LinearLayout llAgree;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvPhone;

    @Bindable
    protected LoginFragment.ProxyClick mClick;

    /**
     * Written by a subclass's setViewModel and read back through getViewModel.
     */
    @Bindable
    protected LoginRegisterViewModel mViewModel;

    /**
     * Called by the concrete binding after the layout is mapped. _localFieldCount tells the
     * superclass how many observed fields to track.
     */
    public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView QrCodeLogin, CommonButton btnSteadyLogin, FastImageView checkBox, FastImageView ivLogo, LinearLayout llAgree, LinearLayout llLoading, TextView tvAgree, TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.QrCodeLogin = QrCodeLogin;
        this.btnSteadyLogin = btnSteadyLogin;
        this.checkBox = checkBox;
        this.ivLogo = ivLogo;
        this.llAgree = llAgree;
        this.llLoading = llLoading;
        this.tvAgree = tvAgree;
        this.tvPhone = tvPhone;
    }

    /**
     * Abstract, so the concrete binding decides how a new handler reaches the views.
     */
    public abstract void setClick(@Nullable LoginFragment.ProxyClick Click);

    @Nullable
    public LoginFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract for the same reason: the concrete binding stores the model and decides what to
     * refresh.
     */
    public abstract void setViewModel(@Nullable LoginRegisterViewModel ViewModel);

    @Nullable
    public LoginRegisterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from fragment_login; it is bound with the default component.
     */
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginBinding) bind(component, view, R.layout.fragment_login);
    }
}
