package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener interface so that each OnClickListener built with this object
 * and a source id can call _internalCallbackOnClick with that id.
 */
public class FragmentNewTodoTypeBindingImpl extends FragmentNewTodoTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null means mapBindings is given no included layouts, so every slot is filled from this
     * layout's own view tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to their slot in the bindings array, covering slots 23 to 98 only;
     * slots 0 to 22 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, waterView is put at slot 23, so mapBindings stores that view in
        // bindings[23], which the private constructor casts to NestedScrollView as the last
        // superclass argument; viewTitleLine at 25 becomes the plain View just before it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.constraintLayout4, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.viewTitleLine, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.ivTitleScheduleType, 26);
        sViewsWithIds.put(com.android.steadywork.R.id.titleArrow1, 27);
        sViewsWithIds.put(com.android.steadywork.R.id.etTheme, 28);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_todo_date_title, 29);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_todo_date, 30);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow_birthday2, 31);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_todo_time_title, 32);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_todo_time, 33);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_todo_timezone, 34);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice, 35);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice_time, 36);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow4, 37);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_creator_title, 38);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_creator, 39);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerName, 40);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerCompany, 41);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow0, 42);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_member, 43);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingMember, 44);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_member_count, 45);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 46);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_busy, 47);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_busy_state, 48);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 49);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_known, 50);
        sViewsWithIds.put(com.android.steadywork.R.id.rvKnownMember, 51);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_known_member_count, 52);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow7, 53);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_start_time, 54);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_start_time, 55);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_start_date, 56);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_start_hour_and_minutes, 57);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_start_timezone, 58);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_end_time, 59);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_end_time, 60);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_end_date, 61);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_end_hour_and_minutes, 62);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_end_timezone, 63);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_duration_title, 64);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_duration, 65);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_duration_timezone, 66);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_all_day, 67);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_all_day, 68);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_meeting_room, 69);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_meeting_room, 70);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_select_meeting_room, 71);
        sViewsWithIds.put(com.android.steadywork.R.id.tvMeetingCompany, 72);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow3, 73);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingRoomList, 74);
        sViewsWithIds.put(com.android.steadywork.R.id.ivMeetingRoomExpand, 75);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_allow_add_meeting_room, 76);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_allow_add_meeting_room, 77);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_place, 78);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_place, 79);
        sViewsWithIds.put(com.android.steadywork.R.id.et_select_place, 80);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_file, 81);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_net_file, 82);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_file, 83);
        sViewsWithIds.put(com.android.steadywork.R.id.et_description, 84);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_repeat, 85);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_repeat_time, 86);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow5, 87);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_calendar, 88);
        sViewsWithIds.put(com.android.steadywork.R.id.dotView, 89);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_calendarName, 90);
        sViewsWithIds.put(com.android.steadywork.R.id.tagSelectCalendar, 91);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow6, 92);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_is_busy, 93);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_is_busy, 94);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_email_notify, 95);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_email_notify, 96);
        sViewsWithIds.put(com.android.steadywork.R.id.tvAllCollapse, 97);
        sViewsWithIds.put(com.android.steadywork.R.id.ivAllCollapseArrow, 98);
    }
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback354;
    /**
     * Each mCallback field holds one listener, and its number minus 341 is the source id it is
     * built with, so mCallback342 has id 1 and mCallback363 has id 22; the fields are final and
     * are assigned once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback342;
    @Nullable
    private final android.view.View.OnClickListener mCallback343;
    @Nullable
    private final android.view.View.OnClickListener mCallback355;
    @Nullable
    private final android.view.View.OnClickListener mCallback348;
    @Nullable
    private final android.view.View.OnClickListener mCallback352;
    @Nullable
    private final android.view.View.OnClickListener mCallback349;
    @Nullable
    private final android.view.View.OnClickListener mCallback353;
    @Nullable
    private final android.view.View.OnClickListener mCallback358;
    @Nullable
    private final android.view.View.OnClickListener mCallback346;
    @Nullable
    private final android.view.View.OnClickListener mCallback350;
    @Nullable
    private final android.view.View.OnClickListener mCallback362;
    @Nullable
    private final android.view.View.OnClickListener mCallback347;
    @Nullable
    private final android.view.View.OnClickListener mCallback359;
    @Nullable
    private final android.view.View.OnClickListener mCallback363;
    @Nullable
    private final android.view.View.OnClickListener mCallback351;
    @Nullable
    private final android.view.View.OnClickListener mCallback356;
    @Nullable
    private final android.view.View.OnClickListener mCallback344;
    @Nullable
    private final android.view.View.OnClickListener mCallback360;
    @Nullable
    private final android.view.View.OnClickListener mCallback357;
    @Nullable
    private final android.view.View.OnClickListener mCallback345;
    @Nullable
    private final android.view.View.OnClickListener mCallback361;

    /**
     * Asks for 99 slots so that index 98, the highest value in sViewsWithIds, fits in the array
     * that the private constructor reads.
     */
    public FragmentNewTodoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 99, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and hands each slot to the superclass in the fixed order its
     * constructor expects.
     */
    private FragmentNewTodoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast to the widget type stored at that slot; if a slot index and the
        // superclass parameter order disagree, a ClassCastException is thrown here at inflation
        // time.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[89]
            , (android.widget.EditText) bindings[84]
            , (android.widget.EditText) bindings[80]
            , (android.widget.EditText) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[42]
            , (com.yz.fastimage.FastImageView) bindings[46]
            , (com.yz.fastimage.FastImageView) bindings[49]
            , (com.yz.fastimage.FastImageView) bindings[73]
            , (com.yz.fastimage.FastImageView) bindings[37]
            , (com.yz.fastimage.FastImageView) bindings[87]
            , (com.yz.fastimage.FastImageView) bindings[92]
            , (com.yz.fastimage.FastImageView) bindings[53]
            , (com.yz.fastimage.FastImageView) bindings[31]
            , (com.yz.fastimage.FastImageView) bindings[98]
            , (com.yz.fastimage.FastImageView) bindings[77]
            , (com.yz.fastimage.FastImageView) bindings[39]
            , (com.yz.fastimage.FastImageView) bindings[96]
            , (com.yz.fastimage.FastImageView) bindings[94]
            , (com.yz.fastimage.FastImageView) bindings[75]
            , (com.yz.fastimage.FastImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[83]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[74]
            , (androidx.recyclerview.widget.RecyclerView) bindings[82]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[91]
            , (com.yz.fastimage.FastImageView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[47]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[48]
            , (android.widget.TextView) bindings[88]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[90]
            , (android.widget.TextView) bindings[38]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[65]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[66]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[95]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[61]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[63]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[50]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[52]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[72]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[43]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[45]
            , (android.widget.TextView) bindings[35]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[36]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[41]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[40]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[85]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[86]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[71]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[56]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[57]
            , (android.widget.TextView) bindings[55]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[58]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            );
        // Clears the tag on 23 views, the same count as slots 0 to 22, so those views carry no tag
        // once binding starts.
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
        this.clTodoDate.setTag(null);
        this.clTodoTime.setTag(null);
        this.clType.setTag(null);
        this.homeLayout.setTag(null);
        this.switchAllDay.setTag(null);
        this.switchSpecifiedTime.setTag(null);
        this.tvAddFile.setTag(null);
        // Attaches this binding to the root view, which is needed before the first binding pass
        // that invalidateAll schedules.
        setRootTag(root);
        // listeners
        mCallback354 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        // Each listener keeps a reference to this object plus a fixed source id; the ids must stay
        // in step with the case labels in _internalCallbackOnClick, or a click runs the wrong
        // ProxyClick method or none.
        mCallback342 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback343 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback355 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback348 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback352 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback349 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback353 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback358 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        mCallback346 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback350 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback362 = new com.android.steadywork.generated.callback.OnClickListener(this, 21);
        mCallback347 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback359 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback363 = new com.android.steadywork.generated.callback.OnClickListener(this, 22);
        mCallback351 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback356 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback344 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback360 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback357 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback345 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback361 = new com.android.steadywork.generated.callback.OnClickListener(this, 20);
        // Runs last so that all 22 listener fields are already set when the first pass reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the all-ones start value of mDirtyFlags, and any bit 0x1
        // left by setClick, is replaced by exactly 0x8, the one bit that executeBindings acts on.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it, so several setter calls in a row can be
        // applied in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is still set; executeBindings resets the flags to 0 at
        // its start, so this turns false once a pass has begun.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its binding id: 3 goes to setClick, 2 to setAppViewModel and 9 to
     * setViewModel. For example, setVariable(9, vm) stores the view model and returns true, while
     * setVariable(5, x) changes nothing and returns false. A value of the wrong class throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick) variable);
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

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick Click) {
        // The handler is read by each click callback when the click happens, so storing it here is
        // enough to redirect clicks on views whose listeners are already attached.
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings does not test, so a pass started only by this
            // call attaches nothing new.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3, the same id that setVariable uses for the click
        // handler.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        // Only stores the reference, with no dirty bit and no rebind request, and no code in
        // executeBindings or the click callbacks reads it.
        this.mAppViewModel = AppViewModel;
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel) {
        // Like setAppViewModel, this stores the value without scheduling a pass, and nothing here
        // reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and zeroes them inside one lock, so any bit a setter sets while the
        // views are being bound survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener wiring depends only on bit 0x8. For example, the pass after construction sees
        // 0x8 and attaches all 22 listeners, while a pass caused only by setClick sees 0x1 and
        // skips this block.
        if ((dirtyFlags & 0x8L) != 0) {

            // Each call pairs one view with one listener, and that listener's source id picks the
            // handler method. For example, btnClear gets mCallback343, which is id 2 and calls
            // clear(), and btnCreate gets mCallback363, which is id 22 and calls submit().
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnClear, mCallback343);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback363);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAllowAddMeetingRoom, mCallback356);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBusy, mCallback350);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendar, mCallback359);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCollapse, mCallback362);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clDuration, mCallback352);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback361);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clIsBusy, mCallback360);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnown, mCallback351);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetingRoomExpand, mCallback355);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetingRoomHeader, mCallback354);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMember, mCallback349);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback347);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clRepeat, mCallback358);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback348);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clTodoDate, mCallback344);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clTodoTime, mCallback345);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clType, mCallback342);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.switchAllDay, mCallback353);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.switchSpecifiedTime, mCallback346);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddFile, mCallback357);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Picks the ProxyClick method by the listener's source id. The clicked view in
        // callbackArg_0 is not used, and an id outside 1 to 22 matches no case and does nothing.
        switch(sourceId) {
            // Id 1 comes from clType and calls selectScheduleType. In every case mClick is read
            // once into a local, so the null check and the call use the same handler, and a click
            // that arrives before setClick has run does nothing.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectScheduleType();
                }
                break;
            }
            // Id 2 comes from btnClear and calls clear on the handler when one is set.
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.clear();
                }
                break;
            }
            // Id 3 comes from the clTodoDate row and calls selectTodoDate.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectTodoDate();
                }
                break;
            }
            // Id 4 comes from the clTodoTime row and calls selectTodoTime.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectTodoTime();
                }
                break;
            }
            // Id 5 comes from switchSpecifiedTime, and its method name differs from the view name:
            // it calls switchIsTime.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.switchIsTime();
                }
                break;
            }
            // Id 6 comes from the clNotice row, yet it calls selectTime rather than a method named
            // after notices.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectTime();
                }
                break;
            }
            // Id 7 comes from the clScheduleOrganizer row and calls selectOrganizer.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectOrganizer();
                }
                break;
            }
            // Id 8 comes from the clMember row and calls selectContacts.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectContacts();
                }
                break;
            }
            // Id 9 comes from the clBusy row and calls toBusyList; this is separate from id 19,
            // which handles clIsBusy.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toBusyList();
                }
                break;
            }
            // Id 10 comes from the clKnown row and calls selectKnownContacts.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectKnownContacts();
                }
                break;
            }
            // Id 11 comes from the clDuration row and calls chooseDuration.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.chooseDuration();
                }
                break;
            }
            // Id 12 comes from the switchAllDay view and calls the handler method of the same
            // name.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.switchAllDay();
                }
                break;
            }
            // Id 13 comes from clMeetingRoomHeader and calls selectMeetingRoom; the expand control
            // next to it uses id 14.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectMeetingRoom();
                }
                break;
            }
            // Id 14 comes from clMeetingRoomExpand and calls toggleMeetingRoomExpand.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toggleMeetingRoomExpand();
                }
                break;
            }
            // Id 15 comes from the clAllowAddMeetingRoom row and calls toggleAllowAddMeetingRoom.
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toggleAllowAddMeetingRoom();
                }
                break;
            }
            // Id 16 comes from tvAddFile, the one text view in the click set, and calls
            // selectFile.
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectFile();
                }
                break;
            }
            // Id 17 comes from the clRepeat row and calls selectRepeat.
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectRepeat();
                }
                break;
            }
            // Id 18 comes from the clCalendar row and calls selectCalendar.
            case 18: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectCalendar();
                }
                break;
            }
            // Id 19 comes from the clIsBusy row and calls selectBusyState.
            case 19: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.selectBusyState();
                }
                break;
            }
            // Id 20 comes from the clEmailNotify row and calls emailNotify.
            case 20: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.emailNotify();
                }
                break;
            }
            // Id 21 comes from the clCollapse row and calls collapse.
            case 21: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.collapse();
                }
                break;
            }
            // Id 22, the highest id, comes from btnCreate and calls submit. Like the other cases,
            // it does nothing while no handler is set.
            case 22: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.TodoTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
