/*
 * Holds references to the views of the fragment_select_contacts layout and offers the static entry
 * points that produce them. Each inflate overload without a component argument delegates to one
 * that takes DataBindingUtil's default component. Those end in ViewDataBinding.inflateInternal
 * with this layout, and bind does the same over an already inflated view. The constructor only
 * stores references: the concrete subclass finds the views and passes them in, so every field is
 * fixed once built.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.yz.fastimage.FastImageView;

public abstract class FragmentSelectContactsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout btnClean;

  @NonNull
  public final CommonButton btnOk;

  @NonNull
  public final EditText editText;

  /**
   * Holds a nested binding, built by LayoutEmptySelectUserBinding.bind over its view, so that
   * layout's views are reached through this object rather than as a raw view.
   */
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final RelativeLayout flBg;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final FastImageView imgSelect;

  @NonNull
  public final FastImageView leftClose;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final LinearLayout llSelectMessages;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout rlEditText;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final ConstraintLayout selectUser;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvMessages;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View waterView;

  /**
   * _localFieldCount is the number of observable objects the base class tracks, and the subclass
   * passes 0. The remaining arguments must arrive in exactly this order, each already cast to its
   * field type.
   */
  public FragmentSelectContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, RelativeLayout btnClean, CommonButton btnOk, EditText editText,
      LayoutEmptySelectUserBinding emptyLayout, RelativeLayout flBg, LinearLayout homeLayout,
      FastImageView imgSelect, FastImageView leftClose, FastImageView leftIcon,
      LinearLayout llSelectMessages, TextView rightText, LinearLayout rlEditText,
      RecyclerView rlList, RelativeLayout rlSelect, RecyclerView rvFriends,
      ConstraintLayout selectUser, View statusBar, TextView tvMessages, TextView tvTitle,
      View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClean = btnClean;
    this.btnOk = btnOk;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.flBg = flBg;
    this.homeLayout = homeLayout;
    this.imgSelect = imgSelect;
    this.leftClose = leftClose;
    this.leftIcon = leftIcon;
    this.llSelectMessages = llSelectMessages;
    this.rightText = rightText;
    this.rlEditText = rlEditText;
    this.rlList = rlList;
    this.rlSelect = rlSelect;
    this.rvFriends = rvFriends;
    this.selectUser = selectUser;
    this.statusBar = statusBar;
    this.tvMessages = tvMessages;
    this.tvTitle = tvTitle;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, with root and attachToRoot
    // acting as they do in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentSelectContactsBinding>inflateInternal(inflater, R.layout.fragment_select_contacts, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectContactsBinding>inflateInternal(inflater, R.layout.fragment_select_contacts, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_select_contacts instead of inflating a new
   * hierarchy, passing the default component through.
   */
  public static FragmentSelectContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from this layout, since the returned binding is the one
    // built for that layout id.
    return (FragmentSelectContactsBinding)bind(component, view, R.layout.fragment_select_contacts);
  }
}
