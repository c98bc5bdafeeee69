/*
 * Wraps the item_new_emoji_title layout, exposing its ConstraintLayout root and the title text
 * view. Both inflate overloads create the view and hand it to bind, which can also be called on a
 * view inflated elsewhere.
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

public final class ItemNewEmojiTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView tvEmojiTitle;

  private ItemNewEmojiTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull TextView tvEmojiTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tvEmojiTitle = tvEmojiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewEmojiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewEmojiTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_emoji_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewEmojiTitleBinding bind(@NonNull View rootView) {
    // The root itself serves as frameLayout, so rootView must be a ConstraintLayout or this cast
    // throws ClassCastException before any child lookup.
    ConstraintLayout frameLayout = (ConstraintLayout) rootView;

    TextView tvEmojiTitle = ViewBindings.findChildViewById(rootView, R.id.tv_emoji_title);
    // findChildViewById searches the views below the root, so a null result means the layout has
    // no view with this id. The exception message carries the id's resource name so the missing
    // view can be located.
    if (tvEmojiTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_emoji_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNewEmojiTitleBinding((ConstraintLayout) rootView, frameLayout, tvEmojiTitle);
  }
}
