/*
 * Abstract data-binding type for the collected-video-message row layout, holding eight views as
 * public final fields set once by the constructor. Two of these views are FastImageView instances:
 * the video button and the preview image. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.adapter_collect_video_message. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterCollectVideoMessageBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView btnVideo;

  @NonNull
  public final FileExpiryView expireTime;

  @NonNull
  public final FastImageView ivImage;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * btnVideo and ivImage are both FastImageView, so passing them in swapped order still compiles
   * but wires each field to the wrong view. Parameters follow field-name order, with btnVideo
   * first.
   */
  public AdapterCollectVideoMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView btnVideo, FileExpiryView expireTime, FastImageView ivImage,
      ConstraintLayout llItem, View titleDivider, TextView tvGroupName, TextView tvName,
      TextView tvTime) {
    // Hands the root and the count of watched observable fields to ViewDataBinding before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVideo = btnVideo;
    this.expireTime = expireTime;
    this.ivImage = ivImage;
    this.llItem = llItem;
    this.titleDivider = titleDivider;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterCollectVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. False uses root only to build the row's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCollectVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCollectVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached hierarchy.
    return ViewDataBinding.<AdapterCollectVideoMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_video_message, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AdapterCollectVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so each instance comes from adapter_collect_video_message.
    return ViewDataBinding.<AdapterCollectVideoMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_video_message, root, attachToRoot, component);
  }

  public static AdapterCollectVideoMessageBinding bind(@NonNull View view) {
    // Supplies the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectVideoMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets or creates the binding for a view inflated from adapter_collect_video_message, then
    // casts the generic result to this type.
    return (AdapterCollectVideoMessageBinding)bind(component, view, R.layout.adapter_collect_video_message);
  }
}
