/*
 * Holds the views of one member row in the item_create_calendar_member layout: avatar, warning and
 * arrow images, a TagView and three text fields. Both inflate overloads create the tree and
 * delegate to bind. bind resolves seven required children in declaration order and passes them,
 * with the ConstraintLayout root, to the private constructor. bind can be used on its own for a
 * view inflated elsewhere.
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

public final class ItemCreateCalendarMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivNoTypeWarning;

  @NonNull
  public final FastImageView ivRightArrow;

  /**
   * Typed as the app's TagView. bind stores whatever view carries R.id.tvMeetingCompany in a
   * TagView variable, so a layout that puts another view class under that id fails with
   * ClassCastException at bind time.
   */
  @NonNull
  public final TagView tvMeetingCompany;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemCreateCalendarMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivAvatar, @NonNull FastImageView ivNoTypeWarning,
      @NonNull FastImageView ivRightArrow, @NonNull TagView tvMeetingCompany,
      @NonNull TextView tvPermission, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNoTypeWarning = ivNoTypeWarning;
    this.ivRightArrow = ivRightArrow;
    this.tvMeetingCompany = tvMeetingCompany;
    this.tvPermission = tvPermission;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateCalendarMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row with no parent, so the inflater drops the XML root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateCalendarMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Adding to the parent
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_calendar_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateCalendarMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Ids here mix camelCase and snake_case names, and each lookup uses exactly the layout's name,
    // e.g. R.id.ivAvatar followed by R.id.iv_no_type_warning. If tvPermission is the first absent
    // view, the block exits with id set to R.id.tvPermission, and tvSubtitle and tvTitle are never
    // looked up.
    missingId: {
      id = R.id.ivAvatar;
      FastImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_no_type_warning;
      FastImageView ivNoTypeWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTypeWarning == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      FastImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tvMeetingCompany;
      TagView tvMeetingCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCompany == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCreateCalendarMemberBinding((ConstraintLayout) rootView, ivAvatar,
          ivNoTypeWarning, ivRightArrow, tvMeetingCompany, tvPermission, tvSubtitle, tvTitle);
    }
    // Turns the numeric id into its package:type/entry name for the message. An id unknown to
    // these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
