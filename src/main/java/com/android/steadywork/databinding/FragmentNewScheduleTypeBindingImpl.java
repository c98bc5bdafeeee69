/*
 * Connects the views of a schedule-creation layout to a click proxy. The constructor fills a
 * 90-slot view array, clears the tags of 20 views and builds 19 click listeners, each holding an
 * id from 1 to 19. invalidateAll sets dirty bit 0x8 and requests a rebind. executeBindings then
 * passes each listener to CustomBindAdapter.setOnClick for one of 19 views. A click reaches
 * _internalCallbackOnClick with that listener's id, which calls the matching ProxyClick method on
 * the current mClick, or does nothing if mClick is null. Every method that touches mDirtyFlags,
 * the state shared by the setters, hasPendingBindings and executeBindings, does so under this
 * object's lock.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Implements the callback Listener interface so that each listener the constructor builds with
 * this object can route its clicks back into _internalCallbackOnClick. The view fields and mClick,
 * mAppViewModel and mViewModel are inherited from FragmentNewScheduleTypeBinding, and the super
 * call fills the view fields.
 */
public class FragmentNewScheduleTypeBindingImpl extends FragmentNewScheduleTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Left null, so mapBindings gets no included-layout table for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the array that mapBindings fills. Every entry uses a slot
     * from 20 to 89, so slots 0 to 19 are filled by mapBindings without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id waterView goes to slot 20, which the private constructor
        // casts to NestedScrollView as the last super argument.
        sViewsWithIds.put(R.id.waterView, 20);
        sViewsWithIds.put(R.id.constraintLayout4, 21);
        // Slot 22 is cast to a plain View, the second-to-last super argument.
        sViewsWithIds.put(R.id.viewTitleLine, 22);
        sViewsWithIds.put(R.id.ivTitleScheduleType, 23);
        sViewsWithIds.put(R.id.titleArrow1, 24);
        sViewsWithIds.put(R.id.etTheme, 25);
        sViewsWithIds.put(R.id.tv_creator_title, 26);
        sViewsWithIds.put(R.id.iv_creator, 27);
        sViewsWithIds.put(R.id.tvOrganizerName, 28);
        sViewsWithIds.put(R.id.tvOrganizerCompany, 29);
        sViewsWithIds.put(R.id.item_right_arrow0, 30);
        sViewsWithIds.put(R.id.tv_member, 31);
        sViewsWithIds.put(R.id.rvMeetingMember, 32);
        sViewsWithIds.put(R.id.tv_member_count, 33);
        sViewsWithIds.put(R.id.item_right_arrow1, 34);
        sViewsWithIds.put(R.id.tv_busy, 35);
        sViewsWithIds.put(R.id.tv_busy_state, 36);
        sViewsWithIds.put(R.id.item_right_arrow2, 37);
        sViewsWithIds.put(R.id.tv_known, 38);
        sViewsWithIds.put(R.id.rvKnownMember, 39);
        sViewsWithIds.put(R.id.tv_known_member_count, 40);
        sViewsWithIds.put(R.id.item_right_arrow7, 41);
        sViewsWithIds.put(R.id.cl_start_time, 42);
        sViewsWithIds.put(R.id.tv_start_time, 43);
        sViewsWithIds.put(R.id.tv_start_date, 44);
        sViewsWithIds.put(R.id.tv_start_hour_and_minutes, 45);
        sViewsWithIds.put(R.id.tv_start_timezone, 46);
        sViewsWithIds.put(R.id.cl_end_time, 47);
        sViewsWithIds.put(R.id.tv_end_time, 48);
        sViewsWithIds.put(R.id.tv_end_date, 49);
        sViewsWithIds.put(R.id.tv_end_hour_and_minutes, 50);
        sViewsWithIds.put(R.id.tv_end_timezone, 51);
        sViewsWithIds.put(R.id.tv_duration_title, 52);
        sViewsWithIds.put(R.id.tv_duration, 53);
        sViewsWithIds.put(R.id.tv_duration_timezone, 54);
        // Slot 55 holds cl_all_day and is cast to ConstraintLayout as the third view argument of
        // the super call.
        sViewsWithIds.put(R.id.cl_all_day, 55);
        sViewsWithIds.put(R.id.tv_all_day, 56);
        sViewsWithIds.put(R.id.cl_meeting_room, 57);
        sViewsWithIds.put(R.id.tv_meeting_room, 58);
        sViewsWithIds.put(R.id.tv_select_meeting_room, 59);
        sViewsWithIds.put(R.id.tvMeetingCompany, 60);
        sViewsWithIds.put(R.id.item_right_arrow3, 61);
        sViewsWithIds.put(R.id.rvMeetingRoomList, 62);
        sViewsWithIds.put(R.id.ivMeetingRoomExpand, 63);
        sViewsWithIds.put(R.id.tv_allow_add_meeting_room, 64);
        sViewsWithIds.put(R.id.iv_allow_add_meeting_room, 65);
        sViewsWithIds.put(R.id.cl_place, 66);
        sViewsWithIds.put(R.id.tv_place, 67);
        sViewsWithIds.put(R.id.et_select_place, 68);
        sViewsWithIds.put(R.id.cl_file, 69);
        sViewsWithIds.put(R.id.rv_net_file, 70);
        sViewsWithIds.put(R.id.rv_file, 71);
        sViewsWithIds.put(R.id.et_description, 72);
        sViewsWithIds.put(R.id.tv_notice, 73);
        sViewsWithIds.put(R.id.tv_notice_time, 74);
        sViewsWithIds.put(R.id.item_right_arrow4, 75);
        sViewsWithIds.put(R.id.tv_repeat, 76);
        sViewsWithIds.put(R.id.tv_repeat_time, 77);
        sViewsWithIds.put(R.id.item_right_arrow5, 78);
        sViewsWithIds.put(R.id.tv_calendar, 79);
        sViewsWithIds.put(R.id.dotView, 80);
        sViewsWithIds.put(R.id.tv_calendarName, 81);
        sViewsWithIds.put(R.id.tagSelectCalendar, 82);
        sViewsWithIds.put(R.id.item_right_arrow6, 83);
        sViewsWithIds.put(R.id.tv_is_busy, 84);
        sViewsWithIds.put(R.id.iv_is_busy, 85);
        sViewsWithIds.put(R.id.tv_email_notify, 86);
        sViewsWithIds.put(R.id.iv_email_notify, 87);
        sViewsWithIds.put(R.id.tvAllCollapse, 88);
        // This is the highest slot in the table, 89, which is why the public constructor asks
        // mapBindings for 90 slots.
        sViewsWithIds.put(R.id.ivAllCollapseArrow, 89);
    }
    /**
     * Bitmask of pending binding work: setClick sets 0x1 and invalidateAll sets 0x8. The initial
     * -1L marks every bit, but invalidateAll at the end of the constructor overwrites it with
     * exactly 0x8 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback269;
    /**
     * Each mCallbackN field holds the listener whose id is N minus 265; this one, mCallback273,
     * has id 8. All are assigned once in the constructor and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback273;
    @Nullable
    private final android.view.View.OnClickListener mCallback274;
    /**
     * Id 2: it is attached to btnClear and makes the proxy clear.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback267;
    @Nullable
    private final android.view.View.OnClickListener mCallback279;
    @Nullable
    private final android.view.View.OnClickListener mCallback283;
    @Nullable
    private final android.view.View.OnClickListener mCallback271;
    @Nullable
    private final android.view.View.OnClickListener mCallback268;
    @Nullable
    private final android.view.View.OnClickListener mCallback272;
    /**
     * Id 19: it is attached to btnCreate and makes the proxy submit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback284;
    @Nullable
    private final android.view.View.OnClickListener mCallback277;
    @Nullable
    private final android.view.View.OnClickListener mCallback281;
    @Nullable
    private final android.view.View.OnClickListener mCallback278;
    @Nullable
    private final android.view.View.OnClickListener mCallback266;
    @Nullable
    private final android.view.View.OnClickListener mCallback270;
    /**
     * Id 17: it is attached to clEmailNotify and calls emailNotify.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback282;
    @Nullable
    private final android.view.View.OnClickListener mCallback275;
    @Nullable
    private final android.view.View.OnClickListener mCallback276;
    @Nullable
    private final android.view.View.OnClickListener mCallback280;

    /**
     * Lets mapBindings walk the root's hierarchy into a 90-slot array, then hands that array to
     * the private constructor, which does the casting and listener setup.
     */
    public FragmentNewScheduleTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, mapBindings(bindings, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type in the order the superclass constructor takes its view
     * parameters. If the layout's view at a slot has a different type, the cast throws
     * ClassCastException and the binding is not created.
     */
    private FragmentNewScheduleTypeBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingComponents) {
        super(bindings, root, 0
            , (com.yz.fastimage.FastImageView) bindingComponents[2]
            , (com.android.steadywork.app.widget.button.CommonButton) bindingComponents[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[6]
            , (android.widget.LinearLayout) bindingComponents[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[21]
            , (com.android.steadywork.app.widget.ColoredDotView) bindingComponents[80]
            , (android.widget.EditText) bindingComponents[72]
            , (android.widget.EditText) bindingComponents[68]
            , (android.widget.EditText) bindingComponents[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]
            , (com.yz.fastimage.FastImageView) bindingComponents[30]
            , (com.yz.fastimage.FastImageView) bindingComponents[34]
            , (com.yz.fastimage.FastImageView) bindingComponents[37]
            , (com.yz.fastimage.FastImageView) bindingComponents[61]
            , (com.yz.fastimage.FastImageView) bindingComponents[75]
            , (com.yz.fastimage.FastImageView) bindingComponents[78]
            , (com.yz.fastimage.FastImageView) bindingComponents[83]
            , (com.yz.fastimage.FastImageView) bindingComponents[41]
            , (com.yz.fastimage.FastImageView) bindingComponents[89]
            , (com.yz.fastimage.FastImageView) bindingComponents[65]
            , (com.yz.fastimage.FastImageView) bindingComponents[27]
            , (com.yz.fastimage.FastImageView) bindingComponents[87]
            , (com.yz.fastimage.FastImageView) bindingComponents[85]
            , (com.yz.fastimage.FastImageView) bindingComponents[63]
            , (com.yz.fastimage.FastImageView) bindingComponents[23]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[71]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[39]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[32]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[62]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponents[70]
            , (com.yz.fastimage.FastImageView) bindingComponents[8]
            , (com.android.steadywork.app.widget.tagView.TagView) bindingComponents[82]
            , (com.yz.fastimage.FastImageView) bindingComponents[24]
            , (android.widget.TextView) bindingComponents[12]
            , (android.widget.TextView) bindingComponents[88]
            , (android.widget.TextView) bindingComponents[56]
            , (android.widget.TextView) bindingComponents[64]
            , (android.widget.TextView) bindingComponents[35]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[36]
            , (android.widget.TextView) bindingComponents[79]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[81]
            , (android.widget.TextView) bindingComponents[26]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[53]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[54]
            , (android.widget.TextView) bindingComponents[52]
            , (android.widget.TextView) bindingComponents[86]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[49]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[50]
            , (android.widget.TextView) bindingComponents[48]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[51]
            , (android.widget.TextView) bindingComponents[84]
            , (android.widget.TextView) bindingComponents[38]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[40]
            , (com.android.steadywork.app.widget.tagView.TagView) bindingComponents[60]
            , (android.widget.TextView) bindingComponents[58]
            , (android.widget.TextView) bindingComponents[31]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[33]
            , (android.widget.TextView) bindingComponents[73]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[74]
            , (com.android.steadywork.app.widget.tagView.TagView) bindingComponents[29]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[28]
            , (android.widget.TextView) bindingComponents[67]
            , (android.widget.TextView) bindingComponents[76]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[77]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[59]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[44]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[45]
            , (android.widget.TextView) bindingComponents[43]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindingComponents[46]
            , (android.view.View) bindingComponents[22]
            , (androidx.core.widget.NestedScrollView) bindingComponents[20]
            );
        // Clears the tag of 20 views. Nineteen of them get a click listener in executeBindings;
        // homeLayout gets none here.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clAllowAddMeetingRoom.setTag(null);
        this.clBusy.setTag(null);
        this.clCalendar.setTag(null);
        this.clCollapse.setTag(null);
        this.clDuration.setTag(null);
        this.clEmailNotify.setTag(null);
        this.clIsBusy.setTag(null);
        this.clKnown.setTag(null);
        this.clMeetingRoomExpand.setTag(null);
        this.clMeetingRoomHeader.setTag(null);
        this.clMember.setTag(null);
        this.clNotice.setTag(null);
        this.clRepeat.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.clType.setTag(null);
        this.homeLayout.setTag(null);
        this.switchAllDay.setTag(null);
        this.tvAddFile.setTag(null);
        // Ties this binding to the root view. It runs after the per-view tags are cleared and
        // before any listener exists.
        setRootTag(root);
        // listeners
        mCallback269 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // The ids passed here, 1 to 19, are the sourceId values that _internalCallbackOnClick
        // switches on. No two listeners share an id, so each case has exactly one view behind it.
        mCallback273 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback274 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback267 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Id 14 goes to clRepeat in executeBindings and calls selectRepeat.
        mCallback279 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback283 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback271 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback268 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback272 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        // Id 19 is the only id wired to btnCreate, and the only one that calls submit.
        mCallback284 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback277 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback281 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback278 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback266 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback270 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback282 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback275 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback276 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback280 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        // Comes after every listener field is assigned, because the binding pass it schedules
        // reads those fields and passes them to setOnClick.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than OR-ing it in, which drops any other pending bit such as 0x1. Nothing
     * is lost, because executeBindings tests only 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Runs outside the lock, so the lock covers only the flag write.
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is set. That includes 0x1 alone from setClick, even
     * though executeBindings does nothing for that bit.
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
     * Routes a variable by numeric id to its typed setter: 3 to setClick, 2 to setAppViewModel and
     * 9 to setViewModel. Any other id stores nothing and returns false. A value of the wrong type
     * for its id throws ClassCastException at the cast; null passes the cast and is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the proxy that every listener reads at click time. It then marks bit 0x1, signals
     * property 3 (the same id setVariable maps to this setter) and requests a rebind.
     * executeBindings acts only on 0x8, so that rebind attaches nothing new. A replaced proxy
     * still takes effect right away because the switch reads mClick on each click, not at bind
     * time.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, no notification, no rebind. No method of this class
     * reads mAppViewModel afterwards.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Like setAppViewModel, it only stores the value; no method of this class reads mViewModel.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Returns false for every field id, so no field change marks this binding dirty. Only
     * invalidateAll and setClick set dirty bits.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock, then works only from the copy. A
     * setter that runs during the pass sets fresh bits for the next pass instead of having them
     * wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x8 from invalidateAll attaches listeners. Right after construction the copy is
        // 0x8, 0x8 & 0x8 is nonzero, and all 19 views get their listener. After a later setClick
        // the copy is 0x1, 0x1 & 0x8 is 0, and the block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
                // Each view gets the listener whose id selects its proxy action: btnClear gets
                // mCallback267 (id 2, clear), and the next line gives btnCreate mCallback284 (id
                // 19, submit).
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnClear, mCallback267);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback284);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAllowAddMeetingRoom, mCallback276);
                // clBusy gets id 5 (toBusyList), while clIsBusy further down gets id 16
                // (selectBusyState), so the two busy rows lead to different actions.
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBusy, mCallback270);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendar, mCallback280);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCollapse, mCallback283);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDuration, mCallback272);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback282);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clIsBusy, mCallback281);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnown, mCallback271);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetingRoomExpand, mCallback275);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetingRoomHeader, mCallback274);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMember, mCallback269);
                // clNotice gets mCallback278, id 13, which calls selectTime.
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback278);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clRepeat, mCallback279);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback268);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clType, mCallback266);
                // switchAllDay goes through the same setOnClick helper as the other views and gets
                // id 8.
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.switchAllDay, mCallback273);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddFile, mCallback277);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id fixed when the listener was built; the clicked view argument is not
        // used. An id outside 1 to 19 matches no case, so the click is ignored. Each case reads
        // mClick into a local once, so the null test and the call use the same reference even if
        // setClick runs in between.
        switch(sourceId) {
            // Id 1 comes from clType through mCallback266.
            case 1: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                // False when no proxy has been set yet or null was set; the click is then dropped
                // without error.
                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectScheduleType();
                }
                break;
            }
            // Id 2 comes from btnClear through mCallback267.
            case 2: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.clear();
                }
                break;
            }
            // Id 3 comes from clScheduleOrganizer through mCallback268.
            case 3: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectOrganizer();
                }
                break;
            }
            // Id 4 comes from clMember through mCallback269.
            case 4: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectContacts();
                }
                break;
            }
            // Id 5 comes from clBusy through mCallback270.
            case 5: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.toBusyList();
                }
                break;
            }
            // Id 6 comes from clKnown through mCallback271.
            case 6: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectKnownContacts();
                }
                break;
            }
            // Id 7 comes from clDuration through mCallback272.
            case 7: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.chooseDuration();
                }
                break;
            }
            // Id 8 comes from switchAllDay through mCallback273.
            case 8: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.switchAllDay();
                }
                break;
            }
            // Id 9 comes from clMeetingRoomHeader through mCallback274.
            case 9: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectMeetingRoom();
                }
                break;
            }
            // Id 10 comes from clMeetingRoomExpand through mCallback275.
            case 10: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.toggleMeetingRoomExpand();
                }
                break;
            }
            // Id 11 comes from clAllowAddMeetingRoom through mCallback276.
            case 11: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.toggleAllowAddMeetingRoom();
                }
                break;
            }
            // Id 12 comes from tvAddFile through mCallback277.
            case 12: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectFile();
                }
                break;
            }
            // Id 13 comes from clNotice through mCallback278.
            case 13: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectTime();
                }
                break;
            }
            // Id 14 comes from clRepeat through mCallback279.
            case 14: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectRepeat();
                }
                break;
            }
            // Id 15 comes from clCalendar through mCallback280.
            case 15: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectCalendar();
                }
                break;
            }
            // Id 16 comes from clIsBusy through mCallback281.
            case 16: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.selectBusyState();
                }
                break;
            }
            // Id 17 comes from clEmailNotify through mCallback282.
            case 17: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.emailNotify();
                }
                break;
            }
            // Id 18 comes from clCollapse through mCallback283.
            case 18: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.collapse();
                }
                break;
            }
            // Id 19 comes from btnCreate through mCallback284.
            case 19: {
                // localize variables for thread safety
                // Click
                com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click = mClick;
                // Click != null
                boolean Click_JavaLangObjectNull = false;



                Click_JavaLangObjectNull = (Click) != (null);
                if (Click_JavaLangObjectNull) {



                    Click.submit();
                }
                // Every case ends in break, so one click runs exactly one proxy method.
                break;
            }
        }
    }
}
