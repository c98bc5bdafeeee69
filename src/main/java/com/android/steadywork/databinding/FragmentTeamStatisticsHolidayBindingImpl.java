/*
 * Binds the team holiday statistics layout. It collects the layout's views into fields, wires two
 * click areas to a click-proxy object, and hides the filter bar while the view model reports a
 * search in progress. Setters and observable changes only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes those bits under the object lock and updates just the views
 * they affect. Clicks on cl1 and cl2 come back through _internalCallbackOnClick as source ids 1
 * and 2, which read the click proxy current at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentTeamStatisticsHolidayBindingImpl extends FragmentTeamStatisticsHolidayBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 10 of the bindings array. Slots 0 to 3 are absent from this
        // table and come from views the layout tags for binding; the constructor reads them as the
        // root, llFilter, cl1 and cl2.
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
    private final android.view.View.OnClickListener mCallback263;
    /**
     * Both listener objects are built once in the constructor and reused across rebinds.
     * mCallback263 carries source id 1 and this one carries source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback264;

    public FragmentTeamStatisticsHolidayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one more than the highest slot (10) in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTeamStatisticsHolidayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds the view model's isSearching
        // field, which executeBindings registers.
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
        // The tags used to locate these views are cleared once the views are held in fields.
        this.cl1.setTag(null);
        this.cl2.setTag(null);
        this.llFilter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback263 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback264 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; no click handlers are on cl1 or cl2 until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x8 alone falls inside both masks executeBindings tests (0xd
        // and 0x8), so it forces both the click wiring and the visibility update.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 3 (click proxy) or 9 (view model), telling the
        // caller that the variable does not belong to this layout.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 lies outside the 0xd mask, so a new click proxy alone redraws nothing. The
            // installed listeners read mClick only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside 0xd, so a new view model causes isSearching to be re-read and the
            // filter bar's visibility to be set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, through updateRegistration(0, ...). Any other
        // slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which leads to a rebind of the filter bar
        // visibility.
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
        // Snapshots and clears the flags under the lock. A change that arrives while views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetIsSearching = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsSearchingViewGONEViewVISIBLE = 0;
        com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSearching = null;
        java.lang.Boolean viewModelIsSearchingGet = null;

        // 0xd covers an isSearching change (0x1), a new view model (0x4) and a full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSearching
                    viewModelIsSearching = viewModel.isSearching();
                }
                // With no view model this registers null, which drops the listener on any earlier
                // isSearching field.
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
        // Click handlers are set only on a full rebind, because the listener objects never change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl1, mCallback263);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl2, mCallback264);
        }
        // Example: isSearching holding true gives View.GONE and hides llFilter. False, a null
        // value or a null view model all unbox to false and leave it VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.llFilter.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSearchingViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from cl1 and calls clickFilter; id 2 comes from cl2 and calls
        // clickRuleFilter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment.ProxyClick click = mClick;


                // With no click proxy set, the click is ignored.
                if (click != null) {

                    click.clickFilter();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.workspace.TeamStatisticsHolidayFragment.ProxyClick click = mClick;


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
