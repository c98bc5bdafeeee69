/*
 * Wraps one layout whose root LinearLayout also fills the llSheetRoot field, with typed fields for
 * an action block, a RecyclerView of actions, a cancel TextView and a gap View. inflate creates
 * the view tree and hands its root to bind. bind resolves each child in turn and throws with the
 * resource name of the first one it cannot find.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.steadywork.R;

public final class DialogActionSheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llActionBlock;

  @NonNull
  public final LinearLayout llSheetRoot;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View viewBlockGap;

  @NonNull
  public static DialogActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for the root, and attaching
    // is left to the flag below. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_action_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogActionSheetBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llActionBlock, @NonNull LinearLayout llSheetRoot,
      @NonNull RecyclerView rvActions, @NonNull TextView tvCancel, @NonNull View viewBlockGap) {
    this.rootView = rootView;
    this.llActionBlock = llActionBlock;
    this.llSheetRoot = llSheetRoot;
    this.rvActions = rvActions;
    this.tvCancel = tvCancel;
    this.viewBlockGap = viewBlockGap;
  }

  @NonNull
  public static DialogActionSheetBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_action_block;
      LinearLayout llActionBlock = ViewBindings.findChildViewById(rootView, id);
      if (llActionBlock == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so llSheetRoot and rootView refer to the same
      // LinearLayout and this step can never break out. A root of another type throws
      // ClassCastException here instead.
      LinearLayout llSheetRoot = (LinearLayout) rootView;

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Checked last, so when several ids are missing the message names the earliest in the order
      // ll_action_block, rv_actions, tv_cancel, view_block_gap.
      id = R.id.view_block_gap;
      View viewBlockGap = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockGap == null) {
        break missingId;
      }

      return new DialogActionSheetBottomBinding((LinearLayout) rootView, llActionBlock, llSheetRoot,
          rvActions, tvCancel, viewBlockGap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
