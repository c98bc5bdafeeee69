/*
 * Binds the sh_item_photoview layout, a FrameLayout root with four typed children: a PhotoView, a
 * FingerDragHelper, a ProgressBar and a SubsamplingScaleImageViewDragClose. The inflate overloads
 * inflate the layout without attaching, add it to parent on request, and pass the root to bind.
 * bind resolves the four ids in order and returns a binding only when all of them exist. Otherwise
 * it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.library.view.helper.FingerDragHelper;
import com.library.view.helper.SubsamplingScaleImageViewDragClose;
import com.library.view.photoview.PhotoView;

public final class ShItemPhotoviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView animView;

  @NonNull
  public final FingerDragHelper fingerDragHelper;

  /**
   * Here progress_view must be a ProgressBar. The same id is a RelativeLayout in the
   * sh_item_photoview1 layout, so passing that layout's root to bind throws ClassCastException at
   * this lookup.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final SubsamplingScaleImageViewDragClose staticView;

  private ShItemPhotoviewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView animView,
      @NonNull FingerDragHelper fingerDragHelper, @NonNull ProgressBar progressView,
      @NonNull SubsamplingScaleImageViewDragClose staticView) {
    this.rootView = rootView;
    this.animView = animView;
    this.fingerDragHelper = fingerDragHelper;
    this.progressView = progressView;
    this.staticView = staticView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.sh_item_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShItemPhotoviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.anim_view;
      PhotoView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.fingerDragHelper;
      FingerDragHelper fingerDragHelper = ViewBindings.findChildViewById(rootView, id);
      if (fingerDragHelper == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.static_view;
      SubsamplingScaleImageViewDragClose staticView = ViewBindings.findChildViewById(rootView, id);
      if (staticView == null) {
        break missingId;
      }

      return new ShItemPhotoviewBinding((FrameLayout) rootView, animView, fingerDragHelper,
          progressView, staticView);
    }
    // getResourceName gives the package:type/entry name of the failing id, which becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
