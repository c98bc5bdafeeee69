/*
 * Binds the views of the item_message_attendance layout to typed final fields, so callers reach
 * them without repeated lookups. Callers use either inflate method, both of which end in bind, or
 * pass an already inflated view to bind directly. bind finds seven child views by id in a fixed
 * order and throws at the first one that is absent, so a built instance holds every view.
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
import com.lihang.ShadowLayout;

public final class ItemMessageAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvAttendanceContent;

  @NonNull
  public final TextView tvAttendanceTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMessageAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDetail, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvAttendanceContent, @NonNull TextView tvAttendanceTitle,
      @NonNull TextView tvTime, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.llDetail = llDetail;
    this.shadowLayout = shadowLayout;
    this.tvAttendanceContent = tvAttendanceContent;
    this.tvAttendanceTitle = tvAttendanceTitle;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater builds layout parameters from it without
    // attaching; attaching happens by hand below. attachToParent set to true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_message_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAttendanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a null result breaks out with id still holding the
    // failing view's id. For example, if ll_detail and shadowLayout are found but
    // tv_attendance_content is not, the exception names tv_attendance_content and the remaining
    // four ids are never searched.
    missingId: {
      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_attendance_content;
      TextView tvAttendanceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceContent == null) {
        break missingId;
      }

      id = R.id.tv_attendance_title;
      TextView tvAttendanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, or ClassCastException is
      // thrown even though all seven ids were found.
      return new ItemMessageAttendanceBinding((ConstraintLayout) rootView, llDetail, shadowLayout,
          tvAttendanceContent, tvAttendanceTitle, tvTime, viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
