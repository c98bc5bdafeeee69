/*
 * Binds a settings screen of five row views to a view model and a click proxy. Three observable
 * booleans on the view model (do-not-disturb, top, star) each choose "switch_on.png" or
 * "switch_off.png" as the right-hand icon of their row. Every row's click goes through one
 * callback method that dispatches to the proxy by source id. Setters and field-change hooks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the object lock and updates just the views whose bits are set.
 */
package com.android.steadywork.databinding;

import android.view.View;

import com.android.steadywork.R;

/**
 * Implements the callback listener interface so the five per-row listeners can each call back into
 * _internalCallbackOnClick with their own source id.
 */
public class FragmentFileAssistantMoreBindingImpl extends FragmentFileAssistantMoreBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are resolved through index lists; the title layout is reached by its id
     * in sViewsWithIds instead.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry only an android id are mapped to binding slots here; titleLayout goes
        // to slot 6, while slots 0–5 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback338;
    /**
     * Each callback field holds a listener built once in the constructor with a source id. The
     * digits in the field names do not match those ids: for example mCallback340 carries id 4 and
     * is attached to setStar.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback340;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback337;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback341;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback339;

    public FragmentFileAssistantMoreBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots (0–6) are mapped from the inflated tree, which matches the highest slot
        // index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFileAssistantMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, one for each registration id 0–2 used in
        // executeBindings. The slot arguments must follow the base constructor's parameter order,
        // and slot 6 becomes a LayoutTitleBinding only when that view exists.
        super(bindingComponent, root, 3
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (bindings[6] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[6]) : null
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            );
        // The binding tags on these views are only needed while mapBindings locates them, so they
        // are cleared once the views are captured.
        this.clearChatHistory.setTag(null);
        this.doNotDisturb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchChatHistory.setTag(null);
        this.setStar.setTag(null);
        this.viewTop.setTag(null);
        // Tags the root with this binding so that later lookups on the same view find this object.
        setRootTag(root);
        // listeners
        mCallback338 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback340 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback337 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback341 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback339 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 rather than OR-ing it, which replaces the all-ones start value.
                // 0x20 lies in every mask tested by executeBindings (0x37, 0x31, 0x32, 0x34,
                // 0x20), so one pass binds the listeners and all three icons.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Variable id 3 goes to setClick and id 9 goes to setViewModel. Any other id returns false
        // so the caller knows this layout has no such variable; a value of the wrong type fails
        // the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@androidx.annotation.Nullable com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x8 is tested by no mask in executeBindings. The click callbacks read mClick at
            // click time, so a new proxy takes effect without rebinding anything.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding object that the click variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is part of masks 0x31, 0x32 and 0x34. Swapping the view model therefore
            // recomputes all three icons and moves the field registrations to the new model's
            // fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id passed to updateRegistration in executeBindings: 0
        // for do-not-disturb, 1 for top, 2 for star. An unknown id returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsTop((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        // Only fieldId 0 marks flag 0x1 and returns true; any other fieldId returns false and
        // leaves the bindings untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTop(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop, int fieldId) {
        // Same rule as the do-not-disturb hook, marking flag 0x2 for the top field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
        // Same rule again, marking flag 0x4 for the star field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives while views are
        // being updated then sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one instance even
        // if setViewModel runs meanwhile.
        com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel viewModelObject = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturb = null;
        java.lang.Boolean viewModelIsNoDisturbGet = null;
        boolean safeUnboxViewModelIsNoDisturbGet = false;
        java.lang.String viewModelIsNoDisturbImage = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsStar = null;
        java.lang.Boolean viewModelIsStarGet = null;
        boolean safeUnboxViewModelIsStarGet = false;
        java.lang.String viewModelIsStarImage = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsTop = null;
        java.lang.Boolean viewModelIsTopGet = null;
        boolean safeUnboxViewModelIsTopGet = false;
        java.lang.String viewModelIsTopImage = null;

        // 0x37 covers the three field flags, the view model flag 0x10 and the full-rebind flag
        // 0x20. If only the click flag 0x8 is set, every value read is skipped.
        if ((dirtyFlags & 0x37L) != 0) {


            // Worked case: a change to isNoDisturb sets only 0x1. This block runs, while the 0x32
            // block, the 0x34 block and the listener block are skipped, so only the doNotDisturb
            // icon is updated.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelObject != null) {
                        // read viewModel.isNoDisturb
                        viewModelIsNoDisturb = viewModelObject.isNoDisturb();
                    }
                    // Points registration 0 at the field now held, or at null when there is no
                    // view model. This replaces the earlier subscription, so changes from a
                    // replaced view model stop arriving.
                    updateRegistration(0, viewModelIsNoDisturb);


                    // A null field or null value leaves the Boolean null; safeUnbox then yields
                    // false, so the row shows switch_off.png.
                    if (viewModelIsNoDisturb != null) {
                        // read viewModel.isNoDisturb.get()
                        viewModelIsNoDisturbGet = viewModelIsNoDisturb.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNoDisturb.get())
                    safeUnboxViewModelIsNoDisturbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturbGet);

                if((dirtyFlags & 0x31L) != 0) {
                    if(safeUnboxViewModelIsNoDisturbGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isNoDisturb.get() ? "switch_on.png" : "switch_off.png"
                    viewModelIsNoDisturbImage = ((safeUnboxViewModelIsNoDisturbGet) ? ("switch_on.png") : ("switch_off.png"));
            }
            // Same sequence for isTop, under registration id 1 and mask 0x32.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelObject != null) {
                        // read viewModel.isTop
                        viewModelIsTop = viewModelObject.isTop();
                    }
                    updateRegistration(1, viewModelIsTop);


                    if (viewModelIsTop != null) {
                        // read viewModel.isTop.get()
                        viewModelIsTopGet = viewModelIsTop.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTop.get())
                    safeUnboxViewModelIsTopGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTopGet);

                if((dirtyFlags & 0x32L) != 0) {
                    if(safeUnboxViewModelIsTopGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isTop.get() ? "switch_on.png" : "switch_off.png"
                    viewModelIsTopImage = ((safeUnboxViewModelIsTopGet) ? ("switch_on.png") : ("switch_off.png"));
            }
            // Same sequence for isStar, under registration id 2 and mask 0x34.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelObject != null) {
                        // read viewModel.isStar
                        viewModelIsStar = viewModelObject.isStar();
                    }
                    updateRegistration(2, viewModelIsStar);


                    if (viewModelIsStar != null) {
                        // read viewModel.isStar.get()
                        viewModelIsStarGet = viewModelIsStar.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar.get())
                    safeUnboxViewModelIsStarGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStarGet);

                if((dirtyFlags & 0x34L) != 0) {
                    if(safeUnboxViewModelIsStarGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isStar.get() ? "switch_on.png" : "switch_off.png"
                    viewModelIsStarImage = ((safeUnboxViewModelIsStarGet) ? ("switch_on.png") : ("switch_off.png"));
            }
        }
        // Listeners are attached only on a full rebind because they never change after
        // construction. The row-to-id pairing is viewTop 1, searchChatHistory 2, doNotDisturb 3,
        // setStar 4 and clearChatHistory 5.
        if ((dirtyFlags & 0x20L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clearChatHistory, mCallback341);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.doNotDisturb, mCallback339);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.searchChatHistory, mCallback338);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.setStar, mCallback340);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewTop, mCallback337);
        }
        // Each icon is pushed only under the same mask that computed its name above, so the string
        // applied here is always the freshly computed one.
        if ((dirtyFlags & 0x31L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.doNotDisturb, viewModelIsNoDisturbImage);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.setStar, viewModelIsStarImage);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.viewTop, viewModelIsTopImage);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is handled inline and ids 2–5 go to helper methods; any other id does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick clickObject = mClick;
                // clickObject != null
                boolean clickObjectJavaLangObjectNull = false;



                // mClick is read once into a local so the null check and the call see the same
                // object. While no proxy is set, the click is ignored.
                clickObjectJavaLangObjectNull = (clickObject) != (null);
                if (clickObjectJavaLangObjectNull) {



                    clickObject.clickTop();
                }
                break;
            }
            case 2: {
                _internalCallbackOnClick1(sourceId, callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick2(sourceId, callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnClick3(sourceId, callbackArg_0);
                break;
            }
            case 5: {
                _internalCallbackOnClick4(sourceId, callbackArg_0);
                break;
            }
        }
    }
    /**
     * Source id 2, attached to searchChatHistory, calls clickSearchMessage; it is ignored while
     * mClick is null.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick clickObject = mClick;
        // clickObject != null
        boolean clickObjectJavaLangObjectNull = false;



        clickObjectJavaLangObjectNull = (clickObject) != (null);
        if (clickObjectJavaLangObjectNull) {




            clickObject.clickSearchMessage();
        }
    }
    /**
     * Source id 3, attached to doNotDisturb, calls clickNotDisturb. The row's icon follows the
     * view model's isNoDisturb field, not the click itself.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick clickObject = mClick;
        // clickObject != null
        boolean clickObjectJavaLangObjectNull = false;



        clickObjectJavaLangObjectNull = (clickObject) != (null);
        if (clickObjectJavaLangObjectNull) {




            clickObject.clickNotDisturb();
        }
    }
    /**
     * Source id 4, attached to setStar, calls clickStar; it is ignored while mClick is null.
     */
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick clickObject = mClick;
        // clickObject != null
        boolean clickObjectJavaLangObjectNull = false;



        clickObjectJavaLangObjectNull = (clickObject) != (null);
        if (clickObjectJavaLangObjectNull) {




            clickObject.clickStar();
        }
    }
    /**
     * Source id 5, attached to clearChatHistory, calls clickClearChatHistory; it is ignored while
     * mClick is null.
     */
    private void _internalCallbackOnClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.chat.FileAssistantMoreFragment.ProxyClick clickObject = mClick;
        // clickObject != null
        boolean clickObjectJavaLangObjectNull = false;



        clickObjectJavaLangObjectNull = (clickObject) != (null);
        if (clickObjectJavaLangObjectNull) {




            clickObject.clickClearChatHistory();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isNoDisturb
        flag 1 (0x2L): viewModel.isTop
        flag 2 (0x4L): viewModel.isStar
        flag 3 (0x8L): click
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isNoDisturb.get() ? "switch_on.png" : "switch_off.png"
        flag 7 (0x80L): viewModel.isNoDisturb.get() ? "switch_on.png" : "switch_off.png"
        flag 8 (0x100L): viewModel.isTop.get() ? "switch_on.png" : "switch_off.png"
        flag 9 (0x200L): viewModel.isTop.get() ? "switch_on.png" : "switch_off.png"
        flag 10 (0x400L): viewModel.isStar.get() ? "switch_on.png" : "switch_off.png"
        flag 11 (0x800L): viewModel.isStar.get() ? "switch_on.png" : "switch_off.png"
    flag mapping end*/
}
