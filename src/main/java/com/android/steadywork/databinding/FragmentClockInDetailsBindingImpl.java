/*
 * Binds the clock-in details layout so that tapping the place, card replacement or ask-for-leave
 * views calls viewMap, cardReplacement or askForLeave on a ProxyClick handler. The constructor
 * takes the views from the mapped bindings array and creates three click listeners tagged with
 * source ids 1 to 3, each calling back into _internalCallbackOnClick. It then calls invalidateAll,
 * which sets dirty flag 0x2 so that the first executeBindings attaches those listeners. setClick
 * only stores the handler, and the handler is read at click time. The dirty mask in mDirtyFlags is
 * read and written under synchronized(this).
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

public class FragmentClockInDetailsBindingImpl extends FragmentClockInDetailsBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array, here slots 4 to 9; slot 0
        // holds the root LinearLayout and slots 1 to 3 the three clickable TextViews, whose tags
        // are cleared in the constructor.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.waterView, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
        sViewsWithIds.put(R.id.tvWifi, 7);
        sViewsWithIds.put(R.id.tvDevice, 8);
        sViewsWithIds.put(R.id.tv_tips, 9);
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public FragmentClockInDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentClockInDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters; slot 4 is an
        // included title layout and becomes null when that view is absent.
        super(bindingComponent, root, 0
            , (bindings[4] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[8]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the root and the three clickable views removes the markers that
        // identified them while the bindings were mapped.
        this.mboundView0.setTag(null);
        this.tvAskForLeave.setTag(null);
        this.tvCardReplacement.setTag(null);
        this.tvPlace.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback55 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback53 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than OR-ing into it, which replaces the all-ones
                // starting value with 0x2, the only flag executeBindings acts on.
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
        // Variable id 3 is the click handler; for any other id this returns false so the caller
        // learns the variable is not supported.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.ClockInDetailsFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.ClockInDetailsFragment.ProxyClick Click) {
        // The handler is read only when a click arrives, so replacing it after the listeners are
        // attached takes effect on the next tap without rebinding.
        this.mClick = Click;
        synchronized(this) {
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
            // The mask is copied and cleared under the lock, so flags set while binding runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the mask is 0x2, so all three listeners are set; after only
        // setClick the mask is 0x1, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
                 CustomBindAdapter.setOnClick(this.tvAskForLeave, mCallback55);
                 CustomBindAdapter.setOnClick(this.tvCardReplacement, mCallback54);
                 CustomBindAdapter.setOnClick(this.tvPlace, mCallback53);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; an unknown id falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.ClockInDetailsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // The handler is copied into a local so that a concurrent setClick cannot change
                // it between the null check and the call; with no handler set, the tap is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.viewMap();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.ClockInDetailsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.cardReplacement();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.ClockInDetailsFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.askForLeave();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
