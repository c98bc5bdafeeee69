/*
 * Gives typed access to the views of the fragment_msg_image_detail layout. It carries two bindable
 * variables, a CollectMessageFragment click handler and a PinMessageViewModel. A concrete subclass
 * implements the two setters and hands the already located views to the constructor. Callers
 * obtain an instance only through the static inflate or bind factories, which look the layout up
 * by resource id.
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

public abstract class FragmentMsgImageDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FileExpiryView expireTime;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivImage;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Null until setClick stores a handler; getClick returns this field as it stands.
   */
  @Bindable
  protected CollectMessageFragment mClick;

  @Bindable
  protected PinMessageViewModel mViewModel;

  /**
   * Each view field is final and assigned here once, so a subclass must pass views in this
   * parameter order. _localFieldCount is the number of observable fields the base class tracks.
   */
  public FragmentMsgImageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoot, View divider1, View divider2,
      FileExpiryView expireTime, FastImageView ivAvatar, FastImageView ivImage, View titleDivider,
      TextView tvGroupName, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.expireTime = expireTime;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.titleDivider = titleDivider;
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
  public static FragmentMsgImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once, while false only borrows
    // root's layout params; the global default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated without container layout params and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which binding the library creates; the result is returned as this
    // abstract type.
    return ViewDataBinding.<FragmentMsgImageDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_image_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMsgImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgImageDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_image_detail, null, false, component);
  }

  public static FragmentMsgImageDetailBinding bind(@NonNull View view) {
    // Meant for a view already inflated from fragment_msg_image_detail; the default component is
    // passed along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgImageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the binding found for this layout id extends this class.
    return (FragmentMsgImageDetailBinding)bind(component, view, R.layout.fragment_msg_image_detail);
  }
}
