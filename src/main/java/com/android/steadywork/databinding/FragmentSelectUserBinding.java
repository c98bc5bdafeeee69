/*
 * Declares the typed handle for the fragment_select_user layout. It holds public final references
 * to the layout's views and to two included layouts, each wrapped as its own binding: emptyLayout
 * and titleLayout. It declares no variable or view model, so the handle only carries views. The
 * inflate overloads funnel into ViewDataBinding.inflateInternal with
 * R.layout.fragment_select_user, and the overloads without a component use DataBindingUtil's
 * default component. bind wraps an existing view tree from the same layout.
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
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;
import com.yz.fastimage.FastImageView;

public abstract class FragmentSelectUserBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnClean;

  @NonNull
  public final CommonButton btnOk;

  /**
   * The index bar is a view type from the Tencent Cloud UI core library; it is stored here like
   * any other view.
   */
  @NonNull
  public final IndexBar1 contactIndexBar;

  @NonNull
  public final EditText editText;

  /**
   * This included layout is exposed as a LayoutEmptySelectUserBinding, so its inner views are
   * reached through that object.
   */
  @NonNull
  public final LayoutEmptySelectUserBinding emptyLayout;

  @NonNull
  public final FastImageView imgSelect;

  @NonNull
  public final LinearLayout llSelectMessages;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlEditText;

  @NonNull
  public final RelativeLayout rlIndexBar;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final ConstraintLayout selectUser;

  /**
   * The included title bar has its own binding, separate from emptyLayout.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvMessages;

  @NonNull
  public final RelativeLayout waterView;

  /**
   * Takes sixteen views and bindings, which the concrete subclass must pass in exactly this order
   * after casting each from its mapped slot. _localFieldCount tells the superclass how many
   * observable fields it tracks.
   */
  public FragmentSelectUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnClean, CommonButton btnOk, IndexBar1 contactIndexBar, EditText editText,
      LayoutEmptySelectUserBinding emptyLayout, FastImageView imgSelect,
      LinearLayout llSelectMessages, RecyclerView recyclerView, LinearLayout rlEditText,
      RelativeLayout rlIndexBar, RecyclerView rlList, RelativeLayout rlSelect,
      ConstraintLayout selectUser, LayoutTitleBinding titleLayout, TextView tvMessages,
      RelativeLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.btnOk = btnOk;
    this.contactIndexBar = contactIndexBar;
    this.editText = editText;
    this.emptyLayout = emptyLayout;
    this.imgSelect = imgSelect;
    this.llSelectMessages = llSelectMessages;
    this.recyclerView = recyclerView;
    this.rlEditText = rlEditText;
    this.rlIndexBar = rlIndexBar;
    this.rlList = rlList;
    this.rlSelect = rlSelect;
    this.selectUser = selectUser;
    this.titleLayout = titleLayout;
    this.tvMessages = tvMessages;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only supplies the default component; the result is the same as the
    // deprecated four-argument call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false give a detached tree without parent layout parameters.
    return ViewDataBinding.<FragmentSelectUserBinding>inflateInternal(inflater, R.layout.fragment_select_user, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectUserBinding>inflateInternal(inflater, R.layout.fragment_select_user, root, attachToRoot, component);
  }

  public static FragmentSelectUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_select_user, because the library picks
    // the binding class by that layout ID.
    return (FragmentSelectUserBinding)bind(component, view, R.layout.fragment_select_user);
  }
}
