/*
 * Binds a calendar day cell whose root ConstraintLayout holds an inner ConstraintLayout and a day
 * text. inflate always inflates unattached, and bind then looks up each required child by id. bind
 * either builds the holder or throws, naming the first id it did not find.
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

public final class CalendarDayItemChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendarDay;

  /**
   * Refers to the same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final ConstraintLayout clCalendarDayRoot;

  @NonNull
  public final TextView exOneDayText;

  private CalendarDayItemChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendarDay, @NonNull ConstraintLayout clCalendarDayRoot,
      @NonNull TextView exOneDayText) {
    this.rootView = rootView;
    this.clCalendarDay = clCalendarDay;
    this.clCalendarDayRoot = clCalendarDayRoot;
    this.exOneDayText = exOneDayText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater use the parent for layout
    // parameters, while attaching stays with the step below.
    View root = inflater.inflate(R.layout.calendar_day_item_chat_history, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayItemChatHistoryBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_calendar_day;
      ConstraintLayout clCalendarDay = ViewBindings.findChildViewById(rootView, id);
      if (clCalendarDay == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this field; the cast fails if the root
      // is not a ConstraintLayout.
      ConstraintLayout clCalendarDayRoot = (ConstraintLayout) rootView;

      id = R.id.exOneDayText;
      TextView exOneDayText = ViewBindings.findChildViewById(rootView, id);
      if (exOneDayText == null) {
        break missingId;
      }

      return new CalendarDayItemChatHistoryBinding((ConstraintLayout) rootView, clCalendarDay,
          clCalendarDayRoot, exOneDayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
