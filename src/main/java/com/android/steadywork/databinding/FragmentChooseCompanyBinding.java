/*
 * Gives typed access to the fragment_choose_company layout's RecyclerView and included title bar,
 * and holds a LoginRegisterViewModel. The LoginRegisterViewModel type is also a parameter of
 * setViewModel, so the same model object can be passed to this binding. Instances come from
 * inflate or bind, using the default binding component unless one is given. A concrete subclass
 * locates the views and implements setViewModel.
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

public abstract class FragmentChooseCompanyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a nested binding, so the title's own views are reached through its fields rather than
   * by id lookup.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @Bindable
  protected LoginRegisterViewModel mViewModel;

  /**
   * The view arguments arrive in declaration order, recyclerView then titleLayout, which the
   * subclass must match.
   */
  public FragmentChooseCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  /**
   * Left to the subclass; getViewModel returns whatever it last stored, or null before any call.
   */
  public abstract void setViewModel(@Nullable LoginRegisterViewModel viewModel);

  @Nullable
  public LoginRegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseCompanyBinding>inflateInternal(inflater, R.layout.fragment_choose_company, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentChooseCompanyBinding>inflateInternal(inflater, R.layout.fragment_choose_company, null, false, component);
  }

  public static FragmentChooseCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseCompanyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the view's binding for this layout id and casts it to this type.
    return (FragmentChooseCompanyBinding)bind(component, view, R.layout.fragment_choose_company);
  }
}
