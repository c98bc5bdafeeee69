/*
 * Binds the item_video_chat layout, whose root must be a ConstraintLayout, to typed fields for its
 * five required children and the root. inflate creates the view tree and passes it to bind. bind
 * looks up blackLayout, callingText, headImg, nameText and textureView in that order, and the
 * first one it cannot find is named in a NullPointerException. The root is also exposed as llItem,
 * so two fields share one view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class ItemVideoChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout blackLayout;

  @NonNull
  public final TextView callingText;

  @NonNull
  public final FastImageView headImg;

  /**
   * Holds the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout textureView;

  @NonNull
  public static ItemVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind receives the layout root rather than the
    // parent. The addView below runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemVideoChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout blackLayout, @NonNull TextView callingText,
      @NonNull FastImageView headImg, @NonNull ConstraintLayout llItem,
      @NonNull TextView nameText, @NonNull FrameLayout textureView) {
    this.rootView = rootView;
    this.blackLayout = blackLayout;
    this.callingText = callingText;
    this.headImg = headImg;
    this.llItem = llItem;
    this.nameText = nameText;
    this.textureView = textureView;
  }

  @NonNull
  public static ItemVideoChatBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // Any null lookup breaks out of this block past the constructor call. At that point id still
    // holds the id that failed.
    missingId: {
      id = R.id.blackLayout;
      RelativeLayout blackLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackLayout == null) {
        break missingId;
      }

      id = R.id.callingText;
      TextView callingText = ViewBindings.findChildViewById(rootView, id);
      if (callingText == null) {
        break missingId;
      }

      id = R.id.headImg;
      FastImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException partway through the lookups.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.textureView;
      FrameLayout textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The root is passed twice, once as the getRoot value and once as llItem.
      return new ItemVideoChatBinding((ConstraintLayout) rootView, blackLayout, callingText,
          headImg, llItem, nameText, textureView);
    }
    // The integer id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
