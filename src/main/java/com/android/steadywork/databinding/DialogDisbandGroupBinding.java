/*
 * Binds the disband group dialog layout to typed fields: a cancel button, two dividers, a reselect
 * date option and a cancel auto disband option. The static inflate methods create the view tree
 * and pass its root to bind. bind finds each child id in turn, then either constructs the holder
 * around a ConstraintLayout root or throws with the first missing id's name.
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

public final class DialogDisbandGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView reselectDate;

  @NonNull
  public final TextView tvCancelAutoDisband;

  private DialogDisbandGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull View line1, @NonNull View line2,
      @NonNull TextView reselectDate, @NonNull TextView tvCancelAutoDisband) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.line1 = line1;
    this.line2 = line2;
    this.reselectDate = reselectDate;
    this.tvCancelAutoDisband = tvCancelAutoDisband;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisbandGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisbandGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params; the addView
    // below attaches the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_disband_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisbandGroupBinding bind(@NonNull View rootView) {
    // Lookups run as btn_cancel, line1, line2, reselectDate, then tvCancelAutoDisband. For
    // example, with line2 missing, the break leaves R.id.line2 here and the last two views are not
    // searched.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are typed as plain View, so any view class carrying these ids is accepted.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.reselectDate;
      TextView reselectDate = ViewBindings.findChildViewById(rootView, id);
      if (reselectDate == null) {
        break missingId;
      }

      id = R.id.tvCancelAutoDisband;
      TextView tvCancelAutoDisband = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAutoDisband == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogDisbandGroupBinding((ConstraintLayout) rootView, btnCancel, line1, line2,
          reselectDate, tvCancelAutoDisband);
    }
    // Only reachable after a break; the message names the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
