/*
 * Holds the views of item_logout_device, with a ConstraintLayout as the root. The layout has the
 * same rows as the login-device item plus a titleText. inflate builds the layout detached, adds it
 * to the parent only on request, and passes the root to bind. bind finds nine required children in
 * a fixed order and fails on the first one that is missing. Unlike the login-device binding, the
 * SwipeRevealLayout here is a child of the root that must be found by id, not the root itself.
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
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.yz.fastimage.FastImageView;

public final class ItemLogoutDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FastImageView fastImageView;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEditDeviceName;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvLogoutThisDevice;

  @NonNull
  public final TextView tvMark;

  private ItemLogoutDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull FastImageView fastImageView,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView titleText,
      @NonNull TextView tvDeviceName, @NonNull TextView tvEditDeviceName,
      @NonNull TextView tvLoginTime, @NonNull TextView tvLogoutThisDevice, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.fastImageView = fastImageView;
    this.swipeRevealLayout = swipeRevealLayout;
    this.titleText = titleText;
    this.tvDeviceName = tvDeviceName;
    this.tvEditDeviceName = tvEditDeviceName;
    this.tvLoginTime = tvLoginTime;
    this.tvLogoutThisDevice = tvLogoutThisDevice;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are ignored and nothing is attached; the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so bind gets the layout root and not the parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_logout_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoutDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so that the failure message names the view that was
    // actually missing.
    int id;
    // A failed lookup breaks out of this block. Because the lookups run in order, if both
    // titleText and tvMark are absent, the error names titleText.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.fastImageView;
      FastImageView fastImageView = ViewBindings.findChildViewById(rootView, id);
      if (fastImageView == null) {
        break missingId;
      }

      id = R.id.swipeRevealLayout;
      // findChildViewById is generic, so the result is cast to the declared type when it is
      // assigned. A view of the wrong class with this id throws ClassCastException rather than
      // breaking out.
      SwipeRevealLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvEditDeviceName;
      TextView tvEditDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditDeviceName == null) {
        break missingId;
      }

      id = R.id.tvLoginTime;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tvLogoutThisDevice;
      TextView tvLogoutThisDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutThisDevice == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast.
      return new ItemLogoutDeviceBinding((ConstraintLayout) rootView, clMain, fastImageView,
          swipeRevealLayout, titleText, tvDeviceName, tvEditDeviceName, tvLoginTime,
          tvLogoutThisDevice, tvMark);
    }
    // Resolves the id to a full resource name, such as package:id/swipeRevealLayout, for the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
