/*
 * Binds this fragment's layout. The constructor resolves the inflated views into an indexed array,
 * passes them to the generated base binding and creates one click callback. All state is a single
 * dirty-flag word guarded by synchronized(this): setters and invalidateAll set bits and request a
 * rebind, and executeBindings snapshots and clears those bits before applying them. The only
 * binding it applies attaches the callback to btnSteadyLogin, and a tap is forwarded to whatever
 * ProxyClick is stored when the tap happens.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentPunchNewApplyBindingImpl extends FragmentPunchNewApplyBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go into the fixed slots listed here. Slot 0
        // is the root and slot 1 the tagged button, so these ids start at 2, and the highest index
        // 6 gives the array size 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.waterView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback231;

    public FragmentPunchNewApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 7-element array from the tag and id
        // tables; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPunchNewApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is an included title layout, wrapped through LayoutTitleBinding.bind only when
        // the view was found; otherwise the base receives null for that argument.
        super(bindingComponent, root, 0
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (bindings[2] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        // The layout-time tags on the button and root were only needed by mapBindings, so they are
        // cleared once the views are resolved; setRootTag then associates the root with this
        // binding.
        this.btnSteadyLogin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback231 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Called after the callback exists, so the first executeBindings attaches a real listener
        // rather than null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value with just bit
                // 0x4, which executeBindings treats as a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1 left by setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are compared as plain ints: 3 routes to setClick and 9 to setViewModel. Any other id
        // returns false, so the caller knows this binding does not hold that variable.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the click variable as dirty. executeBindings tests only 0x4, so the
            // listener is not reattached; none is needed because the callback reads mClick at tap
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is set and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits that setters on other threads set
            // during the pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full pass, such as the one the constructor schedules with 0x4. A
            // later setClick, which sets only bit 0x1, leaves the existing listener in place.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSteadyLogin, mCallback231);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mClick is read when the tap happens, so the most recent setClick wins, and a null value
        // makes the tap a no-op. sourceId is not checked because callback 1 is the only one.
        com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.clickEnterApp();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
