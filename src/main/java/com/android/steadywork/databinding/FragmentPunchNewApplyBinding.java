/*
 * Declares the view holder for the punch new-apply layout. It has final fields for the button, the
 * logo image, the nested title binding, two text views and the water view, plus bindable
 * click-proxy and PunchViewModel variables. Subclasses supply the views through the constructor
 * and implement both setters. The getters only return the stored values, which are null until set.
 * The static inflate and bind methods route to ViewDataBinding with
 * R.layout.fragment_punch_new_apply and substitute DataBindingUtil's default component when none
 * is given.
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
import com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment;
import com.android.steadywork.viewmodel.state.PunchViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentPunchNewApplyBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnSteadyLogin;

  @NonNull
  public final FastImageView logo;

  /**
   * This is a nested binding for the included title layout; reach the title's views through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View waterView;

  /**
   * Stored by the subclass's setClick. getClick returns it unchanged, or null before any handler
   * is set.
   */
  @Bindable
  protected PunchNewApplyFragment.ProxyClick mClick;

  /**
   * Stored by the subclass's setViewModel and read back unchanged by getViewModel.
   */
  @Bindable
  protected PunchViewModel mViewModel;

  /**
   * tvDesc and tvTitle share a type, so swapping them still compiles but binds each field to the
   * other view. Keep the argument order exact.
   */
  public FragmentPunchNewApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton btnSteadyLogin, FastImageView logo,
      LayoutTitleBinding titleLayout, TextView tvDesc, TextView tvTitle, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSteadyLogin = btnSteadyLogin;
    this.logo = logo;
    this.titleLayout = titleLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.waterView = waterView;
  }

  public abstract void setClick(@Nullable PunchNewApplyFragment.ProxyClick click);

  @Nullable
  public PunchNewApplyFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable PunchViewModel viewModel);

  @Nullable
  public PunchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPunchNewApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPunchNewApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPunchNewApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is already added to root, so the caller must not
    // add it again.
    return ViewDataBinding.<FragmentPunchNewApplyBinding>inflateInternal(inflater, R.layout.fragment_punch_new_apply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPunchNewApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentPunchNewApplyBinding>inflateInternal(inflater, R.layout.fragment_punch_new_apply, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_punch_new_apply layout.
   */
  public static FragmentPunchNewApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPunchNewApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast targets this abstract type; the object returned is the concrete binding the library
    // maps to this layout id.
    return (FragmentPunchNewApplyBinding)bind(component, view, R.layout.fragment_punch_new_apply);
  }
}
