/*
 * Binds the schedule detail layout by collecting its views into a 96-slot array, passing them to
 * the superclass fields, and wiring fifteen clickable containers to fifteen click listeners. Each
 * listener carries a source id from 1 to 15. A click comes back through _internalCallbackOnClick,
 * which reads the current ProxyClick in mClick and calls one of its methods, or does nothing while
 * mClick is null. mDirtyFlags records pending work: invalidateAll sets bit 0x8 and requests a
 * rebind, and executeBindings takes and clears the flags under the lock, attaching the listeners
 * only when that bit was set. setVariable dispatches by variable id to three setters, and only
 * setClick marks a flag and requests a rebind.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * Implements the callback Listener so that every OnClickListener built with this object reports
 * its clicks back here, tagged with the integer source id it was given.
 */
public class FragmentScheduleDetailBindingImpl extends FragmentScheduleDetailBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are declared to mapBindings; the title layout in slot 16 is instead
     * bound by the constructor through LayoutTitleBinding.bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array. Slots 0 to 15 are not listed here;
     * they hold the sixteen views located by tag, whose tags the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and only read afterwards. The highest slot used is 95,
        // which is why mapBindings is asked for 96 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 16 is the title layout root; the constructor wraps it with LayoutTitleBinding.bind
        // when present and passes null otherwise.
        sViewsWithIds.put(R.id.title_layout, 16);
        sViewsWithIds.put(R.id.clMenu, 17);
        sViewsWithIds.put(R.id.ivAccept, 18);
        sViewsWithIds.put(R.id.tvAccept, 19);
        sViewsWithIds.put(R.id.ivRefuse, 20);
        sViewsWithIds.put(R.id.tvRefuse, 21);
        sViewsWithIds.put(R.id.tvShare, 22);
        sViewsWithIds.put(R.id.clTodoMenu, 23);
        sViewsWithIds.put(R.id.ivComplete, 24);
        sViewsWithIds.put(R.id.tvComplete, 25);
        sViewsWithIds.put(R.id.ivIncomplete, 26);
        sViewsWithIds.put(R.id.tvIncomplete, 27);
        sViewsWithIds.put(R.id.tvTodoShare, 28);
        sViewsWithIds.put(R.id.clMeetingMenu, 29);
        sViewsWithIds.put(R.id.ivAddMember, 30);
        sViewsWithIds.put(R.id.tvAddMember, 31);
        sViewsWithIds.put(R.id.ivMeetShare, 32);
        sViewsWithIds.put(R.id.tvMeetShare, 33);
        sViewsWithIds.put(R.id.ivMeetCopyLink, 34);
        sViewsWithIds.put(R.id.tvMeetCopyLink, 35);
        sViewsWithIds.put(R.id.ivEnterMeeting, 36);
        sViewsWithIds.put(R.id.tvEnterMeeting, 37);
        // Slot 38 is the scroll container, passed as the last superclass constructor argument.
        sViewsWithIds.put(R.id.waterView, 38);
        sViewsWithIds.put(R.id.cl_schedule_info, 39);
        sViewsWithIds.put(R.id.tv_schedule_title, 40);
        sViewsWithIds.put(R.id.tv_schedule_time, 41);
        sViewsWithIds.put(R.id.ll_meeting_rooms_row, 42);
        sViewsWithIds.put(R.id.tv_meeting_room_section_title, 43);
        sViewsWithIds.put(R.id.rv_schedule_detail_meeting_rooms, 44);
        sViewsWithIds.put(R.id.tv_meeting_room_empty_hint, 45);
        sViewsWithIds.put(R.id.iv_add_meeting_room, 46);
        sViewsWithIds.put(R.id.tv_schedule_place, 47);
        sViewsWithIds.put(R.id.tv_schedule_repeat, 48);
        sViewsWithIds.put(R.id.iv_meeting_join, 49);
        sViewsWithIds.put(R.id.tv_join_meeting_title, 50);
        sViewsWithIds.put(R.id.tv_meeting_state, 51);
        sViewsWithIds.put(R.id.item_right_arrow10, 52);
        sViewsWithIds.put(R.id.cl_birthday, 53);
        sViewsWithIds.put(R.id.tv_birthday_title, 54);
        sViewsWithIds.put(R.id.tv_birthday, 55);
        sViewsWithIds.put(R.id.tv_organizer_title, 56);
        sViewsWithIds.put(R.id.iv_organizer, 57);
        sViewsWithIds.put(R.id.ivOrganizerState, 58);
        sViewsWithIds.put(R.id.tvOrganizerName, 59);
        sViewsWithIds.put(R.id.tvOrganizerCompany, 60);
        sViewsWithIds.put(R.id.item_right_arrow4, 61);
        sViewsWithIds.put(R.id.tv_creator_title, 62);
        sViewsWithIds.put(R.id.iv_creator, 63);
        sViewsWithIds.put(R.id.ivCreatorState, 64);
        sViewsWithIds.put(R.id.tvCreatorName, 65);
        sViewsWithIds.put(R.id.tvCreatorCompany, 66);
        sViewsWithIds.put(R.id.item_right_arrow3, 67);
        sViewsWithIds.put(R.id.tv_member, 68);
        sViewsWithIds.put(R.id.rvMeetingMember, 69);
        sViewsWithIds.put(R.id.tv_member_count, 70);
        sViewsWithIds.put(R.id.item_right_arrow1, 71);
        sViewsWithIds.put(R.id.tv_known_member, 72);
        sViewsWithIds.put(R.id.rvKnownMeetingMember, 73);
        sViewsWithIds.put(R.id.tv_known_member_count, 74);
        sViewsWithIds.put(R.id.item_right_arrow2, 75);
        sViewsWithIds.put(R.id.cl_schedule_description, 76);
        sViewsWithIds.put(R.id.tv_schedule_description_title, 77);
        sViewsWithIds.put(R.id.tv_schedule_description, 78);
        sViewsWithIds.put(R.id.cl_schedule_file, 79);
        sViewsWithIds.put(R.id.tv_schedule_file_title, 80);
        sViewsWithIds.put(R.id.rv_file, 81);
        sViewsWithIds.put(R.id.cl_schedule_notice, 82);
        sViewsWithIds.put(R.id.tv_schedule_notice_title, 83);
        sViewsWithIds.put(R.id.tv_schedule_notice, 84);
        sViewsWithIds.put(R.id.cl_schedule_calendar, 85);
        sViewsWithIds.put(R.id.tv_schedule_calendar_title, 86);
        sViewsWithIds.put(R.id.dotView, 87);
        sViewsWithIds.put(R.id.tv_schedule_calendar, 88);
        sViewsWithIds.put(R.id.tvCalendarCompanyTag, 89);
        sViewsWithIds.put(R.id.cl_busy_state, 90);
        sViewsWithIds.put(R.id.tv_busy_state_title, 91);
        sViewsWithIds.put(R.id.tv_busy_state, 92);
        sViewsWithIds.put(R.id.clHaveDelete, 93);
        sViewsWithIds.put(R.id.ivDelete, 94);
        // Slots 16 through 95 are filled here, so every slot from 0 to 95 is accounted for between
        // tags and ids.
        sViewsWithIds.put(R.id.tvDelete, 95);
    }
    /**
     * Each listener field is final and created once in the constructor. Its numeric suffix is not
     * its source id: the id is the suffix minus 247, so mCallback257 carries id 10 and
     * mCallback248 carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback257;
    @Nullable
    private final android.view.View.OnClickListener mCallback261;
    @Nullable
    private final android.view.View.OnClickListener mCallback258;
    @Nullable
    private final android.view.View.OnClickListener mCallback250;
    @Nullable
    private final android.view.View.OnClickListener mCallback262;
    @Nullable
    private final android.view.View.OnClickListener mCallback255;
    @Nullable
    private final android.view.View.OnClickListener mCallback256;
    @Nullable
    private final android.view.View.OnClickListener mCallback260;
    @Nullable
    private final android.view.View.OnClickListener mCallback249;
    @Nullable
    private final android.view.View.OnClickListener mCallback253;
    @Nullable
    private final android.view.View.OnClickListener mCallback254;
    @Nullable
    private final android.view.View.OnClickListener mCallback259;
    @Nullable
    private final android.view.View.OnClickListener mCallback251;
    @Nullable
    private final android.view.View.OnClickListener mCallback248;
    @Nullable
    private final android.view.View.OnClickListener mCallback252;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills an Object array of 96 slots, using
     * sViewsWithIds for id-matched views and tags for slots 0 to 15. It then hands the array to
     * the private constructor.
     */
    public FragmentScheduleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 
        mapBindings(bindingComponent, root, 96, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the cast slots must match the superclass constructor's parameter order exactly,
     * because each argument becomes a named view field. Reordering them would assign views to the
     * wrong fields or fail the cast.
     */
    private FragmentScheduleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observable local fields. That is consistent with
        // onFieldChange always returning false. A missing title layout in slot 16 becomes null
        // rather than a failed bind.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[87]
            , (com.yz.fastimage.FastImageView) bindings[71]
            , (com.yz.fastimage.FastImageView) bindings[52]
            , (com.yz.fastimage.FastImageView) bindings[75]
            , (com.yz.fastimage.FastImageView) bindings[67]
            , (com.yz.fastimage.FastImageView) bindings[61]
            , (com.yz.fastimage.FastImageView) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[46]
            , (com.yz.fastimage.FastImageView) bindings[30]
            , (com.yz.fastimage.FastImageView) bindings[24]
            , (com.yz.fastimage.FastImageView) bindings[63]
            , (com.yz.fastimage.FastImageView) bindings[64]
            , (com.yz.fastimage.FastImageView) bindings[94]
            , (com.yz.fastimage.FastImageView) bindings[36]
            , (com.yz.fastimage.FastImageView) bindings[26]
            , (com.yz.fastimage.FastImageView) bindings[34]
            , (com.yz.fastimage.FastImageView) bindings[32]
            , (com.yz.fastimage.FastImageView) bindings[49]
            , (com.yz.fastimage.FastImageView) bindings[57]
            , (com.yz.fastimage.FastImageView) bindings[58]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[81]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (androidx.recyclerview.widget.RecyclerView) bindings[69]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , bindings[16] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[16]) : null
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[91]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[89]
            , (android.widget.TextView) bindings[25]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[66]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[70]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[60]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[38]
            );
        // Clears the tags used to locate these sixteen views, slots 0 to 15, once they are held in
        // fields.
        this.clAddMember.setTag(null);
        this.clEnterMeeting.setTag(null);
        this.clJoinMeeting.setTag(null);
        this.clKnownMembers.setTag(null);
        this.clMeetCopyLink.setTag(null);
        this.clMeetShare.setTag(null);
        this.clMembers.setTag(null);
        this.clScheduleCreator.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.ll1.setTag(null);
        this.ll2.setTag(null);
        this.ll3.setTag(null);
        this.llCompleted.setTag(null);
        this.llIncomplete.setTag(null);
        this.llTodoShare.setTag(null);
        this.rlRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback257 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        // Each listener pairs this object with a source id; a click on its view calls
        // _internalCallbackOnClick with that id. For example, id 14 here later routes to
        // toMemberList.
        mCallback261 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback258 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback250 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback262 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback255 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback256 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback260 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback249 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback253 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback254 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback259 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback251 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback248 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback252 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        // Runs after every listener field is assigned, so the first executeBindings attaches
        // non-null listeners rather than nulls.
        invalidateAll();
    }

    /**
     * Replaces the flags with exactly 0x8 instead of OR-ing it in. Any pending 0x1 is dropped,
     * which changes nothing because executeBindings tests only 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // Schedules executeBindings; the flag must be set first so that pass sees bit 0x8.
        requestRebind();
    }

    /**
     * Reports true whenever any bit is set. For example, right after setClick the flags hold 0x1,
     * and this stays true until executeBindings zeroes them.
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
     * Routes a variable by id: 3 goes to the click handler, 2 to the app view model, and 9 to the
     * view model. Any other id, such as 5, stores nothing and returns false. A null passes the
     * cast, but an object of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick) variable);
        }
        else if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ScheduleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler first, then marks bit 0x1, notifies property 3 and requests a rebind.
     * Because every listener reads mClick only when clicked, a new handler applies from the next
     * click without re-attaching listeners.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the value; it sets no flag and requests no rebind, and executeBindings never
     * reads it.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel appViewModel) {
        this.mAppViewModel = appViewModel;
    }
    /**
     * Only stores the value, with no dirty bit and no rebind; nothing in this class reads it back.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScheduleDetailViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * Always returns false, since no observable fields were registered with the superclass.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock, so a setter that runs during this pass sets
     * bits for the next pass instead of losing them.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x8 is set only by invalidateAll, which the constructor calls, so the listeners are
        // attached on the first pass and on each full invalidation. A pass triggered by setClick
        // alone, with flags at 0x1, attaches nothing.
        if ((dirtyFlags & 0x8L) != 0) {
            // Each container gets its own listener. The chain runs from view to field to source id
            // to handler method, as the ll1 line below traces.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAddMember, mCallback254);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEnterMeeting, mCallback257);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clJoinMeeting, mCallback258);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnownMembers, mCallback262);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetCopyLink, mCallback256);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetShare, mCallback255);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMembers, mCallback261);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleCreator, mCallback260);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback259);
            // Trace: ll1 receives mCallback248, whose source id is 1, so a tap on ll1 reaches case
            // 1 and calls accept.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ll1, mCallback248);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ll2, mCallback249);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ll3, mCallback250);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llCompleted, mCallback251);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llIncomplete, mCallback252);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llTodoShare, mCallback253);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Dispatches on the id fixed at listener creation. An id outside 1 to 15 matches no case
        // and does nothing, and the clicked view argument is never used.
        switch(sourceId) {
            // Reached from ll1 through mCallback248.
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // The field is read into a local once, so the value checked is the value used; a
                // setClick(null) from elsewhere between the check and the call cannot cause a
                // NullPointerException. Clicks before any handler is set are ignored.
                if (clickJavaLangObjectNull) {
                    click.accept();
                }
                break;
            }
            // Reached from clScheduleCreator through mCallback260.
            case 13: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toCreatorHomePage();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.todoIncomplete();
                }
                break;
            }
            // Reached from clMembers through mCallback261.
            case 14: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toMemberList();
                }
                break;
            }
            // Reached from ll3 through mCallback250; case 6 calls the same share method from a
            // different view.
            case 3: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickShare();
                }
                break;
            }
            // Reached from clKnownMembers through mCallback262.
            case 15: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toKnownMemberList();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.todoIncomplete();
                }
                break;
            }
            // Reached from ll2 through mCallback249.
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.refuse();
                }
                break;
            }
            // Reached from llTodoShare through mCallback253, so two separate views share one
            // handler method.
            case 6: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickShare();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.todoComplete();
                }
                break;
            }
            // Reached from clJoinMeeting through mCallback258.
            case 11: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.joinMeeting();
                }
                break;
            }
            // Reached from llCompleted through mCallback251.
            case 4: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.todoComplete();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.todoIncomplete();
                }
                break;
            }
            // Reached from clScheduleOrganizer through mCallback259.
            case 12: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.toOrganizeHomePage();
                }
                break;
            }
            // Reached from llIncomplete through mCallback252.
            case 5: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.todoIncomplete();
                }
                break;
            }
        }
    }
}
