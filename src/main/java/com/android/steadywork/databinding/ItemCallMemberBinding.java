/*
 * Wraps the item_call_member layout: a ConstraintLayout root holding one FastImageView with id
 * headImg. inflate builds the view and passes its root to bind, which finds that single child and
 * returns an immutable holder; getRoot gives back the root.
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

public final class ItemCallMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView headImg;

  private ItemCallMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView headImg) {
    this.rootView = rootView;
    this.headImg = headImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is added to afterwards when requested, so
    // bind always receives the layout root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_call_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headImg;
      FastImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      return new ItemCallMemberBinding((ConstraintLayout) rootView, headImg);
    }
    // Reached only when headImg is not found; id still holds its id, so the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
