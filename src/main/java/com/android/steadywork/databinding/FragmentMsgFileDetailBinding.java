/*
 * Exposes the views of the fragment_msg_file_detail layout as typed final fields. It also declares
 * two bindable variables, a CollectMessageFragment click handler and a PinMessageViewModel, and a
 * concrete subclass must supply their setters. Callers get an instance only through the static
 * inflate and bind factories, which resolve the layout by its resource id through ViewDataBinding.
 * The fields are filled once in the constructor from views the subclass has already located.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment;
import com.android.steadywork.viewmodel.state.PinMessageViewModel;
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMsgFileDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFileCard;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FileExpiryView expireTime;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivFileIcon;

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
   * Stays null until setClick runs; getClick returns whatever was last stored, null included.
   */
  @Bindable
  protected CollectMessageFragment mClick;

  @Bindable
  protected PinMessageViewModel mViewModel;

  /**
   * Subclasses must pass views in exactly this parameter order. All view fields are final, so each
   * reference is fixed for the life of the binding. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  public FragmentMsgFileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFileCard, View divider1, View divider2, FileExpiryView expireTime,
      FastImageView ivAvatar, FastImageView ivFileIcon, View titleDivider, TextView tvContent,
      TextView tvFileSize, TextView tvGroupName, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFileCard = clFileCard;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.expireTime = expireTime;
    this.ivAvatar = ivAvatar;
    this.ivFileIcon = ivFileIcon;
    this.titleDivider = titleDivider;
    this.tvContent = tvContent;
    this.tvFileSize = tvFileSize;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setClick(@Nullable CollectMessageFragment click);

  @Nullable
  public CollectMessageFragment getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable PinMessageViewModel viewModel);

  @Nullable
  public PinMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMsgFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params and the
    // caller adds the view itself. The component used is the global default from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding the library made for that
    // layout, typed as this abstract class.
    return ViewDataBinding.<FragmentMsgFileDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_file_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMsgFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgFileDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_file_detail, null, false, component);
  }

  public static FragmentMsgFileDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgFileDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding registered for
    // fragment_msg_file_detail, a subclass of this type.
    return (FragmentMsgFileDetailBinding)bind(component, view, R.layout.fragment_msg_file_detail);
  }
}
