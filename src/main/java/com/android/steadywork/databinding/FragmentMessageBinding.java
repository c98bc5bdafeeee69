/*
 * Holds typed references to the views of the message screen layout and two bindable variables, a
 * click handler and a view model, which a concrete subclass fills in. Callers get an instance
 * through inflate, which builds the layout from its resource, or bind, which wraps a view that is
 * already inflated. Both go through the data binding library with the message layout resource and,
 * unless a component is passed, the default binding component. The view fields are fixed at
 * construction. The variables change only through the abstract setters, so each getter returns
 * what the last setter stored, or null before any call.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.message.MessageFragment;
import com.android.steadywork.viewmodel.state.MessageViewModel;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final FastImageView ivAdd;

  @NonNull
  public final FastImageView ivCalendar;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final FastImageView ivStar;

  @NonNull
  public final FastImageView middleIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Read by the subclass's click callbacks at the moment a tap arrives, so a replacement handler
   * takes effect on the next tap; stays null until setClick runs.
   */
  @Bindable
  protected MessageFragment.ProxyClick mClick;

  @Bindable
  protected MessageViewModel mViewModel;

  /**
   * The view arguments must arrive in this exact order, matching the subclass's casts from its
   * bindings array; _localFieldCount goes to the base class as the number of observable fields
   * tracked.
   */
  public FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationLayout conversationLayout, FastImageView ivAdd, FastImageView ivCalendar,
      FastImageView ivSearch, FastImageView ivStar, FastImageView middleIcon,
      ProgressBar progressBar, View statusBar, TextView title, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationLayout = conversationLayout;
    this.ivAdd = ivAdd;
    this.ivCalendar = ivCalendar;
    this.ivSearch = ivSearch;
    this.ivStar = ivStar;
    this.middleIcon = middleIcon;
    this.progressBar = progressBar;
    this.statusBar = statusBar;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  public abstract void setClick(@Nullable MessageFragment.ProxyClick click);

  @Nullable
  public MessageFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from the message layout instead of inflating a new one.
   */
  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type, so the result is narrowed to this layout's
    // class.
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
