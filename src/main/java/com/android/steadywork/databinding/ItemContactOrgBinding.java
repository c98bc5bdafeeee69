/*
 * Holds typed references to the icon, label and divider inside item_contact_org, under a
 * ConstraintLayout root. inflate turns the layout into views and passes the root to bind. bind
 * resolves the three children by ID and builds the holder through the private constructor.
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

public final class ItemContactOrgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns this as a FastImageView, so the view declared under iv_icon must be of that class
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewLine;

  private ItemContactOrgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivIcon, @NonNull TextView tvContent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the item view; the addView below attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_org, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactOrgBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Stops at the first missing ID among iv_icon, tv_content and view_line. For example, a
    // missing tv_content yields a message naming tv_content, and view_line is never looked up.
    missingId: {
      id = R.id.iv_icon;
      FastImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemContactOrgBinding((ConstraintLayout) rootView, ivIcon, tvContent, viewLine);
    }
    // Turns the numeric ID of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
