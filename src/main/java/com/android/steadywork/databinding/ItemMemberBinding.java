/*
 * Binds the four required child views of the item_member layout, whose root is a ConstraintLayout,
 * into final fields. The inflate overloads create the layout and pass its root to bind. bind looks
 * up the children in a fixed order and either returns a fully populated instance or throws, naming
 * the first absent id.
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
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public final class ItemMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastImageView ivMemberAvatar;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMember;

  /**
   * Resolved from the id tvTodoCompany and typed as TagView, so the layout must declare that
   * widget there; any other view type makes the assignment fail with a ClassCastException.
   */
  @NonNull
  public final TagView tvTodoCompany;

  private ItemMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastImageView ivMemberAvatar, @NonNull TextView tvFinish, @NonNull TextView tvMember,
      @NonNull TagView tvTodoCompany) {
    this.rootView = rootView;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvFinish = tvFinish;
    this.tvMember = tvMember;
    this.tvTodoCompany = tvTodoCompany;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach, so root is always
    // the layout's own root view.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Stops at the first lookup that returns null, and the id set just before it is the one
    // reported. For example, if both tv_finish and tv_member are absent, tv_finish is named
    // because it is checked first.
    missingId: {
      id = R.id.iv_member_avatar;
      FastImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_member_avatar);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, R.id.tv_finish);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, R.id.tv_member);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvTodoCompany;
      TagView tvTodoCompany = ViewBindings.findChildViewById(rootView, R.id.tvTodoCompany);
      if (tvTodoCompany == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails after all
      // four lookups have succeeded.
      return new ItemMemberBinding((ConstraintLayout) rootView, ivMemberAvatar, tvFinish, tvMember,
          tvTodoCompany);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
