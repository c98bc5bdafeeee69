/*
 * Gives typed access to the fragment_update_groupname layout: the included title bar, the
 * waterView LinearLayout and the etContent EditText where the name is typed. The inflate and bind
 * overloads without a component pass the default one and then call the deprecated forms. Those
 * forms call inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class FragmentUpdateGroupnameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final LinearLayout waterView;

  /**
   * The subclass finds the views and passes them in; the local field count sizes the base class's
   * observable slots.
   */
  public FragmentUpdateGroupnameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, LayoutTitleBinding titleLayout,
      LinearLayout waterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.titleLayout = titleLayout;
    this.waterView = waterView;
  }

  @NonNull
  public static FragmentUpdateGroupnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the application-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateGroupnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpdateGroupnameBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_update_groupname.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateGroupnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentUpdateGroupnameBinding>inflateInternal(inflater, R.layout.fragment_update_groupname, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateGroupnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the XML layout parameters of the root are not applied yet.
    return ViewDataBinding.<FragmentUpdateGroupnameBinding>inflateInternal(inflater, R.layout.fragment_update_groupname, null, false, component);
  }

  @Deprecated
  public static FragmentUpdateGroupnameBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this layout's binding type.
    return (FragmentUpdateGroupnameBinding)bind(component, view, R.layout.fragment_update_groupname);
  }
}
