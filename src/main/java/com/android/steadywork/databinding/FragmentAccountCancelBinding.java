/*
 * Declares the typed views for the account-cancel screen, along with two bindable inputs: a click
 * handler and a SettingViewModel. The subclass implements both setters and wires the button to the
 * click handler. The inflate and bind overloads all end in ViewDataBinding helpers with this
 * layout id. The overloads without a component argument use DataBindingUtil's default component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.fragment.me.AccountCancelFragment;
import com.android.steadywork.viewmodel.state.SettingViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentAccountCancelBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnSteadyLogin;

  @NonNull
  public final FastImageView logo;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Receives the button's clicks; the subclass reads it when a click arrives, not when the
   * listener is bound.
   */
  @Bindable
  protected AccountCancelFragment.ProxyClick mClick;

  /**
   * Returned by getViewModel; null until setViewModel runs.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  public FragmentAccountCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton btnSteadyLogin, FastImageView logo, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSteadyLogin = btnSteadyLogin;
    this.logo = logo;
    this.titleLayout = titleLayout;
  }

  public abstract void setClick(@Nullable AccountCancelFragment.ProxyClick click);

  @Nullable
  public AccountCancelFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attach false leave adding the view to the caller.
    return ViewDataBinding.<FragmentAccountCancelBinding>inflateInternal(inflater, R.layout.fragment_account_cancel, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountCancelBinding>inflateInternal(inflater, R.layout.fragment_account_cancel, root, attachToRoot, component);
  }

  public static FragmentAccountCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_account_cancel.
    return (FragmentAccountCancelBinding)bind(component, view, R.layout.fragment_account_cancel);
  }
}
