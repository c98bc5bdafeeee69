/*
 * Wraps the item_statistics_holiday layout in a holder whose clPunchTitleContainer field is the
 * root itself, plus an arrow image, three TextViews and a plain View. Both inflate overloads end
 * in bind. bind casts the root first, then looks up the five children in order, and throws naming
 * the first id it cannot find.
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

public final class ItemStatisticsHolidayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPunchTitleContainer;

  @NonNull
  public final FastImageView ivRightArrow;

  @NonNull
  public final TextView tvHolidayState;

  @NonNull
  public final TextView tvPunchTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  private ItemStatisticsHolidayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPunchTitleContainer, @NonNull FastImageView ivRightArrow,
      @NonNull TextView tvHolidayState, @NonNull TextView tvPunchTitle, @NonNull TextView tvTime,
      @NonNull View view) {
    this.rootView = rootView;
    this.clPunchTitleContainer = clPunchTitleContainer;
    this.ivRightArrow = ivRightArrow;
    this.tvHolidayState = tvHolidayState;
    this.tvPunchTitle = tvPunchTitle;
    this.tvTime = tvTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not converted to LayoutParams until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind always receives the inflated root; attaching is left
    // to addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_statistics_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsHolidayBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Nothing is looked up for this field: the root doubles as clPunchTitleContainer, so this
      // field and getRoot() hold the same object. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child is checked.
      ConstraintLayout clPunchTitleContainer = (ConstraintLayout) rootView;

      // From here on, id is set before every check. If iv_right_arrow is missing, the message
      // names it and the other four children are not searched.
      id = R.id.iv_right_arrow;
      FastImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_holiday_state;
      TextView tvHolidayState = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayState == null) {
        break missingId;
      }

      id = R.id.tvPunchTitle;
      TextView tvPunchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The lookup target is typed as a plain View, so any widget with this id satisfies the
      // check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // clPunchTitleContainer and the cast rootView are the same reference, passed twice.
      return new ItemStatisticsHolidayBinding((ConstraintLayout) rootView, clPunchTitleContainer,
          ivRightArrow, tvHolidayState, tvPunchTitle, tvTime, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
