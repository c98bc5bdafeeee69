/*
 * Binds six child views of item_scheduel_type_filter, including the custom TagView and
 * ColoredDotView, to typed fields. Inflation always goes through bind, which resolves the ids in a
 * fixed order and stops at the first one that is missing. A binding is returned only when all six
 * are found. getRoot then exposes the ConstraintLayout that bind received.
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
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

/**
 * Callers get instances only through bind, so every public field holds a found, non-null view.
 */
public final class ItemScheduelTypeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivScheduleIcon;

  @NonNull
  public final FastImageView ivSelect;

  @NonNull
  public final TagView tagCompanyName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ColoredDotView viewSelect;

  private ItemScheduelTypeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivScheduleIcon, @NonNull FastImageView ivSelect,
      @NonNull TagView tagCompanyName, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ColoredDotView viewSelect) {
    this.rootView = rootView;
    this.ivScheduleIcon = ivScheduleIcon;
    this.ivSelect = ivSelect;
    this.tagCompanyName = tagCompanyName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduelTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduelTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so bind gets the layout root. parent.addView
    // then runs only when attachToParent is true, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_scheduel_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduelTypeFilterBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    missingId: {
      // If ivScheduleIcon and ivSelect are found but tagCompanyName is not, the break leaves id at
      // R.id.tagCompanyName, and the three later ids are skipped.
      id = R.id.ivScheduleIcon;
      FastImageView ivScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tagCompanyName;
      TagView tagCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tagCompanyName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSelect;
      // findChildViewById is generic, so a view with this id but another type fails with
      // ClassCastException at this assignment rather than returning null.
      ColoredDotView viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after every child was found.
      return new ItemScheduelTypeFilterBinding((ConstraintLayout) rootView, ivScheduleIcon,
          ivSelect, tagCompanyName, tvSubtitle, tvTitle, viewSelect);
    }
    // getResourceName gives the id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
