/*
 * Wraps the item_filter_punch_rule layout in a view binding: a selection image, a title text and
 * the ConstraintLayout root. inflate creates the views and passes them to bind, which checks the
 * two children in order and returns a holder whose fields are all final. A missing child raises a
 * NullPointerException naming the first id not found.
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

public final class ItemFilterPunchRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  private ItemFilterPunchRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterPunchRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterPunchRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the view the parent's layout params; it is added on
    // the next line only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_punch_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterPunchRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // id tracks the current lookup, so if ivSelect is found but tvTitle is not, the message names
    // tvTitle.
    missingId: {
      id = R.id.ivSelect;
      FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's top view; otherwise it throws
      // ClassCastException.
      return new ItemFilterPunchRuleBinding((ConstraintLayout) rootView, ivSelect, tvTitle);
    }
    // Reached only after a break, so id holds the id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
