/*
 * Binds the item_pc_login_to_phone_ntf layout, a ConstraintLayout holding a select icon image and
 * a title text view. inflate produces the view and hands it to bind, which resolves both children
 * by id and throws a NullPointerException naming the first missing one.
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

public final class ItemPcLoginToPhoneNtfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView selectIcon;

  @NonNull
  public final TextView title;

  private ItemPcLoginToPhoneNtfBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView selectIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPcLoginToPhoneNtfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPcLoginToPhoneNtfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pc_login_to_phone_ntf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPcLoginToPhoneNtfBinding bind(@NonNull View rootView) {
    int id;
    // selectIcon is checked before title, so if both are missing the message names selectIcon. The
    // id variable is assigned before every break, which is what lets the code after the block read
    // it.
    missingId: {
      FastImageView selectIcon = ViewBindings.findChildViewById(rootView, R.id.selectIcon);
      if (selectIcon == null) {
        id = R.id.selectIcon;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; nothing earlier checks its
      // type.
      return new ItemPcLoginToPhoneNtfBinding((ConstraintLayout) rootView, selectIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
