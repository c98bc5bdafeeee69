/*
 * Wraps the item_message_performance layout so callers get typed, non-null references to its
 * detail row, its ShadowLayout, three text views and two line views. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by ID in a fixed order, then either
 * builds the binding or throws naming the first absent ID. All view fields are final and are fixed
 * once bind succeeds.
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

public final class ItemMessagePerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public static ItemMessagePerformanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePerformanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The addView below
    // does any attaching, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_message_performance, parent, false);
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

  private ItemMessagePerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDetail, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.llDetail = llDetail;
    this.shadowLayout = shadowLayout;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static ItemMessagePerformanceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either succeeds or stores its ID and breaks out of this block, so only the first
    // absent view in this order is reported. For example, if tv_time and tv_title are both
    // missing, the message names tv_time.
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
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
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
      // The bound view itself must be a ConstraintLayout; otherwise this cast throws
      // ClassCastException even after all seven lookups pass.
      return new ItemMessagePerformanceBinding((ConstraintLayout) rootView, llDetail, shadowLayout,
          tvContent, tvTime, tvTitle, viewLine1, viewLine2);
    }
    // Turns the numeric ID into a full name of the form package:id/tv_content so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
