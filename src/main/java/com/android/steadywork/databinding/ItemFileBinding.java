/*
 * Wraps the item_file layout in a view binding with two image views and two text views under a
 * ConstraintLayout root. inflate builds the view tree, optionally adds it to a parent, and passes
 * it to bind. bind finds each child by id in a fixed order. A missing child raises a
 * NullPointerException that names the first absent id, so a broken layout fails at bind time
 * rather than later when a field is used.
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

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivImage;

  @NonNull
  public final FastImageView ivNext;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSize;

  private ItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull FastImageView ivImage,
      @NonNull FastImageView ivNext, @NonNull TextView tvContent, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivNext = ivNext;
    this.tvContent = tvContent;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; it is attached on the next line
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the id that failed. For
    // example, if tv_content is missing, the message names tv_content even though iv_image and
    // iv_next were found.
    missingId: {
      id = R.id.iv_image;
      FastImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      FastImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemFileBinding((ConstraintLayout) rootView, ivImage, ivNext, tvContent, tvSize);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
