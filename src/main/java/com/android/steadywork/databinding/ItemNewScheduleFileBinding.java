/*
 * Binds the item_new_schedule_file layout, giving typed access to a delete image, a file thumbnail
 * image and a file-name text view under a ConstraintLayout root. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order and throws on the first one it cannot
 * find.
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

public final class ItemNewScheduleFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView imgDelete;

  @NonNull
  public final FastImageView ivFileThumbnail;

  @NonNull
  public final TextView tvFileName;

  private ItemNewScheduleFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView imgDelete, @NonNull FastImageView ivFileThumbnail,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.ivFileThumbnail = ivFileThumbnail;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewScheduleFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewScheduleFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_schedule_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewScheduleFileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one error path: each failed lookup records its id
    // and breaks out, and only the code after the block builds the exception. For example, if
    // img_delete is found but ivFileThumbnail is not, id holds R.id.ivFileThumbnail and tvFileName
    // is never looked up.
    missingId: {
      FastImageView imgDelete = ViewBindings.findChildViewById(rootView, R.id.img_delete);
      if (imgDelete == null) {
        id = R.id.img_delete;
        break missingId;
      }

      FastImageView ivFileThumbnail = ViewBindings.findChildViewById(rootView, R.id.ivFileThumbnail);
      if (ivFileThumbnail == null) {
        id = R.id.ivFileThumbnail;
        break missingId;
      }

      TextView tvFileName = ViewBindings.findChildViewById(rootView, R.id.tvFileName);
      if (tvFileName == null) {
        id = R.id.tvFileName;
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemNewScheduleFileBinding((ConstraintLayout) rootView, imgDelete,
          ivFileThumbnail, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
