/*
 * Implements the create-calendar binding. On construction it locates the layout's views, creates
 * four click listeners that each carry a source id, and schedules a first binding pass.
 * ViewDataBinding runs that pass through executeBindings, which gives the listeners to
 * CustomBindAdapter.setOnClick for the colour dot, member count, save and delete views. Each click
 * comes back into _internalCallbackOnClick with its source id; that method reads the current
 * ProxyClick and calls the matching action, so replacing the handler changes later clicks without
 * reattaching any listener. The setters and executeBindings share mDirtyFlags, and every access to
 * it synchronizes on the binding.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Implements Listener so that the callback objects can route clicks back into this binding.
 */
public class FragmentCreateNewCalendarBindingImpl extends FragmentCreateNewCalendarBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The title layout is not resolved as an include; it is found by id and wrapped in the
        // constructor.
        sIncludes = null;
        // Maps view ids to slots 5 to 15 of the array that mapBindings fills. Slots 0 to 4 hold
        // the views that carry binding expressions, and mapBindings finds those by tag, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.clCalendarName, 6);
        sViewsWithIds.put(R.id.etNewCalendarName, 7);
        sViewsWithIds.put(R.id.addMember, 8);
        sViewsWithIds.put(R.id.cl_company, 9);
        sViewsWithIds.put(R.id.tv_company, 10);
        sViewsWithIds.put(R.id.tvSpinner, 11);
        sViewsWithIds.put(R.id.ivCompanyArrow, 12);
        sViewsWithIds.put(R.id.rvMember, 13);
        sViewsWithIds.put(R.id.tvAddNotice, 14);
        sViewsWithIds.put(R.id.waterView, 15);
    }
    /**
     * Bit 0x8 asks for the listeners to be attached and bit 0x2 records a click-handler change.
     * The all-ones starting value is replaced in the constructor through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public FragmentCreateNewCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, covering indices 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCreateNewCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[4]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (bindings[5]!=null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // These tags only served to locate the views during mapBindings, so they are cleared once
        // the fields hold the views.
        this.btnDelete.setTag(null);
        this.btnSave.setTag(null);
        this.rlRoot.setTag(null);
        this.tvMemberNum.setTag(null);
        this.viewColor.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        // listeners
        mCallback21 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // The source ids line up with the views in executeBindings: 1 is viewColor, 2 is
        // tvMemberNum, 3 is btnSave and 4 is btnDelete.
        mCallback18 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass; without it the listeners would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any other pending bits are dropped and only 0x8
                // remains, which makes the next pass reattach every listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setClick, which executeBindings
            // never tests, until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 3 and 9 go to the three setters; any other id returns false, telling the caller
        // that this layout has no such variable.
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.CreateNewCalendarFragment.ProxyClick) variable);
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
        // Only stores the reference: no dirty bit is set and no rebind is scheduled, and
        // executeBindings reads neither view model.
        this.mAppViewModel = AppViewModel;
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.request.RequestCalendarViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.CreateNewCalendarFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The listeners read mClick at click time, so a new handler takes effect without
            // reattaching them; the bit and notification report the change to observers of
            // property 3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and clearing them under the lock means a setter that runs during
            // this pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listeners; setClick alone sets 0x2 and leaves them
        // unchanged.
        if ((dirtyFlags & 0x8L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnDelete, mCallback21);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnSave, mCallback20);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvMemberNum, mCallback19);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewColor, mCallback18);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.android.steadywork.ui.fragment.calendar.CreateNewCalendarFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // Reading mClick once into a local keeps the null check and the call on the same object,
        // even if setClick runs on another thread in between.
        clickJavaLangObjectNull = (click) != (null);
        // With no handler set, the click is ignored.
        if (clickJavaLangObjectNull) {

            // For example, tapping btnSave fires mCallback20, which was created with id 3, so case
            // 3 calls submit. An id outside 1 to 4 matches no case and does nothing.
            switch(sourceId) {
                case 4: {
                    click.deleteCalendar();
                    break;
                }
                case 1: {
                    click.selectColor();
                    break;
                }
                case 2: {
                    click.selectContacts();
                    break;
                }
                case 3: {
                    click.submit();
                    break;
                }
            }
        }
    }
}
