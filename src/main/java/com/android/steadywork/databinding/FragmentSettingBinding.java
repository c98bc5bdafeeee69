/*
 * Declares the typed handle for the settings screen layout. It holds one field per settings row
 * (BaseView2), the logout text button and the included title bar, plus two bindable variables: the
 * click handler and the view model. A subclass fills the fields in its constructor and implements
 * the two setters, which store the variable and schedule a rebind; the getters here only read the
 * stored values. The static inflate and bind overloads pass DataBindingUtil's default component
 * when none is given and resolve against R.layout.fragment_setting.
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
import com.android.steadywork.ui.fragment.me.SettingFragment;
import com.android.steadywork.viewmodel.state.SettingViewModel;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final BaseView2 btnBeCurrent;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final BaseView2 viewAboutSteady;

  @NonNull
  public final BaseView2 viewAccountSecurity;

  @NonNull
  public final BaseView2 viewAppearance;

  @NonNull
  public final BaseView2 viewContactCustomerService;

  @NonNull
  public final BaseView2 viewDocumentSetting;

  @NonNull
  public final BaseView2 viewPushNotification;

  @NonNull
  public final BaseView2 viewStorage;

  @NonNull
  public final BaseView2 viewSwitchConfigUrl;

  /**
   * Handler whose methods the row click listeners call; it is looked up at click time, so it may
   * stay null until setClick runs and clicks then do nothing.
   */
  @Bindable
  protected SettingFragment.ProxyClick mClick;

  /**
   * Source of the version text and of the flag that shows or hides the config-URL row; when null,
   * the text is written as null and the row is gone.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Each view argument is assigned once to a final field; _localFieldCount sets how many
   * observable slots the subclass may register.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseView2 btnBeCurrent, TextView btnLogout, LayoutTitleBinding titleLayout,
      BaseView2 viewAboutSteady, BaseView2 viewAccountSecurity, BaseView2 viewAppearance,
      BaseView2 viewContactCustomerService, BaseView2 viewDocumentSetting,
      BaseView2 viewPushNotification, BaseView2 viewStorage, BaseView2 viewSwitchConfigUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBeCurrent = btnBeCurrent;
    this.btnLogout = btnLogout;
    this.titleLayout = titleLayout;
    this.viewAboutSteady = viewAboutSteady;
    this.viewAccountSecurity = viewAccountSecurity;
    this.viewAppearance = viewAppearance;
    this.viewContactCustomerService = viewContactCustomerService;
    this.viewDocumentSetting = viewDocumentSetting;
    this.viewPushNotification = viewPushNotification;
    this.viewStorage = viewStorage;
    this.viewSwitchConfigUrl = viewSwitchConfigUrl;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_setting and returns the subclass binding built for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for view, so view must come from
    // R.layout.fragment_setting for the cast to hold.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }

  @Nullable
  public SettingFragment.ProxyClick getClick() {
    return mClick;
  }

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the handler and request a rebind; row listeners use the new handler on
   * their next click.
   */
  public abstract void setClick(@Nullable SettingFragment.ProxyClick click);

  /**
   * Implementations store the model and request a rebind so its version and network-switch fields
   * are read again.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);
}
