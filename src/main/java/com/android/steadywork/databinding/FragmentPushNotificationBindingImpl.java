/*
 * Binds a push-notification settings screen to a PushNotificationViewModel by turning five
 * BooleanObservableField values into switch icon names and view visibilities. The constructor
 * locates the views once through mapBindings. After that, setViewModel, invalidateAll and
 * onFieldChange each set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits and updates only the views whose masks overlap them. The isNoDisturbPush
 * field is observed in two slots: slot 1 drives the noDisturbPush icon, and slot 0 decides whether
 * the do-not-disturb group is shown, but it is read only while both notification flags are on.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPushNotificationBindingImpl extends FragmentPushNotificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 8 to 20 of the 21-slot bindings array. Slots 0 to 7 are not in
        // this table, so mapBindings fills them by another route; they are the views whose tags
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.title_layout, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.doNotDisturbHolidays, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.point_one, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.doNotDisturbDate, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.point_two, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.doNotDisturbDateTitle, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.doNotDisturbDateText, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.doNotDisturbDateImg, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.view_period, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.point_three, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.view_period_title, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.view_period_Text, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.view_period_img, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image view from slot 5 that receives the switch image name for
     * isFestivalAndLeaveNoDisturbPush in executeBindings.
     */
    @NonNull
    private final com.yz.fastimage.FastImageView mboundView5;

    /**
     * mapBindings walks the root view and returns the 21-slot array, which the private constructor
     * unpacks into typed fields.
     */
    public FragmentPushNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentPushNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observable slots, matching the five cases in
        // onFieldChange. Slot 8 is wrapped in its own LayoutTitleBinding, or left null when the
        // layout has no such view.
        super(bindingComponent, root, 5
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (bindings[8] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[8]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            );
        // Tags on the bound views are cleared once mapping is done. setRootTag then marks the root
        // with this binding so it can be found again from the view.
        this.allowNotification.setTag(null);
        this.contentNotification.setTag(null);
        this.doNotDisturbLiner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.yz.fastimage.FastImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.noDisturbPush.setTag(null);
        this.pcLoginToPhoneSettingBtn.setTag(null);
        this.tipsText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views keep their inflated
        // state.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than ORing it in, because that bit lies in every mask executeBindings
     * tests (0x7f, 0x62, 0x6d, 0x6c and 0x70), so other pending bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter, a field change or invalidateAll has not yet been
     * consumed by executeBindings.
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
     * Variable id 9 is the only one this layout uses. Any other id returns false and leaves the
     * binding untouched, so the caller can tell that the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PushNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 lies in every view mask, so a new view model recomputes all views. With null, every
     * field read in executeBindings is skipped, and safeUnbox turns the missing values into false.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PushNotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Called for observables registered through updateRegistration, with localFieldId being the
     * slot given at registration, so slots 0 to 4 map to dirty bits 0x1 to 0x10. Returning true
     * makes the base class request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNoDisturbPush((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsNoDisturbPush1((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelSettingAllowNotification((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelAllowNotification((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelIsFestivalAndLeaveNoDisturbPush((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id used for whole-object change notifications; any other
     * property id returns false. The four handlers below follow the same pattern, each with its
     * own bit.
     */
    private boolean onChangeViewModelIsNoDisturbPush(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturbPush, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturbPush1(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturbPush1, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSettingAllowNotification(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelSettingAllowNotification, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllowNotification(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelAllowNotification, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFestivalAndLeaveNoDisturbPush(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsFestivalAndLeaveNoDisturbPush, int fieldId) {
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the pending bits under the lock, so a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int doNotDisturbLinerVisibility = 0;
        java.lang.String viewModelIsNoDisturbPushBooleanGetJavaLangStringSwitchOnPngSwitchOffPng = null;
        java.lang.String viewModelIsFestivalAndLeaveNoDisturbPushBooleanGetJavaLangStringSwitchOnPngSwitchOffPng = null;
        java.lang.String viewModelSettingAllowNotificationBooleanGetJavaLangStringSwitchOnPngSwitchOffPng = null;
        boolean viewModelSettingAllowNotificationBooleanGet = false;
        boolean viewModelIsFestivalAndLeaveNoDisturbPushBooleanGet = false;
        boolean viewModelAllowNotificationAndSettingAllowNotification = false;
        boolean viewModelAllowNotificationBooleanGet = false;
        com.android.steadywork.viewmodel.state.PushNotificationViewModel viewModel = mViewModel;
        int settingAllowNotificationVisibility = 0;
        int viewModelIsNoDisturbPushVisibility = 0;
        boolean viewModelIsNoDisturbPushBooleanGet = false;
        boolean viewModelIsNoDisturbPush1BooleanGet = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturbPush = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsNoDisturbPush1 = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelAllowNotification = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelSettingAllowNotification = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsFestivalAndLeaveNoDisturbPush = null;

        // Bits 0x1 to 0x10 are the five observed fields, 0x20 is the view model and 0x40 is
        // invalidateAll. Derived bits from 0x80 upward are added only to this local copy, to
        // record which branch each condition took.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x62 covers invalidateAll, the view model and slot 1. This pass re-subscribes slot 1
            // to isNoDisturbPush and picks the icon name for the noDisturbPush row.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNoDisturbPush()
                    viewModelIsNoDisturbPush1 = viewModel.isNoDisturbPush();
                }
                // updateRegistration replaces whatever slot 1 observed before; when the view model
                // is null, null is passed and the slot observes nothing.
                updateRegistration(1, viewModelIsNoDisturbPush1);
                // safeUnbox turns a null field or a null value into false, so a missing view model
                // yields switch_off.png.
                viewModelIsNoDisturbPush1BooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturbPush1 != null ? viewModelIsNoDisturbPush1.get() : null);
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelIsNoDisturbPush1BooleanGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read viewModel.isNoDisturbPush().get() ? "switch_on.png" : "switch_off.png"
                viewModelIsNoDisturbPushBooleanGetJavaLangStringSwitchOnPngSwitchOffPng = ((viewModelIsNoDisturbPush1BooleanGet) ? ("switch_on.png") : ("switch_off.png"));
            }
            // 0x6d adds slots 0 and 2 to slot 3, because all of them feed the combined
            // allow-and-setting value computed below, and that value needs allowNotification read
            // again.
            if ((dirtyFlags & 0x6dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAllowNotification()
                    viewModelAllowNotification = viewModel.getAllowNotification();
                }
                updateRegistration(3, viewModelAllowNotification);
                viewModelAllowNotificationBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllowNotification != null ? viewModelAllowNotification.get() : null);
            if((dirtyFlags & 0x6dL) != 0) {
                // Bit 0x100 (allowed) later gates reading settingAllowNotification, like the &&
                // short circuit. Bit 0x80 (not allowed) leaves the setting unread and false.
                if(viewModelAllowNotificationBooleanGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }
            // 0x70 covers invalidateAll, the view model and slot 4. This pass selects the image
            // name for mboundView5.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFestivalAndLeaveNoDisturbPush()
                    viewModelIsFestivalAndLeaveNoDisturbPush = viewModel.isFestivalAndLeaveNoDisturbPush();
                }
                updateRegistration(4, viewModelIsFestivalAndLeaveNoDisturbPush);
                viewModelIsFestivalAndLeaveNoDisturbPushBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFestivalAndLeaveNoDisturbPush != null ? viewModelIsFestivalAndLeaveNoDisturbPush.get() : null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsFestivalAndLeaveNoDisturbPushBooleanGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read viewModel.isFestivalAndLeaveNoDisturbPush().get() ? "switch_on.png" : "switch_off.png"
                viewModelIsFestivalAndLeaveNoDisturbPushBooleanGetJavaLangStringSwitchOnPngSwitchOffPng = ((viewModelIsFestivalAndLeaveNoDisturbPushBooleanGet) ? ("switch_on.png") : ("switch_off.png"));
            }
        }

        // the setting is only read while notifications are allowed
        if ((dirtyFlags & 0x100L) != 0) {

                // Slot 2 is updated only on this path, so while allowNotification is false its
                // registration is not renewed.
                if (viewModel != null) {
                    // read viewModel.getSettingAllowNotification()
                    viewModelSettingAllowNotification = viewModel.getSettingAllowNotification();
                }
                updateRegistration(2, viewModelSettingAllowNotification);
                viewModelSettingAllowNotificationBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSettingAllowNotification != null ? viewModelSettingAllowNotification.get() : null);
        }
        // Worked case: allow true and setting true give true and set bit 0x400. Allow false leaves
        // the setting at false, gives false and sets bit 0x200.
        if ((dirtyFlags & 0x6dL) != 0) {

                    // read viewModel.getAllowNotification().get() && viewModel.getSettingAllowNotification().get()
                    viewModelAllowNotificationAndSettingAllowNotification = (viewModelAllowNotificationBooleanGet) && (viewModelSettingAllowNotificationBooleanGet);
            if((dirtyFlags & 0x6dL) != 0) {
                if(viewModelAllowNotificationAndSettingAllowNotification) {
                        // Of these derived bits, only 0x400 is tested again: it gates reading
                        // isNoDisturbPush into slot 0.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6cL) != 0) {
                if(viewModelAllowNotificationAndSettingAllowNotification) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6cL) != 0) {
                if(viewModelAllowNotificationAndSettingAllowNotification) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // One combined value drives both the allowNotification icon and four row visibilities.
            // If either allow or setting is false, the icon is switch_off.png and
            // contentNotification, noDisturbPush, pcLoginToPhoneSettingBtn and tipsText become
            // gone (8).
            if ((dirtyFlags & 0x6cL) != 0) {
                viewModelSettingAllowNotificationBooleanGetJavaLangStringSwitchOnPngSwitchOffPng = ((viewModelAllowNotificationAndSettingAllowNotification) ? ("switch_on.png") : ("switch_off.png"));
                // 0 = visible, 8 = gone
                settingAllowNotificationVisibility = ((viewModelAllowNotificationAndSettingAllowNotification) ? (0) : (8));
            }
        }
        // Slot 0 is read and registered only while the combined value is true, because the
        // doNotDisturbLiner ternary ignores isNoDisturbPush otherwise.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNoDisturbPush()
                    viewModelIsNoDisturbPush = viewModel.isNoDisturbPush();
                }
                updateRegistration(0, viewModelIsNoDisturbPush);
                viewModelIsNoDisturbPushBooleanGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturbPush != null ? viewModelIsNoDisturbPush.get() : null);
            if((dirtyFlags & 0x400L) != 0) {
                if(viewModelIsNoDisturbPushBooleanGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                viewModelIsNoDisturbPushVisibility = ((viewModelIsNoDisturbPushBooleanGet) ? (0) : (8));
        }
        if ((dirtyFlags & 0x6dL) != 0) {
                // Example: allow true, setting true and isNoDisturbPush false give 8, so the group
                // is gone; it is visible only when all three are true.
                doNotDisturbLinerVisibility = ((viewModelAllowNotificationAndSettingAllowNotification) ? (viewModelIsNoDisturbPushVisibility) : (8));
        }

        // View writes come last, each guarded by the mask of the inputs it depends on, so an
        // unrelated field change leaves these views untouched.
        if ((dirtyFlags & 0x6cL) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.allowNotification, viewModelSettingAllowNotificationBooleanGetJavaLangStringSwitchOnPngSwitchOffPng);
            this.contentNotification.setVisibility(settingAllowNotificationVisibility);
            this.noDisturbPush.setVisibility(settingAllowNotificationVisibility);
            this.pcLoginToPhoneSettingBtn.setVisibility(settingAllowNotificationVisibility);
            this.tipsText.setVisibility(settingAllowNotificationVisibility);
        }
        // When only slot 0 changes (bit 0x1), this is the only view written, since 0x1 is outside
        // 0x6c, 0x70 and 0x62.
        if ((dirtyFlags & 0x6dL) != 0) {

            this.doNotDisturbLiner.setVisibility(doNotDisturbLinerVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.mboundView5, viewModelIsFestivalAndLeaveNoDisturbPushBooleanGetJavaLangStringSwitchOnPngSwitchOffPng);
        }
        // Uses the slot 1 reading, so the noDisturbPush icon follows the field even while the row
        // carrying it is hidden.
        if ((dirtyFlags & 0x62L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.noDisturbPush, viewModelIsNoDisturbPushBooleanGetJavaLangStringSwitchOnPngSwitchOffPng);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
