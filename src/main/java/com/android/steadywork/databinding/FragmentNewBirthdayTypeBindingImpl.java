/*
 * Binds a birthday-entry form layout to a click handler: it locates the layout's 71 views and
 * turns taps on 19 of them into calls on a BirthdayTypeFragment.ProxyClick kept in mClick. The
 * constructor fills the view slots, builds 19 OnClickListener objects that each carry a source id,
 * and ends with invalidateAll. The 0x8 flag set there makes the first executeBindings hand each
 * view and its listener to CustomBindAdapter.setOnClick. A fired callback lands in
 * _internalCallbackOnClick with its source id, which reads mClick at that moment and calls the
 * matching method. mDirtyFlags is the state shared by the setters and executeBindings, and it is
 * read and written under the object's lock.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Implements the generated Listener interface so that each callback object built with this binding
 * can hand its source id back to _internalCallbackOnClick.
 */
public class FragmentNewBirthdayTypeBindingImpl extends FragmentNewBirthdayTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings gets no include table to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps 51 view ids to slots 20 to 70 of the bindings array, so mapBindings can place views
     * that are found by id rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Worked example: R.id.waterView lands in bindings[20], which the private constructor
        // casts to NestedScrollView and passes as the last argument to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.waterView, 20);
        sViewsWithIds.put(R.id.constraintLayout4, 21);
        sViewsWithIds.put(R.id.viewTitleLine, 22);
        sViewsWithIds.put(R.id.ivTitleScheduleType, 23);
        sViewsWithIds.put(R.id.titleArrow1, 24);
        sViewsWithIds.put(R.id.etTheme, 25);
        sViewsWithIds.put(R.id.cl_birthday, 26);
        sViewsWithIds.put(R.id.tv_birthday_title, 27);
        sViewsWithIds.put(R.id.item_right_arrow_birthday, 28);
        sViewsWithIds.put(R.id.tv_birthday, 29);
        sViewsWithIds.put(R.id.item_right_arrow_birthday2, 30);
        sViewsWithIds.put(R.id.tv_creator_title, 31);
        sViewsWithIds.put(R.id.iv_creator, 32);
        sViewsWithIds.put(R.id.tvOrganizerName, 33);
        sViewsWithIds.put(R.id.tvOrganizerCompany, 34);
        sViewsWithIds.put(R.id.item_right_arrow0, 35);
        sViewsWithIds.put(R.id.tv_member, 36);
        sViewsWithIds.put(R.id.rvMeetingMember, 37);
        sViewsWithIds.put(R.id.tv_member_count, 38);
        sViewsWithIds.put(R.id.item_right_arrow1, 39);
        sViewsWithIds.put(R.id.tv_busy, 40);
        sViewsWithIds.put(R.id.tv_busy_state, 41);
        sViewsWithIds.put(R.id.item_right_arrow2, 42);
        sViewsWithIds.put(R.id.tv_known, 43);
        sViewsWithIds.put(R.id.rvKnownMember, 44);
        sViewsWithIds.put(R.id.tv_known_member_count, 45);
        sViewsWithIds.put(R.id.item_right_arrow7, 46);
        sViewsWithIds.put(R.id.cl_place, 47);
        sViewsWithIds.put(R.id.tv_place, 48);
        sViewsWithIds.put(R.id.et_select_place, 49);
        sViewsWithIds.put(R.id.cl_file, 50);
        sViewsWithIds.put(R.id.rv_net_file, 51);
        sViewsWithIds.put(R.id.rv_file, 52);
        sViewsWithIds.put(R.id.et_description, 53);
        sViewsWithIds.put(R.id.tv_notice, 54);
        sViewsWithIds.put(R.id.tv_notice_time, 55);
        sViewsWithIds.put(R.id.item_right_arrow4, 56);
        sViewsWithIds.put(R.id.tv_repeat, 57);
        sViewsWithIds.put(R.id.tv_repeat_time, 58);
        sViewsWithIds.put(R.id.item_right_arrow5, 59);
        sViewsWithIds.put(R.id.tv_calendar, 60);
        sViewsWithIds.put(R.id.dotView, 61);
        sViewsWithIds.put(R.id.tv_calendarName, 62);
        sViewsWithIds.put(R.id.tagSelectCalendar, 63);
        sViewsWithIds.put(R.id.item_right_arrow6, 64);
        sViewsWithIds.put(R.id.tv_is_busy, 65);
        sViewsWithIds.put(R.id.iv_is_busy, 66);
        sViewsWithIds.put(R.id.tv_email_notify, 67);
        sViewsWithIds.put(R.id.iv_email_notify, 68);
        sViewsWithIds.put(R.id.tvAllCollapse, 69);
        // ivAllCollapseArrow takes slot 70, the highest one, so the array needs 71 slots to match
        // the 71 passed to mapBindings; a new entry past 70 would need that count raised too.
        sViewsWithIds.put(R.id.ivAllCollapseArrow, 70);
    }

    /**
     * The 19 callback fields are final and created once in the constructor. The source id each one
     * carries is its name suffix minus 429, so mCallback435 carries id 6 and mCallback447 carries
     * id 18.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback435;
    @Nullable
    private final android.view.View.OnClickListener mCallback447;
    @Nullable
    private final android.view.View.OnClickListener mCallback431;
    @Nullable
    private final android.view.View.OnClickListener mCallback443;
    @Nullable
    private final android.view.View.OnClickListener mCallback439;
    @Nullable
    private final android.view.View.OnClickListener mCallback448;
    @Nullable
    private final android.view.View.OnClickListener mCallback436;
    @Nullable
    private final android.view.View.OnClickListener mCallback444;
    @Nullable
    private final android.view.View.OnClickListener mCallback432;
    @Nullable
    private final android.view.View.OnClickListener mCallback440;
    @Nullable
    private final android.view.View.OnClickListener mCallback445;
    @Nullable
    private final android.view.View.OnClickListener mCallback437;
    @Nullable
    private final android.view.View.OnClickListener mCallback441;
    @Nullable
    private final android.view.View.OnClickListener mCallback433;
    @Nullable
    private final android.view.View.OnClickListener mCallback446;
    @Nullable
    private final android.view.View.OnClickListener mCallback434;
    @Nullable
    private final android.view.View.OnClickListener mCallback442;
    @Nullable
    private final android.view.View.OnClickListener mCallback430;
    @Nullable
    private final android.view.View.OnClickListener mCallback438;

    /**
     * mapBindings walks the root view and fills a 71-slot array: slots 0 to 19 hold the 20 views
     * found by binding tag, and slots 20 to 70 hold the 51 views listed in sViewsWithIds.
     */
    public FragmentNewBirthdayTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast and passed in the order of the superclass constructor's parameters, so
     * moving or retyping an argument hands the wrong view to a field or throws ClassCastException
     * at inflation. The 0 is the count of observed local fields, which leaves onFieldChange with
     * nothing to react to.
     */
    private FragmentNewBirthdayTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[61]
            , (android.widget.EditText) bindings[53]
            , (android.widget.EditText) bindings[49]
            , (android.widget.EditText) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[35]
            , (com.yz.fastimage.FastImageView) bindings[39]
            , (com.yz.fastimage.FastImageView) bindings[42]
            , (com.yz.fastimage.FastImageView) bindings[56]
            , (com.yz.fastimage.FastImageView) bindings[59]
            , (com.yz.fastimage.FastImageView) bindings[64]
            , (com.yz.fastimage.FastImageView) bindings[46]
            , (com.yz.fastimage.FastImageView) bindings[28]
            , (com.yz.fastimage.FastImageView) bindings[30]
            , (com.yz.fastimage.FastImageView) bindings[70]
            , (com.yz.fastimage.FastImageView) bindings[32]
            , (com.yz.fastimage.FastImageView) bindings[68]
            , (com.yz.fastimage.FastImageView) bindings[66]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[63]
            , (com.yz.fastimage.FastImageView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[69]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[40]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[41]
            , (android.widget.TextView) bindings[60]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[62]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[43]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[45]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[38]
            , (android.widget.TextView) bindings[54]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[55]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[34]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[33]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[57]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[58]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[6]
            , (android.view.View) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            );
        // These 20 views are the ones mapBindings found by binding tag, indices 0 to 19. Their
        // tags are cleared once they are mapped, and setRootTag then stores this binding on the
        // root so it can be looked up from that view.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clBirthday2.setTag(null);
        this.clBusy.setTag(null);
        this.clCalendar.setTag(null);
        this.clCollapse.setTag(null);
        this.clEmailNotify.setTag(null);
        this.clIsBusy.setTag(null);
        this.clKnown.setTag(null);
        this.clMember.setTag(null);
        this.clNotice.setTag(null);
        this.clRepeat.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.clType.setTag(null);
        this.homeLayout.setTag(null);
        this.ivLunarCalendar.setTag(null);
        this.ivSolarCalendar.setTag(null);
        this.tvAddFile.setTag(null);
        this.tvLunarCalendarType.setTag(null);
        this.tvSolarCalendarType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback435 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        // Each listener gets this binding as its Listener and a source id from 1 to 19;
        // mCallback435 on the line above takes id 6. The fields are final, so they must be
        // assigned here, before invalidateAll requests the first pass that attaches them.
        mCallback447 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback431 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback443 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback439 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback448 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback436 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback444 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback432 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback440 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback445 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback437 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback441 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback433 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback446 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback434 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback442 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback430 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback438 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        // Sets the full-rebind flag so the first executeBindings pass attaches all 19 listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Asks the base class to schedule executeBindings rather than running it here.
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
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit does anything here. After the constructor the flags are 0x8, so
        // all 19 listeners are set; after a lone setClick they are 0x2, and this pass applies
        // nothing.
        if ((dirtyFlags & 0x8L) != 0) {
            // The pairing of view and callback decides the action. btnClear gets mCallback431,
            // which carries id 2, so a tap on it reaches clear(). Swapping callbacks between views
            // swaps their actions.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnClear, mCallback431);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback448);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBirthday2, mCallback436);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBusy, mCallback439);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendar, mCallback444);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCollapse, mCallback447);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback446);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clIsBusy, mCallback445);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnown, mCallback440);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMember, mCallback438);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback442);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clRepeat, mCallback443);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback437);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clType, mCallback430);
            // The lunar icon and the lunar label get ids 3 and 4, and both call
            // switchSolar(false). The solar icon and label get ids 5 and 6, and both call
            // switchSolar(true). Either part of each choice therefore acts the same.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivLunarCalendar, mCallback432);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivSolarCalendar, mCallback434);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddFile, mCallback441);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvLunarCalendarType, mCallback433);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvSolarCalendarType, mCallback435);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from mCallback430, the listener on clType.
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                // A tap before setClick is called, or after setClick(null), finds no handler and
                // is ignored.
                if (click != null) {
                    click.selectScheduleType();
                }
                break;
            }
            // Id 2 comes from mCallback431 on btnClear.
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.clear();
                }
                break;
            }
            // Ids 3 and 4 come from ivLunarCalendar and tvLunarCalendarType, and both pass false.
            case 3: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.switchSolar(false);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.switchSolar(false);
                }
                break;
            }
            // Ids 5 and 6 come from ivSolarCalendar and tvSolarCalendarType, and both pass true.
            case 5: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.switchSolar(true);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.switchSolar(true);
                }
                break;
            }
            // Id 7 comes from mCallback436 on clBirthday2.
            case 7: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectBirthday();
                }
                break;
            }
            // Id 8 comes from mCallback437 on clScheduleOrganizer.
            case 8: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectOrganizer();
                }
                break;
            }
            // Id 9 comes from mCallback438 on clMember.
            case 9: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectContacts();
                }
                break;
            }
            // Id 10 comes from mCallback439 on clBusy.
            case 10: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.toBusyList();
                }
                break;
            }
            // Id 11 comes from mCallback440 on clKnown.
            case 11: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectKnownContacts();
                }
                break;
            }
            // Id 12 comes from mCallback441 on tvAddFile.
            case 12: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectFile();
                }
                break;
            }
            // Id 13 comes from mCallback442 on clNotice, and it calls selectTime.
            case 13: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectTime();
                }
                break;
            }
            // Id 14 comes from mCallback443 on clRepeat.
            case 14: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectRepeat();
                }
                break;
            }
            // Id 15 comes from mCallback444 on clCalendar.
            case 15: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectCalendar();
                }
                break;
            }
            // Id 16 comes from mCallback445 on clIsBusy.
            case 16: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.selectBusyState();
                }
                break;
            }
            // Id 17 comes from mCallback446 on clEmailNotify.
            case 17: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.emailNotify();
                }
                break;
            }
            // Id 18 comes from mCallback447 on clCollapse.
            case 18: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.collapse();
                }
                break;
            }
            // Id 19 comes from mCallback448 on btnCreate, the only view whose tap calls submit.
            case 19: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.submit();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x2L click changed, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
