/*
 * Gives typed access to the views of the item_schedule_type_select_dialog layout. The layout is a
 * ConstraintLayout root with two FastImageViews, a TagView and a TextView. Both inflate methods
 * create the root and delegate to bind. bind resolves the four children in a fixed order and
 * returns a binding holding all of them, or throws naming the first ID it could not find.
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
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public final class ItemScheduleTypeSelectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivCheck;

  @NonNull
  public final FastImageView ivScheduleType;

  @NonNull
  public final TagView tagCompanyName;

  @NonNull
  public final TextView tvScheduleType;

  private ItemScheduleTypeSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivCheck, @NonNull FastImageView ivScheduleType,
      @NonNull TagView tagCompanyName, @NonNull TextView tvScheduleType) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivScheduleType = ivScheduleType;
    this.tagCompanyName = tagCompanyName;
    this.tvScheduleType = tvScheduleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleTypeSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTypeSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root and uses parent only for
    // layout params. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_schedule_type_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTypeSelectDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // The order is ivCheck, ivScheduleType, tagCompanyName, tvScheduleType. If ivScheduleType
      // and tvScheduleType are both missing, for example, the message names ivScheduleType.
      id = R.id.ivCheck;
      FastImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivScheduleType;
      FastImageView ivScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleType == null) {
        break missingId;
      }

      id = R.id.tagCompanyName;
      TagView tagCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tagCompanyName == null) {
        break missingId;
      }

      // Here the TextView's ID is tvScheduleType, not tv_schedule_type, so this layout must use
      // that exact ID for the lookup to succeed.
      id = R.id.tvScheduleType;
      TextView tvScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException after all
      // four children were found.
      return new ItemScheduleTypeSelectDialogBinding((ConstraintLayout) rootView, ivCheck,
          ivScheduleType, tagCompanyName, tvScheduleType);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
