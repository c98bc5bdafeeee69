/*
 * Binds the sh_item_photoview1 layout, whose root is a FrameLayout, to nine typed child views: a
 * PhotoView, a SubsamplingScaleImageViewDragClose, a FingerDragHelper, a RelativeLayout, a
 * CircularProgressView and four TextViews. Either inflate overload inflates the layout without
 * attaching, adds it to parent when asked, and hands the root to bind. bind checks the nine ids in
 * a fixed order and builds the binding through the private constructor only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.library.view.CircularProgressView;
import com.library.view.helper.FingerDragHelper;
import com.library.view.helper.SubsamplingScaleImageViewDragClose;
import com.library.view.photoview.PhotoView;

public final class ShItemPhotoview1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView animView;

  @NonNull
  public final TextView btnViewSource;

  @NonNull
  public final FingerDragHelper fingerDragHelper;

  /**
   * In this layout progress_view is a RelativeLayout, while ShItemPhotoviewBinding expects a
   * ProgressBar under the same id. Each binding therefore fits only its own layout.
   */
  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final TextView shProgressText;

  /**
   * Typed as CircularProgressView, so a plain ProgressBar under sh_progress_view in this layout
   * would make bind throw ClassCastException.
   */
  @NonNull
  public final CircularProgressView shProgressView;

  @NonNull
  public final SubsamplingScaleImageViewDragClose staticView;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvReload;

  /**
   * Private, and bind is its only caller. Arguments must come in this order: the four TextView
   * parameters could be swapped without a compile error and would silently fill the wrong fields.
   */
  private ShItemPhotoview1Binding(@NonNull FrameLayout rootView, @NonNull PhotoView animView,
      @NonNull TextView btnViewSource, @NonNull FingerDragHelper fingerDragHelper,
      @NonNull RelativeLayout progressView, @NonNull TextView shProgressText,
      @NonNull CircularProgressView shProgressView,
      @NonNull SubsamplingScaleImageViewDragClose staticView, @NonNull TextView tvExpire,
      @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnViewSource = btnViewSource;
    this.fingerDragHelper = fingerDragHelper;
    this.progressView = progressView;
    this.shProgressText = shProgressText;
    this.shProgressView = shProgressView;
    this.staticView = staticView;
    this.tvExpire = tvExpire;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShItemPhotoview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShItemPhotoview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the FrameLayout root that bind casts.
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.sh_item_photoview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShItemPhotoview1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in this order, which decides the reported id when several are absent. For
      // example, with both anim_view and tv_reload missing, the message names anim_view.
      id = R.id.anim_view;
      PhotoView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btn_view_source;
      TextView btnViewSource = ViewBindings.findChildViewById(rootView, id);
      if (btnViewSource == null) {
        break missingId;
      }

      id = R.id.fingerDragHelper;
      FingerDragHelper fingerDragHelper = ViewBindings.findChildViewById(rootView, id);
      if (fingerDragHelper == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sh_progress_text;
      TextView shProgressText = ViewBindings.findChildViewById(rootView, id);
      if (shProgressText == null) {
        break missingId;
      }

      id = R.id.sh_progress_view;
      CircularProgressView shProgressView = ViewBindings.findChildViewById(rootView, id);
      if (shProgressView == null) {
        break missingId;
      }

      id = R.id.static_view;
      SubsamplingScaleImageViewDragClose staticView = ViewBindings.findChildViewById(rootView, id);
      if (staticView == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // The FrameLayout cast is where a root of another type fails, with ClassCastException, after
      // all nine lookups have already succeeded.
      return new ShItemPhotoview1Binding((FrameLayout) rootView, animView, btnViewSource,
          fingerDragHelper, progressView, shProgressText, shProgressView, staticView, tvExpire,
          tvReload);
    }
    // getResourceName turns the first missing id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
