/*
 * Binds the item_week_calendar_horizontal_type1 layout, exposing its ConstraintLayout root and two
 * text views. inflate builds the tree and passes it to bind. bind casts the root first and then
 * requires tvScheduleTime and tvScheduleTitle, reporting the first one that is missing by its
 * resource name.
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

public final class ItemWeekCalendarHorizontalType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView, the view that getRoot returns, because bind casts the
   * one root view into both fields.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public static ItemWeekCalendarHorizontalType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekCalendarHorizontalType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is left unattached so the returned view is the layout root. The manual addView
    // below runs only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_week_calendar_horizontal_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemWeekCalendarHorizontalType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.root = root;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @NonNull
  public static ItemWeekCalendarHorizontalType1Binding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // The cast comes first, before id is ever assigned. A wrong root type throws
    // ClassCastException here, and no break can occur before id holds a value.
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvScheduleTime;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      return new ItemWeekCalendarHorizontalType1Binding((ConstraintLayout) rootView, root,
          tvScheduleTime, tvScheduleTitle);
    }
    // This runs only through a break, and id then names the text view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
