/*
 * Typed handle for the meeting-member layout. It holds two labelled lists and the title bar
 * binding, and the static inflate and bind methods build it from activity_meeting_member. There
 * are no bindable variables, so callers fill the lists and text views directly.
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

public abstract class ActivityMeetingMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView inMemberTv;

  @NonNull
  public final RecyclerView inRecyclerView;

  @NonNull
  public final TextView outMemberTv;

  @NonNull
  public final RecyclerView outRecyclerView;

  /**
   * The title bar is a nested binding for an included layout rather than a plain view, so its own
   * views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Each argument is stored in the field of the same name, so the subclass must pass them in this
   * order.
   */
  public ActivityMeetingMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView inMemberTv, RecyclerView inRecyclerView, TextView outMemberTv,
      RecyclerView outRecyclerView, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inMemberTv = inMemberTv;
    this.inRecyclerView = inRecyclerView;
    this.outMemberTv = outMemberTv;
    this.outRecyclerView = outRecyclerView;
    this.titleLayout = titleLayout;
  }

  /**
   * Falls through to the deprecated overload with the default component, which may be null.
   */
  @NonNull
  public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and with attachToRoot false, so the caller must add the root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_meeting_member and returns the binding that owns its root; when
    // attachToRoot is true, the view is also added to root.
    return ViewDataBinding.<ActivityMeetingMemberBinding>inflateInternal(inflater, R.layout.activity_meeting_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMeetingMemberBinding>inflateInternal(inflater, R.layout.activity_meeting_member, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_meeting_member layout.
   */
  public static ActivityMeetingMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMeetingMemberBinding)bind(component, view, R.layout.activity_meeting_member);
  }
}
