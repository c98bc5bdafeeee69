/*
 * Binds the search title bar layout. inflate builds the views and passes the root to bind. bind
 * finds the search button, edit text, clear and search icons, divider and status-bar views under
 * the root in a fixed order. It casts the root to ConstraintLayout and stores it twice, once as
 * the private root and once as searchTitleRoot. A missing view aborts with an exception that names
 * it.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class LayoutSearchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  /**
   * searchTitleRoot is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout searchTitleRoot;

  /**
   * spline and statusBar are typed as plain View, so any view class under those IDs is accepted.
   */
  @NonNull
  public final View spline;

  @NonNull
  public final View statusBar;

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the false flag keeps the view unattached.
    View root = inflater.inflate(R.layout.layout_search_title, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutSearchTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSearch, @NonNull EditText editText, @NonNull FastImageView ivClear,
      @NonNull FastImageView ivSearch, @NonNull ConstraintLayout searchTitleRoot,
      @NonNull View spline, @NonNull View statusBar) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.searchTitleRoot = searchTitleRoot;
    this.spline = spline;
    this.statusBar = statusBar;
  }

  @NonNull
  public static LayoutSearchTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // If several views are missing, the first in this order is reported; for example, a missing
      // btn_search hides a missing status_bar.
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      FastImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      FastImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // This cast sits between lookups but does not set id. A root that is not a ConstraintLayout
      // throws ClassCastException before spline and status_bar are checked.
      ConstraintLayout searchTitleRoot = (ConstraintLayout) rootView;

      // id moves on to spline only after the root cast has succeeded.
      id = R.id.spline;
      View spline = ViewBindings.findChildViewById(rootView, id);
      if (spline == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new LayoutSearchTitleBinding((ConstraintLayout) rootView, btnSearch, editText, ivClear,
          ivSearch, searchTitleRoot, spline, statusBar);
    }
    // After a break, id holds the ID of the lookup that returned null, and getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
