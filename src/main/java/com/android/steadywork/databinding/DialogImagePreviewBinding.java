/*
 * Typed access to the dialog_image_preview layout: a cancel button, a ConstraintLayout button
 * area, a divider and five LinearLayout rows for edit, forward, location, other app and save.
 * inflate produces the view tree and delegates to bind, which checks each of the eight children in
 * turn. A binding is built only when all eight are present; otherwise a NullPointerException names
 * the missing id.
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

public final class DialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llForward;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llOtherApp;

  @NonNull
  public final LinearLayout llSave;

  private DialogImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout clBtn, @NonNull View line,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llForward,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llOtherApp,
      @NonNull LinearLayout llSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clBtn = clBtn;
    this.line = line;
    this.llEdit = llEdit;
    this.llForward = llForward;
    this.llLocation = llLocation;
    this.llOtherApp = llOtherApp;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated alone and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below so that, with or without a parent, bind receives the
    // inflated layout root.
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Control leaves this block by break only when a lookup returns null; id then names that
    // lookup, e.g. llLocation, and the code after the block turns it into an error.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_btn;
      // findChildViewById is generic, so the declared type decides the cast; a view of another
      // class with the cl_btn id fails here with ClassCastException.
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llForward;
      LinearLayout llForward = ViewBindings.findChildViewById(rootView, id);
      if (llForward == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llOtherApp;
      LinearLayout llOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (llOtherApp == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root is cast to ConstraintLayout before construction.
      return new DialogImagePreviewBinding((ConstraintLayout) rootView, btnCancel, clBtn, line,
          llEdit, llForward, llLocation, llOtherApp, llSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the full resource name to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
