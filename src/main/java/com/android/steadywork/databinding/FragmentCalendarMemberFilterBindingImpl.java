/*
 * Concrete binding for the member filter layout. The public constructor has mapBindings collect
 * the layout's views into an eleven-slot array, the private constructor hands those slots to the
 * parent's typed fields, and mDirtyFlags then tracks whether a binding pass is still pending.
 * Construction ends with invalidateAll, which marks the binding dirty and asks for a rebind.
 * executeBindings later only clears the flags and writes to no view.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentCalendarMemberFilterBindingImpl extends FragmentCalendarMemberFilterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slots 0 and 1 have no id entry, so
    // mapBindings finds the root and flBg through their layout tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyLayout, 2);
    sViewsWithIds.put(R.id.status_bar, 3);
    sViewsWithIds.put(R.id.btn_cancel, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.rlEditText, 6);
    sViewsWithIds.put(R.id.edit_text, 7);
    sViewsWithIds.put(R.id.rv_friends, 8);
    sViewsWithIds.put(R.id.rl_list, 9);
    sViewsWithIds.put(R.id.btn_ok, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentCalendarMemberFilterBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 11 must be larger than the highest slot index used, here 10 for btn_ok, or that
    // view would not fit in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentCalendarMemberFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count, so no observable fields are tracked. Each slot index
    // matches sViewsWithIds; for example, btn_ok was mapped to 10 and is read from bindings[10].
    // Slot 2 is wrapped in its own LayoutEmptyBinding, or gives null when that slot is empty.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (com.android.steadywork.app.widget.button.CommonButton) bindings[10]
        , (android.widget.EditText) bindings[7]
        , bindings[2] != null ? LayoutEmptyBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tags that let mapBindings locate flBg and the root, so those views no longer
    // carry them after binding.
    this.flBg.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so a later bind or DataBindingUtil.getBinding on that view
    // returns this instance.
    setRootTag(root);
    // Runs after the field initializer has set every bit of mDirtyFlags, replaces that value with
    // 0x2 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier flags are replaced. The single set bit keeps
        // hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    // Called outside the synchronized block, so scheduling the pass does not hold this binding's
    // monitor.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same monitor that invalidateAll and executeBindings use for writing, so
        // a value written on another thread is seen here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Example: setVariable(9, model) stores model and returns true, while setVariable with any
    // other id returns false and leaves mViewModel unchanged. An object of another type under id 9
    // fails the cast with ClassCastException.
    boolean variableSet = true;
    // id of the viewModel variable
    if (9 == variableId) {
      setViewModel((com.android.steadywork.viewmodel.state.SelectContactsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SelectContactsViewModel ViewModel) {
    // Only stores the reference. It sets no dirty bit and does not call requestRebind, so
    // hasPendingBindings is unaffected.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every call, because the parent was given zero local fields to observe.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The pass writes to no view; it only resets the flags, so hasPendingBindings returns
        // false until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
