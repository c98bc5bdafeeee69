/*
 * Declares the binding type for the phone login layout. It holds the layout's views as public
 * final fields, keeps the click handler and the view model as bindable state, and offers static
 * factories that inflate or bind R.layout.fragment_login_phone. The setters for the two variables
 * are abstract; the subclass stores the values in mClick and mViewModel and schedules the view
 * updates.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.fragment.login.LoginPhoneFragment;
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentLoginPhoneBinding extends ViewDataBinding {
    @NonNull
    public final CommonButton btnLogin;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final FastImageView ivInputClear;
    @NonNull
    public final LinearLayout llAreaCode;
    @NonNull
    public final RelativeLayout rlCode;
    /**
     * titleLayout is itself a binding for an included layout rather than a plain view, so callers
     * reach the title's views through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvAreaCode;
    @NonNull
    public final TextView tvPhoneTitle;
    /**
     * Protected so the subclass setters can assign it; getClick returns whatever was last set,
     * which may be null.
     */
    @Bindable
    protected LoginPhoneFragment.ProxyClick mClick;
    @Bindable
    protected LoginRegisterViewModel mViewModel;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * register. The view arguments are supplied by the subclass after it maps the layout.
     */
    public FragmentLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonButton btnLogin, EditText etPhone, FastImageView ivInputClear,
        LinearLayout llAreaCode, RelativeLayout rlCode, LayoutTitleBinding titleLayout,
        TextView tvAreaCode, TextView tvPhoneTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etPhone = etPhone;
        this.ivInputClear = ivInputClear;
        this.llAreaCode = llAreaCode;
        this.rlCode = rlCode;
        this.titleLayout = titleLayout;
        this.tvAreaCode = tvAreaCode;
        this.tvPhoneTitle = tvPhoneTitle;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated view is added
     * to root.
     */
    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its id and returns the binding tied to it, which
        // is then cast to this type.
        return (FragmentLoginPhoneBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_login_phone, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root view's layout parameters are not
     * resolved against any parent.
     */
    @Deprecated
    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentLoginPhoneBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_login_phone, null, false, component);
    }

    /**
     * Creates a binding for a view that was already inflated from fragment_login_phone, using the
     * default component.
     */
    public static FragmentLoginPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginPhoneBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_login_phone);
    }

    /**
     * The subclass stores the handler in mClick and requests a rebind.
     */
    public abstract void setClick(
            @Nullable com.android.steadywork.ui.fragment.login.LoginPhoneFragment.ProxyClick Click);

    @Nullable
    public LoginPhoneFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The subclass stores the view model in mViewModel, which makes its observed fields be read
     * again on the next rebind.
     */
    public abstract void setViewModel(@Nullable LoginRegisterViewModel ViewModel);

    @Nullable
    public LoginRegisterViewModel getViewModel() {
        return mViewModel;
    }
}
