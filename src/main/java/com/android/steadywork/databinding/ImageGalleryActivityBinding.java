/*
 * Wraps the image_gallery_activity layout in typed references to the original-image checkbox, the
 * footer frame, the image list and two text views. inflate builds the tree and passes its root to
 * bind. bind looks each child up by id in a fixed order, then passes them with the LinearLayout
 * root to the private constructor. Because bind either returns a fully filled binding or throws,
 * every public field can be used without null checks once the binding exists.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class ImageGalleryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbOriginal;

  @NonNull
  public final FrameLayout layoutFooter;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvAlbumFolder;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public static ImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters, so the returned view is the
    // layout root that bind expects. Attachment is done afterwards by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_gallery_activity, parent, false);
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

  private ImageGalleryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbOriginal, @NonNull FrameLayout layoutFooter,
      @NonNull RecyclerView rvImages, @NonNull TextView tvAlbumFolder,
      @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.cbOriginal = cbOriginal;
    this.layoutFooter = layoutFooter;
    this.rvImages = rvImages;
    this.tvAlbumFolder = tvAlbumFolder;
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static ImageGalleryActivityBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A missing view breaks out with id left at that lookup's id. For example, if layout_footer is
    // absent, the break happens at the second check. The message names layout_footer, and
    // rv_images, tv_album_folder and tv_preview are not searched.
    missingId: {
      id = R.id.cb_original;
      CheckBox cbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cbOriginal == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      FrameLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.rv_images;
      // Because the lookup is generic, a view with this id that is not a RecyclerView throws
      // ClassCastException here, not the missing-id exception.
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_album_folder;
      TextView tvAlbumFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumFolder == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; getRoot returns the same object.
      return new ImageGalleryActivityBinding((LinearLayout) rootView, cbOriginal, layoutFooter,
          rvImages, tvAlbumFolder, tvPreview);
    }
    // The numeric id is converted to its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
