/*
 * Keeps the work space screen in step with its view model by watching four observable fields:
 * searching, search-result-empty, search key and sort mode. Each change sets a bit in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings then takes and clears all bits in
 * one step, reads only the fields the changed bits need, and updates visibility, text and the sort
 * image of the matching views. Text typed into editText flows back into viewModel.searchKey
 * through editTextInverseListener. Five click listeners route taps by source id to the ProxyClick
 * held in mClick.
 */
package com.android.steadywork.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.viewmodel.state.WorkSpaceViewModel;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

/**
 * Implements the callback Listener so the five click listeners can call back into
 * _internalCallbackOnClick with their own source id.
 */
public class FragmentWorkSpaceBindingImpl extends FragmentWorkSpaceBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expressions are found by id and stored at slots 10 to 16 of the bindings
        // array; mapBindings fills the lower slots from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.iv_search, 12);
        sViewsWithIds.put(R.id.spline, 13);
        sViewsWithIds.put(R.id.rv_list, 14);
        sViewsWithIds.put(R.id.img_empty, 15);
        sViewsWithIds.put(R.id.tv_empty, 16);
    }
    @NonNull
    private final android.widget.LinearLayout rootLinear;
    /**
     * relativeContainer and constraintContainer swap on isSearching: exactly one of them is
     * VISIBLE at a time.
     */
    @NonNull
    private final android.widget.RelativeLayout relativeContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;
    /**
     * Tapping this area runs the same clickCancelSearch as btnCancel.
     */
    @NonNull
    private final android.view.View cancelSearchArea;
    /**
     * Each listener is created once in the constructor with a fixed source id: 146 is btnSort (1),
     * 147 btnSearch (2), 148 ivClear (3), 149 btnCancel (4), 150 cancelSearchArea (5).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback148;
    @Nullable
    private final android.view.View.OnClickListener mCallback149;
    @Nullable
    private final android.view.View.OnClickListener mCallback146;
    @Nullable
    private final android.view.View.OnClickListener mCallback150;
    @Nullable
    private final android.view.View.OnClickListener mCallback147;
    /**
     * Two-way half of the search box: runs on each text change reported by the watcher set in
     * executeBindings and copies the current text into viewModel.searchKey; if the view model or
     * its searchKey is null, the typed text is stored nowhere.
     */
    private InverseBindingListener editTextInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKey.get()
            //         is viewModel.searchKey.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.searchKey
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelSearchKey = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.android.steadywork.viewmodel.state.WorkSpaceViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSearchKey = viewModel.getSearchKey();

                boolean viewModelSearchKeyJavaLangObjectNull = false;

                viewModelSearchKeyJavaLangObjectNull = (viewModelSearchKey) != (null);
                if (viewModelSearchKeyJavaLangObjectNull) {



                    // Setting the field raises its change, which marks bit 0x4, so the next pass
                    // writes the same text back to editText and updates ivClear and the cancel
                    // area.
                    viewModelSearchKey.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };


    /**
     * mapBindings walks root and returns an array of 17 views, laid out by sViewsWithIds and the
     * layout.
     */
    public FragmentWorkSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentWorkSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of watched fields, matching local ids 0 to 3 in onFieldChange; each
        // bindings index must match its layout slot, e.g. slot 7 is btnCancel and slot 14 is
        // rvList.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        // Once mapBindings has found each view, the tags used to locate them are no longer needed
        // and are cleared.
        this.btnCancel.setTag(null);
        this.btnSearch.setTag(null);
        this.btnSort.setTag(null);
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.llEmpty.setTag(null);
        this.rootLinear = (android.widget.LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        this.relativeContainer = (android.widget.RelativeLayout) bindings[1];
        this.relativeContainer.setTag(null);
        this.constraintContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.constraintContainer.setTag(null);
        this.cancelSearchArea = (android.view.View) bindings[8];
        this.cancelSearchArea.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding from that
        // view later.
        setRootTag(root);
        mCallback148 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback149 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback146 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback150 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback147 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Marks everything pending so the first executeBindings installs the listeners and sets
        // every view.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of ORing it in because every view group in executeBindings tests that
     * bit, so any earlier bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a change and the executeBindings pass that
     * clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by numeric id: 3 goes to setClick and 9 to setViewModel, the same ids those
     * setters pass to notifyPropertyChanged. Any other id is ignored and reported with false, and
     * an object of the wrong type for 3 or 9 fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.WorkSpaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x10, which no mask in executeBindings tests; the listeners read mClick at tap
     * time, so a new handler works at once with no view update.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets 0x20, which every field mask includes, so the next pass rereads all four fields from
     * the new model and moves each registration onto it.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.WorkSpaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 isSearching, 1 searchResultEmpty, 2
     * searchKey, 3 sortMode; a true result means a bit was set and a rebind is wanted.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearching((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSearchResultEmpty((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSearchKey((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelSortMode((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value change an observable field reports when set, marks the bit;
     * any other id returns false and causes no rebind. The three handlers below follow the same
     * rule.
     */
    private boolean onChangeViewModelIsSearching(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 affects only llEmpty, and executeBindings reads this field only while isSearching is
     * true.
     */
    private boolean onChangeViewModelSearchResultEmpty(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelSearchResultEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the editText text, ivClear and the cancel area.
     */
    private boolean onChangeViewModelSearchKey(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelSearchKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives btnSearch visibility and the sort button image.
     */
    private boolean onChangeViewModelSortMode(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelSortMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 isSearching, 0x2 searchResultEmpty, 0x4 searchKey, 0x8 sortMode, 0x10 click, 0x20
     * viewModel, 0x40 full refresh. Each mask is the union of one view group's inputs, e.g. 0x65 =
     * 0x40|0x20|0x4|0x1 for the cancel area, which needs isSearching and searchKey.
     */
    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkSpaceViewModel viewModel = mViewModel;
        boolean isSearching = false;
        boolean searchResultEmpty = false;
        boolean searchKeyEmpty = false;
        StringObservableField viewModelSearchKey = null;
        String searchKeyText = null;
        String sortImageName = null;
        int btnSearchVisibility = 0;
        int constraintContainerVisibility = 0;
        int relativeContainerVisibility = 0;
        int ivClearVisibility = 0;
        int cancelSearchAreaVisibility = 0;
        int llEmptyVisibility = 0;

        // 0x6f covers every input except 0x10, so a pass caused only by setClick reads no fields.
        if ((dirtyFlags & 0x6fL) != 0) {
            // isSearching feeds the containers, llEmpty and the cancel area, so it is read when
            // any of their inputs changed.
            if ((dirtyFlags & 0x67L) != 0) {
                // read viewModel.isSearching
                BooleanObservableField viewModelIsSearching = null;
                if (viewModel != null) {
                    viewModelIsSearching = viewModel.isSearching();
                }
                // Moves the watch in slot 0 onto this field, or drops it for null, so its later
                // changes reach onFieldChange.
                updateRegistration(0, viewModelIsSearching);
                // A null model, a null field and a null value all count as false.
                isSearching = ViewDataBinding.safeUnbox(viewModelIsSearching != null ? viewModelIsSearching.get() : null);
                // When searching, 0x100 makes the later searchKey read run even if only
                // isSearching changed, because the cancel area needs the key as well.
                if ((dirtyFlags & 0x65L) != 0) {
                    if (isSearching) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= isSearching ? 0x400400L : 0x200200L;
                }
                // When searching, 0x1000000 enables the later searchResultEmpty read; otherwise
                // that read is skipped because llEmpty stays hidden.
                if ((dirtyFlags & 0x63L) != 0) {
                    if (isSearching) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    // Example: isSearching true gives constraintContainer VISIBLE and
                    // relativeContainer GONE; false swaps the two.
                    constraintContainerVisibility = isSearching ? View.VISIBLE : View.GONE;
                    relativeContainerVisibility = isSearching ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.searchKey
                if (viewModel != null) {
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                updateRegistration(2, viewModelSearchKey);
                if (viewModelSearchKey != null) {
                    searchKeyText = viewModelSearchKey.get();
                }
                // Both null and "" count as empty, so the clear icon hides in either case.
                searchKeyEmpty = TextUtils.isEmpty(searchKeyText);
                if (searchKeyEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
                ivClearVisibility = searchKeyEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.sortMode
                BooleanObservableField viewModelSortMode = null;
                if (viewModel != null) {
                    viewModelSortMode = viewModel.getSortMode();
                }
                updateRegistration(3, viewModelSortMode);
                // Example: sortMode true selects "workspace_sort_done.png" and hides btnSearch;
                // false shows btnSearch with "workspace_sort_edit.png".
                boolean sortMode = ViewDataBinding.safeUnbox(viewModelSortMode != null ? viewModelSortMode.get() : null);
                dirtyFlags |= sortMode ? 0x101000L : 0x80800L;
                sortImageName = sortMode ? "workspace_sort_done.png" : "workspace_sort_edit.png";
                btnSearchVisibility = sortMode ? View.GONE : View.VISIBLE;
            }
        }

        // Only set while isSearching is true, so the empty-result field is read and watched only
        // during a search.
        if ((dirtyFlags & 0x1000000L) != 0) {
            // read viewModel.searchResultEmpty
            BooleanObservableField viewModelSearchResultEmpty = null;
            if (viewModel != null) {
                viewModelSearchResultEmpty = viewModel.getSearchResultEmpty();
            }
            updateRegistration(1, viewModelSearchResultEmpty);
            searchResultEmpty = ViewDataBinding.safeUnbox(viewModelSearchResultEmpty != null ? viewModelSearchResultEmpty.get() : null);
        }
        // Covers a pass where isSearching changed but the key did not, giving the cancel area a
        // current key value.
        if ((dirtyFlags & 0x100L) != 0) {
            // read viewModel.searchKey
            if (viewModel != null) {
                viewModelSearchKey = viewModel.getSearchKey();
            }
            updateRegistration(2, viewModelSearchKey);
            if (viewModelSearchKey != null) {
                searchKeyText = viewModelSearchKey.get();
            }
            searchKeyEmpty = TextUtils.isEmpty(searchKeyText);
            if ((dirtyFlags & 0x64L) != 0) {
                if (searchKeyEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        // Example: isSearching false with key "" gives GONE because searchKeyEmpty is forced
        // false; isSearching true with key "ab" also gives GONE.
        if ((dirtyFlags & 0x65L) != 0) {
            // the cancel area shows while searching with an empty search key
            if (!isSearching) {
                searchKeyEmpty = false;
            }
            dirtyFlags |= searchKeyEmpty ? 0x40000L : 0x20000L;
            cancelSearchAreaVisibility = searchKeyEmpty ? View.VISIBLE : View.GONE;
        }

        // Example: only searching with searchResultEmpty true gives VISIBLE; every other
        // combination gives GONE.
        if ((dirtyFlags & 0x63L) != 0) {
            // the empty hint shows while searching with no results
            if (!isSearching) {
                searchResultEmpty = false;
            }
            dirtyFlags |= searchResultEmpty ? 0x4000L : 0x2000L;
            llEmptyVisibility = searchResultEmpty ? View.VISIBLE : View.GONE;
        }

        // Only on a full refresh: the listeners and the text watcher never depend on data, so they
        // are installed once.
        if ((dirtyFlags & 0x40L) != 0) {
            CustomBindAdapter.setOnClick(this.btnCancel, mCallback149);
            CustomBindAdapter.setOnClick(this.btnSearch, mCallback147);
            CustomBindAdapter.setOnClick(this.btnSort, mCallback146);
            // The three nulls mean no before, on or after text callbacks; each change only calls
            // editTextInverseListener.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextInverseListener);
            CustomBindAdapter.setOnClick(this.ivClear, mCallback148);
            CustomBindAdapter.setOnClick(this.cancelSearchArea, mCallback150);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.btnSearch.setVisibility(btnSearchVisibility);
            CustomBindAdapter.databindImageName(this.btnSort, sortImageName);
        }
        // The text is pushed only when the key or the model changed, not when isSearching alone
        // caused the key to be read.
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.editText, searchKeyText);
            this.ivClear.setVisibility(ivClearVisibility);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            this.llEmpty.setVisibility(llEmptyVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.relativeContainer.setVisibility(relativeContainerVisibility);
            this.constraintContainer.setVisibility(constraintContainerVisibility);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            this.cancelSearchArea.setVisibility(cancelSearchAreaVisibility);
        }
    }
    /**
     * Called by the click listeners with the source id each received at construction: 1 btnSort, 2
     * btnSearch, 3 ivClear, 4 btnCancel, 5 cancelSearchArea. Each case reads mClick at tap time
     * and ignores the tap if it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment.ProxyClick Click = mClick;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {






                    // Cases 4 and 5 both end the search, so btnCancel and the cancel area behave
                    // alike.
                    Click.clickCancelSearch();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {






                        Click.clearInput();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment.ProxyClick Click = mClick;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {






                    Click.clickCancelSearch();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment.ProxyClick Click = mClick;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {






                    Click.clickSort();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {






                        Click.toSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
