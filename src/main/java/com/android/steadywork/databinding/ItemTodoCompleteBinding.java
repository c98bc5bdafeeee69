/*
 * Binds the item_todo_complete layout to typed fields so callers can reach its views without
 * repeated lookups. Callers either call inflate, which builds the view tree and hands it to bind,
 * or pass an already-inflated view straight to bind. bind resolves each required child by id in a
 * fixed order and builds the instance through the private constructor only once every child is
 * found. The first id that cannot be found stops the search and is reported in a
 * NullPointerException.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.yz.fastimage.FastImageView;

public final class ItemTodoCompleteBinding implements ViewBinding {
  /**
   * The inflated root view. It is the same object as swipeRevealLayout, because bind casts the one
   * root view into both fields.
   */
  @NonNull
  private final SwipeRevealLayout rootView_;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final FastImageView ivScheduleMember;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlScheduleMember;

  /**
   * This is a descendant found by the id rootView, not the view that getRoot returns, so the two
   * fields hold different views despite their names.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  @NonNull
  public final TextView tvRemindMe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TagView tvTodoCompany;

  /**
   * Inflates with no parent and no attachment, so LayoutInflater has no parent from which to build
   * the root's layout params.
   */
  @NonNull
  public static ItemTodoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root itself and bind
    // receives that root. The parent, when given, only supplies layout params. Attaching is done
    // by hand below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_todo_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView_;
  }

  private ItemTodoCompleteBinding(@NonNull SwipeRevealLayout rootView_, @NonNull TextView btnDelete,
      @NonNull FastImageView ivScheduleMember, @NonNull ConstraintLayout linearLayout2,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlScheduleMember,
      @NonNull ConstraintLayout rootView, @NonNull SwipeRevealLayout swipeRevealLayout,
      @NonNull TextView tvRemindMe, @NonNull TextView tvTitle, @NonNull TagView tvTodoCompany) {
    this.rootView_ = rootView_;
    this.btnDelete = btnDelete;
    this.ivScheduleMember = ivScheduleMember;
    this.linearLayout2 = linearLayout2;
    this.llContent = llContent;
    this.rlScheduleMember = rlScheduleMember;
    this.rootView = rootView;
    this.swipeRevealLayout = swipeRevealLayout;
    this.tvRemindMe = tvRemindMe;
    this.tvTitle = tvTitle;
    this.tvTodoCompany = tvTodoCompany;
  }

  @NonNull
  public static ItemTodoCompleteBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, leaving id set to the
    // view that was not found. Lookups run in field order, so if both btn_delete and tvTitle are
    // absent, only btn_delete is reported.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById searches below the given root and returns null when no view carries the
      // id.
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivScheduleMember;
      FastImageView ivScheduleMember = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleMember == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlScheduleMember;
      RelativeLayout rlScheduleMember = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleMember == null) {
        break missingId;
      }

      id = R.id.rootView;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      // There is no lookup here, because the root itself is taken as the SwipeRevealLayout. A root
      // of another type throws ClassCastException instead of the missing-view error.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvRemindMe;
      TextView tvRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodoCompany;
      TagView tvTodoCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoCompany == null) {
        break missingId;
      }

      // The root is passed twice, once as the value returned by getRoot and once as
      // swipeRevealLayout.
      return new ItemTodoCompleteBinding((SwipeRevealLayout) rootView, btnDelete, ivScheduleMember,
          linearLayout2, llContent, rlScheduleMember, rootView1, swipeRevealLayout, tvRemindMe,
          tvTitle, tvTodoCompany);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
