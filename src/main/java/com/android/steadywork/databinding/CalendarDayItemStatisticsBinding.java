/*
 * Binds the calendar day cell of calendar_day_item_statistics, with the same fields and lookup
 * order as the mine-statistics holder but its own layout. inflate uses the parent only for layout
 * parameters and attaches by hand. bind checks ids in order and throws on the first missing one.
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

public final class CalendarDayItemStatisticsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendarDay;

  @NonNull
  public final TextView exOneDayText;

  @NonNull
  public final View viewWorkDot1;

  @NonNull
  public final View viewWorkDot2;

  @NonNull
  public final View viewWorkDot3;

  private CalendarDayItemStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendarDay, @NonNull TextView exOneDayText,
      @NonNull View viewWorkDot1, @NonNull View viewWorkDot2, @NonNull View viewWorkDot3) {
    this.rootView = rootView;
    this.clCalendarDay = clCalendarDay;
    this.exOneDayText = exOneDayText;
    this.viewWorkDot1 = viewWorkDot1;
    this.viewWorkDot2 = viewWorkDot2;
    this.viewWorkDot3 = viewWorkDot3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false. With true, the inflater
    // would attach the view and return the parent instead of the cell root.
    View root = inflater.inflate(R.layout.calendar_day_item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayItemStatisticsBinding bind(@NonNull View rootView) {
    // The id stays at the failed lookup. For example, with exOneDayText missing, cl_calendar_day
    // has already passed and the message names exOneDayText.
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

      id = R.id.viewWorkDot1;
      View viewWorkDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkDot1 == null) {
        break missingId;
      }

      id = R.id.viewWorkDot2;
      View viewWorkDot2 = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkDot2 == null) {
        break missingId;
      }

      id = R.id.viewWorkDot3;
      // This is the last check, and passing it means every view the constructor needs has been
      // found.
      View viewWorkDot3 = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkDot3 == null) {
        break missingId;
      }

      return new CalendarDayItemStatisticsBinding((ConstraintLayout) rootView, clCalendarDay,
          exOneDayText, viewWorkDot1, viewWorkDot2, viewWorkDot3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // handling a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
