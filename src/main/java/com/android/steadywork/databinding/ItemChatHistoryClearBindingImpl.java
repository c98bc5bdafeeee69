/*
 * Concrete binding for item_chat_history_clear that pulls the layout's views out of a mapped array
 * into the superclass fields and keeps the root ConstraintLayout in a private field. No bound
 * variables exist, so the dirty flag only marks that a rebind was requested, and executeBindings
 * just clears it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.ColoredDotView;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public class ItemChatHistoryClearBindingImpl extends ItemChatHistoryClearBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.viewSelect, 1);
    sViewsWithIds.put(R.id.ivSelect, 2);
    sViewsWithIds.put(R.id.img_header, 3);
    sViewsWithIds.put(R.id.tv_nick_name, 4);
    sViewsWithIds.put(R.id.tv_data_size, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ItemChatHistoryClearBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemChatHistoryClearBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are ordered to match the superclass parameters, so the slots are read out of
    // order: 3, 2, 5, 4, 1.
    super(bindingComponent, root, 0
        , (ConversationIconView) bindings[3]
        , (FastImageView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (ColoredDotView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag, then setRootTag records this binding on the root, so a later lookup
    // of the binding for this view finds this object.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
