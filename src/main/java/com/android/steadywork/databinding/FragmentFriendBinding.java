/*
 * Abstract view holder for the fragment_friend layout that keeps direct references to its index
 * bar, side-bar hint text, friends list and included title bar, and offers static factories to
 * create it. The one-argument bind and three-argument inflate pass the default binding component
 * to their deprecated overloads, which hand the layout id to the base class's bind or
 * inflateInternal and cast the result to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;

public abstract class FragmentFriendBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar1 contactIndexBar;

  @NonNull
  public final TextView contactTvSideBarHint;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Passes the component, root and local field count to the base class and keeps each view
   * reference exactly as the subclass supplies it.
   */
  public FragmentFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndexBar1 contactIndexBar, TextView contactTvSideBarHint, RecyclerView rvFriends,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactIndexBar = contactIndexBar;
    this.contactTvSideBarHint = contactTvSideBarHint;
    this.rvFriends = rvFriends;
    this.titleLayout = titleLayout;
  }

  public static FragmentFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendBinding)bind(component, view, R.layout.fragment_friend);
  }

  @Deprecated
  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFriendBinding)inflateInternal(inflater, R.layout.fragment_friend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose layout parameters are
    // not resolved against any container, so the caller must attach it.
    return (FragmentFriendBinding)inflateInternal(inflater, R.layout.fragment_friend, null, false, component);
  }
}
