/*
 * Declares the view handles and click-proxy variable of the message search record fragment layout,
 * plus static factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one. Those pass
 * the layout id to ViewDataBinding, which returns the binding for that layout. Every view field is
 * final and set once in the constructor, while mClick is changed through the abstract setClick.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public abstract class FragmentMessageSearchRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConversationIconView ivAvatar;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSearchTabStrip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FastImageView rightArrow;

  @NonNull
  public final LinearLayout rlFunction;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final View searchLine;

  /**
   * A binding of the included search title layout rather than a plain view; the title's own views
   * are reached through it.
   */
  @NonNull
  public final LayoutSearchTitleBinding searchTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvGroupMembers;

  @NonNull
  public final TextView tvImgVideo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout waterView;

  /**
   * The proxy whose search methods run when a tab is tapped; it starts null, and taps are ignored
   * until it is set.
   */
  @Bindable
  protected MessageSearchRecordFragment.ProxyClick mClick;

  public FragmentMessageSearchRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConversationIconView ivAvatar, LinearLayout llHeader,
      LinearLayout llSearchTabStrip, RecyclerView recyclerView, FastImageView rightArrow,
      LinearLayout rlFunction, RelativeLayout rlItem, View searchLine,
      LayoutSearchTitleBinding searchTitle, TextView tvDate, TextView tvFile,
      TextView tvGroupMembers, TextView tvImgVideo, TextView tvName, LinearLayout waterView) {
    // _localFieldCount is the number of observable fields the subclass tracks; the search record
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llHeader = llHeader;
    this.llSearchTabStrip = llSearchTabStrip;
    this.recyclerView = recyclerView;
    this.rightArrow = rightArrow;
    this.rlFunction = rlFunction;
    this.rlItem = rlItem;
    this.searchLine = searchLine;
    this.searchTitle = searchTitle;
    this.tvDate = tvDate;
    this.tvFile = tvFile;
    this.tvGroupMembers = tvGroupMembers;
    this.tvImgVideo = tvImgVideo;
    this.tvName = tvName;
    this.waterView = waterView;
  }

  /**
   * Abstract so the concrete binding can mark the click property dirty and request a rebind when
   * it changes.
   */
  public abstract void setClick(@Nullable MessageSearchRecordFragment.ProxyClick click);

  @Nullable
  public MessageSearchRecordFragment.ProxyClick getClick() {
    // Returns null until setClick has been given a proxy.
    return mClick;
  }

  @NonNull
  public static FragmentMessageSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
    // parameters, while true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_message_search_record and returns its binding
    // typed as this class.
    return ViewDataBinding.<FragmentMessageSearchRecordBinding>inflateInternal(inflater, R.layout.fragment_message_search_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMessageSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<FragmentMessageSearchRecordBinding>inflateInternal(inflater, R.layout.fragment_message_search_record, null, false, component);
  }

  public static FragmentMessageSearchRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageSearchRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (FragmentMessageSearchRecordBinding)bind(component, view, R.layout.fragment_message_search_record);
  }
}
