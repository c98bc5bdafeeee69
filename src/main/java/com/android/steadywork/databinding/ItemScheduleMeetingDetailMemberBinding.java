/*
 * Gives typed access to the views of the item_schedule_meeting_detail_member layout. Its
 * ConstraintLayout root is also exposed as clMemberAdapter and holds two FastImageViews and one
 * TextView. inflate creates the root and passes it to bind. bind resolves the children in a fixed
 * order and either returns a binding with all of them or throws with the first ID it could not
 * find.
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

public final class ItemScheduleMeetingDetailMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMemberAdapter;

  @NonNull
  public final FastImageView ivScheduleMember;

  @NonNull
  public final FastImageView ivState;

  @NonNull
  public final TextView tvName;

  private ItemScheduleMeetingDetailMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMemberAdapter, @NonNull FastImageView ivScheduleMember,
      @NonNull FastImageView ivState, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clMemberAdapter = clMemberAdapter;
    this.ivScheduleMember = ivScheduleMember;
    this.ivState = ivState;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleMeetingDetailMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMeetingDetailMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false. The explicit addView below
    // does the attaching, so bind sees the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_schedule_meeting_detail_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleMeetingDetailMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    ConstraintLayout clMemberAdapter = (ConstraintLayout) rootView;

    // The root was cast to ConstraintLayout before this point, so a root of another type throws
    // ClassCastException before any child lookup.
    int id;
    missingId: {
      // Children are checked as ivScheduleMember, ivState, tv_name. If ivState and tv_name are
      // both missing, the message names ivState, because the block exits at the first null.
      id = R.id.ivScheduleMember;
      FastImageView ivScheduleMember = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleMember == null) {
        break missingId;
      }

      id = R.id.ivState;
      FastImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // clMemberAdapter is the root object itself, so it and getRoot() refer to one view.
      return new ItemScheduleMeetingDetailMemberBinding((ConstraintLayout) rootView,
          clMemberAdapter, ivScheduleMember, ivState, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
