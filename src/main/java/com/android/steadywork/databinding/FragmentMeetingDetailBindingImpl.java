/*
 * Connects the meeting-detail layout to its click handlers. The constructor resolves 65 view slots
 * through the data binding library's mapBindings, passes them to the base binding and creates
 * seven click listeners. invalidateAll marks a full rebind, and executeBindings then attaches
 * those listeners to seven ConstraintLayout rows through CustomBindAdapter.setOnClick. A tap on a
 * row comes back to _internalCallbackOnClick with that listener's source id, which calls the
 * matching method on the current mClick. mDirtyFlags, guarded by synchronized(this), is the state
 * shared by the setters, invalidateAll, hasPendingBindings and executeBindings.
 */
package com.android.steadywork.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.android.steadywork.generated.callback.OnClickListener;
import com.yz.fastimage.FastImageView;

/**
 * Implements OnClickListener.Listener so that each of the seven OnClickListener objects can route
 * its click back to _internalCallbackOnClick on this instance.
 */
public class FragmentMeetingDetailBindingImpl extends FragmentMeetingDetailBinding implements OnClickListener.Listener {

    /**
     * Stays null; the title view at slot 8 is instead turned into a LayoutTitleBinding by hand in
     * the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills. The ids listed here
        // take slots 8 to 64. Slots 0 to 7 are left for views the layout marks for binding, which
        // include the root and the rows whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 is the title view; the constructor wraps it with LayoutTitleBinding.bind only
        // when it was found.
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.clMeetingMenu, 9);
        sViewsWithIds.put(R.id.ivAddMember, 10);
        sViewsWithIds.put(R.id.tvAddMember, 11);
        sViewsWithIds.put(R.id.ivMeetShare, 12);
        sViewsWithIds.put(R.id.tvMeetShare, 13);
        sViewsWithIds.put(R.id.ivMeetCopyLink, 14);
        sViewsWithIds.put(R.id.tvMeetCopyLink, 15);
        sViewsWithIds.put(R.id.ivEnterMeeting, 16);
        sViewsWithIds.put(R.id.tvEnterMeeting, 17);
        sViewsWithIds.put(R.id.waterView, 18);
        sViewsWithIds.put(R.id.cl_schedule_info, 19);
        sViewsWithIds.put(R.id.tv_schedule_title, 20);
        sViewsWithIds.put(R.id.tv_schedule_time, 21);
        sViewsWithIds.put(R.id.tv_schedule_meeting_room, 22);
        sViewsWithIds.put(R.id.tvMeetingCompany, 23);
        sViewsWithIds.put(R.id.tv_schedule_place, 24);
        sViewsWithIds.put(R.id.tv_schedule_repeat, 25);
        sViewsWithIds.put(R.id.cl_schedule_company, 26);
        sViewsWithIds.put(R.id.tv_schedule_company_title, 27);
        sViewsWithIds.put(R.id.tv_schedule_company, 28);
        sViewsWithIds.put(R.id.tv_organizer_title, 29);
        sViewsWithIds.put(R.id.iv_organizer, 30);
        sViewsWithIds.put(R.id.ivOrganizerState, 31);
        sViewsWithIds.put(R.id.tvOrganizerName, 32);
        sViewsWithIds.put(R.id.tvOrganizerCompany, 33);
        sViewsWithIds.put(R.id.item_right_arrow4, 34);
        sViewsWithIds.put(R.id.tv_creator_title, 35);
        sViewsWithIds.put(R.id.iv_creator, 36);
        sViewsWithIds.put(R.id.ivCreatorState, 37);
        sViewsWithIds.put(R.id.tvCreatorName, 38);
        sViewsWithIds.put(R.id.tvCreatorCompany, 39);
        sViewsWithIds.put(R.id.item_right_arrow2, 40);
        sViewsWithIds.put(R.id.tv_member, 41);
        sViewsWithIds.put(R.id.cl_joined_member, 42);
        sViewsWithIds.put(R.id.rvMeetingMemberJoined, 43);
        sViewsWithIds.put(R.id.tv_member_count_joined, 44);
        sViewsWithIds.put(R.id.item_right_arrow1_joined, 45);
        sViewsWithIds.put(R.id.cl_not_join_member, 46);
        sViewsWithIds.put(R.id.rvMeetingMemberNotJoin, 47);
        sViewsWithIds.put(R.id.tv_member_count_not_join, 48);
        sViewsWithIds.put(R.id.item_right_arrow1_not_join, 49);
        sViewsWithIds.put(R.id.cl_schedule_description, 50);
        sViewsWithIds.put(R.id.tv_schedule_description_title, 51);
        sViewsWithIds.put(R.id.tv_schedule_description, 52);
        sViewsWithIds.put(R.id.cl_schedule_file, 53);
        sViewsWithIds.put(R.id.tv_schedule_file_title, 54);
        sViewsWithIds.put(R.id.rv_file, 55);
        sViewsWithIds.put(R.id.cl_meeting_psw, 56);
        sViewsWithIds.put(R.id.tv_meeting_psw_title, 57);
        sViewsWithIds.put(R.id.tv_meeting_psw, 58);
        sViewsWithIds.put(R.id.cl_schedule_notice, 59);
        sViewsWithIds.put(R.id.tv_schedule_notice_title, 60);
        sViewsWithIds.put(R.id.tv_schedule_notice, 61);
        sViewsWithIds.put(R.id.clHaveDelete, 62);
        sViewsWithIds.put(R.id.ivDelete, 63);
        // Slot 64 is the highest index, which is why the constructor asks mapBindings for 65
        // slots.
        sViewsWithIds.put(R.id.tvDelete, 64);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback423;
    /**
     * Each mCallback42N field holds an OnClickListener built with source id N; this one carries id
     * 7, the case that calls selectContacts.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback427;
    @Nullable
    private final android.view.View.OnClickListener mCallback424;
    @Nullable
    private final android.view.View.OnClickListener mCallback425;
    @Nullable
    private final android.view.View.OnClickListener mCallback421;
    @Nullable
    private final android.view.View.OnClickListener mCallback426;
    @Nullable
    private final android.view.View.OnClickListener mCallback422;

    /**
     * mapBindings walks the view tree under root and returns an Object array of 65 slots, indexed
     * by sViewsWithIds and the layout's binding marks. A view that is not found leaves its slot
     * null.
     */
    public FragmentMeetingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private FragmentMeetingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because no observable fields are watched, then casts
        // each slot to its view type in the order the base constructor takes them. The slot 8
        // title is bound only when non-null, so a layout without it gives null for that argument.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (ConstraintLayout) bindings[5]
            , (FastImageView) bindings[45]
            , (FastImageView) bindings[49]
            , (FastImageView) bindings[40]
            , (FastImageView) bindings[34]
            , (FastImageView) bindings[10]
            , (FastImageView) bindings[36]
            , (FastImageView) bindings[37]
            , (FastImageView) bindings[63]
            , (FastImageView) bindings[16]
            , (FastImageView) bindings[14]
            , (FastImageView) bindings[12]
            , (FastImageView) bindings[30]
            , (FastImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (bindings[8] != null) ? LayoutTitleBinding.bind((View) bindings[8]) : null
            , (TextView) bindings[11]
            , (TagView) bindings[39]
            , (TextView) bindings[38]
            , (TextView) bindings[35]
            , (TextView) bindings[64]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TagView) bindings[23]
            , (TextView) bindings[58]
            , (TextView) bindings[57]
            , (TextView) bindings[41]
            , (TextView) bindings[44]
            , (TextView) bindings[48]
            , (TagView) bindings[33]
            , (TextView) bindings[32]
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[52]
            , (TextView) bindings[51]
            , (TextView) bindings[54]
            , (TextView) bindings[22]
            , (TextView) bindings[61]
            , (TextView) bindings[60]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            );
        // Clearing the marks that the layout placed in these views' tags frees View tags for other
        // use after binding. setRootTag then stores this binding on root so that the library can
        // find it again from that view.
        this.clAddMember.setTag(null);
        this.clEnterMeeting.setTag(null);
        this.clMeetCopyLink.setTag(null);
        this.clMeetShare.setTag(null);
        this.clMembers.setTag(null);
        this.clScheduleCreator.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback423 = new OnClickListener(this, 3);
        mCallback427 = new OnClickListener(this, 7);
        mCallback424 = new OnClickListener(this, 4);
        mCallback425 = new OnClickListener(this, 5);
        mCallback421 = new OnClickListener(this, 1);
        mCallback426 = new OnClickListener(this, 6);
        mCallback422 = new OnClickListener(this, 2);
        // Runs after all seven listeners are assigned, so the first executeBindings sees flag 0x8
        // and attaches non-null listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x8, the bit that executeBindings tests before it attaches the click
     * listeners. It replaces pending bits such as 0x2 from setClick rather than OR-ing with them.
     * requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from a setter or invalidateAll until the next
     * executeBindings resets mDirtyFlags to 0.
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
     * Dispatches a variable by its numeric id: 2 goes to setAppViewModel, 3 to setClick and 9 to
     * setViewModel. Any other id changes nothing and returns false, so the caller learns that this
     * layout has no such variable. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick) variable);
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
     * Only stores the reference, with no dirty bit and no rebind; executeBindings never reads it.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }
    /**
     * Marks bit 0x2, notifies observers of property 3 and asks for a rebind. executeBindings acts
     * only on 0x8, so a flag value of 0x2 is cleared without re-attaching anything. The listeners
     * already in place read mClick at click time, so a new Click still takes effect on the next
     * tap.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Like setAppViewModel, it only stores the reference and schedules no update.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScheduleDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Returns false for every change because the binding registers no observable fields; the
     * constructor passed a local field count of 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a setter that runs during binding sets
     * fresh bits for the next pass instead of having them lost. Only a full invalidation (0x8)
     * attaches the listeners: clAddMember gets id 1, clMeetShare id 2, clMeetCopyLink id 3,
     * clEnterMeeting id 4, clScheduleOrganizer id 5, clScheduleCreator id 6 and clMembers id 7.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAddMember, this.mCallback421);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEnterMeeting, this.mCallback424);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetCopyLink, this.mCallback423);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMeetShare, this.mCallback422);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMembers, this.mCallback427);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleCreator, this.mCallback426);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, this.mCallback425);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick once into a local, does nothing if it is null, and otherwise
        // calls the one ProxyClick method chosen by the source id. An id outside 1 to 7 matches no
        // case and is ignored. For example, tapping clMeetShare fires mCallback422 with id 2, so
        // shareMeeting runs.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.addMember();
                }
                break;
            }
            // Id 2 comes from clMeetShare.
            case 2: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.shareMeeting();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.copyLink();
                }
                break;
            }
            // Id 4 comes from clEnterMeeting; ids 5 and 6 below come from the organizer and
            // creator rows.
            case 4: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.entryMeeting();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.toOrganizeHomePage();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.toCreatorHomePage();
                }
                break;
            }
            // Id 7 comes from clMembers.
            case 7: {
                // localize variables for thread safety
                // Click != null
                boolean ClickJavaLangObjectNull = false;
                // Click
                com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click = mClick;


                ClickJavaLangObjectNull = (Click) != (null);
                if (ClickJavaLangObjectNull) {



                    Click.selectContacts();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
