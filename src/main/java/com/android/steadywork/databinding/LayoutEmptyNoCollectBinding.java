/*
 * Binds the no-collect empty-state layout, a ConstraintLayout root with an image and a message
 * text, to typed fields. inflate creates the view tree and hands its root to bind. bind checks
 * img_empty and then tv_empty, so a binding only exists when both are present. A failure throws a
 * NullPointerException that names the missing id.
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

public final class LayoutEmptyNoCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView imgEmpty;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public static LayoutEmptyNoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container, and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyNoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means bind always receives the inflated root
    // itself, not the parent. That call requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_empty_no_collect, parent, false);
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

  private LayoutEmptyNoCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView imgEmpty, @NonNull ConstraintLayout llEmpty,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LayoutEmptyNoCollectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.img_empty;
      FastImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // llEmpty is the root cast to ConstraintLayout, not a child, so it stays the same object as
      // getRoot().
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new LayoutEmptyNoCollectBinding((ConstraintLayout) rootView, imgEmpty, llEmpty,
          tvEmpty);
    }
    // If the id has no resource entry, getResourceName throws Resources.NotFoundException in place
    // of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
