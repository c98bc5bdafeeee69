/*
 * Holds direct references to six views of the adapter_at_user layout and offers static factories
 * that either bind an existing view or inflate the layout and bind it. Every public factory ends
 * in one of two deprecated overloads. Those overloads pass the layout id to the ViewDataBinding
 * helpers bind or inflateInternal and cast the result to this type. The subclass constructor
 * supplies the views, and callers read the fields once the binding exists.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterAtUserBinding extends ViewDataBinding {
  /**
   * The view components.
   */
  @NonNull
  public final ConversationIconView imgHeader;

  @NonNull
  public final FastImageView imgSelect;

  @NonNull
  public final LinearLayout llNikname;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNikname;

  /**
   * Takes views the subclass has already located. _localFieldCount is the number of observable
   * fields the base class tracks, and the subclass passes zero for it.
   */
  public AdapterAtUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationIconView imgHeader, FastImageView imgSelect, LinearLayout llNikname,
      RelativeLayout rlContent, TextView tvName, TextView tvNikname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHeader = imgHeader;
    this.imgSelect = imgSelect;
    this.llNikname = llNikname;
    this.rlContent = rlContent;
    this.tvName = tvName;
    this.tvNikname = tvNikname;
  }

  public static AdapterAtUserBinding bind(@NonNull View view) {
    // Uses the default binding component set on DataBindingUtil, which is null until one is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterAtUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build, so the view passed in must be the
    // root of an inflated adapter_at_user.
    return (AdapterAtUserBinding)bind(component, view, R.layout.adapter_at_user);
  }

  @NonNull
  public static AdapterAtUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static AdapterAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, layout params are resolved against that parent but the
    // view is not added. With true, it is added at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this line, which inflates adapter_at_user and returns its
    // binding.
    return (AdapterAtUserBinding)inflateInternal(inflater, R.layout.adapter_at_user, root, attachToRoot, component);
  }
}
