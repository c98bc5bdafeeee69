/*
 * Abstract data-binding type for the collected-merged-message row layout, exposing eight views as
 * public final fields assigned once in the constructor. These include a LinearLayout container for
 * the forwarded messages and its title and content TextViews. The inflate and bind overloads all
 * end in ViewDataBinding.inflateInternal or bind with R.layout.adapter_collect_merge_message.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class AdapterCollectMergeMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout forwardMsgLayout;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView msgForwardContent;

  @NonNull
  public final TextView msgForwardTitle;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters are ordered by field name, so forwardMsgLayout comes before llItem and
   * msgForwardContent before msgForwardTitle. Subclasses must pass views in this order.
   */
  public AdapterCollectMergeMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout forwardMsgLayout, ConstraintLayout llItem,
      TextView msgForwardContent, TextView msgForwardTitle, View titleDivider, TextView tvGroupName,
      TextView tvName, TextView tvTime) {
    // The superclass receives the root and the count of watched observable fields before the view
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.forwardMsgLayout = forwardMsgLayout;
    this.llItem = llItem;
    this.msgForwardContent = msgForwardContent;
    this.msgForwardTitle = msgForwardTitle;
    this.titleDivider = titleDivider;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterCollectMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. False uses root only to build layout parameters for
    // the row's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCollectMergeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's top-level layout parameters are not applied against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCollectMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached hierarchy.
    return ViewDataBinding.<AdapterCollectMergeMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_merge_message, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AdapterCollectMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so all instances come from adapter_collect_merge_message.
    return ViewDataBinding.<AdapterCollectMergeMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_merge_message, root, attachToRoot, component);
  }

  public static AdapterCollectMergeMessageBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectMergeMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from adapter_collect_merge_message and
    // casts the generic result to this type.
    return (AdapterCollectMergeMessageBinding)bind(component, view, R.layout.adapter_collect_merge_message);
  }
}
