/*
 * Binds the chat read list layout, whose root view is the RecyclerView itself, so there is no
 * separate root field. The dirty-flag word is set in the constructor by invalidateAll and cleared
 * by executeBindings, which updates no views.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentChatReadListBindingImpl extends FragmentChatReadListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views have mapped ids, so mapBindings fills only slot 0. That slot is the root
    // RecyclerView.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public FragmentChatReadListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 1 means the bindings array holds only the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentChatReadListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
    // Because the root is the RecyclerView, its tag is cleared through the recyclerView field
    // before setRootTag runs.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a nonzero flag so hasPendingBindings reports true until executeBindings runs.
        mDirtyFlags = 0x2L;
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
    // Only variable id 9 is accepted; any other id yields false.
    if (9 == variableId) {
      setViewModel((com.android.steadywork.viewmodel.state.ChatReadListViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatReadListViewModel ViewModel) {
    // Only the field is updated; nothing is marked dirty.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is the sole effect, ending the pending state.
      mDirtyFlags = 0;
    }
  }
}
