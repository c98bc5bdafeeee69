/*
 * Abstract data-binding class for the adapter_forward_select_contacts row, the widest of these
 * layouts. It holds sixteen views as final fields, among them three RelativeLayouts, four
 * TextViews, four FastImageViews and two plain Views. Every bind and inflate overload routes to
 * the base class with R.layout.adapter_forward_select_contacts, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The concrete subclass fills the fields
 * from its view slots.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterForwardSelectContactsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FastImageView imgFile;

  @NonNull
  public final ConversationIconView imgHeader;

  @NonNull
  public final FastImageView imgMore;

  @NonNull
  public final FastImageView imgSelect;

  @NonNull
  public final View leftMargin;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPostName;

  @NonNull
  public final FastImageView viewExternal;

  /**
   * Parameters arrive in alphabetical field order, not layout order. With three RelativeLayouts,
   * four TextViews and two plain Views, arguments of the same type can be swapped without a
   * compile error, so the subclass's slot indices must be kept in step with this order.
   */
  public AdapterForwardSelectContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, FastImageView imgFile,
      ConversationIconView imgHeader, FastImageView imgMore, FastImageView imgSelect,
      View leftMargin, View line, RelativeLayout rlContent, RelativeLayout rlHeader,
      RelativeLayout rlSelect, TagView tagView, TextView tvCompany, TextView tvName,
      TextView tvNickname, TextView tvPostName, FastImageView viewExternal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.imgFile = imgFile;
    this.imgHeader = imgHeader;
    this.imgMore = imgMore;
    this.imgSelect = imgSelect;
    this.leftMargin = leftMargin;
    this.line = line;
    this.rlContent = rlContent;
    this.rlHeader = rlHeader;
    this.rlSelect = rlSelect;
    this.tagView = tagView;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvPostName = tvPostName;
    this.viewExternal = viewExternal;
  }

  /**
   * view must be the root of an adapter_forward_select_contacts layout, because the overload this
   * delegates to casts the result to this class.
   */
  public static AdapterForwardSelectContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterForwardSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterForwardSelectContactsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to adapter_forward_select_contacts.
    return (AdapterForwardSelectContactsBinding)bind(component, view, R.layout.adapter_forward_select_contacts);
  }

  @Deprecated
  @NonNull
  public static AdapterForwardSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it;
    // with true, the row is attached at once.
    return (AdapterForwardSelectContactsBinding)inflateInternal(inflater, R.layout.adapter_forward_select_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterForwardSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterForwardSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the row comes back detached and the caller must add it
    // to a container.
    return (AdapterForwardSelectContactsBinding)inflateInternal(inflater, R.layout.adapter_forward_select_contacts, null, false, component);
  }
}
