/*
 * Binds the item_notice_file layout, exposing a delete image, an attachment image and two text
 * views for the attachment's size and title under a ConstraintLayout root. Inflation goes through
 * inflate, which calls bind; bind can also be called directly on a view inflated elsewhere.
 * Children are resolved one at a time, and the first absent id aborts binding with a
 * NullPointerException that names it.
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

public final class ItemNoticeFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView imgDelete;

  @NonNull
  public final FastImageView ivAttachment;

  @NonNull
  public final TextView tvAttachmentSize;

  @NonNull
  public final TextView tvAttachmentTitle;

  private ItemNoticeFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView imgDelete, @NonNull FastImageView ivAttachment,
      @NonNull TextView tvAttachmentSize, @NonNull TextView tvAttachmentTitle) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.ivAttachment = ivAttachment;
    this.tvAttachmentSize = tvAttachmentSize;
    this.tvAttachmentTitle = tvAttachmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Passing false keeps the returned
    // view as the item root, so bind receives it rather than the parent.
    View root = inflater.inflate(R.layout.item_notice_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FastImageView imgDelete = ViewBindings.findChildViewById(rootView, R.id.img_delete);
      if (imgDelete == null) {
        id = R.id.img_delete;
        break missingId;
      }

      FastImageView ivAttachment = ViewBindings.findChildViewById(rootView, R.id.iv_attachment);
      if (ivAttachment == null) {
        id = R.id.iv_attachment;
        break missingId;
      }

      // Lookups run in the order size then title, so if both are absent the exception names
      // tv_attachment_size.
      TextView tvAttachmentSize = ViewBindings.findChildViewById(rootView, R.id.tv_attachment_size);
      if (tvAttachmentSize == null) {
        id = R.id.tv_attachment_size;
        break missingId;
      }

      TextView tvAttachmentTitle = ViewBindings.findChildViewById(rootView, R.id.tv_attachment_title);
      if (tvAttachmentTitle == null) {
        id = R.id.tv_attachment_title;
        break missingId;
      }

      return new ItemNoticeFileBinding((ConstraintLayout) rootView, imgDelete, ivAttachment,
          tvAttachmentSize, tvAttachmentTitle);
    }
    // getResourceName turns the numeric id recorded in the block into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
