/*
 * Holds typed references to the views of the floating company layout: a ConstraintLayout root with
 * three FastImageViews, a plain View named button and a name TextView. inflate builds the tree and
 * passes the root to bind. bind resolves bg_white, button, img, img_small and tv_name in that
 * order and stops at the first absent one. A returned binding therefore has all five children set,
 * and any failure becomes a NullPointerException naming the missing id.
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

public final class LayoutFloatCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView bgWhite;

  @NonNull
  public final View button;

  @NonNull
  public final FastImageView img;

  @NonNull
  public final FastImageView imgSmall;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static LayoutFloatCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left unattached and gets no container layout params, so the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the inflated root, not the
    // parent, as the value passed to bind. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_float_company, parent, false);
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

  private LayoutFloatCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView bgWhite, @NonNull View button, @NonNull FastImageView img,
      @NonNull FastImageView imgSmall, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bgWhite = bgWhite;
    this.button = button;
    this.img = img;
    this.imgSmall = imgSmall;
    this.tvName = tvName;
  }

  @NonNull
  public static LayoutFloatCompanyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bg_white;
      FastImageView bgWhite = ViewBindings.findChildViewById(rootView, id);
      if (bgWhite == null) {
        break missingId;
      }

      // Typed as a plain View, so the layout may use any widget class for this id without breaking
      // the binding.
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.img;
      FastImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_small;
      FastImageView imgSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast alone can still fail, with
      // ClassCastException, if the root is not a ConstraintLayout.
      return new LayoutFloatCompanyBinding((ConstraintLayout) rootView, bgWhite, button, img,
          imgSmall, tvName);
    }
    // For example, if img_small is absent the earlier lookups pass, id ends up holding
    // R.id.img_small, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
