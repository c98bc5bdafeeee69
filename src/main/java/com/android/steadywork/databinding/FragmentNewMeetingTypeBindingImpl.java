/*
 * Wires the meeting-creation form's views to a click proxy. The constructor maps the root's view
 * tree into 99 slots, passes the typed views to the superclass, and creates nineteen click
 * listeners, each built with this object and a source id from 1 to 19. When the 0x8 bit is set,
 * executeBindings attaches each listener to its view through CustomBindAdapter.setOnClick. A click
 * comes back through the Listener method _internalCallbackOnClick with that id, which calls the
 * matching method on whatever mClick holds at that moment. mDirtyFlags is read and written only
 * while synchronized on this; setClick marks bit 0x1, while the app and view model setters only
 * store their reference.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

/**
 * Implements the callback Listener interface so that each of the nineteen listeners built in the
 * constructor can route its click back here, tagged with the source id it was created with.
 */
public class FragmentNewMeetingTypeBindingImpl extends FragmentNewMeetingTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts that carry bindings of their own, so
     * mapBindings has nothing to resolve for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to the slot in the bindings array where mapBindings stores it. The
     * slots here run from 20 to 98, which is why the constructor asks for 99 slots. Slots 0 to 19
     * are the root and the views that carry binding tags, and mapBindings finds those by tag
     * rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 20 is passed last to the superclass as the NestedScrollView, which shows that the
        // slot number, not the order of these puts, decides where a view lands.
        sViewsWithIds.put(R.id.waterView, 20);
        sViewsWithIds.put(R.id.constraintLayout4, 21);
        sViewsWithIds.put(R.id.divider0, 22);
        sViewsWithIds.put(R.id.tv_schedule_type, 23);
        sViewsWithIds.put(R.id.iv_schedule_type, 24);
        sViewsWithIds.put(R.id.tv_schedule_type_name, 25);
        sViewsWithIds.put(R.id.item_right_arrow7, 26);
        sViewsWithIds.put(R.id.divider1, 27);
        sViewsWithIds.put(R.id.viewTitleLine, 28);
        sViewsWithIds.put(R.id.ivTitleScheduleType, 29);
        sViewsWithIds.put(R.id.titleArrow1, 30);
        sViewsWithIds.put(R.id.etTheme, 31);
        sViewsWithIds.put(R.id.tv_creator_title, 32);
        sViewsWithIds.put(R.id.iv_creator, 33);
        sViewsWithIds.put(R.id.tvOrganizerName, 34);
        sViewsWithIds.put(R.id.tvOrganizerCompany, 35);
        sViewsWithIds.put(R.id.item_right_arrow0, 36);
        sViewsWithIds.put(R.id.tv_member, 37);
        sViewsWithIds.put(R.id.rvMeetingMember, 38);
        sViewsWithIds.put(R.id.tv_member_count, 39);
        sViewsWithIds.put(R.id.item_right_arrow1, 40);
        sViewsWithIds.put(R.id.tv_busy, 41);
        sViewsWithIds.put(R.id.tv_busy_state, 42);
        sViewsWithIds.put(R.id.item_right_arrow2, 43);
        sViewsWithIds.put(R.id.tv_known, 44);
        sViewsWithIds.put(R.id.rvKnownMember, 45);
        sViewsWithIds.put(R.id.tv_known_member_count, 46);
        sViewsWithIds.put(R.id.item_right_arrow9, 47);
        sViewsWithIds.put(R.id.divider2, 48);
        sViewsWithIds.put(R.id.cl_start_time, 49);
        sViewsWithIds.put(R.id.tv_start_time, 50);
        sViewsWithIds.put(R.id.tv_start_date, 51);
        sViewsWithIds.put(R.id.tv_start_hour_and_minutes, 52);
        sViewsWithIds.put(R.id.tv_start_timezone, 53);
        sViewsWithIds.put(R.id.cl_end_time, 54);
        sViewsWithIds.put(R.id.tv_end_time, 55);
        sViewsWithIds.put(R.id.tv_end_date, 56);
        sViewsWithIds.put(R.id.tv_end_hour_and_minutes, 57);
        sViewsWithIds.put(R.id.tv_end_timezone, 58);
        sViewsWithIds.put(R.id.tv_duration_title, 59);
        sViewsWithIds.put(R.id.tv_duration, 60);
        sViewsWithIds.put(R.id.tv_duration_timezone, 61);
        sViewsWithIds.put(R.id.cl_meeting_room, 62);
        sViewsWithIds.put(R.id.tv_meeting_room, 63);
        sViewsWithIds.put(R.id.tv_select_meeting_room, 64);
        sViewsWithIds.put(R.id.tvMeetingCompany, 65);
        sViewsWithIds.put(R.id.item_right_arrow3, 66);
        sViewsWithIds.put(R.id.rvMeetingRoomList, 67);
        sViewsWithIds.put(R.id.ivMeetingRoomExpand, 68);
        sViewsWithIds.put(R.id.tv_allow_add_meeting_room, 69);
        sViewsWithIds.put(R.id.iv_allow_add_meeting_room, 70);
        sViewsWithIds.put(R.id.cl_place, 71);
        sViewsWithIds.put(R.id.tv_place, 72);
        sViewsWithIds.put(R.id.et_select_place, 73);
        sViewsWithIds.put(R.id.rv_net_file, 74);
        sViewsWithIds.put(R.id.rv_file, 75);
        sViewsWithIds.put(R.id.ll_description, 76);
        sViewsWithIds.put(R.id.divider3, 77);
        sViewsWithIds.put(R.id.et_description, 78);
        sViewsWithIds.put(R.id.divider4, 79);
        sViewsWithIds.put(R.id.ll_meeting, 80);
        sViewsWithIds.put(R.id.tv_meet_set, 81);
        sViewsWithIds.put(R.id.item_right_arrow8, 82);
        sViewsWithIds.put(R.id.divider5, 83);
        sViewsWithIds.put(R.id.tv_notice, 84);
        sViewsWithIds.put(R.id.tv_notice_time, 85);
        sViewsWithIds.put(R.id.item_right_arrow4, 86);
        sViewsWithIds.put(R.id.tv_repeat, 87);
        sViewsWithIds.put(R.id.tv_repeat_time, 88);
        sViewsWithIds.put(R.id.item_right_arrow5, 89);
        sViewsWithIds.put(R.id.tv_calendar, 90);
        sViewsWithIds.put(R.id.dotView, 91);
        sViewsWithIds.put(R.id.tv_calendarName, 92);
        sViewsWithIds.put(R.id.tagSelectCalendar, 93);
        sViewsWithIds.put(R.id.item_right_arrow6, 94);
        sViewsWithIds.put(R.id.tv_is_busy, 95);
        sViewsWithIds.put(R.id.iv_is_busy, 96);
        sViewsWithIds.put(R.id.tvAllCollapse, 97);
        sViewsWithIds.put(R.id.ivAllCollapseArrow, 98);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each mCallbackN field holds a listener whose source id is N minus 29: mCallback30 carries id
     * 1 and mCallback48 carries id 19. That id alone links the field to its case in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    /**
     * Builds the bindings array by walking the root with a size of 99, one more than the highest
     * slot (98), then passes it to the private constructor, which casts the entries.
     */
    public FragmentNewMeetingTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 99, sIncludes, sViewsWithIds));
    }
    private FragmentNewMeetingTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; none are registered, which matches
        // onFieldChange returning false. The casts must follow the parameter order of the
        // superclass constructor. A slot cast to the wrong widget type throws ClassCastException
        // at construction.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[83]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[91]
            , (android.widget.EditText) bindings[78]
            , (android.widget.EditText) bindings[73]
            , (android.widget.EditText) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[36]
            , (com.yz.fastimage.FastImageView) bindings[40]
            , (com.yz.fastimage.FastImageView) bindings[43]
            , (com.yz.fastimage.FastImageView) bindings[66]
            , (com.yz.fastimage.FastImageView) bindings[86]
            , (com.yz.fastimage.FastImageView) bindings[89]
            , (com.yz.fastimage.FastImageView) bindings[94]
            , (com.yz.fastimage.FastImageView) bindings[26]
            , (com.yz.fastimage.FastImageView) bindings[82]
            , (com.yz.fastimage.FastImageView) bindings[47]
            , (com.yz.fastimage.FastImageView) bindings[98]
            , (com.yz.fastimage.FastImageView) bindings[70]
            , (com.yz.fastimage.FastImageView) bindings[33]
            , (com.yz.fastimage.FastImageView) bindings[96]
            , (com.yz.fastimage.FastImageView) bindings[68]
            , (com.yz.fastimage.FastImageView) bindings[24]
            , (com.yz.fastimage.FastImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[80]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[67]
            , (androidx.recyclerview.widget.RecyclerView) bindings[74]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[93]
            , (com.yz.fastimage.FastImageView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[41]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[42]
            , (android.widget.TextView) bindings[90]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[92]
            , (android.widget.TextView) bindings[32]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[60]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[61]
            , (android.widget.TextView) bindings[59]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[56]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[57]
            , (android.widget.TextView) bindings[55]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[58]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[44]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[46]
            , (android.widget.TextView) bindings[81]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[65]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[37]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[39]
            , (android.widget.TextView) bindings[84]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[85]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[35]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[34]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[87]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[88]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[64]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[51]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[52]
            , (android.widget.TextView) bindings[50]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[53]
            , (android.view.View) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            );
        // Clears the tag each of these views carried in the layout, which mapBindings used to
        // place it in the array. This leaves the tag free for other uses once binding is set up.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clAllowAddMeetingRoom.setTag(null);
        this.clBusy.setTag(null);
        this.clCalendar.setTag(null);
        this.clCollapse.setTag(null);
        this.clDuration.setTag(null);
        this.clIsBusy.setTag(null);
        this.clKnown.setTag(null);
        this.clMeetSetting.setTag(null);
        this.clMeetingRoomExpand.setTag(null);
        this.clMeetingRoomHeader.setTag(null);
        this.clMember.setTag(null);
        this.clNotice.setTag(null);
        this.clRepeat.setTag(null);
        this.clScheduleOrganizer.setTag(null);
        this.clScheduleType.setTag(null);
        this.constraintLayout5.setTag(null);
        this.homeLayout.setTag(null);
        this.tvAddFile.setTag(null);
        // Links the root view to this binding so that the binding can later be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        // The numbers passed here must match the case labels in _internalCallbackOnClick;
        // renumbering one side alone sends clicks to the wrong action or to no case at all.
        mCallback43 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback30 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback42 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback32 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback44 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback31 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback37 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback40 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback38 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback41 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        mCallback47 = new com.android.steadywork.generated.callback.OnClickListener(this, 18);
        mCallback35 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback36 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback48 = new com.android.steadywork.generated.callback.OnClickListener(this, 19);
        mCallback45 = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        mCallback33 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback34 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback46 = new com.android.steadywork.generated.callback.OnClickListener(this, 17);
        // Sets the full-rebind bit so that the first executeBindings pass attaches all nineteen
        // listeners; until then the views have no click handling from this class.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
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
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick) variable);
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
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel appViewModel) {
        this.mAppViewModel = appViewModel;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are final and don't depend on any variable, so attaching them is needed
        // only when the whole binding is invalidated.
        if ((dirtyFlags & 0x8L) != 0) {
            // btnClear gets id 3, which calls clear, and btnCreate gets id 19, which calls submit.
            // Of the twenty views whose tags were cleared, only homeLayout gets no listener.
            CustomBindAdapter.setOnClick(this.btnClear, mCallback32);
            CustomBindAdapter.setOnClick(this.btnCreate, mCallback48);
            CustomBindAdapter.setOnClick(this.clAllowAddMeetingRoom, mCallback40);
            CustomBindAdapter.setOnClick(this.clBusy, mCallback35);
            CustomBindAdapter.setOnClick(this.clCalendar, mCallback45);
            CustomBindAdapter.setOnClick(this.clCollapse, mCallback47);
            CustomBindAdapter.setOnClick(this.clDuration, mCallback37);
            CustomBindAdapter.setOnClick(this.clIsBusy, mCallback46);
            CustomBindAdapter.setOnClick(this.clKnown, mCallback36);
            CustomBindAdapter.setOnClick(this.clMeetSetting, mCallback42);
            CustomBindAdapter.setOnClick(this.clMeetingRoomExpand, mCallback39);
            CustomBindAdapter.setOnClick(this.clMeetingRoomHeader, mCallback38);
            CustomBindAdapter.setOnClick(this.clMember, mCallback34);
            CustomBindAdapter.setOnClick(this.clNotice, mCallback43);
            CustomBindAdapter.setOnClick(this.clRepeat, mCallback44);
            CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback33);
            // clScheduleType (id 1) and constraintLayout5 (id 2) are two separate listeners, but
            // both cases end in selectScheduleType, so either view opens the same action.
            CustomBindAdapter.setOnClick(this.clScheduleType, mCallback30);
            CustomBindAdapter.setOnClick(this.constraintLayout5, mCallback31);
            CustomBindAdapter.setOnClick(this.tvAddFile, mCallback41);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                // mClick is read into a local once, so a setClick(null) on another thread between
                // the null check and the call can't cause a NullPointerException. When no proxy is
                // set, the click is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectScheduleType();
                }
                break;
            }
            // Reached from constraintLayout5; it does the same thing as case 1.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectScheduleType();
                }
                break;
            }
            // Reached from btnClear.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clear();
                }
                break;
            }
            // Reached from clScheduleOrganizer.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectOrganizer();
                }
                break;
            }
            // Reached from clMember; it calls selectContacts, while clKnown uses the separate case
            // 7.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectContacts();
                }
                break;
            }
            // Reached from clBusy; it calls toBusyList, which differs from clIsBusy's case 17.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toBusyList();
                }
                break;
            }
            // Reached from clKnown.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectKnownContacts();
                }
                break;
            }
            // Reached from clDuration.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.chooseDuration();
                }
                break;
            }
            // Reached from clMeetingRoomHeader, which selects a room; the expand toggle is the
            // separate case 10.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectMeetingRoom();
                }
                break;
            }
            // Reached from clMeetingRoomExpand.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toggleMeetingRoomExpand();
                }
                break;
            }
            // Reached from clAllowAddMeetingRoom.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.toggleAllowAddMeetingRoom();
                }
                break;
            }
            // Reached from the tvAddFile text view, the only listener in this set that is attached
            // to a plain text view rather than a layout or button.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectFile();
                }
                break;
            }
            // Reached from clMeetSetting.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.meetingSet();
                }
                break;
            }
            // Reached from clNotice; this case calls selectTime.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectTime();
                }
                break;
            }
            // Reached from clRepeat.
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectRepeat();
                }
                break;
            }
            // Reached from clCalendar.
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectCalendar();
                }
                break;
            }
            // Reached from clIsBusy.
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.selectBusyState();
                }
                break;
            }
            // Reached from clCollapse.
            case 18: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.collapse();
                }
                break;
            }
            // Reached from btnCreate, the highest id (19), which is held by mCallback48.
            case 19: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.MeetingTypeFragment.ProxyClick click = mClick;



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
