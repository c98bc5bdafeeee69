/*
 * Gives typed access to the views of the item_schedule_detail_meeting_room layout, a LinearLayout
 * holding a TagView and a TextView. Both inflate methods create the root and pass it to bind. bind
 * looks up each required child by ID and builds the binding only when all of them are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;

public final class ItemScheduleDetailMeetingRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagView tagRoomTenant;

  @NonNull
  public final TextView tvRoomName;

  private ItemScheduleDetailMeetingRoomBinding(@NonNull LinearLayout rootView,
      @NonNull TagView tagRoomTenant, @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.tagRoomTenant = tagRoomTenant;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleDetailMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleDetailMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here. Attaching is done
    // below, which means bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_schedule_detail_meeting_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleDetailMeetingRoomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both children are absent, the error
      // names tagRoomTenant.
      id = R.id.tagRoomTenant;
      TagView tagRoomTenant = ViewBindings.findChildViewById(rootView, id);
      if (tagRoomTenant == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another type throws ClassCastException here
      // even when both children exist.
      return new ItemScheduleDetailMeetingRoomBinding((LinearLayout) rootView, tagRoomTenant,
          tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
