/*
 * Binds fragment_update_groupname by finding its title, waterView and input box by id in one pass
 * of mapBindings. The result goes into a four-slot array, with slot 0 holding the root
 * LinearLayout. The private constructor passes the slots up, tags the root and calls
 * invalidateAll. With no variables, executeBindings only clears the pending flags.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentUpdateGroupnameBindingImpl extends FragmentUpdateGroupnameBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.waterView, 2);
    sViewsWithIds.put(R.id.et_content, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentUpdateGroupnameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentUpdateGroupnameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is et_content and slot 2 waterView, reordered to fit the base parameter list. The
    // title is wrapped only when found.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , bindings[1] != null ? LayoutTitleBinding.bind((View) bindings[1]) : null
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag after mapBindings has used it to fill slot 0.
    this.mboundView0.setTag(null);
    // Lets a later lookup from the root view return this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // A single bit is enough, since nothing here is bound to data.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending from invalidateAll until the next executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so the id and value are not used.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits set at first, then reduced to 0x1 by the constructor's invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
