/*
 * Connects the fragment_drag views to the parent's fields and makes five click listeners, each
 * tagged with a source id from 1 to 5. The first executeBindings pass attaches these listeners to
 * the close, date text, arrow, filter and confirm views through CustomBindAdapter.setOnClick. On a
 * click, _internalCallbackOnClick reads mClick at that moment and forwards the click to the
 * matching ProxyClick method, so replacing the handler later needs no new listeners. mDirtyFlags
 * records pending work: 0x1 means the click variable changed and 0x2 means a full invalidate.
 * executeBindings takes a copy of the flags and clears them under the object lock.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentDragBindingImpl extends FragmentDragBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These entries map view ids to array slots for views found by id. Slots 0 to 5 hold the
        // views found by their layout tags, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.status_bar, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.clTitle, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_user, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.scroll_view, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_time, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.clBottomSelectTime, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSelectRange, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.tvBusyState, 13);
    }
    /**
     * Source id 4 goes to clickMemberFilter. The field numbers do not match the source ids; for
     * example, mCallback66 carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public FragmentDragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slot 0 is the root, and slots 1 to 13 hold the tagged and
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not slot order. For example,
        // bindings[5] is the confirm button and bindings[0] is the root layout.
        super(bindingComponent, root, 0
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.android.steadywork.app.widget.calendar.BusyDragNestedScrollView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags that mapBindings used to find the six tagged views.
        this.btnConfirmDate.setTag(null);
        this.ivClose.setTag(null);
        this.ivFilter.setTag(null);
        this.ivSelectArrow.setTag(null);
        this.rlRoot.setTag(null);
        this.tvSelectDate.setTag(null);
        // Stores this binding on the root so that a later bind of the same view can return it.
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 4);
        mCallback67 = new OnClickListener(this, 2);
        mCallback68 = new OnClickListener(this, 3);
        mCallback66 = new OnClickListener(this, 1);
        mCallback70 = new OnClickListener(this, 5);
        // Sets flag 0x2 and schedules the first executeBindings, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is replaced; executeBindings acts
                // only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set; executeBindings clears all the bits at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the id of the click variable. Any other id returns false, which shows the variable
        // does not belong to this layout.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.DragFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.DragFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings does nothing with it, because the listeners
            // read mClick when a click happens.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 3 are notified before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setClick during this pass sets
            // a new bit for the next pass, and that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x2 is set, that is, on the first pass or after
        // invalidateAll. A pass with dirtyFlags 0x1 from setClick alone attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindAdapter.setOnClick(this.btnConfirmDate, mCallback70);
            CustomBindAdapter.setOnClick(this.ivClose, mCallback66);
            CustomBindAdapter.setOnClick(this.ivFilter, mCallback69);
            CustomBindAdapter.setOnClick(this.ivSelectArrow, mCallback68);
            CustomBindAdapter.setOnClick(this.tvSelectDate, mCallback67);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId mapping: 1 is close, 2 is the date text, 3 is the arrow, 4 is the filter and 5
        // is confirm. An unknown id matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.DragFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.close();
                }
                break;
            }
            // Cases 2 and 3 both call selectDate, so the date text and the arrow behave the same.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.DragFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectDate();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.DragFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectDate();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.DragFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickMemberFilter();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.DragFragment.ProxyClick click = mClick;


                // As in every case, a null handler turns the confirm click into a no-op.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.confirmTime();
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
