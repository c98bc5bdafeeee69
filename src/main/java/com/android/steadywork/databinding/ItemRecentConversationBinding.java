package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

/**
 * Base class for the item_recent_conversation data-binding layout. The concrete subclass is
 * resolved from the layout id at inflate or bind time. Fields are assigned once in the constructor
 * and never change.
 */
public abstract class ItemRecentConversationBinding extends ViewDataBinding {
  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FastImageView viewExternal;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is passed
   * unchanged to ViewDataBinding.
   */
  public ItemRecentConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConversationIconView conversationIcon, LinearLayout llItem,
      TextView tvName, FastImageView viewExternal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationIcon = conversationIcon;
    this.llItem = llItem;
    this.tvName = tvName;
    this.viewExternal = viewExternal;
  }

  /**
   * Inflates the view hierarchy specified in the {@code layout/item_recent_conversation.xml}
   * layout using the specified {@link LayoutInflater}.
   * @param inflater The LayoutInflater used to instantiate the view hierarchy.
   * @return The newly created binding instance.
   */
  @NonNull
  public static ItemRecentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy specified in the {@code layout/item_recent_conversation.xml}
   * layout using the specified {@link LayoutInflater}.
   * @param inflater The LayoutInflater used to instantiate the view hierarchy.
   * @param component The loaded DataBindingComponent used to bind app-provided BindingAdapters.
   * @return The newly created binding instance.
   */
  @Deprecated
  @NonNull
  public static ItemRecentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast relies on the layout id mapping to a subclass of this type. With no parent, the
    // root's layout_* attributes are dropped.
    return (ItemRecentConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_conversation, null, false, component);
  }

  /**
   * Inflates the view hierarchy specified in the {@code layout/item_recent_conversation.xml}
   * layout using the specified {@link LayoutInflater}.
   * @param inflater The LayoutInflater used to instantiate the view hierarchy.
   * @param root The view group to attach the inflated hierarchy to.
   * @param attachToRoot Whether the inflated hierarchy should be attached to the
   * root parameter? If false, root is only used to create the correct subclass of
   * LayoutParams for the root view in the XML.
   * @return The newly created binding instance.
   */
  @NonNull
  public static ItemRecentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unlike the plain view bindings, attaching is left to inflateInternal. When attachToRoot is
    // true, the returned root is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy specified in the {@code layout/item_recent_conversation.xml}
   * layout using the specified {@link LayoutInflater}.
   * @param inflater The LayoutInflater used to instantiate the view hierarchy.
   * @param root The view group to attach the inflated hierarchy to.
   * @param attachToRoot Whether the inflated hierarchy should be attached to the
   * root parameter? If false, root is only used to create the correct subclass of
   * LayoutParams for the root view in the XML.
   * @param component The loaded DataBindingComponent used to bind app-provided BindingAdapters.
   * @return The newly created binding instance.
   */
  @Deprecated
  @NonNull
  public static ItemRecentConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is used to resolve app-provided BindingAdapters.
    return (ItemRecentConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_conversation, root, attachToRoot, component);
  }

  /**
   * Bind a view hierarchy specified in the {@code layout/item_recent_conversation.xml}
   * layout using the root view.
   * @param view The view to bind.
   * @return The newly created binding instance.
   */
  public static ItemRecentConversationBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind a view hierarchy specified in the {@code layout/item_recent_conversation.xml}
   * layout using the root view.
   * @param view The view to bind.
   * @param component The loaded DataBindingComponent used to bind app-provided BindingAdapters.
   * @return The newly created binding instance.
   */
  @Deprecated
  public static ItemRecentConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the mapper check the view's tag. A view not inflated from this layout is
    // rejected with an exception.
    return (ItemRecentConversationBinding)bind(component, view, R.layout.item_recent_conversation);
  }
}
