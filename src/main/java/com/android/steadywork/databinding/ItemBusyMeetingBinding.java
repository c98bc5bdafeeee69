/*
 * Wraps the busy-meeting item layout, resolving each required child by ID into a final field so
 * callers reach the two containers, three text views and the BusyView directly. Every inflate path
 * ends in bind. It checks the six IDs in a fixed order and throws on the first one absent from the
 * view tree, so it never returns a half-filled binding. The root is not looked up by ID; it is
 * cast to ConstraintLayout.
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
import com.android.steadywork.app.widget.calendar.BusyView;

public final class ItemBusyMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlMeetingName;

  @NonNull
  public final RelativeLayout rlNumber;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvItemMeetingName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final BusyView viewBusyView;

  private ItemBusyMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlMeetingName, @NonNull RelativeLayout rlNumber,
      @NonNull TextView tvDevice, @NonNull TextView tvItemMeetingName, @NonNull TextView tvNumber,
      @NonNull BusyView viewBusyView) {
    this.rootView = rootView;
    this.rlMeetingName = rlMeetingName;
    this.rlNumber = rlNumber;
    this.tvDevice = tvDevice;
    this.tvItemMeetingName = tvItemMeetingName;
    this.tvNumber = tvNumber;
    this.viewBusyView = viewBusyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusyMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusyMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // view is added only on request; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_busy_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusyMeetingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break leaves the missing one in it for the
    // message at the end.
    missingId: {
      id = R.id.rl_meeting_name;
      // A lookup that finds a view of another class with this ID fails with ClassCastException
      // rather than the missing-view error.
      RelativeLayout rlMeetingName = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.view_busy_view;
      BusyView viewBusyView = ViewBindings.findChildViewById(rootView, id);
      if (viewBusyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBusyMeetingBinding((ConstraintLayout) rootView, rlMeetingName, rlNumber,
          tvDevice, tvItemMeetingName, tvNumber, viewBusyView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
