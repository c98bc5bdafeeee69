/*
 * Binds the mute-management screen: it finds its views by slot, shows a switch icon and a tip
 * string that both follow the view model's isMuteAll field, and forwards clicks on the switch row
 * to the click object's muteAll. Setters and field-change callbacks only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the instance lock
 * and updates only the views whose bit groups are set. The icon and the tip watch the same field
 * through two separate registrations, ids 0 and 1, each with its own dirty bit, so either one can
 * be refreshed alone.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Implements the callback listener so the shared click callback object can call back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentMuteManageBindingImpl extends FragmentMuteManageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression but still need a field get a fixed slot here, 3
        // to 5; slots 0 to 2 are the root, the switch row and the tip text, which take their
        // values from expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.rv_user, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMuteManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and fills a 6-element array, one entry per slot 0 to
        // 5, which the private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMuteManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, matching ids 0 and 1
        // in onFieldChange; slot 3 holds the included title layout, wrapped in its own binding
        // only when it was found.
        super(bindingComponent, root, 2
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (bindings[3] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are reset once mapBindings has used them to locate the views; setRootTag then links
        // the root view back to this binding.
        this.invitationConfirmation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProhibitionUserTip.setTag(null);
        setRootTag(root);
        // The single click callback uses source id 1 and is built before invalidateAll, so it
        // exists before any binding pass attaches it.
        mCallback416 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask tested in executeBindings
                // (0x1b, 0x19, 0x1a, 0x10), so this one bit makes the next pass recompute the icon
                // and the tip and reattach the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable ids 3 (click) and 9 (viewModel) are accepted; any other id leaves state
        // unchanged and returns false, and a value of the wrong type fails in the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MuteManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in none of the masks executeBindings checks, so a new click object
            // changes no view; the click handler reads mClick at the moment of the tap instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MuteManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so swapping the view model refreshes the icon and
            // the tip and moves both registrations to the new model's field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the icon's registration of isMuteAll and 1 is the tip's; returning true
        // tells the caller a rebind is needed, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMuteAll((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsMuteAll1((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsMuteAll(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsMuteAll, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the icon bit 0x1; any other property id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMuteAll1(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsMuteAll, int fieldId) {
        // Follows the same rule as the icon handler but sets 0x2, so only the tip text is redone.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMuteReturnValue = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsMuteAll1 = null;
        java.lang.Boolean viewModelIsMuteAllGet1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsMuteAllGet1 = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsMuteAll = null;
        com.android.steadywork.viewmodel.state.MuteManageViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsMuteAllGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsMuteAllGet = false;
        java.lang.String viewModelIsMuteAllSwitchIconName = null;

        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMuteAll
                        viewModelIsMuteAll = viewModel.isMuteAll();
                    }
                    // Registering under id 0 ties later changes of this field to the icon bit;
                    // with a null view model, a null is registered.
                    updateRegistration(0, viewModelIsMuteAll);


                    if (viewModelIsMuteAll != null) {
                        // read viewModel.isMuteAll.get()
                        viewModelIsMuteAllGet = viewModelIsMuteAll.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMuteAll.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsMuteAllGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMuteAllGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsMuteAllGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isMuteAll.get() ? "switch_on.png" : "switch_off.png"
                    viewModelIsMuteAllSwitchIconName = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsMuteAllGet) ? ("switch_on.png") : ("switch_off.png"));
            }
            // 0x1a is the tip bit 0x2 plus the view-model and full-invalidation bits, so this
            // group runs without the icon group when only the tip registration fired.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMuteAll
                        viewModelIsMuteAll1 = viewModel.isMuteAll();
                    }
                    updateRegistration(1, viewModelIsMuteAll1);


                    if (viewModelIsMuteAll1 != null) {
                        // read viewModel.isMuteAll.get()
                        viewModelIsMuteAllGet1 = viewModelIsMuteAll1.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMuteAll.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsMuteAllGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMuteAllGet1);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsMuteAllGet1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.isMuteAll.get() ? @string/not_prohibition_user : @string/prohibition_user
                    viewModelMuteReturnValue = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsMuteAllGet1) ? (tvProhibitionUserTip.getResources().getString(R.string.not_prohibition_user)) : (tvProhibitionUserTip.getResources().getString(R.string.prohibition_user)));
            }
        }
        // The listener object never changes after construction, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.invitationConfirmation, mCallback416);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: isMuteAll true sets the row's right icon name to switch_on.png; false or
            // null gives switch_off.png.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.invitationConfirmation, viewModelIsMuteAllSwitchIconName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // True shows the not_prohibition_user string and false the prohibition_user one, both
            // read through the tip view's resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProhibitionUserTip, viewModelMuteReturnValue);
        }
    }
    /**
     * Attached to the switch row; it calls _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback416;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick click = mClick;



        // sourceId is not checked because this binding has a single callback; with no click object
        // set, the tap does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.muteAll();
        }
    }
    /**
     * All ones at field initialization; the constructor's invalidateAll then replaces this with
     * 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isMuteAll (icon)
        flag 1 (0x2L): viewModel.isMuteAll (tip text)
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isMuteAll.get() false, tip text
        flag 6 (0x40L): viewModel.isMuteAll.get() true, tip text
        flag 7 (0x80L): viewModel.isMuteAll.get() false, icon
        flag 8 (0x100L): viewModel.isMuteAll.get() true, icon
    flag mapping end*/
}
