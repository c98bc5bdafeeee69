/*
 * Binds the item_meeting_in_manager layout, a LinearLayout root holding the itemName text view;
 * bind checks that child and returns a binding in which the root appears twice, as rootView and as
 * llItem.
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

public final class ItemMeetingInManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout llItem;

  private ItemMeetingInManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingInManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingInManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_meeting_in_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingInManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // llItem is not looked up: it is rootView cast to LinearLayout, so llItem and getRoot()
      // return the same object, and a root of another type throws a ClassCastException here.
      LinearLayout llItem = (LinearLayout) rootView;

      return new ItemMeetingInManagerBinding((LinearLayout) rootView, itemName, llItem);
    }
    // Only the itemName lookup can break out of the block, so itemName is the only name this
    // message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
