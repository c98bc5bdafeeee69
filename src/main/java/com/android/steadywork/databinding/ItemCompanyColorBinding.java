/*
 * Binds the item_company_color layout, whose ConstraintLayout root holds a FastImageView and a
 * CustomCheckBoxView. inflate builds the view unattached, adds it to the parent if asked, then
 * calls bind. bind finds ivSelected first and roundColorView second, and returns the binding only
 * when both exist.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.ui.dialog.CustomCheckBoxView;
import com.yz.fastimage.FastImageView;

public final class ItemCompanyColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivSelected;

  @NonNull
  public final CustomCheckBoxView roundColorView;

  private ItemCompanyColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivSelected, @NonNull CustomCheckBoxView roundColorView) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.roundColorView = roundColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root, which is what bind
    // expects. Attaching happens by hand below, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_company_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyColorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivSelected;
      FastImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.roundColorView;
      // The found view is typed as CustomCheckBoxView through the generic return of
      // findChildViewById, so a view of another class under this ID fails here with
      // ClassCastException.
      CustomCheckBoxView roundColorView = ViewBindings.findChildViewById(rootView, id);
      if (roundColorView == null) {
        break missingId;
      }

      return new ItemCompanyColorBinding((ConstraintLayout) rootView, ivSelected, roundColorView);
    }
    // This line is reached only through a break, so id names the lookup that returned null. If
    // ivSelected exists but roundColorView does not, the message ends with the resource name of
    // R.id.roundColorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
