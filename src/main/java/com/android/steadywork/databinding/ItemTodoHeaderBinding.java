/*
 * Gives typed access to the views of the item_todo_header layout, whose root must be a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind looks up the two required
 * children by id and wraps them, throwing a NullPointerException that names the first id it cannot
 * find.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class ItemTodoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastImageView ivIncomplete;

  /**
   * This is not a child view: bind stores the root LinearLayout here, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final LinearLayout rlTodoHeader;

  @NonNull
  public final TextView tvIncomplete;

  @NonNull
  public static ItemTodoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is kept unattached so that the returned view is the layout root. It is attached
    // below only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_todo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemTodoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FastImageView ivIncomplete, @NonNull LinearLayout rlTodoHeader,
      @NonNull TextView tvIncomplete) {
    this.rootView = rootView;
    this.ivIncomplete = ivIncomplete;
    this.rlTodoHeader = rlTodoHeader;
    this.tvIncomplete = tvIncomplete;
  }

  @NonNull
  public static ItemTodoHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id.
    // ivIncomplete is checked before tvIncomplete.
    missingId: {
      id = R.id.ivIncomplete;
      FastImageView ivIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomplete == null) {
        break missingId;
      }

      // This view is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout rlTodoHeader = (LinearLayout) rootView;

      id = R.id.tvIncomplete;
      TextView tvIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomplete == null) {
        break missingId;
      }

      return new ItemTodoHeaderBinding((LinearLayout) rootView, ivIncomplete, rlTodoHeader,
          tvIncomplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
