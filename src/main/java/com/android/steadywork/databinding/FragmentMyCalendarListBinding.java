/*
 * Declares the typed view references and the view-model variable for the fragment_my_calendar_list
 * layout, plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_my_calendar_list, so the object
 * returned is the concrete subclass the data-binding library maps to that layout. The overloads
 * without a component pass DataBindingUtil's default one. The constructor only stores views a
 * subclass has already found in the view tree, and setViewModel is left to that subclass, which
 * also schedules the rebind.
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
import com.android.steadywork.viewmodel.state.CalendarListViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Fields are public and final, so fragment code reaches each view directly and a field never
 * points at another view after construction.
 */
public abstract class FragmentMyCalendarListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCreateNewCalendar;

  @NonNull
  public final ConstraintLayout clMonthView;

  @NonNull
  public final ConstraintLayout clMyCalendar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clScheduleTypeCalendar;

  @NonNull
  public final ConstraintLayout clShareToMeCalendar;

  @NonNull
  public final ConstraintLayout clSubscribedCalendar;

  @NonNull
  public final ConstraintLayout clWeekView;

  @NonNull
  public final FastImageView ivAddCalendar;

  @NonNull
  public final FastImageView ivMyCalendarCollapse;

  @NonNull
  public final FastImageView ivPublicCalendarCollapse;

  @NonNull
  public final FastImageView ivScheduleTypeCollapse;

  @NonNull
  public final FastImageView ivShareCalendarCollapse;

  @NonNull
  public final FastImageView ivSwitchTWeekView;

  @NonNull
  public final FastImageView ivSwitchToMonthView;

  @NonNull
  public final RecyclerView rvMyCalendar;

  @NonNull
  public final RecyclerView rvScheduleType;

  @NonNull
  public final RecyclerView rvShareCalendar;

  @NonNull
  public final RecyclerView rvSubscribed;

  /**
   * A nested binding for the included title layout rather than a plain view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAddCalendar;

  @NonNull
  public final TextView tvMyCalendar;

  @NonNull
  public final TextView tvScheduleType;

  @NonNull
  public final TextView tvShareCalendar;

  @NonNull
  public final TextView tvSubscribed;

  @NonNull
  public final TextView tvSwitchToMonthView;

  @NonNull
  public final TextView tvSwitchToWeekView;

  @NonNull
  public final View waterView;

  /**
   * Written by the subclass's setViewModel, which also announces the change; getViewModel reads it
   * back.
   */
  @Bindable
  protected CalendarListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass may register; the view
   * arguments arrive in the order the subclass casts them from its bindings array, so this
   * parameter order must stay in step with that cast list.
   */
  public FragmentMyCalendarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCreateNewCalendar, ConstraintLayout clMonthView,
      ConstraintLayout clMyCalendar, ConstraintLayout clRoot, ConstraintLayout clScheduleTypeCalendar,
      ConstraintLayout clShareToMeCalendar, ConstraintLayout clSubscribedCalendar,
      ConstraintLayout clWeekView, FastImageView ivAddCalendar, FastImageView ivMyCalendarCollapse,
      FastImageView ivPublicCalendarCollapse, FastImageView ivScheduleTypeCollapse,
      FastImageView ivShareCalendarCollapse, FastImageView ivSwitchTWeekView,
      FastImageView ivSwitchToMonthView, RecyclerView rvMyCalendar, RecyclerView rvScheduleType,
      RecyclerView rvShareCalendar, RecyclerView rvSubscribed, LayoutTitleBinding titleLayout,
      TextView tvAddCalendar, TextView tvMyCalendar, TextView tvScheduleType,
      TextView tvShareCalendar, TextView tvSubscribed, TextView tvSwitchToMonthView,
      TextView tvSwitchToWeekView, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCreateNewCalendar = clCreateNewCalendar;
    this.clMonthView = clMonthView;
    this.clMyCalendar = clMyCalendar;
    this.clRoot = clRoot;
    this.clScheduleTypeCalendar = clScheduleTypeCalendar;
    this.clShareToMeCalendar = clShareToMeCalendar;
    this.clSubscribedCalendar = clSubscribedCalendar;
    this.clWeekView = clWeekView;
    this.ivAddCalendar = ivAddCalendar;
    this.ivMyCalendarCollapse = ivMyCalendarCollapse;
    this.ivPublicCalendarCollapse = ivPublicCalendarCollapse;
    this.ivScheduleTypeCollapse = ivScheduleTypeCollapse;
    this.ivShareCalendarCollapse = ivShareCalendarCollapse;
    this.ivSwitchTWeekView = ivSwitchTWeekView;
    this.ivSwitchToMonthView = ivSwitchToMonthView;
    this.rvMyCalendar = rvMyCalendar;
    this.rvScheduleType = rvScheduleType;
    this.rvShareCalendar = rvShareCalendar;
    this.rvSubscribed = rvSubscribed;
    this.titleLayout = titleLayout;
    this.tvAddCalendar = tvAddCalendar;
    this.tvMyCalendar = tvMyCalendar;
    this.tvScheduleType = tvScheduleType;
    this.tvShareCalendar = tvShareCalendar;
    this.tvSubscribed = tvSubscribed;
    this.tvSwitchToMonthView = tvSwitchToMonthView;
    this.tvSwitchToWeekView = tvSwitchToWeekView;
    this.waterView = waterView;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable CalendarListViewModel viewModel);

  @Nullable
  public CalendarListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null, in which case
    // no parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyCalendarListBinding bind(@NonNull View view) {
    // Binds an already-inflated view, which must come from fragment_my_calendar_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to the binding so that custom binding adapters can be looked up
    // through it.
    return ViewDataBinding.<FragmentMyCalendarListBinding>inflateInternal(inflater, R.layout.fragment_my_calendar_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCalendarListBinding>inflateInternal(inflater, R.layout.fragment_my_calendar_list, null, false, component);
  }

  @Deprecated
  public static FragmentMyCalendarListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout maps to this binding class.
    return (FragmentMyCalendarListBinding)bind(component, view, R.layout.fragment_my_calendar_list);
  }
}
