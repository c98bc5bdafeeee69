/*
 * Binds the about screen: it gathers the layout's views into an index-addressed array, passes them
 * to the superclass, and shows a version line in tvTitle. Dirty bits in mDirtyFlags record which
 * inputs changed. setViewModel and changes to the observed version field set bits and request a
 * rebind, and executeBindings later takes and clears the bits and recomputes the text. The version
 * field is registered as local field 0, so its change notifications come back through
 * onFieldChange.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentAboutSteadyBindingImpl extends FragmentAboutSteadyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 0 and 1 (root and tvTitle) are
        // not listed here; the constructor reads them from the array and clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.view_terms_of_service, 4);
        sViewsWithIds.put(R.id.view_privacy_policy, 5);
        sViewsWithIds.put(R.id.view_version, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public FragmentAboutSteadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAboutSteadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, viewModel.version. titleLayout is bound only when slot 2 holds a
        // view, otherwise the field is null.
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[3]
            , bindings[2] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view to this binding so a later bind on the same root can find it.
        setRootTag(root);
        // Marks the 0x4 bit so the first executeBindings runs the text expression even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 alone, which still passes the 0x7 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Id 9 is the variable this layout routes to setViewModel. Any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2 (viewModel), so the next executeBindings re-reads the version field
            // from the new model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 9, the same id setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the version field that executeBindings registers.
                return onChangeViewModelVersion((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelVersion, int fieldId) {
        // Only fieldId 0 (the whole value changed) marks the text dirty; other property ids are
        // ignored.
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
            // Takes the flags and clears them under the lock, so changes that arrive during
            // evaluation set new bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTvTitleResourcesGetStringVersionViewModelVersionGet = null;
        com.android.steadywork.viewmodel.state.SettingViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelVersion = null;

        // Any of the three bits (version, viewModel, full invalidate) triggers recomputing the
        // text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.getVersion();
                }
                // Points local field 0 at the current version field, or clears it when there is
                // none, so later changes to an old model's field are no longer tracked.
                updateRegistration(0, viewModelVersion);


                if (viewModelVersion != null) {
                    // read viewModel.version.get()
                    javaLangStringTvTitleResourcesGetStringVersionViewModelVersionGet = viewModelVersion.get();
                }


                // read tvTitle.getResources().getString(R.string.version) + viewModel.version.get()
                javaLangStringTvTitleResourcesGetStringVersionViewModelVersionGet = tvTitle.getResources().getString(R.string.version)
                    + javaLangStringTvTitleResourcesGetStringVersionViewModelVersionGet;
        }
        // Uses the same mask as the computation above, so the text is always applied whenever it
        // was computed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, javaLangStringTvTitleResourcesGetStringVersionViewModelVersionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.version
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
