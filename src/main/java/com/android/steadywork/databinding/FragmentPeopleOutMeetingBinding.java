/*
 * Gives typed access to the views of the fragment_people_out_meeting layout: recyclerView,
 * emptyText, bottomLayout and callAllTv. It declares no bindable variables, so it only locates
 * views. The static factories inflate the layout or bind an existing view, with the short
 * overloads supplying DataBindingUtil's default component to the deprecated ones.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class FragmentPeopleOutMeetingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView callAllTv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views arrive already located by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public FragmentPeopleOutMeetingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView callAllTv, TextView emptyText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.callAllTv = callAllTv;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentPeopleOutMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPeopleOutMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeopleOutMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPeopleOutMeetingBinding>inflateInternal(inflater, R.layout.fragment_people_out_meeting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPeopleOutMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller places the root view.
    return ViewDataBinding.<FragmentPeopleOutMeetingBinding>inflateInternal(inflater, R.layout.fragment_people_out_meeting, null, false, component);
  }

  public static FragmentPeopleOutMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPeopleOutMeetingBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // Binds by layout id, so view is expected to be the root of that layout.
    return (FragmentPeopleOutMeetingBinding)bind(component, view, R.layout.fragment_people_out_meeting);
  }
}
