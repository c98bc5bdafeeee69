/*
 * Gives typed access to five child views of the item_schedule_detail_file layout. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds each child by id in field
 * order and throws, naming the first id that is missing. The binding only holds references, so it
 * stays valid for as long as the views it wraps.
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

public final class ItemScheduleDetailFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clContent is a ConstraintLayout below the root, distinct from rootView, which is private and
   * reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FastImageView itemIv;

  @NonNull
  public final FastImageView ivRightArrow;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFirstTitle;

  private ItemScheduleDetailFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FastImageView itemIv,
      @NonNull FastImageView ivRightArrow, @NonNull TextView tvFileName,
      @NonNull TextView tvFirstTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.itemIv = itemIv;
    this.ivRightArrow = ivRightArrow;
    this.tvFileName = tvFileName;
    this.tvFirstTitle = tvFirstTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleDetailFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleDetailFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below so that bind receives the layout root. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_detail_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleDetailFileBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    missingId: {
      // For example, if clContent and itemIv are found but iv_right_arrow is missing, id holds
      // R.id.iv_right_arrow at the break, and tvFileName and tvFirstTitle are never searched.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.itemIv;
      FastImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      FastImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFirstTitle;
      TextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemScheduleDetailFileBinding((ConstraintLayout) rootView, clContent, itemIv,
          ivRightArrow, tvFileName, tvFirstTitle);
    }
    // The id that failed is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
