/*
 * Concrete binding for fragment_subscriber_manager. It watches the view model's integer
 * myMemberType and uses it to show or hide the disband button, the transfer-owner item and the two
 * divider lines. Three click listeners forward taps on the group-manager, transfer-owner and
 * disband views to the matching method of the current click proxy. The setters and field callbacks
 * record what changed as bits in mDirtyFlags and request a rebind. executeBindings consumes those
 * bits: it recomputes visibility when the view model or its field changed, and attaches the click
 * handlers only after invalidateAll.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentSubscriberManagerBindingImpl extends FragmentSubscriberManagerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title layout is found by id, at slot 6. Slots 0 to 5 are found by their layout
        // tags, and the array size of 7 covers all of them.
        sViewsWithIds.put(R.id.title_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback195;
    @Nullable
    private final android.view.View.OnClickListener mCallback196;
    @Nullable
    private final android.view.View.OnClickListener mCallback194;

    public FragmentSubscriberManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriberManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 5 is disbandGroup, 1 is groupManagerUser, 3 is line, 2 is line1, 6 is the
        // title layout and 4 is transferOfGroupOwner. The superclass assigns these fields before
        // the setTag calls below, which read them back through this.
        super(bindingComponent, root, 1
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (bindings[6] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[6]) : null
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            );
        // Clears the tags that mapBindings used to find each view.
        this.disbandGroup.setTag(null);
        this.groupManagerUser.setTag(null);
        this.line.setTag(null);
        this.line1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.transferOfGroupOwner.setTag(null);
        // Stores this binding on the root so a later bind on the same root returns it.
        setRootTag(root);
        // listeners
        mCallback195 = new OnClickListener(this, 2);
        mCallback196 = new OnClickListener(this, 3);
        mCallback194 = new OnClickListener(this, 1);
        // This replaces the all-ones initial flags with 0x8 alone. That bit both attaches the
        // listeners and, through the 0xd mask, runs the first visibility pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A true result means a pass is still owed for at least one setter, field change or
            // invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match those sent to notifyPropertyChanged in the setters. An unknown id
        // returns false without touching state.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SubscriberManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, so a new click proxy leaves the views as
            // they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SubscriberManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xd mask, so the next pass reads myMemberType from the new
            // view model and re-registers the observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered for myMemberType in executeBindings.
                return onChangeViewModelMyMemberType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyMemberType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMyMemberType, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true, which lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change made during this pass
            // sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.SubscriberManagerViewModel viewModel = mViewModel;
        int viewModelMyMemberTypeViewVISIBLEViewGONE = 0;
        int viewModelMyMemberTypeViewGONEViewVISIBLE = 0;
        int viewModelMyMemberType = 0;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelMyMemberType2 = null;
        boolean viewModelMyMemberTypeViewINVISIBLEViewVISIBLEViewModelMyMemberTypeInt1 = false;

        // 0xd covers a field change (0x1), a new view model (0x4) or a full invalidate (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.myMemberType
                    viewModelMyMemberType2 = viewModel.getMyMemberType();
                }
                // Points slot 0 at the current field, dropping the earlier one. A null view model
                // registers nothing.
                updateRegistration(0, viewModelMyMemberType2);


                // read viewModel.myMemberType.get()
                viewModelMyMemberType = safeUnbox(viewModelMyMemberType2 != null ? viewModelMyMemberType2.get() : null);


                // read ViewModelMyMemberType == 1
                viewModelMyMemberTypeViewINVISIBLEViewVISIBLEViewModelMyMemberTypeInt1 = (viewModelMyMemberType == 1);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelMyMemberTypeViewINVISIBLEViewVISIBLEViewModelMyMemberTypeInt1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read ViewModelMyMemberType == 1 ? View.GONE : View.VISIBLE
                viewModelMyMemberTypeViewGONEViewVISIBLE = ((viewModelMyMemberTypeViewINVISIBLEViewVISIBLEViewModelMyMemberTypeInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ViewModelMyMemberType == 1 ? View.VISIBLE : View.GONE
                viewModelMyMemberTypeViewVISIBLEViewGONE = ((viewModelMyMemberTypeViewINVISIBLEViewVISIBLEViewModelMyMemberTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full invalidate attaches the three click handlers. A later setClick does not
        // re-attach them.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.disbandGroup, mCallback196);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.groupManagerUser, mCallback194);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.transferOfGroupOwner, mCallback195);
        }
        // Example: myMemberType 1 makes disbandGroup, line and transferOfGroupOwner VISIBLE and
        // line1 GONE. Any other value does the reverse, including the 0 that safeUnbox gives for a
        // null view model or field. groupManagerUser's visibility is never changed here.
        if ((dirtyFlags & 0xdL) != 0) {

            this.disbandGroup.setVisibility(viewModelMyMemberTypeViewVISIBLEViewGONE);
            this.line.setVisibility(viewModelMyMemberTypeViewVISIBLEViewGONE);
            // line1 is the only view that takes the inverse value, so exactly one of line and
            // line1 is visible after each pass.
            this.line1.setVisibility(viewModelMyMemberTypeViewGONEViewVISIBLE);
            this.transferOfGroupOwner.setVisibility(viewModelMyMemberTypeViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Ids other than 1, 2
        // and 3 match no case and do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                // With no click proxy set, the tap has no effect.
                if (clickJavaLangObjectNull) {


                    click.transferOfGroupOwner();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.disbandGroup();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.groupManager();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.myMemberType
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewModelMyMemberType == 1 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): ViewModelMyMemberType == 1 ? View.GONE : View.VISIBLE
        flag 6 (0x40L): ViewModelMyMemberType == 1 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ViewModelMyMemberType == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
