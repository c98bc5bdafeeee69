/*
 * Binds a layout with a title bar, a search bar, tabs and a pager to a view model and a click
 * proxy. A searching flag shows or hides the search bar, a search key fills the edit text and
 * shows the clear icon when it is non-empty, and an overlay view shows only while searching with
 * an empty key. Setters and observed-field callbacks set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under the lock, reads only the values the bits
 * name, and pushes them to the views. Typed text flows back into the search key through an inverse
 * listener, and four click listeners route by source id to whatever click proxy is set at click
 * time.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.BR;
import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implements the click callback interface so that each click listener built with this object and a
 * source id calls back into _internalCallbackOnClick with that id.
 */
public class FragmentPunchStatisticsTeamDetailBindingImpl extends FragmentPunchStatisticsTeamDetailBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 7 to 15 of the bindings
        // array; slots 0 to 6 hold the views this class writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 7);
        sViewsWithIds.put(R.id.rl_title, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.right_icon, 11);
        sViewsWithIds.put(R.id.iv_search, 12);
        sViewsWithIds.put(R.id.spline, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Overlay view in slot 6: shown only while searching with an empty key, and a click on it
     * cancels the search through source id 4.
     */
    @NonNull
    private final android.view.View mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback178;
    /**
     * Source id 3, attached to btnCancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback180;
    /**
     * Source id 2, attached to ivClear.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback179;
    /**
     * Source id 4, attached to the overlay view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback181;
    // listeners
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the edit text's current text into viewModel.searchKey when the text changes; if
        // the view model or its key field is null, the text is dropped. Setting the key reports
        // back through onFieldChange with slot 1, so the next bind writes the same text to the
        // view.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKey.get()
            //         is viewModel.searchKey.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.searchKey
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelSearchKey = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchKey != null
            boolean viewModelSearchKeyJavaLangObjectNull = false;
            // viewModel
            com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchKey = viewModel.getSearchKey();

                viewModelSearchKeyJavaLangObjectNull = (viewModelSearchKey) != (null);
                if (viewModelSearchKeyJavaLangObjectNull) {




                    viewModelSearchKey.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentPunchStatisticsTeamDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 16 views under root, the tagged ones plus those found through sViewsWithIds,
        // and hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPunchStatisticsTeamDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 for viewModel.isSearching and slot 1 for
        // viewModel.searchKey, the same slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            );
        // Clears the lookup tags on each bound view once it has been found in the array.
        this.btnCancel.setTag(null);
        this.clSearch.setTag(null);
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.leftIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback178 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Source ids 1 to 4 tell _internalCallbackOnClick which view was clicked; executeBindings
        // attaches each listener to its view.
        mCallback180 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback179 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback181 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Runs after the listeners exist, so the first bind has non-null callbacks to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x10 is in every mask that executeBindings tests (0x1b,
            // 0x19, 0x1a and the listener check), so this one bit forces a full rebind. Example:
            // 0x10 & 0x1b = 0x10, which is nonzero.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only id 3 for the click proxy and id 9 for the view model, the ids these setters
        // pass to notifyPropertyChanged; any other id returns false and changes nothing. A value
        // of the wrong type for 3 or 9 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so a new click proxy changes no
            // view; the click handlers read mClick when a click happens, so the new proxy still
            // takes effect.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every value mask, so a new view model re-reads isSearching and
            // searchKey and moves both observers to the new fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isSearching, 1 for
        // searchKey; any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSearchKey((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        // Only the whole-object change id marks isSearching dirty; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKey(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelSearchKey, int fieldId) {
        // Same rule as for isSearching, but for the search key: only the whole-object id sets bit
        // 0x2.
        if (fieldId == BR._all) {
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
            // Takes the pending bits and clears them in one locked step, so a change that arrives
            // during this bind sets fresh bits and starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value below is computed under the same mask that later applies it to a view, so
        // these defaults are seen only when the view model or a field is null: not searching, and
        // a null key that counts as empty.
        boolean viewModelIsSearching = false;
        com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel viewModel = mViewModel;
        int viewModelSearchingViewGONE = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSearching1 = null;
        java.lang.String viewModelSearchKeyGet = null;
        int viewModelSearchingEmptyViewVISIBLEViewGONE = 0;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelSearchKey = null;
        boolean viewModelSearchKeyJavaLangStringEmpty = false;
        boolean viewModelSearchingEmpty = false;
        int javaLangStringEmptyViewModelSearchKeyGet = 0;

        // Runs when isSearching, searchKey, the view model or a full rebind is pending.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSearching
                    viewModelIsSearching1 = viewModel.isSearching();
                }
                // Points observer slot 0 at the current isSearching field, or clears it when that
                // is null, so a later set on the field reaches onFieldChange with slot 0.
                updateRegistration(0, viewModelIsSearching1);


                // A null field leaves viewModelIsSearching false; safeUnbox also turns a null
                // Boolean into false.
                if (viewModelIsSearching1 != null) {
                    // read viewModel.isSearching.get()
                    viewModelIsSearching = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSearching1.get());
                }


                // Records the searching branch: 0x400 when true, 0x200 when false. Bit 0x400 is
                // tested below to decide whether the key must be read even when only isSearching
                // changed.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelIsSearching) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsSearching) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            // The search bar clSearch is VISIBLE while searching and GONE otherwise.
            if((dirtyFlags & 0x19L) != 0) {
                // read !viewModel.isSearching ? View.GONE : View.VISIBLE
                viewModelSearchingViewGONE = ((!viewModelIsSearching) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Runs on a key, view model or full rebind change, but not when only isSearching
            // changed.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchKey
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                // Points observer slot 1 at the current searchKey field, or clears it when that is
                // null.
                updateRegistration(1, viewModelSearchKey);


                // A null field leaves the key null, and TextUtils.isEmpty treats null and "" alike
                // as empty.
                if (viewModelSearchKey != null) {
                    // read viewModel.searchKey.get()
                    viewModelSearchKeyGet = viewModelSearchKey.get();
                }


                // read TextUtils.isEmpty(viewModel.searchKey.get())
                viewModelSearchKeyJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelSearchKeyGet);


                // Sets 0x40 for an empty key and 0x20 otherwise; the visibility that follows maps
                // empty to GONE and non-empty to VISIBLE. For example, key "ab" shows ivClear and
                // a null key hides it.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSearchKeyJavaLangStringEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read TextUtils.isEmpty(viewModel.searchKey.get()) ? View.GONE : View.VISIBLE
                javaLangStringEmptyViewModelSearchKeyGet = ((viewModelSearchKeyJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // the search key is also needed while searching
        if ((dirtyFlags & 0x400L) != 0) {

                // When only isSearching changed (dirty bits 0x1), the key block above was skipped
                // and the emptiness flag would keep its default of false. Reading the key here
                // lets the overlay test see the real key. Example: isSearching turns true with key
                // "": without this read, the overlay would stay GONE.
                if (viewModel != null) {
                    // read viewModel.searchKey
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                updateRegistration(1, viewModelSearchKey);


                if (viewModelSearchKey != null) {
                    // read viewModel.searchKey.get()
                    viewModelSearchKeyGet = viewModelSearchKey.get();
                }


                // read TextUtils.isEmpty(viewModel.searchKey.get())
                viewModelSearchKeyJavaLangStringEmpty = android.text.TextUtils.isEmpty(viewModelSearchKeyGet);


                if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSearchKeyJavaLangStringEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // Overlay rule: searching with "" gives VISIBLE, searching with "a" gives GONE, and not
        // searching gives GONE whatever the key.
        if ((dirtyFlags & 0x1bL) != 0) {
                // read viewModel.isSearching ? TextUtils.isEmpty(viewModel.searchKey.get()) : false
                viewModelSearchingEmpty = ((viewModelIsSearching) ? (viewModelSearchKeyJavaLangStringEmpty) : (false));

                if ((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelSearchingEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read (viewModel.isSearching ? TextUtils.isEmpty(viewModel.searchKey.get()) : false) ? View.VISIBLE : View.GONE
                viewModelSearchingEmptyViewVISIBLEViewGONE = ((viewModelSearchingEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Bit 0x10 is set only by invalidateAll, so the listeners and the text watcher are
            // attached on the first bind and after each full invalidation, not on every value
            // change.
            CustomBindAdapter.setOnClick(this.btnCancel, mCallback180);
            // Only the after-change hook is filled, with the inverse listener that pushes typed
            // text back into searchKey.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            // The pairing is btnCancel to source 3, ivClear to 2, leftIcon to 1 and the overlay to
            // 4; _internalCallbackOnClick maps each id to a proxy method.
            CustomBindAdapter.setOnClick(this.ivClear, mCallback179);
            CustomBindAdapter.setOnClick(this.leftIcon, mCallback178);
            CustomBindAdapter.setOnClick(this.mboundView6, mCallback181);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.clSearch.setVisibility(viewModelSearchingViewGONE);
        }
        // The edit text and the clear icon always update together from the same read of the key.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelSearchKeyGet);
            this.ivClear.setVisibility(javaLangStringEmptyViewModelSearchKeyGet);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Uses mask 0x1b because the overlay depends on both isSearching and the key.
            this.mboundView6.setVisibility(viewModelSearchingEmptyViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick into a local once, so the null check and the call see the same
        // proxy; when no proxy is set, the click does nothing.
        switch(sourceId) {
            // Source 1, leftIcon: calls finishActivity on the proxy.
            case 1: {
                // localize variables for thread safety
                // clickProxy.finishActivity()
                com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.finishActivity();
                }
                break;
            }
            // Source 3, btnCancel: calls clickCancelSearch, the same method as source 4.
            case 3: {
                // localize variables for thread safety
                // clickProxy.clickCancelSearch()
                com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickCancelSearch();
                }
                break;
            }
            // Source 2, ivClear: calls clearInput on the proxy.
            case 2: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy.clearInput()
                com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick clickProxy = mClick;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clearInput();
                }
                break;
            }
            // Source 4, the overlay view: cancels the search the same way btnCancel does.
            case 4: {
                // localize variables for thread safety
                // clickProxy.clickCancelSearch()
                com.android.steadywork.ui.fragment.workspace.PunchStatisticsTeamDetailFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickCancelSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSearching
        flag 1 (0x2L): viewModel.searchKey
        flag 2 (0x4L): click
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.searchKey.get()) is false
        flag 6 (0x40L): TextUtils.isEmpty(viewModel.searchKey.get()) is true
        flag 7 (0x80L): viewModel.isSearching ? TextUtils.isEmpty(viewModel.searchKey.get()) : false is false
        flag 8 (0x100L): viewModel.isSearching ? TextUtils.isEmpty(viewModel.searchKey.get()) : false is true
        flag 9 (0x200L): viewModel.isSearching is false
        flag 10 (0x400L): viewModel.isSearching is true
        flag 11 (0x800L): viewModel.isSearching is false (search bar)
        flag 12 (0x1000L): viewModel.isSearching is true (search bar)
    flag mapping end*/
}
