/*
 * Holds typed references to the views of the item_meeting layout so callers reach them without
 * repeated id lookups. Either inflate overload builds the layout and hands the new root to bind. A
 * caller that already has an inflated view can call bind directly. bind resolves the seven child
 * views in a fixed order, then either returns a binding that keeps them in final fields or throws
 * on the first one it cannot find.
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
import com.android.steadywork.app.widget.calendar.MeetingView;
import com.android.steadywork.app.widget.tagView.TagView;

public final class ItemMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rlMeetingName;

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
  public final MeetingView viewMeetingView;

  private ItemMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlMeetingName, @NonNull RelativeLayout rlNumber,
      @NonNull TextView tvDevice, @NonNull TextView tvItemMeetingName,
      @NonNull TagView tvMeetingCompany, @NonNull TextView tvNumber,
      @NonNull MeetingView viewMeetingView) {
    this.rootView = rootView;
    this.rlMeetingName = rlMeetingName;
    this.rlNumber = rlNumber;
    this.tvDevice = tvDevice;
    this.tvItemMeetingName = tvItemMeetingName;
    this.tvMeetingCompany = tvMeetingCompany;
    this.tvNumber = tvNumber;
    this.viewMeetingView = viewMeetingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root comes
    // back detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is done by hand below, so parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // holding the id that failed; if rl_number is absent, id is R.id.rl_number when control leaves
    // the block.
    missingId: {
      id = R.id.rl_meeting_name;
      ConstraintLayout rlMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetingName == null) {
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

      id = R.id.view_meeting_view;
      MeetingView viewMeetingView = ViewBindings.findChildViewById(rootView, id);
      if (viewMeetingView == null) {
        break missingId;
      }

      return new ItemMeetingBinding((ConstraintLayout) rootView, rlMeetingName, rlNumber, tvDevice,
          tvItemMeetingName, tvMeetingCompany, tvNumber, viewMeetingView);
    }
    // Turns the failed id into its full resource name, in package:id/tv_device form when the
    // tv_device lookup returned null, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
