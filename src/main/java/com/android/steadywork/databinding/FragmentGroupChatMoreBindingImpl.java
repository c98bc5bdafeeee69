/*
 * Binds the group-chat "more" screen's views to a GroupChatMoreViewModel and a ProxyClick handler,
 * and tracks pending work as bits in mDirtyFlags. The setters and the observable-field callbacks
 * (onFieldChange and its seven onChange helpers) OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the view-model
 * fields whose bits are set, and pushes visibility values and switch icon names to the views.
 * Fifteen click listeners, built once in the constructor with source ids 1 to 15, lead into
 * _internalCallbackOnClick, which forwards each click to whatever ProxyClick is current. Listeners
 * are attached only on a full rebind (bit 0x400), which the constructor starts through
 * invalidateAll.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentGroupChatMoreBindingImpl extends FragmentGroupChatMoreBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings resolves no include tags through it; the title layout in slot 17 is
     * instead bound by LayoutTitleBinding.bind in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 17 to 28, the views that mapBindings finds by id; slots
     * 0 to 16 hold the tagged views whose tags the constructor clears. A slot number here must
     * match the index the private constructor casts, or the cast there fails.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 17);
        sViewsWithIds.put(R.id.waterView, 18);
        sViewsWithIds.put(R.id.tv_user, 19);
        sViewsWithIds.put(R.id.tv_number, 20);
        sViewsWithIds.put(R.id.rv_list, 21);
        sViewsWithIds.put(R.id.tv_avatar, 22);
        sViewsWithIds.put(R.id.iv_avatar, 23);
        sViewsWithIds.put(R.id.iv_avatar_next, 24);
        sViewsWithIds.put(R.id.line_avatar, 25);
        sViewsWithIds.put(R.id.img_right, 26);
        sViewsWithIds.put(R.id.tv_announcement_title, 27);
        sViewsWithIds.put(R.id.tv_announcement, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * These containers are kept only in this class: contentLayout (slot 1) has its visibility
     * driven by isVisMoreView, while avatarLayout (slot 4) and announcementLayout (slot 6) only
     * receive click listeners.
     */
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout avatarLayout;
    @NonNull
    private final android.widget.RelativeLayout announcementLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener rightIconListener;
    /**
     * Each listener field is assigned once in the constructor with a fixed source id (rightIcon 1,
     * tvAll 2, avatar 3, name 4, announcement 5, pin 6, groupManager 7, history 8, notDisturb 9,
     * star 10, top 11, clearHistory 12, report 13, disband 14, button 15); rightIcon and tvAll
     * both end in ProxyClick.viewAll.
     */
    @Nullable
    private final android.view.View.OnClickListener tvAllListener;
    @Nullable
    private final android.view.View.OnClickListener reportListener;
    @Nullable
    private final android.view.View.OnClickListener notDisturbListener;
    @Nullable
    private final android.view.View.OnClickListener disbandListener;
    @Nullable
    private final android.view.View.OnClickListener topListener;
    @Nullable
    private final android.view.View.OnClickListener starListener;
    @Nullable
    private final android.view.View.OnClickListener pinListener;
    @Nullable
    private final android.view.View.OnClickListener avatarListener;
    @Nullable
    private final android.view.View.OnClickListener buttonListener;
    @Nullable
    private final android.view.View.OnClickListener announcementListener;
    @Nullable
    private final android.view.View.OnClickListener groupManagerListener;
    @Nullable
    private final android.view.View.OnClickListener nameListener;
    @Nullable
    private final android.view.View.OnClickListener historyListener;
    @Nullable
    private final android.view.View.OnClickListener clearHistoryListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 29-entry array (slots 0 to 28) from the view
     * tags and sViewsWithIds; an absent view leaves its slot null.
     */
    public FragmentGroupChatMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the view type FragmentGroupChatMoreBinding expects, so the slot
     * order in this argument list is a fixed contract with the layout.
     */
    private FragmentGroupChatMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable fields this binding can watch, matching local field
        // ids 0 to 6 used by updateRegistration in executeBindings and by onFieldChange; slot 17
        // becomes a LayoutTitleBinding only when that view exists, otherwise the title binding is
        // null.
        super(bindingComponent, root, 7
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[16]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[9]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[10]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[13]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[26]
            , (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView) bindings[23]
            , (com.yz.fastimage.FastImageView) bindings[24]
            , (android.view.View) bindings[25]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[15]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[11]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[12]
            , bindings[17] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[17]) : null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[7]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            );
        // The tags only served mapBindings to locate these views; clearing them leaves each view's
        // tag free once the binding is built.
        this.button.setTag(null);
        this.bvHistory.setTag(null);
        this.bvName.setTag(null);
        this.bvNotDisturb.setTag(null);
        this.clearChatHistory.setTag(null);
        this.groupManager.setTag(null);
        // The four containers are final fields of this class, so they must be read from the array
        // and assigned here in the constructor.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.avatarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.avatarLayout.setTag(null);
        this.announcementLayout = (android.widget.RelativeLayout) bindings[6];
        this.announcementLayout.setTag(null);
        this.rightIcon.setTag(null);
        this.scheduleDisbandGroup.setTag(null);
        this.setStar.setTag(null);
        this.setTop.setTag(null);
        this.tvAll.setTag(null);
        this.viewPin.setTag(null);
        this.viewReport.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        announcementListener = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        rightIconListener = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        reportListener = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        notDisturbListener = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        disbandListener = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        tvAllListener = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        starListener = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        pinListener = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        avatarListener = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        buttonListener = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        topListener = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        groupManagerListener = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        nameListener = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        clearHistoryListener = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        historyListener = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        // Runs after every listener field is set, because the full pass it schedules attaches
        // these listeners and reads every view-model field.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x400; every mask tested in executeBindings (0x67f,
     * 0x605, 0x604, 0x608, 0x610, 0x622, 0x640 and the listener block's 0x400) contains that bit,
     * so the next pass recomputes everything and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any non-zero bit counts as pending; mDirtyFlags starts at -1L, so this returns true even
     * before the constructor's invalidateAll runs. The read holds the same lock the setters use
     * when writing.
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
     * Dispatches on variable id: 1 for the App, 3 for the ProxyClick and 9 for the view model; any
     * other id returns false so the caller knows this layout has no such variable. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAppCompanion((com.android.steadywork.app.App) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.GroupChatMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested, and executeBindings
     * calls App.Companion.isReviewVersion() directly rather than reading mAppCompanion.
     */
    @Override
    public void setAppCompanion(@Nullable com.android.steadywork.app.App AppCompanion) {
        this.mAppCompanion = AppCompanion;
    }
    /**
     * Sets bit 0x100, which no block in executeBindings tests; the click callbacks read mClick
     * when a click happens, so a new handler takes effect on the next click without rebinding any
     * view.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x200 sits in every view-model mask, so the next pass re-reads all seven fields from the
     * new model and moves each observer registration to them. Example: setting null makes every
     * read null, updateRegistration clears the slots, safeUnbox yields false or 0, and all three
     * switches get "switch_off.png".
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.GroupChatMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings (0 myMemberType, 1
     * memberStatus, 2 isVisMoreView, 3 isTop, 4 isStar, 5 groupStatus, 6 isNoDisturb); the numbers
     * must stay in step. Returning true makes the binding schedule a rebind, and unknown slots
     * return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyMemberType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelMemberStatus((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsVisMoreView((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsTop((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelGroupStatus((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty, setting bit 0x1; any other property id returns false
     * and triggers no rebind. Bit 0x1 is in mask 0x605, so a change here recomputes groupManager's
     * visibility.
     */
    private boolean onChangeViewModelMyMemberType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMyMemberType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in mask 0x622: setTop's visibility is recomputed, and memberStatus itself is
     * re-read only if groupStatus is still not 3.
     */
    private boolean onChangeViewModelMemberStatus(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMemberStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in masks 0x604 and 0x605, so one change updates the five views hidden by
     * isVisMoreView and also groupManager's visibility.
     */
    private boolean onChangeViewModelIsVisMoreView(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsVisMoreView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears only in mask 0x608, so a change redraws just the setTop switch icon.
     */
    private boolean onChangeViewModelIsTop(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in mask 0x610, which recomputes the setStar switch icon.
     */
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is in mask 0x622, the setTop visibility block, and also decides whether
     * memberStatus is read at all.
     */
    private boolean onChangeViewModelGroupStatus(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelGroupStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 appears only in mask 0x640, which recomputes the bvNotDisturb switch icon.
     */
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives mid-pass sets fresh
     * bits and causes another pass instead of being lost. Bits from 0x800 up to 0x10000000 are set
     * only on the local copy, recording which side of each condition was taken so later blocks
     * know what to read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // concurrently.
        com.android.steadywork.viewmodel.state.GroupChatMoreViewModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMyMemberType = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMyMemberTypeGetInt0 = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsVisMoreView = null;
        java.lang.Boolean ViewModelIsVisMoreViewGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetViewGONEViewVISIBLE = 0;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsTopGet = false;
        java.lang.String switchOnPngSwitchOffPngViewModelIsTopGetSwitchOnPngSwitchOffPng = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet = false;
        java.lang.String switchOnPngSwitchOffPngViewModelIsStarGetSwitchOnPngSwitchOffPng = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelGroupStatus = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGroupStatusGetInt3 = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet = false;
        java.lang.String switchOnPngSwitchOffPngViewModelIsNoDisturbGetSwitchOnPngSwitchOffPng = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMemberStatus = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMemberStatusGetInt3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetNot = false;
        boolean memberTypeSetAndNotVisMoreView = false;
        boolean groupStatusOrMemberStatusQuited = false;
        int groupStatusOrMemberStatusQuitedViewGONEViewVISIBLE = 0;
        boolean appCompanionIsReviewVersion = false;
        int appCompanionIsReviewVersionViewGONEViewVISIBLE = 0;
        int groupManagerVisibility = 0;

        // 0x67f is the seven field bits plus 0x200 and 0x400; a pass caused only by setClick's
        // 0x100 skips every read.
        if ((dirtyFlags & 0x67fL) != 0) {


            // Example: myMemberType 2 gives true and sets branch bit 0x400000, which later makes
            // the pass read isVisMoreView for the groupManager rule; 0 sets 0x200000, which no
            // later block tests.
            if ((dirtyFlags & 0x605L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.myMemberType
                        ViewModelMyMemberType = viewModel.getMyMemberType();
                    }
                    // With a null view model this passes null, dropping any earlier observer in
                    // slot 0, and safeUnbox(null) gives 0, so the member type counts as unset.
                    updateRegistration(0, ViewModelMyMemberType);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.myMemberType.get()) != 0
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMyMemberTypeGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelMyMemberType != null ? ViewModelMyMemberType.get() : null) != 0;
                if((dirtyFlags & 0x605L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelMyMemberTypeGetInt0) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            // True hides the five views in mask 0x604 (GONE) and false shows them; a null model or
            // a null get() unboxes to false, so the views stay VISIBLE.
            if ((dirtyFlags & 0x604L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isVisMoreView
                    ViewModelIsVisMoreView = viewModel.isVisMoreView();
                }
                updateRegistration(2, ViewModelIsVisMoreView);


                if (ViewModelIsVisMoreView != null) {
                    // read viewModel.isVisMoreView.get()
                    ViewModelIsVisMoreViewGet = ViewModelIsVisMoreView.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisMoreView.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsVisMoreViewGet);
            if((dirtyFlags & 0x604L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisMoreView.get()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // True picks "switch_on.png" for setTop, false or null picks "switch_off.png"; branch
            // bits 0x1000 and 0x800 are recorded but not tested later.
            if ((dirtyFlags & 0x608L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isTop
                    ViewModelIsTop = viewModel.isTop();
                }
                updateRegistration(3, ViewModelIsTop);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTop.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsTopGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsTop != null ? ViewModelIsTop.get() : null);
            if((dirtyFlags & 0x608L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsTopGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTop.get()) ? "switch_on.png" : "switch_off.png"
                switchOnPngSwitchOffPngViewModelIsTopGetSwitchOnPngSwitchOffPng = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsTopGet) ? ("switch_on.png") : ("switch_off.png"));
            }
            // Same pattern as isTop, feeding the setStar icon; branch bits 0x10000 and 0x8000 are
            // not tested later.
            if ((dirtyFlags & 0x610L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isStar
                    ViewModelIsStar = viewModel.isStar();
                }
                updateRegistration(4, ViewModelIsStar);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsStar != null ? ViewModelIsStar.get() : null);
            if((dirtyFlags & 0x610L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar.get()) ? "switch_on.png" : "switch_off.png"
                switchOnPngSwitchOffPngViewModelIsStarGetSwitchOnPngSwitchOffPng = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsStarGet) ? ("switch_on.png") : ("switch_off.png"));
            }
            // Compares groupStatus with 3; equal sets 0x1000000, otherwise 0x800000, and only the
            // latter makes the pass read memberStatus below.
            if ((dirtyFlags & 0x622L) != 0) {


                if (viewModel != null) {
                    // read viewModel.groupStatus
                    ViewModelGroupStatus = viewModel.getGroupStatus();
                }
                updateRegistration(5, ViewModelGroupStatus);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.groupStatus.get()) == 3
                androidxDatabindingViewDataBindingSafeUnboxViewModelGroupStatusGetInt3 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelGroupStatus != null ? ViewModelGroupStatus.get() : null) == 3;
            if((dirtyFlags & 0x622L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelGroupStatusGetInt3) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            }
            // Same pattern again, feeding the bvNotDisturb icon; a null model gives
            // "switch_off.png".
            if ((dirtyFlags & 0x640L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isNoDisturb
                    ViewModelIsNoDisturb = viewModel.isNoDisturb();
                }
                updateRegistration(6, ViewModelIsNoDisturb);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNoDisturb.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsNoDisturb != null ? ViewModelIsNoDisturb.get() : null);
            if((dirtyFlags & 0x640L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNoDisturb.get()) ? "switch_on.png" : "switch_off.png"
                switchOnPngSwitchOffPngViewModelIsNoDisturbGetSwitchOnPngSwitchOffPng = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbGet) ? ("switch_on.png") : ("switch_off.png"));
            }
        }
        // batch finished

        // member status is only read while the group itself has not been quit
        if ((dirtyFlags & 0x800000L) != 0) {


                // Slot 1 is registered only on this path, so a later memberStatus change sets 0x2,
                // which reruns the 0x622 block and reaches this read again while groupStatus is
                // not 3.
                if (viewModel != null) {
                    // read viewModel.memberStatus
                    ViewModelMemberStatus = viewModel.getMemberStatus();
                }
                updateRegistration(1, ViewModelMemberStatus);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.memberStatus.get()) == 3
                androidxDatabindingViewDataBindingSafeUnboxViewModelMemberStatusGetInt3 = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelMemberStatus != null ? ViewModelMemberStatus.get() : null) == 3;
        }
        // isVisMoreView is only read here when myMemberType != 0
        if ((dirtyFlags & 0x400000L) != 0) {


                // Re-reads isVisMoreView even when the 0x604 block already read it, because its
                // negation feeds the groupManager rule. When myMemberType is 0 this block is
                // skipped and the negated value keeps its default false.
                if (viewModel != null) {
                    // read viewModel.isVisMoreView
                    ViewModelIsVisMoreView = viewModel.isVisMoreView();
                }
                updateRegistration(2, ViewModelIsVisMoreView);


                if (ViewModelIsVisMoreView != null) {
                    // read viewModel.isVisMoreView.get()
                    ViewModelIsVisMoreViewGet = ViewModelIsVisMoreView.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisMoreView.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsVisMoreViewGet);
            if((dirtyFlags & 0x604L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisMoreView.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetNot = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGet;
        }

        // Example: myMemberType 1 and isVisMoreView false give true and set 0x4000, so the
        // review-version check runs; myMemberType 0 gives false whatever isVisMoreView holds.
        if ((dirtyFlags & 0x605L) != 0) {


                // read safeUnbox(viewModel.myMemberType.get()) != 0 ? !safeUnbox(viewModel.isVisMoreView.get()) : false
                memberTypeSetAndNotVisMoreView = ((androidxDatabindingViewDataBindingSafeUnboxViewModelMyMemberTypeGetInt0) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetNot) : (false));
            if((dirtyFlags & 0x605L) != 0) {
                if(memberTypeSetAndNotVisMoreView) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // setTop hides when groupStatus is 3, otherwise when memberStatus is 3. Example:
        // groupStatus 1 and memberStatus 3 give true, so GONE. When groupStatus is 3 memberStatus
        // was never read, but the ternary returns true before using it.
        if ((dirtyFlags & 0x622L) != 0) {


                // read safeUnbox(viewModel.groupStatus.get()) == 3 ? true : safeUnbox(viewModel.memberStatus.get()) == 3
                groupStatusOrMemberStatusQuited = ((androidxDatabindingViewDataBindingSafeUnboxViewModelGroupStatusGetInt3) ? (true) : (androidxDatabindingViewDataBindingSafeUnboxViewModelMemberStatusGetInt3));
            if((dirtyFlags & 0x622L) != 0) {
                if(groupStatusOrMemberStatusQuited) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                groupStatusOrMemberStatusQuitedViewGONEViewVISIBLE = ((groupStatusOrMemberStatusQuited) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Queried only when bit 0x4000 says groupManager could be shown. The call is static, so a
        // change in its result is not observed; it shows only on a later pass triggered by other
        // bits.
        if ((dirtyFlags & 0x4000L) != 0) {


                // read App.Companion.isReviewVersion()
                appCompanionIsReviewVersion = com.android.steadywork.app.App.Companion.isReviewVersion();
            if((dirtyFlags & 0x4000L) != 0) {
                if(appCompanionIsReviewVersion) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                appCompanionIsReviewVersionViewGONEViewVISIBLE = ((appCompanionIsReviewVersion) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x605L) != 0) {


                // groupManager is VISIBLE only when the member type is non-zero, isVisMoreView is
                // false and the app is not a review version. Example: type 1, isVisMoreView false,
                // review true gives GONE.
                groupManagerVisibility = ((memberTypeSetAndNotVisMoreView) ? (appCompanionIsReviewVersionViewGONEViewVISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

                    // Runs only on a full rebind (0x400), normally the one the constructor's
                    // invalidateAll starts; each view gets the listener whose source id selects
                    // its case in _internalCallbackOnClick.
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.button, buttonListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvHistory, historyListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvName, nameListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvNotDisturb, notDisturbListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clearChatHistory, clearHistoryListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.groupManager, groupManagerListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.avatarLayout, avatarListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.announcementLayout, announcementListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.rightIcon, rightIconListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.scheduleDisbandGroup, disbandListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.setStar, starListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.setTop, topListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAll, tvAllListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewPin, pinListener);
                    com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewReport, reportListener);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // One boolean drives all five views together: isVisMoreView true hides them all, false
            // shows them all.
            this.button.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetViewGONEViewVISIBLE);
            this.bvHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetViewGONEViewVISIBLE);
            this.bvNotDisturb.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetViewGONEViewVISIBLE);
            this.clearChatHistory.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetViewGONEViewVISIBLE);
            this.contentLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsVisMoreViewGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // bvNotDisturb gets "switch_on.png" or "switch_off.png" from the isNoDisturb read.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.bvNotDisturb, switchOnPngSwitchOffPngViewModelIsNoDisturbGetSwitchOnPngSwitchOffPng);
        }
        if ((dirtyFlags & 0x605L) != 0) {

            // Uses the value combined from member type, isVisMoreView and review version, so any
            // of bits 0x1, 0x4, 0x200 or 0x400 triggers this update.
            this.groupManager.setVisibility(groupManagerVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // setStar gets the icon name chosen from isStar.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.setStar, switchOnPngSwitchOffPngViewModelIsStarGetSwitchOnPngSwitchOffPng);
        }
        if ((dirtyFlags & 0x622L) != 0) {

            // setTop gets two separate updates, visibility here from mask 0x622 and its icon below
            // from 0x608, so each changes without recomputing the other.
            this.setTop.setVisibility(groupStatusOrMemberStatusQuitedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // setTop's icon follows isTop only; it stays unchanged while the view is hidden by the
            // quit check.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.setTop, switchOnPngSwitchOffPngViewModelIsTopGetSwitchOnPngSwitchOffPng);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number fixed on each listener in the constructor. Each case copies
        // mClick into a local before the null check, so the call goes to the same handler that
        // passed the check even if setClick runs meanwhile; with no handler set the click is
        // ignored.
        switch(sourceId) {
            // Source 3 is avatarLayout; a click calls ProxyClick.setAvatar.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.setAvatar();
                }
                break;
            }
            // Source 8 is bvHistory, which is hidden while isVisMoreView is true.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.searchHistory();
                }
                break;
            }
            // Source 12 is clearChatHistory, forwarding to deleteChatHistory.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.deleteChatHistory();
                }
                break;
            }
            // Source 15 is the bottom button, forwarding to signOut; it is hidden together with
            // contentLayout.
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.signOut();
                }
                break;
            }
            // Source 1 is rightIcon; it calls viewAll, the same method as source 2 (tvAll).
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.viewAll();
                }
                break;
            }
            // Source 5 is announcementLayout, forwarding to announcement.
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.announcement();
                }
                break;
            }
            // Source 10 is setStar; the switch icon changes only when the view model's isStar
            // field changes, not from this click alone.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.setStar();
                }
                break;
            }
            // Source 6 is viewPin, forwarding to clickPin.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickPin();
                }
                break;
            }
            // Source 7 is groupManager, which can only be clicked while groupManagerVisibility is
            // VISIBLE.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.groupManager();
                }
                break;
            }
            // Source 11 is setTop, which cannot be clicked while it is GONE because groupStatus or
            // memberStatus equals 3.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.setTop();
                }
                break;
            }
            // Source 13 is viewReport, forwarding to clickReport.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.clickReport();
                }
                break;
            }
            // Source 2 is tvAll; it shares viewAll with rightIcon.
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.viewAll();
                }
                break;
            }
            // Source 9 is bvNotDisturb; its icon follows isNoDisturb, not the click.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.doDisturb();
                }
                break;
            }
            // Source 14 is the scheduleDisbandGroup view, forwarding to the handler method of the
            // same name.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.scheduleDisbandGroup();
                }
                break;
            }
            // Source 4 is bvName, forwarding to setName.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.setName();
                }
                break;
            }
        }
    }
}
