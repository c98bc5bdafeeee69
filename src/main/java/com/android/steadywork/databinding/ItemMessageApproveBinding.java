/*
 * Collects the twelve required child views of the item_message_approve layout behind final fields.
 * These are six TextViews including btnApprove, three LinearLayout rows, a ShadowLayout and two
 * plain divider Views. inflate creates the layout and hands the root to bind, and bind can also be
 * called on a root inflated elsewhere. It resolves each id in declaration order, and the first one
 * not found ends the lookup with a NullPointerException carrying that id's resource name, so a
 * returned instance has every field set.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.lihang.ShadowLayout;

public final class ItemMessageApproveBinding implements ViewBinding {
  /**
   * Root passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApprove;

  @NonNull
  public final LinearLayout llCostType;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvCostType;

  @NonNull
  public final TextView tvInviteAddress;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Plain Views bound from view_line_1 and view_line_2, so no subtype is required in the layout.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, because only bind calls it, after every argument has passed its null check.
   */
  private ItemMessageApproveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnApprove, @NonNull LinearLayout llCostType,
      @NonNull LinearLayout llReason, @NonNull LinearLayout llType,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvCostType,
      @NonNull TextView tvInviteAddress, @NonNull TextView tvItemTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTypeName, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.llCostType = llCostType;
    this.llReason = llReason;
    this.llType = llType;
    this.shadowLayout = shadowLayout;
    this.tvCostType = tvCostType;
    this.tvInviteAddress = tvInviteAddress;
    this.tvItemTitle = tvItemTitle;
    this.tvTime = tvTime;
    this.tvTypeName = tvTypeName;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes, and the caller attaches
    // and sizes the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below so that bind receives the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.item_message_approve, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageApproveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is written before its lookup, so breaking out leaves id on the missing view. For
    // example, with btn_approve present but ll_cost_type absent, the block ends at the second
    // check and the message names ll_cost_type.
    missingId: {
      id = R.id.btn_approve;
      TextView btnApprove = ViewBindings.findChildViewById(rootView, R.id.btn_approve);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.ll_cost_type;
      LinearLayout llCostType = ViewBindings.findChildViewById(rootView, R.id.ll_cost_type);
      if (llCostType == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, R.id.ll_reason);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, R.id.ll_type);
      if (llType == null) {
        break missingId;
      }

      // The id shadowLayout must hold a ShadowLayout; any other view type fails the assignment
      // with a ClassCastException instead of the missing-view error.
      id = R.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadowLayout);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_cost_type;
      TextView tvCostType = ViewBindings.findChildViewById(rootView, R.id.tv_cost_type);
      if (tvCostType == null) {
        break missingId;
      }

      id = R.id.tv_invite_address;
      TextView tvInviteAddress = ViewBindings.findChildViewById(rootView, R.id.tv_invite_address);
      if (tvInviteAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, R.id.tv_type_name);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, R.id.view_line_1);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, R.id.view_line_2);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast requires a
      // ConstraintLayout.
      return new ItemMessageApproveBinding((ConstraintLayout) rootView, btnApprove, llCostType,
          llReason, llType, shadowLayout, tvCostType, tvInviteAddress, tvItemTitle, tvTime,
          tvTypeName, viewLine1, viewLine2);
    }
    // Translates the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so bind either yields a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
