/*
 * Applies a JoinModel and a JoinMeetActivity.ProxyClick to the join-meeting views and keeps those
 * views in step with four observable fields of the model. Each input change only sets a bit in
 * mDirtyFlags and requests a rebind. Later, executeBindings takes and clears those bits under the
 * object lock and refreshes just the views whose mask matches. Field changes arrive through
 * onFieldChange once updateRegistration has subscribed to them. Clicks on five views are routed by
 * source id through _internalCallbackOnClick to whatever handler is current at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

/**
 * Implements the Listener callback so the five OnClickListener objects made in the constructor can
 * hand clicks back here, each tagged with its own source number.
 */
public class ActivityJoinMeetBindingImpl extends ActivityJoinMeetBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13–18 of the binding array. Slots 0–12 are found by mapBindings
     * without this table, and only those views get their tags cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_controls, 13);
        sViewsWithIds.put(R.id.titleLayout, 14);
        sViewsWithIds.put(R.id.status_bar, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.edit_meet_num_txt, 17);
        sViewsWithIds.put(R.id.meet_info_layout, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container in slot 3; its clicks reach rightClick through mCallback155.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback156;
    @Nullable
    private final android.view.View.OnClickListener mCallback157;
    @Nullable
    private final android.view.View.OnClickListener mCallback158;
    /**
     * Each listener carries a source id: 154 is 1 (leftIcon), 155 is 2 (mboundView3), 156 is 3
     * (meetMicLayout), 157 is 4 (meetVideoLayout) and 158 is 5 (joinMeetBtn). That id decides
     * which ProxyClick method runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback154;
    @Nullable
    private final android.view.View.OnClickListener mCallback155;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the layout's views into a 19-slot array (0–18) before the private constructor casts
     * them into fields.
     */
    public ActivityJoinMeetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityJoinMeetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding registers, local ids 0–3 as
        // handled in onFieldChange. Slot order follows the base constructor's parameters, so for
        // example btnCamera is slot 10 and btnMic slot 7.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (android.view.TextureView) bindings[1]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // Clears the tag on each view found from slots 0–12. setRootTag then stores this binding
        // on the root so it can be found again from the view.
        this.btnCamera.setTag(null);
        this.btnMic.setTag(null);
        this.cameraPreview.setTag(null);
        this.joinMeetBtn.setTag(null);
        this.leftIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.meetMicLayout.setTag(null);
        this.meetMuteStateText.setTag(null);
        this.meetNameText.setTag(null);
        this.meetVideoLayout.setTag(null);
        this.meetVideoStateText.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback156 = new OnClickListener(this, 3);
        mCallback157 = new OnClickListener(this, 4);
        mCallback158 = new OnClickListener(this, 5);
        mCallback154 = new OnClickListener(this, 1);
        mCallback155 = new OnClickListener(this, 2);
        // Schedules the first pass with bit 0x40, which matches every mask in executeBindings, so
        // all views are bound and the click listeners attached even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Bits of mDirtyFlags: 0x1 isSpeakerOpen, 0x2 title, 0x4 isOPenVideoStates and 0x8
     * isSpeakerOrEarpiece changed, 0x10 click handler set, 0x20 view model set, 0x40 full rebind.
     * Plain assignment drops pending bits, which does no harm because 0x40 is in every mask
     * executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, from a change until the next executeBindings clears the
     * flags.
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
     * Routes by variable id: 3 goes to setClick and 9 to setViewModel, and the cast throws
     * ClassCastException on a wrong type. Any other id returns false, telling a generic caller
     * that this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.dalralia.ui.activity.JoinMeetActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.dalralia.viewmodel.state.JoinModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is read at click time by _internalCallbackOnClick, and no mask in
     * executeBindings tests 0x10, so a new handler takes effect without any view being rewritten.
     */
    @Override
    public void setClick(@Nullable com.dalralia.ui.activity.JoinMeetActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in masks 0x61, 0x62, 0x64 and 0x68. A new view model therefore re-reads all four
     * fields and moves each registration onto the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.dalralia.viewmodel.state.JoinModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Called when a registered field notifies. localFieldId is the slot given to
     * updateRegistration: 0 mic, 1 title, 2 video, 3 speaker or earpiece. Returning true makes
     * ViewDataBinding request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSpeakerOpen((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsOPenVideoStates((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelIsSpeakerOrEarpiece((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value notification, sets 0x1. Any other property id returns false,
     * so no rebind follows.
     */
    private boolean onChangeViewModelIsSpeakerOpen(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSpeakerOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOPenVideoStates(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsOPenVideoStates, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSpeakerOrEarpiece(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsSpeakerOrEarpiece, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a change arriving during this pass sets
     * fresh bits and causes another pass instead of being lost. Example: if only isSpeakerOpen
     * changed, dirtyFlags is 0x1. That matches 0x6f and 0x61 but not 0x62, 0x64 or 0x68, so only
     * btnMic and meetMuteStateText are updated.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOpenGet = false;
        java.lang.String viewModelIsSpeakerOpenMeetleftmuteloadPngJavaLangObjectNullViewModelIsSpeakerOpenMeetmicopenloadPngViewModelIsSpeakerOpenMeetmicclosedloadPng = null;
        boolean androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOrEarpieceGet = false;
        boolean androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsOPenVideoStatesGet = false;
        java.lang.String viewModelIsOPenVideoStatesGetAndroidStringMeetingBtMuteStateAndroidStringJoinMeetMuteCancel = null;
        me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelTitle = null;
        int viewModelIsOPenVideoStatesGetViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelIsOPenVideoStatesGetMeetvideoopenloadPngViewModelIsOPenVideoStatesGetMeetvideocloseloadPng = null;
        java.lang.String viewModelIsOPenVideoStatesGetAndroidStringMeetingBtCloseVideoAndroidStringMeetingBtOpenVideo = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSpeakerOpen = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsOPenVideoStates = null;
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.dalralia.viewmodel.state.JoinModel viewModel = mViewModel;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsSpeakerOrEarpiece = null;
        java.lang.Boolean viewModelIsSpeakerOpenGet = null;
        java.lang.Boolean viewModelIsOPenVideoStatesGet1 = null;
        java.lang.Boolean viewModelIsSpeakerOrEarpieceGet = null;

        // 0x6f is the union of the four section masks; a pass caused only by setClick (0x10) skips
        // every read.
        if ((dirtyFlags & 0x6fL) != 0) {


                // Mic section: runs on 0x1, a new view model or a full rebind.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isSpeakerOpen
                        viewModelIsSpeakerOpen = viewModel.isSpeakerOpen();
                    }
                    // Registers the field under local id 0 so its changes reach onFieldChange.
                    // With a null view model this passes null, which drops the listener on the
                    // earlier field.
                    updateRegistration(0, viewModelIsSpeakerOpen);

                    if (viewModelIsSpeakerOpen != null) {
                        // read viewModel.isSpeakerOpen.get()
                        viewModelIsSpeakerOpenGet = viewModelIsSpeakerOpen.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSpeakerOpen.get())
                    androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOpenGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSpeakerOpenGet);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOpenGet) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // safeUnbox turns a null Boolean into false. A null view model or unset field
                // therefore shows the microphone as off, with meeting_mic_off.png and the
                // join_meet_mute_cancel text.
                if (androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOpenGet) {
                    viewModelIsSpeakerOpenMeetleftmuteloadPngJavaLangObjectNullViewModelIsSpeakerOpenMeetmicopenloadPngViewModelIsSpeakerOpenMeetmicclosedloadPng = "meeting_mic_on.png";
                }
                else {
                    viewModelIsSpeakerOpenMeetleftmuteloadPngJavaLangObjectNullViewModelIsSpeakerOpenMeetmicopenloadPngViewModelIsSpeakerOpenMeetmicclosedloadPng = "meeting_mic_off.png";
                }
                if (androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOpenGet) {
                    viewModelIsOPenVideoStatesGetAndroidStringMeetingBtMuteStateAndroidStringJoinMeetMuteCancel = this.meetMuteStateText.getResources().getString(R.string.meeting_bt_mute_state);
                }
                else {
                    viewModelIsOPenVideoStatesGetAndroidStringMeetingBtMuteStateAndroidStringJoinMeetMuteCancel = this.meetMuteStateText.getResources().getString(R.string.join_meet_mute_cancel);
                }
            }
            // Title section, local id 1. A null view model or field leaves viewModelTitleGet null,
            // and that null is still written to meetNameText.
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // Video section, local id 2; one boolean drives three views. True gives a VISIBLE
            // preview, meeting_video_on.png and meeting_bt_close_video; false gives GONE,
            // meeting_video_off.png and meeting_bt_open_video.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isOPenVideoStates
                    viewModelIsOPenVideoStates = viewModel.isOPenVideoStates();
                }
                updateRegistration(2, viewModelIsOPenVideoStates);

                if (viewModelIsOPenVideoStates != null) {
                    // read viewModel.isOPenVideoStates.get()
                    viewModelIsOPenVideoStatesGet1 = viewModelIsOPenVideoStates.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isOPenVideoStates.get())
                androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsOPenVideoStatesGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOPenVideoStatesGet1);
            if((dirtyFlags & 0x64L) != 0) {
                if(androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsOPenVideoStatesGet) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
                }
            }
                // GONE rather than INVISIBLE, so the preview gives up its layout space while video
                // is off.
                viewModelIsOPenVideoStatesGetViewGONEViewVISIBLE = ((androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsOPenVideoStatesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if (androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsOPenVideoStatesGet) {
                    viewModelIsOPenVideoStatesGetMeetvideoopenloadPngViewModelIsOPenVideoStatesGetMeetvideocloseloadPng = "meeting_video_on.png";
                }
                else {
                    viewModelIsOPenVideoStatesGetMeetvideoopenloadPngViewModelIsOPenVideoStatesGetMeetvideocloseloadPng = "meeting_video_off.png";
                }
                if (androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsOPenVideoStatesGet) {
                    viewModelIsOPenVideoStatesGetAndroidStringMeetingBtCloseVideoAndroidStringMeetingBtOpenVideo = this.meetVideoStateText.getResources().getString(R.string.meeting_bt_close_video);
                }
                else {
                    viewModelIsOPenVideoStatesGetAndroidStringMeetingBtCloseVideoAndroidStringMeetingBtOpenVideo = this.meetVideoStateText.getResources().getString(R.string.meeting_bt_open_video);
                }
            }
            // Speaker section, local id 3. Only the unboxed value is kept here, and the image name
            // is chosen where it is applied below.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSpeakerOrEarpiece
                    viewModelIsSpeakerOrEarpiece = viewModel.isSpeakerOrEarpiece();
                }
                updateRegistration(3, viewModelIsSpeakerOrEarpiece);

                if (viewModelIsSpeakerOrEarpiece != null) {
                    // read viewModel.isSpeakerOrEarpiece.get()
                    viewModelIsSpeakerOrEarpieceGet = viewModelIsSpeakerOrEarpiece.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSpeakerOrEarpiece.get())
                androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOrEarpieceGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSpeakerOrEarpieceGet);
            if((dirtyFlags & 0x68L) != 0) {
                if(androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOrEarpieceGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            }
        }

        // Views are written only after all reads, each under the same mask that computed its
        // value. A view is therefore never given a default left over from a section that was
        // skipped.
        if ((dirtyFlags & 0x64L) != 0) {
            this.btnCamera.setImageName(viewModelIsOPenVideoStatesGetMeetvideoopenloadPngViewModelIsOPenVideoStatesGetMeetvideocloseloadPng);
            this.cameraPreview.setVisibility(viewModelIsOPenVideoStatesGetViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meetVideoStateText, viewModelIsOPenVideoStatesGetAndroidStringMeetingBtCloseVideoAndroidStringMeetingBtOpenVideo);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.btnMic.setImageName(viewModelIsSpeakerOpenMeetleftmuteloadPngJavaLangObjectNullViewModelIsSpeakerOpenMeetmicopenloadPngViewModelIsSpeakerOpenMeetmicclosedloadPng);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meetMuteStateText, viewModelIsOPenVideoStatesGetAndroidStringMeetingBtMuteStateAndroidStringJoinMeetMuteCancel);
        }
        // Listeners never change, so they are attached only on a full rebind; which ProxyClick
        // method each one triggers depends on its source id.
        if ((dirtyFlags & 0x40L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.joinMeetBtn, this.mCallback158);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.leftIcon, this.mCallback154);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView3, this.mCallback155);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetMicLayout, this.mCallback156);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetVideoLayout, this.mCallback157);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meetNameText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // True selects meeting_horn.png; false, including a null field or view model, selects
            // meeting_earpiece.png.
            this.rightIcon.setImageName(androidxDatabindingBaseObservableUtilsSafeUnboxViewModelIsSpeakerOrEarpieceGet ? "meeting_horn.png" : "meeting_earpiece.png");
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick at click time and does nothing while it is null, so clicks before
        // setClick are dropped.
        switch(sourceId) {
            case 1: {
                // Copied to a local, so a setClick from another thread cannot make it null between
                // the check and the call.
                com.dalralia.ui.activity.JoinMeetActivity.ProxyClick cliclJavaLangObjectNull = mClick;
                if (!(cliclJavaLangObjectNull == null)) {
                    cliclJavaLangObjectNull.leftClick();
                }
                break;
            }
            case 2: {
                com.dalralia.ui.activity.JoinMeetActivity.ProxyClick cliclJavaLangObjectNull = mClick;
                if (!(cliclJavaLangObjectNull == null)) {
                    cliclJavaLangObjectNull.rightClick();
                }
                break;
            }
            case 3: {
                com.dalralia.ui.activity.JoinMeetActivity.ProxyClick cliclJavaLangObjectNull = mClick;
                if (!(cliclJavaLangObjectNull == null)) {
                    cliclJavaLangObjectNull.toggleMic();
                }
                break;
            }
            case 4: {
                com.dalralia.ui.activity.JoinMeetActivity.ProxyClick cliclJavaLangObjectNull = mClick;
                if (!(cliclJavaLangObjectNull == null)) {
                    cliclJavaLangObjectNull.toggleCamera();
                }
                break;
            }
            case 5: {
                com.dalralia.ui.activity.JoinMeetActivity.ProxyClick cliclJavaLangObjectNull = mClick;
                if (!(cliclJavaLangObjectNull == null)) {
                    cliclJavaLangObjectNull.clickJoinMeeting();
                }
                break;
            }
        }
    }
}
