/*
 * Declares the data-binding holder for the device detail screen: ten public fields, one of them
 * the nested binding of an included title bar, filled in by a concrete subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the device_detail_fragment layout, and
 * both bind overloads go through ViewDataBinding.bind with that same layout id. Overloads without
 * a component argument substitute DataBindingUtil.getDefaultComponent(), so a default set there
 * applies to every call that omits one.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class DeviceDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final EditText etDeviceName;

  @NonNull
  public final TextView textView2;

  /**
   * A binding for the included title bar rather than a plain view; the bar's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvType;

  /**
   * Subclasses pass the views they have already located; _localFieldCount goes to ViewDataBinding
   * as the number of observable fields the subclass tracks.
   */
  public DeviceDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl1, ConstraintLayout cl2, ConstraintLayout cl3, EditText etDeviceName,
      TextView textView2, LayoutTitleBinding titleLayout, TextView tvLogout, TextView tvTime,
      TextView tvTips, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.etDeviceName = etDeviceName;
    this.textView2 = textView2;
    this.titleLayout = titleLayout;
    this.tvLogout = tvLogout;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvType = tvType;
  }

  @NonNull
  public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, the inflated view is attached to
    // it; component is handed to the new binding.
    return ViewDataBinding.<DeviceDetailFragmentBinding>inflateInternal(inflater, R.layout.device_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceDetailFragmentBinding>inflateInternal(inflater, R.layout.device_detail_fragment, null, false, component);
  }

  public static DeviceDetailFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's generic result to this type.
    return (DeviceDetailFragmentBinding)bind(component, view, R.layout.device_detail_fragment);
  }
}
