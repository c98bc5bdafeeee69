/*
 * Binds fragment_update_gener by finding its views by id and handing them to the abstract base.
 * mapBindings walks the root once and fills a five-slot array whose indices come from
 * sViewsWithIds. The private constructor passes those slots up, tags the root and calls
 * invalidateAll to schedule a first pass. The layout holds no variables or expressions, so
 * executeBindings only clears the dirty flags.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentUpdateGenerBindingImpl extends FragmentUpdateGenerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.view_male, 2);
    sViewsWithIds.put(R.id.view_female, 3);
    sViewsWithIds.put(R.id.view_secret, 4);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentUpdateGenerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 is the root plus the four ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentUpdateGenerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing observable is watched. Slot 3 is view_female and slot 2
    // view_male, matching the base constructor's parameter order. The title slot is wrapped in its
    // own binding only when it is present.
    super(bindingComponent, root, 0
        , bindings[1] != null ? LayoutTitleBinding.bind((View) bindings[1]) : null
        , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
        , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2]
        , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, which mapBindings read to place it at slot 0.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later lookup from that view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x1 is the only dirty bit this binding uses.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from invalidateAll until executeBindings resets the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // There are no variables, so nothing is stored whatever the id.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever needs a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
