/*
 * Wraps one gallery menu row layout, image_layout_gallery_menu_item, exposing its radio button,
 * image view and name text. inflate creates the row and calls bind, which finds the three children
 * under the root in a fixed order and passes them with the LinearLayout root to the private
 * constructor. Any missing child makes bind throw instead of returning a partly filled binding.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ImageLayoutGalleryMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ImageLayoutGalleryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLayoutGalleryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for layout parameters but not attached, so the root goes
    // to bind; attachToParent true adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_layout_gallery_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImageLayoutGalleryMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelect, @NonNull SimpleDraweeView sdvImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.sdvImage = sdvImage;
    this.tvName = tvName;
  }

  @NonNull
  public static ImageLayoutGalleryMenuItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups stop at the first missing id. If sdv_image is absent, id holds R.id.sdv_image when
    // the block is left, and tv_name is not searched.
    missingId: {
      id = R.id.rb_select;
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      // The generic lookup means a view with this id of another class throws ClassCastException on
      // assignment.
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new ImageLayoutGalleryMenuItemBinding((LinearLayout) rootView, rbSelect, sdvImage,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
