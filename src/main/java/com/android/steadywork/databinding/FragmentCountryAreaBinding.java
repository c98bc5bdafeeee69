/*
 * Gives typed access to the fragment_country_area layout: a RecyclerView and the nested title
 * binding, plus a bindable LoginRegisterViewModel. The inflate overloads create a new tree from
 * that layout, and the bind overloads wrap an existing root. Overloads without a component pass
 * DataBindingUtil's default component to the ones that take one. FragmentCountryAreaBindingImpl
 * supplies the views through the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.LoginRegisterViewModel;

public abstract class FragmentCountryAreaBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding for the included title layout. It is built over the include's root view before the
   * constructor receives it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Holds whatever the implementation's setViewModel stores. getViewModel returns it, or null if
   * it was never set.
   */
  @Bindable
  protected LoginRegisterViewModel mViewModel;

  public FragmentCountryAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  /**
   * The implementation only stores the value. It schedules no rebind, since no view here reads the
   * view model.
   */
  public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

  @Nullable
  public LoginRegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCountryAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root. Either way, the binding wraps
    // the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCountryAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCountryAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCountryAreaBinding>inflateInternal(inflater, R.layout.fragment_country_area, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCountryAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCountryAreaBinding>inflateInternal(inflater, R.layout.fragment_country_area, null, false, component);
  }

  /**
   * The view must be the root of a fragment_country_area tree, because the next overload casts the
   * result to this type.
   */
  public static FragmentCountryAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCountryAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCountryAreaBinding)bind(component, view, R.layout.fragment_country_area);
  }
}
