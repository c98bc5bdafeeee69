/*
 * Declares the typed view holder for the fragment_meeting_room layout, with final references to
 * its views that have ids, a nested title binding, and three bindable variables: an app view
 * model, a click proxy and a meeting view model. The static inflate and bind methods hand the
 * layout id to ViewDataBinding. The concrete subclass that comes back fills the fields and
 * implements the three setters.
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.ui.fragment.calendar.MeetingRoomFragment;
import com.android.steadywork.viewmodel.state.MeetingViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMeetingRoomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final FastImageView ivChooseDate;

  @NonNull
  public final FastImageView ivDrop;

  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * The list view for meetings; nothing in this binding sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvMeeting;

  /**
   * Nested binding for the included title layout; its views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvSpinner;

  /**
   * Typed as a plain View, so any subclass-specific call needs a cast.
   */
  @NonNull
  public final View waterView;

  /**
   * Written only by setAppViewModel; getAppViewModel returns the last value, or null if none was
   * set.
   */
  @Bindable
  protected AppViewModel mAppViewModel;

  /**
   * Written only by setClick; the subclass shown stores it without binding it to any view.
   */
  @Bindable
  protected MeetingRoomFragment.ProxyClick mClick;

  @Bindable
  protected MeetingViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the view arguments are
   * stored exactly as passed.
   */
  public FragmentMeetingRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDate, FastImageView ivChooseDate, FastImageView ivDrop,
      ConstraintLayout rlRoot, RecyclerView rvMeeting, LayoutTitleBinding titleLayout,
      TextView tvChooseDate, TextView tvSpinner, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDate = clDate;
    this.ivChooseDate = ivChooseDate;
    this.ivDrop = ivDrop;
    this.rlRoot = rlRoot;
    this.rvMeeting = rvMeeting;
    this.titleLayout = titleLayout;
    this.tvChooseDate = tvChooseDate;
    this.tvSpinner = tvSpinner;
    this.waterView = waterView;
  }

  public abstract void setAppViewModel(@Nullable AppViewModel appViewModel);

  @Nullable
  public AppViewModel getAppViewModel() {
    return mAppViewModel;
  }

  public abstract void setClick(@Nullable MeetingRoomFragment.ProxyClick click);

  @Nullable
  public MeetingRoomFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MeetingViewModel viewModel);

  @Nullable
  public MeetingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeetingRoomBinding bind(@NonNull View view) {
    // The view must come from fragment_meeting_room, because the base bind keys the lookup on that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with the layout resource fixed.
    return ViewDataBinding.<FragmentMeetingRoomBinding>inflateInternal(inflater, R.layout.fragment_meeting_room, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeetingRoomBinding>inflateInternal(inflater, R.layout.fragment_meeting_room, null, false, component);
  }

  @Deprecated
  public static FragmentMeetingRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, which is the binding created for this layout's root.
    return (FragmentMeetingRoomBinding)bind(component, view, R.layout.fragment_meeting_room);
  }
}
