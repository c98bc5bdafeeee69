/*
 * Binds the item_call_button layout, whose root is a ConstraintLayout, to typed fields for an
 * image, a label, a LinearLayout and a VolumeIndicatorMyMic. inflate creates the layout and
 * optionally adds it to a parent, then bind looks up the four children by id. All fields are final
 * and set once.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.videochat.ui.layout.VolumeIndicatorMyMic;
import com.yz.fastimage.FastImageView;

public final class ItemCallButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView btnImg;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout callLiner;

  @NonNull
  public final VolumeIndicatorMyMic volumeIndicatorMyMic;

  private ItemCallButtonBinding(@NonNull ConstraintLayout rootView, @NonNull FastImageView btnImg,
      @NonNull TextView btnText, @NonNull LinearLayout callLiner,
      @NonNull VolumeIndicatorMyMic volumeIndicatorMyMic) {
    this.rootView = rootView;
    this.btnImg = btnImg;
    this.btnText = btnText;
    this.callLiner = callLiner;
    this.volumeIndicatorMyMic = volumeIndicatorMyMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind expects.
    // Adding to the parent happens separately and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_call_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallButtonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so breaking out at any miss lets the code after the
    // block name that view. The four lookups run in field order and stop at the first null.
    missingId: {
      id = R.id.btnImg;
      FastImageView btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.callLiner;
      LinearLayout callLiner = ViewBindings.findChildViewById(rootView, id);
      if (callLiner == null) {
        break missingId;
      }

      id = R.id.volumeIndicatorMyMic;
      VolumeIndicatorMyMic volumeIndicatorMyMic = ViewBindings.findChildViewById(rootView, id);
      if (volumeIndicatorMyMic == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new ItemCallButtonBinding((ConstraintLayout) rootView, btnImg, btnText, callLiner,
          volumeIndicatorMyMic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
