/*
 * Declares the data-binding holder for item_person_statistics_punch, with fields for the date and
 * status texts, the rlExamineAndApprove row and its number text, tvHandle, ivNext and a plain
 * View. Instances come from the inflate and bind helpers, which pass the layout ID and a binding
 * component to ViewDataBinding. The overloads without a component supply DataBindingUtil's default
 * one. ItemPersonStatisticsPunchBindingImpl fills each field from the views it maps by ID.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ItemPersonStatisticsPunchBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivNext;

  @NonNull
  public final RelativeLayout rlExamineAndApprove;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExamineAndApproveNumber;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in exactly this
   * sequence. ItemPersonStatisticsPunchBindingImpl passes bindings[6], [3], [1], [5], [7], [2],
   * [4].
   */
  public ItemPersonStatisticsPunchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView ivNext, RelativeLayout rlExamineAndApprove,
      TextView tvDate, TextView tvExamineAndApproveNumber, TextView tvHandle, TextView tvStatus,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNext = ivNext;
    this.rlExamineAndApprove = rlExamineAndApprove;
    this.tvDate = tvDate;
    this.tvExamineAndApproveNumber = tvExamineAndApproveNumber;
    this.tvHandle = tvHandle;
    this.tvStatus = tvStatus;
    this.view = view;
  }

  @NonNull
  public static ItemPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ItemPersonStatisticsPunchBinding>inflateInternal(inflater, R.layout.item_person_statistics_punch, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonStatisticsPunchBinding>inflateInternal(inflater, R.layout.item_person_statistics_punch, root, attachToRoot, component);
  }

  public static ItemPersonStatisticsPunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonStatisticsPunchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's ID and casts the general
    // result to this type.
    return (ItemPersonStatisticsPunchBinding)bind(component, view, R.layout.item_person_statistics_punch);
  }
}
