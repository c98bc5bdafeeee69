/*
 * Declares the data-binding holder for item_punch_leaves_record, exposing a LinearLayout and two
 * TextViews. Its static inflate and bind helpers pass the layout ID and a binding component to
 * ViewDataBinding, which produces the concrete binding. The overloads without a component fetch
 * DataBindingUtil's default one and forward to the deprecated overloads.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class ItemPunchLeavesRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLeaveInfo;

  @NonNull
  public final TextView tvNameAndDay;

  @NonNull
  public final TextView tvState;

  /**
   * Stores the three views in parameter order, so the concrete binding must supply them in this
   * sequence.
   */
  public ItemPunchLeavesRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llLeaveInfo, TextView tvNameAndDay, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLeaveInfo = llLeaveInfo;
    this.tvNameAndDay = tvNameAndDay;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemPunchLeavesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPunchLeavesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPunchLeavesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ItemPunchLeavesRecordBinding>inflateInternal(inflater, R.layout.item_punch_leaves_record, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemPunchLeavesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPunchLeavesRecordBinding>inflateInternal(inflater, R.layout.item_punch_leaves_record, root, attachToRoot, component);
  }

  public static ItemPunchLeavesRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPunchLeavesRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding returned for this layout ID to this type.
    return (ItemPunchLeavesRecordBinding)bind(component, view, R.layout.item_punch_leaves_record);
  }
}
