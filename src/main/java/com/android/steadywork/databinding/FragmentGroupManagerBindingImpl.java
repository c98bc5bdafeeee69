/*
 * Concrete binding for the group manager layout: it turns view-model state into view changes and
 * routes five clicks to the ProxyClick handler. Setters and observable-field callbacks each set a
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views whose inputs changed. Five OnClickListener objects, each
 * with a source id from 1 to 5, call back into _internalCallbackOnClick, which picks the
 * ProxyClick method by that id. Bits: 0x1 myMemberType changed, 0x2 allowAutoJoin changed, 0x4
 * click set, 0x8 view model set, 0x10 full invalidation.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

public class FragmentGroupManagerBindingImpl extends FragmentGroupManagerBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title and tips views are looked up by id, into slots 8 and 9; mapBindings finds
        // slots 1 to 7, the views that carry bindings, through their binding tags.
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.tv_tips, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener fields are named by number, not by view; the source id given in the constructor
     * decides the view: 398 is id 1, 399 id 2, 400 id 3, 401 id 4 and 402 id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback401;
    @Nullable
    private final android.view.View.OnClickListener mCallback398;
    @Nullable
    private final android.view.View.OnClickListener mCallback402;
    @Nullable
    private final android.view.View.OnClickListener mCallback400;
    @Nullable
    private final android.view.View.OnClickListener mCallback399;

    public FragmentGroupManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root ConstraintLayout in slot 0, the seven bound views in slots 1 to 7,
        // and the two id-only views in slots 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGroupManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 watched fields, matching the registrations executeBindings makes for
        // myMemberType at index 0 and allowAutoJoin at index 1.
        super(bindingComponent, root, 2
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[7]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (bindings[8] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((View) bindings[8]) : null
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags on the bound views removes the markers that were used to find them,
        // now that each view is held in a field.
        this.disbandGroup.setTag(null);
        this.groupManagerUser.setTag(null);
        this.invitationConfirmation.setTag(null);
        this.line.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.prohibition.setTag(null);
        this.rightIcon.setTag(null);
        this.transferOfGroupOwner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback401 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback398 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback402 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback400 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback399 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are built, because the first executeBindings attaches them
        // under the 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with 0x10; 0x10 is part of the 0x19 mask,
                // the 0x1a mask and the listener check, so the next executeBindings runs every
                // branch.
                mDirtyFlags = 0x10L;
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
        // Ids 3 and 9 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller knows the variable is not part of this layout.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.GroupManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No branch in executeBindings tests 0x4: clicks read mClick at click time, so a new
            // handler works without changing any view, and the bit only makes hasPendingBindings
            // true until the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.GroupManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both the 0x19 and the 0x1a masks, so a new view model recomputes both the
            // visibility and the icon.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for myMemberType and 1 for
        // allowAutoJoin.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyMemberType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelAllowAutoJoin((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyMemberType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMyMemberType, int fieldId) {
        // Only a notification with fieldId 0 marks the field dirty and returns true; any other id
        // is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllowAutoJoin(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelAllowAutoJoin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying the flags and zeroing mDirtyFlags under the lock means a change that arrives
        // during this pass sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMyMemberTypeInt1 = false;
        boolean viewModelAllowAutoJoinGet = false;
        java.lang.Integer viewModelMyMemberTypeGet = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelMyMemberType = null;
        int viewModelMyMemberTypeInt1ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAllowAutoJoinGetToggle = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelAllowAutoJoin = null;
        // Reads mViewModel once into a local so the whole pass works on the same object.
        com.android.steadywork.viewmodel.state.GroupManagerViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelAllowAutoJoinGet1 = null;

        // 0x1b is the union of the two masks below, so all view-model reads are skipped when
        // neither field nor the view model changed.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 covers a myMemberType change, a new view model and full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myMemberType
                        viewModelMyMemberType = viewModel.getMyMemberType();
                    }
                    // Registering even when the field is null moves the listener off any earlier
                    // field, so an old view model's field stops triggering rebinds.
                    updateRegistration(0, viewModelMyMemberType);


                    // safeUnbox turns a null value into 0, so with no view model or an unset field
                    // the member type is 0, the test against 1 fails and the three views below
                    // become GONE; only a value of exactly 1 shows them.
                    if (viewModelMyMemberType != null) {
                        // read viewModel.myMemberType.get()
                        viewModelMyMemberTypeGet = viewModelMyMemberType.get();
                    }


                    // read (viewModel.myMemberType.get()) == (1)
                    viewModelMyMemberTypeInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelMyMemberTypeGet)) == (1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelMyMemberTypeInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read (viewModel.myMemberType.get()) == (1) ? View.VISIBLE : View.GONE
                    viewModelMyMemberTypeInt1ViewVISIBLEViewGONE = ((viewModelMyMemberTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x1a covers an allowAutoJoin change, a new view model and full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allowAutoJoin
                        viewModelAllowAutoJoin = viewModel.getAllowAutoJoin();
                    }
                    updateRegistration(1, viewModelAllowAutoJoin);


                    // A null field or value unboxes to false, which selects "switch_on.png"; true
                    // selects "switch_off.png".
                    if (viewModelAllowAutoJoin != null) {
                        // read viewModel.allowAutoJoin.get()
                        viewModelAllowAutoJoinGet1 = viewModelAllowAutoJoin.get();
                    }


                    // read viewModel.allowAutoJoin.get()
                    viewModelAllowAutoJoinGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllowAutoJoinGet1);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelAllowAutoJoinGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read (viewModel.allowAutoJoin.get()) ? "switch_off.png" : "switch_on.png"
                    viewModelAllowAutoJoinGetToggle = ((viewModelAllowAutoJoinGet) ? ("switch_off.png") : ("switch_on.png"));
            }
        }
        // Listeners are attached only on full invalidation, because the listener objects are final
        // and never change after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            CustomBindAdapter.setOnClick(this.disbandGroup, mCallback402);
            CustomBindAdapter.setOnClick(this.groupManagerUser, mCallback400);
            CustomBindAdapter.setOnClick(this.invitationConfirmation, mCallback398);
            CustomBindAdapter.setOnClick(this.prohibition, mCallback399);
            CustomBindAdapter.setOnClick(this.transferOfGroupOwner, mCallback401);
        }
        // disbandGroup, line and transferOfGroupOwner share one visibility value computed from
        // myMemberType.
        if ((dirtyFlags & 0x19L) != 0) {

            this.disbandGroup.setVisibility(viewModelMyMemberTypeInt1ViewVISIBLEViewGONE);
            this.line.setVisibility(viewModelMyMemberTypeInt1ViewVISIBLEViewGONE);
            this.transferOfGroupOwner.setVisibility(viewModelMyMemberTypeInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Hands rightIcon and the chosen image name to CustomBindAdapter.databindImageName.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.rightIcon, viewModelAllowAutoJoinGetToggle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id to action: 1 from invitationConfirmation calls invitationConfirmation(), 2
        // from prohibition calls mute(), 3 from groupManagerUser calls groupManager(), 4 calls
        // transferOfGroupOwner(), 5 calls disbandGroup(); any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, the click is dropped.
                if (clickJavaLangObjectNull) {




                    click.invitationConfirmation();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The prohibition view leads to mute(), not to a method with its own name.
                    click.mute();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.groupManager();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.transferOfGroupOwner();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.disbandGroup();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
