/*
 * Declares the views and bindable variables of the web server login layout, with static ways to
 * get a binding for it. Each inflate and bind overload resolves the layout resource through
 * ViewDataBinding, using DataBindingUtil's default component when none is passed. View fields are
 * fixed at construction. Only the view model and click handler change, through abstract setters
 * that a concrete binding supplies.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.app.widget.button.CommonButton;
import com.yz.fastimage.FastImageView;

public abstract class ActivityWebServerLoginBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout ll1;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tvLoginCancel;
    @NonNull
    public final CommonButton tvLoginConfirm;
    @NonNull
    public final FastImageView webLoginLogo;
    /**
     * Null until setViewModel runs; the concrete binding stores it there and reads it while
     * binding.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.WebServerLoginViewModel mViewModel;
    /**
     * Null until setClick runs; getClick returns whatever was last set, including null.
     */
    @Bindable
    protected com.android.steadywork.ui.activity.WebServerLoginActivity.ProxyClick mClick;

    /**
     * _localFieldCount sizes ViewDataBinding's slots for observed fields. The views arrive already
     * cast from the mapped view array, and titleLayout is the binding of an included layout.
     */
    public ActivityWebServerLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout ll1
            , RecyclerView recyclerView
            , LayoutTitleBinding titleLayout
            , TextView tv1
            , TextView tv2
            , TextView tv3
            , TextView tv4
            , TextView tvLoginCancel
            , CommonButton tvLoginConfirm
            , FastImageView webLoginLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ll1 = ll1;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvLoginCancel = tvLoginCancel;
        this.tvLoginConfirm = tvLoginConfirm;
        this.webLoginLogo = webLoginLogo;
    }
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.WebServerLoginViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.WebServerLoginViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.activity.WebServerLoginActivity.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.activity.WebServerLoginActivity.ProxyClick getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityWebServerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebServerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebServerLoginBinding>inflateInternal(inflater, com.android.steadywork.R.layout.activity_web_server_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebServerLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebServerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebServerLoginBinding>inflateInternal(inflater, com.android.steadywork.R.layout.activity_web_server_login, null, false, component);
    }

    /**
     * For a view already inflated from this layout; the base bind result is cast to this type.
     */
    public static ActivityWebServerLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebServerLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebServerLoginBinding)bind(component, view, com.android.steadywork.R.layout.activity_web_server_login);
    }
}
