/*
 * Holds typed references to the views of the invite-to-group layout. Two of these, emptyLayout and
 * titleLayout, are bindings of included layouts rather than views. The inflate overloads end in
 * inflateInternal with R.layout.fragment_invit_group_member, and the bind overloads end in the
 * base class bind with that id. When no component is passed, they use
 * DataBindingUtil.getDefaultComponent(). The constructor stores each reference once in a final
 * field.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 *Invite to join the groupinterface
 */
public abstract class FragmentInvitGroupMemberBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout; its views are reached through its own fields rather
   * than as a single view.
   */
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The binding of the included title layout, not a view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final View waterView;

  /**
   * The subclass passes in views and included bindings it has already found. _localFieldCount goes
   * on to ViewDataBinding unchanged.
   */
  public FragmentInvitGroupMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutEmptySelectUserBinding emptyLayout,
      SmartRefreshLayout refreshLayout, RecyclerView rvList, LayoutTitleBinding titleLayout,
      View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleLayout = titleLayout;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentInvitGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only lends layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInvitGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInvitGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInvitGroupMemberBinding>inflateInternal(inflater, R.layout.fragment_invit_group_member, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentInvitGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInvitGroupMemberBinding>inflateInternal(inflater, R.layout.fragment_invit_group_member, null, false, component);
  }

  public static FragmentInvitGroupMemberBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInvitGroupMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentInvitGroupMemberBinding)bind(component, view, R.layout.fragment_invit_group_member);
  }
}
