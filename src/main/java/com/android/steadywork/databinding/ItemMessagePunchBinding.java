/*
 * Wraps the item_message_punch layout, giving typed, non-null access to an image view, a
 * ConstraintLayout remark block, a ShadowLayout, four text views and one line view. Inflation goes
 * through bind, which checks eight child IDs in declaration order. It either returns the binding
 * or throws for the first absent ID. Callers that already hold an inflated item_message_punch view
 * can call bind directly.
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
import com.lihang.ShadowLayout;
import com.yz.fastimage.FastImageView;

public final class ItemMessagePunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final ConstraintLayout llInviteRemark;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public static ItemMessagePunchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached item: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePunchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards makes inflate return the layout's own top
    // view rather than the parent, which bind needs. attachToParent true requires a non-null
    // parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_message_punch, parent, false);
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

  private ItemMessagePunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivIcon, @NonNull ConstraintLayout llInviteRemark,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvInviteTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llInviteRemark = llInviteRemark;
    this.shadowLayout = shadowLayout;
    this.tvDesc = tvDesc;
    this.tvInviteTitle = tvInviteTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemMessagePunchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: a miss records the ID and jumps past the return,
    // straight to the throw.
    missingId: {
      // The view found under iv_icon is cast to FastImageView on assignment, so a view of another
      // type throws ClassCastException instead of yielding null.
      FastImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      ConstraintLayout llInviteRemark = ViewBindings.findChildViewById(rootView, R.id.ll_invite_remark);
      if (llInviteRemark == null) {
        id = R.id.ll_invite_remark;
        break missingId;
      }
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadowLayout);
      if (shadowLayout == null) {
        id = R.id.shadowLayout;
        break missingId;
      }
      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, R.id.tv_invite_title);
      if (tvInviteTitle == null) {
        id = R.id.tv_invite_title;
        break missingId;
      }
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }
      // Reaching here means all eight children were found; the root itself must still be a
      // ConstraintLayout for the cast to succeed.
      return new ItemMessagePunchBinding((ConstraintLayout) rootView, ivIcon, llInviteRemark,
          shadowLayout, tvDesc, tvInviteTitle, tvTime, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the resource. For example, the message ends in
    // id/view_line when only the line view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
