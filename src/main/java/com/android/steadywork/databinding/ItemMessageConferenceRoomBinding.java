/*
 * Binds the sixteen child views of the item_message_conference_room layout into typed final fields
 * under a ConstraintLayout root. A caller gets an instance from either inflate method, both of
 * which end in bind, or by calling bind on an already inflated view. bind searches the ids one
 * after another and stops at the first that is not found, throwing with its resource name. Because
 * of that, every field of a built instance is non-null.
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

public final class ItemMessageConferenceRoomBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Typed as RelativeLayout, unlike the LinearLayout fields around it; the view with id
   * ll_invite_users must be one, or the assignment in bind throws ClassCastException.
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

  /**
   * Bound to R.id.tv_time, the same id constant other item bindings use; lookups are scoped to
   * this root, so the shared id does not mix views between layouts.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * Private: only bind calls it, after every view has passed its null check, which keeps the
   * NonNull annotations true.
   */
  private ItemMessageConferenceRoomBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageConferenceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so it carries no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageConferenceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with false so layout parameters are derived from it without attaching;
    // attachToParent true then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_conference_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageConferenceRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each null lookup breaks out of it, skipping the return, while id still holds
    // the id that failed. With horizontalMultiHeaderView and iv_invite_avatar found but
    // ll_invite_address absent, the message names ll_invite_address and the thirteen later ids are
    // not searched.
    missingId: {
      id = R.id.horizontalMultiHeaderView;
      // findChildViewById returns a generic type, so a view with this id but a different class
      // fails here with ClassCastException rather than breaking out.
      HorizontalMultiHeaderView horizontalMultiHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalMultiHeaderView == null) {
        break missingId;
      }

      id = R.id.iv_invite_avatar;
      FastImageView ivInviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteAvatar == null) {
        break missingId;
      }

      id = R.id.ll_invite_address;
      LinearLayout llInviteAddress = ViewBindings.findChildViewById(rootView, id);
      if (llInviteAddress == null) {
        break missingId;
      }

      id = R.id.ll_invite_remark;
      LinearLayout llInviteRemark = ViewBindings.findChildViewById(rootView, id);
      if (llInviteRemark == null) {
        break missingId;
      }

      id = R.id.ll_invite_time;
      LinearLayout llInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (llInviteTime == null) {
        break missingId;
      }

      id = R.id.ll_invite_user;
      LinearLayout llInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (llInviteUser == null) {
        break missingId;
      }

      id = R.id.ll_invite_users;
      RelativeLayout llInviteUsers = ViewBindings.findChildViewById(rootView, id);
      if (llInviteUsers == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_invite_address;
      TextView tvInviteAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAddress == null) {
        break missingId;
      }

      id = R.id.tv_invite_name;
      TextView tvInviteName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteName == null) {
        break missingId;
      }

      id = R.id.tv_invite_remark;
      TextView tvInviteRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRemark == null) {
        break missingId;
      }

      id = R.id.tv_invite_time;
      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_user_count;
      TextView tvInviteUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUserCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ItemMessageConferenceRoomBinding((ConstraintLayout) rootView,
          horizontalMultiHeaderView, ivInviteAvatar, llInviteAddress, llInviteRemark, llInviteTime,
          llInviteUser, llInviteUsers, shadowLayout, tvInviteAddress, tvInviteName, tvInviteRemark,
          tvInviteTime, tvInviteTitle, tvInviteUserCount, tvTime, viewLine);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
