/*
 * Wraps a layout holding a NoTouchSeekBar and a title TextView under a ConstraintLayout root.
 * inflate builds the view tree, and bind resolves both children, returning the holder or throwing
 * with the name of the first missing id.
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
import com.android.steadywork.app.widget.progressbar.NoTouchSeekBar;

public final class DialogApkDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoTouchSeekBar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogApkDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching follows the caller's flag; a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_apk_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogApkDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoTouchSeekBar progressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogApkDownloadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      // The generic lookup casts to NoTouchSeekBar, so a view of another class under progress_bar
      // throws ClassCastException here rather than the missing-id exception.
      NoTouchSeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast assumes the layout's top view is a
      // ConstraintLayout.
      return new DialogApkDownloadingBinding((ConstraintLayout) rootView, progressBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
