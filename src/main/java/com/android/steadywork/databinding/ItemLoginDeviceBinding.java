/*
 * Holds the views of item_login_device, whose root is a SwipeRevealLayout. inflate builds the
 * layout without attaching it, adds it to the parent only when asked, and hands the root to bind.
 * bind looks up each required child by id and builds the holder, throwing as soon as one is
 * missing. The root also fills the swipeRevealLayout field, so getRoot() and swipeRevealLayout
 * return the same object.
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

public final class ItemLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FastImageView fastImageView;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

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

  private ItemLoginDeviceBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull FastImageView fastImageView,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull TextView tvDeviceName,
      @NonNull TextView tvEditDeviceName, @NonNull TextView tvLoginTime,
      @NonNull TextView tvLogoutThisDevice, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.fastImageView = fastImageView;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvEditDeviceName = tvEditDeviceName;
    this.tvLoginTime = tvLoginTime;
    this.tvLogoutThisDevice = tvLogoutThisDevice;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the XML root's layout_* attributes are dropped, and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means root is always the
    // inflated view rather than the parent. If attachToParent is true, parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.item_login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so that after a break the error names the view that
    // was not found.
    int id;
    // Any null lookup breaks out of this labeled block to the exception below. Only a complete set
    // of views reaches the constructor.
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

      // The swipe layout is the root itself, not a child, so there is no lookup for it. If the
      // root is some other view type, this cast throws ClassCastException.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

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

      return new ItemLoginDeviceBinding((SwipeRevealLayout) rootView, clMain, fastImageView,
          swipeRevealLayout, tvDeviceName, tvEditDeviceName, tvLoginTime, tvLogoutThisDevice,
          tvMark);
    }
    // Turns the id into its full resource name, for example package:id/tvMark when the last lookup
    // failed, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
