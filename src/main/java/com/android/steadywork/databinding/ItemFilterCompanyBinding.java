/*
 * Wraps the item_filter_company layout in a view binding: a RedCircleDotView, a company-name text
 * and the ConstraintLayout root. inflate creates the views and calls bind. bind finds the two
 * children, treats the root view itself as root, and returns a holder whose fields are all final.
 * A missing child makes bind throw a NullPointerException that names the absent id.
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
import com.android.steadywork.app.widget.viewpager.RedCircleDotView;

public final class ItemFilterCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RedCircleDotView countDot;

  /**
   * Same object as rootView; bind assigns the cast root view rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCompanyName;

  private ItemFilterCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedCircleDotView countDot, @NonNull ConstraintLayout root,
      @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.countDot = countDot;
    this.root = root;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so it gets the parent's layout params; it is
    // added on the next line only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Each break leaves id on the lookup that failed; the code after the block reports that id.
    missingId: {
      id = R.id.countDot;
      RedCircleDotView countDot = ViewBindings.findChildViewById(rootView, id);
      if (countDot == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; otherwise it throws
      // ClassCastException, not the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      // The root view is passed twice, as rootView and as root, so getRoot() and the root field
      // are the same object.
      return new ItemFilterCompanyBinding((ConstraintLayout) rootView, countDot, root,
          tvCompanyName);
    }
    // getResourceName turns the failed numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
