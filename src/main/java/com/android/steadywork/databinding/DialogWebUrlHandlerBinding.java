/*
 * Wraps the dialog_web_url_handler layout, a LinearLayout root with three required LinearLayout
 * children, in an object holding typed references to them. Both inflate overloads build the view
 * tree and hand it to bind, which checks the children in order and throws if any is absent, so a
 * returned binding always has every field set.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class DialogWebUrlHandlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBrowser;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llForward;

  private DialogWebUrlHandlerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBrowser, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llForward) {
    this.rootView = rootView;
    this.llBrowser = llBrowser;
    this.llCopy = llCopy;
    this.llForward = llForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebUrlHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebUrlHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_web_url_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebUrlHandlerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If ll_copy is the first child not found, the break leaves id equal to R.id.ll_copy and the
    // error names that ID.
    missingId: {
      id = R.id.ll_browser;
      LinearLayout llBrowser = ViewBindings.findChildViewById(rootView, id);
      if (llBrowser == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_forward;
      LinearLayout llForward = ViewBindings.findChildViewById(rootView, id);
      if (llForward == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogWebUrlHandlerBinding((LinearLayout) rootView, llBrowser, llCopy, llForward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
