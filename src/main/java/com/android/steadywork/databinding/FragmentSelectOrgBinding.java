/*
 * Typed access to the views of fragment_select_org: seventeen final fields filled once by the
 * constructor, which a concrete subclass calls. The inflate overloads build the tree from
 * R.layout.fragment_select_org and the bind overloads wrap a tree that already exists. Both go
 * through the library and default the component to DataBindingUtil.getDefaultComponent(). No
 * bindable variables are declared here, so the binding offers views only.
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

public abstract class FragmentSelectOrgBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout btnClean;

  @NonNull
  public final CommonButton btnOk;

  @NonNull
  public final EditText editText;

  /**
   * An included layout's binding rather than a View; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final RelativeLayout flBg;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final FastImageView leftClose;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout rlEditText;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final RecyclerView rvFriends;

  @NonNull
  public final ConstraintLayout selectUser;

  /**
   * statusBar and waterView are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View waterView;

  /**
   * Parameters after _localFieldCount match the field order one to one. A subclass must pass them
   * in exactly this order, because several share a type, such as the two RecyclerViews and the two
   * FastImageViews, and a swap between them would still compile.
   */
  public FragmentSelectOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, RelativeLayout btnClean, CommonButton btnOk, EditText editText,
      LayoutEmptySelectUserBinding emptyLayout, RelativeLayout flBg, LinearLayout homeLayout,
      FastImageView leftClose, FastImageView leftIcon, TextView rightText, LinearLayout rlEditText,
      RecyclerView rlList, RecyclerView rvFriends, ConstraintLayout selectUser, View statusBar,
      TextView tvTitle, View waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClean = btnClean;
    this.btnOk = btnOk;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.flBg = flBg;
    this.homeLayout = homeLayout;
    this.leftClose = leftClose;
    this.leftIcon = leftIcon;
    this.rightText = rightText;
    this.rlEditText = rlEditText;
    this.rlList = rlList;
    this.rvFriends = rvFriends;
    this.selectUser = selectUser;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentSelectOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentSelectOrgBinding>inflateInternal(inflater, R.layout.fragment_select_org, null, false, component);
  }

  @NonNull
  public static FragmentSelectOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectOrgBinding>inflateInternal(inflater, R.layout.fragment_select_org, root, attachToRoot, component);
  }

  public static FragmentSelectOrgBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create; the cast narrows its result.
    return (FragmentSelectOrgBinding)bind(component, view, R.layout.fragment_select_org);
  }
}
