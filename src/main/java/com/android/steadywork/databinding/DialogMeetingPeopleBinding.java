/*
 * Binds the participant dialog layout dialog_meeting_people to typed fields: a close icon, a
 * search row with an EditText plus search and clear icons, in-meeting and out-of-meeting text
 * views, a ViewPager2 inside pagerLiner, and the title area. inflate builds the layout and passes
 * it to bind, and bind can also be called on an existing root. bind looks up eleven children in a
 * fixed order and stops at the first one that is absent. The dialogLayout field and the private
 * rootView refer to the same LinearLayout, so either gives the whole dialog.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

/**
 * 参会人
 */
public final class DialogMeetingPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastImageView closeIcon;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final EditText ediText;

  @NonNull
  public final TextView inMeeting;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final TextView outMeeting;

  @NonNull
  public final LinearLayout pagerLiner;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout viewTitle;

  @NonNull
  public static DialogMeetingPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; when attachToParent is true the
    // view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_meeting_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same LinearLayout that dialogLayout holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogMeetingPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull FastImageView closeIcon, @NonNull LinearLayout dialogLayout,
      @NonNull EditText ediText, @NonNull TextView inMeeting, @NonNull FastImageView ivClear,
      @NonNull FastImageView ivSearch, @NonNull TextView outMeeting,
      @NonNull LinearLayout pagerLiner, @NonNull ConstraintLayout searchLayout,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager,
      @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.dialogLayout = dialogLayout;
    this.ediText = ediText;
    this.inMeeting = inMeeting;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.outMeeting = outMeeting;
    this.pagerLiner = pagerLiner;
    this.searchLayout = searchLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static DialogMeetingPeopleBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id the error names: if both iv_search and viewPager are
    // missing, iv_search is checked first, so id is R.id.iv_search at the break and only that name
    // is reported.
    missingId: {
      id = R.id.closeIcon;
      FastImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This cast comes after the closeIcon lookup, so a missing closeIcon is reported by name
      // even when the root is not a LinearLayout; once closeIcon is found, a wrong root type
      // throws ClassCastException here.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.ediText;
      EditText ediText = ViewBindings.findChildViewById(rootView, id);
      if (ediText == null) {
        break missingId;
      }

      id = R.id.inMeeting;
      TextView inMeeting = ViewBindings.findChildViewById(rootView, id);
      if (inMeeting == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      FastImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      FastImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.outMeeting;
      TextView outMeeting = ViewBindings.findChildViewById(rootView, id);
      if (outMeeting == null) {
        break missingId;
      }

      id = R.id.pagerLiner;
      LinearLayout pagerLiner = ViewBindings.findChildViewById(rootView, id);
      if (pagerLiner == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      RelativeLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as dialogLayout.
      return new DialogMeetingPeopleBinding((LinearLayout) rootView, closeIcon, dialogLayout,
          ediText, inMeeting, ivClear, ivSearch, outMeeting, pagerLiner, searchLayout, titleText,
          viewPager, viewTitle);
    }
    // getResourceName turns the stored int into a readable name such as package:id/iv_search for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
