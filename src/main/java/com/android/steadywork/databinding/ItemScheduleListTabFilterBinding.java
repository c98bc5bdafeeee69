/*
 * Gives typed access to the views of the item_schedule_list_tab_filter layout, a ConstraintLayout
 * root that also serves as clFilterScheduleType, with one required TextView, tv_schedule_type. The
 * inflate methods create the root and hand it to bind, which returns a binding if that child
 * exists and otherwise throws with its resource name.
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

public final class ItemScheduleListTabFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFilterScheduleType;

  @NonNull
  public final TextView tvScheduleType;

  private ItemScheduleListTabFilterBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemScheduleListTabFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleListTabFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; parent then only
    // provides layout params until addView below.
    View root = inflater.inflate(R.layout.item_schedule_list_tab_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleListTabFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    ConstraintLayout clFilterScheduleType = (ConstraintLayout) rootView;

    // The root cast above runs before this lookup, so a wrong root type surfaces as
    // ClassCastException rather than as a missing-view error.
    int id;
    missingId: {
      id = R.id.tv_schedule_type;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      // clFilterScheduleType is the root itself, so it and getRoot() return the same view.
      return new ItemScheduleListTabFilterBinding((ConstraintLayout) rootView,
          clFilterScheduleType, tvScheduleType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
