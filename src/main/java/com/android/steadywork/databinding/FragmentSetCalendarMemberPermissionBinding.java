/*
 * Declares the typed handle for the calendar-member-permission layout: a list view and the binding
 * of the included title bar, both supplied by a subclass constructor. The static inflate and bind
 * overloads are the entry points. Those without a component argument pass DataBindingUtil's
 * default component to the deprecated ones. The deprecated overloads inflate
 * R.layout.fragment_set_calendar_member_permission or bind an existing view to it.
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

public abstract class FragmentSetCalendarMemberPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * arrive already cast from the mapped view array.
   */
  public FragmentSetCalendarMemberPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentSetCalendarMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetCalendarMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root, while a non-null root still
    // supplies layout parameters.
    return ViewDataBinding.<FragmentSetCalendarMemberPermissionBinding>inflateInternal(inflater, R.layout.fragment_set_calendar_member_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetCalendarMemberPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetCalendarMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentSetCalendarMemberPermissionBinding>inflateInternal(inflater, R.layout.fragment_set_calendar_member_permission, null, false, component);
  }

  public static FragmentSetCalendarMemberPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetCalendarMemberPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the lookup builds the binding class for this layout; the cast
    // relies on view having been inflated from it.
    return (FragmentSetCalendarMemberPermissionBinding)bind(component, view, R.layout.fragment_set_calendar_member_permission);
  }
}
