/*
 * Holds typed references to the views of the fragment_group_announcement_list layout and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each factory with fewer arguments fills in DataBindingUtil's default component and forwards to a
 * fuller overload. That way the three-argument inflate ends in inflateInternal, and bind(View)
 * ends in the inherited bind with the layout id. No bindable variables are declared, so callers
 * work with the fields directly.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yz.fastimage.FastImageView;

/**
 * Abstract, so a concrete subclass does the view lookup; this class only stores the references it
 * is handed.
 */
public abstract class FragmentGroupAnnouncementListBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView imgEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * titleLayout is a nested binding object rather than a plain view, so the title bar's views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View waterView;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size the set of observed fields;
   * the view arguments are stored exactly as given.
   */
  public FragmentGroupAnnouncementListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FastImageView imgEmpty, LinearLayout llEmpty,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LayoutTitleBinding titleLayout,
      TextView tvEmpty, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmpty = imgEmpty;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.tvEmpty = tvEmpty;
    this.waterView = waterView;
  }

  public static FragmentGroupAnnouncementListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupAnnouncementListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind finds or creates the binding for this layout id on the given view, and
    // the cast relies on that view having been inflated from fragment_group_announcement_list.
    return (FragmentGroupAnnouncementListBinding)bind(component, view, R.layout.fragment_group_announcement_list);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupAnnouncementListBinding>inflateInternal(inflater, R.layout.fragment_group_announcement_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupAnnouncementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so layout params that a
    // parent would supply are not applied to the root.
    return ViewDataBinding.<FragmentGroupAnnouncementListBinding>inflateInternal(inflater, R.layout.fragment_group_announcement_list, null, false, component);
  }
}
