/*
 * Holds typed references to the fragment_collect_message layout and two bindable variables, a
 * CollectMessageFragment.ProxyClick and a PinMessageViewModel. Seventeen views are exposed: a
 * TitleBarLayout, an EditText, two ConstraintLayouts, two FastImageViews, a RecyclerView, five
 * plain Views and five TextViews. The static bind and inflate overloads resolve through
 * ViewDataBinding with that fixed layout id and default the component from DataBindingUtil. Both
 * variables are set through abstract setters that a subclass implements, and are read back through
 * their getters.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment;
import com.android.steadywork.viewmodel.state.PinMessageViewModel;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.yz.fastimage.FastImageView;

public abstract class FragmentCollectMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final FastImageView ivSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View spline;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAllFilter;

  @NonNull
  public final TextView tvFileFilter;

  @NonNull
  public final TextView tvImageVideoFilter;

  @NonNull
  public final TextView tvLinkFilter;

  @NonNull
  public final View viewLine0;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @Bindable
  protected CollectMessageFragment.ProxyClick mClick;

  /**
   * Set through setViewModel and null until then.
   */
  @Bindable
  protected PinMessageViewModel mViewModel;

  /**
   * The subclass passes all seventeen views in this order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public FragmentCollectMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TitleBarLayout chatTitleBar,
      ConstraintLayout clFilter, ConstraintLayout clSearch, EditText editText, FastImageView ivClear,
      FastImageView ivSearch, RecyclerView rvList, View spline, View statusBar,
      TextView tvAllFilter, TextView tvFileFilter, TextView tvImageVideoFilter,
      TextView tvLinkFilter, View viewLine0, View viewLine1, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.chatTitleBar = chatTitleBar;
    this.clFilter = clFilter;
    this.clSearch = clSearch;
    this.editText = editText;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.rvList = rvList;
    this.spline = spline;
    this.statusBar = statusBar;
    this.tvAllFilter = tvAllFilter;
    this.tvFileFilter = tvFileFilter;
    this.tvImageVideoFilter = tvImageVideoFilter;
    this.tvLinkFilter = tvLinkFilter;
    this.viewLine0 = viewLine0;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Uses DataBindingUtil's default component; the view is expected to be the root of this layout.
   */
  public static FragmentCollectMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
   */
  @NonNull
  public static FragmentCollectMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root layout params from the XML are not applied until the view
   * is added.
   */
  @NonNull
  public static FragmentCollectMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is an Object and is passed unchanged to ViewDataBinding.bind together with this
   * layout's id.
   */
  @Deprecated
  public static FragmentCollectMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCollectMessageBinding)bind(component, view, R.layout.fragment_collect_message);
  }

  @Deprecated
  @NonNull
  public static FragmentCollectMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCollectMessageBinding)inflateInternal(inflater, R.layout.fragment_collect_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCollectMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCollectMessageBinding)inflateInternal(inflater, R.layout.fragment_collect_message, null, false, component);
  }

  /**
   * Abstract, so the subclass decides how assigning the click object affects pending bindings.
   */
  public abstract void setClick(@Nullable CollectMessageFragment.ProxyClick click);

  /**
   * Returns the value last set, or null before any call.
   */
  @Nullable
  public CollectMessageFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable PinMessageViewModel viewModel);

  /**
   * Returns the view model last set, or null before any call.
   */
  @Nullable
  public PinMessageViewModel getViewModel() {
    return mViewModel;
  }
}
