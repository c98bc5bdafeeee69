/*
 * Declares the view handles and the click-handler property for the activity_main_tab_more_edit
 * layout, plus static factories that inflate or bind that layout. Each overload without a
 * component argument passes DataBindingUtil's default component to the overload that takes one.
 * That overload calls into the library with the layout id and casts the result to this type. A
 * subclass must supply setClick and fill the view fields through the constructor.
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
import com.android.steadywork.ui.activity.MainTabMoreEditActivity;
import com.yz.fastimage.FastImageView;

/**
 * Callers receive an instance of a concrete subclass from inflate or bind; this type itself is
 * abstract.
 */
public abstract class ActivityMainTabMoreEditBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FastImageView ivCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSpace;

  /**
   * Holds the handler that setClick assigns; it stays null until setClick runs, so code reading it
   * must allow for null.
   */
  @Bindable
  protected MainTabMoreEditActivity.ProxyClick mClick;

  /**
   * The constructor only stores the views it receives; the subclass looks them up and passes them
   * in this parameter order.
   */
  public ActivityMainTabMoreEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, FastImageView ivCancel, RecyclerView recyclerView,
      RecyclerView recyclerView2, TextView tvSave, TextView tvTitle, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivCancel = ivCancel;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewSpace = viewSpace;
  }

  /**
   * Each subclass decides how storing a new handler marks the binding for rebind and notifies
   * observers.
   */
  public abstract void setClick(@Nullable MainTabMoreEditActivity.ProxyClick Click);

  @Nullable
  public MainTabMoreEditActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default component and no parent, so the root view is returned detached.
   */
  @NonNull
  public static ActivityMainTabMoreEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainTabMoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // container.
    return (ActivityMainTabMoreEditBinding)inflateInternal(inflater, R.layout.activity_main_tab_more_edit, null, false, component);
  }

  /**
   * When attachToRoot is true, the inflated root is added to the given root ViewGroup right away.
   */
  @NonNull
  public static ActivityMainTabMoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainTabMoreEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityMainTabMoreEditBinding)inflateInternal(inflater, R.layout.activity_main_tab_more_edit, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_main_tab_more_edit, using the default component.
   */
  public static ActivityMainTabMoreEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link androidx.databinding.DataBindingUtil androidx.databinding.DataBindingUtil.bind(view, component)}
   */
  @Deprecated
  public static ActivityMainTabMoreEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can check the view against this layout and build the
    // matching binding.
    return (ActivityMainTabMoreEditBinding)bind(component, view, R.layout.activity_main_tab_more_edit);
  }
}
