/*
 * Abstract data-binding type for the collected-text-message row layout, holding six views as
 * public final fields set once by the constructor. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.adapter_collect_text_message. Overloads
 * without a component fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class AdapterCollectTextMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes views already located in the inflated layout, ordered by field name: llItem,
   * titleDivider, tvContent, tvGroupName, tvName, tvTime.
   */
  public AdapterCollectTextMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout llItem, View titleDivider, TextView tvContent,
      TextView tvGroupName, TextView tvName, TextView tvTime) {
    // Passes the root and the number of watched observable fields to ViewDataBinding before the
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.titleDivider = titleDivider;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterCollectTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCollectTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root layout parameters are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCollectTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false gives a detached hierarchy.
    return ViewDataBinding.<AdapterCollectTextMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_text_message, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AdapterCollectTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach this call with the fixed adapter_collect_text_message resource.
    return ViewDataBinding.<AdapterCollectTextMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_text_message, root, attachToRoot, component);
  }

  public static AdapterCollectTextMessageBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectTextMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets or creates the binding for a view inflated from adapter_collect_text_message and casts
    // it to this type.
    return (AdapterCollectTextMessageBinding)bind(component, view, R.layout.adapter_collect_text_message);
  }
}
