/*
 * Wraps the password-entry layout. inflate turns the layout resource into views and passes the
 * root to bind. bind looks up the password EditText and the FastImageView under that root, then
 * casts the root to RelativeLayout. It stores all of these in final fields. Callers reach the
 * child views through the public fields and the root through getRoot, and no instance exists
 * unless every lookup succeeded.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class LayoutPasswordEdittextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FastImageView ivShow;

  /**
   * rlPassword holds the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public static LayoutPasswordEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasswordEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it, while the false flag keeps
    // the view unattached; attaching happens below only on request.
    View root = inflater.inflate(R.layout.layout_password_edittext, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException, so
      // callers that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LayoutPasswordEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPassword, @NonNull FastImageView ivShow,
      @NonNull RelativeLayout rlPassword) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivShow = ivShow;
    this.rlPassword = rlPassword;
  }

  @NonNull
  public static LayoutPasswordEdittextBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that was not
      // found.
      id = R.id.etPassword;
      // A view of another class under this ID throws ClassCastException on assignment rather than
      // breaking out.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivShow;
      FastImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      // The root fills this field itself, so no lookup runs and id is left unchanged; a root that
      // is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlPassword = (RelativeLayout) rootView;

      return new LayoutPasswordEdittextBinding((RelativeLayout) rootView, etPassword, ivShow,
          rlPassword);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
