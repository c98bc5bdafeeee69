/*
 * Holds typed references to the six child views of the item_people_out_meeting layout, whose root
 * is a ConstraintLayout. Both inflate overloads inflate the layout and hand its root to bind, and
 * callers with an already-inflated view can call bind directly. bind looks up each child by ID in
 * a fixed order and throws as soon as one is absent, so every public field is non-null once an
 * instance exists.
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
import com.yz.fastimage.FastImageView;

public final class ItemPeopleOutMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView callIcon;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final FastImageView headImg;

  @NonNull
  public final TextView hostTag;

  @NonNull
  public final TextView nameHeadText;

  @NonNull
  public final TextView nameTv;

  private ItemPeopleOutMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView callIcon, @NonNull TextView callTv, @NonNull FastImageView headImg,
      @NonNull TextView hostTag, @NonNull TextView nameHeadText, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.callIcon = callIcon;
    this.callTv = callTv;
    this.headImg = headImg;
    this.hostTag = hostTag;
    this.nameHeadText = nameHeadText;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleOutMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleOutMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when attachToParent is true. The explicit
    // addView below does the attaching, so bind still receives the row root and not the parent. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_people_out_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleOutMeetingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was missing.
    int id;
    // Any failed lookup jumps out of this labeled block to the error path, so reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.callIcon;
      FastImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.callTv;
      TextView callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.headImg;
      FastImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.host_tag;
      TextView hostTag = ViewBindings.findChildViewById(rootView, id);
      if (hostTag == null) {
        break missingId;
      }

      id = R.id.nameHeadText;
      TextView nameHeadText = ViewBindings.findChildViewById(rootView, id);
      if (nameHeadText == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemPeopleOutMeetingBinding((ConstraintLayout) rootView, callIcon, callTv, headImg,
          hostTag, nameHeadText, nameTv);
    }
    // Reached only through a break. For example, if host_tag is absent, id still holds
    // R.id.host_tag and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
