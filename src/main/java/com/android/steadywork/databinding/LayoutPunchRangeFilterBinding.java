/*
 * Binds the punch-range filter layout. inflate turns the layout resource into views and passes the
 * root to bind. bind looks up three ConstraintLayouts, three TextViews and a LinearLayout under
 * the root in a fixed order, and stores them in final fields alongside the LinearLayout root. If
 * any view is missing, bind throws with that view's resource name, so a binding never has a null
 * field.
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

public final class LayoutPunchRangeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clDepartment;

  @NonNull
  public final ConstraintLayout clPunchRule;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * wheelView is a LinearLayout child found by ID; it is not the LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout wheelView;

  @NonNull
  public static LayoutPunchRangeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPunchRangeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the false flag keeps the view unattached until the
    // check below.
    View root = inflater.inflate(R.layout.layout_punch_range_filter, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private LayoutPunchRangeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAll, @NonNull ConstraintLayout clDepartment,
      @NonNull ConstraintLayout clPunchRule, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull LinearLayout wheelView) {
    this.rootView = rootView;
    this.clAll = clAll;
    this.clDepartment = clDepartment;
    this.clPunchRule = clPunchRule;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @NonNull
  public static LayoutPunchRangeFilterBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. For example, if both cl_all and
      // tv_title are missing, the message names cl_all, because the first break wins.
      id = R.id.cl_all;
      // A view of a different class under this ID throws ClassCastException instead of reaching
      // the missing-view message.
      ConstraintLayout clAll = ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.cl_department;
      ConstraintLayout clDepartment = ViewBindings.findChildViewById(rootView, id);
      if (clDepartment == null) {
        break missingId;
      }

      id = R.id.cl_punch_rule;
      ConstraintLayout clPunchRule = ViewBindings.findChildViewById(rootView, id);
      if (clPunchRule == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If this last lookup succeeds, every child field has been found.
      id = R.id.wheelView;
      LinearLayout wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      return new LayoutPunchRangeFilterBinding((LinearLayout) rootView, clAll, clDepartment,
          clPunchRule, tvCancel, tvConfirm, tvTitle, wheelView);
    }
    // id still holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
