/*
 * Concrete binding for the calendar detail list layout. It drives calendarNftIcon from two
 * BooleanObservableFields of CalendarViewModel and sends taps on nine views to methods of the
 * click handler. Setters and field-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates just the
 * views whose inputs changed. Each tap listener is built with this object and an id that matches a
 * case in _internalCallbackOnClick.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentCalendarDetailListBindingImpl extends FragmentCalendarDetailListBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 27 of the bindings array hold views that are only looked up by id. Slots 0
        // to 9 are the root plus the nine views that carry expressions, as the constructor's casts
        // show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTopCard, 10);
        sViewsWithIds.put(R.id.titleLiner, 11);
        sViewsWithIds.put(R.id.tvCalendarTitle, 12);
        sViewsWithIds.put(R.id.llCreator, 13);
        sViewsWithIds.put(R.id.rvAvatar, 14);
        sViewsWithIds.put(R.id.ivPermission, 15);
        sViewsWithIds.put(R.id.tvPermission, 16);
        sViewsWithIds.put(R.id.shareCreatorGroup, 17);
        sViewsWithIds.put(R.id.memberAvatarGroup, 18);
        sViewsWithIds.put(R.id.permissionGroup, 19);
        sViewsWithIds.put(R.id.allViewGroup, 20);
        sViewsWithIds.put(R.id.recyclerview, 21);
        sViewsWithIds.put(R.id.ivAdd, 22);
        sViewsWithIds.put(R.id.tvAction, 23);
        sViewsWithIds.put(R.id.clHaveDelete, 24);
        sViewsWithIds.put(R.id.ivDelete, 25);
        sViewsWithIds.put(R.id.tvDelete, 26);
        sViewsWithIds.put(R.id.waterView, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * The nine listeners are built once in the constructor and reused on every pass. The number in
     * a field name differs from the listener's id: mCallback6, for example, carries id 2 and is
     * attached to ivShare.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback7;

    public FragmentCalendarDetailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one past the highest slot used, 27 for waterView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarDetailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of watched observable fields, the local ids 0 and 1 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[22]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (com.yz.fastimage.FastImageView) bindings[25]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[27]
            );
        // Views that carry expressions were located by their binding tag; the tag is reset to null
        // once the view is stored in a field.
        this.calendarNftIcon.setTag(null);
        this.clAddCalendar.setTag(null);
        this.ivBack.setTag(null);
        this.ivCalendarMore.setTag(null);
        this.ivCreatorAvatar.setTag(null);
        this.ivMore.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCreator.setTag(null);
        this.tvMemberNum.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 7);
        mCallback6 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 5);
        mCallback5 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 9);
        mCallback8 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 3);
        // Marks a full refresh, so the first executeBindings attaches the listeners and computes
        // the icon state even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces the all-ones initial value. 0x10 is contained in every
                // mask executeBindings tests (0x10, 0x19, 0x1a, 0x1b), so every binding runs
                // again.
                mDirtyFlags = 0x10L;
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
        // Ids other than 3 and 9 leave everything unchanged and return false, telling the caller
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 appears in none of the masks executeBindings tests, so a new handler updates
            // no view. Taps still reach it because _internalCallbackOnClick reads mClick at click
            // time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model makes both flags be read again
            // and moves observation onto its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for isShowCalendarRemind, 1 for
        // calendarIsRemind. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowCalendarRemind((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCalendarIsRemind((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCalendarRemind(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsShowCalendarRemind, int fieldId) {
        // Only a notification with field id 0 sets bit 0x1; other field ids return false and leave
        // the bindings as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCalendarIsRemind(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelCalendarIsRemind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds only the image-name branch, so this change leaves the icon's
                    // visibility alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock. A setter or field change that arrives
        // during this pass therefore sets fresh bits and causes another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsShowCalendarRemindViewVISIBLEViewGONE = 0;
        // Read once into a local, so the whole pass works with one view model even if mViewModel
        // is replaced meanwhile.
        com.android.steadywork.viewmodel.state.CalendarViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsShowCalendarRemindGet = null;
        java.lang.Boolean viewModelCalendarIsRemindGet = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelCalendarIsRemind = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCalendarRemindGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarIsRemindGet = false;
        java.lang.String viewModelCalendarIsRemindGetBooleanFalseCalendarRemindNoPngCalendarRemindYesPng = null;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsShowCalendarRemind = null;

        // 0x1b is the union of the two branch masks. 0x19 is full refresh 0x10 plus view model 0x8
        // plus visibility flag 0x1. 0x1a is 0x10 plus 0x8 plus image flag 0x2.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Traced: isShowCalendarRemind holding true gives View.VISIBLE. Holding false, holding
            // null, or a null view model all unbox to false and give View.GONE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowCalendarRemind
                        viewModelIsShowCalendarRemind = viewModel.isShowCalendarRemind();
                    }
                    // Runs even with a null field, so after a view model swap slot 0 stops
                    // watching the old field and watches the new one.
                    updateRegistration(0, viewModelIsShowCalendarRemind);


                    if (viewModelIsShowCalendarRemind != null) {
                        // read viewModel.isShowCalendarRemind.get()
                        viewModelIsShowCalendarRemindGet = viewModelIsShowCalendarRemind.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowCalendarRemind.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCalendarRemindGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowCalendarRemindGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCalendarRemindGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowCalendarRemind.get()) ? View.VISIBLE : View.GONE
                    viewModelIsShowCalendarRemindViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowCalendarRemindGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Traced: calendarIsRemind true yields calendar_remind_yes.png. False, a null value or
            // a null view model yields calendar_remind_no.png.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.calendarIsRemind
                        viewModelCalendarIsRemind = viewModel.getCalendarIsRemind();
                    }
                    updateRegistration(1, viewModelCalendarIsRemind);


                    if (viewModelCalendarIsRemind != null) {
                        // read viewModel.calendarIsRemind.get()
                        viewModelCalendarIsRemindGet = viewModelCalendarIsRemind.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.calendarIsRemind.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarIsRemindGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalendarIsRemindGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarIsRemindGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.calendarIsRemind.get()) ? "calendar_remind_yes.png" : "calendar_remind_no.png"
                    viewModelCalendarIsRemindGetBooleanFalseCalendarRemindNoPngCalendarRemindYesPng = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCalendarIsRemindGet) ? ("calendar_remind_yes.png") : ("calendar_remind_no.png"));
            }
        }
        // Listeners are attached only on a full refresh; they never need replacing, since each
        // reads mClick when tapped.
        if ((dirtyFlags & 0x10L) != 0) {

            // Listener ids by view: calendarNftIcon 4, clAddCalendar 9, ivBack 1, ivCalendarMore
            // 5, ivCreatorAvatar 6, ivMore 3, ivShare 2, tvCreator 7, tvMemberNum 8.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.calendarNftIcon, mCallback8);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clAddCalendar, mCallback13);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivBack, mCallback5);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCalendarMore, mCallback9);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCreatorAvatar, mCallback10);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivMore, mCallback7);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivShare, mCallback6);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvCreator, mCallback11);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvMemberNum, mCallback12);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.calendarNftIcon.setVisibility(viewModelIsShowCalendarRemindViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Takes the file name string chosen above rather than a resource id.
            this.calendarNftIcon.setImageName(viewModelCalendarIsRemindGetBooleanFalseCalendarRemindNoPngCalendarRemindYesPng);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id a listener was built with. Three ids, 5, 7 and 8 (ivCalendarMore,
        // tvCreator and tvMemberNum), all lead to toDetail.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toDetail();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.clickShare();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toDetail();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toDetail();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.back();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.createCalendar();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.toUserHome();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Reached from calendarNftIcon, id 4. While isShowCalendarRemind hides that
                    // view as GONE, it gets no taps.
                    click.setNtfIcon();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.calendar.CalendarDetailListFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.more();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
