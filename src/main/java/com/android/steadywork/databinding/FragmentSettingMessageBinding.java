/*
 * Holds typed references to the views of the fragment_setting_message layout and a bindable
 * SettingMessageViewModel, and offers static factories that either inflate that layout or bind a
 * view already inflated from it. Each inflate or bind overload without a component argument
 * forwards to the deprecated overload with DataBindingUtil's default component. That overload
 * calls ViewDataBinding's inflateInternal or bind with the fixed layout id. The subclass supplies
 * setViewModel, while this class stores the views handed to its constructor and returns
 * mViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.viewmodel.state.SettingMessageViewModel;

public abstract class FragmentSettingMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Binding of the included title layout rather than a raw view, so the title's child views are
   * reached through it; the subclass passes null when the include is not found.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final BaseView2 viewAutoMerge;

  /**
   * Written by the subclass's setViewModel and read by it again on each rebind to pick the
   * auto-merge icon.
   */
  @Bindable
  protected SettingMessageViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes the set of observable fields the
   * subclass may register; the subclass passes 1.
   */
  public FragmentSettingMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, LayoutTitleBinding titleLayout, BaseView2 viewAutoMerge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleLayout = titleLayout;
    this.viewAutoMerge = viewAutoMerge;
  }

  public abstract void setViewModel(@Nullable SettingMessageViewModel viewModel);

  @Nullable
  public SettingMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingMessageBinding>inflateInternal(inflater, R.layout.fragment_setting_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingMessageBinding>inflateInternal(inflater, R.layout.fragment_setting_message, null, false, component);
  }

  @Deprecated
  public static FragmentSettingMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general ViewDataBinding type.
    return (FragmentSettingMessageBinding)bind(component, view, R.layout.fragment_setting_message);
  }
}
