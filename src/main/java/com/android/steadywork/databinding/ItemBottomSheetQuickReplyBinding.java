/*
 * Holds final references to the seven views of the quick-reply bottom-sheet item and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument fetches the default component from DataBindingUtil and
 * forwards to the overload that takes one. Those overloads hand the item layout ID to the
 * ViewDataBinding helpers, which build and return the concrete binding. Because the view fields
 * are final, a binding keeps the same views for its whole life.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ItemBottomSheetQuickReplyBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgContent;

  @NonNull
  public final FastImageView imgEmoji;

  @NonNull
  public final FastImageView imgHeader;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final View viewSplitLine;

  /**
   * Subclasses pass in views they have already located; the local field count goes unchanged to
   * ViewDataBinding.
   */
  public ItemBottomSheetQuickReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView imgContent, FastImageView imgEmoji,
      FastImageView imgHeader, ConstraintLayout rootView, TextView tvNickName, TextView tvRemove,
      View viewSplitLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgContent = imgContent;
    this.imgEmoji = imgEmoji;
    this.imgHeader = imgHeader;
    this.rootView = rootView;
    this.tvNickName = tvNickName;
    this.tvRemove = tvRemove;
    this.viewSplitLine = viewSplitLine;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until a caller
   * adds it to one.
   */
  @NonNull
  public static ItemBottomSheetQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBottomSheetQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding inflates the item layout and picks the binding class that matches it.
   */
  @Deprecated
  @NonNull
  public static ItemBottomSheetQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSheetQuickReplyBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_quick_reply, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBottomSheetQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<ItemBottomSheetQuickReplyBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_quick_reply, null, false, component);
  }

  public static ItemBottomSheetQuickReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomSheetQuickReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_bottom_sheet_quick_reply.
    return (ItemBottomSheetQuickReplyBinding)bind(component, view, R.layout.item_bottom_sheet_quick_reply);
  }
}
