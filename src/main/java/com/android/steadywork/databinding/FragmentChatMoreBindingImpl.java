/*
 * Keeps the chat-more screen in step with its view model and routes taps to the click proxy. Six
 * view-model observables, local field ids 0 to 5, are registered during executeBindings; when one
 * fires, onFieldChange sets its bit in mDirtyFlags and a rebind follows. setClick, setViewModel
 * and invalidateAll also set bits and request a rebind. executeBindings snapshots and clears the
 * bits, recomputes only the expressions whose bits are set, and writes the results to the views.
 * Ten listener objects carry source ids 1 to 10 back into _internalCallbackOnClick, which reads
 * mClick at tap time and calls the matching proxy method.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.BR;

/**
 * Implements Listener so that all ten click listeners call back into one dispatch method, each
 * identified by the id it was built with.
 */
public class FragmentChatMoreBindingImpl extends FragmentChatMoreBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have no binding expressions but still need fields; the numbers are their
        // slots in the array that mapBindings fills, after slots 0 to 11, which are taken by
        // tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_header, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.img_more, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.search_chat_history, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.clear_chat_history, 17);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * Each listener field is created once in the constructor with a fixed source id; the number in
     * a field's name is not that id, for example mCallback59 carries id 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public FragmentChatMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an 18-slot array, slots 0 to 11 from
        // binding tags and 12 to 17 from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentChatMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observables registered in executeBindings, matching cases 0 to 5 in
        // onFieldChange; slot 12 is wrapped in its own LayoutTitleBinding when a view is found
        // there, otherwise titleLayout receives null.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[0]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[17]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[16]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[8]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[9]
            , (bindings[12] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.TextView) bindings[2]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[10]
            , (android.view.View) bindings[13]
            );
        // Clears the tags mapBindings used to find these views, leaving each view's tag free for
        // other code.
        this.bgLayout.setTag(null);
        this.btnDeleteFriend.setTag(null);
        this.doNotDisturb.setTag(null);
        this.imgBtn.setTag(null);
        this.ivAvatar.setTag(null);
        this.setStar.setTag(null);
        this.setTop.setTag(null);
        this.tvName.setTag(null);
        this.viewPhone.setTag(null);
        this.viewPin.setTag(null);
        this.viewPost.setTag(null);
        this.viewReport.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can return this
        // instance instead of building another.
        setRootTag(root);
        // listeners
        mCallback59 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback62 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback56 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback63 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback57 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback65 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback64 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback60 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback58 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback61 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        // The listeners must exist before this call because the first pass attaches them; the
        // all-ones initial value of mDirtyFlags is replaced here by the single full-invalidation
        // bit, and that one bit is enough for the first pass to compute every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x100 is part of every mask executeBindings
                // tests (0x1bf, 0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0 and the listener block),
                // so no other bit needs to survive.
                mDirtyFlags = 0x100L;
        }
        // Schedules a pass instead of binding at once, so several changes made in a row collapse
        // into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts here, including the click bit 0x40 on its own, even though
            // executeBindings recomputes nothing for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 9 are the BR ids of the click and viewModel variables; any other id leaves the
        // binding untouched and returns false, so the caller knows the variable was not applied.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ChatMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x40 lies outside the 0x1bf mask in executeBindings, so a new proxy updates no
            // views; the listeners still pick it up because they read mClick on every tap.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every expression mask, so a new view model makes the next pass
            // re-read all six observables and re-register them against the new instance.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; each cast holds because every id is registered with one kind of object
        // only.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPost((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelShowPhoneNo((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsTop((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelFriendInfo((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.contact.ContactUserBean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is requested for them.
        return false;
    }
    private boolean onChangeViewModelShowPost(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowPost, int fieldId) {
        // Only a whole-object notification (BR._all) sets the bit; a notification naming a single
        // property is ignored and returns false. A true result asks the base class for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowPhoneNo(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowPhoneNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTop(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFriendInfo(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.contact.ContactUserBean> ViewModelFriendInfo, int fieldId) {
        // friendInfo is observed as LiveData, so its updates arrive only while the binding has a
        // lifecycle owner set; when they do, bit 0x8 drives the imgBtn visibility section.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means that a change arriving during the pass sets a
        // new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsNoDisturbIsTrueC10IsFalseC20 = null;
        int viewModelShowPostViewVISIBLEViewGONE = 0;
        int viewModelShowPhoneNoViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIsStarIsTrueSwitchOnPngSwitchOffPng1 = null;
        java.lang.String viewModelIsTopIsTrueSwitchOnPngSwitchOffPng1 = null;
        com.android.steadywork.data.model.bean.contact.ContactUserBean viewModelFriendInfoGetValue = null;
        boolean viewModelIsStarIsTrue = false;
        int imgBtnVisibilityViewModelFriendInfoIsDelete = 0;
        // Read once into a local so that the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        com.android.steadywork.viewmodel.state.ChatMoreViewModel viewModel = mViewModel;
        boolean viewModelFriendInfoWorkStatusLeaveOffice = false;
        boolean viewModelFriendInfoIsDeleteLeaveOfficeC65536C32768 = false;
        boolean viewModelIsNoDisturbIsTrue = false;
        boolean viewModelFriendInfoIsDeleteByFriend = false;
        boolean viewModelShowPhoneNoIsTrue = false;
        boolean viewModelIsTopIsTrue = false;
        boolean viewModelShowPostIsTrue = false;
        androidx.lifecycle.LiveData<com.android.steadywork.data.model.bean.contact.ContactUserBean> viewModelFriendInfo1 = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelShowPost = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelShowPhoneNo = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsTop1 = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsStar1 = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturb1 = null;

        // 0x1bf is the six observable bits plus viewModel and full invalidation, leaving out only
        // click 0x40, so a click-only change skips all expression work.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Example: after only showPost fires, dirtyFlags is 0x1, and 0x1 & 0x181 is non-zero
            // while the other section masks give zero, so only this section and the viewPost write
            // at the end run.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showPost
                        viewModelShowPost = viewModel.getShowPost();
                    }
                    // Registers showPost as local field 0 and drops any earlier object held under
                    // that id, so the old view model's field stops notifying this binding; a null
                    // argument just clears the registration.
                    updateRegistration(0, viewModelShowPost);


                    // read safeUnbox(viewModel.showPost.get())
                    viewModelShowPostIsTrue = ViewDataBinding.safeUnbox((viewModelShowPost != null) ? viewModelShowPost.get() : null);
                // The bits set here, 0x1000 or 0x800, only record which branch was taken, and the
                // same holds for the matching bits in the sections below; of all these, only
                // 0x8000 is tested later in this pass.
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelShowPostIsTrue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.showPost.get() ? View.VISIBLE : View.GONE
                    viewModelShowPostViewVISIBLEViewGONE = ((viewModelShowPostIsTrue) ? ((int)0x00000000) : ((int)0x00000008));
            }
            // Local field 1 follows the same pattern; with no view model, safeUnbox of null gives
            // false and viewPhone becomes GONE.
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showPhoneNo
                        viewModelShowPhoneNo = viewModel.getShowPhoneNo();
                    }
                    updateRegistration(1, viewModelShowPhoneNo);


                    // read safeUnbox(viewModel.showPhoneNo.get())
                    viewModelShowPhoneNoIsTrue = ViewDataBinding.safeUnbox((viewModelShowPhoneNo != null) ? viewModelShowPhoneNo.get() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelShowPhoneNoIsTrue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read viewModel.showPhoneNo.get() ? View.VISIBLE : View.GONE
                    viewModelShowPhoneNoViewVISIBLEViewGONE = ((viewModelShowPhoneNoIsTrue) ? ((int)0x00000000) : ((int)0x00000008));
            }
            // isTop only chooses the icon file name that is handed to setTop's right icon at the
            // end of the pass.
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isTop
                        viewModelIsTop1 = viewModel.isTop();
                    }
                    updateRegistration(2, viewModelIsTop1);


                    // read safeUnbox(viewModel.isTop.get())
                    viewModelIsTopIsTrue = ViewDataBinding.safeUnbox((viewModelIsTop1 != null) ? viewModelIsTop1.get() : null);
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelIsTopIsTrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.isTop.get() ? "switch_on.png" : "switch_off.png"
                    viewModelIsTopIsTrueSwitchOnPngSwitchOffPng1 = ((viewModelIsTopIsTrue) ? ("switch_on.png") : ("switch_off.png"));
            }
            // Because friendInfo is LiveData, it registers through updateLiveDataRegistration with
            // id 3, and its current value may be null even when the LiveData itself is not.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.friendInfo
                        viewModelFriendInfo1 = viewModel.getFriendInfo();
                    }
                    updateLiveDataRegistration(3, viewModelFriendInfo1);


                    if (viewModelFriendInfo1 != null) {
                        // read viewModel.friendInfo.getValue()
                        viewModelFriendInfoGetValue = viewModelFriendInfo1.getValue();
                    }


                    // read safeUnbox(viewModel.friendInfo.getValue().isDeleteByFriend)
                    viewModelFriendInfoIsDeleteByFriend = ViewDataBinding.safeUnbox((viewModelFriendInfoGetValue != null) ? viewModelFriendInfoGetValue.getIsDeleteByFriend() : null);
                // 0x8000 means isDeleteByFriend is false, the only case in which the work status
                // is read below.
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelFriendInfoIsDeleteByFriend) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            // isStar works like isTop but feeds setStar's right icon.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isStar
                        viewModelIsStar1 = viewModel.isStar();
                    }
                    updateRegistration(4, viewModelIsStar1);


                    // read safeUnbox(viewModel.isStar.get())
                    viewModelIsStarIsTrue = ViewDataBinding.safeUnbox((viewModelIsStar1 != null) ? viewModelIsStar1.get() : null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelIsStarIsTrue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.isStar.get() ? "switch_on.png" : "switch_off.png"
                    viewModelIsStarIsTrueSwitchOnPngSwitchOffPng1 = ((viewModelIsStarIsTrue) ? ("switch_on.png") : ("switch_off.png"));
            }
            // isNoDisturb likewise picks the icon name for doNotDisturb's right icon.
            if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isNoDisturb
                        viewModelIsNoDisturb1 = viewModel.isNoDisturb();
                    }
                    updateRegistration(5, viewModelIsNoDisturb1);


                    // read safeUnbox(viewModel.isNoDisturb.get())
                    viewModelIsNoDisturbIsTrue = ViewDataBinding.safeUnbox((viewModelIsNoDisturb1 != null) ? viewModelIsNoDisturb1.get() : null);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelIsNoDisturbIsTrue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read safeUnbox(viewModel.isNoDisturb.get()) ? "switch_on.png" : "switch_off.png"
                    viewModelIsNoDisturbIsTrueC10IsFalseC20 = ((viewModelIsNoDisturbIsTrue) ? ("switch_on.png") : ("switch_off.png"));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x8000L) != 0) {

                    // read viewModel.friendInfo.getValue().getWorkStatus() == WorkStatusEnum.LeaveOffice.getType()
                    viewModelFriendInfoWorkStatusLeaveOffice = ((viewModelFriendInfoGetValue != null) ? (viewModelFriendInfoGetValue.getWorkStatus()) : (0)) == com.android.steadywork.data.model.enums.WorkStatusEnum.LeaveOffice.getType();
        }

        // Example: with isDeleteByFriend true the result is true without reading the work status,
        // and imgBtn becomes GONE; with it false, a work status equal to LeaveOffice.getType()
        // also hides it and any other status shows it. A null friendInfo value counts as not
        // deleted, with work status 0.
        if((dirtyFlags & 0x188L) != 0) {
                // read viewModel.friendInfo.getValue().isDeleteByFriend ? true : viewModel.friendInfo.getValue().getWorkStatus() == WorkStatusEnum.LeaveOffice.getType()
                viewModelFriendInfoIsDeleteLeaveOfficeC65536C32768 = viewModelFriendInfoIsDeleteByFriend  ?  true  : viewModelFriendInfoWorkStatusLeaveOffice;
            if((dirtyFlags & 0x188L) != 0) {
                if(viewModelFriendInfoIsDeleteLeaveOfficeC65536C32768) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read viewModel.friendInfo.getValue().isDeleteByFriend ? true : viewModel.friendInfo.getValue().getWorkStatus() == WorkStatusEnum.LeaveOffice.getType() ? View.GONE : View.VISIBLE
                imgBtnVisibilityViewModelFriendInfoIsDelete = ((viewModelFriendInfoIsDeleteLeaveOfficeC65536C32768) ? ((int)0x00000008) : ((int)0x00000000));
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Runs only when the full-invalidation bit is set, as on the first pass after
            // construction; the listeners are fixed objects, so they need no reattaching after
            // that. viewPost, searchChatHistory and clearChatHistory get no listener here.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnDeleteFriend, mCallback65);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.doNotDisturb, mCallback61);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.imgBtn, mCallback58);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivAvatar, mCallback56);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.setStar, mCallback62);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.setTop, mCallback63);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvName, mCallback57);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewPhone, mCallback59);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewPin, mCallback60);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewReport, mCallback64);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Receives an image file name string; the same helper sets the icons for setStar and
            // setTop below.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.doNotDisturb, viewModelIsNoDisturbIsTrueC10IsFalseC20);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The value comes from the friendInfo branch: 8 (View.GONE) hides the button and 0
            // (View.VISIBLE) shows it.
            this.imgBtn.setVisibility(imgBtnVisibilityViewModelFriendInfoIsDelete);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.setStar, viewModelIsStarIsTrueSwitchOnPngSwitchOffPng1);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.setTop, viewModelIsTopIsTrueSwitchOnPngSwitchOffPng1);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.viewPhone.setVisibility(viewModelShowPhoneNoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // viewPost only changes visibility; it has no click listener.
            this.viewPost.setVisibility(viewModelShowPostViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id fixed when each listener was built: 1 ivAvatar, 2 tvName, 3 imgBtn, 4
        // viewPhone, 5 viewPin, 6 doNotDisturb, 7 setStar, 8 setTop, 9 viewReport, 10
        // btnDeleteFriend. Any other id does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                // A tap that comes before setClick, or after the proxy has been set to null, is
                // dropped without effect; every case below applies the same check.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.clickPhone();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.setStar();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.clickUserInfo();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.setTop();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // Same call as case 1, so tapping the avatar or the name leads to the same
                    // action.
                    clickProxy.clickUserInfo();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.clickDeleteFriend();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.clickReport();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.clickPin();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    clickProxy.doDisturb();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick clickProxy = mClick;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {



                    // Reached from imgBtn, the button whose visibility follows friendInfo in
                    // executeBindings.
                    clickProxy.clickToCreateGroup();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showPost
        flag 1 (0x2L): viewModel.showPhoneNo
        flag 2 (0x4L): viewModel.isTop
        flag 3 (0x8L): viewModel.friendInfo
        flag 4 (0x10L): viewModel.isStar
        flag 5 (0x20L): viewModel.isNoDisturb
        flag 6 (0x40L): click
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): all bindings invalidated
        flag 15 (0x8000L): viewModel.friendInfo.getValue().isDeleteByFriend is false
    flag mapping end*/
}
