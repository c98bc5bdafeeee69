/*
 * Holds typed references to the views of the fragment_chat_history_calendar layout: a calendar
 * view, seven weekday labels in a header row, a search area, a water view and an included title
 * bar. The bind and inflate overloads resolve to the base ViewDataBinding helpers with this
 * layout's id, and they use DataBindingUtil's default component when none is passed. Each result
 * is cast to this type. Every field is final and assigned once in the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.kizitonwose.calendar.view.CalendarView;

public abstract class FragmentChatHistoryCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView chatHistoryCalendar;

  @NonNull
  public final ConstraintLayout clWeekTitle;

  @NonNull
  public final ConstraintLayout searchView;

  /**
   * This is the binding of the included title layout rather than a view, so its widgets are
   * reached through that binding's own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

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

  @NonNull
  public final View waterView;

  public FragmentChatHistoryCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView chatHistoryCalendar, ConstraintLayout clWeekTitle,
      ConstraintLayout searchView, LayoutTitleBinding titleLayout, TextView tvFri, TextView tvMon,
      TextView tvSat, TextView tvSun, TextView tvThu, TextView tvTue, TextView tvWed,
      View waterView) {
    // The parameters follow alphabetical field order, not the order of views in the layout, so
    // callers must pass the views in exactly this sequence.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatHistoryCalendar = chatHistoryCalendar;
    this.clWeekTitle = clWeekTitle;
    this.searchView = searchView;
    this.titleLayout = titleLayout;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.waterView = waterView;
  }

  public static FragmentChatHistoryCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatHistoryCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_chat_history_calendar tree for this cast
    // to hold.
    return (FragmentChatHistoryCalendarBinding)bind(component, view, R.layout.fragment_chat_history_calendar);
  }

  @NonNull
  public static FragmentChatHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to the given parent; with false, the
    // parent is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChatHistoryCalendarBinding)inflateInternal(inflater, R.layout.fragment_chat_history_calendar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatHistoryCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChatHistoryCalendarBinding)inflateInternal(inflater, R.layout.fragment_chat_history_calendar, null, false, component);
  }
}
