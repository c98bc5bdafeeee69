/*
 * Declares the data-binding holder for the device management screen: a recycler view, a hint text
 * and the nested binding of an included title bar, filled in by a concrete subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the device_manage_fragment layout, and
 * bind goes through ViewDataBinding.bind with that same layout id. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(), which is null unless a default was set.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class DeviceManageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView deviceRecycleView;

  /**
   * Holds the included title bar's own binding, so the bar's views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvManageHint;

  /**
   * Subclasses supply the located views; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public DeviceManageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceRecycleView, LayoutTitleBinding titleLayout, TextView tvManageHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceRecycleView = deviceRecycleView;
    this.titleLayout = titleLayout;
    this.tvManageHint = tvManageHint;
  }

  @NonNull
  public static DeviceManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so root supplies layout params and also
    // receives the view when attachToRoot is true.
    return ViewDataBinding.<DeviceManageFragmentBinding>inflateInternal(inflater, R.layout.device_manage_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceManageFragmentBinding>inflateInternal(inflater, R.layout.device_manage_fragment, null, false, component);
  }

  public static DeviceManageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceManageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's generic result to this type.
    return (DeviceManageFragmentBinding)bind(component, view, R.layout.device_manage_fragment);
  }
}
