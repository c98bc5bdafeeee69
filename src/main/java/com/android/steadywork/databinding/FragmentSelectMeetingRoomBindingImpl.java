/*
 * Finds the views of fragment_select_meeting_room once, wires clicks on clDate and ivClearSelect
 * to the ProxyClick handler, and records pending work in mDirtyFlags. Construction maps the views,
 * creates two OnClickListener objects carrying source ids 1 and 2, then calls invalidateAll, which
 * sets bit 0x4 and requests a rebind. executeBindings sees that bit and attaches both listeners.
 * Each click returns through _internalCallbackOnClick, which reads mClick at click time, so a
 * handler set after binding still takes effect.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentSelectMeetingRoomBindingImpl extends FragmentSelectMeetingRoomBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 9 are found by id. Slots 1 (clDate) and 2 (ivClearSelect) have no id entry
        // and are found by their binding tags, which together with root slot 0 gives the 10-slot
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.tvChooseDate, 4);
        sViewsWithIds.put(R.id.ivChooseDate, 5);
        sViewsWithIds.put(R.id.rv_list, 6);
        sViewsWithIds.put(R.id.clSelectRoom, 7);
        sViewsWithIds.put(R.id.tvSelectRoom, 8);
        sViewsWithIds.put(R.id.tvSelectRange, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback428;
    @Nullable
    private final android.view.View.OnClickListener mCallback429;

    public FragmentSelectMeetingRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMeetingRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes views in its own order, so clDate is slot 1, clSelectRoom
        // slot 7 and ivClearSelect slot 2. The title layout is wrapped in its own binding only
        // when its slot is non-null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (bindings[3] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.clDate.setTag(null);
        this.ivClearSelect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback428 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback429 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Must come after the callbacks are created, because the rebind it requests hands them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any id other than 3 or 9, which tells the caller the variable does not
        // belong to this layout.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 triggers no work in executeBindings. The listeners read mClick on each
            // click, so storing the field is what takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SelectMeetingRoomViewModel ViewModel) {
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
            // The flags are copied and zeroed under the lock, so a change made during the binding
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x4 and both listeners are attached; after
        // only setClick they are 0x1, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDate, mCallback428);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClearSelect, mCallback429);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // mClick is read once into a local, so the null check and the call use the same
                // reference even if setClick runs on another thread in between.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectDate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.SelectMeetingRoomFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // Same single read of mClick as in case 1, here guarding clearSelect.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clearSelect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
