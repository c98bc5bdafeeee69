/*
 * Abstract binding for the fragment_select_calendar_list layout. It keeps final references to four
 * ConstraintLayouts, three RecyclerViews, three TextViews and the nested title binding, plus a
 * CalendarListViewModel variable. The static inflate and bind factories all hand the same layout
 * id to the data binding library, which builds the concrete subclass and passes the found views
 * into the constructor, where each is stored once.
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

import com.android.steadywork.viewmodel.state.CalendarListViewModel;

/**
 * Callers reach the views through the public final fields, and the concrete subclass supplies the
 * view model setter.
 */
public abstract class FragmentSelectCalendarListBinding extends ViewDataBinding {
  /**
   * The containers are exposed only as views; this class sets neither their visibility nor their
   * content.
   */
  @NonNull
  public final ConstraintLayout clMyCalendar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clShareToMeCalendar;

  @NonNull
  public final ConstraintLayout clSubscribedCalendar;

  /**
   * The three lists get no adapter or data from this class.
   */
  @NonNull
  public final RecyclerView rvMyCalendar;

  @NonNull
  public final RecyclerView rvShareCalendar;

  @NonNull
  public final RecyclerView rvSubscribed;

  /**
   * A nested binding over the title view, giving access to the title's own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvMyCalendar;

  @NonNull
  public final TextView tvShareCalendar;

  @NonNull
  public final TextView tvSubscribed;

  @Bindable
  protected CalendarListViewModel mViewModel;

  /**
   * Argument order must match the order in which the concrete binding passes its cast slots;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public FragmentSelectCalendarListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMyCalendar, ConstraintLayout clRoot,
      ConstraintLayout clShareToMeCalendar, ConstraintLayout clSubscribedCalendar,
      RecyclerView rvMyCalendar, RecyclerView rvShareCalendar, RecyclerView rvSubscribed,
      LayoutTitleBinding titleLayout, TextView tvMyCalendar, TextView tvShareCalendar,
      TextView tvSubscribed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMyCalendar = clMyCalendar;
    this.clRoot = clRoot;
    this.clShareToMeCalendar = clShareToMeCalendar;
    this.clSubscribedCalendar = clSubscribedCalendar;
    this.rvMyCalendar = rvMyCalendar;
    this.rvShareCalendar = rvShareCalendar;
    this.rvSubscribed = rvSubscribed;
    this.titleLayout = titleLayout;
    this.tvMyCalendar = tvMyCalendar;
    this.tvShareCalendar = tvShareCalendar;
    this.tvSubscribed = tvSubscribed;
  }

  /**
   * This is the only variable this binding declares; getViewModel returns the last value set, or
   * null.
   */
  public abstract void setViewModel(@Nullable CalendarListViewModel ViewModel);

  @Nullable
  public CalendarListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the tree joins root or root
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentSelectCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with fragment_select_calendar_list.
    return ViewDataBinding.<FragmentSelectCalendarListBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_select_calendar_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root returns without parent layout
    // parameters.
    return ViewDataBinding.<FragmentSelectCalendarListBinding>inflateInternal(inflater, com.android.steadywork.R.layout.fragment_select_calendar_list, null, false, component);
  }

  public static FragmentSelectCalendarListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectCalendarListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_select_calendar_list, since the binding is looked up with
    // that layout id and cast to this type.
    return (FragmentSelectCalendarListBinding)bind(component, view, com.android.steadywork.R.layout.fragment_select_calendar_list);
  }
}
