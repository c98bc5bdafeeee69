/*
 * Typed view holder for the select-user empty-state layout, a ConstraintLayout holding an image
 * and a message TextView. inflate builds the tree from the layout resource and passes the root to
 * bind. bind looks up img_empty and then tv_empty and exits the labelled block at the first one
 * missing, so construction happens only when both views exist.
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

public final class LayoutEmptySelectUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView imgEmpty;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public static LayoutEmptySelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, so the view gets no container layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptySelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, even when attachToParent is true, so the inflater returns the
    // layout root, which bind needs; the parent, non-null in that case, receives it one line
    // later.
    View root = inflater.inflate(R.layout.layout_empty_select_user, parent, false);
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

  private LayoutEmptySelectUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView imgEmpty, @NonNull ConstraintLayout llEmpty,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LayoutEmptySelectUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.img_empty;
      FastImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // This is an alias of the root, not a found child; getRoot() and llEmpty return the same
      // ConstraintLayout.
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new LayoutEmptySelectUserBinding((ConstraintLayout) rootView, imgEmpty, llEmpty,
          tvEmpty);
    }
    // id holds whichever lookup failed last, so the message names exactly the view that was
    // missing, for example img_empty when the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
