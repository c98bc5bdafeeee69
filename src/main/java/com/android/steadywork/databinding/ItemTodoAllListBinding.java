/*
 * Holds direct references to the views of the item_todo_all_list row. The root of that row is a
 * LinearLayout, and the row includes a swipe menu layout. inflate builds the view tree and then
 * calls bind. bind looks up each of the ten required views in a fixed order and returns a binding
 * holding them all, or throws with the resource name of the first id it could not find. Unlike the
 * data binding classes, this class keeps no dirty state and has no rebind step.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.yz.fastimage.FastImageView;

public final class ItemTodoAllListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastImageView completeIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final EasySwipeMenuLayout swipeRevealLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView todoTopTv;

  @NonNull
  public final FastImageView topIcon;

  @NonNull
  public final TextView userNameTv;

  private ItemTodoAllListBinding(@NonNull LinearLayout rootView,
      @NonNull FastImageView completeIcon, @NonNull TextView contentText,
      @NonNull TextView deleteTv, @NonNull ConstraintLayout itemLayout,
      @NonNull LinearLayout right, @NonNull EasySwipeMenuLayout swipeRevealLayout,
      @NonNull TextView timeTv, @NonNull TextView todoTopTv, @NonNull FastImageView topIcon,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.completeIcon = completeIcon;
    this.contentText = contentText;
    this.deleteTv = deleteTv;
    this.itemLayout = itemLayout;
    this.right = right;
    this.swipeRevealLayout = swipeRevealLayout;
    this.timeTv = timeTv;
    this.todoTopTv = todoTopTv;
    this.topIcon = topIcon;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoAllListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the
    // inflater from attaching the view. That way the returned view is the inflated root rather
    // than parent.
    View root = inflater.inflate(R.layout.item_todo_all_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoAllListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks straight out of this labeled block to the error path below; the
    // constructor call inside runs only when all ten views were found.
    missingId: {
      id = R.id.completeIcon;
      // Searches only the views below rootView, not rootView itself.
      FastImageView completeIcon = ViewBindings.findChildViewById(rootView, id);
      if (completeIcon == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.swipeRevealLayout;
      EasySwipeMenuLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.todoTopTv;
      TextView todoTopTv = ViewBindings.findChildViewById(rootView, id);
      if (todoTopTv == null) {
        break missingId;
      }

      id = R.id.topIcon;
      FastImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast expects rootView to be the LinearLayout at the top of this layout; any other view
      // type fails with a ClassCastException.
      return new ItemTodoAllListBinding((LinearLayout) rootView, completeIcon, contentText,
          deleteTv, itemLayout, right, swipeRevealLayout, timeTv, todoTopTv, topIcon, userNameTv);
    }
    // Turns the numeric id into its full resource name. For example, if the first six lookups
    // succeed and timeTv is missing, the message ends with a name such as
    // com.android.steadywork:id/timeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
