/*
 * Binds a meeting-room screen's views to a media-state object and a click handler. The constructor
 * finds 34 view slots, builds eleven click listeners that each carry a numeric source id, and
 * calls invalidateAll so that the first pass binds everything. Setters and LiveData change
 * callbacks set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings
 * then takes and clears those bits and updates only the views whose bits are set. Three
 * LiveData<Boolean> values from the media state drive the mute and video labels and the
 * share-sound switch image, and clicks go through _internalCallbackOnClick to whichever click
 * handler is current at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.steadywork.R;
import com.dalralia.livedata.LiveData;
import com.yz.fastimage.FastImageView;

/**
 * Implements the callback listener interface so that each click listener built in the constructor
 * reports back to this object with its source id.
 */
public class ActivityMeetingRoomBindingImpl extends ActivityMeetingRoomBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null means no included layouts are mapped into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to slots 14 to 33. Slots 0 to 13 hold
        // the views that carry expressions, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoLayout, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.shareScreenLayout, 16);
        sViewsWithIds.put(R.id.myScreen, 17);
        sViewsWithIds.put(R.id.titleLayout, 18);
        sViewsWithIds.put(R.id.status_bar, 19);
        sViewsWithIds.put(R.id.titleBarLayout, 20);
        sViewsWithIds.put(R.id.iconLayout, 21);
        sViewsWithIds.put(R.id.floatIcon, 22);
        sViewsWithIds.put(R.id.meetingTime, 23);
        sViewsWithIds.put(R.id.rightLayout, 24);
        sViewsWithIds.put(R.id.line, 25);
        sViewsWithIds.put(R.id.bottomTabLayout, 26);
        sViewsWithIds.put(R.id.muteStateIcon, 27);
        sViewsWithIds.put(R.id.micVolumeIcon, 28);
        sViewsWithIds.put(R.id.videoIcon, 29);
        sViewsWithIds.put(R.id.peopleManagerText, 30);
        sViewsWithIds.put(R.id.indicatorLayout, 31);
        sViewsWithIds.put(R.id.switchScreen, 32);
        // lockScreen takes slot 33, the highest one, which is why mapBindings is asked for 34
        // slots.
        sViewsWithIds.put(R.id.lockScreen, 33);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * The views in slots 8 and 10 are not passed to the superclass, so this class keeps its own
     * references. Slot 8 shows the mute label and slot 10 shows the video label.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback136;
    /**
     * Every callback field is final and set once in the constructor. The number in a field's name
     * is not its source id: mCallback132 carries id 1, and mCallback142 carries id 11.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback132;
    @Nullable
    private final android.view.View.OnClickListener mCallback140;
    @Nullable
    private final android.view.View.OnClickListener mCallback137;
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    @Nullable
    private final android.view.View.OnClickListener mCallback141;
    @Nullable
    private final android.view.View.OnClickListener mCallback138;
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;
    @Nullable
    private final android.view.View.OnClickListener mCallback135;

    /**
     * mapBindings walks the view tree under root and fills a 34-element array, so the indices used
     * by the private constructor must stay below 34.
     */
    public ActivityMeetingRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityMeetingRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed-field slots, which matches local field ids 0 to 2 in
        // updateLiveDataRegistration and onFieldChange. Each cast must match the real view type in
        // its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[26]
            , (FastImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (android.view.View) bindings[25]
            , (FastImageView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (FastImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (FastImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (FastImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (FastImageView) bindings[1]
            , (FastImageView) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (FastImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (FastImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        // After mapBindings has located these views, their binding tags are not needed, so they
        // are cleared to null.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.meetingEndTv.setTag(null);
        this.meetingTitle.setTag(null);
        this.moreIcon.setTag(null);
        this.muteStateIconLayout.setTag(null);
        this.openVideoIcon.setTag(null);
        this.parentLayout.setTag(null);
        this.peopleIcon.setTag(null);
        this.reverseIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.shareSoundSwitch.setTag(null);
        this.speakerIcon.setTag(null);
        this.stopShareScreen.setTag(null);
        // Stores this binding on the root view, so the data binding library can find the binding
        // again from that view.
        setRootTag(root);
        // listeners
        mCallback136 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        // Source ids run from 1 to 11, and _internalCallbackOnClick maps each id to one ProxyClick
        // method. For example, id 1 goes to clickShareAudio.
        mCallback132 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback140 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback137 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback133 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback141 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback138 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback134 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback142 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback139 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback135 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Called last, so every listener field is assigned before any bind pass reads them to
        // attach click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set. It is part of every mask that executeBindings tests (0x8f,
                // 0x89, 0x8a, 0x8c), and it is the only bit that attaches click listeners, so the
                // next pass rebinds everything.
                mDirtyFlags = 0x80L;
        }
        // Asks the library to schedule a pass of executeBindings rather than running it in this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this returns true until the first bind pass has
            // cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids map as follows: 5 is mediaState, 7 is roomState, 3 is click and 9 is
        // viewModel. An unknown id returns false, and an object of the wrong type fails the cast
        // with ClassCastException.
        if (5 == variableId) {
            setMediaState((com.dalralia.state.MediaState) variable);
        }
        else if (7 == variableId) {
            setRoomState((com.dalralia.state.RoomState) variable);
        }
        else if (3 == variableId) {
            setClick((com.dalralia.ui.activity.MeetingActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.dalralia.viewmodel.state.MeetingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaState(@Nullable com.dalralia.state.MediaState MediaState) {
        this.mMediaState = MediaState;
        synchronized(this) {
            // Bit 0x8 appears in masks 0x89, 0x8a and 0x8c. A new media state therefore recomputes
            // all three derived values and moves LiveData observation to the new object's
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setRoomState(@Nullable com.dalralia.state.RoomState RoomState) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so this call
        // causes no view update.
        this.mRoomState = RoomState;
    }
    @Override
    public void setClick(@Nullable com.dalralia.ui.activity.MeetingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // The click listeners read mClick when a click happens, so a new handler takes effect
            // on the next click without the listeners being attached again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is isAudioEnable, 1 is
        // isVideoEnable and 2 is captureAudioAudio. Any other slot returns false, which tells the
        // library that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMediaStateIsAudioEnable((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMediaStateIsVideoEnable((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMediaStateCaptureAudioAudio((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaStateIsAudioEnable(LiveData<java.lang.Boolean> MediaStateIsAudioEnable, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true makes the library request a rebind,
        // and bit 0x1 is tested only by masks 0x8f and 0x89, so only the mute label is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaStateIsVideoEnable(LiveData<java.lang.Boolean> MediaStateIsVideoEnable, int fieldId) {
        // Bit 0x2 falls in mask 0x8a only, so a video-state change recomputes just the slot-10
        // label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaStateCaptureAudioAudio(LiveData<java.lang.Boolean> MediaStateCaptureAudioAudio, int fieldId) {
        // Bit 0x4 falls in mask 0x8c only, so only the image name of shareSoundSwitch is
        // recomputed.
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
        // The bits are read and cleared under the lock. Bits set by another thread during this
        // pass then land in mDirtyFlags for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxMediaStateIsAudioEnableGetValue = false;
        java.lang.String mediaStateIsAudioEnableJavaLangObjectNullMboundView8AndroidStringMeetingBtMuteStateMboundView8AndroidStringJoinMeetMuteCancel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateIsAudioEnable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateIsVideoEnable = null;
        java.lang.String mediaStateIsVideoEnableJavaLangObjectNullMboundView10AndroidStringMeetingBtCloseVideoMboundView10AndroidStringMeetingBtOpenVideo = null;
        java.lang.String mediaStateCaptureAudioAudioGetValueSwitchOnPngSwitchOff = null;
        // mMediaState is read once, so all three branches work on the same object even if
        // setMediaState runs during the pass.
        com.dalralia.state.MediaState mediaState = mMediaState;
        boolean androidxDatabindingViewDataBindingSafeUnboxMediaStateCaptureAudioAudioGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateCaptureAudioAudio = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMediaStateIsVideoEnableGetValue = false;
        java.lang.Boolean mediaStateCaptureAudioAudioGetValue = null;
        java.lang.Boolean mediaStateIsVideoEnableGetValue = null;
        java.lang.Boolean mediaStateIsAudioEnableGetValue = null;

        // 0x8f covers bits 0 to 3 plus 0x80. If only bit 0x20 is set after a new click handler,
        // this whole block is skipped.
        if ((dirtyFlags & 0x8fL) != 0) {


            // Example: if only the isVideoEnable LiveData changed, the flags are 0x2, and 0x2 &
            // 0x89 is 0, so this branch is skipped and the mute label keeps its text.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (mediaState != null) {
                        // read mediaState.isAudioEnable()
                        mediaStateIsAudioEnable = mediaState.isAudioEnable();
                    }
                    // Runs on every pass through this branch, so observation follows the current
                    // media state's LiveData. When mediaState is null, null is passed for slot 0.
                    updateLiveDataRegistration(0, mediaStateIsAudioEnable);


                    if (mediaStateIsAudioEnable != null) {
                        // read mediaState.isAudioEnable().getValue()
                        mediaStateIsAudioEnableGetValue = mediaStateIsAudioEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mediaState.isAudioEnable().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxMediaStateIsAudioEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateIsAudioEnableGetValue);

                if((dirtyFlags & 0x89L) != 0) {
                    // safeUnbox turns a null Boolean into false. A missing media state, a missing
                    // LiveData or a value not yet set therefore all select join_meet_mute_cancel.
                    if(androidxDatabindingViewDataBindingSafeUnboxMediaStateIsAudioEnableGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mediaState.isAudioEnable().getValue()) ? @string/meeting_bt_mute_state : @string/join_meet_mute_cancel
                    mediaStateIsAudioEnableJavaLangObjectNullMboundView8AndroidStringMeetingBtMuteStateMboundView8AndroidStringJoinMeetMuteCancel = ((androidxDatabindingViewDataBindingSafeUnboxMediaStateIsAudioEnableGetValue) ? (mboundView8.getResources().getString(R.string.meeting_bt_mute_state)) : (mboundView8.getResources().getString(R.string.join_meet_mute_cancel)));
            }
            // Example: after setMediaState the flags are 0x8, and 0x8 & 0x8a is 0x8, so the video
            // label is recomputed. The same happens in the other two branches.
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (mediaState != null) {
                        // read mediaState.isVideoEnable()
                        mediaStateIsVideoEnable = mediaState.isVideoEnable();
                    }
                    updateLiveDataRegistration(1, mediaStateIsVideoEnable);


                    if (mediaStateIsVideoEnable != null) {
                        // read mediaState.isVideoEnable().getValue()
                        mediaStateIsVideoEnableGetValue = mediaStateIsVideoEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mediaState.isVideoEnable().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxMediaStateIsVideoEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateIsVideoEnableGetValue);

                if((dirtyFlags & 0x8aL) != 0) {
                    // A null video value unboxes to false, so the label becomes
                    // meeting_bt_open_video.
                    if(androidxDatabindingViewDataBindingSafeUnboxMediaStateIsVideoEnableGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mediaState.isVideoEnable().getValue()) ? @string/meeting_bt_close_video : @string/meeting_bt_open_video
                    mediaStateIsVideoEnableJavaLangObjectNullMboundView10AndroidStringMeetingBtCloseVideoMboundView10AndroidStringMeetingBtOpenVideo = ((androidxDatabindingViewDataBindingSafeUnboxMediaStateIsVideoEnableGetValue) ? (mboundView10.getResources().getString(R.string.meeting_bt_close_video)) : (mboundView10.getResources().getString(R.string.meeting_bt_open_video)));
            }
            // 0x8c combines invalidateAll (0x80), mediaState (0x8) and captureAudioAudio (0x4).
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (mediaState != null) {
                        // read mediaState.getCaptureAudioAudio()
                        mediaStateCaptureAudioAudio = mediaState.getCaptureAudioAudio();
                    }
                    updateLiveDataRegistration(2, mediaStateCaptureAudioAudio);


                    if (mediaStateCaptureAudioAudio != null) {
                        // read mediaState.getCaptureAudioAudio().getValue()
                        mediaStateCaptureAudioAudioGetValue = mediaStateCaptureAudioAudio.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mediaState.getCaptureAudioAudio().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxMediaStateCaptureAudioAudioGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateCaptureAudioAudioGetValue);

                if((dirtyFlags & 0x8cL) != 0) {
                    // A null capture value unboxes to false, so the image name becomes
                    // switch_off.png.
                    if(androidxDatabindingViewDataBindingSafeUnboxMediaStateCaptureAudioAudioGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mediaState.getCaptureAudioAudio().getValue()) ? "switch_on.png" : "switch_off.png"
                    mediaStateCaptureAudioAudioGetValueSwitchOnPngSwitchOff = ((androidxDatabindingViewDataBindingSafeUnboxMediaStateCaptureAudioAudioGetValue) ? ("switch_on.png") : ("switch_off.png"));
            }
        }
        // Each write uses the same mask as the computation that feeds it. Without that guard, an
        // unchanged label would be written with the local's starting null and its text would be
        // blanked.
        if ((dirtyFlags & 0x8aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, mediaStateIsVideoEnableJavaLangObjectNullMboundView10AndroidStringMeetingBtCloseVideoMboundView10AndroidStringMeetingBtOpenVideo);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, mediaStateIsAudioEnableJavaLangObjectNullMboundView8AndroidStringMeetingBtMuteStateMboundView8AndroidStringJoinMeetMuteCancel);
        }
        // Runs only when 0x80 is set, that is on the constructor's first pass or after an explicit
        // invalidateAll. The listener objects are fixed, so nothing else needs them attached
        // again.
        if ((dirtyFlags & 0x80L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetingEndTv, mCallback137);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetingTitle, mCallback136);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.moreIcon, mCallback142);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.muteStateIconLayout, mCallback138);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.openVideoIcon, mCallback139);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.peopleIcon, mCallback141);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.reverseIcon, mCallback135);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.shareIcon, mCallback140);
            // shareSoundSwitch both receives id 1 (clickShareAudio) here and has its image set
            // from captureAudioAudio further below.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.shareSoundSwitch, mCallback132);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.speakerIcon, mCallback134);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.stopShareScreen, mCallback133);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // Receives the file name string: switch_on.png when the capture value is true,
            // otherwise switch_off.png.
            this.shareSoundSwitch.setImageName(mediaStateCaptureAudioAudioGetValueSwitchOnPngSwitchOff);
        }
    }
    /**
     * Gets its source id from the listener built in the constructor. The handler is read from
     * mClick at click time, so the handler current at the moment of the click receives it.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;



        // With no click handler set, the click is ignored, and an id outside 1 to 11 matches no
        // case and also does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            // Ids come from the views as follows: 1 shareSoundSwitch, 2 stopShareScreen, 3
            // speakerIcon, 4 reverseIcon, 5 meetingTitle, 6 meetingEndTv, 7 muteStateIconLayout, 8
            // openVideoIcon, 9 shareIcon, 10 peopleIcon and 11 moreIcon.
            switch(sourceId) {
                case 1: {



                    click.clickShareAudio();
                    break;
                }
                case 2: {



                    click.clickStopShareScreen();
                    break;
                }
                case 3: {



                    click.clickSwitchAudioRoute();
                    break;
                }
                case 4: {



                    click.clickSwitchCamera();
                    break;
                }
                // Id 5 comes from meetingTitle, so tapping the title calls clickShareMeeting.
                case 5: {



                    click.clickShareMeeting();
                    break;
                }
                case 6: {



                    click.clickMeetingEnd();
                    break;
                }
                // Id 7 comes from muteStateIconLayout, the layout around the mute icon, and not
                // from the slot-8 label.
                case 7: {



                    click.clickMute();
                    break;
                }
                case 8: {



                    click.clickOpenVideo();
                    break;
                }
                // Id 9 comes from shareIcon, while id 2 from stopShareScreen handles stopping a
                // share.
                case 9: {



                    click.clickShareScreen();
                    break;
                }
                case 10: {



                    click.clickManagerPeople();
                    break;
                }
                // Id 11 comes from moreIcon. It is the highest id, matching mCallback142, the last
                // callback field.
                case 11: {



                    click.clickRoomMore();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaState.isAudioEnable
        flag 1 (0x2L): mediaState.isVideoEnable
        flag 2 (0x4L): mediaState.captureAudioAudio
        flag 3 (0x8L): mediaState
        flag 5 (0x20L): click
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(mediaState.getCaptureAudioAudio().getValue()) ? "switch_on.png" : "switch_off.png"
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(mediaState.getCaptureAudioAudio().getValue()) ? "switch_on.png" : "switch_off.png"
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(mediaState.isAudioEnable().getValue()) ? @string/meeting_bt_mute_state : @string/join_meet_mute_cancel
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(mediaState.isAudioEnable().getValue()) ? @string/meeting_bt_mute_state : @string/join_meet_mute_cancel
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(mediaState.isVideoEnable().getValue()) ? @string/meeting_bt_close_video : @string/meeting_bt_open_video
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(mediaState.isVideoEnable().getValue()) ? @string/meeting_bt_close_video : @string/meeting_bt_open_video
    flag mapping end*/
}
