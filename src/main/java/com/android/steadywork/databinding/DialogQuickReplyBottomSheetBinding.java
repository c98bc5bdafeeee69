/*
 * Holds direct references to the views of the dialog_quick_reply_bottom_sheet layout. inflate
 * builds the tree and passes it to bind. bind looks up seven required children by ID in a fixed
 * order, stops at the first one not found and throws with its resource name, or else builds an
 * instance around the root ConstraintLayout. The root is stored twice: in the private rootView_
 * returned by getRoot and in the public rootView field, which hold the same object.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class DialogQuickReplyBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; the underscore keeps it apart from the public rootView field, which holds
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FastImageView imgClose;

  @NonNull
  public final FastImageView ivDialogAvatar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDialogNikeName;

  @NonNull
  public final TextView tvOriginalMessage;

  @NonNull
  public final View viewSplitLine;

  @NonNull
  public static DialogQuickReplyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickReplyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater derive the root's layout
    // parameters from it. The explicit addView then attaches the root, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_quick_reply_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  private DialogQuickReplyBottomSheetBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FastImageView imgClose, @NonNull FastImageView ivDialogAvatar,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvClose, @NonNull TextView tvDialogNikeName,
      @NonNull TextView tvOriginalMessage, @NonNull View viewSplitLine) {
    this.rootView_ = rootView_;
    this.imgClose = imgClose;
    this.ivDialogAvatar = ivDialogAvatar;
    this.recyclerview = recyclerview;
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvDialogNikeName = tvDialogNikeName;
    this.tvOriginalMessage = tvOriginalMessage;
    this.viewSplitLine = viewSplitLine;
  }

  @NonNull
  public static DialogQuickReplyBottomSheetBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child view for the error message.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below with id set;
    // only a fully successful pass reaches the return inside it.
    missingId: {
      FastImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
      if (imgClose == null) {
        id = R.id.img_close;
        break missingId;
      }

      FastImageView ivDialogAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_dialog_avatar);
      if (ivDialogAvatar == null) {
        id = R.id.iv_dialog_avatar;
        break missingId;
      }

      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        id = R.id.recyclerview;
        break missingId;
      }

      // The root is cast here, after the first three lookups succeed. So a root that is not a
      // ConstraintLayout throws ClassCastException before tv_close and the later IDs are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      TextView tvClose = ViewBindings.findChildViewById(rootView, R.id.tv_close);
      if (tvClose == null) {
        id = R.id.tv_close;
        break missingId;
      }

      TextView tvDialogNikeName = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_nike_name);
      if (tvDialogNikeName == null) {
        id = R.id.tv_dialog_nike_name;
        break missingId;
      }

      TextView tvOriginalMessage = ViewBindings.findChildViewById(rootView, R.id.tv_original_message);
      if (tvOriginalMessage == null) {
        id = R.id.tv_original_message;
        break missingId;
      }

      View viewSplitLine = ViewBindings.findChildViewById(rootView, R.id.view_split_line);
      if (viewSplitLine == null) {
        id = R.id.view_split_line;
        break missingId;
      }

      // The cast root fills the rootView_ parameter and the local rootView_ fills rootView, so
      // both fields hold the same view.
      return new DialogQuickReplyBottomSheetBinding((ConstraintLayout) rootView, imgClose,
          ivDialogAvatar, recyclerview, rootView_, tvClose, tvDialogNikeName, tvOriginalMessage,
          viewSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
