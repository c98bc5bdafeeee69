/*
 * Binds the meeting settings screen. mapBindings fills a 53-slot view array from the layout, and
 * the constructor hands the typed slots to FragmentMeetingSettingBinding and builds thirteen click
 * listeners, each with its own source id. executeBindings attaches those listeners to their rows
 * only when the full-rebind bit 0x4 is set. Each tap comes back through _internalCallbackOnClick,
 * which maps the source id to one method of the current ProxyClick. mDirtyFlags is the state
 * shared by setClick, invalidateAll, hasPendingBindings and executeBindings, and it is read and
 * written only under the object's lock.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Serves as the Listener passed to every OnClickListener built in the constructor, so the source
 * ids those listeners carry are exactly the cases handled in _internalCallbackOnClick.
 */
public class FragmentMeetingSettingBindingImpl extends FragmentMeetingSettingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 14);
        sViewsWithIds.put(R.id.hostSettingLayout, 15);
        sViewsWithIds.put(R.id.cl_Member_Permission, 16);
        sViewsWithIds.put(R.id.ivPermissionLogo, 17);
        sViewsWithIds.put(R.id.tv_share_permission, 18);
        sViewsWithIds.put(R.id.ivSharePermission, 19);
        sViewsWithIds.put(R.id.tv_video_permission, 20);
        sViewsWithIds.put(R.id.ivVideoPermission, 21);
        sViewsWithIds.put(R.id.tv_change_name, 22);
        sViewsWithIds.put(R.id.ivChangeName, 23);
        sViewsWithIds.put(R.id.tv_unmute_oneself, 24);
        sViewsWithIds.put(R.id.ivUnmuteOneself, 25);
        sViewsWithIds.put(R.id.resolutionLayout, 26);
        sViewsWithIds.put(R.id.meeting_setting_resolution_layout, 27);
        sViewsWithIds.put(R.id.meeting_setting_resolution_icon, 28);
        sViewsWithIds.put(R.id.resolution_line, 29);
        sViewsWithIds.put(R.id.resolutionText, 30);
        sViewsWithIds.put(R.id.onlyHostGroup, 31);
        sViewsWithIds.put(R.id.cl_Voice, 32);
        sViewsWithIds.put(R.id.ivVoiceLogo, 33);
        sViewsWithIds.put(R.id.tv_micro, 34);
        sViewsWithIds.put(R.id.ivSwitchMicro, 35);
        sViewsWithIds.put(R.id.tv_speaker, 36);
        sViewsWithIds.put(R.id.ivSwitchSpeaker, 37);
        sViewsWithIds.put(R.id.cl_Video, 38);
        sViewsWithIds.put(R.id.ivVideoLogo, 39);
        sViewsWithIds.put(R.id.tv_camera, 40);
        sViewsWithIds.put(R.id.ivSwitchCamera, 41);
        sViewsWithIds.put(R.id.cl_General, 42);
        sViewsWithIds.put(R.id.ivGeneralLogo, 43);
        sViewsWithIds.put(R.id.tv_float, 44);
        sViewsWithIds.put(R.id.ivSwitchFloat, 45);
        sViewsWithIds.put(R.id.textView3, 46);
        sViewsWithIds.put(R.id.tv_show_meeting_duration, 47);
        sViewsWithIds.put(R.id.ivSwitch_show_meeting_duration, 48);
        sViewsWithIds.put(R.id.canDoubleClickSwitch, 49);
        sViewsWithIds.put(R.id.tv_net_test_title, 50);
        sViewsWithIds.put(R.id.item_right_arrow1, 51);
        sViewsWithIds.put(R.id.waterView, 52);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * Each listener field is assigned once in the constructor with a fixed source id and never
     * replaced; that id is what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mSpeakerClickListener;
    @Nullable
    private final android.view.View.OnClickListener mChangeNameClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCanDoubleClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCameraClickListener;
    @Nullable
    private final android.view.View.OnClickListener mUnmuteOneselfClickListener;
    @Nullable
    private final android.view.View.OnClickListener mBigItemClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFloatClickListener;
    @Nullable
    private final android.view.View.OnClickListener mHdScreenClickListener;
    @Nullable
    private final android.view.View.OnClickListener mNetTestClickListener;
    @Nullable
    private final android.view.View.OnClickListener mShareClickListener;
    @Nullable
    private final android.view.View.OnClickListener mShowMeetingDurationClickListener;
    @Nullable
    private final android.view.View.OnClickListener mMicroClickListener;
    @Nullable
    private final android.view.View.OnClickListener mTurnOnVideoClickListener;

    /**
     * Bit 0x1 marks a new click handler and bit 0x4 marks a full rebind. Starting at -1L sets
     * every bit, so hasPendingBindings reports true until the constructor's invalidateAll narrows
     * the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 53 views into an array indexed as in sViewsWithIds, and the private
     * constructor then unpacks that array by slot.
     */
    public FragmentMeetingSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 passed first gives the base class zero observable fields, which is why onFieldChange
     * has nothing to handle. Slot 14 is the title layout: it is wrapped with
     * LayoutTitleBinding.bind when present and passed as null otherwise.
     */
    private FragmentMeetingSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (com.yz.fastimage.FastImageView) bindings[49]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (com.yz.fastimage.FastImageView) bindings[51]
                , (com.yz.fastimage.FastImageView) bindings[23]
                , (com.yz.fastimage.FastImageView) bindings[43]
                , (com.yz.fastimage.FastImageView) bindings[17]
                , (com.yz.fastimage.FastImageView) bindings[19]
                , (com.yz.fastimage.FastImageView) bindings[41]
                , (com.yz.fastimage.FastImageView) bindings[45]
                , (com.yz.fastimage.FastImageView) bindings[35]
                , (com.yz.fastimage.FastImageView) bindings[48]
                , (com.yz.fastimage.FastImageView) bindings[37]
                , (com.yz.fastimage.FastImageView) bindings[25]
                , (com.yz.fastimage.FastImageView) bindings[39]
                , (com.yz.fastimage.FastImageView) bindings[21]
                , (com.yz.fastimage.FastImageView) bindings[33]
                , (com.yz.fastimage.FastImageView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.Group) bindings[31]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (android.view.View) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[46]
                , bindings[14] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[14]) : null
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[20]
                , (android.view.View) bindings[52]
        );
        // Clears the tags of the views captured from slots 0 to 13, which are the thirteen rows
        // wired in executeBindings plus rlRoot.
        this.bigItemType.setTag(null);
        this.canDoubleClick.setTag(null);
        this.clCamera.setTag(null);
        this.clChangeNamePermission.setTag(null);
        this.clFloat.setTag(null);
        this.clMicro.setTag(null);
        this.clNetTest.setTag(null);
        this.clSharePermission.setTag(null);
        this.clShowMeetingDuration.setTag(null);
        this.clSpeaker.setTag(null);
        this.clUnmuteOneselfPermission.setTag(null);
        this.clVideoPermission.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rlRoot.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        // listeners
        mSpeakerClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mChangeNameClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCanDoubleClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        // A tap on clCamera runs this listener, which passes 8 to _internalCallbackOnClick; case 8
        // then calls switchCamera on whatever ProxyClick is current at that moment.
        mCameraClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mUnmuteOneselfClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mBigItemClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mFloatClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mHdScreenClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mNetTestClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mShareClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mShowMeetingDurationClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mMicroClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mTurnOnVideoClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4 and requests a rebind so that the first executeBindings attaches all
        // thirteen listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. A pending 0x1 bit can be dropped because executeBindings
            // does no work for it, and 0x4 already covers everything that executeBindings does.
            mDirtyFlags = 0x4L;
        }
        // The listener wiring is done later in executeBindings, reached through requestRebind;
        // calls made in between only add bits to the same pending value.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as every writer of mDirtyFlags. Any set bit counts as pending,
        // including 0x1 alone, even though that bit leads to no view work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 3 sets the click handler and 9 sets the view model. Any other id returns
        // false and changes nothing, and a value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick) variable);
        } else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MeetingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick Click) {
        // mClick is read per tap by _internalCallbackOnClick, so the new handler takes effect on
        // the next click without re-attaching listeners. For example, with flags at 0 this call
        // makes them 0x1; the next executeBindings clears them and skips the listener block,
        // because 0x1 & 0x4 is 0.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id setVariable uses for the click handler.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and neither
        // executeBindings nor the click routing reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case: the base class was given zero observable fields, so no
        // field change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock and does the work outside it. A setClick
            // or invalidateAll arriving during the work then marks a fresh pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. They are fixed objects that look up mClick
        // on each tap, so a new click handler alone does not need this block.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each row gets its listener through CustomBindAdapter.setOnClick, and this pairing
            // decides which ProxyClick method the row triggers. For example, bigItemType gets
            // source id 12, which case 12 turns into setBigItem.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bigItemType, this.mBigItemClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.canDoubleClick, this.mCanDoubleClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCamera, this.mCameraClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clChangeNamePermission, this.mChangeNameClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clFloat, this.mFloatClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMicro, this.mMicroClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNetTest, this.mNetTestClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clSharePermission, this.mShareClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clShowMeetingDuration, this.mShowMeetingDurationClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clSpeaker, this.mSpeakerClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clUnmuteOneselfPermission, this.mUnmuteOneselfClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clVideoPermission, this.mTurnOnVideoClickListener);
            // The slot-5 row gets source id 5, which case 5 routes to setHdScreen.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView5, this.mHdScreenClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map as follows: 1 share, 2 turnOnVideo, 3 rename, 4 unmuteOneself, 5
        // setHdScreen, 6 switchMicro, 7 switchSpeaker, 8 switchCamera, 9 switchFloat, 10
        // showMeetingDuration, 11 canDoubleClick, 12 setBigItem, 13 netTest. Any other id matches
        // no case and does nothing.
        switch (sourceId) {
            case 7: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;

                // If no ProxyClick has been set, the tap is ignored instead of throwing; every
                // case below uses the same guard.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.switchSpeaker();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.rename();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.canDoubleClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.switchCamera();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.unmuteOneself();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setBigItem();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.switchFloat();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.setHdScreen();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // Reached only from clNetTest, the single row given source id 13.
                    click.netTest();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.share();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.showMeetingDuration();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.switchMicro();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick click = mClick;

                clickJavaLangObjectNull = (click) != (null);
                // A tap on clVideoPermission made before setClick reaches no handler and is
                // dropped, as in every other case.
                if (clickJavaLangObjectNull) {
                    click.turnOnVideo();
                }
                break;
            }
        }
    }
}
