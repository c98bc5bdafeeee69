/*
 * Holds typed references to the views of the fragment_storage_manage layout, plus a bindable click
 * handler of type StorageManageFragment.ProxyClick and a bindable StorageManageViewModel. The
 * constructor stores the views that the subclass pulls out of the inflated tree. The static
 * inflate and bind overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component. Those deprecated overloads call ViewDataBinding's
 * inflateInternal or bind with the fixed layout id. The setters are left to the subclass, while
 * the getters return the stored fields.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.StorageInfoView;
import com.android.steadywork.ui.fragment.me.StorageManageFragment;
import com.android.steadywork.viewmodel.state.StorageManageViewModel;
import com.nex3z.flowlayout.FlowLayout;

public abstract class FragmentStorageManageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLoadingBg;

  @NonNull
  public final ConstraintLayout clStorageCard1;

  @NonNull
  public final ConstraintLayout clStorageCard2;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Like most views here it is exposed only for direct use by the screen's code; the subclass's
   * executeBindings writes to none of them except the two clickable texts.
   */
  @NonNull
  public final StorageInfoView storageInfoView;

  @NonNull
  public final TextView textView4;

  /**
   * Nested binding of the included title layout; the subclass builds it only when the include is
   * found and passes null otherwise.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * The subclass attaches a listener here whose taps call clearCache on the current click handler.
   */
  @NonNull
  public final TextView tvClearCache;

  /**
   * The subclass attaches a listener here whose taps call manageChatHistory on the current click
   * handler.
   */
  @NonNull
  public final TextView tvManageChatHistory;

  @NonNull
  public final TextView tvSteadyChatHistory;

  @NonNull
  public final TextView tvSteadyChatHistoryNotice;

  @NonNull
  public final TextView tvSteadyChatHistorySize;

  @NonNull
  public final TextView tvSteadyStorageCacheSize;

  @NonNull
  public final TextView tvSteadyStorageUsed;

  @NonNull
  public final TextView tvSteadyUsedPercent;

  @NonNull
  public final TextView tvStorageCacheNotice;

  @NonNull
  public final TextView tvStorageCacheTitle;

  @NonNull
  public final TextView tvStorageLegend1;

  @NonNull
  public final TextView tvStorageLegend2;

  @NonNull
  public final TextView tvStorageLegend3;

  @NonNull
  public final TextView tvStorageSteadyData;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The subclass reads this field at tap time rather than when the listeners are attached, so a
   * new handler takes effect on the next tap without re-attaching anything.
   */
  @Bindable
  protected StorageManageFragment.ProxyClick mClick;

  /**
   * Stored by the subclass's setViewModel, but no view in this binding reads it, so setting it
   * refreshes nothing on screen.
   */
  @Bindable
  protected StorageManageViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding; the subclass passes 0 because it observes no
   * fields.
   */
  public FragmentStorageManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLoadingBg, ConstraintLayout clStorageCard1,
      ConstraintLayout clStorageCard2, FlowLayout flowLayout, ProgressBar progressBar2,
      StorageInfoView storageInfoView, TextView textView4, LayoutTitleBinding titleLayout,
      TextView tvClearCache, TextView tvManageChatHistory, TextView tvSteadyChatHistory,
      TextView tvSteadyChatHistoryNotice, TextView tvSteadyChatHistorySize,
      TextView tvSteadyStorageCacheSize, TextView tvSteadyStorageUsed,
      TextView tvSteadyUsedPercent, TextView tvStorageCacheNotice, TextView tvStorageCacheTitle,
      TextView tvStorageLegend1, TextView tvStorageLegend2, TextView tvStorageLegend3,
      TextView tvStorageSteadyData, View view1, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoadingBg = clLoadingBg;
    this.clStorageCard1 = clStorageCard1;
    this.clStorageCard2 = clStorageCard2;
    this.flowLayout = flowLayout;
    this.progressBar2 = progressBar2;
    this.storageInfoView = storageInfoView;
    this.textView4 = textView4;
    this.titleLayout = titleLayout;
    this.tvClearCache = tvClearCache;
    this.tvManageChatHistory = tvManageChatHistory;
    this.tvSteadyChatHistory = tvSteadyChatHistory;
    this.tvSteadyChatHistoryNotice = tvSteadyChatHistoryNotice;
    this.tvSteadyChatHistorySize = tvSteadyChatHistorySize;
    this.tvSteadyStorageCacheSize = tvSteadyStorageCacheSize;
    this.tvSteadyStorageUsed = tvSteadyStorageUsed;
    this.tvSteadyUsedPercent = tvSteadyUsedPercent;
    this.tvStorageCacheNotice = tvStorageCacheNotice;
    this.tvStorageCacheTitle = tvStorageCacheTitle;
    this.tvStorageLegend1 = tvStorageLegend1;
    this.tvStorageLegend2 = tvStorageLegend2;
    this.tvStorageLegend3 = tvStorageLegend3;
    this.tvStorageSteadyData = tvStorageSteadyData;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * The subclass stores the handler; with null, both clickable texts keep their listeners but a
   * tap does nothing.
   */
  public abstract void setClick(@Nullable StorageManageFragment.ProxyClick click);

  @Nullable
  public StorageManageFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable StorageManageViewModel viewModel);

  @Nullable
  public StorageManageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStorageManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStorageManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike inflate, bind creates no views; it wraps an existing tree that must come from
   * fragment_storage_manage.
   */
  public static FragmentStorageManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStorageManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentStorageManageBinding>inflateInternal(inflater, R.layout.fragment_storage_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStorageManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root gets no parent-derived layout parameters.
    return ViewDataBinding.<FragmentStorageManageBinding>inflateInternal(inflater, R.layout.fragment_storage_manage, null, false, component);
  }

  @Deprecated
  public static FragmentStorageManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStorageManageBinding)bind(component, view, R.layout.fragment_storage_manage);
  }
}
