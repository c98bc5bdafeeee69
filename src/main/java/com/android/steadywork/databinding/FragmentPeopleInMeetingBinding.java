/*
 * Gives typed access to the views of the fragment_people_in_meeting layout: recyclerView,
 * bottomLayout and three texts, closeMuteState, openMuteState and peopleInvited. It also holds two
 * bindable variables, a PunchStatisticsPersonDetailViewModel and a PeopleInMeetingFragment click
 * handler. Static factories inflate that layout or bind an existing view, with the short overloads
 * supplying DataBindingUtil's default component to the deprecated ones. The runtime subclass
 * implements both setters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel;
import com.dalralia.ui.fragment.PeopleInMeetingFragment;

public abstract class FragmentPeopleInMeetingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView closeMuteState;

  @NonNull
  public final TextView openMuteState;

  @NonNull
  public final TextView peopleInvited;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Model stored by setViewModel and returned by getViewModel; may be null.
   */
  @Bindable
  protected PunchStatisticsPersonDetailViewModel mViewModel;

  /**
   * Handler whose methods run when the two mute texts or peopleInvited are clicked; when it is
   * null those clicks do nothing.
   */
  @Bindable
  protected PeopleInMeetingFragment.ProxyClick mClick;

  /**
   * Views arrive already found by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public FragmentPeopleInMeetingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView closeMuteState,
      TextView openMuteState, TextView peopleInvited, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.closeMuteState = closeMuteState;
    this.openMuteState = openMuteState;
    this.peopleInvited = peopleInvited;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public PunchStatisticsPersonDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable PunchStatisticsPersonDetailViewModel ViewModel);

  public abstract void setClick(@Nullable PeopleInMeetingFragment.ProxyClick Click);

  @Nullable
  public PeopleInMeetingFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPeopleInMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view tree is added to root; with false root only supplies
    // layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPeopleInMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPeopleInMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPeopleInMeetingBinding>inflateInternal(inflater, R.layout.fragment_people_in_meeting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPeopleInMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to place the root view.
    return ViewDataBinding.<FragmentPeopleInMeetingBinding>inflateInternal(inflater, R.layout.fragment_people_in_meeting, null, false, component);
  }

  public static FragmentPeopleInMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPeopleInMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by the layout id, so view is expected to be that layout's root.
    return (FragmentPeopleInMeetingBinding)bind(component, view, R.layout.fragment_people_in_meeting);
  }
}
