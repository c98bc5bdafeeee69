/*
 * Holds typed references to the views of the image_layout_image layout: a FrameLayout root with a
 * CheckBox and a SimpleDraweeView inside it. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass a view they already inflated straight to
 * bind. bind looks up each child by id in a fixed order and throws on the first one it cannot
 * find, so a built instance always has all three fields set.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageLayoutImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final SimpleDraweeView sdvImage;

  private ImageLayoutImageBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbBox,
      @NonNull SimpleDraweeView sdvImage) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.sdvImage = sdvImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here instead of by the inflater, so bind always receives the
    // layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_layout_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLayoutImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, so the message
    // below reports the first missing one, for example sdv_image when only the image is absent.
    missingId: {
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      return new ImageLayoutImageBinding((FrameLayout) rootView, cbBox, sdvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
