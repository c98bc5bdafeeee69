/*
 * Connects a layout's views to a punch view model and a click proxy, and redraws only what
 * changed. Setters and observer callbacks set bits in mDirtyFlags under a lock and ask for a
 * rebind. executeBindings then takes and clears those bits, reads the view model and pushes values
 * to the views. Bit 0x1 is currentTime, 0x2 the statistics LiveData, 0x4 the click proxy, 0x8 the
 * view model, and 0x10 a full invalidation. A click on llPunch goes through mClickCallback to
 * _internalCallbackOnClick, which calls clickClock on whatever proxy is set at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPunchUpdateBindingImpl extends FragmentPunchUpdateBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that are found by id rather than by tag to their slots (7 to 15) in the
        // bindings array; slots 0 to 6 hold the tagged views bound below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_title1, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_wifi, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_describe1, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_punch, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_title, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_line, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.group, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback;
    // dirty flag bits
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPunchUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots, one per mapped view: slots 0 to 6 from tags, 7 to 15 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPunchUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 holds currentTime and slot 1
        // holds the statistics LiveData, matching the ids in onFieldChange. The title layout in
        // slot 7 is bound as its own binding only when that view exists, otherwise null is passed.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , bindings[7] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Clears the tags that were used to locate these views so they do not keep the binding
        // markers.
        this.ivAlertStatusOff.setTag(null);
        this.ivAlertStatusOn.setTag(null);
        this.llPunch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescribe.setTag(null);
        this.tvPunchTimeOff.setTag(null);
        this.tvPunchTimeStart.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones start value of mDirtyFlags with 0x10, so the first
        // executeBindings sets every view, including the llPunch click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than OR-ing it in; the masks 0x19 and 0x1a both include
                // 0x10, so every value path is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including 0x4 for a click change that executeBindings
            // does not turn into any view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setClick and id 9 to setViewModel; any other id leaves the binding
        // unchanged and returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.PunchUpdateFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PunchUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchUpdateFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 3 that setVariable accepts, so observers of this binding see the click
        // property change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of both masks 0x19 and 0x1a, so a new view model makes
            // executeBindings re-read currentTime and the statistics data. For example, 0x8 & 0x19
            // = 0x8 and 0x8 & 0x1a = 0x8, both nonzero.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (currentTime) and 1 (statistics LiveData) are registered; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTime((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelMineStatisticsTodayResp((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTime(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelCurrentTime, int fieldId) {
        // Only whole-object notifications mark the field dirty; a notification for a specific
        // field id returns false and triggers nothing.
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMineStatisticsTodayResp(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp> ViewModelMineStatisticsTodayResp, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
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
            // Takes a snapshot of the bits and clears them under the lock. A change that arrives
            // while the views are being updated sets its bit again and is handled on the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelCurrentTimeGet = null;
        java.lang.String viewModelMineStatisticsTodayRespPunchOnAlertIcon = null;
        java.lang.String viewModelMineStatisticsTodayRespPunchOffAlertIcon = null;
        com.android.steadywork.viewmodel.state.PunchUpdateViewModel viewModel = mViewModel;
        boolean viewModelMineStatisticsTodayRespPunchOnAlertIconEmpty = false;
        androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp> viewModelMineStatisticsTodayResp = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelCurrentTime = null;
        java.lang.String viewModelMineStatisticsTodayRespPunchStartTimeRule = null;
        java.lang.String viewModelMineStatisticsTodayRespPunchOffTimeRule = null;
        boolean viewModelMineStatisticsTodayRespPunchOffAlertIconEmpty = false;
        com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp viewModelMineStatisticsTodayRespGetValue = null;
        int viewModelMineStatisticsTodayRespPunchOnAlertIconEmptyViewGONEViewVISIBLE = 0;
        int viewModelMineStatisticsTodayRespPunchOffAlertIconEmptyViewGONEViewVISIBLE = 0;

        // 0x1b covers currentTime, statistics, view model and full invalidation
        // (0x1|0x2|0x8|0x10). A click-only change (0x4) skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentTime
                        viewModelCurrentTime = viewModel.getCurrentTime();
                    }
                    // Registers the current field in slot 0 even when it is null, so later changes
                    // to it reach onFieldChange with id 0.
                    updateRegistration(0, viewModelCurrentTime);


                    if (viewModelCurrentTime != null) {
                        // read viewModel.currentTime.get()
                        javaLangStringViewModelCurrentTimeGet = viewModelCurrentTime.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mineStatisticsTodayResp
                        viewModelMineStatisticsTodayResp = viewModel.getMineStatisticsTodayResp();
                    }
                    // Observes the LiveData in slot 1 so that new values reach onFieldChange with
                    // id 1.
                    updateLiveDataRegistration(1, viewModelMineStatisticsTodayResp);


                    if (viewModelMineStatisticsTodayResp != null) {
                        // read viewModel.mineStatisticsTodayResp.getValue()
                        viewModelMineStatisticsTodayRespGetValue = viewModelMineStatisticsTodayResp.getValue();
                    }


                    // With no view model, no LiveData or no value yet, all four strings stay null.
                    if (viewModelMineStatisticsTodayRespGetValue != null) {
                        // read viewModel.mineStatisticsTodayResp.getValue().punchOnAlertIcon
                        viewModelMineStatisticsTodayRespPunchOnAlertIcon = viewModelMineStatisticsTodayRespGetValue.getPunchOnAlertIcon();
                        // read viewModel.mineStatisticsTodayResp.getValue().punchStartTimeRule
                        viewModelMineStatisticsTodayRespPunchStartTimeRule = viewModelMineStatisticsTodayRespGetValue.getPunchStartTimeRule();
                        // read viewModel.mineStatisticsTodayResp.getValue().punchOffAlertIcon
                        viewModelMineStatisticsTodayRespPunchOffAlertIcon = viewModelMineStatisticsTodayRespGetValue.getPunchOffAlertIcon();
                        // read viewModel.mineStatisticsTodayResp.getValue().punchOffTimeRule
                        viewModelMineStatisticsTodayRespPunchOffTimeRule = viewModelMineStatisticsTodayRespGetValue.getPunchOffTimeRule();
                    }


                    // read viewModel.mineStatisticsTodayResp.getValue().punchOnAlertIcon == ""
                    viewModelMineStatisticsTodayRespPunchOnAlertIconEmpty = (viewModelMineStatisticsTodayRespPunchOnAlertIcon) == ("");
                    // read viewModel.mineStatisticsTodayResp.getValue().punchOffAlertIcon == ""
                    viewModelMineStatisticsTodayRespPunchOffAlertIconEmpty = (viewModelMineStatisticsTodayRespPunchOffAlertIcon) == ("");
                // Records in the local snapshot which branch of the on-icon test was taken;
                // mDirtyFlags is not changed.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelMineStatisticsTodayRespPunchOnAlertIconEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelMineStatisticsTodayRespPunchOffAlertIconEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.mineStatisticsTodayResp.getValue().punchOnAlertIcon == "" ? View.GONE : View.VISIBLE
                    viewModelMineStatisticsTodayRespPunchOnAlertIconEmptyViewGONEViewVISIBLE = ((viewModelMineStatisticsTodayRespPunchOnAlertIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.mineStatisticsTodayResp.getValue().punchOffAlertIcon == "" ? View.GONE : View.VISIBLE
                    viewModelMineStatisticsTodayRespPunchOffAlertIconEmptyViewGONEViewVISIBLE = ((viewModelMineStatisticsTodayRespPunchOffAlertIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // When the response is null, both icons get VISIBLE with a null image name, and the two
        // time texts get null.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.ivAlertStatusOff.setVisibility(viewModelMineStatisticsTodayRespPunchOffAlertIconEmptyViewGONEViewVISIBLE);
            this.ivAlertStatusOff.setImageName(viewModelMineStatisticsTodayRespPunchOffAlertIcon);
            this.ivAlertStatusOn.setVisibility(viewModelMineStatisticsTodayRespPunchOnAlertIconEmptyViewGONEViewVISIBLE);
            this.ivAlertStatusOn.setImageName(viewModelMineStatisticsTodayRespPunchOnAlertIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPunchTimeOff, viewModelMineStatisticsTodayRespPunchOffTimeRule);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPunchTimeStart, viewModelMineStatisticsTodayRespPunchStartTimeRule);
        }
        // Only a full invalidation sets the listener again; the listener itself reads mClick when
        // clicked, so changing the proxy needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llPunch, mClickCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Shows currentTime's string, or null when the view model or its field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescribe, javaLangStringViewModelCurrentTimeGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Listener - ViewModel ClickProxy (click)
        com.android.steadywork.ui.fragment.workspace.PunchUpdateFragment.ProxyClick Click = mClick;
        // ViewModel ClickProxy (click) != null
        boolean ClickJavaLangObjectNull = false;



        // Reads mClick at click time; if no proxy has been set the click does nothing.
        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {



            Click.clickClock();
        }
    }
}
