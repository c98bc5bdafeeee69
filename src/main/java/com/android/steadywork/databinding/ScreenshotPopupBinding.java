/*
 * Gives typed access to the screenshot_popup layout, a LinearLayout root holding one
 * FastImageView. bind checks only for img_content, and the root itself becomes llRoot, so
 * getRoot() and llRoot return the same view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class ScreenshotPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastImageView imgContent;

  @NonNull
  public final LinearLayout llRoot;

  private ScreenshotPopupBinding(@NonNull LinearLayout rootView,
      @NonNull FastImageView imgContent, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screenshot_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotPopupBinding bind(@NonNull View rootView) {
    int id;
    // Only img_content is searched for, so a failure here always reports that id.
    missingId: {
      id = R.id.img_content;
      FastImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // The root layout itself serves as llRoot.
      LinearLayout llRoot = (LinearLayout) rootView;

      // One object fills both the root and llRoot parameters; the cast above throws
      // ClassCastException if the root is not a LinearLayout.
      return new ScreenshotPopupBinding(llRoot, imgContent, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
