/*
 * Wraps the item_external_friend_group_manager layout in a view binding. inflate creates the
 * layout and hands the result to bind. bind looks up each required child by id and builds a holder
 * whose fields are all final. The root must be a ConstraintLayout and is held twice: as rootView
 * for getRoot and as the public field root. If any child lookup fails, bind throws a
 * NullPointerException naming that id and returns no partial binding.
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

public final class ItemExternalFriendGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btn;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final FastImageView imgDel;

  @NonNull
  public final FastImageView orderView;

  /**
   * Same object as rootView, because bind casts the root view itself and does no child lookup for
   * it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvTitle;

  private ItemExternalFriendGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btn, @NonNull TextView btnDel, @NonNull FastImageView imgDel,
      @NonNull FastImageView orderView, @NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnDel = btnDel;
    this.imgDel = imgDel;
    this.orderView = orderView;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalFriendGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated view has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalFriendGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params
    // without adding the view. For example, an adapter passing (parent, false) gets a row sized
    // for parent that the list attaches later.
    View root = inflater.inflate(R.layout.item_external_friend_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalFriendGroupManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, so the code after the block can name it.
    missingId: {
      id = R.id.btn;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.imgDel;
      FastImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.orderView;
      FastImageView orderView = ViewBindings.findChildViewById(rootView, id);
      if (orderView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five child lookups have returned a view.
      return new ItemExternalFriendGroupManagerBinding((ConstraintLayout) rootView, btn, btnDel,
          imgDel, orderView, root, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
