/*
 * Gives typed access to the alias-editing layout fragment_contact_set_useralias. It holds final
 * references to the alias EditText, the clear icon, the title text and the nested title binding.
 * It also holds two bindable variables: a click handler and the SetUserAliasViewModel. The setters
 * are abstract. FragmentContactSetUseraliasBindingImpl stores each value, marks it dirty and
 * schedules a rebind. Each getter returns the last value stored, or null before any set. The
 * inflate and bind overloads pass the default component when none is given, and every chain ends
 * at the layout id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.ui.fragment.contact.ContactSetUserAliasFragment;
import com.android.steadywork.viewmodel.state.SetUserAliasViewModel;
import com.yz.fastimage.FastImageView;

public abstract class FragmentContactSetUseraliasBinding extends ViewDataBinding {
  /**
   * This field is two-way bound: it shows viewModel.userAlias, and text the user types is written
   * back into that field.
   */
  @NonNull
  public final EditText etUserAlias;

  /**
   * Tapping this icon is routed to the click handler's clickClearInput. The icon is INVISIBLE
   * while the alias is empty.
   */
  @NonNull
  public final FastImageView ivClear;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * The handler is read only when a tap happens. A null handler makes taps do nothing.
   */
  @Bindable
  protected ContactSetUserAliasFragment.ProxyClick mClick;

  /**
   * Source of the userAlias observable field. A null view model leaves the EditText empty and
   * stops edits from being stored.
   */
  @Bindable
  protected SetUserAliasViewModel mViewModel;

  public FragmentContactSetUseraliasBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etUserAlias, FastImageView ivClear,
      LayoutTitleBinding titleLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserAlias = etUserAlias;
    this.ivClear = ivClear;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation sets dirty bit 0x2 and notifies property id 3 before it schedules a rebind.
   */
  public abstract void setClick(@Nullable ContactSetUserAliasFragment.ProxyClick click);

  @Nullable
  public ContactSetUserAliasFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The implementation sets dirty bit 0x4, which makes the next pass reread userAlias from the new
   * view model.
   */
  public abstract void setViewModel(@Nullable SetUserAliasViewModel viewModel);

  @Nullable
  public SetUserAliasViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactSetUseraliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContactSetUseraliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactSetUseraliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentContactSetUseraliasBinding>inflateInternal(inflater, R.layout.fragment_contact_set_useralias, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentContactSetUseraliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactSetUseraliasBinding>inflateInternal(inflater, R.layout.fragment_contact_set_useralias, null, false, component);
  }

  /**
   * The view must be the root of a fragment_contact_set_useralias tree, or the cast in the next
   * overload does not hold.
   */
  public static FragmentContactSetUseraliasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactSetUseraliasBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentContactSetUseraliasBinding)bind(component, view, R.layout.fragment_contact_set_useralias);
  }
}
