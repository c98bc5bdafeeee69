/*
 * Connects a scheduling form layout to a ProxyClick handler, so that taps on fifteen of its rows
 * and buttons call the matching handler method. The constructor collects 65 views into a slot
 * array and passes them to the superclass. It also creates fifteen listeners, each carrying a
 * source id from 1 to 15. Setters and invalidateAll raise bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the object lock and attaches the
 * listeners only when the full-refresh bit 0x8 is set. A tap then reaches
 * _internalCallbackOnClick, which switches on the source id and calls the handler held in mClick
 * at that moment, doing nothing while none is set.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNewAnniversaryTypeBindingImpl extends FragmentNewAnniversaryTypeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slot indexes for views that carry no binding tag and are found by id
     * instead. Their slots start at 16 because slots 0 to 15 belong to the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the bindings[] index cast in the private constructor.
        // For example, waterView lands in slot 16 and is passed last to the superclass as a
        // NestedScrollView.
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.constraintLayout4, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.viewTitleLine, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.ivTitleScheduleType, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.titleArrow1, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.etTheme, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_anniversary_title, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_anniversary, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow_birthday2, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_creator_title, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_creator, 26);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerName, 27);
        sViewsWithIds.put(com.android.steadywork.R.id.tvOrganizerCompany, 28);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow0, 29);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_member, 30);
        sViewsWithIds.put(com.android.steadywork.R.id.rvMeetingMember, 31);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_member_count, 32);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 33);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_busy, 34);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_busy_state, 35);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 36);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_known, 37);
        sViewsWithIds.put(com.android.steadywork.R.id.rvKnownMember, 38);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_known_member_count, 39);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow7, 40);
        // cl_place (41) and cl_file (44) are plain containers with no listener, so they are found
        // by id rather than tagged.
        sViewsWithIds.put(com.android.steadywork.R.id.cl_place, 41);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_place, 42);
        sViewsWithIds.put(com.android.steadywork.R.id.et_select_place, 43);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_file, 44);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_net_file, 45);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_file, 46);
        sViewsWithIds.put(com.android.steadywork.R.id.et_description, 47);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice, 48);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice_time, 49);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow4, 50);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_repeat, 51);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_repeat_time, 52);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow5, 53);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_calendar, 54);
        sViewsWithIds.put(com.android.steadywork.R.id.dotView, 55);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_calendarName, 56);
        sViewsWithIds.put(com.android.steadywork.R.id.tagSelectCalendar, 57);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow6, 58);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_is_busy, 59);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_is_busy, 60);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_email_notify, 61);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_email_notify, 62);
        sViewsWithIds.put(com.android.steadywork.R.id.tvAllCollapse, 63);
        // ivAllCollapseArrow has the highest slot, 64, so mapBindings is asked for 65 slots.
        sViewsWithIds.put(com.android.steadywork.R.id.ivAllCollapseArrow, 64);
    }
    /**
     * Bit 0x2 marks a changed click handler and bit 0x8 a full refresh. The initial -1L marks
     * everything pending until invalidateAll, at the end of the constructor, replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * The listener fields are created once and never replaced. Each field's number is 116 plus its
     * source id; for example, mCallback128 carries id 12.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback128;
    @Nullable
    private final android.view.View.OnClickListener mCallback124;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    @Nullable
    private final android.view.View.OnClickListener mCallback129;
    @Nullable
    private final android.view.View.OnClickListener mCallback125;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    @Nullable
    private final android.view.View.OnClickListener mCallback126;
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback130;
    @Nullable
    private final android.view.View.OnClickListener mCallback127;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;
    @Nullable
    private final android.view.View.OnClickListener mCallback131;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;

    /**
     * Scans the inflated root once, filling a 65-slot array by binding tags and by sViewsWithIds,
     * then delegates so the views can be cast into their typed fields.
     */
    public FragmentNewAnniversaryTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private FragmentNewAnniversaryTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order, so a changed slot
        // must be moved in both places. The leading 0 is the count of observed fields, which
        // agrees with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.android.steadywork.app.widget.ColoredDotView) bindings[55]
            , (android.widget.EditText) bindings[47]
            , (android.widget.EditText) bindings[43]
            , (android.widget.EditText) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[29]
            , (com.yz.fastimage.FastImageView) bindings[33]
            , (com.yz.fastimage.FastImageView) bindings[36]
            , (com.yz.fastimage.FastImageView) bindings[50]
            , (com.yz.fastimage.FastImageView) bindings[53]
            , (com.yz.fastimage.FastImageView) bindings[58]
            , (com.yz.fastimage.FastImageView) bindings[40]
            , (com.yz.fastimage.FastImageView) bindings[24]
            , (com.yz.fastimage.FastImageView) bindings[64]
            , (com.yz.fastimage.FastImageView) bindings[26]
            , (com.yz.fastimage.FastImageView) bindings[62]
            , (com.yz.fastimage.FastImageView) bindings[60]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[57]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[63]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[35]
            , (android.widget.TextView) bindings[54]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[56]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[37]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[32]
            , (android.widget.TextView) bindings[48]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[49]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[28]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[27]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[51]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[52]
            , (android.view.View) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            );
        // The sixteen tagged views, slots 0 to 15, had their tags only as markers for mapBindings,
        // so the tags are cleared once the views are found.
        this.btnClear.setTag(null);
        this.btnCreate.setTag(null);
        this.clAnniversary.setTag(null);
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
        // homeLayout is slot 0, the root of the layout.
        this.homeLayout.setTag(null);
        this.tvAddFile.setTag(null);
        // Attaches this binding object to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback128 = new com.android.steadywork.generated.callback.OnClickListener(this, 12);
        // Each listener pairs this object with a source id that _internalCallbackOnClick switches
        // on. Which view receives which listener is decided in executeBindings.
        mCallback124 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback120 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback117 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback129 = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        mCallback125 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback121 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback118 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback126 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback122 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback130 = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        mCallback127 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback123 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback131 = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        mCallback119 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // Runs last so every listener field exists before the first rebind is requested. Its 0x8
        // flag makes the first executeBindings attach all fifteen listeners.
        invalidateAll();
    }

    /**
     * Assigns 8 instead of OR-ing, so any pending 0x2 bit is replaced. A pass with 0x8 does
     * everything a 0x2 pass would, because executeBindings has no work tied to 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // Called outside the lock so the lock is held only for the flag write.
        requestRebind();
    }

    /**
     * Reports true whenever any flag bit is set. For example, it stays true after setClick sets
     * 0x2 until executeBindings swaps the flags to 0.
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
     * Ids 2, 3 and 9 select the app view model, the click handler and the view model. Any other id
     * returns false so the caller knows this layout declares no such variable. A value of the
     * wrong type fails its cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick) variable);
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
     * Only stores the value, with no dirty bit or rebind, because executeBindings never reads it.
     */
    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        this.mAppViewModel = AppViewModel;
    }

    /**
     * Marks bit 0x2, notifies observers of property 3 (the same id setVariable uses for click) and
     * schedules a rebind. The listeners read mClick at tap time, so a new handler takes effect on
     * the next tap even before that rebind runs.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Like setAppViewModel, it only stores the value, because no binding step here depends on it.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No observable fields are registered, so no field change ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a setter running meanwhile leaves its bit
     * for the next pass instead of losing it. For example, after construction the flags are 8 and
     * all listeners are attached. After only setClick the flags are 0x2, the branch is skipped and
     * nothing is reattached, since the existing listeners already consult mClick.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Each view gets the listener whose source id selects its handler. For example,
            // btnClear gets id 2, which calls clear, and btnCreate gets id 15, which calls submit.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnClear, mCallback118);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnCreate, mCallback131);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAnniversary, mCallback119);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clBusy, mCallback122);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCalendar, mCallback127);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCollapse, mCallback130);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clEmailNotify, mCallback129);
            // clIsBusy receives id 12, which calls selectBusyState, while clBusy above receives id
            // 6, which calls toBusyList. The two rows lead to different handlers.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clIsBusy, mCallback128);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clKnown, mCallback123);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMember, mCallback121);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback125);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clRepeat, mCallback126);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clScheduleOrganizer, mCallback120);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clType, mCallback117);
            // tvAddFile is the only TextView given a listener; it receives id 8, which calls
            // selectFile.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvAddFile, mCallback124);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids outside 1 to 15 match no case and are ignored. Each case reads mClick once into a
        // local, so the null test and the call use the same object even if setClick replaces it in
        // between.
        switch(sourceId) {
            // Source 1 comes from clType.
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                // While no handler has been set, the tap is dropped silently instead of throwing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectScheduleType();
                }
                break;
            }
            // Source 2 comes from btnClear.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.clear();
                }
                break;
            }
            // Source 3 comes from clAnniversary.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectAnniversary();
                }
                break;
            }
            // Source 4 comes from clScheduleOrganizer.
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectOrganizer();
                }
                break;
            }
            // Source 5 comes from clMember, which opens contact selection rather than a member
            // list.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectContacts();
                }
                break;
            }
            // Source 6 comes from clBusy.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toBusyList();
                }
                break;
            }
            // Source 7 comes from clKnown.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectKnownContacts();
                }
                break;
            }
            // Source 8 comes from tvAddFile.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectFile();
                }
                break;
            }
            // Source 9 comes from clNotice, whose handler is named selectTime.
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectTime();
                }
                break;
            }
            // Source 10 comes from clRepeat.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectRepeat();
                }
                break;
            }
            // Source 11 comes from clCalendar.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectCalendar();
                }
                break;
            }
            // Source 12 comes from clIsBusy.
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.selectBusyState();
                }
                break;
            }
            // Source 13 comes from clEmailNotify.
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.emailNotify();
                }
                break;
            }
            // Source 14 comes from clCollapse.
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.collapse();
                }
                break;
            }
            // Source 15 comes from btnCreate; its handler, submit, is the one the create button
            // triggers.
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.calendar.type.AnniversaryTypeFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.submit();
                }
                break;
            }
        }
    }
}
