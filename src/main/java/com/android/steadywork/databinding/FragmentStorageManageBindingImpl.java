/*
 * Builds the fragment_storage_manage binding from one pass over the inflated tree and routes taps
 * on two text views to the current click handler. The constructor creates two OnClickListener
 * callbacks with source ids 1 and 2. The first executeBindings, driven by the 0x4 bit that
 * invalidateAll sets, attaches them to tvClearCache and tvManageChatHistory through
 * CustomBindAdapter.setOnClick. A tap comes back through _internalCallbackOnClick with its source
 * id, which reads mClick at that moment and calls clearCache or manageChatHistory on it. Because
 * the handler is read per tap, replacing it needs no re-attachment.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentStorageManageBindingImpl extends FragmentStorageManageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the array mapBindings returns; slots 0 to 2 are
    // missing because those three views are found by their layout tags.
    sViewsWithIds.put(R.id.titleLayout, 3);
    sViewsWithIds.put(R.id.storageInfoView, 4);
    sViewsWithIds.put(R.id.flow_layout, 5);
    sViewsWithIds.put(R.id.view1, 6);
    sViewsWithIds.put(R.id.tv_storage_legend1, 7);
    sViewsWithIds.put(R.id.view2, 8);
    sViewsWithIds.put(R.id.tv_storage_legend2, 9);
    sViewsWithIds.put(R.id.view3, 10);
    sViewsWithIds.put(R.id.tv_storage_legend3, 11);
    sViewsWithIds.put(R.id.tv_steady_storage_used, 12);
    sViewsWithIds.put(R.id.tv_storage_steady_data, 13);
    sViewsWithIds.put(R.id.tv_steady_used_percent, 14);
    sViewsWithIds.put(R.id.cl_storage_card1, 15);
    sViewsWithIds.put(R.id.tv_steady_storage_cache_size, 16);
    sViewsWithIds.put(R.id.tv_storage_cache_title, 17);
    sViewsWithIds.put(R.id.tv_storage_cache_notice, 18);
    sViewsWithIds.put(R.id.cl_storage_card2, 19);
    sViewsWithIds.put(R.id.tv_steady_chat_history_size, 20);
    sViewsWithIds.put(R.id.tv_steady_chat_history, 21);
    sViewsWithIds.put(R.id.tv_steady_chat_history_notice, 22);
    sViewsWithIds.put(R.id.cl_loading_bg, 23);
    sViewsWithIds.put(R.id.progressBar2, 24);
    sViewsWithIds.put(R.id.textView4, 25);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback368;
  /**
   * Listener for source id 2, attached to tvManageChatHistory; mCallback368 is the one for source
   * id 1, attached to tvClearCache.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback369;

  public FragmentStorageManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 slots: 0 to 2 for the tagged views and 3 to 25 for the ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private FragmentStorageManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: this binding registers no observable fields, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (com.nex3z.flowlayout.FlowLayout) bindings[5]
        , (android.widget.ProgressBar) bindings[24]
        , (com.android.steadywork.app.widget.StorageInfoView) bindings[4]
        , (android.widget.TextView) bindings[25]
        , (bindings[3] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        );
    // The root RelativeLayout is held only here, since the base class has no field for it.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvClearCache.setTag(null);
    this.tvManageChatHistory.setTag(null);
    setRootTag(root);
    // listeners
    mCallback368 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
    // Both callbacks exist before invalidateAll, so they are ready when the first executeBindings
    // attaches them.
    mCallback369 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x4, the single bit executeBindings checks, which re-attaches both click
        // listeners.
        mDirtyFlags = 0x4L;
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
    // Id 3 routes to setClick and id 9 to setViewModel; any other id returns false and the value
    // is dropped.
    if (3 == variableId) {
      setClick((com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick) variable);
    }
    else if (9 == variableId) {
      setViewModel((com.android.steadywork.viewmodel.state.StorageManageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x1 falls outside the 0x4 test in executeBindings, so the rebind changes no view; the
      // new handler is simply read on the next tap.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.StorageManageViewModel ViewModel) {
    // Stores the model only: it sets no dirty bit, requests no rebind, and nothing in
    // executeBindings reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever needs handling.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // marks a new rebind instead of being cleared.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    // Example: after construction the flags are 0x4 and both listeners are set; after only
    // setClick they are 0x1, 0x1 & 0x4 is 0, and nothing happens.
    if ((dirtyFlags & 0x4L) != 0) {

        com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvClearCache, mCallback368);
        com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvManageChatHistory, mCallback369);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the number given to each callback in the constructor: 1 for the clear-cache
    // text, 2 for the chat-history text; any other id does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick click = mClick;


        // click != null
        boolean clickJavaLangObjectNull = false;



        // With no handler set the tap is ignored instead of throwing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.clearCache();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick click = mClick;


        // click != null
        boolean clickJavaLangObjectNull = false;



        // Same null check as case 1, on a fresh read of mClick.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.manageChatHistory();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
