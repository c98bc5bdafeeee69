/*
 * Binds the calendar week layout, which exposes a single RecyclerView, together with a
 * CalendarViewModel slot. The static inflate and bind methods all pass
 * R.layout.fragment_calendar_week to the base helpers, which build the concrete subclass that
 * assigns rvMain. The view model is stored only through the subclass's setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.CalendarViewModel;

public abstract class FragmentCalendarWeekBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMain;

  /**
   * Remains null until setViewModel stores a model; getViewModel hands back the field directly.
   */
  @Bindable
  protected CalendarViewModel mViewModel;

  /**
   * _localFieldCount is forwarded untouched, and rvMain is stored for callers to reach the list.
   */
  public FragmentCalendarWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMain = rvMain;
  }

  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCalendarWeekBinding>inflateInternal(inflater, R.layout.fragment_calendar_week, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentCalendarWeekBinding>inflateInternal(inflater, R.layout.fragment_calendar_week, null, false, bindingComponent);
  }

  public static FragmentCalendarWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarWeekBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the base lookup's result for fragment_calendar_week, so view has to be that layout's
    // inflated root.
    return (FragmentCalendarWeekBinding)bind(bindingComponent, view, R.layout.fragment_calendar_week);
  }
}
