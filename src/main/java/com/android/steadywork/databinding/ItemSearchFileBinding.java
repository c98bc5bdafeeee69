/*
 * Declares the typed view fields of the file search-result row for the data binding library and
 * leaves change tracking to a concrete subclass such as ItemSearchFileBindingImpl. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the item_search_file layout. Both bind
 * overloads go through ViewDataBinding's layout-aware bind, so the returned object is whatever
 * binding the library produces for that layout. The overloads without a component argument fill in
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class ItemSearchFileBinding extends ViewDataBinding {
  @NonNull
  public final FastImageView ivAvatar;

  @NonNull
  public final FastImageView ivFileType;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  /**
   * Subclasses pass the views they resolved and the count of observable local fields.
   * ItemSearchFileBindingImpl passes 0 because the row watches no observables.
   */
  public ItemSearchFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastImageView ivAvatar, FastImageView ivFileType, LinearLayout llEnd, LinearLayout llItem,
      RelativeLayout rlCenter, RelativeLayout rlContent, TextView subTitle, TextView title,
      TextView tvSize, TextView tvTime, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivFileType = ivFileType;
    this.llEnd = llEnd;
    this.llItem = llItem;
    this.rlCenter = rlCenter;
    this.rlContent = rlContent;
    this.subTitle = subTitle;
    this.title = title;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  public static ItemSearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding row classes, parent handling and attaching are left entirely to the
    // library call.
    return ViewDataBinding.<ItemSearchFileBinding>inflateInternal(inflater, R.layout.item_search_file, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemSearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchFileBinding>inflateInternal(inflater, R.layout.item_search_file, null, false, component);
  }

  public static ItemSearchFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding the library maps to item_search_file extends this class,
    // because bind looks up by layout id, not by the view's type.
    return (ItemSearchFileBinding)bind(component, view, R.layout.item_search_file);
  }
}
