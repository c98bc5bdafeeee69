/*
 * Binds the team punch statistics layout. It holds its views, routes two click areas to a click
 * proxy, and hides the filter bar while the view model's isSearching flag is true. Setters and the
 * observed isSearching field OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock and touches only the views they cover. Clicks
 * on cl1 and cl2 arrive in _internalCallbackOnClick as source ids 1 and 2 and are forwarded to
 * whatever proxy is set at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentTeamStatisticsPunchBindingImpl extends FragmentTeamStatisticsPunchBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 10 are found by view id. Slots 0 to 3 are missing here and come from views
        // the layout tags for binding; the constructor reads them as the root, llFilter, cl1 and
        // cl2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.fastImageView2, 5);
        sViewsWithIds.put(R.id.view6, 6);
        sViewsWithIds.put(R.id.tvRange, 7);
        sViewsWithIds.put(R.id.fastImageView3, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.waterView, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Built once in the constructor and kept for the binding's lifetime. mCallback23 reports
     * source id 1 and this one reports source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public FragmentTeamStatisticsPunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are needed because the highest index used is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTeamStatisticsPunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; executeBindings uses slot 0 for the view model's
        // isSearching field.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Once held in fields, these views no longer need the tags that located them.
        this.cl1.setTag(null);
        this.cl2.setTag(null);
        this.llFilter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback23 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Queues the first full bind; until it runs, cl1 and cl2 have no click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough: 0x8 passes both the 0xd and 0x8 tests in
                // executeBindings, so every view update runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, including the initial all-ones value, means a binding pass is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 3 (click proxy) and 9 (view model) are accepted; any other id returns false.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is not in the 0xd mask, so swapping the click proxy redraws nothing. The
            // existing listeners fetch mClick when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in 0xd, so the next pass reads isSearching from the new view model and
            // resets the filter bar's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, through updateRegistration(0, ...). Other slots return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        // A field id of 0 sets 0x1 and returns true so the visibility is bound again; other ids
        // are ignored.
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
            // Copying and zeroing under the lock means a change made during the update sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetIsSearching = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsSearchingViewGONEViewVISIBLE = 0;
        com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSearching = null;
        java.lang.Boolean viewModelIsSearchingGet = null;

        // The mask 0xd joins an isSearching change (0x1), a new view model (0x4) and a full rebind
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSearching
                    viewModelIsSearching = viewModel.isSearching();
                }
                // Registering null when the view model is absent removes the listener from any
                // earlier isSearching field.
                updateRegistration(0, viewModelIsSearching);


                if (viewModelIsSearching != null) {
                    // read viewModel.isSearching.get()
                    viewModelIsSearchingGet = viewModelIsSearching.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSearching.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelGetIsSearching = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSearchingGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelGetIsSearching) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSearching.get()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsSearchingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelGetIsSearching) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Click wiring runs only on a full rebind, since the listener objects are fixed.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl1, mCallback23);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl2, mCallback24);
        }
        // Example: true in isSearching yields View.GONE and hides llFilter. False, a null value or
        // a missing view model unbox to false and give View.VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.llFilter.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSearchingViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 (cl1) calls clickStateFilter; source id 2 (cl2) calls clickRuleFilter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick click = mClick;


                // If no proxy has been set, the click does nothing.
                if (click != null) {

                    click.clickStateFilter();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick click = mClick;


                if (click != null) {

                    click.clickRuleFilter();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
