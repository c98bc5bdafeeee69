/*
 * Binds the dialog_select_add_meet_member layout, giving fields for its cancel, member and share
 * texts and two line views on a ConstraintLayout root. inflate builds the tree, attaches it when
 * requested and calls bind. bind looks up the five children in order and either returns a new
 * instance or throws a NullPointerException carrying the resource name of the first one missing.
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

public final class DialogSelectAddMeetMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnMember;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public static DialogSelectAddMeetMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is neither attached nor given layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAddMeetMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root that bind needs. When a parent is given,
    // it only supplies layout parameters until addView below attaches the root.
    View root = inflater.inflate(R.layout.dialog_select_add_meet_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogSelectAddMeetMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnMember, @NonNull TextView btnShare,
      @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnMember = btnMember;
    this.btnShare = btnShare;
    this.line1 = line1;
    this.line2 = line2;
  }

  @NonNull
  public static DialogSelectAddMeetMemberBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child view for the error message.
    int id;
    missingId: {
      TextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      TextView btnMember = ViewBindings.findChildViewById(rootView, R.id.btn_member);
      if (btnMember == null) {
        id = R.id.btn_member;
        break missingId;
      }

      TextView btnShare = ViewBindings.findChildViewById(rootView, R.id.btn_share);
      if (btnShare == null) {
        id = R.id.btn_share;
        break missingId;
      }

      // line1 and line2 are typed only as View, so any view class carrying these IDs is accepted.
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }

      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        id = R.id.line2;
        break missingId;
      }

      return new DialogSelectAddMeetMemberBinding((ConstraintLayout) rootView, btnCancel, btnMember,
          btnShare, line1, line2);
    }
    // Reached only through a break, so id always holds the ID of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
