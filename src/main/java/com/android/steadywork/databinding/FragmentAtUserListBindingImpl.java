/*
 * Concrete binding for fragment_at_user_list that wires the left icon to a single click callback.
 * The constructor maps the tree into seven slots, creates mCallback307 with source id 1 and
 * invalidates everything. executeBindings then attaches that callback to leftIcon through
 * CustomBindAdapter.setOnClick whenever bit 0x2 is dirty. A click lands in
 * _internalCallbackOnClick, which reads the current mClick, so swapping handlers through setClick
 * needs no re-wiring of the view.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentAtUserListBindingImpl extends FragmentAtUserListBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 6 come from these ids. Slot 1, the left icon, is not listed and is found
        // through its binding tag, and slot 0 is the root, which gives the seven slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.fl_bg, 3);
        sViewsWithIds.put(R.id.rv_friends, 4);
        sViewsWithIds.put(R.id.rl_indexBar, 5);
        sViewsWithIds.put(R.id.contact_indexBar, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback307;

    public FragmentAtUserListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAtUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // leftIcon and the root carry binding tags that are only used while mapping, so they are
        // cleared once the slots have been read.
        this.leftIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback307 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings checks before attaching the listener. After
                // construction it is set again only by another invalidateAll.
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
        // 3 is the same id that setClick notifies with. Any other id leaves the binding unchanged
        // and returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1, so after construction the flags go from 0x2 to 0x3. executeBindings
            // tests only 0x2, so a later setClick on its own re-attaches nothing. That still works
            // because the callback reads mClick at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means bits that another thread sets through
            // setClick are either taken in this pass or kept for the next one, never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass after construction, because the flags start as all ones, and
        // after any invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.leftIcon, mCallback307);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick click = mClick;
        // the only callback finishes the activity
        if (click != null) {
            click.finishActivity();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
