/*
 * Wraps the item_contact_company_header layout so callers reach its 24 child views through typed
 * final fields instead of repeated lookups. Either inflate overload turns the layout into a view
 * tree and hands the root to bind. bind can also be called on its own for a tree that was inflated
 * elsewhere. It resolves every child by ID in a fixed order and builds the holder through the
 * private constructor. A built holder never changes which views it points at, though the views
 * themselves stay mutable inside the root's hierarchy.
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
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.yz.fastimage.FastImageView;

/**
 * Every public field is non-null once a caller holds an instance, because the only constructor is
 * private and bind throws before reaching it if any lookup fails.
 */
public final class ItemContactCompanyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddFriend;

  @NonNull
  public final ConstraintLayout clFriend;

  @NonNull
  public final ConstraintLayout clGroupList;

  @NonNull
  public final ConstraintLayout clGroupManage;

  @NonNull
  public final ConstraintLayout clSubscriptionList;

  @NonNull
  public final FastImageView ivAddFriend;

  @NonNull
  public final FastImageView ivFriend;

  @NonNull
  public final FastImageView ivGroup;

  @NonNull
  public final FastImageView ivGroupManage;

  @NonNull
  public final FastImageView ivSubscription;

  /**
   * line1, line2 and spaceLine are typed as plain View, so bind accepts any view class under those
   * IDs.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView tvAddFriend;

  @NonNull
  public final TextView tvCompanyTab;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupManage;

  /**
   * Four count fields use UnreadCountTextView rather than TextView, so the layout must declare
   * those IDs with a matching class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UnreadCountTextView tvGroupManageCount;

  @NonNull
  public final UnreadCountTextView tvGroupNumber;

  @NonNull
  public final UnreadCountTextView tvMessageCount;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final UnreadCountTextView tvSubscriptionNumber;

  @NonNull
  public final TextView tvTagTab;

  /**
   * Only stores references; bind is the sole caller and does all checking, so no argument can be
   * null here.
   */
  private ItemContactCompanyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddFriend, @NonNull ConstraintLayout clFriend,
      @NonNull ConstraintLayout clGroupList, @NonNull ConstraintLayout clGroupManage,
      @NonNull ConstraintLayout clSubscriptionList, @NonNull FastImageView ivAddFriend,
      @NonNull FastImageView ivFriend, @NonNull FastImageView ivGroup,
      @NonNull FastImageView ivGroupManage, @NonNull FastImageView ivSubscription,
      @NonNull View line1, @NonNull View line2, @NonNull View spaceLine,
      @NonNull TextView tvAddFriend, @NonNull TextView tvCompanyTab, @NonNull TextView tvFriend,
      @NonNull TextView tvGroup, @NonNull TextView tvGroupManage,
      @NonNull UnreadCountTextView tvGroupManageCount, @NonNull UnreadCountTextView tvGroupNumber,
      @NonNull UnreadCountTextView tvMessageCount, @NonNull TextView tvSubscription,
      @NonNull UnreadCountTextView tvSubscriptionNumber, @NonNull TextView tvTagTab) {
    this.rootView = rootView;
    this.clAddFriend = clAddFriend;
    this.clFriend = clFriend;
    this.clGroupList = clGroupList;
    this.clGroupManage = clGroupManage;
    this.clSubscriptionList = clSubscriptionList;
    this.ivAddFriend = ivAddFriend;
    this.ivFriend = ivFriend;
    this.ivGroup = ivGroup;
    this.ivGroupManage = ivGroupManage;
    this.ivSubscription = ivSubscription;
    this.line1 = line1;
    this.line2 = line2;
    this.spaceLine = spaceLine;
    this.tvAddFriend = tvAddFriend;
    this.tvCompanyTab = tvCompanyTab;
    this.tvFriend = tvFriend;
    this.tvGroup = tvGroup;
    this.tvGroupManage = tvGroupManage;
    this.tvGroupManageCount = tvGroupManageCount;
    this.tvGroupNumber = tvGroupNumber;
    this.tvMessageCount = tvMessageCount;
    this.tvSubscription = tvSubscription;
    this.tvSubscriptionNumber = tvSubscriptionNumber;
    this.tvTagTab = tvTagTab;
  }

  /**
   * Returns the very ConstraintLayout passed to bind, which is what callers add to their own
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a container, so the layout_ attributes on
   * the root element have no effect until the caller supplies params.
   */
  @NonNull
  public static ItemContactCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView, so a parent
   * is required whenever attaching is requested.
   */
  @NonNull
  public static ItemContactCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build LayoutParams of the right type. Attaching
    // is always false here because an attaching inflate returns the parent rather than the new
    // root, and bind needs the item root.
    View root = inflater.inflate(R.layout.item_contact_company_header, parent, false);
    // Adding after inflation keeps the LayoutParams built above, giving the same attached result
    // as an attaching inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 24 children in field order and returns a holder only if all are found; the first
   * missing ID ends the search, and later IDs are never checked. A root that is not a
   * ConstraintLayout fails with ClassCastException at construction, even when every child exists.
   */
  @NonNull
  public static ItemContactCompanyHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still holding the ID that failed.
    missingId: {
      // id is reassigned before each lookup. For example, if cl_add_friend and cl_friend resolve
      // but cl_group_list does not, the break leaves id equal to R.id.cl_group_list and the
      // message names that view.
      id = R.id.cl_add_friend;
      // A view of the wrong class under the right ID passes the null check and instead throws
      // ClassCastException at this assignment.
      ConstraintLayout clAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (clAddFriend == null) {
        break missingId;
      }

      id = R.id.cl_friend;
      ConstraintLayout clFriend = ViewBindings.findChildViewById(rootView, id);
      if (clFriend == null) {
        break missingId;
      }

      id = R.id.cl_group_list;
      ConstraintLayout clGroupList = ViewBindings.findChildViewById(rootView, id);
      if (clGroupList == null) {
        break missingId;
      }

      id = R.id.cl_group_manage;
      ConstraintLayout clGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (clGroupManage == null) {
        break missingId;
      }

      id = R.id.cl_subscription_list;
      ConstraintLayout clSubscriptionList = ViewBindings.findChildViewById(rootView, id);
      if (clSubscriptionList == null) {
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

      id = R.id.iv_group;
      FastImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_group_manage;
      FastImageView ivGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupManage == null) {
        break missingId;
      }

      id = R.id.iv_subscription;
      FastImageView ivSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.spaceLine;
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.tv_add_friend;
      TextView tvAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tvCompanyTab;
      TextView tvCompanyTab = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyTab == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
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

      id = R.id.tv_group_number;
      UnreadCountTextView tvGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      UnreadCountTextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_subscription_number;
      UnreadCountTextView tvSubscriptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionNumber == null) {
        break missingId;
      }

      id = R.id.tvTagTab;
      TextView tvTagTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTab == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ItemContactCompanyHeaderBinding((ConstraintLayout) rootView, clAddFriend, clFriend,
          clGroupList, clGroupManage, clSubscriptionList, ivAddFriend, ivFriend, ivGroup,
          ivGroupManage, ivSubscription, line1, line2, spaceLine, tvAddFriend, tvCompanyTab,
          tvFriend, tvGroup, tvGroupManage, tvGroupManageCount, tvGroupNumber, tvMessageCount,
          tvSubscription, tvSubscriptionNumber, tvTagTab);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form, so the message
    // reads like com.android.steadywork:id/cl_group_list instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
