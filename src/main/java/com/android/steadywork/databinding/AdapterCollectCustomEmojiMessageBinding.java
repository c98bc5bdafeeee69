/*
 * Holds typed references to the six views of a collected custom-emoji row: a FastImageView, a
 * ConstraintLayout root, a divider View and three text views. Its static factories inflate
 * adapter_collect_custom_emoji_message or wrap an existing view of that layout. The short
 * overloads add the default binding component and forward, so all inflation ends in
 * inflateInternal with one fixed layout id. A subclass constructor supplies the views, which stay
 * fixed in final fields for the binding's life.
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
import com.yz.fastimage.FastImageView;

public abstract class AdapterCollectCustomEmojiMessageBinding extends ViewDataBinding {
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
   * Views arrive sorted by field name and are stored without checks; _localFieldCount tells the
   * base how many observable fields to track.
   */
  public AdapterCollectCustomEmojiMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView ivImage, ConstraintLayout llItem, View titleDivider,
      TextView tvGroupName, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llItem = llItem;
    this.titleDivider = titleDivider;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static AdapterCollectCustomEmojiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, which is null unless one has been set, and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterCollectCustomEmojiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies only the default component; the other arguments are unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCollectCustomEmojiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the row is returned unattached with layout params generated from
    // root; when true, it is added to root.
    return ViewDataBinding.<AdapterCollectCustomEmojiMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_custom_emoji_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterCollectCustomEmojiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params in the row's XML root stay unresolved until the row is
    // added to a container.
    return ViewDataBinding.<AdapterCollectCustomEmojiMessageBinding>inflateInternal(inflater, R.layout.adapter_collect_custom_emoji_message, null, false, component);
  }

  public static AdapterCollectCustomEmojiMessageBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated adapter_collect_custom_emoji_message
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCollectCustomEmojiMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects the binding class, which is what makes this cast hold.
    return (AdapterCollectCustomEmojiMessageBinding)bind(component, view, R.layout.adapter_collect_custom_emoji_message);
  }
}
