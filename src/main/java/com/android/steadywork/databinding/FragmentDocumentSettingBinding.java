/*
 * Holds typed references to the views of the fragment_document_setting layout and the two
 * variables the layout binds to: a click handler and a view model. Callers get an instance from
 * one of the static inflate or bind methods, then pass in the handler and view model through
 * setClick and setViewModel, which a concrete subclass implements. The getters return whatever was
 * last set, so either can be null before the first call or after a null is set.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.ui.fragment.me.DocumentSettingFragment;
import com.android.steadywork.viewmodel.state.DocumentSettingViewModel;
import com.yz.fastimage.FastImageView;

/**
 * Every view field is final and assigned once in the constructor, so these handles stay fixed for
 * the life of the binding; only mClick and mViewModel change afterwards.
 */
public abstract class FragmentDocumentSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonButton btnSave;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final FastImageView ivCheck1;

  @NonNull
  public final TextView ivCheck2;

  @NonNull
  public final FastImageView ivPasswordShow;

  @NonNull
  public final FastImageView ivPasswordShow2;

  @NonNull
  public final RelativeLayout rlDarkMode1;

  @NonNull
  public final RelativeLayout rlDarkMode2;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvDarkMode1;

  @NonNull
  public final TextView tvDarkMode2;

  /**
   * Read by the subclass at the moment a bound view is clicked, not when the handler is set; while
   * it is null, clicks do nothing.
   */
  @Bindable
  protected DocumentSettingFragment.ProxyClick mClick;

  /**
   * Source of the values shown in the views; may be null, and the subclass then shows empty text
   * and false-based states.
   */
  @Bindable
  protected DocumentSettingViewModel mViewModel;

  /**
   * The views arrive already resolved, so this constructor only stores them; _localFieldCount
   * tells the base class how many observable slots the subclass will register.
   */
  public FragmentDocumentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonButton btnSave, EditText etPassword, EditText etPassword2, FastImageView ivCheck1,
      TextView ivCheck2, FastImageView ivPasswordShow, FastImageView ivPasswordShow2,
      RelativeLayout rlDarkMode1, RelativeLayout rlDarkMode2, LayoutTitleBinding titleLayout,
      TextView tvDarkMode1, TextView tvDarkMode2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivPasswordShow = ivPasswordShow;
    this.ivPasswordShow2 = ivPasswordShow2;
    this.rlDarkMode1 = rlDarkMode1;
    this.rlDarkMode2 = rlDarkMode2;
    this.titleLayout = titleLayout;
    this.tvDarkMode1 = tvDarkMode1;
    this.tvDarkMode2 = tvDarkMode2;
  }

  /**
   * Abstract so the subclass can mark its state dirty and schedule a rebind when the handler
   * changes, instead of only storing it.
   */
  public abstract void setClick(@Nullable DocumentSettingFragment.ProxyClick Click);

  @Nullable
  public DocumentSettingFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable DocumentSettingViewModel ViewModel);

  @Nullable
  public DocumentSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDocumentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so this is the usual entry point; the four-argument form
    // lets a caller supply its own component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_document_setting; with attachToRoot false, the new view is not added to
    // root, and root is only used for its layout parameters.
    return ViewDataBinding.<FragmentDocumentSettingBinding>inflateInternal(inflater, R.layout.fragment_document_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocumentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is not attached to
    // anything; the caller must add it.
    return ViewDataBinding.<FragmentDocumentSettingBinding>inflateInternal(inflater, R.layout.fragment_document_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_document_setting instead of inflating a
   * new one.
   */
  public static FragmentDocumentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_document_setting, so the lookup returns
    // this binding type.
    return (FragmentDocumentSettingBinding)bind(component, view, R.layout.fragment_document_setting);
  }
}
