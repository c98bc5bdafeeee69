/*
 * Abstract view holder for the fragment_get_wifi_info layout: a description block, a Wi-Fi list, a
 * submit button and an included title bar, exposed as final fields. It also carries a
 * GetWifiInfoFragment.ProxyClick variable that the subclass uses to handle taps on the submit
 * text. The plain bind and inflate methods forward the default binding component to deprecated
 * overloads, which pass this layout's id to the base class and cast the result.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.workspace.GetWifiInfoFragment;

public abstract class FragmentGetWifiInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomSubmit;

  @NonNull
  public final ConstraintLayout clTopDescription;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvGetHintMethod;

  @NonNull
  public final TextView tvGetHintTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWifiListTitle;

  /**
   * Read by the subclass each time the submit view is tapped, so replacing it takes effect on the
   * next tap; while null, taps do nothing.
   */
  @Bindable
  protected GetWifiInfoFragment.ProxyClick mClick;

  /**
   * Views arrive already cast and in alphabetical field order, so the subclass must pass them in
   * exactly this sequence.
   */
  public FragmentGetWifiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomSubmit, ConstraintLayout clTopDescription, RecyclerView rvWifiList,
      LayoutTitleBinding titleLayout, TextView tvGetHintMethod, TextView tvGetHintTitle,
      TextView tvSubmit, TextView tvWifiListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomSubmit = clBottomSubmit;
    this.clTopDescription = clTopDescription;
    this.rvWifiList = rvWifiList;
    this.titleLayout = titleLayout;
    this.tvGetHintMethod = tvGetHintMethod;
    this.tvGetHintTitle = tvGetHintTitle;
    this.tvSubmit = tvSubmit;
    this.tvWifiListTitle = tvWifiListTitle;
  }

  public static FragmentGetWifiInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGetWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetWifiInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGetWifiInfoBinding)bind(component, view, R.layout.fragment_get_wifi_info);
  }

  @Deprecated
  @NonNull
  public static FragmentGetWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGetWifiInfoBinding)inflateInternal(inflater, R.layout.fragment_get_wifi_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGetWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGetWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller decides where the
    // view goes.
    return (FragmentGetWifiInfoBinding)inflateInternal(inflater, R.layout.fragment_get_wifi_info, null, false, component);
  }

  /**
   * The implementation also marks the binding dirty and requests a rebind.
   */
  public abstract void setClick(@Nullable GetWifiInfoFragment.ProxyClick click);

  @Nullable
  public GetWifiInfoFragment.ProxyClick getClick() {
    // Returns whatever setClick last stored, or null before any call.
    return mClick;
  }
}
