/*
 * Declares the typed view holder for the fragment_msg_video_detail layout. Eleven views are
 * exposed as final fields: a ConstraintLayout container, three FastImageView images, a
 * FileExpiryView, three dividers and three text views. Beside them sit two bindable variables, a
 * CollectMessageFragment click target and a PinMessageViewModel. Instances come from the static
 * inflate overloads or from bind on a view already inflated from this layout, and overloads
 * lacking a component use DataBindingUtil's default component. A subclass implements the setters,
 * and the getters return the stored fields.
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

public abstract class FragmentMsgVideoDetailBinding extends ViewDataBinding {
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
  public final FastImageView ivPlay;

  @NonNull
  public final FastImageView ivVideo;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected CollectMessageFragment mClick;

  @Bindable
  protected PinMessageViewModel mViewModel;

  /**
   * Parameters follow field-name order, not layout order; the subclass reorders its lookup array
   * to match.
   */
  public FragmentMsgVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, View divider1, View divider2, FileExpiryView expireTime,
      FastImageView ivAvatar, FastImageView ivPlay, FastImageView ivVideo, View titleDivider,
      TextView tvGroupName, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.expireTime = expireTime;
    this.ivAvatar = ivAvatar;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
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
  public static FragmentMsgVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still supplies layout parameters, but the inflated view is
    // returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload routes here with the default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_msg_video_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMsgVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<FragmentMsgVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_video_detail, null, false, component);
  }

  public static FragmentMsgVideoDetailBinding bind(@NonNull View view) {
    // Expects a view whose hierarchy came from fragment_msg_video_detail; the layout id passed on
    // below picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMsgVideoDetailBinding)bind(component, view, R.layout.fragment_msg_video_detail);
  }
}
