/*
 * Concrete binding for the group member management layout. It finds the nine views that carry ids,
 * passes them to the parent constructor, and keeps a dirty flag that the data binding library
 * reads to decide whether a rebind is pending. No variables or expressions are bound here, so
 * setVariable stores nothing, onFieldChange never reports a change, and executeBindings only
 * clears the flag.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentGroupMemberManagementBindingImpl extends FragmentGroupMemberManagementBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // these ids fill slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.view_search, 2);
    sViewsWithIds.put(R.id.iv_search, 3);
    sViewsWithIds.put(R.id.edit_text, 4);
    sViewsWithIds.put(R.id.iv_clear, 5);
    sViewsWithIds.put(R.id.rv_friends, 6);
    sViewsWithIds.put(R.id.btnRemove, 7);
    sViewsWithIds.put(R.id.line, 8);
    sViewsWithIds.put(R.id.btnAdd, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set. invalidateAll in the constructor replaces it with 0x1, and
   * executeBindings resets it to 0, so any nonzero value means a rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentGroupMemberManagementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array length is 10: the root at index 0 plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentGroupMemberManagementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type of the matching parent field. Slot 1 holds the root of the
    // included title layout, which is wrapped with LayoutTitleBinding.bind, or null is passed if
    // no view was found there.
    super(bindingComponent, root, 0
        , (com.android.steadywork.app.widget.button.CommonButton) bindings[9]
        , (com.android.steadywork.app.widget.button.CommonButton) bindings[7]
        , (android.widget.EditText) bindings[4]
        , (com.yz.fastimage.FastImageView) bindings[5]
        , (com.yz.fastimage.FastImageView) bindings[3]
        , (android.view.View) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , bindings[1] != null ? LayoutTitleBinding.bind((android.view.View) bindings[1]) : null
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, which mapBindings has already read.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later lookup of the binding from that view
    // returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Asks the library to run executeBindings later instead of running it here.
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
    // Returns true for any variableId and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable change can mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
