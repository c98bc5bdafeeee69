/*
 * Gives typed access to the eleven child views of the dialog_schedule_remind layout under a
 * ConstraintLayout root: two button texts, content containers, a MaxHeightScrollView, title, time
 * and content texts, and two line views. inflate builds the tree, optionally attaches it to a
 * parent and calls bind. bind resolves each child by ID in a fixed order and either returns an
 * instance holding all of them or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.scrollView.MaxHeightScrollView;

public final class DialogScheduleRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSingle;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public static DialogScheduleRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the returned view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, which is
    // what bind must receive; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_schedule_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogScheduleRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnDetail, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSingle,
      @NonNull MaxHeightScrollView scrollView, @NonNull TextView tvContent,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewLine,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDetail = btnDetail;
    this.flContent = flContent;
    this.llContent = llContent;
    this.llSingle = llSingle;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static DialogScheduleRemindBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child view for the error message.
    int id;
    // Every failed lookup sets id and leaves this labeled block, skipping the return, so control
    // reaches the throw below only with id assigned.
    missingId: {
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        id = R.id.btn_confirm;
        break missingId;
      }

      TextView btnDetail = ViewBindings.findChildViewById(rootView, R.id.btn_detail);
      if (btnDetail == null) {
        id = R.id.btn_detail;
        break missingId;
      }

      FrameLayout flContent = ViewBindings.findChildViewById(rootView, R.id.fl_content);
      if (flContent == null) {
        id = R.id.fl_content;
        break missingId;
      }

      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
        id = R.id.ll_content;
        break missingId;
      }

      LinearLayout llSingle = ViewBindings.findChildViewById(rootView, R.id.ll_single);
      if (llSingle == null) {
        id = R.id.ll_single;
        break missingId;
      }

      // The generic result of findChildViewById is assigned to MaxHeightScrollView. A view of
      // another class with this ID therefore fails with ClassCastException rather than the
      // missing-ID message.
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      // Checked last, so view_line_2 is reported only when all ten earlier IDs were found.
      View viewLine2 = ViewBindings.findChildViewById(rootView, R.id.view_line_2);
      if (viewLine2 == null) {
        id = R.id.view_line_2;
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups, so a wrong root
      // type is detected last.
      return new DialogScheduleRemindBinding((ConstraintLayout) rootView, btnConfirm, btnDetail,
          flContent, llContent, llSingle, scrollView, tvContent, tvTime, tvTitle, viewLine,
          viewLine2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
