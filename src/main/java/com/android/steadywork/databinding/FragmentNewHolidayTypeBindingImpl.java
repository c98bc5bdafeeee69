/*
 * Binds the holiday-type schedule form layout to a HolidayTypeFragment.ProxyClick. It casts the
 * views found in the inflated hierarchy into the fields of FragmentNewHolidayTypeBinding, then
 * sends taps on twenty views to ProxyClick methods. Construction maps the layout into an 87-slot
 * array and clears the tags of the mapped views. It then builds twenty click listeners with source
 * ids 1 to 20 and calls invalidateAll, so the first executeBindings pass passes each listener to
 * CustomBindAdapter.setOnClick. A tap reaches _internalCallbackOnClick, which reads the current
 * mClick and calls the method for that source id, or does nothing while mClick is null. The shared
 * state is mDirtyFlags, guarded by synchronized(this): setters and invalidateAll raise bits, and
 * executeBindings takes and clears them.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implements the Listener interface so that each OnClickListener built with this binding can call
 * back into _internalCallbackOnClick with its own source id.
 */
public class FragmentNewHolidayTypeBindingImpl extends FragmentNewHolidayTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because no included layouts are bound through this class, so mapBindings receives
     * no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the R.id of each view that has an id but no bound expression to its slot in the
     * bindings array; only slots 21 to 86 are listed, and the lower slots 0 to 20 are filled
     * another way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null here means mapBindings skips include handling entirely.
        sIncludes = null;
        // Holds 66 entries, one per slot from 21 through 86; the highest slot, 86, is why the
        // constructor asks mapBindings for 87 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with a fixed slot; the private constructor casts the same slot
        // number, so changing a slot here without changing the matching cast puts the wrong view
        // into a field.
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.constraintLayout4, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.viewTitleLine, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.ivTitleScheduleType, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.titleArrow1, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.etTheme, 26);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_creator_title, 27);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_creator, 28);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerName, 29);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerCompany, 30);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow0, 31);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_member, 32);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingMember, 33);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_member_count, 34);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 35);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_busy, 36);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_busy_state, 37);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 38);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_known, 39);
        sViewsWithIds.put(com.android.steadywork.R.id.rvKnownMember, 40);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_known_member_count, 41);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow7, 42);
        // Slots 43 to 50 cover the start and end time rows; the start-time text sits at slot 44
        // and the end-time text at slot 48.
        sViewsWithIds.put(com.android.steadywork.R.id.cl_start_time, 43);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_start_time, 44);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_start_date, 45);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_start_am_pm, 46);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_end_time, 47);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_end_time, 48);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_end_date, 49);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_end_am_pm, 50);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_is_work, 51);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_holiday_title, 52);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow_birthday, 53);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_duration_title, 54);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_duration, 55);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_all_day, 56);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_all_day, 57);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_meeting_room, 58);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_meeting_room, 59);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_select_meeting_room, 60);
        sViewsWithIds.put(com.android.steadywork.R.id.tvMeetingCompany, 61);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow3, 62);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_place, 63);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_place, 64);
        sViewsWithIds.put(com.android.steadywork.R.id.et_select_place, 65);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_file, 66);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_net_file, 67);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_file, 68);
        sViewsWithIds.put(com.android.steadywork.R.id.et_description, 69);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice, 70);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice_time, 71);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow4, 72);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_repeat, 73);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_repeat_time, 74);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow5, 75);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_calendar, 76);
        sViewsWithIds.put(com.android.steadywork.R.id.dotView, 77);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_calendarName, 78);
        sViewsWithIds.put(com.android.steadywork.R.id.tagSelectCalendar, 79);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow6, 80);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_is_busy, 81);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_is_busy, 82);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_email_notify, 83);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_email_notify, 84);
        sViewsWithIds.put(com.android.steadywork.R.id.tvAllCollapse, 85);
        // Last and highest slot; a new id-only view must take slot 87 or above, and the 87 passed
        // to mapBindings must grow to match.
        sViewsWithIds.put(com.android.steadywork.R.id.ivAllCollapseArrow, 86);
    }
    /**
     * Each listener field is assigned once in the constructor and never replaced; its source id is
     * the number in its name minus 82, so mCallback100 carries id 18 and fires emailNotify.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    /**
     * Carries source id 12 and is attached to switchAllDay, so it calls ProxyClick.switchAllDay.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;
    /**
     * Carries source id 1 and is attached to clType, which leads to selectScheduleType.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    /**
     * Carries source id 7 and is attached to ivHolidayWork; mCallback90, with id 8, sends its
     * tvHolidayWork tap to the same switchWork method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    /**
     * Carries source id 9 and is attached to ivHolidayRest; mCallback92, with id 10, sends its
     * tvHolidayRest tap to the same switchRest method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback91;
    /**
     * Carries source id 20 and is attached to btnCreate, which leads to submit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;

    /**
     * Public entry point: mapBindings walks the root hierarchy and fills an 87-slot Object array,
     * using view tags for slots 0 to 20 and sViewsWithIds for slots 21 to 86.
     */
    public FragmentNewHolidayTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be larger than the highest slot index in use, which is 86, or the
        // array has no room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; each cast below must match the real class of the view in that
     * slot, or construction fails with a ClassCastException.
     */
    private FragmentNewHolidayTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the superclass is the number of observable local fields, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[77]
            , (android.widget.EditText) bindings[69]
            , (android.widget.EditText) bindings[65]
            , (android.widget.EditText) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[31]
            , (com.yz.fastimage.FastImageView) bindings[35]
            , (com.yz.fastimage.FastImageView) bindings[38]
            , (com.yz.fastimage.FastImageView) bindings[62]
            , (com.yz.fastimage.FastImageView) bindings[72]
            , (com.yz.fastimage.FastImageView) bindings[75]
            , (com.yz.fastimage.FastImageView) bindings[80]
            , (com.yz.fastimage.FastImageView) bindings[42]
            , (com.yz.fastimage.FastImageView) bindings[53]
            , (com.yz.fastimage.FastImageView) bindings[86]
            , (com.yz.fastimage.FastImageView) bindings[28]
            , (com.yz.fastimage.FastImageView) bindings[84]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[82]
            , (com.yz.fastimage.FastImageView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[68]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[67]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[79]
            , (com.yz.fastimage.FastImageView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[36]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[37]
            , (android.widget.TextView) bindings[76]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[78]
            , (android.widget.TextView) bindings[27]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[83]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[50]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[10]
            , (android.widget.TextView) bindings[52]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[8]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[39]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[41]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[61]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[32]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[34]
            , (android.widget.TextView) bindings[70]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[71]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[30]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[29]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[73]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[74]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[60]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[46]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            );
        // The twenty-one views whose tags are reset to null here are the ones that receive click
        // listeners later, plus homeLayout; their tags served only to locate them during mapping.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clBusy.setTag(null);
        this.clCalendar.setTag(null);
        this.clCollapse.setTag(null);
        this.clDuration.setTag(null);
        this.clEmailNotify.setTag(null);
        this.clIsBusy.setTag(null);
        this.clKnown.setTag(null);
        this.clMember.setTag(null);
        this.clNotice.setTag(null);
        this.clRepeat.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.clType.setTag(null);
        // homeLayout gets no listener in executeBindings; only its mapping tag is cleared.
        this.homeLayout.setTag(null);
        this.ivHolidayRest.setTag(null);
        this.ivHolidayWork.setTag(null);
        this.switchAllDay.setTag(null);
        this.tvAddFile.setTag(null);
        this.tvHolidayRest.setTag(null);
        this.tvHolidayWork.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback100 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        // The second argument is the source id that _internalCallbackOnClick switches on; the
        // order of these assignments does not matter, but each id must match its case.
        mCallback94 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback101 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback83 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback95 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback89 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback92 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback93 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback87 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback99 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback86 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback90 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback88 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback91 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        // Id 20 is the highest case in _internalCallbackOnClick; a new listener needs id 21 and a
        // new case there.
        mCallback102 = new com.android.steadywork.generated.callback.OnClickListener(this, 20);
        mCallback96 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback84 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback98 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback85 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback97 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        // Runs after every listener field is assigned, so the first binding pass never finds a
        // null listener to attach.
        invalidateAll();
    }

    /**
     * Replaces mDirtyFlags outright with 0x8 instead of adding that bit, which also clears the
     * all-ones starting value of the field and any 0x1 raised by setClick.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that executeBindings tests, so this is the bit that makes a
                // pass attach all twenty listeners.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it at once; until that pass runs,
        // hasPendingBindings reports true.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, for example 0x1 after setClick or 0x8 after
     * invalidateAll, until executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that executeBindings uses to clear the flags,
            // so it never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id: 3 goes to setClick, 2 to setAppViewModel and 9 to setViewModel. A
     * null value passes the cast and is stored as null, and an object of the wrong type throws a
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel) variable);
        }
        else {
            // Any other id is rejected by returning false, so the caller can tell that this layout
            // does not declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the click handler, raises bit 0x1 and requests a rebind. Because each listener reads
     * mClick at tap time, a new handler takes effect on the next tap without re-attaching
     * listeners.
     */
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 only keeps hasPendingBindings true until the next pass; executeBindings
            // attaches nothing for this bit alone.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id that setVariable routes to setClick.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the value: it raises no dirty bit and requests no rebind, and no binding in this
     * class reads mAppViewModel.
     */
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel appViewModel) {
        this.mAppViewModel = appViewModel;
    }
    /**
     * Like setAppViewModel, this only stores the value; mViewModel is not read by any binding in
     * this class.
     */
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * Always returns false because the superclass was told there are zero observable fields, so no
     * field change can require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending bindings. In this layout, the only work is attaching the twenty click
     * listeners when bit 0x8 is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock; a bit raised after the
        // snapshot stays set and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setClick alone the snapshot is 0x1, and 0x1 & 0x8 is 0, so nothing is
        // attached. After invalidateAll the snapshot is 0x8, the test gives 8, and all twenty
        // views are processed.
        if ((dirtyFlags & 0x8L) != 0) {

            // Each view is paired with the listener whose source id picks the matching ProxyClick
            // method; btnClear uses id 2, which leads to clear.
            CustomBindAdapter.setOnClick(this.btnClear, mCallback84);
            CustomBindAdapter.setOnClick(this.btnCreate, mCallback102);
            // clBusy uses id 5, which leads to toBusyList, while clIsBusy below uses id 17, which
            // leads to selectBusyState.
            CustomBindAdapter.setOnClick(this.clBusy, mCallback87);
            CustomBindAdapter.setOnClick(this.clCalendar, mCallback98);
            CustomBindAdapter.setOnClick(this.clCollapse, mCallback101);
            CustomBindAdapter.setOnClick(this.clDuration, mCallback93);
            CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback100);
            CustomBindAdapter.setOnClick(this.clIsBusy, mCallback99);
            CustomBindAdapter.setOnClick(this.clKnown, mCallback88);
            CustomBindAdapter.setOnClick(this.clMember, mCallback86);
            // clNotice uses id 14, which leads to selectTime, not a notice-specific method.
            CustomBindAdapter.setOnClick(this.clNotice, mCallback96);
            CustomBindAdapter.setOnClick(this.clRepeat, mCallback97);
            CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback85);
            CustomBindAdapter.setOnClick(this.clType, mCallback83);
            // ivHolidayRest (id 9) and tvHolidayRest (id 10) both lead to switchRest, so a tap on
            // either the icon or the label of the rest option runs the same method.
            CustomBindAdapter.setOnClick(this.ivHolidayRest, mCallback91);
            // ivHolidayWork (id 7) and tvHolidayWork (id 8) both lead to switchWork.
            CustomBindAdapter.setOnClick(this.ivHolidayWork, mCallback89);
            CustomBindAdapter.setOnClick(this.switchAllDay, mCallback94);
            CustomBindAdapter.setOnClick(this.tvAddFile, mCallback95);
            CustomBindAdapter.setOnClick(this.tvHolidayRest, mCallback92);
            // The last of the twenty calls; homeLayout is the only tag-cleared view with no
            // listener.
            CustomBindAdapter.setOnClick(this.tvHolidayWork, mCallback90);
        }
    }
    /**
     * Receives the source id stored in the tapped listener; the view argument is not used. An id
     * outside 1 to 20 matches no case, and the tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case follows the same steps: copy mClick into a local, check it against null, then
        // call one ProxyClick method.
        switch(sourceId) {
            // Source id 1, from clType.
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // Reading mClick once into a local means that the null check and the call use the
                // same reference, even if setClick replaces the field between the two.
                clickJavaLangObjectNull = (click) != (null);
                // While no click handler has been set, or after it was set to null, the tap is
                // silently dropped.
                if (clickJavaLangObjectNull) {



                    // Lets the ProxyClick choose the schedule type.
                    click.selectScheduleType();
                }
                break;
            }
            // Source id 2, from btnClear.
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.clear();
                }
                break;
            }
            // Source id 3, from clScheduleOrganizer, which leads to selectOrganizer.
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectOrganizer();
                }
                break;
            }
            // Source id 4, from clMember, which leads to selectContacts.
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectContacts();
                }
                break;
            }
            // Source id 5, from clBusy.
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toBusyList();
                }
                break;
            }
            // Source id 6, from clKnown, which leads to selectKnownContacts.
            case 6: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectKnownContacts();
                }
                break;
            }
            // Source id 7, from the ivHolidayWork icon.
            case 7: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.switchWork();
                }
                break;
            }
            // Source id 8, from the tvHolidayWork label; it shares switchWork with case 7.
            case 8: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.switchWork();
                }
                break;
            }
            // Source id 9, from the ivHolidayRest icon.
            case 9: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.switchRest();
                }
                break;
            }
            // Source id 10, from the tvHolidayRest label; it shares switchRest with case 9.
            case 10: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.switchRest();
                }
                break;
            }
            // Source id 11, from clDuration, which leads to chooseDuration.
            case 11: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.chooseDuration();
                }
                break;
            }
            // Source id 12, from the switchAllDay view.
            case 12: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.switchAllDay();
                }
                break;
            }
            // Source id 13, from tvAddFile, which leads to selectFile.
            case 13: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectFile();
                }
                break;
            }
            // Source id 14, from clNotice.
            case 14: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectTime();
                }
                break;
            }
            // Source id 15, from clRepeat, which leads to selectRepeat.
            case 15: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectRepeat();
                }
                break;
            }
            // Source id 16, from clCalendar, which leads to selectCalendar.
            case 16: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectCalendar();
                }
                break;
            }
            // Source id 17, from clIsBusy.
            case 17: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectBusyState();
                }
                break;
            }
            // Source id 18, from clEmailNotify, which leads to emailNotify.
            case 18: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.emailNotify();
                }
                break;
            }
            // Source id 19, from clCollapse, which leads to collapse.
            case 19: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.collapse();
                }
                break;
            }
            // Source id 20, from btnCreate; this is the only case that leads to submit.
            case 20: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.submit();
                }
                // The dirty-flag field declared below starts as all ones and is first replaced by
                // the 0x8 from invalidateAll in the constructor.
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
