/*
 * Declares the typed view references and the bindable SettingViewModel for the about screen
 * layout. The subclass supplies setViewModel and evaluates the layout's expressions. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. The overloads without a component argument pass DataBindingUtil's
 * default component.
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
import com.android.steadywork.viewmodel.state.SettingViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentAboutSteadyBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView logo;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BaseView2 viewPrivacyPolicy;

  @NonNull
  public final BaseView2 viewTermsOfService;

  @NonNull
  public final BaseView2 viewVersion;

  /**
   * Protected so the subclass setter can write it; getViewModel returns null until a model is set.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks for
   * change notifications.
   */
  public FragmentAboutSteadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView logo, LayoutTitleBinding titleLayout, TextView tvTitle,
      BaseView2 viewPrivacyPolicy, BaseView2 viewTermsOfService, BaseView2 viewVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.viewPrivacyPolicy = viewPrivacyPolicy;
    this.viewTermsOfService = viewTermsOfService;
    this.viewVersion = viewVersion;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAboutSteadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutSteadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutSteadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attach false, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentAboutSteadyBinding>inflateInternal(inflater, R.layout.fragment_about_steady, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAboutSteadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutSteadyBinding>inflateInternal(inflater, R.layout.fragment_about_steady, root, attachToRoot, component);
  }

  public static FragmentAboutSteadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutSteadyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast depends on the view having come from
    // fragment_about_steady.
    return (FragmentAboutSteadyBinding)bind(component, view, R.layout.fragment_about_steady);
  }
}
