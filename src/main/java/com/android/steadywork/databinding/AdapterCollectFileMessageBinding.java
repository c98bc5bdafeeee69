/*
 * Holds typed references to the nine views of a collected file row: a FileExpiryView, a
 * FastImageView icon, a ConstraintLayout root, a divider and five text views. Static factories
 * inflate adapter_collect_file_message or bind to an existing view of it. The short overloads fill
 * in the default binding component or a null parent and forward, so inflation always reaches
 * inflateInternal with this single layout id. The concrete subclass passes the views into the
 * constructor, and the final fields hold them for the binding's life.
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

public abstract class AdapterCollectFileMessageBinding extends ViewDataBinding {
  @NonNull
  public final FileExpiryView expireTime;

  @NonNull
  public final FastImageView ivFileIcon;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the nine views in field-name order, after the component, root and observable field
   * count, and stores each one unchanged.
   */
  public AdapterCollectFileMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FileExpiryView expireTime, FastImageView ivFileIcon,
      ConstraintLayout llItem, View titleDivider, TextView tvContent, TextView tvFileSize,
      TextView tvGroupName, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expireTime = expireTime;
    this.ivFileIcon = ivFileIcon;
    this.llItem = llItem;
    this.titleDivider = titleDivider;
    this.tvContent = tvContent;
    this.tvFileSize = tvFileSize;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterCollectFileMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null; the call ends in the component-taking overload with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCollectFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is filled in; root and attachToRoot are forwarded as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCollectFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is attached under root; when false, root only provides
    // layout params.
    return ViewDataBinding.<AdapterCollectFileMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_file_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterCollectFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent, so its XML layout params are applied only once it is
    // added to a container.
    return ViewDataBinding.<AdapterCollectFileMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_file_message, null, false, component);
  }

  public static AdapterCollectFileMessageBinding bind(@NonNull View view) {
    // The view must be the root of an inflated adapter_collect_file_message layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectFileMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the fixed layout id to the base bind, and the cast narrows its general result to this
    // type.
    return (AdapterCollectFileMessageBinding)bind(component, view, R.layout.adapter_collect_file_message);
  }
}
