/*
 * Binds one row of the item_action_sheet layout: a FrameLayout root containing the action's
 * TextView and a divider View. inflate creates the row, optionally adds it to a parent, and passes
 * it to bind. bind resolves tv_action_text and then view_divider, and returns an instance only
 * when both exist.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class ItemActionSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvActionText;

  /**
   * Held as a plain View, so the layout may use any View class under this id without breaking the
   * lookup.
   */
  @NonNull
  public final View viewDivider;

  private ItemActionSheetBinding(@NonNull FrameLayout rootView, @NonNull TextView tvActionText,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvActionText = tvActionText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from it, which a root
    // inflated with a null parent lacks.
    View root = inflater.inflate(R.layout.item_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    // There are two checks: a missing tv_action_text stops the block before the divider is looked
    // up, so the message names only tv_action_text.
    missingId: {
      id = R.id.tv_action_text;
      TextView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemActionSheetBinding((FrameLayout) rootView, tvActionText, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
