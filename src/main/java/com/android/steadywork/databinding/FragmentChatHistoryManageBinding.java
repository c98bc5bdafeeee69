/*
 * Declares the binding for fragment_chat_history_manage, which adds two bindable variables, a
 * click handler and a view model, to the usual typed view fields. Callers set the variables
 * through the abstract setters, whose concrete versions decide whether to schedule a rebind, and
 * read them back through the getters. The bind and inflate overloads reach the base helpers with
 * this layout's id and DataBindingUtil's default component, then cast the result to this type.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment;
import com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel;

public abstract class FragmentChatHistoryManageBinding extends ViewDataBinding {
  /**
   * Protected so the concrete binding can store into it; it is null until setClick runs and is
   * read by the click callbacks at the moment of a tap.
   */
  @Bindable
  protected ChatHistoryManageFragment.ProxyClick mClick;

  /**
   * Stays null until setViewModel is called, and the getter returns whatever was last set.
   */
  @Bindable
  protected ChatHistoryManageViewModel mViewModel;

  @NonNull
  public final ConstraintLayout clManageChatHistoryBottom;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the included title layout, whose views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvClearSelect;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectOccupiedSize;

  public FragmentChatHistoryManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clManageChatHistoryBottom, RecyclerView recyclerView,
      LayoutTitleBinding titleLayout, TextView tvClearSelect, TextView tvSelectAll,
      TextView tvSelectOccupiedSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clManageChatHistoryBottom = clManageChatHistoryBottom;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvClearSelect = tvClearSelect;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectOccupiedSize = tvSelectOccupiedSize;
  }

  public static FragmentChatHistoryManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatHistoryManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for the root view of an inflated fragment_chat_history_manage tree.
    return (FragmentChatHistoryManageBinding)bind(component, view, R.layout.fragment_chat_history_manage);
  }

  @NonNull
  public static FragmentChatHistoryManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatHistoryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatHistoryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChatHistoryManageBinding)inflateInternal(inflater, R.layout.fragment_chat_history_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChatHistoryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChatHistoryManageBinding)inflateInternal(inflater, R.layout.fragment_chat_history_manage, null, false, component);
  }

  /**
   * The concrete binding implements this by storing the handler, marking the binding dirty and
   * requesting a rebind.
   */
  public abstract void setClick(@Nullable ChatHistoryManageFragment.ProxyClick click);

  @Nullable
  public ChatHistoryManageFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Left abstract so the concrete binding decides whether a new view model should trigger a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ChatHistoryManageViewModel viewModel);

  @Nullable
  public ChatHistoryManageViewModel getViewModel() {
    return mViewModel;
  }
}
