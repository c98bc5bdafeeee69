/*
 * Gives typed access to the no-filter empty-state layout: a ConstraintLayout root holding an image
 * and a message TextView. Callers either inflate it, which builds the tree and then binds it, or
 * pass an already inflated root straight to bind. bind fails fast with a NullPointerException
 * naming the first absent id, so every field of a returned binding points at a live view.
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

public final class LayoutEmptyNoFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView imgEmpty;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public static LayoutEmptyNoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyNoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate followed by a manual addView returns this layout's root rather than the
    // parent, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_empty_no_filter, parent, false);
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

  private LayoutEmptyNoFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView imgEmpty, @NonNull ConstraintLayout llEmpty,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static LayoutEmptyNoFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.img_empty;
      FastImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // The root doubles as llEmpty, so changing llEmpty's visibility hides the whole layout; the
      // cast throws ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout llEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded, so all fields are non-null.
      return new LayoutEmptyNoFilterBinding((ConstraintLayout) rootView, imgEmpty, llEmpty, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
