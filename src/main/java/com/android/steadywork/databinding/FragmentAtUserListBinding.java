/*
 * Declares the binding for fragment_at_user_list. It exposes the index bar, search field,
 * background container, left icon, index-bar wrapper and friends list, plus a bindable click
 * handler of type SGAtUserListActivity.ProxyClick. Callers get the binding through the static
 * methods, which reach the data binding library's inflateInternal or bind with
 * R.layout.fragment_at_user_list, and then pass the handler to setClick. The concrete subclass
 * stores the handler in mClick, and getClick reads it back.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.ui.activity.chat.SGAtUserListActivity;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;
import com.yz.fastimage.FastImageView;

public abstract class FragmentAtUserListBinding extends ViewDataBinding {
  @NonNull
  public final IndexBar1 contactIndexBar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout flBg;

  @NonNull
  public final FastImageView leftIcon;

  @NonNull
  public final RelativeLayout rlIndexBar;

  @NonNull
  public final RecyclerView rvFriends;

  /**
   * Stays null until setClick runs. The concrete binding's click callback reads this field at the
   * moment of each click, not when the listener is attached.
   */
  @Bindable
  protected SGAtUserListActivity.ProxyClick mClick;

  public FragmentAtUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndexBar1 contactIndexBar, EditText editText, RelativeLayout flBg, FastImageView leftIcon,
      RelativeLayout rlIndexBar, RecyclerView rvFriends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactIndexBar = contactIndexBar;
    this.editText = editText;
    this.flBg = flBg;
    this.leftIcon = leftIcon;
    this.rlIndexBar = rlIndexBar;
    this.rvFriends = rvFriends;
  }

  /**
   * The concrete binding implements this: it stores the handler, sets a dirty bit and notifies
   * observers with property id 3.
   */
  public abstract void setClick(@Nullable SGAtUserListActivity.ProxyClick Click);

  @Nullable
  public SGAtUserListActivity.ProxyClick getClick() {
    return mClick;
  }

  public static FragmentAtUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAtUserListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAtUserListBinding)bind(component, view, R.layout.fragment_at_user_list);
  }

  @NonNull
  public static FragmentAtUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, the returned root is not added to root; root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentAtUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAtUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAtUserListBinding)inflateInternal(inflater, R.layout.fragment_at_user_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAtUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters are applied and nothing is
    // attached.
    return (FragmentAtUserListBinding)inflateInternal(inflater, R.layout.fragment_at_user_list, null, false, component);
  }
}
