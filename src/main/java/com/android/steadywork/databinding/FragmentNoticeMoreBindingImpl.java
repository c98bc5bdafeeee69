/*
 * Binds the notice settings screen to a view model that holds three boolean switches and to a
 * click handler object. Setters and field-change callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes those bits and clears them under the lock, re-reads only the
 * dirty switches, chooses an on or off icon file name for each one, and pushes that name to the
 * matching row. Five click listeners are built once in the constructor with ids 1 to 5, and each
 * one routes through _internalCallbackOnClick to whichever click handler is current when the tap
 * happens.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implementing the Listener interface lets one method, keyed by source id, serve all five click
 * listeners instead of five separate handlers.
 */
public class FragmentNoticeMoreBindingImpl extends FragmentNoticeMoreBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to their slots, 6 to 10, in the array that mapBindings fills. Slots
        // 0 to 5 are not listed here; they are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.waterView, 7);
        sViewsWithIds.put(R.id.cl_title, 8);
        sViewsWithIds.put(R.id.iv_icon, 9);
        sViewsWithIds.put(R.id.tv_notice, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click listeners, one per clickable view
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public FragmentNoticeMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers slots 0 through 10, which are every slot the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, which matches localFieldId 0 to 2 in
        // onFieldChange and the updateRegistration calls. The included title layout is wrapped in
        // its own binding only when slot 6 was found, and otherwise null is passed.
        super(bindingComponent, root, 3
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[5]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , (bindings[6] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[10]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The tags were only needed by mapBindings to locate these views, so they are reset once
        // the views are stored.
        this.btnAction.setTag(null);
        this.btnEnterApp.setTag(null);
        this.doNotDisturb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setStar.setTag(null);
        this.viewTop.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback72 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback75 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback73 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback71 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Runs last so that every view and listener field is assigned before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, because the 0x20 bit alone falls inside every
                // mask executeBindings tests: 0x20, 0x31, 0x32 and 0x34. The first pass therefore
                // attaches the listeners and computes all three icons.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This includes the all-ones starting value the field
            // holds before invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 3 and 9 are the same ones setClick and setViewModel pass to
        // notifyPropertyChanged. Any other id leaves state untouched and returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.NoticeMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No section of executeBindings tests 0x8, so a new handler changes no view. The click
            // listeners read mClick at tap time, so the new handler still takes effect on the next
            // tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NoticeMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside 0x31, 0x32 and 0x34, so replacing the view model re-reads all
            // three switches and moves the field registrations over to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Returning true
        // tells the base class that a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsTop((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the switch dirty. Any other property
        // id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTop(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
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
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.NoticeMoreViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturb = null;
        java.lang.Boolean viewModelIsNoDisturbGet = null;
        boolean safeUnboxViewModelIsNoDisturbGet = false;
        java.lang.String viewModelIsNoDisturbIconName = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsTop = null;
        java.lang.Boolean viewModelIsTopGet = null;
        boolean safeUnboxViewModelIsTopGet = false;
        java.lang.String viewModelIsTopIconName = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsStar = null;
        java.lang.Boolean viewModelIsStarGet = null;
        boolean safeUnboxViewModelIsStarGet = false;
        java.lang.String viewModelIsStarIconName = null;

        // 0x37 is the union of 0x31, 0x32 and 0x34. For example, if only isTop changed, dirtyFlags
        // is 0x2, so 0x2 & 0x31 is 0 and 0x2 & 0x32 is 0x2, and only the isTop section runs.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isNoDisturb
                    viewModelIsNoDisturb = viewModel.isNoDisturb();
                }
                // With no view model this registers null for slot 0, which drops any listener left
                // on a previous model's field.
                updateRegistration(0, viewModelIsNoDisturb);
                if (viewModelIsNoDisturb != null) {
                    // read viewModel.isNoDisturb.get()
                    viewModelIsNoDisturbGet = viewModelIsNoDisturb.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNoDisturb.get())
                safeUnboxViewModelIsNoDisturbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturbGet);
                // The 0x40 and 0x80 bits go only into the local copy and are not tested again in
                // this method.
                if((dirtyFlags & 0x31L) != 0) {
                    if(safeUnboxViewModelIsNoDisturbGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Example: isNoDisturb holds true, so the name is "switch_on.png", and it is
                // passed to doNotDisturb further down.
                viewModelIsNoDisturbIconName = (safeUnboxViewModelIsNoDisturbGet) ? "switch_on.png":"switch_off.png";
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isTop
                    viewModelIsTop = viewModel.isTop();
                }
                // Slot 1 belongs to isTop, so its changes reach onChangeViewModelIsTop and set bit
                // 0x2.
                updateRegistration(1, viewModelIsTop);
                if (viewModelIsTop != null) {
                    // read viewModel.isTop.get()
                    viewModelIsTopGet = viewModelIsTop.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTop.get())
                safeUnboxViewModelIsTopGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTopGet);
                if((dirtyFlags & 0x32L) != 0) {
                    if(safeUnboxViewModelIsTopGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                viewModelIsTopIconName = (safeUnboxViewModelIsTopGet) ? "switch_on.png":"switch_off.png";
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isStar
                    viewModelIsStar = viewModel.isStar();
                }
                // Slot 2 belongs to isStar, so its changes reach onChangeViewModelIsStar and set
                // bit 0x4.
                updateRegistration(2, viewModelIsStar);
                if (viewModelIsStar != null) {
                    // read viewModel.isStar.get()
                    viewModelIsStarGet = viewModelIsStar.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar.get())
                safeUnboxViewModelIsStarGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStarGet);
                if((dirtyFlags & 0x34L) != 0) {
                    if(safeUnboxViewModelIsStarGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                viewModelIsStarIconName = (safeUnboxViewModelIsStarGet) ? "switch_on.png":"switch_off.png";
            }
        }
        // The listeners never change after construction, so they are attached only on
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            CustomBindAdapter.setOnClick(this.btnAction, mCallback75);
            CustomBindAdapter.setOnClick(this.btnEnterApp, mCallback74);
            CustomBindAdapter.setOnClick(this.doNotDisturb, mCallback72);
            CustomBindAdapter.setOnClick(this.setStar, mCallback73);
            CustomBindAdapter.setOnClick(this.viewTop, mCallback71);
        }
        // The view updates use the same masks as the reads above, so a row is touched only when
        // its icon name was computed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {
            CustomBindAdapter.databindRightIconName(this.doNotDisturb, viewModelIsNoDisturbIconName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            CustomBindAdapter.databindRightIconName(this.setStar, viewModelIsStarIconName);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            CustomBindAdapter.databindRightIconName(this.viewTop, viewModelIsTopIconName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was given in the constructor, and an unmatched id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                // Without a click handler the tap is dropped silently.
                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    Click.clickTop();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Id 2 comes from the doNotDisturb row.
                    Click.clickNotDisturb();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Id 3 comes from the setStar row.
                    Click.setStar();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Id 4 comes from btnEnterApp.
                    Click.clickEnterApp();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick Click = mClick;
                // Click != null
                boolean ClickJavaLangObjectNull = false;



                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {


                    // Id 5 comes from btnAction.
                    Click.clickAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isNoDisturb
        0x2L: viewModel.isTop
        0x4L: viewModel.isStar
        0x8L: click
        0x10L: viewModel
        0x20L: invalidateAll
        0x40L / 0x80L: viewModel.isNoDisturb.get() false / true
        0x100L / 0x200L: viewModel.isTop.get() false / true
        0x400L / 0x800L: viewModel.isStar.get() false / true
    */
}
