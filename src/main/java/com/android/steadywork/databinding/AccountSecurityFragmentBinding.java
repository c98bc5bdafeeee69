/*
 * Declares the typed binding for the account security fragment layout: public final references to
 * its cancel, device management and title views, plus two bindable variables, a ProxyClick handler
 * and a view model. Static inflate and bind factories resolve the account_security_fragment layout
 * through ViewDataBinding and cast the result to this type, while the concrete subclass supplies
 * the setters and the binding logic.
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
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.me.AccountSecurityFragment;
import com.android.steadywork.viewmodel.state.AccountSecurityViewModel;

public abstract class AccountSecurityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelAccount;

  @NonNull
  public final BaseView2 deviceManagement;

  /**
   * Binding of the included title layout rather than a raw view, so the title's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @Bindable
  protected AccountSecurityFragment.ProxyClick mClick;

  @Bindable
  protected AccountSecurityViewModel mViewModel;

  /**
   * Called by the concrete subclass with views it has already located; _localFieldCount tells the
   * base how many observable slots it will track.
   */
  public AccountSecurityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelAccount, BaseView2 deviceManagement, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAccount = cancelAccount;
    this.deviceManagement = deviceManagement;
    this.titleLayout = titleLayout;
  }

  public abstract void setClick(@Nullable AccountSecurityFragment.ProxyClick click);

  @Nullable
  public AccountSecurityFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable AccountSecurityViewModel viewModel);

  @Nullable
  public AccountSecurityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent and leaves the inflation itself to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates account_security_fragment under root and returns the binding for
    // it; attachToRoot has the usual LayoutInflater meaning.
    return (AccountSecurityFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_security_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return (AccountSecurityFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.account_security_fragment, null, false, component);
  }

  public static AccountSecurityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountSecurityFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return (AccountSecurityFragmentBinding)bind(component, view, R.layout.account_security_fragment);
  }
}
