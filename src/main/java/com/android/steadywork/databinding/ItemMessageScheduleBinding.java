/*
 * Wraps the item_message_schedule layout, giving typed, non-null access to sixteen child views.
 * These are a HorizontalMultiHeaderView, an avatar image, four LinearLayout rows, a
 * RelativeLayout, a ShadowLayout, seven text views and a line view. Both inflate overloads build
 * the tree and route it through bind, which resolves the IDs in declaration order and builds the
 * binding only when all of them are present. One absent ID ends the lookups and throws with that
 * ID's resource name, so a layout edit that removes or renames any of these IDs makes bind throw.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.horizontalMultiHeaderView.HorizontalMultiHeaderView;
import com.lihang.ShadowLayout;
import com.yz.fastimage.FastImageView;

public final class ItemMessageScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Widget from the app's own widget package. bind requires the view carrying this ID to be this
   * class or a subclass.
   */
  @NonNull
  public final HorizontalMultiHeaderView horizontalMultiHeaderView;

  @NonNull
  public final FastImageView ivInviteAvatar;

  @NonNull
  public final LinearLayout llInviteAddress;

  @NonNull
  public final LinearLayout llInviteRemark;

  @NonNull
  public final LinearLayout llInviteTime;

  @NonNull
  public final LinearLayout llInviteUser;

  /**
   * Declared as RelativeLayout, so the view carrying ll_invite_users must be one, while the four
   * neighbouring layout fields are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llInviteUsers;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvInviteAddress;

  @NonNull
  public final TextView tvInviteName;

  @NonNull
  public final TextView tvInviteRemark;

  @NonNull
  public final TextView tvInviteTime;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvInviteUserCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  @NonNull
  public static ItemMessageScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root has no parent layout params and is not in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes inflate return the root rather than parent, which bind
    // needs. Attaching, if requested, happens next through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ItemMessageScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalMultiHeaderView horizontalMultiHeaderView,
      @NonNull FastImageView ivInviteAvatar, @NonNull LinearLayout llInviteAddress,
      @NonNull LinearLayout llInviteRemark, @NonNull LinearLayout llInviteTime,
      @NonNull LinearLayout llInviteUser, @NonNull RelativeLayout llInviteUsers,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvInviteAddress,
      @NonNull TextView tvInviteName, @NonNull TextView tvInviteRemark,
      @NonNull TextView tvInviteTime, @NonNull TextView tvInviteTitle,
      @NonNull TextView tvInviteUserCount, @NonNull TextView tvTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.horizontalMultiHeaderView = horizontalMultiHeaderView;
    this.ivInviteAvatar = ivInviteAvatar;
    this.llInviteAddress = llInviteAddress;
    this.llInviteRemark = llInviteRemark;
    this.llInviteTime = llInviteTime;
    this.llInviteUser = llInviteUser;
    this.llInviteUsers = llInviteUsers;
    this.shadowLayout = shadowLayout;
    this.tvInviteAddress = tvInviteAddress;
    this.tvInviteName = tvInviteName;
    this.tvInviteRemark = tvInviteRemark;
    this.tvInviteTime = tvInviteTime;
    this.tvInviteTitle = tvInviteTitle;
    this.tvInviteUserCount = tvInviteUserCount;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  /**
   * Can also be called directly on a view inflated elsewhere from item_message_schedule, such as a
   * reused row, as long as that view carries all sixteen IDs.
   */
  @NonNull
  public static ItemMessageScheduleBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that misses stores its ID and breaks out, skipping both the remaining lookups and
    // the return. With the avatar and the name both absent, only iv_invite_avatar is named.
    missingId: {
      HorizontalMultiHeaderView horizontalMultiHeaderView = ViewBindings.findChildViewById(rootView, R.id.horizontalMultiHeaderView);
      if (horizontalMultiHeaderView == null) {
        id = R.id.horizontalMultiHeaderView;
        break missingId;
      }
      FastImageView ivInviteAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_invite_avatar);
      if (ivInviteAvatar == null) {
        id = R.id.iv_invite_avatar;
        break missingId;
      }
      LinearLayout llInviteAddress = ViewBindings.findChildViewById(rootView, R.id.ll_invite_address);
      if (llInviteAddress == null) {
        id = R.id.ll_invite_address;
        break missingId;
      }
      LinearLayout llInviteRemark = ViewBindings.findChildViewById(rootView, R.id.ll_invite_remark);
      if (llInviteRemark == null) {
        id = R.id.ll_invite_remark;
        break missingId;
      }
      LinearLayout llInviteTime = ViewBindings.findChildViewById(rootView, R.id.ll_invite_time);
      if (llInviteTime == null) {
        id = R.id.ll_invite_time;
        break missingId;
      }
      LinearLayout llInviteUser = ViewBindings.findChildViewById(rootView, R.id.ll_invite_user);
      if (llInviteUser == null) {
        id = R.id.ll_invite_user;
        break missingId;
      }
      // The assignment casts whatever view has ll_invite_users to RelativeLayout; a different type
      // throws ClassCastException before the null check runs.
      RelativeLayout llInviteUsers = ViewBindings.findChildViewById(rootView, R.id.ll_invite_users);
      if (llInviteUsers == null) {
        id = R.id.ll_invite_users;
        break missingId;
      }
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadowLayout);
      if (shadowLayout == null) {
        id = R.id.shadowLayout;
        break missingId;
      }
      TextView tvInviteAddress = ViewBindings.findChildViewById(rootView, R.id.tv_invite_address);
      if (tvInviteAddress == null) {
        id = R.id.tv_invite_address;
        break missingId;
      }
      TextView tvInviteName = ViewBindings.findChildViewById(rootView, R.id.tv_invite_name);
      if (tvInviteName == null) {
        id = R.id.tv_invite_name;
        break missingId;
      }
      TextView tvInviteRemark = ViewBindings.findChildViewById(rootView, R.id.tv_invite_remark);
      if (tvInviteRemark == null) {
        id = R.id.tv_invite_remark;
        break missingId;
      }
      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, R.id.tv_invite_time);
      if (tvInviteTime == null) {
        id = R.id.tv_invite_time;
        break missingId;
      }
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, R.id.tv_invite_title);
      if (tvInviteTitle == null) {
        id = R.id.tv_invite_title;
        break missingId;
      }
      TextView tvInviteUserCount = ViewBindings.findChildViewById(rootView, R.id.tv_invite_user_count);
      if (tvInviteUserCount == null) {
        id = R.id.tv_invite_user_count;
        break missingId;
      }
      // tv_time is also used by the other message item bindings, but each one resolves it inside
      // its own inflated tree, so they never share a view.
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }
      // All sixteen children exist at this point; the root still has to be a ConstraintLayout or
      // the cast throws.
      return new ItemMessageScheduleBinding((ConstraintLayout) rootView, horizontalMultiHeaderView,
          ivInviteAvatar, llInviteAddress, llInviteRemark, llInviteTime, llInviteUser,
          llInviteUsers, shadowLayout, tvInviteAddress, tvInviteName, tvInviteRemark, tvInviteTime,
          tvInviteTitle, tvInviteUserCount, tvTime, viewLine);
    }
    // getResourceName turns the ID into a package:id/name string, for example one ending in
    // id/tv_invite_user_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
