/*
 * Holds the views of the item_email_switch row, whose root is an EasySwipeMenuLayout. It also has
 * a content ConstraintLayout, a LinearLayout, a delete TextView, two images and an email TextView.
 * inflate builds the tree and bind resolves six children in order, takes the swipe layout itself
 * from the root, and passes everything to the private constructor. The holder's fields never
 * change after bind returns.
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

public final class ItemEmailSwitchBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final FastImageView ivError;

  @NonNull
  public final FastImageView ivSelected;

  @NonNull
  public final LinearLayout right;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView, unlike
   * swipeRevealLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final EasySwipeMenuLayout swipeRevealLayout;

  @NonNull
  public final TextView tvEmail;

  private ItemEmailSwitchBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull TextView btnDelete, @NonNull FastImageView ivError,
      @NonNull FastImageView ivSelected, @NonNull LinearLayout right,
      @NonNull ConstraintLayout root, @NonNull EasySwipeMenuLayout swipeRevealLayout,
      @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivError = ivError;
    this.ivSelected = ivSelected;
    this.right = right;
    this.root = root;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmailSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmailSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The row is attached by addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_email_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmailSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is btn_delete, iv_error, iv_selected, right, root, tv_email. If right and
    // tv_email are both absent, the block exits at right and tv_email is never searched.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_error;
      FastImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      FastImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The swipe layout is the root itself. findChildViewById checks only descendants, so the
      // root is cast rather than looked up, and a root that is not an EasySwipeMenuLayout fails
      // here with ClassCastException.
      EasySwipeMenuLayout swipeRevealLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      return new ItemEmailSwitchBinding((EasySwipeMenuLayout) rootView, btnDelete, ivError,
          ivSelected, right, root, swipeRevealLayout, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
