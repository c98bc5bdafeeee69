/*
 * Holds typed references to the views of the fragment_chat_group_merge layout, so callers reach
 * them as fields instead of looking each one up by id. Every static bind and inflate overload ends
 * in a base ViewDataBinding helper with this layout's resource id. When no component is given,
 * DataBindingUtil's default component is filled in, and the result is cast back to this type. The
 * fields are final and set once by the constructor, so an instance always points at the views of
 * one inflated tree.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentChatGroupMergeBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarLayout chatTitleBar;

  /**
   * Unlike the other fields, this is a nested binding for an included layout, so its views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final FastImageView leftClose;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvApprove;

  public FragmentChatGroupMergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarLayout chatTitleBar, LayoutEmptyBinding emptyView, FrameLayout fragment,
      FastImageView leftClose, TextView rightText, View statusBar, RelativeLayout titleLayout,
      TextView tvApprove) {
    // The local field count passed up tells the base class how many observable fields it tracks
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatTitleBar = chatTitleBar;
    this.emptyView = emptyView;
    this.fragment = fragment;
    this.leftClose = leftClose;
    this.rightText = rightText;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.tvApprove = tvApprove;
  }

  public static FragmentChatGroupMergeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatGroupMergeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated fragment_chat_group_merge tree,
    // because the layout id decides which binding class is built.
    return (FragmentChatGroupMergeBinding)bind(component, view, R.layout.fragment_chat_group_merge);
  }

  @NonNull
  public static FragmentChatGroupMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatGroupMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatGroupMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChatGroupMergeBinding)inflateInternal(inflater, R.layout.fragment_chat_group_merge, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatGroupMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree detached, so the caller must add the
    // root view to a parent itself.
    return (FragmentChatGroupMergeBinding)inflateInternal(inflater, R.layout.fragment_chat_group_merge, null, false, component);
  }
}
