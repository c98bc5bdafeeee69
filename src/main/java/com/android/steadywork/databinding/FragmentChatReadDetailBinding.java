/*
 * Gives typed access to the views of the fragment_chat_read_detail layout and holds the
 * ChatReadDetailViewModel paired with it. Callers get an instance from a static inflate method,
 * which inflates the layout, or from bind, which wraps a view already inflated from that layout.
 * Both routes use the default binding component unless one is passed in. A concrete subclass fills
 * the view fields and implements setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.ChatReadDetailViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentChatReadDetailBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The included title layout is held as its own binding rather than as a raw view, so its
   * children are reached through titleLayout's fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ChatReadDetailViewModel mViewModel;

  public FragmentChatReadDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, LayoutTitleBinding titleLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the subclass decides what storing the view model does; getViewModel only reads
   * back the protected field.
   */
  public abstract void setViewModel(@Nullable ChatReadDetailViewModel viewModel);

  @Nullable
  public ChatReadDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChatReadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both convenience overloads supply the default component and delegate to the deprecated forms
    // below, which do the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatReadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatReadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatReadDetailBinding>inflateInternal(inflater, R.layout.fragment_chat_read_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatReadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<FragmentChatReadDetailBinding>inflateInternal(inflater, R.layout.fragment_chat_read_detail, null, false, component);
  }

  public static FragmentChatReadDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatReadDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view against this layout id and casts it to this type.
    return (FragmentChatReadDetailBinding)bind(component, view, R.layout.fragment_chat_read_detail);
  }
}
