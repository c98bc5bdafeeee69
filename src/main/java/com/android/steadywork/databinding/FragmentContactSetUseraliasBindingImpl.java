/*
 * Keeps the alias EditText and viewModel.userAlias in two-way sync and wires up the clear icon.
 * executeBindings reads userAlias, writes it into etUserAlias, and hides ivClear when the alias is
 * empty. Only on a full invalidation does it also install a text watcher and the click listener.
 * Typed text goes back through etUserAliasandroidTextAttrChanged into userAlias.set. That triggers
 * onFieldChange, sets dirty bit 0x1 and schedules another pass. Taps on ivClear reach
 * _internalCallbackOnClick. The dirty-flag word, guarded by synchronized(this), is shared by the
 * setters, the field observer and executeBindings.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentContactSetUseraliasBindingImpl extends FragmentContactSetUseraliasBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with no bound expression are listed by id. The bound EditText and clear icon
        // take slots 1 and 2 through their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One listener, created in the constructor and reused on every pass. Its id, 1, is the
     * sourceId that _internalCallbackOnClick receives.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback238;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etUserAliasandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings, after each edit of etUserAlias.
        // If the view model or its userAlias field is null, the edit is dropped silently.
        @Override
        public void onChange() {
            // Inverse of viewModel.userAlias.get()
            //         is viewModel.userAlias.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserAlias);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.android.steadywork.viewmodel.state.SetUserAliasViewModel viewModel = mViewModel;
            // viewModel.userAlias != null
            boolean viewModelUserAliasJavaLangObjectNull = false;
            // viewModel.userAlias
            me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUserAlias = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserAlias = viewModel.getUserAlias();

                viewModelUserAliasJavaLangObjectNull = (viewModelUserAlias) != (null);
                if (viewModelUserAliasJavaLangObjectNull) {




                    // Setting the field notifies this binding through registration 0, so setText
                    // runs again with the same string. The adapter's setText leaves the view
                    // unchanged when the text is equal, which stops the cycle.
                    viewModelUserAlias.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentContactSetUseraliasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the EditText, the clear icon, the title include and the title
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContactSetUseraliasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: userAlias, which updateRegistration tracks as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (bindings[3] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that identified these bound views during mapping, as is done for the
        // root below.
        this.etUserAlias.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback238 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Sets only 0x8. Because 0x8 is in mask 0xd, the first pass runs both the value block and
        // the listener block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 9 are the variable ids for click and viewModel, the same ids passed to
        // notifyPropertyChanged. Any other id returns false, meaning this layout has no such
        // variable.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.contact.ContactSetUserAliasFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SetUserAliasViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.contact.ContactSetUserAliasFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 is not in any mask that executeBindings tests, so a new click handler changes no
            // view. The handler is read at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SetUserAliasViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in mask 0xd, so the next pass reads userAlias from this view model and moves
            // the registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the userAlias observable. No other local id is registered here.
                return onChangeViewModelUserAlias((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserAlias(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelUserAlias, int fieldId) {
        // Field id 0 is what an observable field reports when its whole value changes. Any other
        // id is ignored and returns false.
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
            // Copies the flags and clears them inside the lock. Changes that arrive during this
            // pass then set fresh flags for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserAliasGet = null;
        int viewModelUserAliasLength = 0;
        int viewModelUserAliasIsEmptyViewINVISIBLEViewVISIBLE = 0;
        com.android.steadywork.viewmodel.state.SetUserAliasViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelUserAlias = null;
        boolean viewModelUserAliasIsEmpty = false;

        // Mask 0xd is 0x1 | 0x4 | 0x8. The text and icon are recomputed when userAlias changes,
        // when the view model changes, or on full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.userAlias
                    viewModelUserAlias = viewModel.getUserAlias();
                }
                // This also runs when viewModelUserAlias is null, which drops the observer on the
                // previous field. Swapping view models therefore moves the observer to the new
                // field.
                updateRegistration(0, viewModelUserAlias);


                if (viewModelUserAlias != null) {
                    // read viewModel.userAlias.get()
                    viewModelUserAliasGet = viewModelUserAlias.get();
                }


                // read viewModel.userAlias.get().length()
                viewModelUserAliasLength = ((viewModelUserAliasGet)!= null) ? (viewModelUserAliasGet).length() : 0;


                // read viewModel.userAlias.get().length() == 0
                viewModelUserAliasIsEmpty = (viewModelUserAliasLength) == (0);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelUserAliasIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.userAlias.get().length() == 0 ? View.INVISIBLE : View.VISIBLE
                viewModelUserAliasIsEmptyViewINVISIBLEViewVISIBLE = ((viewModelUserAliasIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Writes the alias into the EditText. A null alias shows as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserAlias, viewModelUserAliasGet);
            this.ivClear.setVisibility(viewModelUserAliasIsEmptyViewINVISIBLEViewVISIBLE);
        }
        // 0x8 is set only by invalidateAll, so the watcher and the click listener are installed on
        // a full invalidation and not on every keystroke.
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the inverse listener is passed; the before, on and after callbacks are null.
            // Each edit therefore reaches only etUserAliasandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserAlias, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUserAliasandroidTextAttrChanged);
            // Hands mCallback238 to the app's CustomBindAdapter.setOnClick for the clear icon.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivClear, mCallback238);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click
        com.android.steadywork.ui.fragment.contact.ContactSetUserAliasFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // mClick is read at tap time, so a handler set after binding is used without a rebind.
        // sourceId is not checked because this layout has only one callback.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.clickClearInput();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userAlias
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.userAlias.get().length() == 0 ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): viewModel.userAlias.get().length() == 0 ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
