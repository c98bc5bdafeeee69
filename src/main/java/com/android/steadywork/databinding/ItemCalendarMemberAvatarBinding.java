/*
 * Wraps an item layout whose root is the avatar image itself, so bind performs no child lookups.
 * Both rootView and ivCalendarMemberAvatar point to that same FastImageView instance.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public final class ItemCalendarMemberAvatarBinding implements ViewBinding {
  @NonNull
  private final FastImageView rootView;

  @NonNull
  public final FastImageView ivCalendarMemberAvatar;

  private ItemCalendarMemberAvatarBinding(@NonNull FastImageView rootView,
      @NonNull FastImageView ivCalendarMemberAvatar) {
    this.rootView = rootView;
    this.ivCalendarMemberAvatar = ivCalendarMemberAvatar;
  }

  @Override
  @NonNull
  public FastImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarMemberAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the image gets no container layout params until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMemberAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_calendar_member_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMemberAvatarBinding bind(@NonNull View rootView) {
    // With no child lookups that would fail first, this check is what rejects a null view, and it
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FastImageView.
    FastImageView ivCalendarMemberAvatar = (FastImageView) rootView;

    return new ItemCalendarMemberAvatarBinding((FastImageView) rootView, ivCalendarMemberAvatar);
  }
}
