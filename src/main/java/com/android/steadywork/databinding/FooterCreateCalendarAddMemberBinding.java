/*
 * Wraps the footer_create_calendar_add_member layout, a ConstraintLayout root, in an object
 * holding the root as clScheduleItemAddRoot and three children: the FastImageView iv_right_arrow
 * and the TextViews tvPermission and tvViewAllMember. Both inflate overloads hand the tree to
 * bind, which checks the children in that order and either returns a fully populated binding or
 * throws naming the first child not found.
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
import com.yz.fastimage.FastImageView;

public final class FooterCreateCalendarAddMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clScheduleItemAddRoot;

  @NonNull
  public final FastImageView ivRightArrow;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvViewAllMember;

  private FooterCreateCalendarAddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScheduleItemAddRoot, @NonNull FastImageView ivRightArrow,
      @NonNull TextView tvPermission, @NonNull TextView tvViewAllMember) {
    this.rootView = rootView;
    this.clScheduleItemAddRoot = clScheduleItemAddRoot;
    this.ivRightArrow = ivRightArrow;
    this.tvPermission = tvPermission;
    this.tvViewAllMember = tvViewAllMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCreateCalendarAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCreateCalendarAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; the separate addView attaches the
    // root and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.footer_create_calendar_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCreateCalendarAddMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Derived from the root by cast before any lookup, so it never sets id or takes the
      // missing-view break.
      ConstraintLayout clScheduleItemAddRoot = (ConstraintLayout) rootView;

      id = R.id.iv_right_arrow;
      FastImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // If iv_right_arrow is found but tvPermission is not, the break carries R.id.tvPermission
      // and tvViewAllMember is never searched.
      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvViewAllMember;
      TextView tvViewAllMember = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllMember == null) {
        break missingId;
      }

      return new FooterCreateCalendarAddMemberBinding((ConstraintLayout) rootView,
          clScheduleItemAddRoot, ivRightArrow, tvPermission, tvViewAllMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
