/*
 * Drives the pin message search bar from PinMessageViewModel. It observes the model's isSearching
 * and searchKey fields and uses them to show or hide the search container, the clear icon and a
 * cancel view. It also writes text typed into editText back into searchKey. Setters and
 * field-change callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings
 * snapshots those bits and recomputes just the expressions whose inputs are marked. Three click
 * listeners share one dispatch method, which routes by source id to the click handler's clearInput
 * or clickCancelSearch.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentPinMessageBindingImpl extends FragmentPinMessageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id land in slots 6 to 10; slots 1 to 5 hold views located by their
        // binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.status_bar, 6);
        sViewsWithIds.put(R.id.chat_title_bar, 7);
        sViewsWithIds.put(R.id.iv_search, 8);
        sViewsWithIds.put(R.id.spline, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * An unnamed view in slot 5 that acts as a second cancel target; it is shown only while
     * searching with an empty key.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Listeners carry source ids 2 (btnCancel), 3 (mboundView5) and 1 (ivClear), and
     * _internalCallbackOnClick switches on these ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback166;
    @Nullable
    private final android.view.View.OnClickListener mCallback167;
    @Nullable
    private final android.view.View.OnClickListener mCallback165;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when editText's text changes and pushes the new text into viewModel.searchKey.
        // That write reports a change, sets bit 0x2 and leads to a rebind that calls setText with
        // the same string.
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
            // viewModel
            com.android.steadywork.viewmodel.state.PinMessageViewModel viewModel = mViewModel;
            // viewModel.searchKey != null
            boolean viewModelSearchKeyJavaLangObjectNull = false;



            // With no view model, or a model whose searchKey is null, the typed text is dropped
            // and nothing else is updated.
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

    public FragmentPinMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPinMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes viewModel.isSearching and slot 1 observes
        // viewModel.searchKey, matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (com.tencent.qcloud.tuicore.component.TitleBarLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            );
        this.btnCancel.setTag(null);
        this.clSearch.setTag(null);
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback166 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback167 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback165 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Sets the invalidate-all bit 0x10, so the first pass installs the listeners and the text
        // watcher and computes every visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask executeBindings tests (0x1b, 0x19, 0x1a and 0x10), so
                // one pass refreshes every view.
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
        // Ids 3 and 9 route to click and viewModel; any other id is reported as unhandled.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.PinMessageFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PinMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.PinMessageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in no mask executeBindings tests: listeners read mClick when tapped, so
            // no view needs updating.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PinMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x1b, 0x19 and 0x1a, so a new model re-reads both fields and
            // moves the observers onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isSearching, 1 for
        // searchKey.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSearchKey((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        // fieldId 0 is a whole-value change of the observable field; it marks bit 0x1 and returns
        // true so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKey(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelSearchKey, int fieldId) {
        // Same pattern for searchKey, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 is btnCancel, 3 is mboundView5 and 1 is ivClear; the first two both cancel
        // the search.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.PinMessageFragment.ProxyClick mClick = this.mClick;
                // click != null
                boolean mClickJavaLangObjectNull = false;



                // Copying mClick into a local keeps the null check and the call on the same
                // reference; a tap with no handler does nothing.
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {




                    mClick.clickCancelSearch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.PinMessageFragment.ProxyClick mClick = this.mClick;
                // click != null
                boolean mClickJavaLangObjectNull = false;



                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {




                    mClick.clickCancelSearch();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.PinMessageFragment.ProxyClick mClick = this.mClick;
                // click != null
                boolean mClickJavaLangObjectNull = false;



                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {




                    mClick.clearInput();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass marks bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.isSearching.get()
        boolean viewModelIsSearchingGet = false;
        // isSearching
        boolean isSearching = false;
        // viewModel.searchKey
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelSearchKey = null;
        // isSearching ? View.VISIBLE : View.GONE
        int isSearchingViewVISIBLEViewGONE = 0;
        // TextUtils.isEmpty(viewModel.searchKey.get())
        boolean viewModelSearchKeyGetJavaLangObjectIsEmpty = false;
        // TextUtils.isEmpty(viewModel.searchKey.get()) ? View.GONE : View.VISIBLE
        int viewModelSearchKeyGetJavaLangObjectIsEmptyViewGONEViewVISIBLE = 0;
        // isSearching && TextUtils.isEmpty(viewModel.searchKey.get())
        boolean isSearchingAndSearchKeyEmpty = false;
        // isSearching && TextUtils.isEmpty(viewModel.searchKey.get()) ? View.VISIBLE : View.GONE
        int isSearchingAndSearchKeyEmptyViewVISIBLEViewGONE = 0;
        // viewModel
        com.android.steadywork.viewmodel.state.PinMessageViewModel viewModel = mViewModel;
        // viewModel.searchKey.get()
        java.lang.String viewModelSearchKeyGet = null;
        // viewModel.isSearching
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSearching = null;

        // Mask 0x1b covers isSearching, searchKey, viewModel and invalidate-all. isSearching is
        // recomputed even when only searchKey changed, because the combined cancel-view expression
        // needs it.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSearching
                    viewModelIsSearching = viewModel.isSearching();
                }
                // Registers slot 0 on the current field, or clears it when the field is null, so
                // later set calls on that field reach onChangeViewModelIsSearching.
                updateRegistration(0, viewModelIsSearching);


                // A null field leaves viewModelIsSearchingGet false, and safeUnbox turns a null
                // value into false, so either case counts as not searching.
                if (viewModelIsSearching != null) {
                    // read viewModel.isSearching.get()
                    viewModelIsSearchingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSearching.get());
                }


                // read isSearching
                isSearching = viewModelIsSearchingGet;
            // Bits 0x200 to 0x1000 are set only in the local snapshot to record which branch was
            // taken; of these, only 0x400 (isSearching true) is tested later.
            if((dirtyFlags & 0x1bL) != 0) {
                if(isSearching) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(isSearching) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read isSearching ? View.VISIBLE : View.GONE
                isSearchingViewVISIBLEViewGONE = ((isSearching) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x1a: a searchKey change, a new model or invalidate-all. A null key and an empty
        // string both count as empty.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.searchKey
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                // Registers slot 1, so typing or set calls on searchKey mark bit 0x2.
                updateRegistration(1, viewModelSearchKey);


                if (viewModelSearchKey != null) {
                    // read viewModel.searchKey.get()
                    viewModelSearchKeyGet = viewModelSearchKey.get();
                }


                // read TextUtils.isEmpty(viewModel.searchKey.get())
                viewModelSearchKeyGetJavaLangObjectIsEmpty = android.text.TextUtils.isEmpty(viewModelSearchKeyGet);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelSearchKeyGetJavaLangObjectIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read TextUtils.isEmpty(viewModel.searchKey.get()) ? View.GONE : View.VISIBLE
                viewModelSearchKeyGetJavaLangObjectIsEmptyViewGONEViewVISIBLE = ((viewModelSearchKeyGetJavaLangObjectIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // while searching, the search key is read for the cancel view's visibility
        if ((dirtyFlags & 0x400L) != 0) {

                // Needed when only isSearching changed. Dirty bits 0x1 skip the 0x1a block and
                // leave isEmpty false, so isSearching true with key "" would give false and hide
                // mboundView5; this re-read makes it true and shows the view.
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
                viewModelSearchKeyGetJavaLangObjectIsEmpty = android.text.TextUtils.isEmpty(viewModelSearchKeyGet);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelSearchKeyGetJavaLangObjectIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The && short-circuits: when not searching the key is never consulted and mboundView5 is
        // GONE. Searching with key "" gives VISIBLE; searching with "ab" gives GONE.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read isSearching && TextUtils.isEmpty(viewModel.searchKey.get())
                isSearchingAndSearchKeyEmpty = ((isSearching) ? (viewModelSearchKeyGetJavaLangObjectIsEmpty) : (false));
            if((dirtyFlags & 0x1bL) != 0) {
                if(isSearchingAndSearchKeyEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read isSearching && TextUtils.isEmpty(viewModel.searchKey.get()) ? View.VISIBLE : View.GONE
                isSearchingAndSearchKeyEmptyViewVISIBLEViewGONE = ((isSearchingAndSearchKeyEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Only on invalidate-all, so listeners and the text watcher are installed once and not on
        // later rebinds.
        if ((dirtyFlags & 0x10L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCancel, mCallback166);
            // Only the after-change inverse listener is attached; the before-change, on-change and
            // after-change callbacks are all null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClear, mCallback165);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView5, mCallback167);
        }
        // isSearching true makes clSearch VISIBLE; false, or a null model or field, makes it GONE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.clSearch.setVisibility(isSearchingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText leaves editText untouched when the text already
            // matches, so echoing back the typed text from searchKey does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelSearchKeyGet);
            // ivClear shows only when the key has text: "ab" gives VISIBLE, while null or "" gives
            // GONE.
            this.ivClear.setVisibility(viewModelSearchKeyGetJavaLangObjectIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Refreshed whenever isSearching, searchKey or the model changes, since its value
            // depends on both fields.
            this.mboundView5.setVisibility(isSearchingAndSearchKeyEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isSearching
        0x2L: viewModel.searchKey
        0x4L: click
        0x8L: viewModel
        0x10L: invalidate all
        0x20L, 0x40L: TextUtils.isEmpty(viewModel.searchKey.get())
        0x80L, 0x100L: isSearching && TextUtils.isEmpty(viewModel.searchKey.get())
        0x200L, 0x400L: isSearching
        0x800L, 0x1000L: isSearching ? View.VISIBLE : View.GONE
    flag mapping end*/
}
