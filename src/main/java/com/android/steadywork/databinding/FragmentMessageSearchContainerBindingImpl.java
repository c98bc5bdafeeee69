/*
 * Binds a search header to a MessageSearchViewModel and a ProxyClick handler. The view model's
 * input string is pushed into the EditText, and the clear icon is shown only while that text is
 * non-empty. Typing flows back the other way: an inverse listener writes the EditText's text into
 * viewModel.input. A click on the clear icon goes through a numbered callback to
 * click.clickClearInput(). Setters and field-change callbacks only set bits in mDirtyFlags under
 * the instance lock and request a rebind; executeBindings later takes those bits and updates the
 * views.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMessageSearchContainerBindingImpl extends FragmentMessageSearchContainerBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slots 3 to 9
        // are found by id, while the EditText and clear icon at slots 1 and 2 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.status_bar, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.search_title_root, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_search, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_search, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_search, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.spline, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.fragment_container, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public FragmentMessageSearchContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array: slot 0 is the root LinearLayout, slots 1 and 2
        // are the bound views, and slots 3 to 9 are the id views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSearchContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots: slot 0 watches viewModel.input (see
        // updateRegistration(0, ...)). The casts assume each slot holds the view type the layout
        // places there, and the argument order must match the base constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            );
        // The EditText and clear icon receive bound values, so their tags are reset once the array
        // is built.
        this.editText.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x8 so the first executeBindings installs the text watcher and click listener
        // and also fills the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 falls inside the 0xd mask in executeBindings,
                // so a full invalidation refreshes text and visibility as well as reinstalling
                // listeners.
                mDirtyFlags = 0x8L;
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

    /**
     * 3 and 9 are the ids for click and viewModel. Any other id returns false and changes nothing,
     * so a caller can tell the variable is unknown here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MessageSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which no mask in executeBindings tests. The click is read from mClick only when
     * the icon is tapped, so no view needs refreshing.
     */
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * 0x4 is inside the 0xd mask, so a new view model (or null) makes the next pass re-read input,
     * re-register slot 0 and refresh the text and icon.
     */
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local slot 0 is the field registered for viewModel.input; no other slot is
                // registered, so every other id returns false.
                return onChangeViewModelInput((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInput(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelInput, int fieldId) {
        // Only an _all change marks input dirty and returns true. Any other field id is ignored
        // and schedules no rebind.
        if (fieldId == com.android.steadywork.BR._all) {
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
            // The bits are copied and cleared in one locked step. A change that arrives while
            // views are being updated therefore sets fresh bits for another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.MessageSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelInputGet = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInput = null;
        int viewModelInputEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelInputEmpty = false;

        // 0xd is input (0x1) plus viewModel (0x4) plus full invalidation (0x8); any of these means
        // the text and the icon's visibility must be recomputed.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.input
                    viewModelInput = viewModel.getInput();
                }
                // This is called even when the view model or its input is null, so slot 0 always
                // follows the current field.
                updateRegistration(0, viewModelInput);


                if (viewModelInput != null) {
                    // read viewModel.input.get()
                    viewModelInputGet = viewModelInput.get();
                }


                // read TextUtils.isEmpty(viewModel.input.get())
                viewModelInputEmpty = android.text.TextUtils.isEmpty(viewModelInputGet);
            if((dirtyFlags & 0xdL) != 0) {
                // Example: input null or "" makes isEmpty true, so ivClear becomes GONE; input
                // "abc" makes it VISIBLE.
                if(viewModelInputEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(viewModel.input.get()) ? View.GONE : View.VISIBLE
                viewModelInputEmptyViewGONEViewVISIBLE = ((viewModelInputEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Text and visibility are written together from the same read of input, so the icon
            // always matches the text shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelInputGet);
            this.ivClear.setVisibility(viewModelInputEmptyViewGONEViewVISIBLE);
        }
        // Only invalidateAll sets 0x8, so the watcher and click listener are installed once per
        // full invalidation, not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the after-change slot is given a listener, editTextAttrChanged, which copies
            // edits back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextAttrChanged);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClear, mCallback);
        }
    }
    /**
     * Runs when the clear icon is tapped. mClick is read once into a local so the null check and
     * the call use the same object; with no handler set the tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.clickClearInput();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the EditText's current text and stores it in viewModel.input. It does nothing when
        // either the view model or its input field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.input.get()
            //         is viewModel.input.set((java.lang.String) callbackArg_0)

            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            com.android.steadywork.viewmodel.state.MessageSearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.input
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelInput = null;
            // viewModel.input != null
            boolean viewModelInputJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInput = viewModel.getInput();

                viewModelInputJavaLangObjectNull = (viewModelInput) != (null);
                if (viewModelInputJavaLangObjectNull) {




                    viewModelInput.set(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.input
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.input.get()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.input.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
