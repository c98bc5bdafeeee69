/*
 * Gives typed access to the avatar, divider, tag and title views of the item_member_meeting
 * layout. The views come either from inflating that layout or from an existing root passed to
 * bind. bind checks each required id in order and throws on the first one not found, so the four
 * public fields are never null.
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

public final class ItemMemberMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivAvatar;

  /**
   * A plain View with no subtype, so any widget declared under the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TagView tagCompanyName;

  @NonNull
  public final TextView tvTitle;

  private ItemMemberMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivAvatar, @NonNull View line, @NonNull TagView tagCompanyName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.tagCompanyName = tagCompanyName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the item root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_member_meeting, parent, false);
    // A null parent combined with a true flag fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberMeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order ivAvatar, line, tagCompanyName, tvTitle, and id holds the one last
    // attempted, which is the missing one whenever the block is left early.
    missingId: {
      id = R.id.ivAvatar;
      FastImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.tagCompanyName;
      TagView tagCompanyName = ViewBindings.findChildViewById(rootView, R.id.tagCompanyName);
      if (tagCompanyName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast assumes the item's root is a ConstraintLayout.
      return new ItemMemberMeetingBinding((ConstraintLayout) rootView, ivAvatar, line,
          tagCompanyName, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, the name
    // ends in id/tvTitle when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
