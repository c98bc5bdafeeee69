/*
 * Holds typed references to the ten required views of the dialog_invite_group_member_apply layout,
 * including a RecyclerView and a FastImageView. inflate builds the view tree and passes its root
 * to bind. bind resolves every ID in turn and returns a binding only when all are present;
 * otherwise it throws, naming the first missing one. The fields are final and set once in the
 * private constructor, so a binding always reflects the tree it was built from.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class DialogInviteGroupMemberApplyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * bind sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DialogInviteGroupMemberApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull FastImageView imgHeader,
      @NonNull View line, @NonNull View line1, @NonNull RecyclerView rvHeader,
      @NonNull TextView tvNickname, @NonNull TextView tvReason, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.imgHeader = imgHeader;
    this.line = line;
    this.line1 = line1;
    this.rvHeader = rvHeader;
    this.tvNickname = tvNickname;
    this.tvReason = tvReason;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteGroupMemberApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params, so attributes such as its
    // layout_width are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteGroupMemberApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done by addView below instead, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_group_member_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteGroupMemberApplyBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a goto: any null lookup breaks out to the error path with id still
    // holding the ID that failed. For example, a layout lacking tv_reason exits after seven
    // successful lookups with id equal to R.id.tv_reason.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_header;
      FastImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the root view is a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups passed.
      return new DialogInviteGroupMemberApplyBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, imgHeader, line, line1, rvHeader, tvNickname, tvReason, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout and this binding no longer match. The message
    // carries the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
