/*
 * Binds item_meeting_more_dialog, a LinearLayout root containing the iconImage and itemName views;
 * bind looks both up, reuses the root as llItem, and throws naming whichever is missing first.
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
import com.yz.fastimage.FastImageView;

public final class ItemMeetingMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastImageView iconImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout llItem;

  private ItemMeetingMoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FastImageView iconImage, @NonNull TextView itemName,
      @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.itemName = itemName;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meeting_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingMoreDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iconImage;
      // A view found under this id that is not a FastImageView fails with a ClassCastException at
      // this assignment, not with the missing-view exception.
      FastImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // iconImage is checked first, so with both children absent the message names iconImage, not
      // itemName.
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // llItem is the root itself, cast rather than looked up, so llItem and getRoot() return the
      // same LinearLayout.
      LinearLayout llItem = (LinearLayout) rootView;

      return new ItemMeetingMoreDialogBinding((LinearLayout) rootView, iconImage, itemName, llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
