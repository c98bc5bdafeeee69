/*
 * Gives direct references to the views of the item_contact_user layout, so a contact row can be
 * filled without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves eight required children and passes them, with the root, to the private
 * constructor. bind can also be called on a view inflated elsewhere. Every field is assigned once
 * and is non-null after a successful bind.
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

public final class ItemContactUserBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivOnline;

  @NonNull
  public final FastImageView ivSelect;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final View viewLine;

  private ItemContactUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull FastImageView ivAvatar,
      @NonNull FastImageView ivOnline, @NonNull FastImageView ivSelect, @NonNull TextView tvCreate,
      @NonNull TextView tvName, @NonNull TextView tvPost, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivAvatar = ivAvatar;
    this.ivOnline = ivOnline;
    this.ivSelect = ivSelect;
    this.tvCreate = tvCreate;
    this.tvName = tvName;
    this.tvPost = tvPost;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached row: no parent is given, so the inflater drops the XML root's layout
   * parameters instead of resolving them against a container.
   */
  @NonNull
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters. Attaching,
   * when asked for, is done through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If cl_info is found but iv_avatar is not, the break happens while id equals R.id.iv_avatar.
    // The later views are then never searched, and the message ends with that view's resource
    // name.
    missingId: {
      id = R.id.cl_info;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      FastImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_online;
      FastImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_select;
      FastImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemContactUserBinding((ConstraintLayout) rootView, clInfo, ivAvatar, ivOnline,
          ivSelect, tvCreate, tvName, tvPost, viewLine);
    }
    // getResourceName returns the package:type/entry form; for an id unknown to these resources it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
