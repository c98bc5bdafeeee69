/*
 * Gives typed access to the views of the item_schedule_list_tab_create_calendar layout. Its
 * ConstraintLayout root doubles as clFilterScheduleType and holds one required TextView,
 * tv_schedule_type. The inflate methods build the root and forward it to bind, which checks that
 * child and throws, naming its ID, if it is absent.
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

public final class ItemScheduleListTabCreateCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFilterScheduleType;

  @NonNull
  public final TextView tvScheduleType;

  private ItemScheduleListTabCreateCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilterScheduleType, @NonNull TextView tvScheduleType) {
    this.rootView = rootView;
    this.clFilterScheduleType = clFilterScheduleType;
    this.tvScheduleType = tvScheduleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleListTabCreateCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleListTabCreateCalendarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it size the root's layout params without
    // adding it, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_schedule_list_tab_create_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleListTabCreateCalendarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    ConstraintLayout clFilterScheduleType = (ConstraintLayout) rootView;

    // The root has already been cast to ConstraintLayout by this point. A root of another type
    // fails with ClassCastException before any child is looked up.
    int id;
    missingId: {
      id = R.id.tv_schedule_type;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      // rootView and clFilterScheduleType are the same object, so getRoot() and
      // clFilterScheduleType refer to one view.
      return new ItemScheduleListTabCreateCalendarBinding((ConstraintLayout) rootView,
          clFilterScheduleType, tvScheduleType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
