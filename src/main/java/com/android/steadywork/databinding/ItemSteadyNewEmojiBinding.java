/*
 * Wraps the item_steady_new_emoji layout in a holder for its ConstraintLayout root and one image
 * child. bind reuses the root as the frameLayout field, then looks up ivEmoji, either returning
 * the holder or throwing with that child's resource name. Both inflate overloads delegate to bind
 * after inflation.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class ItemSteadyNewEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final FastImageView ivEmoji;

  private ItemSteadyNewEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull FastImageView ivEmoji) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSteadyNewEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root carries no container LayoutParams when it is returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSteadyNewEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, the parent only lends layout params during inflation, and addView does the
    // attachment; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_steady_new_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSteadyNewEmojiBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // frameLayout is the root cast, not a looked-up child, so frameLayout and getRoot() always
      // refer to the same view. A non-ConstraintLayout root throws ClassCastException before
      // ivEmoji is searched.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.iv_emoji;
      // Returns null when no descendant of rootView has iv_emoji, which takes the break to the
      // exception.
      FastImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      return new ItemSteadyNewEmojiBinding((ConstraintLayout) rootView, frameLayout, ivEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
