/*
 * Wraps the item_more_menu layout, whose root is a RelativeLayout holding one text view. bind
 * treats the root itself as llItem and looks up only tv_text, throwing with its resource name if
 * tv_text is absent.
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

public final class ItemMoreMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static ItemMoreMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_menu, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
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

  private ItemMoreMenuBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llItem,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemMoreMenuBinding bind(@NonNull View rootView) {
    // llItem is the root view itself, so llItem and getRoot() refer to the same object. A root
    // that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout llItem = (RelativeLayout) rootView;

    // This is the only required child; if it is absent, the message names it, ending in
    // id/tv_text.
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemMoreMenuBinding((RelativeLayout) rootView, llItem, tvText);
  }
}
