/*
 * Concrete binding for the calendar search layout. mapBindings collects seven slots, and the
 * private constructor passes slots 1 to 6 to the parent's fields while keeping slot 0 as the root.
 * A dirty-flag word, guarded by this binding's monitor, records whether executeBindings still has
 * to run. That pass only clears the flags, so the views keep whatever state the layout inflation
 * gave them.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentCalendarSearchBindingImpl extends FragmentCalendarSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 6 are listed here; slot 0, the root, has no id entry and is reached through its
    // layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_search_title, 1);
    sViewsWithIds.put(R.id.status_bar, 2);
    sViewsWithIds.put(R.id.etSearchCalendar, 3);
    sViewsWithIds.put(R.id.tv_cancel, 4);
    sViewsWithIds.put(R.id.line, 5);
    sViewsWithIds.put(R.id.rv_list, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentCalendarSearchBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover indices 0 to 6, the highest being rv_list at 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentCalendarSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed. Cast order follows the parent constructor, for
    // example cl_search_title from slot 1 and tv_cancel from slot 4.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.EditText) bindings[3]
        , (android.view.View) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the root's lookup tag once mapBindings has found it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment, so any earlier bits are discarded; any nonzero value counts as
        // pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Synchronizing here matches the writers, so a change made on another thread is visible.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // id of the viewModel variable
    if (9 == variableId) {
      setViewModel((com.android.steadywork.viewmodel.state.CalendarListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarListViewModel ViewModel) {
    // Stores the model only, without marking the binding dirty or scheduling a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, since the parent received 0 local fields.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Ends the pass by zeroing the flags, which is all it does.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
