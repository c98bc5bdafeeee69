/*
 * Wraps one inflated item_cloud_downloading layout: a ConstraintLayout root, three FastImageView
 * children, a NoTouchSeekBar and two TextView children. Each inflate call hands its new view to
 * bind. bind finds every child by ID in a fixed order and either returns a binding with all six
 * found or throws an exception naming the first ID it could not find. The root field and rootView
 * refer to the same object.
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
import com.android.steadywork.app.widget.progressbar.NoTouchSeekBar;
import com.yz.fastimage.FastImageView;

public final class ItemCloudDownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivIcon;

  @NonNull
  public final FastImageView ivSelect;

  @NonNull
  public final FastImageView ivStatus;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NoTouchSeekBar seekBar;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so each stored
   * field is non-null.
   */
  private ItemCloudDownloadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivIcon, @NonNull FastImageView ivSelect,
      @NonNull FastImageView ivStatus, @NonNull ConstraintLayout root,
      @NonNull NoTouchSeekBar seekBar, @NonNull TextView tvDescribe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.ivStatus = ivStatus;
    this.root = root;
    this.seekBar = seekBar;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item root itself. When a parent is given it
    // still shapes the layout parameters, and addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloud_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudDownloadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block is the success path: each break leaves it early and falls through to the
    // exception, with id still holding the ID whose lookup failed. For example, if seekBar is
    // absent, the three image views are found first and the message names R.id.seekBar.
    missingId: {
      id = R.id.iv_icon;
      FastImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_status;
      FastImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // This is taken before the remaining lookups and is never checked for null, because rootView
      // is the view passed in. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      NoTouchSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCloudDownloadingBinding((ConstraintLayout) rootView, ivIcon, ivSelect,
          ivStatus, root, seekBar, tvDescribe, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
