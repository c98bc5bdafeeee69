/*
 * Wraps the footer_view_schedule_event_list layout, a ConstraintLayout root, in an object holding
 * the root as clScheduleItemAddRoot and its TextView tvNewSchedule. inflate creates the tree and
 * bind checks for tvNewSchedule, returning a binding only when it is found.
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

public final class FooterViewScheduleEventListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, taken by cast in bind, so it equals getRoot.
   */
  @NonNull
  public final ConstraintLayout clScheduleItemAddRoot;

  @NonNull
  public final TextView tvNewSchedule;

  private FooterViewScheduleEventListBinding(@NonNull ConstraintLayout rootView,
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
  public static FooterViewScheduleEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterViewScheduleEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflation; with false the root is returned unattached.
    View root = inflater.inflate(R.layout.footer_view_schedule_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterViewScheduleEventListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout clScheduleItemAddRoot = (ConstraintLayout) rootView;

      // This is the only lookup, so tvNewSchedule is the only ID the missing-view exception can
      // name; a root that is not a ConstraintLayout fails earlier, at the cast above.
      id = R.id.tvNewSchedule;
      TextView tvNewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSchedule == null) {
        break missingId;
      }

      return new FooterViewScheduleEventListBinding((ConstraintLayout) rootView,
          clScheduleItemAddRoot, tvNewSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
