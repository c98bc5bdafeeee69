/*
 * Gives typed access to the child views of the item_quick_select_meeting layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds seven child views by id in a
 * fixed order and builds the binding only when every one of them is found. The binding keeps no
 * state beyond these final references, and getRoot returns the ConstraintLayout that bind was
 * given.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public final class ItemQuickSelectMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivSelect;

  @NonNull
  public final RelativeLayout rlNumber;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvItemMeetingName;

  @NonNull
  public final TagView tvMeetingCompany;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View viewDivider;

  private ItemQuickSelectMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivSelect, @NonNull RelativeLayout rlNumber,
      @NonNull TextView tvDevice, @NonNull TextView tvItemMeetingName,
      @NonNull TagView tvMeetingCompany, @NonNull TextView tvNumber, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rlNumber = rlNumber;
    this.tvDevice = tvDevice;
    this.tvItemMeetingName = tvItemMeetingName;
    this.tvMeetingCompany = tvMeetingCompany;
    this.tvNumber = tvNumber;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickSelectMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent LayoutParams, and it stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickSelectMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because inflating with attachment returns the parent
    // instead of the layout root. Attaching by hand below keeps the root as the value that bind
    // receives.
    View root = inflater.inflate(R.layout.item_quick_select_meeting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickSelectMeetingBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if ivSelect is found but rl_number is not, the exception names rl_number, and the
    // last five ids are never searched.
    missingId: {
      id = R.id.ivSelect;
      // findChildViewById searches only below rootView, not rootView itself. It returns null when
      // rootView is not a ViewGroup, so a leaf view fails at this first check.
      FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rl_number;
      RelativeLayout rlNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlNumber == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_meeting_name;
      TextView tvItemMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMeetingName == null) {
        break missingId;
      }

      id = R.id.tvMeetingCompany;
      TagView tvMeetingCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCompany == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all seven children were found.
      return new ItemQuickSelectMeetingBinding((ConstraintLayout) rootView, ivSelect, rlNumber,
          tvDevice, tvItemMeetingName, tvMeetingCompany, tvNumber, viewDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
