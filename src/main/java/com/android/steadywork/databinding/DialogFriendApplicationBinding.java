/*
 * Binds the friend-application dialog layout, rooted in a ConstraintLayout, to typed fields for
 * its agree and delete buttons, close and header images, and name, remark and title labels. Both
 * inflate overloads end in bind, which checks seven required children in a fixed order and throws
 * a NullPointerException naming the first one absent. The resulting fields are final, so one
 * binding always refers to the same view instances.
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

public final class DialogFriendApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final FastImageView imgClose;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null.
   */
  private DialogFriendApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAgree, @NonNull TextView btnDelete, @NonNull FastImageView imgClose,
      @NonNull FastImageView imgHeader, @NonNull TextView tvName, @NonNull TextView tvRemark,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDelete = btnDelete;
    this.imgClose = imgClose;
    this.imgHeader = imgHeader;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_friend_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendApplicationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id still naming that view, so only the first missing
    // one in this order is reported even when several are absent.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.img_close;
      // The result is cast to FastImageView on assignment, so a view of another type with this id
      // throws ClassCastException instead.
      FastImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_header;
      FastImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven children exist; the cast requires the bound root to be a ConstraintLayout.
      return new DialogFriendApplicationBinding((ConstraintLayout) rootView, btnAgree, btnDelete,
          imgClose, imgHeader, tvName, tvRemark, tvTitle);
    }
    // For example, a missing tv_title gives "Missing required view with ID:
    // com.android.steadywork:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
