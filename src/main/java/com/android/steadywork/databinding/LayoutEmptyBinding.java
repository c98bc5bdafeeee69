/*
 * Wraps the empty-state layout, a ConstraintLayout with an image and a message TextView. The
 * inflate overloads only build the tree and pass it to bind, which resolves the children in order
 * and stops at the first missing one, so a returned binding never has an unset field.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView imgEmpty;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and nothing appears on screen until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens on the next line, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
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

  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull FastImageView imgEmpty,
      @NonNull ConstraintLayout llEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.img_empty;
      FastImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // No lookup happens here: llEmpty is the root itself, so llEmpty and getRoot() are one
      // object, and a root of any other type throws ClassCastException.
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new LayoutEmptyBinding((ConstraintLayout) rootView, imgEmpty, llEmpty, tvEmpty);
    }
    // getResourceName turns the failed id into a readable name for the message, for example
    // com.android.steadywork:id/tv_empty when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
