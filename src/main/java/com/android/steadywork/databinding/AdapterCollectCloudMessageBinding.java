/*
 * Holds typed references to the ten views of a collected cloud-file row, among them a
 * MiddleEllipsisTextView, a FastImageView and a LinearLayout. Its static factories either inflate
 * adapter_collect_cloud_message or wrap a view already inflated from it. The two-argument and
 * three-argument inflate calls add the default binding component and forward, so every inflate
 * ends in inflateInternal with this layout id. The subclass constructor fills the final fields
 * once, so a new binding is needed to point at different views.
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
import com.tencent.qcloud.tuikit.tuichat.ui.view.MiddleEllipsisTextView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterCollectCloudMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final FastImageView ivCloudIcon;

  @NonNull
  public final LinearLayout llFiles;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final MiddleEllipsisTextView tvCloud;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor takes ten views in alphabetical field order and assigns each one to its final
   * field as given.
   */
  public AdapterCollectCloudMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clFile, FastImageView ivCloudIcon,
      LinearLayout llFiles, ConstraintLayout llItem, View titleDivider,
      MiddleEllipsisTextView tvCloud, TextView tvGroupName, TextView tvMsgTime, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFile = clFile;
    this.ivCloudIcon = ivCloudIcon;
    this.llFiles = llFiles;
    this.llItem = llItem;
    this.titleDivider = titleDivider;
    this.tvCloud = tvCloud;
    this.tvGroupName = tvGroupName;
    this.tvMsgTime = tvMsgTime;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterCollectCloudMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which may be null, and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCollectCloudMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is added while root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCollectCloudMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root; false uses root only to build layout
    // params.
    return ViewDataBinding.<AdapterCollectCloudMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_cloud_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterCollectCloudMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row's XML layout params are not applied
    // until it is placed in a container.
    return ViewDataBinding.<AdapterCollectCloudMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_cloud_message, null, false, component);
  }

  public static AdapterCollectCloudMessageBinding bind(@NonNull View view) {
    // Expects the root view of an inflated adapter_collect_cloud_message layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectCloudMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base bind with this layout id; the result is cast because the base returns
    // a general binding.
    return (AdapterCollectCloudMessageBinding)bind(component, view, R.layout.adapter_collect_cloud_message);
  }
}
