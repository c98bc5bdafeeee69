/*
 * Wraps one inflated image or video search-result cell, exposing two FastImageView fields and a
 * time label. The inflate overloads create the item_search_image_video layout and pass it to bind.
 * bind resolves all three children by id and fails with a NullPointerException naming the first
 * missing one. The root must be a RelativeLayout.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class ItemSearchImageVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastImageView ivImage;

  @NonNull
  public final FastImageView ivVideo;

  @NonNull
  public final TextView tvTime;

  private ItemSearchImageVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FastImageView ivImage, @NonNull FastImageView ivVideo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivVideo = ivVideo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent for layout params. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_image_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchImageVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivImage;
      FastImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      FastImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, so every field of the returned
      // object is set.
      return new ItemSearchImageVideoBinding((RelativeLayout) rootView, ivImage, ivVideo, tvTime);
    }
    // id still holds the lookup that failed, for example R.id.ivVideo when ivImage was found but
    // ivVideo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
