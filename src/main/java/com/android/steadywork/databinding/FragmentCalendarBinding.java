/*
 * Gives the calendar screen typed access to its weekday labels, the WeekCalendarView strip, the
 * schedule-tab and schedule RecyclerViews, and layout helpers such as a Barrier, plus an optional
 * CalendarViewModel. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind for fragment_calendar. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). The concrete subclass resolves each view
 * once and passes it to the constructor. The view model is kept in mViewModel and read back
 * through getViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.CalendarViewModel;
import com.kizitonwose.calendar.view.WeekCalendarView;
import com.yz.fastimage.FastImageView;

public abstract class FragmentCalendarBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier is a positioning helper that draws nothing; it is exposed here like
   * any other view.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout clCalendarBottom;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clScheduleTab;

  @NonNull
  public final ConstraintLayout clWeekTitle;

  @NonNull
  public final WeekCalendarView exOneWeekCalendar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivArrow;

  @NonNull
  public final FastImageView ivCollapseTab;

  @NonNull
  public final RecyclerView rvSchedule;

  @NonNull
  public final RecyclerView rvScheduleTab;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * Starts null; the subclass's setViewModel assigns it and getViewModel returns it unchanged.
   */
  @Bindable
  protected CalendarViewModel mViewModel;

  /**
   * Views are taken in alphabetical field order. The subclass must pass each view in the same
   * position, or fields will hold the wrong views, and its casts fail at runtime if a view's type
   * disagrees.
   */
  public FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier bottomBarrier, View bottomLine, ConstraintLayout clCalendarBottom,
      ConstraintLayout clRoot, ConstraintLayout clScheduleTab, ConstraintLayout clWeekTitle,
      WeekCalendarView exOneWeekCalendar, View ivArrow, FastImageView ivCollapseTab,
      RecyclerView rvSchedule, RecyclerView rvScheduleTab, TextView tvDate, TextView tvFri,
      TextView tvMon, TextView tvSat, TextView tvSun, TextView tvThu, TextView tvTue,
      TextView tvWed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarrier = bottomBarrier;
    this.bottomLine = bottomLine;
    this.clCalendarBottom = clCalendarBottom;
    this.clRoot = clRoot;
    this.clScheduleTab = clScheduleTab;
    this.clWeekTitle = clWeekTitle;
    this.exOneWeekCalendar = exOneWeekCalendar;
    this.ivArrow = ivArrow;
    this.ivCollapseTab = ivCollapseTab;
    this.rvSchedule = rvSchedule;
    this.rvScheduleTab = rvScheduleTab;
    this.tvDate = tvDate;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: attachToRoot is false, and the returned root carries no
    // parent-derived layout params.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true and root is non-null, the inflated tree is added
    // to root.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree inflated elsewhere from fragment_calendar, then casts the result to
    // this type.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the model without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);
}
