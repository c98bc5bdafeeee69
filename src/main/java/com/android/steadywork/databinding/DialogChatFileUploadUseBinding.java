/*
 * Binds the dialog_chat_file_upload_use layout to three TextView fields and two plain View fields
 * under a ConstraintLayout root. inflate and bind share one path: the tree is built or passed in,
 * each id is looked up in field order, and the binding is created only when all five are found;
 * otherwise the first missing id is named in a NullPointerException.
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

public final class DialogChatFileUploadUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUploadToChat;

  @NonNull
  public final TextView btnUploadToCloud;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  private DialogChatFileUploadUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnUploadToChat,
      @NonNull TextView btnUploadToCloud, @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUploadToChat = btnUploadToChat;
    this.btnUploadToCloud = btnUploadToCloud;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatFileUploadUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatFileUploadUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned, which is what bind needs; any
    // attaching is done afterwards by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_file_upload_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatFileUploadUseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Lookups run btn_cancel, btn_upload_to_chat, btn_upload_to_cloud, line1 and then line2; if
    // line1 and line2 are both absent, only line1 is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_upload_to_chat;
      TextView btnUploadToChat = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadToChat == null) {
        break missingId;
      }

      id = R.id.btn_upload_to_cloud;
      TextView btnUploadToCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadToCloud == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogChatFileUploadUseBinding((ConstraintLayout) rootView, btnCancel,
          btnUploadToChat, btnUploadToCloud, line1, line2);
    }
    // getResourceName turns the int id into package:type/entry text, so the message names the view
    // rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
