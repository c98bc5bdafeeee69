/*
 * Binds the change-status dialog layout, rooted in a ConstraintLayout, to typed fields for its
 * cancel and change-status buttons, a stop-status row, two divider views and an end-time label.
 * Both inflate overloads end in bind, which checks the six required children in a fixed order and
 * throws a NullPointerException naming the first one missing.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class DialogChangeStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnChangeStatus;

  /**
   * Typed as a LinearLayout, not a TextView, so callers set its click listener but reach any text
   * inside it through its children.
   */
  @NonNull
  public final LinearLayout btnStopStatus;

  /**
   * Plain View fields: lookup only needs the id to exist, so any view type is accepted for line1
   * and line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvEndTime;

  private DialogChangeStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnChangeStatus, @NonNull LinearLayout btnStopStatus, @NonNull View line1,
      @NonNull View line2, @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeStatus = btnChangeStatus;
    this.btnStopStatus = btnStopStatus;
    this.line1 = line1;
    this.line2 = line2;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_change_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so if both btn_cancel and line1 are missing, only btn_cancel is
    // reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_status;
      TextView btnChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStatus == null) {
        break missingId;
      }

      id = R.id.btn_stop_status;
      // findChildViewById is generic and the assignment casts the result, so a view of another
      // type under btn_stop_status throws ClassCastException here rather than the missing-id
      // exception.
      LinearLayout btnStopStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnStopStatus == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new DialogChangeStatusBinding((ConstraintLayout) rootView, btnCancel, btnChangeStatus,
          btnStopStatus, line1, line2, tvEndTime);
    }
    // The int id held at the break becomes a full resource name such as
    // com.android.steadywork:id/tv_end_time in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
