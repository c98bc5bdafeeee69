/*
 * Binds the item_meeting_list layout, whose root is an EasySwipeMenuLayout, to typed references
 * for sixteen child views plus the root. Inflation goes through inflate, which hands the new root
 * to bind. bind resolves the children in the same order as the fields are declared, takes
 * swipeRevealLayout from the root itself rather than by lookup, and throws naming the first child
 * it cannot find. Callers then read the public final fields, which do not change after
 * construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public final class ItemMeetingListBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Guidelines are required too: if guideline1 or guideline3 is absent from the layout, bind
   * throws just as it does for a visible view.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final EasySwipeMenuLayout swipeRevealLayout;

  @NonNull
  public final TextView tvJoinMeeting;

  @NonNull
  public final TextView tvMeetId;

  @NonNull
  public final TextView tvMeetMember;

  @NonNull
  public final TextView tvMeetName;

  @NonNull
  public final TextView tvMeetOrganizer;

  @NonNull
  public final TextView tvMeetState;

  @NonNull
  public final TextView tvMeetTime;

  private ItemMeetingListBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull TextView btnDelete, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline1,
      @NonNull Guideline guideline3, @NonNull LinearLayout right,
      @NonNull EasySwipeMenuLayout swipeRevealLayout, @NonNull TextView tvJoinMeeting,
      @NonNull TextView tvMeetId, @NonNull TextView tvMeetMember, @NonNull TextView tvMeetName,
      @NonNull TextView tvMeetOrganizer, @NonNull TextView tvMeetState,
      @NonNull TextView tvMeetTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.clRoot = clRoot;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.right = right;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvMeetId = tvMeetId;
    this.tvMeetMember = tvMeetMember;
    this.tvMeetName = tvMeetName;
    this.tvMeetOrganizer = tvMeetOrganizer;
    this.tvMeetState = tvMeetState;
    this.tvMeetTime = tvMeetTime;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root whose layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built from it, but the view is
    // attached only by the addView call below. A true attachToParent with a null parent therefore
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The checks run in field order, so when several children are missing only the first is
    // reported: with cl2 and tvMeetTime both absent, the block breaks at cl2 and id holds
    // R.id.cl2.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // This step uses a cast rather than a lookup and assigns no id, so id still holds
      // R.id.right; that does no harm because this step cannot break. A root that is not an
      // EasySwipeMenuLayout throws a ClassCastException here.
      EasySwipeMenuLayout swipeRevealLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.tvJoinMeeting;
      TextView tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.tvMeetId;
      TextView tvMeetId = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetId == null) {
        break missingId;
      }

      id = R.id.tvMeetMember;
      TextView tvMeetMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetMember == null) {
        break missingId;
      }

      id = R.id.tvMeetName;
      TextView tvMeetName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetName == null) {
        break missingId;
      }

      id = R.id.tvMeetOrganizer;
      TextView tvMeetOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetOrganizer == null) {
        break missingId;
      }

      id = R.id.tvMeetState;
      TextView tvMeetState = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetState == null) {
        break missingId;
      }

      id = R.id.tvMeetTime;
      TextView tvMeetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetTime == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order. Eight of them are TextViews
      // and five are ConstraintLayouts, so a swapped pair of the same type would still compile but
      // bind the wrong view to a field.
      return new ItemMeetingListBinding((EasySwipeMenuLayout) rootView, btnDelete, cl1, cl2, cl3,
          cl4, clRoot, guideline1, guideline3, right, swipeRevealLayout, tvJoinMeeting, tvMeetId,
          tvMeetMember, tvMeetName, tvMeetOrganizer, tvMeetState, tvMeetTime);
    }
    // If tvMeetState was the first missing child, this yields its full name in
    // package:id/tvMeetState form, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
