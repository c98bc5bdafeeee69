/*
 * Binds the user-info menu layout. The constructor looks up seven view slots, hands the five
 * grouped items and the included title to the base class, creates one click callback and schedules
 * a first rebind. Dirty bits in mDirtyFlags record what must be reapplied, and every read or write
 * of them synchronizes on this. executeBindings takes and clears them in one step and, when the
 * full-invalidate bit is set, attaches the callback to itemBaseInfo through
 * CustomBindAdapter.setOnClick. Variable ids 3 and 9 route to setClick and setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentUserInfoMenuBindingImpl extends FragmentUserInfoMenuBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null because the title include is bound afterwards, by LayoutTitleBinding.bind on slot 2,
     * rather than through an include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed, so
        // mapBindings fills those from the layout's binding tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.item_position_info, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.item_holiday_info, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.item_salary_info, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.item_agreement_info, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback379;

    public FragmentUserInfoMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 is itemBaseInfo, 2 is the title include and 3 to 6 are the
        // remaining items.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUserInfoMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, since nothing here registers an observable. If slot 2 is
        // null, titleLayout is null.
        super(bindingComponent, root, 0
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            , (bindings[2] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            );
        this.itemBaseInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links root to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback379 = new OnClickListener(this, 1);
        // Called last so that the all-ones initial value of mDirtyFlags is replaced by the single
        // full-invalidate bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so setting it is what gets the click
                // listener attached.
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
        // Unknown ids return false, which tells the caller that the variable does not belong to
        // this layout.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.UserInfoMenuFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.UserInfoMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.UserInfoMenuFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the click variable; requestRebind then schedules a binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.UserInfoMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a change flagged during this pass
            // lands in a fresh dirty set and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x4, so the listener is attached. A
        // later pass holding only 0x1 skips this step.
        if ((dirtyFlags & 0x4L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.itemBaseInfo, mCallback379);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
