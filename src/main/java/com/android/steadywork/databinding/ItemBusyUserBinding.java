/*
 * Wraps the busy-user item layout with three required children: a RelativeLayout container, the
 * user-name text and a BusyView. Inflating always goes through bind, which looks the IDs up in a
 * fixed order. It stops at the first one that is absent and throws with that ID's resource name.
 * The root is cast to ConstraintLayout, not looked up.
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

public final class ItemBusyUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlMeetingName;

  @NonNull
  public final TextView tvItemUserName;

  @NonNull
  public final BusyView viewBusyView;

  private ItemBusyUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlMeetingName, @NonNull TextView tvItemUserName,
      @NonNull BusyView viewBusyView) {
    this.rootView = rootView;
    this.rlMeetingName = rlMeetingName;
    this.tvItemUserName = tvItemUserName;
    this.viewBusyView = viewBusyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it is joined explicitly below, and
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_busy_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusyUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names exactly the child that was not
    // found.
    missingId: {
      id = R.id.rl_meeting_name;
      RelativeLayout rlMeetingName = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetingName == null) {
        break missingId;
      }

      id = R.id.tv_item_user_name;
      TextView tvItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserName == null) {
        break missingId;
      }

      id = R.id.view_busy_view;
      BusyView viewBusyView = ViewBindings.findChildViewById(rootView, id);
      if (viewBusyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemBusyUserBinding((ConstraintLayout) rootView, rlMeetingName, tvItemUserName,
          viewBusyView);
    }
    // The message holds the full package:type/entry resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
