/*
 * Shows one of three modes, follow system, light or dark, from the integer in the view model's
 * dark mode type field, and routes clicks on three views to the click proxy. Replacing the model,
 * replacing the click proxy or a change in the field each sets a bit in mDirtyFlags.
 * executeBindings copies and clears those bits, compares the current type with the three
 * SystemStyleType values, and sets the check images and row visibility from the result. Three
 * listeners, made once in the constructor, call back into _internalCallbackOnClick with ids 1 to
 * 3, and that method picks the proxy method to run.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentDarkModeBindingImpl extends FragmentDarkModeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps view ids to array slots; slots 0 to 5, the root, the three check images and two of
        // the rows, are not listed because they are found by their binding tags, which the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.rlDarkMode1, 7);
        sViewsWithIds.put(R.id.llFollowSystem, 8);
        sViewsWithIds.put(R.id.tvDarkMode1, 9);
        sViewsWithIds.put(R.id.tvDarkMode2, 10);
        sViewsWithIds.put(R.id.tvDarkMode3, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback162;
    /**
     * Listener names carry a number, but the id each passes back is set in the constructor:
     * mCallback160 sends 1, mCallback161 sends 2 and mCallback162 sends 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback160;
    @Nullable
    private final android.view.View.OnClickListener mCallback161;

    public FragmentDarkModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots hold the root, the six views found by tag and the six listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDarkModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the dark mode type; the title slot becomes a nested
        // binding only when that view exists. Slots do not follow the argument order: ivCheck1,
        // ivCheck2 and ivCheck3 are slots 1, 3 and 5, and rlDarkMode2 and rlDarkMode3 are slots 2
        // and 4.
        super(bindingComponent, root, 1
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (bindings[6] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((View) bindings[6]) : null
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.ivCheck1.setTag(null);
        this.ivCheck2.setTag(null);
        this.ivCheck3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDarkMode2.setTag(null);
        this.rlDarkMode3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback162 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // Each listener keeps this binding and a source id and reports clicks to
        // _internalCallbackOnClick; ids 1, 2 and 3 select follow system, light and dark.
        mCallback160 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback161 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // The listeners must exist before invalidateAll schedules the first rebind, because that
        // pass is what attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit that attaches the click listeners, and it also lies inside the
                // 0xd mask, so a forced rebind redoes both the listeners and the mode display.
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
        // Id 3 is the click proxy and id 9 the view model; any other id returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.DarkModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 lies outside both masks tested in executeBindings, so a new click proxy alone
            // updates no views; the listeners read mClick when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.DarkModeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xd mask, so replacing the model recomputes every visibility and
            // the switch image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDarkModelType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDarkModelType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelDarkModelType, int fieldId) {
        // Only field id 0, a change of the whole value, marks the type dirty; any other id returns
        // false.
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a change made during this pass set
            // fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.DarkModeViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelDarkModelType = null;
        java.lang.Integer viewModelDarkModelTypeGet = null;
        java.lang.String ivCheck1ImageName = null;
        int ivCheck2Visibility = 0;
        int ivCheck3Visibility = 0;
        int rlDarkModeVisibility = 0;

        if ((dirtyFlags & 0xdL) != 0) {
                // The three style type values are read again on each pass that touches the type
                // and are compared against the current value below.
                int darkType = com.android.steadywork.data.model.enums.SystemStyleType.Dark.getType();
                int followSystemType = com.android.steadywork.data.model.enums.SystemStyleType.FollowSystem.getType();
                int lightType = com.android.steadywork.data.model.enums.SystemStyleType.Light.getType();

                if (viewModel != null) {
                    // read viewModel.darkModelType
                    viewModelDarkModelType = viewModel.getDarkModelType();
                }
                // Moves observer slot 0 to the current type field, dropping the one on a replaced
                // model; a null field unregisters it.
                updateRegistration(0, viewModelDarkModelType);

                if (viewModelDarkModelType != null) {
                    // read viewModel.darkModelType.get()
                    viewModelDarkModelTypeGet = viewModelDarkModelType.get();
                }
                // safeUnbox turns a null type, from a missing model or field, into 0, so the
                // comparisons below get 0 instead of throwing.
                int darkModelTypeValue = safeUnbox(viewModelDarkModelTypeGet);

                boolean isDarkMode = darkModelTypeValue == darkType;
                boolean isFollowSystem = darkModelTypeValue == followSystemType;
                boolean isLightMode = darkModelTypeValue == lightType;
            // These branch bits go into the local copy only, so mDirtyFlags stays cleared, and the
            // view updates below test just the 0x8 and 0xd masks.
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= isDarkMode ? 0x200L : 0x100L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= isFollowSystem ? 0xa0L : 0x50L;
            }
            if((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= isLightMode ? 0x800L : 0x400L;
            }

                // Example: if the type equals the dark value, ivCheck3 is visible, ivCheck2 is
                // gone, ivCheck1 shows switch_off.png and both mode rows are visible. If it equals
                // follow system, the switch shows switch_on.png and rows 2 and 3 are hidden.
                ivCheck3Visibility = isDarkMode ? android.view.View.VISIBLE : android.view.View.GONE;
                // Rows 2 and 3 share one visibility: hidden while following the system, and shown
                // otherwise so a fixed mode can be picked.
                rlDarkModeVisibility = isFollowSystem ? android.view.View.GONE : android.view.View.VISIBLE;
                ivCheck1ImageName = isFollowSystem ? "switch_on.png" : "switch_off.png";
                ivCheck2Visibility = isLightMode ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Listeners are attached only when bit 0x8 is set by invalidateAll, since the listener
        // objects never change after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCheck1, mCallback160);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rlDarkMode2, mCallback161);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rlDarkMode3, mCallback162);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The switch image is chosen by file name through CustomBindAdapter, while the other
            // two checks are shown or hidden by visibility.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.ivCheck1, ivCheck1ImageName);
            this.ivCheck2.setVisibility(ivCheck2Visibility);
            this.ivCheck3.setVisibility(ivCheck3Visibility);
            this.rlDarkMode2.setVisibility(rlDarkModeVisibility);
            this.rlDarkMode3.setVisibility(rlDarkModeVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.me.DarkModeFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull1 = false;
        // click != null
        boolean clickJavaLangObjectNull0 = false;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // Source ids come from the constructor: 1 is the switch image, 2 the light row and 3 the
        // dark row. While the proxy is null, every case does nothing.
        switch(sourceId) {
            case 3: {
                // click != null
                clickJavaLangObjectNull1 = (click) != (null);
                if (clickJavaLangObjectNull1) {

                    click.clickDarkMode();
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull0 = (click) != (null);
                if (clickJavaLangObjectNull0) {

                    click.clickFollowSystem();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickLightMode();
                }
                break;
            }
        }
    }

    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.darkModelType
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): (viewModel.darkModelType.get()) == (SystemStyleType.FollowSystem.getType()) is false
        flag 5 (0x20L): (viewModel.darkModelType.get()) == (SystemStyleType.FollowSystem.getType()) is true
        flag 6 (0x40L): (viewModel.darkModelType.get()) == (SystemStyleType.FollowSystem.getType()) is false
        flag 7 (0x80L): (viewModel.darkModelType.get()) == (SystemStyleType.FollowSystem.getType()) is true
        flag 8 (0x100L): (viewModel.darkModelType.get()) == (SystemStyleType.Dark.getType()) is false
        flag 9 (0x200L): (viewModel.darkModelType.get()) == (SystemStyleType.Dark.getType()) is true
        flag 10 (0x400L): (viewModel.darkModelType.get()) == (SystemStyleType.Light.getType()) is false
        flag 11 (0x800L): (viewModel.darkModelType.get()) == (SystemStyleType.Light.getType()) is true
    flag mapping end*/
}
