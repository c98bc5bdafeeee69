/*
 * Wraps the schedule-add item layout, whose root is also exposed as clScheduleItemAddRoot, plus
 * one required text view. bind first casts the root, then looks up tvNewSchedule. It throws with
 * the resource name if that view is absent.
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

public final class ItemCalendarScheduleAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clScheduleItemAddRoot;

  @NonNull
  public final TextView tvNewSchedule;

  private ItemCalendarScheduleAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScheduleItemAddRoot, @NonNull TextView tvNewSchedule) {
    this.rootView = rootView;
    this.clScheduleItemAddRoot = clScheduleItemAddRoot;
    this.tvNewSchedule = tvNewSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarScheduleAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarScheduleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent only supplies layout params; the root is added below, and attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.item_calendar_schedule_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarScheduleAddBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before the ID check.
    ConstraintLayout clScheduleItemAddRoot = (ConstraintLayout) rootView;

    int id;
    // id is set before the single lookup, so a break leaves it naming the missing text view.
    missingId: {
      id = R.id.tvNewSchedule;
      TextView tvNewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSchedule == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public
      // clScheduleItemAddRoot field.
      return new ItemCalendarScheduleAddBinding((ConstraintLayout) rootView, clScheduleItemAddRoot,
          tvNewSchedule);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
