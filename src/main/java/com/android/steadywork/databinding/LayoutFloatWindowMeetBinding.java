/*
 * Typed view holder for the meeting floating window, a RelativeLayout root with two FastImageViews
 * and a time TextView. inflate builds the tree and hands the root to bind. bind finds iv_bg,
 * iv_meet_float and tv_time in that order and leaves at the first absent one. A returned binding
 * therefore always has all three children, and a failure throws a NullPointerException that names
 * the missing view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class LayoutFloatWindowMeetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastImageView ivBg;

  @NonNull
  public final FastImageView ivMeetFloat;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public static LayoutFloatWindowMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no container layout params until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the layout root for bind, while the parent,
    // non-null when attachToParent is true, receives the view through addView below.
    View root = inflater.inflate(R.layout.layout_float_window_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LayoutFloatWindowMeetBinding(@NonNull RelativeLayout rootView,
      @NonNull FastImageView ivBg, @NonNull FastImageView ivMeetFloat, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivMeetFloat = ivMeetFloat;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutFloatWindowMeetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The fixed order decides which id is reported: with iv_bg present but iv_meet_float and
    // tv_time both absent, the message names iv_meet_float.
    missingId: {
      id = R.id.iv_bg;
      FastImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_meet_float;
      FastImageView ivMeetFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetFloat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new LayoutFloatWindowMeetBinding((RelativeLayout) rootView, ivBg, ivMeetFloat, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
