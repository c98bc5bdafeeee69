/*
 * Wraps the image_layout_gallery_pop layout, whose one required child is a RecyclerView. inflate
 * builds the tree and calls bind, which finds that list under the LinearLayout root and stores
 * both through the private constructor, or throws if the list is absent.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class ImageLayoutGalleryPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imageRvMenu;

  @NonNull
  public static ImageLayoutGalleryPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLayoutGalleryPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.image_layout_gallery_pop, parent, false);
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

  private ImageLayoutGalleryPopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView imageRvMenu) {
    this.rootView = rootView;
    this.imageRvMenu = imageRvMenu;
  }

  @NonNull
  public static ImageLayoutGalleryPopBinding bind(@NonNull View rootView) {
    // id holds the view id that could not be found, for the error message.
    int id;
    // With a single lookup, reaching the error lines always means image_rv_menu was not found, so
    // the message always names that id.
    missingId: {
      id = R.id.image_rv_menu;
      RecyclerView imageRvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageRvMenu == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ImageLayoutGalleryPopBinding((LinearLayout) rootView, imageRvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
