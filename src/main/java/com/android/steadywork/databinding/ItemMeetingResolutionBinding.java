/*
 * Binds item_meeting_resolution, a ConstraintLayout root with a nameText label and a selectedIcon
 * image. bind takes llItem from the root, looks up the other two, and either returns the binding
 * or throws with the name of the first missing one.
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

public final class ItemMeetingResolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * llItem and rootView are the same ConstraintLayout, so getRoot() and llItem return one object.
   */
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FastImageView selectedIcon;

  private ItemMeetingResolutionBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMeetingResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meeting_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingResolutionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This runs before any id is assigned, which the language permits because no break can
      // happen until id is set. A root that is not a ConstraintLayout throws a ClassCastException
      // here instead of reaching the missing-view path.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      FastImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new ItemMeetingResolutionBinding((ConstraintLayout) rootView, llItem, nameText,
          selectedIcon);
    }
    // nameText is tried before selectedIcon, so with both missing the message names nameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
