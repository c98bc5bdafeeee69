/*
 * Provides typed references to the views of the fragment_msg_merge_detail layout, including a
 * LinearLayout with title and content text views for forwarded messages. It also holds two
 * bindable variables, a CollectMessageFragment click handler and a PinMessageViewModel. The
 * abstract setters leave storage of those variables to a concrete subclass, which also supplies
 * the located views to the constructor. Instances come only from the static inflate and bind
 * factories, keyed on the layout's resource id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment;
import com.android.steadywork.viewmodel.state.PinMessageViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMsgMergeDetailBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout forwardMsgLayout;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final TextView msgForwardContent;

  @NonNull
  public final TextView msgForwardTitle;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Remains null until setClick is called; getClick returns the stored value unchanged.
   */
  @Bindable
  protected CollectMessageFragment mClick;

  @Bindable
  protected PinMessageViewModel mViewModel;

  /**
   * The subclass must supply views in this order; every field is final and set only here.
   * _localFieldCount fixes how many observable fields the base class will watch.
   */
  public FragmentMsgMergeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider1, View divider2, LinearLayout forwardMsgLayout,
      FastImageView ivAvatar, TextView msgForwardContent, TextView msgForwardTitle,
      View titleDivider, TextView tvGroupName, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.forwardMsgLayout = forwardMsgLayout;
    this.ivAvatar = ivAvatar;
    this.msgForwardContent = msgForwardContent;
    this.msgForwardTitle = msgForwardTitle;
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
  public static FragmentMsgMergeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, root only provides layout
    // params and the caller must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMsgMergeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so container layout params are absent until the view is
    // added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMsgMergeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding object the library builds
    // for it.
    return ViewDataBinding.<FragmentMsgMergeDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_merge_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMsgMergeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgMergeDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_merge_detail, null, false, component);
  }

  public static FragmentMsgMergeDetailBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_msg_merge_detail; delegates with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgMergeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding belongs to this layout id, so it can be cast to this type.
    return (FragmentMsgMergeDetailBinding)bind(component, view, R.layout.fragment_msg_merge_detail);
  }
}
