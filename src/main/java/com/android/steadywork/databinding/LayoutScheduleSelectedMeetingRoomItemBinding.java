/*
 * Binds a selected-meeting-room item layout. inflate builds the views and passes the root to bind.
 * bind looks up the clear FastImageView, the TagView and the room-name TextView under the root, in
 * that order, and keeps them with the ConstraintLayout root. A missing view stops bind with an
 * exception naming that view.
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

public final class LayoutScheduleSelectedMeetingRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView btnClear;

  @NonNull
  public final TagView tagRoomTenant;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public static LayoutScheduleSelectedMeetingRoomItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleSelectedMeetingRoomItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; whether to attach is decided by the check below.
    View root = inflater.inflate(R.layout.layout_schedule_selected_meeting_room_item, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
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
   * Private, so bind is the only way to create an instance; it passes non-null views.
   */
  private LayoutScheduleSelectedMeetingRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView btnClear, @NonNull TagView tagRoomTenant,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.tagRoomTenant = tagRoomTenant;
    this.tvRoomName = tvRoomName;
  }

  @NonNull
  public static LayoutScheduleSelectedMeetingRoomItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so the error path below can name the view that was
      // not found.
      id = R.id.btnClear;
      FastImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.tagRoomTenant;
      // TagView is an app widget, and a view of another class under this ID throws
      // ClassCastException on assignment.
      TagView tagRoomTenant = ViewBindings.findChildViewById(rootView, id);
      if (tagRoomTenant == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups.
      return new LayoutScheduleSelectedMeetingRoomItemBinding((ConstraintLayout) rootView, btnClear,
          tagRoomTenant, tvRoomName);
    }
    // If btnClear is missing, id still equals R.id.btnClear here, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
