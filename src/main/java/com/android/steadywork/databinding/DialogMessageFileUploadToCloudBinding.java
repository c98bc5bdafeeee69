/*
 * Binds the dialog_message_file_upload_to_cloud layout to a WebView, two TextViews and two
 * ConstraintLayouts, one of which is the root itself. inflate builds the tree and passes its root
 * to bind. bind checks the child ids in order and builds the binding through the private
 * constructor only if each resolves. Otherwise it throws a NullPointerException naming the first
 * id that found no view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class DialogMessageFileUploadToCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Not looked up by id: bind assigns the root view here, so this and getRoot refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public static DialogMessageFileUploadToCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageFileUploadToCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies the root's layout params and the root is
    // not attached yet.
    View root = inflater.inflate(R.layout.dialog_message_file_upload_to_cloud, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogMessageFileUploadToCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout root, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static DialogMessageFileUploadToCloudBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, R.id.clTop);
      if (clTop == null) {
        break missingId;
      }

      // This cast runs after clTop is found. A missing clTop is reported as a missing view, while
      // a non-ConstraintLayout root then fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as root.
      return new DialogMessageFileUploadToCloudBinding((ConstraintLayout) rootView, clTop, root,
          tvCancel, tvTitle, webView);
    }
    // Example: with clTop, tvCancel and tvTitle found but web_view absent, id is R.id.web_view and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
