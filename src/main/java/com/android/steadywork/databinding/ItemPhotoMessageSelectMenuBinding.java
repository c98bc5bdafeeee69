/*
 * Binds the item_photo_message_select_menu layout: an icon, a text, and the row itself. bind
 * resolves iv_icon and tv_text by ID and reuses the root ConstraintLayout as llItem, so getRoot
 * and llItem return the same view. Both inflate overloads end in bind.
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

public final class ItemPhotoMessageSelectMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView tvText;

  private ItemPhotoMessageSelectMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivIcon, @NonNull ConstraintLayout llItem, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoMessageSelectMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoMessageSelectMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_photo_message_select_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoMessageSelectMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      FastImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is the item view. The step cannot take the
      // break path, and id still holds R.id.iv_icon.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemPhotoMessageSelectMenuBinding((ConstraintLayout) rootView, ivIcon, llItem,
          tvText);
    }
    // id names the lookup that failed, either iv_icon or tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
