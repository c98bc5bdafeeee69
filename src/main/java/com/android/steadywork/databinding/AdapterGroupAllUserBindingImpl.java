/*
 * Fills the abstract binding's view fields for adapter_group_all_user and keeps the dirty flag
 * that ViewDataBinding's rebind cycle reads. The constructor maps the root's views into an 11-slot
 * array and casts each slot into its field. It then stores this binding on the root and marks the
 * binding dirty. No views are updated from data, so executeBindings only clears the flag.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class AdapterGroupAllUserBindingImpl extends AdapterGroupAllUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 belongs to the
   * root, so the ids take slots 1 to 10.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_select, 1);
    sViewsWithIds.put(R.id.img_header, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.tv_company_2, 4);
    sViewsWithIds.put(R.id.iv_pc_online, 5);
    sViewsWithIds.put(R.id.img_identity, 6);
    sViewsWithIds.put(R.id.ll_nikname, 7);
    sViewsWithIds.put(R.id.tv_nikname, 8);
    sViewsWithIds.put(R.id.tv_company, 9);
    sViewsWithIds.put(R.id.tv_leader, 10);
  }

  public AdapterGroupAllUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 11 is the ten id slots plus the root. For example, the view with id img_header
    // lands in slot 2 and is later passed on as imgHeader.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private AdapterGroupAllUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's field order, not slot order. Slot 2 comes
    // first as imgHeader, and slot 0, the root, becomes rlContent.
    super(bindingComponent, root, 0
        , (com.yz.fastimage.FastImageView) bindings[2]
        , (com.yz.fastimage.FastImageView) bindings[6]
        , (com.yz.fastimage.FastImageView) bindings[1]
        , (com.yz.fastimage.FastImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        );
    // The root's layout tag is cleared before setRootTag stores this binding on the root view.
    this.rlContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting one bit makes hasPendingBindings return true until the next executeBindings
        // resets the flag to 0.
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
    // Stores nothing and reports true for any variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the base class that no change it was notified of needs a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole pass; no view is changed.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
