/*
 * Wraps the item_filter_company_bottom layout in a view binding: a ConstraintLayout root and one
 * company-name text view. inflate creates the views and passes the root to bind. bind casts the
 * root, looks up the one child by id, and returns a holder whose fields are all final. If the text
 * view is absent, bind throws a NullPointerException that names its id.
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

public final class ItemFilterCompanyBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both come from casting the root view that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCompanyName;

  private ItemFilterCompanyBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvCompanyName) {
    this.rootView = rootView;
    this.root = root;
    this.tvCompanyName = tvCompanyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCompanyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCompanyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but does not take the view here; it is added on the next
    // line only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_company_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCompanyBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // The only break comes after id is assigned, so id always has a value when the code after the
    // block runs.
    missingId: {
      // Cast first, with no lookup; a top view that is not a ConstraintLayout throws
      // ClassCastException before the child is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      return new ItemFilterCompanyBottomBinding((ConstraintLayout) rootView, root, tvCompanyName);
    }
    // Reached only when tv_company_name is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
