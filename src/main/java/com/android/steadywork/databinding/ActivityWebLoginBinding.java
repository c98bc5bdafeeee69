/*
 * Declares typed references to the views of the activity_web_login layout: tip texts, a company
 * name, a cancel text, two CommonButton actions, a logo image and an included title bar binding.
 * Two bindable variables, a WebLoginActivity.ProxyClick and a MyQRCodeViewModel, live in protected
 * fields. A subclass sets them through the abstract setters, and the getters read them back.
 * Static inflate and bind overloads build or find the binding, using the default component when
 * none is given.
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

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.activity.WebLoginActivity;
import com.android.steadywork.viewmodel.state.MyQRCodeViewModel;
import com.yz.fastimage.FastImageView;

public abstract class ActivityWebLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView tipsTextAll;
    /**
     * A binding of an included layout rather than a view, so its own views are reached through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvLoginCancel;
    @NonNull
    public final CommonButton tvLoginConfirm;
    @NonNull
    public final CommonButton tvLoginSuccess;
    @NonNull
    public final FastImageView webLoginLogo;
    /**
     * Protected so that the subclass setter can write it. It stays null until setClick is called.
     */
    @Bindable
    protected WebLoginActivity.ProxyClick mClick;
    @Bindable
    protected MyQRCodeViewModel mViewModel;
    /**
     * The parameter order here is the contract the subclass must follow when it passes in mapped
     * views.
     */
    public ActivityWebLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tipsText, android.widget.TextView tipsTextAll
        , com.android.steadywork.databinding.LayoutTitleBinding titleLayout
        , android.widget.TextView tvCompanyName, android.widget.TextView tvLoginCancel
        , com.android.steadywork.app.widget.button.CommonButton tvLoginConfirm
        , com.android.steadywork.app.widget.button.CommonButton tvLoginSuccess
        , com.yz.fastimage.FastImageView webLoginLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsText = tipsText;
        this.tipsTextAll = tipsTextAll;
        this.titleLayout = titleLayout;
        this.tvCompanyName = tvCompanyName;
        this.tvLoginCancel = tvLoginCancel;
        this.tvLoginConfirm = tvLoginConfirm;
        this.tvLoginSuccess = tvLoginSuccess;
        this.webLoginLogo = webLoginLogo;
    }

    /**
     * Abstract, so the subclass decides how storing the value triggers a rebind.
     */
    public abstract void setClick(@Nullable WebLoginActivity.ProxyClick Click);

    @Nullable
    public WebLoginActivity.ProxyClick getClick() {
        // Returns whatever setClick last stored, or null if it was never called.
        return mClick;
    }

    @NonNull
    public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_web_login and returns its binding, attaching the view
        // to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityWebLoginBinding>inflateInternal(inflater, R.layout.activity_web_login, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no layout params come from a container.
        return ViewDataBinding.<ActivityWebLoginBinding>inflateInternal(inflater, R.layout.activity_web_login, null, false, component);
    }

    public static ActivityWebLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or builds the binding for an existing view. The layout id selects which binding to
        // build.
        return (ActivityWebLoginBinding)bind(component, view, R.layout.activity_web_login);
    }

    /**
     * The subclass stores the model in mViewModel and may schedule a rebind.
     */
    public abstract void setViewModel(@Nullable MyQRCodeViewModel ViewModel);

    @Nullable
    public MyQRCodeViewModel getViewModel() {
        // Returns null until setViewModel has been called.
        return mViewModel;
    }
}
