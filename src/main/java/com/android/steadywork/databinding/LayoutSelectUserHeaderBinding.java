/*
 * Binds the select-user header layout. inflate builds the views and passes the root to bind. bind
 * looks up twelve child views under the root in a fixed order: three ConstraintLayout rows, three
 * FastImageView icons, a LinearLayout, three TextView labels and two UnreadCountTextView counters.
 * It stores them with the ConstraintLayout root in final fields. The first missing view stops bind
 * with an exception naming it, so a built binding never has a null field.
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
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.yz.fastimage.FastImageView;

public final class LayoutSelectUserHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddFriend;

  @NonNull
  public final ConstraintLayout clFriend;

  @NonNull
  public final ConstraintLayout clGroupManage;

  @NonNull
  public final FastImageView ivAddFriend;

  @NonNull
  public final FastImageView ivFriend;

  @NonNull
  public final FastImageView ivGroupManage;

  /**
   * recentContacts is a LinearLayout child found by ID, not the root.
   */
  @NonNull
  public final LinearLayout recentContacts;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvGroupManage;

  /**
   * Both count fields use UnreadCountTextView from the tuicore component library; a view of any
   * other class under their IDs throws ClassCastException in bind.
   */
  @NonNull
  public final UnreadCountTextView tvGroupManageCount;

  @NonNull
  public final UnreadCountTextView tvMessageCount;

  @NonNull
  public static LayoutSelectUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the false flag defers attaching to the check
    // below.
    View root = inflater.inflate(R.layout.layout_select_user_header, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, and called only from bind after all twelve lookups have returned non-null.
   */
  private LayoutSelectUserHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddFriend, @NonNull ConstraintLayout clFriend,
      @NonNull ConstraintLayout clGroupManage, @NonNull FastImageView ivAddFriend,
      @NonNull FastImageView ivFriend, @NonNull FastImageView ivGroupManage,
      @NonNull LinearLayout recentContacts, @NonNull TextView tvAddFriend,
      @NonNull TextView tvFriend, @NonNull TextView tvGroupManage,
      @NonNull UnreadCountTextView tvGroupManageCount,
      @NonNull UnreadCountTextView tvMessageCount) {
    this.rootView = rootView;
    this.clAddFriend = clAddFriend;
    this.clFriend = clFriend;
    this.clGroupManage = clGroupManage;
    this.ivAddFriend = ivAddFriend;
    this.ivFriend = ivFriend;
    this.ivGroupManage = ivGroupManage;
    this.recentContacts = recentContacts;
    this.tvAddFriend = tvAddFriend;
    this.tvFriend = tvFriend;
    this.tvGroupManage = tvGroupManage;
    this.tvGroupManageCount = tvGroupManageCount;
    this.tvMessageCount = tvMessageCount;
  }

  @NonNull
  public static LayoutSelectUserHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // id is set before every lookup so that the error path below reports the view that was not
      // found.
      id = R.id.cl_add_friend;
      // The result of findChildViewById is assigned to the declared type, so a view of a different
      // class under this ID throws ClassCastException instead of breaking out.
      ConstraintLayout clAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (clAddFriend == null) {
        break missingId;
      }

      // Lookup order sets the reported ID. For example, if cl_friend and tv_message_count are both
      // missing, the message names cl_friend.
      id = R.id.cl_friend;
      ConstraintLayout clFriend = ViewBindings.findChildViewById(rootView, id);
      if (clFriend == null) {
        break missingId;
      }

      id = R.id.cl_group_manage;
      ConstraintLayout clGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (clGroupManage == null) {
        break missingId;
      }

      id = R.id.iv_add_friend;
      FastImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_friend;
      FastImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.iv_group_manage;
      FastImageView ivGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupManage == null) {
        break missingId;
      }

      id = R.id.recent_contacts;
      LinearLayout recentContacts = ViewBindings.findChildViewById(rootView, id);
      if (recentContacts == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      TextView tvAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_group_manage;
      TextView tvGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupManage == null) {
        break missingId;
      }

      id = R.id.tv_group_manage_count;
      UnreadCountTextView tvGroupManageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupManageCount == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every field is set.
      id = R.id.tv_message_count;
      UnreadCountTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      // The root is cast only here, so a non-ConstraintLayout root throws ClassCastException after
      // all lookups succeed.
      return new LayoutSelectUserHeaderBinding((ConstraintLayout) rootView, clAddFriend, clFriend,
          clGroupManage, ivAddFriend, ivFriend, ivGroupManage, recentContacts, tvAddFriend,
          tvFriend, tvGroupManage, tvGroupManageCount, tvMessageCount);
    }
    // id still holds the ID of whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
