/*
 * Declares the typed handle for the chat-more screen layout: one final public field for each view
 * the layout exposes, plus two bindable variables, a click proxy and a view model, that drive it.
 * Callers get an instance from the static inflate or bind factories, which all resolve to the
 * fragment_chat_more layout through the base ViewDataBinding. They then pass the variables in
 * through setClick and setViewModel, whose bodies live in the concrete subclass. The getters
 * return whatever was last set, so they stay null until the matching setter runs.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment;
import com.android.steadywork.viewmodel.state.ChatMoreViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Abstract so that the variable setters and all rebinding stay in the concrete subclass; the view
 * fields here are assigned once in the constructor and never change afterwards.
 */
public abstract class FragmentChatMoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final CommonButton btnDeleteFriend;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final BaseView2 clearChatHistory;

  @NonNull
  public final BaseView2 doNotDisturb;

  @NonNull
  public final FastImageView imgBtn;

  @NonNull
  public final FastImageView imgMore;

  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final BaseView2 searchChatHistory;

  @NonNull
  public final BaseView2 setStar;

  @NonNull
  public final BaseView2 setTop;

  /**
   * A nested binding for an included title layout rather than a plain view; reach the title's own
   * views through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BaseView2 viewPhone;

  @NonNull
  public final BaseView2 viewPin;

  @NonNull
  public final BaseView2 viewPost;

  @NonNull
  public final BaseView2 viewReport;

  @NonNull
  public final View waterView;

  /**
   * Read by the subclass whenever one of the clickable views is tapped; null until setClick is
   * called.
   */
  @Bindable
  protected ChatMoreFragment.ProxyClick mClick;

  /**
   * Source of the observable state the subclass reads on each rebind; null until setViewModel is
   * called.
   */
  @Bindable
  protected ChatMoreViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will register; each
   * view argument arrives already located in the inflated tree.
   */
  public FragmentChatMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bgLayout, CommonButton btnDeleteFriend, ConstraintLayout clHeader,
      BaseView2 clearChatHistory, BaseView2 doNotDisturb, FastImageView imgBtn, FastImageView imgMore,
      FastImageView ivAvatar, BaseView2 searchChatHistory, BaseView2 setStar, BaseView2 setTop,
      LayoutTitleBinding titleLayout, TextView tvName, BaseView2 viewPhone, BaseView2 viewPin,
      BaseView2 viewPost, BaseView2 viewReport, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayout = bgLayout;
    this.btnDeleteFriend = btnDeleteFriend;
    this.clHeader = clHeader;
    this.clearChatHistory = clearChatHistory;
    this.doNotDisturb = doNotDisturb;
    this.imgBtn = imgBtn;
    this.imgMore = imgMore;
    this.ivAvatar = ivAvatar;
    this.searchChatHistory = searchChatHistory;
    this.setStar = setStar;
    this.setTop = setTop;
    this.titleLayout = titleLayout;
    this.tvName = tvName;
    this.viewPhone = viewPhone;
    this.viewPin = viewPin;
    this.viewPost = viewPost;
    this.viewReport = viewReport;
    this.waterView = waterView;
  }

  @Nullable
  public ChatMoreFragment.ProxyClick getClick() {
    return mClick;
  }

  @Nullable
  public ChatMoreViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable ChatMoreFragment.ProxyClick Click);

  public abstract void setViewModel(@Nullable ChatMoreViewModel ViewModel);

  @NonNull
  public static FragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, so most callers need only this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the new views take the parent's layout
    // parameters without being added to it, the usual choice inside a fragment's onCreateView.
    return ViewDataBinding.<FragmentChatMoreBinding>inflateInternal(inflater, R.layout.fragment_chat_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root gets no layout parameters from a container
    // until it is added somewhere.
    return ViewDataBinding.<FragmentChatMoreBinding>inflateInternal(inflater, R.layout.fragment_chat_more, null, false, component);
  }

  public static FragmentChatMoreBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_chat_more; the layout id lets the base class pick
    // the matching binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is this binding's own layout.
    return (FragmentChatMoreBinding)bind(component, view, R.layout.fragment_chat_more);
  }
}
