/*
 * Binds the collect-message screen to a PinMessageViewModel and a
 * CollectMessageFragment.ProxyClick. setClick, setViewModel and changes to the view model's
 * isSearching and searchKey fields each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits and updates only the views they affect: the
 * search bar's visibility, the edit text and its clear icon, and the view in slot 9. Seven click
 * listeners carry source ids that route taps back through _internalCallbackOnClick to whichever
 * ProxyClick is set at tap time. An inverse listener writes typed text back into searchKey, and
 * every read or write of the flags happens under the binding's own lock.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implements the click Listener interface so the seven OnClickListener objects built in the
 * constructor can hand their source id back to this binding.
 */
public class FragmentCollectMessageBindingImpl extends FragmentCollectMessageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings finds every view either by tag or through
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 10 to 18; slots 0 to 9 are the views found by tag and
     * used in expressions or click handlers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 10);
        sViewsWithIds.put(R.id.chat_title_bar, 11);
        sViewsWithIds.put(R.id.iv_search, 12);
        sViewsWithIds.put(R.id.spline, 13);
        sViewsWithIds.put(R.id.cl_filter, 14);
        sViewsWithIds.put(R.id.viewLine0, 15);
        sViewsWithIds.put(R.id.viewLine1, 16);
        sViewsWithIds.put(R.id.viewLine2, 17);
        sViewsWithIds.put(R.id.rv_list, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Plain View in slot 9; it takes taps with source id 7 and is shown only while searching with
     * an empty key.
     */
    @NonNull
    private final android.view.View mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback453;
    @Nullable
    private final android.view.View.OnClickListener mCallback455;
    @Nullable
    private final android.view.View.OnClickListener mCallback451;
    @Nullable
    private final android.view.View.OnClickListener mCallback449;
    @Nullable
    private final android.view.View.OnClickListener mCallback452;
    @Nullable
    private final android.view.View.OnClickListener mCallback454;
    @Nullable
    private final android.view.View.OnClickListener mCallback450;

    public FragmentCollectMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 19-slot array, indexes 0 to 18,
        // which the private constructor below unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCollectMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 for isSearching and slot 1 for searchKey,
        // the same indexes used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (com.tencent.qcloud.tuicore.component.TitleBarLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            );
        // Resets the tags of the views that mapBindings located by tag, once they are held in
        // fields.
        this.btnCancel.setTag(null);
        this.clSearch.setTag(null);
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAllFilter.setTag(null);
        this.tvFileFilter.setTag(null);
        this.tvImageVideoFilter.setTag(null);
        this.tvLinkFilter.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback453 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback455 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback451 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback449 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback452 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback454 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback450 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Runs last, after every view and listener field is set, so the first bind pass has
        // everything it needs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of the masks 0x19, 0x1a and 0x1b, so every block in executeBindings
                // runs; it is also the only bit that attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after setClick alone, since bit 0x4 is set but no bind block reads it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick Click) {
        // The new click object takes effect without rebinding, because each tap reads mClick at
        // that moment.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PinMessageViewModel ViewModel) {
        // Bit 0x8 is in all three masks, so a new view model makes the next pass re-read both
        // fields and move the observers onto the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isSearching, 1 for
        // searchKey; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSearchKey((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        // Only fieldId 0 marks a change; any other property id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKey(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelSearchKey, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change arriving during the pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching = null;
        com.android.steadywork.viewmodel.state.PinMessageViewModel viewModel = mViewModel;
        java.lang.String stringValueOfViewModelSearchKey = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelSearchKey = null;
        boolean stringUtilsIsEmptyViewModelSearchKey = false;
        int stringUtilsIsEmptyViewModelSearchKeyInt8Int0 = 0;
        java.lang.Boolean viewModelIsSearchingGet = null;
        boolean viewModelIsSearching2 = false;
        int viewModelIsSearchingInt0Int8 = 0;
        boolean viewModelIsSearchingStringUtilsIsEmptyViewModelSearchKeyBooleanFalse = false;
        int viewModelIsSearchingMboundView9VISIBLEMboundView9GONE = 0;

        // 0x1b covers isSearching (0x1), searchKey (0x2), view model (0x8) and invalidate-all
        // (0x10); isSearching is read even when only the key changed, because the slot-9 view
        // depends on both.
        if ((dirtyFlags & 0x1bL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isSearching()
                    ViewModelIsSearching = viewModel.isSearching();
                }
                // Registers this binding on isSearching in slot 0, so later changes to it reach
                // onFieldChange; a null view model passes null here.
                updateRegistration(0, ViewModelIsSearching);


                if (ViewModelIsSearching != null) {
                    // read viewModel.isSearching().get()
                    viewModelIsSearchingGet = ViewModelIsSearching.get();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isSearching().get())
                viewModelIsSearching2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSearchingGet);
            if((dirtyFlags & 0x1bL) != 0) {
                // Bit 0x400 marks the searching branch; the block further down uses it to read the
                // search key when this pass was not started by a key change.
                if(viewModelIsSearching2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= viewModelIsSearching2 ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x19L) != 0) {

                // read viewModel.isSearching().get() ? 0 : 8
                viewModelIsSearchingInt0Int8 = ((viewModelIsSearching2) ? (0) : (8));
            }
        }


        // 0x1a covers searchKey (0x2), view model (0x8) and invalidate-all (0x10), but not a
        // change of isSearching alone.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getSearchKey()
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                // Registers on searchKey in slot 1, so typed text written back by the inverse
                // listener, or any other set, can start a new pass.
                updateRegistration(1, viewModelSearchKey);


                if (viewModelSearchKey != null) {
                    // read viewModel.getSearchKey().get()
                    stringValueOfViewModelSearchKey = viewModelSearchKey.get();
                }


                // read android.text.TextUtils.isEmpty(viewModel.getSearchKey().get())
                stringUtilsIsEmptyViewModelSearchKey = android.text.TextUtils.isEmpty(stringValueOfViewModelSearchKey);
            if((dirtyFlags & 0x1aL) != 0) {
                if(stringUtilsIsEmptyViewModelSearchKey) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read android.text.TextUtils.isEmpty(viewModel.getSearchKey().get()) ? 8 : 0
                stringUtilsIsEmptyViewModelSearchKeyInt8Int0 = ((stringUtilsIsEmptyViewModelSearchKey) ? (8) : (0));
        }

        // Needed when only isSearching changed: if it flips to true, dirty is 0x1, the 0x1a block
        // is skipped and the emptiness flag is still false, so without this read the slot-9 view
        // would stay hidden even with an empty key.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSearchKey()
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                updateRegistration(1, viewModelSearchKey);


                if (viewModelSearchKey != null) {
                    // read viewModel.getSearchKey().get()
                    stringValueOfViewModelSearchKey = viewModelSearchKey.get();
                }


                // read android.text.TextUtils.isEmpty(viewModel.getSearchKey().get())
                stringUtilsIsEmptyViewModelSearchKey = android.text.TextUtils.isEmpty(stringValueOfViewModelSearchKey);
            if((dirtyFlags & 0x1aL) != 0) {
                if(stringUtilsIsEmptyViewModelSearchKey) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x1bL) != 0) {

                // read viewModel.isSearching().get() ? android.text.TextUtils.isEmpty(viewModel.getSearchKey().get()) : false
                viewModelIsSearchingStringUtilsIsEmptyViewModelSearchKeyBooleanFalse = ((viewModelIsSearching2) ? (stringUtilsIsEmptyViewModelSearchKey) : (false));
            if((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= viewModelIsSearchingStringUtilsIsEmptyViewModelSearchKeyBooleanFalse ? 0x100L : 0x80L;
            }


                // read (viewModel.isSearching().get() ? android.text.TextUtils.isEmpty(viewModel.getSearchKey().get()) : false) ? 0 : 8
                viewModelIsSearchingMboundView9VISIBLEMboundView9GONE = ((viewModelIsSearchingStringUtilsIsEmptyViewModelSearchKeyBooleanFalse) ? (0) : (8));

        }

        // Only invalidateAll sets 0x10, so click listeners and the text watcher are attached on a
        // full invalidation, not on every field change.
        if ((dirtyFlags & 0x10L) != 0) {

            CustomBindAdapter.setOnClick(this.btnCancel, mCallback450);
            // The inverse listener is passed as the text-changed hook, so each edit runs
            // editTextandroidTextAttrChanged.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
            CustomBindAdapter.setOnClick(this.ivClear, mCallback449);
            CustomBindAdapter.setOnClick(this.mboundView9, mCallback455);
            CustomBindAdapter.setOnClick(this.tvAllFilter, mCallback451);
            CustomBindAdapter.setOnClick(this.tvFileFilter, mCallback452);
            CustomBindAdapter.setOnClick(this.tvImageVideoFilter, mCallback453);
            CustomBindAdapter.setOnClick(this.tvLinkFilter, mCallback454);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the value from the isSearching block, which ran because 0x19 is a subset of
            // 0x1b.
            this.clSearch.setVisibility(viewModelIsSearchingInt0Int8);
        }

        if ((dirtyFlags & 0x1aL) != 0) {

            // A null key is passed through as is, and the clear icon below uses the same read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, stringValueOfViewModelSearchKey);
            this.ivClear.setVisibility(stringUtilsIsEmptyViewModelSearchKeyInt8Int0);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Applies the combined searching-and-empty result.
            this.mboundView9.setVisibility(viewModelIsSearchingMboundView9VISIBLEMboundView9GONE);
        }
    }
    /**
     * Source ids come from the constructor: 1 ivClear, 2 btnCancel, 3 tvAllFilter, 4 tvFileFilter,
     * 5 tvImageVideoFilter, 6 tvLinkFilter, 7 the slot-9 view; an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // mClick is read once into a local, so the null check and the call see the same
                // object; with no click set, the tap is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clearInput();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickCancelSearch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The All filter passes 0 to filter.
                    click.filter(0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The File filter passes 6.
                    click.filter(6);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The image/video filter passes 3.
                    click.filter(3);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The link filter passes 999.
                    click.filter(999);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.me.collect.CollectMessageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The slot-9 view triggers the same cancel action as btnCancel.
                    click.clickCancelSearch();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in editText: it reads the current text and stores it in the
        // view model's searchKey.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSearchKey().get()
            //         is viewModel.getSearchKey().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSearchKey()
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelSearchKey = null;
            // viewModel
            com.android.steadywork.viewmodel.state.PinMessageViewModel viewModel = mViewModel;
            // viewModel.getSearchKey() != null
            boolean viewModelSearchKeyJavaLangObjectNull = false;



            // If either the view model or its searchKey is null, the typed text is dropped and no
            // field is updated.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchKey = viewModel.getSearchKey();

                viewModelSearchKeyJavaLangObjectNull = (viewModelSearchKey) != (null);
                if (viewModelSearchKeyJavaLangObjectNull) {




                    // The key is updated here, and the binding is registered on it in slot 1, so a
                    // change notice from it marks bit 0x2 and updates the clear icon and slot-9
                    // view.
                    viewModelSearchKey.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
