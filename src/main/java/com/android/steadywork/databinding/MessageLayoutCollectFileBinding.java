/*
 * Holds typed references to the collected-file message layout: an expiry view, a file icon,
 * content text and size text inside a ConstraintLayout root. Views come either from inflating
 * message_layout_collect_file or from an existing view given to bind. bind checks every child in a
 * fixed order and throws on the first one missing, so a returned binding always has all four
 * fields set. Fields are final and assigned once in the private constructor, which only bind
 * calls.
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
import com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView;
import com.yz.fastimage.FastImageView;

public final class MessageLayoutCollectFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FileExpiryView expireTime;

  @NonNull
  public final FastImageView ivFileIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFileSize;

  private MessageLayoutCollectFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FileExpiryView expireTime, @NonNull FastImageView ivFileIcon,
      @NonNull TextView tvContent, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.expireTime = expireTime;
    this.ivFileIcon = ivFileIcon;
    this.tvContent = tvContent;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutCollectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutCollectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching happens below.
    View root = inflater.inflate(R.layout.message_layout_collect_file, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutCollectFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A child absent from the layout sends control past the return and on to the exception below,
    // with id still holding the failed lookup.
    missingId: {
      id = R.id.expireTime;
      FileExpiryView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      FastImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // getRoot returns this cast root. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MessageLayoutCollectFileBinding((ConstraintLayout) rootView, expireTime,
          ivFileIcon, tvContent, tvFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
