/*
 * Holds the views of item_meeting_bigitem, whose ConstraintLayout root also fills the llItem
 * field. inflate builds the layout detached, attaches it when asked, and passes the root to bind.
 * bind casts the root once and looks up just two children, a name label and a selection icon. Any
 * missing child ends in an exception that names its id.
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

public final class ItemMeetingBigitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FastImageView selectedIcon;

  private ItemMeetingBigitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llItem, @NonNull TextView nameText,
      @NonNull FastImageView selectedIcon) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.nameText = nameText;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingBigitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingBigitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item root. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_meeting_bigitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingBigitemBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so the failure message names the missing child.
    int id;
    missingId: {
      // llItem is the root itself, so it needs no lookup and cannot cause the break. A
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      // The generic lookup is cast to FastImageView on assignment, so a view of another class with
      // this id throws instead of breaking out.
      FastImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as llItem, so getRoot() and
      // llItem are the same view.
      return new ItemMeetingBigitemBinding((ConstraintLayout) rootView, llItem, nameText,
          selectedIcon);
    }
    // Resolves the missing id to its full resource name, for example package:id/nameText, and
    // throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
