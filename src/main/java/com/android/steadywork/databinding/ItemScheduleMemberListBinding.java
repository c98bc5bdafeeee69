/*
 * Gives typed access to the views of the item_schedule_member_list layout: a ConstraintLayout root
 * with an avatar FastImageView, a TagView, three TextViews and two plain Views. inflate creates
 * the root and hands it to bind. bind looks up all seven children in a fixed order and builds the
 * binding only if none is missing. Otherwise it throws, naming the first ID whose lookup returned
 * null.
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
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public final class ItemScheduleMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final TagView tvMemberCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final View view;

  @NonNull
  public final View viewLine;

  private ItemScheduleMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivAvatar, @NonNull TagView tvMemberCompany, @NonNull TextView tvName,
      @NonNull TextView tvName1, @NonNull TextView tvState, @NonNull View view,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMemberCompany = tvMemberCompany;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvState = tvState;
    this.view = view;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, with layout params taken
    // from parent. The explicit addView below attaches it when requested.
    View root = inflater.inflate(R.layout.item_schedule_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleMemberListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Seven lookups run in order, and the block exits on the first null. With ivAvatar and
      // viewLine both missing, for example, the error names ivAvatar.
      id = R.id.ivAvatar;
      FastImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvMemberCompany;
      TagView tvMemberCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCompany == null) {
        break missingId;
      }

      // The layout holds two distinct IDs. tv_name fills the tvName field, while the ID tvName
      // fills tvName1, so changing either ID in the layout affects a different field than its
      // spelling suggests.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // view and viewLine are typed as plain View, so a view of any class with these IDs satisfies
      // the lookup. The typed fields above fail with ClassCastException at assignment if their ID
      // maps to an unrelated class.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after all seven children were found.
      return new ItemScheduleMemberListBinding((ConstraintLayout) rootView, ivAvatar, tvMemberCompany,
          tvName, tvName1, tvState, view, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
