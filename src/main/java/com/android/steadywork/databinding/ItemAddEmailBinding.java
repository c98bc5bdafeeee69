/*
 * Binds the item_add_email layout, whose only exposed view is its LinearLayout root. bind performs
 * no id lookups; it checks rootView for null, casts it, and uses the same object as both rootView
 * and content.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.steadywork.R;

public final class ItemAddEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private ItemAddEmailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddEmailBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else touches rootView before the cast, and casting null yields
    // null, so without this check a null would be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself, so getRoot() and content are one LinearLayout; a root of another
    // type throws ClassCastException.
    LinearLayout content = (LinearLayout) rootView;

    return new ItemAddEmailBinding((LinearLayout) rootView, content);
  }
}
