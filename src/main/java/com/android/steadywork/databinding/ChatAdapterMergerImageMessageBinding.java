/*
 * Gives typed access to the views of the chat_adapter_merger_image_message layout, a row with an
 * image, a video area, progress, count and time texts. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding's
 * bind or inflateInternal with this layout's resource id. The concrete subclass that comes back
 * fills every field from the inflated view tree.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

/**
 * Abstract so the data binding runtime can return its concrete subclass through the static
 * methods. Each view field is assigned once in the constructor and is final afterwards.
 */
public abstract class ChatAdapterMergerImageMessageBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FastImageView imgVideo;

  @NonNull
  public final FastImageView ivError;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvImgNumber;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final FastImageView viewTime;

  /**
   * _localFieldCount tells the base class how many observable fields it must track. The subclass
   * passes 0 because this layout observes nothing.
   */
  public ChatAdapterMergerImageMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgView, ConstraintLayout contentView, ImageView image,
      FastImageView imgVideo, FastImageView ivError, RelativeLayout rlVideo, TextView tvImgNumber,
      TextView tvMsgTime, TextView tvProgress, FastImageView viewTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.contentView = contentView;
    this.image = image;
    this.imgVideo = imgVideo;
    this.ivError = ivError;
    this.rlVideo = rlVideo;
    this.tvImgNumber = tvImgNumber;
    this.tvMsgTime = tvMsgTime;
    this.tvProgress = tvProgress;
    this.viewTime = viewTime;
  }

  public static ChatAdapterMergerImageMessageBinding bind(@NonNull View view) {
    // Binding an existing view skips inflation, so view must already hold this layout's tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatAdapterMergerImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatAdapterMergerImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatAdapterMergerImageMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by this layout id and returns a plain ViewDataBinding,
    // which is why the cast is needed here.
    return (ChatAdapterMergerImageMessageBinding)bind(component, view, R.layout.chat_adapter_merger_image_message);
  }

  @Deprecated
  @NonNull
  public static ChatAdapterMergerImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return (ChatAdapterMergerImageMessageBinding)inflateInternal(inflater, R.layout.chat_adapter_merger_image_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatAdapterMergerImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attaching turned off, the row is inflated detached and gets no parent
    // layout params.
    return (ChatAdapterMergerImageMessageBinding)inflateInternal(inflater, R.layout.chat_adapter_merger_image_message, null, false, component);
  }
}
