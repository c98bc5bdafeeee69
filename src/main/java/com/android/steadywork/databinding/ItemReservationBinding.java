/*
 * Gives typed access to child views of the item_reservation layout. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up six ids in turn and either returns a
 * binding over all of them or throws, naming the first id it could not find. Instances share
 * nothing, and each call to bind makes a new binding over the views it is given.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, after
 * its null checks.
 */
public final class ItemReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMeetingRooms;

  @NonNull
  public final HorizontalScrollView meetingRoomsScroll;

  @NonNull
  public final FastImageView reservationAction;

  @NonNull
  public final TextView tvPlaceTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMeetingRooms, @NonNull HorizontalScrollView meetingRoomsScroll,
      @NonNull FastImageView reservationAction, @NonNull TextView tvPlaceTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMeetingRooms = llMeetingRooms;
    this.meetingRoomsScroll = meetingRoomsScroll;
    this.reservationAction = reservationAction;
    this.tvPlaceTitle = tvPlaceTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout width and height attributes have no parent LayoutParams to
    // be read into.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReservationBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If ll_meeting_rooms and meeting_rooms_scroll are present but
      // reservation_action is absent, id holds R.id.reservation_action when the break fires, and
      // the last three ids go unchecked.
      id = R.id.ll_meeting_rooms;
      LinearLayout llMeetingRooms = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingRooms == null) {
        break missingId;
      }

      id = R.id.meeting_rooms_scroll;
      // Each child's whole subtree is searched, so the scroll view and the LinearLayout are found
      // by id however deeply they are nested.
      HorizontalScrollView meetingRoomsScroll = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomsScroll == null) {
        break missingId;
      }

      id = R.id.reservation_action;
      FastImageView reservationAction = ViewBindings.findChildViewById(rootView, id);
      if (reservationAction == null) {
        break missingId;
      }

      id = R.id.tv_place_title;
      TextView tvPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemReservationBinding((ConstraintLayout) rootView, llMeetingRooms,
          meetingRoomsScroll, reservationAction, tvPlaceTitle, tvTime, tvTitle);
    }
    // The message carries the resource name of the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
