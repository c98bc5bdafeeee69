/*
 * Binds a statistics calendar day cell: a root ConstraintLayout with an inner layout, the day text
 * and three dot views. bind resolves five ids in order and either returns a holder with all of
 * them or throws a NullPointerException naming the first id it could not find. Both inflate
 * overloads end in that same bind.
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

public final class CalendarDayItemMineStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendarDay;

  @NonNull
  public final TextView exOneDayText;

  /**
   * The three dots are typed as plain View, so the lookup accepts any view class at those ids.
   */
  @NonNull
  public final View viewWorkDot1;

  @NonNull
  public final View viewWorkDot2;

  @NonNull
  public final View viewWorkDot3;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private CalendarDayItemMineStatisticsBinding(@NonNull ConstraintLayout rootView,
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
  public static CalendarDayItemMineStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the inflater applies no parent layout parameters
    // and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayItemMineStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_item_mine_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayItemMineStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that failed. For example, if
    // viewWorkDot2 is absent, the earlier lookups have passed, viewWorkDot3 is never checked, and
    // the message names viewWorkDot2.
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
      View viewWorkDot3 = ViewBindings.findChildViewById(rootView, id);
      if (viewWorkDot3 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CalendarDayItemMineStatisticsBinding((ConstraintLayout) rootView, clCalendarDay,
          exOneDayText, viewWorkDot1, viewWorkDot2, viewWorkDot3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
