/*
 * Wraps the item_new_emoji_footer layout so callers get typed references to its root and its
 * footer text view. Callers reach bind in one of two ways: through either inflate overload, which
 * both end in bind, or by passing an already inflated view straight to bind. bind looks up the
 * footer by id and fails fast if it is absent.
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

public final class ItemNewEmojiFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TextView viewFooter;

  private ItemNewEmojiFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull TextView viewFooter) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewEmojiFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewEmojiFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new view itself rather than
    // the parent, while still using the parent to build its layout params. Attaching is then done
    // by hand, only when asked.
    View root = inflater.inflate(R.layout.item_new_emoji_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewEmojiFooterBinding bind(@NonNull View rootView) {
    ConstraintLayout frameLayout = (ConstraintLayout) rootView;

    TextView viewFooter = ViewBindings.findChildViewById(rootView, R.id.view_footer);
    if (viewFooter == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view_footer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemNewEmojiFooterBinding((ConstraintLayout) rootView, frameLayout, viewFooter);
  }
}
