/*
 * Declares the data-binding holder for item_chat_history_clear, exposing a conversation icon, a
 * selection image, two text views and a ColoredDotView as public fields. Its static factories
 * either inflate the layout or bind an existing view. Every path reaches ViewDataBinding with
 * R.layout.item_chat_history_clear, so the matching concrete subclass is built and returned as
 * this type. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.ColoredDotView;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public abstract class ItemChatHistoryClearBinding extends ViewDataBinding {
  @NonNull
  public final ConversationIconView imgHeader;

  @NonNull
  public final FastImageView ivSelect;

  @NonNull
  public final TextView tvDataSize;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ColoredDotView viewSelect;

  /**
   * Unlike ItemChatHistoryBinding, the root is not one of these fields; the subclass keeps it in
   * its own field.
   */
  public ItemChatHistoryClearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationIconView imgHeader, FastImageView ivSelect, TextView tvDataSize,
      TextView tvNickName, ColoredDotView viewSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
    this.ivSelect = ivSelect;
    this.tvDataSize = tvDataSize;
    this.tvNickName = tvNickName;
    this.viewSelect = viewSelect;
  }

  @NonNull
  public static ItemChatHistoryClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatHistoryClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through, so attachment is done by the inflation
    // itself.
    return ViewDataBinding.<ItemChatHistoryClearBinding>inflateInternal(inflater, R.layout.item_chat_history_clear, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatHistoryClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatHistoryClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return ViewDataBinding.<ItemChatHistoryClearBinding>inflateInternal(inflater, R.layout.item_chat_history_clear, null, false, component);
  }

  public static ItemChatHistoryClearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatHistoryClearBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind, which chooses the implementation from the layout id.
    return (ItemChatHistoryClearBinding)bind(component, view, R.layout.item_chat_history_clear);
  }
}
