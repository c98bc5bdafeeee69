/*
 * Binds the main calendar day cell, whose root ConstraintLayout holds an inner layout, the day
 * text, two further texts and an event mark view. inflate builds the tree unattached and defers to
 * bind. bind checks five required ids in a fixed order and throws on the first one absent, so a
 * returned holder has every field set.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class CalendarDayItemMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind only casts it and does not look it up by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendarDay;

  @NonNull
  public final TextView exOneDayText;

  @NonNull
  public final TextView tvAmINeedWork;

  @NonNull
  public final TextView tvLunar;

  /**
   * Typed as plain View, so any view class at view_event_mark passes the lookup.
   */
  @NonNull
  public final View viewEventMark;

  private CalendarDayItemMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendarDay, @NonNull TextView exOneDayText,
      @NonNull TextView tvAmINeedWork, @NonNull TextView tvLunar, @NonNull View viewEventMark) {
    this.rootView = rootView;
    this.clCalendarDay = clCalendarDay;
    this.exOneDayText = exOneDayText;
    this.tvAmINeedWork = tvAmINeedWork;
    this.tvLunar = tvLunar;
    this.viewEventMark = viewEventMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_item_main, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside the inflater, so the root is added only when
      // asked; a null parent with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayItemMainBinding bind(@NonNull View rootView) {
    // Set before every lookup, and the block runs top to bottom. For example, if both tvLunar and
    // view_event_mark are missing, id still holds R.id.tvLunar when the break happens.
    int id;
    missingId: {
      id = R.id.cl_calendar_day;
      ConstraintLayout clCalendarDay = ViewBindings.findChildViewById(rootView, id);
      if (clCalendarDay == null) {
        break missingId;
      }

      id = R.id.exOneDayText;
      TextView exOneDayText = ViewBindings.findChildViewById(rootView, id);
      if (exOneDayText == null) {
        break missingId;
      }

      id = R.id.tvAmINeedWork;
      TextView tvAmINeedWork = ViewBindings.findChildViewById(rootView, id);
      if (tvAmINeedWork == null) {
        break missingId;
      }

      id = R.id.tvLunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.view_event_mark;
      View viewEventMark = ViewBindings.findChildViewById(rootView, id);
      if (viewEventMark == null) {
        break missingId;
      }

      return new CalendarDayItemMainBinding((ConstraintLayout) rootView, clCalendarDay, exOneDayText,
          tvAmINeedWork, tvLunar, viewEventMark);
    }
    // getResourceName gives the full package:id/entry form, which ends in id/tvLunar for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
