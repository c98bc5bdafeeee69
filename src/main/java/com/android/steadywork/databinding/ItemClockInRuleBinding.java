/*
 * Gives typed access to the two text views of the item_clock_in_rule layout through the data
 * binding library. Each static factory without a component argument reads
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. Those
 * overloads hand the layout ID to ViewDataBinding, which inflates or binds the views and builds
 * the concrete instance.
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

import com.android.steadywork.R;

public abstract class ItemClockInRuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * The two views arrive already found, so this constructor only stores them after the base class
   * has recorded the component, root and local field count.
   */
  public ItemClockInRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClockInRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemClockInRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic inflateInternal return this binding type
    // directly, with no cast.
    return ViewDataBinding.<ItemClockInRuleBinding>inflateInternal(inflater, R.layout.item_clock_in_rule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClockInRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is inflated unattached and its root layout
    // parameters have no parent to be resolved against.
    return ViewDataBinding.<ItemClockInRuleBinding>inflateInternal(inflater, R.layout.item_clock_in_rule, null, false, component);
  }

  @Deprecated
  public static ItemClockInRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the result is cast to this
    // binding type.
    return (ItemClockInRuleBinding)bind(component, view, R.layout.item_clock_in_rule);
  }
}
