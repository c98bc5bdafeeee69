/*
 * Wires the activity_main_tab_more_edit views into ActivityMainTabMoreEditBinding and routes taps
 * on the cancel icon and the save text to the handler stored by setClick. The constructor maps an
 * 8-slot view array and creates two callback OnClickListener wrappers, tagged 1 and 2. On the
 * first executeBindings, it attaches them through CustomBindAdapter.setOnClick. When a tap
 * arrives, _internalCallbackOnClick chooses clickFinish or clickSave by that tag and reads mClick
 * at that moment. Flag 0x1 records that the click variable changed, and flag 0x2 records a full
 * invalidation. Only 0x2 attaches the listeners.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Implements the callback Listener so both wrappers can send their taps into
 * _internalCallbackOnClick with their own source id.
 */
public class ActivityMainTabMoreEditBindingImpl extends ActivityMainTabMoreEditBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 (ivCancel and tvSave) are absent here because the layout marks them as
        // bound views; only the remaining ids need this map, in slots 3 to 7.
        sViewsWithIds.put(R.id.view_space, 3);
        sViewsWithIds.put(R.id.cl_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.recyclerView2, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback216;
    /**
     * Tagged with source id 1 for ivCancel; mCallback216 carries id 2 for tvSave.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback215;

    public ActivityMainTabMoreEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, bound views at 1 and 2, and mapped ids at 3 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainTabMoreEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: clContent, ivCancel, recyclerView,
        // recyclerView2, tvSave, tvTitle, viewSpace.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // The two bound views and the root have their view tags reset to null once mapping is
        // done.
        this.ivCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback216 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // The wrappers are created after super returns, because they need this binding as their
        // listener; invalidateAll then schedules the first binding that attaches them.
        mCallback215 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x2, the full-invalidation flag, which is the one flag that makes executeBindings
     * attach the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from invalidateAll or setClick until executeBindings clears the flags.
     */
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
        // Variable id 3 is the click property, the same id that setClick passes to
        // notifyPropertyChanged; any other id is rejected with false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.activity.MainTabMoreEditActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.MainTabMoreEditActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets flag 0x1 under the lock so executeBindings reads and clears it together with
            // other flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3 (click), then asks for a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in a single locked step, so a setClick during binding leaves its
     * flag for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after a full invalidation; a changed click alone (0x1) skips this because the
        // listeners read mClick when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            // ivCancel gets the id-1 wrapper and tvSave the id-2 wrapper, which must match the
            // cases below.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCancel, mCallback215);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvSave, mCallback216);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each wrapper in the constructor: 2 for tvSave and 1 for
        // ivCancel.
        switch(sourceId) {
            // Tap on tvSave.
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.activity.MainTabMoreEditActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // The handler is copied to a local first, so a concurrent setClick(null) cannot
                // clear it between this check and the call.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Taps are ignored while no handler is set.
                    click.clickSave();
                }
                break;
            }
            // Tap on ivCancel, with the same local copy and null check as the save case.
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.activity.MainTabMoreEditActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Called only when a handler is present; with mClick null the tap is dropped.
                    click.clickFinish();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
