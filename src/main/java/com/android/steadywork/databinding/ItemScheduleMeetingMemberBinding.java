/*
 * Gives typed access to the views of the item_schedule_meeting_member layout: a ConstraintLayout
 * root, also exposed as clHeader, with a FastImageView and a TextView inside. The inflate methods
 * build the root and pass it to bind. bind returns a binding once both children are found and
 * otherwise throws, naming the missing ID.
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

public final class ItemScheduleMeetingMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FastImageView ivScheduleMember;

  @NonNull
  public final TextView tvName;

  private ItemScheduleMeetingMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull FastImageView ivScheduleMember,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivScheduleMember = ivScheduleMember;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleMeetingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root and uses the parent only for
    // layout params. Attaching happens below when requested.
    View root = inflater.inflate(R.layout.item_schedule_meeting_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleMeetingMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    ConstraintLayout clHeader = (ConstraintLayout) rootView;

    // The cast to ConstraintLayout has already run, so a root of another type fails before these
    // lookups.
    int id;
    missingId: {
      // ivScheduleMember is checked before tv_name, so when both are absent the error names
      // ivScheduleMember.
      id = R.id.ivScheduleMember;
      FastImageView ivScheduleMember = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleMember == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // clHeader and rootView are the same object.
      return new ItemScheduleMeetingMemberBinding((ConstraintLayout) rootView, clHeader,
          ivScheduleMember, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
