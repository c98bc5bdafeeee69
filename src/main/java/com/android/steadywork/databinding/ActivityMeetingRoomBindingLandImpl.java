/*
 * Binds the landscape meeting-room layout to a media state object and a click proxy. The
 * constructor takes 34 views from the inflated hierarchy, passes most of them to the parent class,
 * keeps two text views itself, and wires eleven click listeners that all call back into
 * _internalCallbackOnClick with a numeric source id. Setters and LiveData change callbacks only OR
 * bits into mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those
 * bits, clears them, and updates only the views whose bits are set. After construction, each read
 * and write of mDirtyFlags happens inside synchronized(this).
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;
import com.dalralia.livedata.LiveData;

/**
 * Implementing Listener lets each OnClickListener built in the constructor hand its clicks back to
 * this binding, along with the id it was created with.
 */
public class ActivityMeetingRoomBindingLandImpl extends ActivityMeetingRoomBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * A null value means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to slots 14 to 33 of the bindings array. Views that have binding
        // expressions fill slots 0 to 13 and are located by their layout tags instead.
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
        sViewsWithIds.put(R.id.lockScreen, 33);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it. Bits in use: 0x1
     * audio LiveData changed, 0x2 video LiveData changed, 0x4 capture-audio LiveData changed, 0x8
     * MediaState replaced, 0x20 click proxy replaced, 0x80 full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Label for the mute toggle, filled from the isAudioEnable value.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback415;
    @Nullable
    private final android.view.View.OnClickListener mCallback411;
    @Nullable
    private final android.view.View.OnClickListener mCallback407;
    @Nullable
    private final android.view.View.OnClickListener mCallback412;
    @Nullable
    private final android.view.View.OnClickListener mCallback408;
    @Nullable
    private final android.view.View.OnClickListener mCallback413;
    @Nullable
    private final android.view.View.OnClickListener mCallback409;
    @Nullable
    private final android.view.View.OnClickListener mCallback405;
    @Nullable
    private final android.view.View.OnClickListener mCallback414;
    @Nullable
    private final android.view.View.OnClickListener mCallback410;
    @Nullable
    private final android.view.View.OnClickListener mCallback406;

    public ActivityMeetingRoomBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 34 slots, which is one more than the highest index (33)
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityMeetingRoomBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching LiveData slots 0, 1 and 2 in
        // onFieldChange. The casts must stay in the same order as the parent constructor's
        // parameters.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[26]
            , (com.yz.fastimage.FastImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (android.view.View) bindings[25]
            , (com.yz.fastimage.FastImageView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        this.mboundView10 = (android.widget.TextView) bindings[10];
        // Clears the layout tag that was used to locate this view, so the tag is not left on the
        // view.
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
        // Attaches this binding to the root view, so that a later bind on that root can find it.
        setRootTag(root);
        // listeners
        mCallback415 = new OnClickListener(this, 11);
        // Source ids 1 to 11 are the case labels in _internalCallbackOnClick, so changing an id
        // here moves that view to a different handler.
        mCallback411 = new OnClickListener(this, 7);
        mCallback407 = new OnClickListener(this, 3);
        mCallback412 = new OnClickListener(this, 8);
        mCallback408 = new OnClickListener(this, 4);
        mCallback413 = new OnClickListener(this, 9);
        mCallback409 = new OnClickListener(this, 5);
        mCallback405 = new OnClickListener(this, 1);
        mCallback414 = new OnClickListener(this, 10);
        mCallback410 = new OnClickListener(this, 6);
        mCallback406 = new OnClickListener(this, 2);
        // Ensures the first executeBindings runs every block, including the one-time listener
        // wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x80 rather than OR-ing it in. Every mask tested in executeBindings
                // contains 0x80, so a full pass follows.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any change bit is still waiting for executeBindings to consume
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by variable id to the typed setters. An id not handled here returns false, which
        // tells the caller that this layout has no such variable.
        boolean variableSet = true;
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
    public void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingModel ViewModel) {
        // Stores the reference only. It sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setRoomState(@Nullable com.dalralia.state.RoomState RoomState) {
        // Stores the reference only. It sets no dirty bit and requests no rebind.
        this.mRoomState = RoomState;
    }

    @Override
    public void setMediaState(@Nullable com.dalralia.state.MediaState MediaState) {
        this.mMediaState = MediaState;
        synchronized(this) {
            // Bit 0x8 is part of all three LiveData masks. A new MediaState therefore makes
            // executeBindings re-read and re-register all three of its LiveData values.
            mDirtyFlags |= 0x8L;
        }
        // Uses the same id that setVariable maps to setMediaState.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.dalralia.ui.activity.MeetingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No view update tests 0x20. The listeners read mClick at the moment of the click, so
            // a new proxy takes effect without rewiring them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. A true
        // result tells the base class that a rebind is needed, and an unknown slot returns false.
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
        switch (fieldId) {
            // A LiveData change arrives as field id 0 (the whole value). Any other field id is
            // ignored and returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMediaStateIsVideoEnable(LiveData<java.lang.Boolean> MediaStateIsVideoEnable, int fieldId) {
        switch (fieldId) {
            // Same pattern as the audio handler, but it sets bit 0x2, which only the video mask
            // 0x8a tests.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMediaStateCaptureAudioAudio(LiveData<java.lang.Boolean> MediaStateCaptureAudioAudio, int fieldId) {
        switch (fieldId) {
            // Sets bit 0x4, which only the capture-audio mask 0x8c tests.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.dalralia.state.MediaState mediaState = mMediaState;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateCaptureAudioAudio = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateIsVideoEnable = null;
        java.lang.String mediaStateCaptureAudioAudioPngSwitchOnPngSwitchOff = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateIsAudioEnable = null;
        java.lang.String mediaStateIsAudioEnable_getValueViewModelMeetingBtMuteStateViewModelJoinMeetMuteCancel = null;
        java.lang.String mediaStateIsVideoEnable_getValueViewModelMeetingBtCloseVideoViewModelMeetingBtOpenVideo = null;

        // 0x8f is the union of the three masks below, so the state is read only when at least one
        // of them applies.
        if ((dirtyFlags & 0x8fL) != 0) {


            // 0x89 covers a full rebind (0x80), a new MediaState (0x8), or a change to the audio
            // LiveData (0x1).
            if ((dirtyFlags & 0x89L) != 0) {

                    if (mediaState != null) {
                        // read MediaState.isAudioEnable
                        mediaStateIsAudioEnable = mediaState.isAudioEnable();
                    }
                    // This registers the LiveData even when it is null. The slot then follows the
                    // current MediaState, and a LiveData from a replaced state no longer triggers
                    // onFieldChange.
                    updateLiveDataRegistration(0, mediaStateIsAudioEnable);


                    // safeUnbox turns a null LiveData or a null value into false.
                    boolean mediaStateIsAudioEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateIsAudioEnable != null ? mediaStateIsAudioEnable.getValue() : null);
                    if ((dirtyFlags & 0x89L) != 0) {
                        dirtyFlags |= mediaStateIsAudioEnableGetValue ? 0x800L : 0x400L;
                    }

                    // When audio is enabled, mboundView8 shows meeting_bt_mute_state. When it is
                    // disabled, or the state or its value is null, the view shows
                    // join_meet_mute_cancel.
                    mediaStateIsAudioEnable_getValueViewModelMeetingBtMuteStateViewModelJoinMeetMuteCancel = ((mediaStateIsAudioEnableGetValue) ? (mboundView8.getResources().getString(R.string.meeting_bt_mute_state)) : (mboundView8.getResources().getString(R.string.join_meet_mute_cancel)));
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (mediaState != null) {
                        // read MediaState.isVideoEnable
                        mediaStateIsVideoEnable = mediaState.isVideoEnable();
                    }
                    updateLiveDataRegistration(1, mediaStateIsVideoEnable);


                    // As with audio, a missing MediaState or value is treated as false.
                    boolean mediaStateIsVideoEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateIsVideoEnable != null ? mediaStateIsVideoEnable.getValue() : null);
                    if ((dirtyFlags & 0x8aL) != 0) {
                        dirtyFlags |= mediaStateIsVideoEnableGetValue ? 0x2000L : 0x1000L;
                    }

                    // true selects meeting_bt_close_video and false selects meeting_bt_open_video.
                    // Both strings come from mboundView10's resources, so they follow its
                    // configuration.
                    mediaStateIsVideoEnable_getValueViewModelMeetingBtCloseVideoViewModelMeetingBtOpenVideo = ((mediaStateIsVideoEnableGetValue) ? (mboundView10.getResources().getString(R.string.meeting_bt_close_video)) : (mboundView10.getResources().getString(R.string.meeting_bt_open_video)));
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (mediaState != null) {
                        // read MediaState.captureAudioAudio
                        mediaStateCaptureAudioAudio = mediaState.getCaptureAudioAudio();
                    }
                    // Slot 2 matches case 2 in onFieldChange.
                    updateLiveDataRegistration(2, mediaStateCaptureAudioAudio);


                    boolean viewModelMediaStateCaptureAudioAudioGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateCaptureAudioAudio != null ? mediaStateCaptureAudioAudio.getValue() : null);
                    if ((dirtyFlags & 0x8cL) != 0) {
                        dirtyFlags |= viewModelMediaStateCaptureAudioAudioGetValue ? 0x200L : 0x100L;
                    }


                    // For example, a capture value of true gives "switch_on.png", while null or
                    // false gives "switch_off.png".
                    mediaStateCaptureAudioAudioPngSwitchOnPngSwitchOff = ((viewModelMediaStateCaptureAudioAudioGetValue) ? ("switch_on.png") : ("switch_off.png"));
            }
        }

        // Each view is written only when its own mask matched, so a change to audio alone leaves
        // mboundView10 untouched.
        if ((dirtyFlags & 0x8aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mediaStateIsVideoEnable_getValueViewModelMeetingBtCloseVideoViewModelMeetingBtOpenVideo);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mediaStateIsAudioEnable_getValueViewModelMeetingBtMuteStateViewModelJoinMeetMuteCancel);
        }
        // Listeners are attached only on a full rebind, because the callback objects are final and
        // never change.
        if ((dirtyFlags & 0x80L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetingEndTv, mCallback410);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetingTitle, mCallback409);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.moreIcon, mCallback415);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.muteStateIconLayout, mCallback411);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.openVideoIcon, mCallback412);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.peopleIcon, mCallback414);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.reverseIcon, mCallback408);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.shareIcon, mCallback413);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.shareSoundSwitch, mCallback405);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.speakerIcon, mCallback407);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.stopShareScreen, mCallback406);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // Passes the file name chosen above. Setting the image this way is left to the view's
            // setImageName.
            this.shareSoundSwitch.setImageName(mediaStateCaptureAudioAudioPngSwitchOnPngSwitchOff);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the id given to each listener. For example, tapping moreIcon uses
        // mCallback415 with id 11 and calls clickRoomMore. Every case reads mClick at click time
        // and does nothing while it is null.
        switch(sourceId) {
            case 11: {
                // Click.clickRoomMore()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickRoomMore();
                }
                break;
            }
            case 7: {
                // Click.clickMute()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickMute();
                }
                break;
            }
            case 3: {
                // Click.clickSwitchAudioRoute()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickSwitchAudioRoute();
                }
                break;
            }
            case 8: {
                // Click.clickOpenVideo()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickOpenVideo();
                }
                break;
            }
            case 4: {
                // Click.clickSwitchCamera()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickSwitchCamera();
                }
                break;
            }
            case 9: {
                // Click.clickShareScreen()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickShareScreen();
                }
                break;
            }
            case 5: {
                // Click.clickShareMeeting()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickShareMeeting();
                }
                break;
            }
            case 1: {
                // Click.clickShareAudio()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickShareAudio();
                }
                break;
            }
            case 10: {
                // Click.clickManagerPeople()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickManagerPeople();
                }
                break;
            }
            case 6: {
                // Click.clickMeetingEnd()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickMeetingEnd();
                }
                break;
            }
            case 2: {
                // Click.clickStopShareScreen()
                com.dalralia.ui.activity.MeetingActivity.ProxyClick ClickClick = mClick;
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ClickClick) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ClickClick.clickStopShareScreen();
                }
                break;
            }
        }
    }
}
