/*
 * Wraps the item_select_meeting_remind layout: a ConstraintLayout root with two FastImageViews, a
 * TagView and two TextViews, each exposed as a public final field. Both inflate overloads funnel
 * into bind. bind either finds all five children and builds the holder, or throws naming the first
 * id it could not find. getRoot returns the same view that bind received, so the holder and that
 * view stay tied together.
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

public final class ItemSelectMeetingRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivSelect;

  @NonNull
  public final TagView tagCompanyName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectMeetingRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivAvatar, @NonNull FastImageView ivSelect,
      @NonNull TagView tagCompanyName, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.tagCompanyName = tagCompanyName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMeetingRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without a parent's LayoutParams. Its own layout_
    // attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMeetingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately gives the root the
    // parent's LayoutParams either way. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_select_meeting_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMeetingRemindBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Children are looked up in field order, and the block stops at the first null. For example,
    // if ivAvatar and ivSelect are found but tagCompanyName is not, id holds tagCompanyName's id,
    // tvSubtitle and tvTitle are never searched, and the message names tagCompanyName.
    missingId: {
      id = R.id.ivAvatar;
      FastImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tagCompanyName;
      TagView tagCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tagCompanyName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException even after all five children were found.
      return new ItemSelectMeetingRemindBinding((ConstraintLayout) rootView, ivAvatar, ivSelect,
          tagCompanyName, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
