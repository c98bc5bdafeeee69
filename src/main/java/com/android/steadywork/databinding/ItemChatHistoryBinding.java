/*
 * Declares the data-binding holder for item_chat_history: seven public view fields that concrete
 * subclasses fill, plus static factories that inflate or bind the layout. Every factory path ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_chat_history,
 * which picks the concrete class for that layout and returns it cast to this type. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(), while the deprecated
 * ones take the component explicitly.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ItemChatHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields it tracks;
   * the view arguments are stored unchanged.
   */
  public ItemChatHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivAvatar, RelativeLayout rlContent, RelativeLayout rlTime, TextView subTitle,
      TextView title, TextView tvTime, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rlContent = rlContent;
    this.rlTime = rlTime;
    this.subTitle = subTitle;
    this.title = title;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so unlike a plain ViewBinding the inflation itself attaches
    // the layout to root when requested.
    return ViewDataBinding.<ItemChatHistoryBinding>inflateInternal(inflater, R.layout.item_chat_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatHistoryBinding>inflateInternal(inflater, R.layout.item_chat_history, null, false, component);
  }

  public static ItemChatHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_chat_history, since the base bind
    // selects the implementation by that layout id.
    return (ItemChatHistoryBinding)bind(component, view, R.layout.item_chat_history);
  }
}
