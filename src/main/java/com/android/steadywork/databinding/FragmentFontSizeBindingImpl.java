/*
 * Binds the font size screen's follow-system check image to a boolean observable on the view model
 * and forwards clicks on that image to the proxy's clickFollowSystem. Setters and the field-change
 * hook only set bits in mDirtyFlags. executeBindings then takes and clears the flags under lock,
 * sets the image name to "switch_on.png" or "switch_off.png", and on a full rebind attaches the
 * click listener. Only ivCheck1 receives bound values; the other captured views are exposed for
 * the fragment to use directly.
 */
package com.android.steadywork.databinding;

import android.view.View;

import com.android.steadywork.R;

public class FragmentFontSizeBindingImpl extends FragmentFontSizeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 2–13. Slot 0 (root) and slot 1 (ivCheck1) are found by tag,
        // which gives the 14 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.fl1, 3);
        sViewsWithIds.put(R.id.tvContent1, 4);
        sViewsWithIds.put(R.id.tvTime1, 5);
        sViewsWithIds.put(R.id.fl2, 6);
        sViewsWithIds.put(R.id.tvContent2, 7);
        sViewsWithIds.put(R.id.tvTime2, 8);
        sViewsWithIds.put(R.id.fl3, 9);
        sViewsWithIds.put(R.id.tvContent3, 10);
        sViewsWithIds.put(R.id.tvTime3, 11);
        sViewsWithIds.put(R.id.tvFollowSystem, 12);
        sViewsWithIds.put(R.id.fontSizeView, 13);
    }
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback456;

    public FragmentFontSizeBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFontSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is declared, registration id 0, for fontScaleFollowSystem.
        // Slot 2 becomes a LayoutTitleBinding only when that view is present.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (com.android.steadywork.app.widget.fontSize.FontSizeView) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[2] != null) ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Only these two views were located by binding tag, so only their tags are cleared.
        this.ivCheck1.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback456 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks tested by executeBindings (0xd and 0x8), so the first
                // pass sets both the image and the click listener.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Same variable ids as the other screen: 3 for the click proxy and 9 for the view model;
        // anything else returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.FontSizeFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.FontSizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@androidx.annotation.Nullable com.android.steadywork.ui.fragment.me.FontSizeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, because the click callback reads mClick only
            // when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.android.steadywork.viewmodel.state.FontSizeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 is in mask 0xd, so a new view model re-reads the field, re-registers it and
            // recomputes the image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration id 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFontScaleFollowSystem((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFontScaleFollowSystem(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelFontScaleFollowSystem, int fieldId) {
        // Only fieldId 0 marks flag 0x1; any other fieldId returns false and schedules nothing.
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
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.FontSizeViewModel viewModelObject = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelFontScaleFollowSystem = null;
        java.lang.Boolean viewModelFontScaleFollowSystemGet = null;
        boolean safeUnboxViewModelFontScaleFollowSystemGet = false;
        java.lang.String viewModelFontScaleFollowSystemImage = null;

        // 0xd combines 0x1 (field change), 0x4 (view model) and 0x8 (full rebind). For example,
        // setting fontScaleFollowSystem to true sets 0x1, this block reads true and yields
        // "switch_on.png", and the listener block guarded by 0x8 is skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModelObject != null) {
                    // read viewModel.fontScaleFollowSystem
                    viewModelFontScaleFollowSystem = viewModelObject.getFontScaleFollowSystem();
                }
                // Moves registration 0 to the field now held, or to null without a view model, so
                // changes to a replaced model's field no longer mark this binding.
                updateRegistration(0, viewModelFontScaleFollowSystem);


                // With no view model or a null value the Boolean stays null, safeUnbox gives
                // false, and the image becomes "switch_off.png".
                if (viewModelFontScaleFollowSystem != null) {
                    // read viewModel.fontScaleFollowSystem.get()
                    viewModelFontScaleFollowSystemGet = viewModelFontScaleFollowSystem.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fontScaleFollowSystem.get())
                safeUnboxViewModelFontScaleFollowSystemGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFontScaleFollowSystemGet);

            if((dirtyFlags & 0xdL) != 0) {
                if(safeUnboxViewModelFontScaleFollowSystemGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.fontScaleFollowSystem.get() ? "switch_on.png" : "switch_off.png"
                viewModelFontScaleFollowSystemImage = ((safeUnboxViewModelFontScaleFollowSystemGet) ? ("switch_on.png") : ("switch_off.png"));
        }
        // The listener never changes after construction, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCheck1, mCallback456);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the chosen file name to the adapter for ivCheck1 under the same mask that
            // computed it, so the value is always fresh.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.ivCheck1, viewModelFontScaleFollowSystemImage);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.me.FontSizeFragment.ProxyClick clickObject = mClick;
        // clickObject != null
        boolean clickObjectJavaLangObjectNull = false;



        // mClick is read once into a local so the null check and the call see the same object;
        // with no proxy set, the click is dropped.
        clickObjectJavaLangObjectNull = (clickObject) != (null);
        if (clickObjectJavaLangObjectNull) {



            clickObject.clickFollowSystem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fontScaleFollowSystem
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.fontScaleFollowSystem.get() ? "switch_on.png" : "switch_off.png"
        flag 5 (0x20L): viewModel.fontScaleFollowSystem.get() ? "switch_on.png" : "switch_off.png"
    flag mapping end*/
}
