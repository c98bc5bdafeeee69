/*
 * Binds a layout that has no child views by ID: inflate builds it and bind wraps the root View as
 * it is, with no cast.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.steadywork.R;

public final class LayoutSplitLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public static LayoutSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_split_line, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutSplitLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutSplitLineBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so this check is the only one bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is not cast, so a layout of any view class is accepted.
    return new LayoutSplitLineBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
