/*
 * Wraps the item_message_salary layout, giving typed, non-null access to a detail row, a
 * ShadowLayout, salary title and content text views, a time text view and two line views. The
 * inflate overloads create the tree and pass it to bind. bind resolves seven child IDs in a fixed
 * order, stops at the first absent one and throws with its resource name. getRoot hands back the
 * ConstraintLayout top view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.lihang.ShadowLayout;

public final class ItemMessageSalaryBinding implements ViewBinding {
  /**
   * The top view the layout inflates to. getRoot returns it typed as ConstraintLayout so callers
   * can use it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvSalaryContent;

  @NonNull
  public final TextView tvSalaryTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public static ItemMessageSalaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSalaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false applies the parent's layout params to the root but
    // returns the root, not the parent. The flag is honored by the addView that follows, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_message_salary, parent, false);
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

  private ItemMessageSalaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDetail, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvSalaryContent, @NonNull TextView tvSalaryTitle, @NonNull TextView tvTime,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.llDetail = llDetail;
    this.shadowLayout = shadowLayout;
    this.tvSalaryContent = tvSalaryContent;
    this.tvSalaryTitle = tvSalaryTitle;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static ItemMessageSalaryBinding bind(@NonNull View rootView) {
    int id;
    // A miss anywhere below sets id and breaks out here. For example, if ll_detail is absent, all
    // later lookups are skipped and the error names ll_detail.
    missingId: {
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, R.id.ll_detail);
      if (llDetail == null) {
        id = R.id.ll_detail;
        break missingId;
      }
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadowLayout);
      if (shadowLayout == null) {
        id = R.id.shadowLayout;
        break missingId;
      }
      // A view that has the right ID but a type other than TextView makes this assignment throw
      // ClassCastException before the null check is reached.
      TextView tvSalaryContent = ViewBindings.findChildViewById(rootView, R.id.tv_salary_content);
      if (tvSalaryContent == null) {
        id = R.id.tv_salary_content;
        break missingId;
      }
      TextView tvSalaryTitle = ViewBindings.findChildViewById(rootView, R.id.tv_salary_title);
      if (tvSalaryTitle == null) {
        id = R.id.tv_salary_title;
        break missingId;
      }
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      View viewLine1 = ViewBindings.findChildViewById(rootView, R.id.view_line_1);
      if (viewLine1 == null) {
        id = R.id.view_line_1;
        break missingId;
      }
      View viewLine2 = ViewBindings.findChildViewById(rootView, R.id.view_line_2);
      if (viewLine2 == null) {
        id = R.id.view_line_2;
        break missingId;
      }
      return new ItemMessageSalaryBinding((ConstraintLayout) rootView, llDetail, shadowLayout,
          tvSalaryContent, tvSalaryTitle, tvTime, viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, for example ending in
    // id/tv_salary_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
