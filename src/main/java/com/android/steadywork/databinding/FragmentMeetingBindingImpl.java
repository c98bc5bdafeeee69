/*
 * Binds the meeting screen's views to a MeetingViewModel and a MeetingFragment.ProxyClick. The
 * constructor resolves 28 views, builds three id-tagged click listeners and marks everything
 * dirty. Setters and observable-field changes OR bits into mDirtyFlags under the object's lock and
 * request a rebind. executeBindings then snapshots and clears those bits, reads isSearching,
 * searchKey and searchResultEmpty, and sets the visibility of the search bar, overlay, clear icon,
 * search list, empty view and mask. Taps reach _internalCallbackOnClick and go to whichever
 * ProxyClick is current at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentMeetingBindingImpl extends FragmentMeetingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the mapBindings array. Slots 8–27 come from this map; slots
     * 0–7 are not listed and are located through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 8);
        sViewsWithIds.put(R.id.clToolBar, 9);
        sViewsWithIds.put(R.id.ivLeft1, 10);
        sViewsWithIds.put(R.id.ivRight1, 11);
        sViewsWithIds.put(R.id.ivRight2, 12);
        sViewsWithIds.put(R.id.iv_search, 13);
        sViewsWithIds.put(R.id.edit_text, 14);
        sViewsWithIds.put(R.id.spline, 15);
        sViewsWithIds.put(R.id.constraintLayout6, 16);
        sViewsWithIds.put(R.id.clQuickMeet, 17);
        sViewsWithIds.put(R.id.clQuickMeetBg, 18);
        sViewsWithIds.put(R.id.clReserveMeet, 19);
        sViewsWithIds.put(R.id.clReserveMeetBg, 20);
        sViewsWithIds.put(R.id.clJoinMeet, 21);
        sViewsWithIds.put(R.id.clJoinMeetBg, 22);
        sViewsWithIds.put(R.id.refresh_layout, 23);
        sViewsWithIds.put(R.id.rv_meeting, 24);
        sViewsWithIds.put(R.id.rv_list, 25);
        sViewsWithIds.put(R.id.img_empty, 26);
        sViewsWithIds.put(R.id.tv_empty, 27);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback245;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: mCallback245 is
     * 1 for ivClear, mCallback246 is 2 for btnCancel, and mCallback247 is 3 for maskView.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback246;
    @Nullable
    private final android.view.View.OnClickListener mCallback247;

    public FragmentMeetingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 28 slots so the array covers the highest index the private constructor reads,
        // 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMeetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 local fields because onFieldChange tracks ids 0–2 (isSearching,
        // searchResultEmpty, searchKey). Each slot is cast to the type of the superclass parameter
        // at that position, so slot numbers here and in sViewsWithIds must stay aligned.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[26]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the lookup tags on slots 0–7, the views found by tag rather than by id;
        // setRootTag then records this binding on root.
        this.btnCancel.setTag(null);
        this.clSearch.setTag(null);
        this.clTransparent.setTag(null);
        this.ivClear.setTag(null);
        this.llEmpty.setTag(null);
        this.maskView.setTag(null);
        this.rlRoot.setTag(null);
        this.searchRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback245 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback246 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback247 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x20, the only bit that makes executeBindings attach the three listeners built
        // just above, so they are wired on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full-refresh bit: every mask tested in executeBindings (0x37,
                // 0x35, 0x34, 0x33, 0x31 and 0x20) includes it. Assignment rather than OR drops
                // other pending bits, which 0x20 already covers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set; this starts out true because the field begins as all
        // ones before invalidateAll replaces it with 0x20.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller can tell the variable is not handled here; a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        // 3: click, 9: viewModel
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.MeetingFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 is in none of executeBindings' masks, so a new click target changes no view.
            // It still takes effect because each callback reads mClick when tapped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every visibility mask, so the next pass rereads all three observables
            // from the new model and moves the registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateRegistration. Returning true asks the base
        // class to schedule a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSearchResultEmpty((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSearchKey((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        // fieldId 0 is the whole-value change an observable field reports when it is set; other
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResultEmpty(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelSearchResultEmpty, int fieldId) {
        // Bit 0x2 feeds only the 0x33 mask, which controls llEmpty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKey(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelSearchKey, int fieldId) {
        // Bit 0x4 feeds the 0x34 and 0x35 masks: the clear icon, the search list and the mask
        // view.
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.MeetingViewModel viewModel = mViewModel;
        boolean viewModelIsSearchingGet = false;
        int viewModelSearchKeyIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelSearchResultEmptyGet = false;
        boolean viewModelSearchKeyIsEmpty = false;
        java.lang.String viewModelSearchKeyGet = null;
        int viewModelIsSearchingViewVISIBLEViewGONE = 0;
        boolean viewModelIsSearchingViewModelSearchKeyIsEmpty = false;
        int viewModelIsSearchingViewModelSearchKeyIsEmptyViewVISIBLEViewGONE = 0;
        boolean viewModelIsSearchingViewModelSearchResultEmpty = false;
        int viewModelIsSearchingViewModelSearchResultEmptyViewVISIBLEViewGONE = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSearching = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelSearchResultEmpty = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelSearchKey = null;

        // Bit 0x37 covers every input except the click variable. isSearching is read first because
        // three later decisions branch on it.
        if ((dirtyFlags & 0x37L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSearching
                    viewModelIsSearching = viewModel.isSearching();
                }
                // Ties local id 0 to this field so its changes arrive in onFieldChange. With a
                // null model, null is passed and that tie is cleared.
                updateRegistration(0, viewModelIsSearching);

                if (viewModelIsSearching != null) {
                    // read viewModel.isSearching.get()
                    viewModelIsSearchingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSearching.get());
                }
            // Bit pairs 0x40/0x80, 0x100/0x200 and 0x10000/0x20000 record the isSearching branch
            // for the mask (0x35), the search bar (0x31) and the empty view (0x33) groups. Later
            // blocks read only what the chosen branch needs.
            if((dirtyFlags & 0x35L) != 0) {
                if(viewModelIsSearchingGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsSearchingGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x33L) != 0) {
                if(viewModelIsSearchingGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // For example, isSearching true yields VISIBLE for both clSearch and clTransparent;
            // false or a null model yields GONE.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.isSearching.get() ? View.VISIBLE : View.GONE
                    viewModelIsSearchingViewVISIBLEViewGONE = ((viewModelIsSearchingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // searchKey is read here only when the key, the model or a full refresh is dirty; a
            // lone isSearching change (0x1) skips this block.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.searchKey
                        viewModelSearchKey = viewModel.getSearchKey();
                    }
                    updateRegistration(2, viewModelSearchKey);


                    if (viewModelSearchKey != null) {
                        // read viewModel.searchKey.get()
                        viewModelSearchKeyGet = viewModelSearchKey.get();
                    }


                    // read TextUtils.isEmpty(viewModel.searchKey.get())
                    viewModelSearchKeyIsEmpty = android.text.TextUtils.isEmpty(viewModelSearchKeyGet);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelSearchKeyIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.searchKey.get()) ? View.GONE : View.VISIBLE
                    viewModelSearchKeyIsEmptyViewGONEViewVISIBLE = ((viewModelSearchKeyIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // searchResultEmpty is only read while searching
        if ((dirtyFlags & 0x20000L) != 0) {


                // When isSearching is false this block is skipped: viewModelSearchResultEmptyGet
                // stays false and registration 1 is left unchanged, and the 0x33 step ignores the
                // value then anyway.
                if (viewModel != null) {
                    // read viewModel.searchResultEmpty
                    viewModelSearchResultEmpty = viewModel.getSearchResultEmpty();
                }
                updateRegistration(1, viewModelSearchResultEmpty);


                if (viewModelSearchResultEmpty != null) {
                    // read viewModel.searchResultEmpty.get()
                    viewModelSearchResultEmptyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchResultEmpty.get());
                }
        }
        // searchKey is read again for the mask while searching
        if ((dirtyFlags & 0x80L) != 0) {
                // Covers a lone isSearching change. With dirty 0x1 and isSearching true, 0x34
                // missed above but 0x80 is set, so the mask still sees the current key.
                if (viewModel != null) {
                    // read viewModel.searchKey
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                updateRegistration(2, viewModelSearchKey);

                if (viewModelSearchKey != null) {
                    // read viewModel.searchKey.get()
                    viewModelSearchKeyGet = viewModelSearchKey.get();
                }

                // read TextUtils.isEmpty(viewModel.searchKey.get())
                viewModelSearchKeyIsEmpty = android.text.TextUtils.isEmpty(viewModelSearchKeyGet);
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelSearchKeyIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // The mask shows only when searching with an empty key. isSearching true with key "" gives
        // VISIBLE; key "abc", or not searching, gives GONE.
        if ((dirtyFlags & 0x35L) != 0) {
                // read viewModel.isSearching.get() ? TextUtils.isEmpty(viewModel.searchKey.get()) : false
                viewModelIsSearchingViewModelSearchKeyIsEmpty = ((viewModelIsSearchingGet) ? (viewModelSearchKeyIsEmpty) : (false));
            if((dirtyFlags & 0x35L) != 0) {
                if(viewModelIsSearchingViewModelSearchKeyIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                viewModelIsSearchingViewModelSearchKeyIsEmptyViewVISIBLEViewGONE = ((viewModelIsSearchingViewModelSearchKeyIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // llEmpty shows only when searching and searchResultEmpty is true; outside a search it is
        // GONE whatever the result flag holds.
        if ((dirtyFlags & 0x33L) != 0) {
                // read viewModel.isSearching.get() ? viewModel.searchResultEmpty.get() : false
                viewModelIsSearchingViewModelSearchResultEmpty = ((viewModelIsSearchingGet) ? (viewModelSearchResultEmptyGet) : (false));
            if((dirtyFlags & 0x33L) != 0) {
                if(viewModelIsSearchingViewModelSearchResultEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                viewModelIsSearchingViewModelSearchResultEmptyViewVISIBLEViewGONE = ((viewModelIsSearchingViewModelSearchResultEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCancel, mCallback246);
            // Listeners are attached only on a full refresh, never on setClick, because each
            // callback looks up mClick at tap time.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClear, mCallback245);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.maskView, mCallback247);
        }
        // clSearch and clTransparent share one value, so they appear and hide together.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            this.clSearch.setVisibility(viewModelIsSearchingViewVISIBLEViewGONE);
            this.clTransparent.setVisibility(viewModelIsSearchingViewVISIBLEViewGONE);
        }
        // These depend only on the key, not on isSearching. A non-empty key shows the clear icon
        // and the search list; an empty or null key hides both.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            this.ivClear.setVisibility(viewModelSearchKeyIsEmptyViewGONEViewVISIBLE);
            this.searchRefreshLayout.setVisibility(viewModelSearchKeyIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // api target 1

            this.llEmpty.setVisibility(viewModelIsSearchingViewModelSearchResultEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // api target 1

            this.maskView.setVisibility(viewModelIsSearchingViewModelSearchKeyIsEmptyViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the listeners built in the constructor. Id 1 (ivClear) calls
        // clearInput, while 2 (btnCancel) and 3 (maskView) both call clickCancelSearch, so tapping
        // the mask ends the search just like the cancel button. An unknown id is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.MeetingFragment.ProxyClick click = mClick;


                // With no ProxyClick set, the tap does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clearInput();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.MeetingFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickCancelSearch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.MeetingFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clickCancelSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
