/*
 * Exposes typed references to the 25 views of the fragment_group_chat_more layout, plus three
 * bindable variables: a click handler from GroupChatMoreFragment, a GroupChatMoreViewModel and an
 * App object. Callers create it through the static bind or inflate factories. These fill in
 * DataBindingUtil's default component and pass the layout id to ViewDataBinding, after which
 * callers supply the variables through the setters. The setters are abstract, so the concrete
 * subclass decides how a new value is stored and when views refresh; the getters just return the
 * protected fields.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.groupedControls.BaseView2;
import com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment;
import com.android.steadywork.viewmodel.state.GroupChatMoreViewModel;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public abstract class FragmentGroupChatMoreBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton button;

  @NonNull
  public final BaseView2 bvHistory;

  @NonNull
  public final BaseView2 bvName;

  @NonNull
  public final BaseView2 bvNotDisturb;

  /**
   * Settings rows such as clearChatHistory, groupManager and scheduleDisbandGroup all share the
   * BaseView2 type, so only the field chosen tells them apart.
   */
  @NonNull
  public final BaseView2 clearChatHistory;

  @NonNull
  public final BaseView2 groupManager;

  @NonNull
  public final FastImageView imgRight;

  /**
   * ivAvatar is a ConversationIconView rather than a FastImageView like the other images here, so
   * it is driven through that view's own methods.
   */
  @NonNull
  public final ConversationIconView ivAvatar;

  @NonNull
  public final FastImageView ivAvatarNext;

  @NonNull
  public final View lineAvatar;

  @NonNull
  public final FastImageView rightIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BaseView2 scheduleDisbandGroup;

  @NonNull
  public final BaseView2 setStar;

  @NonNull
  public final BaseView2 setTop;

  /**
   * titleLayout is a nested binding, so the title bar's views are reached through its fields
   * rather than directly from this class.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAnnouncement;

  @NonNull
  public final TextView tvAnnouncementTitle;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final BaseView2 viewPin;

  @NonNull
  public final BaseView2 viewReport;

  /**
   * waterView is a NestedScrollView here, unlike the plain View of the same name in the
   * announcement list binding, so code shared between the two layouts cannot assume one type.
   */
  @NonNull
  public final NestedScrollView waterView;

  /**
   * These fields start as null and stay null until a subclass setter assigns them, so getClick,
   * getViewModel and getAppCompanion can return null.
   */
  @Bindable
  protected GroupChatMoreFragment.ProxyClick mClick;

  @Bindable
  protected GroupChatMoreViewModel mViewModel;

  @Bindable
  protected App mAppCompanion;

  /**
   * Each view argument goes into a final field and never changes after construction;
   * _localFieldCount goes to ViewDataBinding to size its set of observed fields.
   */
  public FragmentGroupChatMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonButton button, BaseView2 bvHistory, BaseView2 bvName,
      BaseView2 bvNotDisturb, BaseView2 clearChatHistory, BaseView2 groupManager,
      FastImageView imgRight, ConversationIconView ivAvatar, FastImageView ivAvatarNext,
      View lineAvatar, FastImageView rightIcon, RecyclerView rvList, BaseView2 scheduleDisbandGroup,
      BaseView2 setStar, BaseView2 setTop, LayoutTitleBinding titleLayout, TextView tvAll,
      TextView tvAnnouncement, TextView tvAnnouncementTitle, TextView tvAvatar, TextView tvNumber,
      TextView tvUser, BaseView2 viewPin, BaseView2 viewReport, NestedScrollView waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.bvHistory = bvHistory;
    this.bvName = bvName;
    this.bvNotDisturb = bvNotDisturb;
    this.clearChatHistory = clearChatHistory;
    this.groupManager = groupManager;
    this.imgRight = imgRight;
    this.ivAvatar = ivAvatar;
    this.ivAvatarNext = ivAvatarNext;
    this.lineAvatar = lineAvatar;
    this.rightIcon = rightIcon;
    this.rvList = rvList;
    this.scheduleDisbandGroup = scheduleDisbandGroup;
    this.setStar = setStar;
    this.setTop = setTop;
    this.titleLayout = titleLayout;
    this.tvAll = tvAll;
    this.tvAnnouncement = tvAnnouncement;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvAvatar = tvAvatar;
    this.tvNumber = tvNumber;
    this.tvUser = tvUser;
    this.viewPin = viewPin;
    this.viewReport = viewReport;
    this.waterView = waterView;
  }

  /**
   * Accepts null; the concrete subclass decides how the handler is kept and which views depend on
   * it.
   */
  public abstract void setClick(@Nullable GroupChatMoreFragment.ProxyClick click);

  @Nullable
  public GroupChatMoreFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Accepts null, and as with setClick, the subclass controls storage and any refresh of the views
   * that use the view model.
   */
  public abstract void setViewModel(@Nullable GroupChatMoreViewModel viewModel);

  @Nullable
  public GroupChatMoreViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAppCompanion(@Nullable App appCompanion);

  /**
   * Returns whatever is currently held in mAppCompanion, or null if nothing has been assigned yet.
   */
  @Nullable
  public App getAppCompanion() {
    return mAppCompanion;
  }

  public static FragmentGroupChatMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupChatMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind finds or creates the binding for this layout on the given view, and the
    // cast relies on the view having been inflated from fragment_group_chat_more.
    return (FragmentGroupChatMoreBinding)bind(component, view, R.layout.fragment_group_chat_more);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params. The binding is returned in both cases.
    return ViewDataBinding.<FragmentGroupChatMoreBinding>inflateInternal(inflater, R.layout.fragment_group_chat_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree, which is what the one-argument
    // inflate passes through.
    return ViewDataBinding.<FragmentGroupChatMoreBinding>inflateInternal(inflater, R.layout.fragment_group_chat_more, null, false, component);
  }
}
