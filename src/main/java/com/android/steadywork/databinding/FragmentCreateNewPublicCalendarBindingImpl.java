/*
 * Connects the create-public-calendar layout to a click handler. It locates 27 views, hands them
 * to the parent binding, and routes taps on five of them to methods of a ProxyClick object. The
 * constructor builds five OnClickListener wrappers, each with a fixed source id from 1 to 5, then
 * marks everything dirty. The first executeBindings attaches those wrappers through
 * CustomBindAdapter.setOnClick. A tap calls _internalCallbackOnClick with the wrapper's id, and
 * that method reads mClick at that moment, so setClick, setAppViewModel and setViewModel may be
 * called in any order, before or after binding.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implements the Listener interface so that the five OnClickListener wrappers can call back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentCreateNewPublicCalendarBindingImpl extends FragmentCreateNewPublicCalendarBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 6 to 26 come from this
        // table; slot 0 is the root and slots 1 to 5 are the views found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 6 holds the root of the included title layout, which the constructor wraps in its
        // own binding.
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.clCalendarName, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.etNewCalendarName, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_company, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_company, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSpinner, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.ivCompanyArrow, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_sub_range, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.tvMemberNum, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.tvMemberName, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.icon_arrow, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_default, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_default, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.subscribeDefault, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_create_type, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_create_type, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.select_all, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.rvScheduleType, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMember, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.tvAddNotice, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_bottom_btn, 26);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback372;
    /**
     * Source ids are fixed in the constructor: 370 is 1 (viewColor), 371 is 2 (addMember), 372 is
     * 3 (tvAddMember), 373 is 4 (btnSave) and 374 is 5 (btnDelete).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback374;
    @Nullable
    private final android.view.View.OnClickListener mCallback370;
    @Nullable
    private final android.view.View.OnClickListener mCallback371;
    @Nullable
    private final android.view.View.OnClickListener mCallback373;

    /**
     * The value 27 is the slot count: index 0 for the root, five tagged views and the 21 id
     * entries in sViewsWithIds.
     */
    public FragmentCreateNewPublicCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentCreateNewPublicCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // always returns false. Slot 6 is wrapped with LayoutTitleBinding.bind, or passed as null
        // when mapBindings found no such view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[5]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , bindings[6] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[1]
            );
        // Clears the markers that mapBindings used to find these six tagged views, which leaves
        // each view's tag free for other use.
        this.addMember.setTag(null);
        this.btnDelete.setTag(null);
        this.btnSave.setTag(null);
        this.rlRoot.setTag(null);
        this.tvAddMember.setTag(null);
        this.viewColor.setTag(null);
        // Stores this binding on the root so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback372 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback374 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback370 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback371 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback373 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Must run after the listeners exist, because the first executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x8 is the only bit that executeBindings tests. Assigning it, rather
                // than OR-ing it in, also drops the all-ones start value of mDirtyFlags and any
                // pending 0x2 bit.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings for a later pass instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setClick, even though
            // executeBindings binds nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 2, 3 and 9 are accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.request.RequestCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        // Only stores the value. Neither this nor mViewModel is read by executeBindings, so no
        // dirty bit or rebind is needed.
        this.mAppViewModel = AppViewModel;
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick Click) {
        this.mClick = Click;
        // Bit 0x2 does not match the 0x8 test in executeBindings. For example, after setClick(p)
        // mDirtyFlags is 0x2, the pass clears it, and 0x2 & 0x8 is 0, so no view changes. Taps
        // still reach p because each callback reads mClick when it fires.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.request.RequestCalendarViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps any flag set during this pass for
        // the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. They never need re-attaching,
        // because each one reads mClick at tap time.
        if ((dirtyFlags & 0x8L) != 0) {

            CustomBindAdapter.setOnClick(this.addMember, mCallback371);
            CustomBindAdapter.setOnClick(this.btnDelete, mCallback374);
            CustomBindAdapter.setOnClick(this.btnSave, mCallback373);
            CustomBindAdapter.setOnClick(this.tvAddMember, mCallback372);
            CustomBindAdapter.setOnClick(this.viewColor, mCallback370);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every branch follows the same pattern: a null mClick turns the tap into a no-op;
        // otherwise the single handler method for that view runs.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Reached from viewColor, source id 1.
                    click.selectColor();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from addMember, source id 2.
                    click.selectContacts();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from tvAddMember, source id 3.
                    click.selectShareContacts();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Reached from btnSave, source id 4.
                    click.submit();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.CreateNewPublicCalendarFragment.ProxyClick click = mClick;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Reached from btnDelete, source id 5.
                    click.deleteCalendar();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
