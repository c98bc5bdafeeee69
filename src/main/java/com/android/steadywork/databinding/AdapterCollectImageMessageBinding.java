/*
 * Abstract data-binding type for the collected-image-message row layout, holding its seven views
 * as public final fields that are set once in the constructor. All static inflate and bind
 * overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.adapter_collect_image_message. The overloads without a component argument supply one
 * from DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views in the inflated
 * layout and passes them to the constructor.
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

public abstract class AdapterCollectImageMessageBinding extends ViewDataBinding {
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
   * Takes views already found in the inflated layout. _localFieldCount is the number of observable
   * fields the binding watches, and the Impl subclass passes 0.
   */
  public AdapterCollectImageMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FileExpiryView expireTime, FastImageView ivImage,
      ConstraintLayout llItem, View titleDivider, TextView tvGroupName, TextView tvName,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expireTime = expireTime;
    this.ivImage = ivImage;
    this.llItem = llItem;
    this.titleDivider = titleDivider;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterCollectImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout parameters for the row's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCollectImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the row's root layout parameters are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterCollectImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false yields a detached view hierarchy.
    return ViewDataBinding.<AdapterCollectImageMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_image_message, null, false, component);
  }

  @Deprecated
  @NonNull
  public static AdapterCollectImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate paths end here with the fixed layout resource, so every binding of this
    // type comes from the same XML.
    return ViewDataBinding.<AdapterCollectImageMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_image_message, root, attachToRoot, component);
  }

  public static AdapterCollectImageMessageBinding bind(@NonNull View view) {
    // Uses the default component, then defers to the deprecated overload for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectImageMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets or creates the binding for a view inflated from adapter_collect_image_message, then
    // casts the generic result to this type.
    return (AdapterCollectImageMessageBinding)bind(component, view, R.layout.adapter_collect_image_message);
  }
}
