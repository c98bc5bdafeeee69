/*
 * Gives fragment code typed references to the twenty-one views of the
 * fragment_forward_select_contacts layout: an EditText, three RecyclerViews, four TextViews, three
 * FastImageViews, several RelativeLayout, LinearLayout and ConstraintLayout containers, a
 * CommonButton, a plain View and the binding of an included LayoutEmptySelectUserBinding layout.
 * The static bind and inflate methods connect these to that layout id through the data binding
 * library, and a concrete subclass fills every field through the constructor.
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

public abstract class FragmentForwardSelectContactsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout btnClean;

  /**
   * A CommonButton from the app's own widget package, unlike the platform widgets used for the
   * other fields.
   */
  @NonNull
  public final CommonButton btnOk;

  @NonNull
  public final EditText editText;

  /**
   * A nested binding for an included layout; its child views are reached through it, not through
   * fields here.
   */
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final RelativeLayout flBg;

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
  public final RecyclerView rvHeader;

  @NonNull
  public final ConstraintLayout selectUser;

  /**
   * Declared only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvMessages;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout waterView;

  /**
   * Takes the twenty-one references in the same order as the fields above; several RecyclerView
   * and TextView parameters sit side by side, so a subclass that swaps arguments of equal type
   * still compiles but stores the wrong views.
   */
  public FragmentForwardSelectContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, RelativeLayout btnClean, CommonButton btnOk,
      EditText editText, LayoutEmptySelectUserBinding emptyLayout, RelativeLayout flBg,
      FastImageView imgSelect, FastImageView leftClose, FastImageView leftIcon,
      LinearLayout llSelectMessages, TextView rightText, LinearLayout rlEditText,
      RecyclerView rlList, RelativeLayout rlSelect, RecyclerView rvFriends, RecyclerView rvHeader,
      ConstraintLayout selectUser, View statusBar, TextView tvMessages, TextView tvTitle,
      LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnClean = btnClean;
    this.btnOk = btnOk;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.flBg = flBg;
    this.imgSelect = imgSelect;
    this.leftClose = leftClose;
    this.leftIcon = leftIcon;
    this.llSelectMessages = llSelectMessages;
    this.rightText = rightText;
    this.rlEditText = rlEditText;
    this.rlList = rlList;
    this.rlSelect = rlSelect;
    this.rvFriends = rvFriends;
    this.rvHeader = rvHeader;
    this.selectUser = selectUser;
    this.statusBar = statusBar;
    this.tvMessages = tvMessages;
    this.tvTitle = tvTitle;
    this.waterView = waterView;
  }

  public static FragmentForwardSelectContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForwardSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForwardSelectContactsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binder for the given view before the result is cast
    // to this type.
    return (FragmentForwardSelectContactsBinding)bind(component, view, R.layout.fragment_forward_select_contacts);
  }

  @Deprecated
  @NonNull
  public static FragmentForwardSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return (FragmentForwardSelectContactsBinding)inflateInternal(inflater, R.layout.fragment_forward_select_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForwardSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForwardSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root to a hierarchy.
    return (FragmentForwardSelectContactsBinding)inflateInternal(inflater, R.layout.fragment_forward_select_contacts, null, false, component);
  }
}
