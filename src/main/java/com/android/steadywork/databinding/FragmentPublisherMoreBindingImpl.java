/*
 * Binds the publisher "more" screen. It maps the inflated layout's views into fields, wires
 * fourteen click callbacks to a ProxyClick, and keeps three things in step with observable fields
 * of a PublisherMoreViewModel: a button label, two switch icons and the visibility of the
 * group-manager row. Setters and observable-change callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes a snapshot of those bits, reads only the view-model
 * values whose bits are set, re-registers listeners on them and pushes the results into views.
 * Clicks arrive through generated OnClickListener objects that each carry a source id, and
 * _internalCallbackOnClick turns that id into the matching ProxyClick method.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Implements the generated callback Listener so every click listener built in the constructor can
 * call back into this one object with its own source id.
 */
public class FragmentPublisherMoreBindingImpl extends FragmentPublisherMoreBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included layout is wired through IncludedLayouts; the title bar is instead bound by hand
     * from slot 15 of the bindings array in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 15 to 24 of the 25-slot bindings array to views that are found by id;
        // mapBindings fills the remaining slots 0 to 14 from views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 15);
        sViewsWithIds.put(R.id.tv_user, 16);
        sViewsWithIds.put(R.id.tv_number, 17);
        sViewsWithIds.put(R.id.rv_list, 18);
        sViewsWithIds.put(R.id.bv_group_id, 19);
        sViewsWithIds.put(R.id.iv_qrcode, 20);
        sViewsWithIds.put(R.id.img_right, 21);
        sViewsWithIds.put(R.id.tv_announcement_title, 22);
        sViewsWithIds.put(R.id.tv_description, 23);
        sViewsWithIds.put(R.id.line, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @Nullable
    private final android.view.View.OnClickListener mCallback217;
    @Nullable
    private final android.view.View.OnClickListener mCallback225;
    @Nullable
    private final android.view.View.OnClickListener mCallback221;
    @Nullable
    private final android.view.View.OnClickListener mCallback229;
    @Nullable
    private final android.view.View.OnClickListener mCallback226;
    @Nullable
    private final android.view.View.OnClickListener mCallback222;
    @Nullable
    private final android.view.View.OnClickListener mCallback230;
    @Nullable
    private final android.view.View.OnClickListener mCallback218;
    @Nullable
    private final android.view.View.OnClickListener mCallback227;
    @Nullable
    private final android.view.View.OnClickListener mCallback223;
    @Nullable
    private final android.view.View.OnClickListener mCallback219;
    @Nullable
    private final android.view.View.OnClickListener mCallback228;
    @Nullable
    private final android.view.View.OnClickListener mCallback224;
    @Nullable
    private final android.view.View.OnClickListener mCallback220;

    /**
     * mapBindings walks the root and fills the 25-slot array, using sViewsWithIds for the id-only
     * views; the private constructor then casts each slot to its view type.
     */
    public FragmentPublisherMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentPublisherMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observables this binding can listen to, matching local field ids 0 to
        // 4 used by updateRegistration and onFieldChange. The cast arguments must follow the base
        // constructor's parameter order. When slot 15 is empty, titleLayout is null rather than a
        // binding.
        super(bindingComponent, root, 5
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[14]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[19]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[9]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[10]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[21]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (android.view.View) bindings[24]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[13]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[11]
            , (bindings[15] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[15]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[12]
            );
        // Clearing these tags removes the markers mapBindings read to find the views; only tagged
        // views, not the id-only ones, are cleared.
        this.button.setTag(null);
        this.bvAvatar.setTag(null);
        this.bvGroupType.setTag(null);
        this.bvHistory.setTag(null);
        this.bvName.setTag(null);
        this.bvNotDisturb.setTag(null);
        this.bvShareQrcode.setTag(null);
        this.groupManager.setTag(null);
        // Slots 0 and 7 are assigned here after the super call because these two fields are
        // declared in this class, not in the base binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.rightIcon.setTag(null);
        this.scheduleDisbandGroup.setTag(null);
        this.setStar.setTag(null);
        this.tvAll.setTag(null);
        this.viewReport.setTag(null);
        // Records this binding on the root view so a later bind or getBinding on the same root
        // returns it instead of building a second one.
        setRootTag(root);
        // listeners
        mCallback217 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Source ids 1 to 14 are unique per listener and must match the case labels in
        // _internalCallbackOnClick, or a click reaches no ProxyClick method.
        mCallback225 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback221 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback229 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback226 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback222 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback230 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback218 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback227 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback223 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback219 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback228 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback224 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback220 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Runs last so the first executeBindings sees every field assigned; it schedules that
        // first pass with the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (1 == variableId) {
            setAppCompanion((com.android.steadywork.app.App) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PublisherMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppCompanion(@Nullable com.android.steadywork.app.App AppCompanion) {
        this.mAppCompanion = AppCompanion;
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PublisherMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBtnName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelMyMemberType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsVisMoreView((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, sets a bit and returns true. Each of the five
     * handlers owns one bit, 0x1, 0x2, 0x4, 0x8 or 0x10, matching its slot number.
     */
    private boolean onChangeViewModelBtnName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelBtnName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyMemberType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMyMemberType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisMoreView(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsVisMoreView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing the flags under the lock means a change that arrives
        // while views are being written sets fresh bits, and those bits bring another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBtnNameGet = null;
        java.lang.String viewModelIsStarGetViewSwitch = null;
        java.lang.String viewModelIsNoDisturbGetViewSwitch = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelMyMemberType = null;
        boolean viewModelMyMemberTypeGetInt1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet = false;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelBtnName = null;
        com.android.steadywork.viewmodel.state.PublisherMoreViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsVisMoreView = null;
        boolean viewModelIsVisMoreViewGetNot = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsStar = null;
        int groupManagerViewVisibilityViewVisible0ViewGoneJava21 = 0;
        boolean groupManagerShown = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturb = null;
        boolean appIsReviewVersion = false;

        // 0x19f joins the full-rebind bit, the view-model bit and all five observable bits; when
        // none of these is set, the whole value stage is skipped.
        if ((dirtyFlags & 0x19fL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.btnName
                    viewModelBtnName = viewModel.getBtnName();
                }
                // Registration is refreshed even when the observable is null, which drops any
                // listener left in slot 0 on an earlier view model's observable.
                updateRegistration(0, viewModelBtnName);

                if (viewModelBtnName != null) {
                    // read viewModel.btnName.get()
                    viewModelBtnNameGet = viewModelBtnName.get();
                }
            }
            // Runs when either member type or isVisMoreView changed, since the group-manager row
            // depends on both. For example, a change that sets only 0x4 still re-reads the member
            // type here.
            if ((dirtyFlags & 0x186L) != 0) {
                java.lang.Integer viewModelMyMemberTypeGet = null;

                if (viewModel != null) {
                    // read viewModel.myMemberType
                    viewModelMyMemberType = viewModel.getMyMemberType();
                }
                updateRegistration(1, viewModelMyMemberType);

                if (viewModelMyMemberType != null) {
                    // read viewModel.myMemberType.get()
                    viewModelMyMemberTypeGet = viewModelMyMemberType.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.myMemberType.get()) == 1
                viewModelMyMemberTypeGetInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMyMemberTypeGet) == 1;
                // 0x40000 marks member type 1 and gates the isVisMoreView read further down;
                // 0x20000 marks any other value, including a null that safeUnbox reads as 0.
                if (viewModelMyMemberTypeGetInt1) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                java.lang.Boolean viewModelIsStarGet = null;

                if (viewModel != null) {
                    // read viewModel.isStar
                    viewModelIsStar = viewModel.isStar();
                }
                updateRegistration(3, viewModelIsStar);

                if (viewModelIsStar != null) {
                    // read viewModel.isStar.get()
                    viewModelIsStarGet = viewModelIsStar.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStarGet);
                // Example: isStar true gives switch_on.png; false or null gives switch_off.png.
                // The icon name goes to the right icon of setStar in the write stage, and the
                // 0x400 and 0x200 bits set here are not read again in this method.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar.get()) ? "switch_on.png" : "switch_off.png"
                viewModelIsStarGetViewSwitch = androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet ? "switch_on.png" : "switch_off.png";
            }
            if ((dirtyFlags & 0x190L) != 0) {
                java.lang.Boolean viewModelIsNoDisturbGet = null;

                if (viewModel != null) {
                    // read viewModel.isNoDisturb
                    viewModelIsNoDisturb = viewModel.isNoDisturb();
                }
                updateRegistration(4, viewModelIsNoDisturb);

                if (viewModelIsNoDisturb != null) {
                    // read viewModel.isNoDisturb.get()
                    viewModelIsNoDisturbGet = viewModelIsNoDisturb.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNoDisturb.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturbGet);
                // Same scheme as the star switch: true gives switch_on.png for bvNotDisturb, and
                // false or null gives switch_off.png.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNoDisturb.get()) ? "switch_on.png" : "switch_off.png"
                viewModelIsNoDisturbGetViewSwitch = androidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet ? "switch_on.png" : "switch_off.png";
            }
        }
        // isVisMoreView is read, and its slot 2 registration refreshed, only when the member type
        // was 1 in this pass; for any other member type the row is hidden anyway, so the value
        // would not matter.
        if ((dirtyFlags & 0x40000L) != 0) {
            java.lang.Boolean viewModelIsVisMoreViewGet = null;

                if (viewModel != null) {
                    // read viewModel.isVisMoreView
                    viewModelIsVisMoreView = viewModel.isVisMoreView();
                }
                updateRegistration(2, viewModelIsVisMoreView);

                if (viewModelIsVisMoreView != null) {
                    // read viewModel.isVisMoreView.get()
                    viewModelIsVisMoreViewGet = viewModelIsVisMoreView.get();
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisMoreView.get())
                viewModelIsVisMoreViewGetNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisMoreViewGet);
        }

        if ((dirtyFlags & 0x186L) != 0) {

                // the group manager entry is only shown to members of type 1 while the extra view is hidden
                groupManagerShown = viewModelMyMemberTypeGetInt1 ? viewModelIsVisMoreViewGetNot : false;
            // Example: member type 1 with isVisMoreView false gives true and sets bit 0x1000;
            // member type 2 gives false and sets 0x800 without using isVisMoreView.
            if(groupManagerShown) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // Review status is consulted only when the row would otherwise be shown: review true gives
        // View.GONE, false gives View.VISIBLE.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read App.isReviewVersion()
                appIsReviewVersion = com.android.steadywork.app.App.Companion.isReviewVersion();
            if(appIsReviewVersion) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }

                // read App.isReviewVersion() ? View.GONE : View.VISIBLE
                groupManagerViewVisibilityViewVisible0ViewGoneJava21 = appIsReviewVersion ? View.GONE : View.VISIBLE;
        }

        // When groupManagerShown is false the review branch did not run, so the visibility still
        // holds its starting value 0; this step forces View.GONE in its place.
        if ((dirtyFlags & 0x186L) != 0) {

                if (!groupManagerShown) {
                    groupManagerViewVisibilityViewVisible0ViewGoneJava21 = View.GONE;
                }
        }

        // The callbacks are final and never swapped, so they are attached only on a full rebind,
        // such as the first pass after the constructor.
        if ((dirtyFlags & 0x100L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.button, mCallback230);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvAvatar, mCallback219);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvGroupType, mCallback221);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvHistory, mCallback225);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvName, mCallback220);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvNotDisturb, mCallback226);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvShareQrcode, mCallback222);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.groupManager, mCallback224);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView7, mCallback223);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rightIcon, mCallback217);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.scheduleDisbandGroup, mCallback229);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.setStar, mCallback227);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAll, mCallback218);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewReport, mCallback228);
        }
        // The bottom button's label follows btnName from the view model; it is written whenever
        // that observable, the view model or a full rebind is dirty.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelBtnNameGet);
        }
        // Passes only an icon file name; turning that name into an image happens inside
        // CustomBindAdapter.databindRightIconName.
        if ((dirtyFlags & 0x190L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.bvNotDisturb, viewModelIsNoDisturbGetViewSwitch);
        }
        // Written after both visibility steps above have settled the value, whenever member type,
        // isVisMoreView, the view model or a full rebind is dirty.
        if ((dirtyFlags & 0x186L) != 0) {

            this.groupManager.setVisibility(groupManagerViewVisibilityViewVisible0ViewGoneJava21);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.setStar, viewModelIsStarGetViewSwitch);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reached from every generated OnClickListener with its source id. Each case copies mClick
        // into a local and does nothing when no click target is set. callbackArg_0, the clicked
        // view, is never used. An id with no case is ignored.
        switch(sourceId) {
            // Source 1 is rightIcon; source 2, from tvAll, calls the same viewAll method.
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.viewAll();
                }
                break;
            }
            // Source 14 comes from the bottom button whose label tracks btnName; it calls signOut
            // whatever that label reads.
            case 14: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.signOut();
                }
                break;
            }
            // Source 5 is bvGroupType.
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toUpdateType();
                }
                break;
            }
            // Source 10 is the do-not-disturb row, whose right icon executeBindings sets from
            // isNoDisturb.
            case 10: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.doDisturb();
                }
                break;
            }
            // Source 6 is bvShareQrcode.
            case 6: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.qrcode();
                }
                break;
            }
            // Source 13 is the scheduleDisbandGroup row.
            case 13: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.scheduleDisbandGroup();
                }
                break;
            }
            // Source 7 is the untyped RelativeLayout held in mboundView7.
            case 7: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.announcement();
                }
                break;
            }
            // Source 9 is bvHistory.
            case 9: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.searchHistory();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.viewAll();
                }
                break;
            }
            // Source 11 is the star row, whose right icon executeBindings sets from isStar.
            case 11: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.setStar();
                }
                break;
            }
            // Source 4 is bvName.
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.setName();
                }
                break;
            }
            // Source 8 is the groupManager row; it can only be clicked while executeBindings
            // leaves it visible.
            case 8: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.publishManager();
                }
                break;
            }
            // Source 3 is bvAvatar.
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.setAvatar();
                }
                break;
            }
            // Source 12 is viewReport.
            case 12: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.subscription.PublisherMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.clickReport();
                }
                break;
            }
        }
    }
}
