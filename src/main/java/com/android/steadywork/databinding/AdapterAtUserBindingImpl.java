/*
 * Implements the adapter_at_user binding by locating the layout's views once, at construction, and
 * handing them to the abstract class. It also keeps a dirty-flag word for the rebind cycle. The
 * layout declares no variables or expressions. As a result, invalidateAll marks the binding dirty,
 * requestRebind schedules a pass, and executeBindings only clears the flag.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public class AdapterAtUserBindingImpl extends AdapterAtUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
    // ids take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_select, 1);
    sViewsWithIds.put(R.id.img_header, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.ll_nikname, 4);
    sViewsWithIds.put(R.id.tv_nikname, 5);
  }

  /**
   * Starts with all bits set. invalidateAll, run from the constructor, sets it to 1. Zero means no
   * pass is pending.
   */
  private long mDirtyFlags = -1L;

  public AdapterAtUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 6 counts the root plus the five mapped views. mapBindings walks the tree and stores
    // each view in its slot, so img_header, mapped to 2, lands in bindings[2] and becomes
    // imgHeader.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AdapterAtUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ConversationIconView) bindings[2]
      , (FastImageView) bindings[1]
      , (LinearLayout) bindings[4]
      , (RelativeLayout) bindings[0]
      , (TextView) bindings[3]
      , (TextView) bindings[5]
      );
    // Clears the layout tag that mapBindings used to find the root RelativeLayout. setRootTag then
    // records this binding on the root so DataBindingUtil.getBinding can return it.
    this.rlContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written under the binding's own lock, which hasPendingBindings and
    // executeBindings also take.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no expressions to apply, a pass only resets the flag, after which
        // hasPendingBindings reports false.
        mDirtyFlags = 0;
    }
  }
}
