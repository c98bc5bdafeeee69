/*
 * Wraps the footer_all_meeting_room layout, a ConstraintLayout root, in an object exposing the
 * root twice (through getRoot and clFooterRoot) plus three children: a FastImageView, a TextView
 * and a View. bind takes the root by cast, then looks up item_right_arrow3, tvAllMeeting and
 * viewTop in that order and throws for the first that is absent; inflate always goes through bind.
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
import com.yz.fastimage.FastImageView;

public final class FooterAllMeetingRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as the root; bind fills it by cast, not by ID.
   */
  @NonNull
  public final ConstraintLayout clFooterRoot;

  @NonNull
  public final FastImageView itemRightArrow3;

  @NonNull
  public final TextView tvAllMeeting;

  @NonNull
  public final View viewTop;

  private FooterAllMeetingRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFooterRoot, @NonNull FastImageView itemRightArrow3,
      @NonNull TextView tvAllMeeting, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clFooterRoot = clFooterRoot;
    this.itemRightArrow3 = itemRightArrow3;
    this.tvAllMeeting = tvAllMeeting;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAllMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAllMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_all_meeting_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAllMeetingRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Assigned before id is first set, so this step can never reach the missing-view code; a
      // wrong root type fails here with ClassCastException.
      ConstraintLayout clFooterRoot = (ConstraintLayout) rootView;

      id = R.id.item_right_arrow3;
      FastImageView itemRightArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (itemRightArrow3 == null) {
        break missingId;
      }

      id = R.id.tvAllMeeting;
      TextView tvAllMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMeeting == null) {
        break missingId;
      }

      // With item_right_arrow3 and tvAllMeeting present but viewTop missing, id is R.id.viewTop at
      // the break and the exception names it.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new FooterAllMeetingRoomBinding((ConstraintLayout) rootView, clFooterRoot,
          itemRightArrow3, tvAllMeeting, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
