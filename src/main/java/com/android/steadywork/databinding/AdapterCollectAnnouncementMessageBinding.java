/*
 * Holds typed references to the seven views of a collected-announcement row and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Each inflate
 * overload fills in a missing parent or the default binding component and ends in inflateInternal
 * with the same layout id. The bind overloads end in the base bind with that same id. Either way,
 * the concrete subclass constructor supplies the views, and these final fields keep them for the
 * life of the binding.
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

public abstract class AdapterCollectAnnouncementMessageBinding extends ViewDataBinding {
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
  public final TextView tvTile;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is the number of observable fields the binding watches; each view is stored
   * exactly as passed.
   */
  public AdapterCollectAnnouncementMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout llItem, View titleDivider, TextView tvContent,
      TextView tvGroupName, TextView tvName, TextView tvTile, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.titleDivider = titleDivider;
    this.tvContent = tvContent;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTile = tvTile;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterCollectAnnouncementMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component, which stays null unless the app has set one, and inflates with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCollectAnnouncementMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass straight through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCollectAnnouncementMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the row is added to root; when it is false, root only supplies
    // layout params for the row's root.
    return ViewDataBinding.<AdapterCollectAnnouncementMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_announcement_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterCollectAnnouncementMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the XML layout params of the row's root are not resolved until a list or
    // container adds it.
    return ViewDataBinding.<AdapterCollectAnnouncementMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_announcement_message, null, false, component);
  }

  public static AdapterCollectAnnouncementMessageBinding bind(@NonNull View view) {
    // The view must be the root of an inflated adapter_collect_announcement_message layout; the
    // component defaults as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectAnnouncementMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this fixed layout id, which is why the cast to this
    // type holds.
    return (AdapterCollectAnnouncementMessageBinding)bind(component, view, R.layout.adapter_collect_announcement_message);
  }
}
