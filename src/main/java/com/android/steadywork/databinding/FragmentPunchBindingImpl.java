/*
 * Keeps the punch screen's views in step with a PunchViewModel and sends four view clicks to a
 * PunchFragment.ProxyClick. Setters and observable-field callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes a snapshot of those bits, reads only the
 * view-model values the set bits need, and writes text, colors, images and visibility into the
 * views. Bits 0x1 to 0x40 stand for the seven observed view-model values (local slots 0 to 6),
 * 0x80 for the click handler, 0x100 for the view model and 0x200 for a full refresh. Higher bits
 * exist only in the local copy, where they record which side of a condition was taken. On a rest
 * day, isRest overrides the titles, title colors, rest picture and update button that would
 * otherwise come from the daily statistics response.
 */
package com.android.steadywork.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

/**
 * Implements the callback Listener so that the four click callbacks built in the constructor can
 * call back into _internalCallbackOnClick on this same object, which picks the ProxyClick method
 * from the callback's source id.
 */
public class FragmentPunchBindingImpl extends FragmentPunchBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are registered here, so sIncludes stays null; the title bar at slot 24
     * is instead wrapped by hand with LayoutTitleBinding.bind in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 24 to 31 of the bindings array for views that have an id but no bound
     * value; mapBindings finds the views in the lower slots by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 24 holds the included title layout; the constructor only calls
        // LayoutTitleBinding.bind when mapBindings actually found a view for this slot, otherwise
        // it passes null.
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.contentLayout, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 26);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_status_image, 27);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_punch_time_title, 28);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_punch_location_title, 29);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_next, 30);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_line, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    /**
     * Image whose visibility is always the opposite of ivBgRest: it is VISIBLE when the rest
     * picture is not shown and GONE when it is, both set in the same block of executeBindings.
     */
    @NonNull
    private final com.yz.fastimage.FastImageView mboundView2;
    /**
     * Root LinearLayout held privately; it is tagged by setRootTag and only reset to a null tag,
     * with no value bound to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback234;
    /**
     * The four callbacks are built once in the constructor with source ids 1 to 4 (234 gets 1, 235
     * gets 2, 236 gets 3, 237 gets 4), and _internalCallbackOnClick switches on those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback237;
    @Nullable
    private final android.view.View.OnClickListener mCallback235;
    @Nullable
    private final android.view.View.OnClickListener mCallback236;

    /**
     * mapBindings walks the root view once and fills an array of 32 slots, indices 0 to 31, using
     * the tags and the sViewsWithIds table; the private constructor then casts each slot to its
     * field.
     */
    public FragmentPunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed to the superclass is the number of observed local fields, matching slots 0
        // to 6 used by updateRegistration and onFieldChange. Each cast below depends on the slot
        // index matching the view's position in the layout; a slot holding a view of another type
        // makes the cast throw ClassCastException.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.yz.fastimage.FastImageView) bindings[22]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[30]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , bindings[24] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[24]) : null
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[26]
            );
        // Clears the binding tags that mapBindings used to locate each bound view, so those views
        // carry no tag once mapping is done.
        this.clException.setTag(null);
        this.ivAlertStatusOff.setTag(null);
        this.ivAlertStatusOn.setTag(null);
        this.ivBgRest.setTag(null);
        this.ivPunch.setTag(null);
        this.ivWifi.setTag(null);
        this.linearLayout.setTag(null);
        this.llTime.setTag(null);
        this.loadingView.setTag(null);
        // The three views without public fields are cast and cleared here: slot 0 is the root,
        // slot 12 the punch-time container and slot 2 the image toggled against ivBgRest.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (com.yz.fastimage.FastImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvLeaves.setTag(null);
        this.tvDescribe.setTag(null);
        this.tvDescribe2.setTag(null);
        this.tvException.setTag(null);
        this.tvPunchLocation.setTag(null);
        this.tvPunchSuccessWarmText.setTag(null);
        this.tvPunchTime.setTag(null);
        this.tvPunchTimeOff.setTag(null);
        this.tvPunchTimeStart.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitle2.setTag(null);
        this.tvUpdate.setTag(null);
        // Links the root view to this binding object so the binding can be found from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback234 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Each callback stores its source id and forwards clicks to _internalCallbackOnClick;
        // since these objects never change, executeBindings attaches them only on a full refresh
        // (bit 0x200).
        mCallback237 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback235 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback236 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty and schedules a pass, so the first executeBindings reads every
        // value, registers every observer and attaches all four click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 alone is enough, because every block in
                // executeBindings that writes to views tests a mask containing 0x200 (0x301,
                // 0x302, 0x304, 0x308, 0x310, 0x320, 0x348, 0x350), so a full refresh rewrites all
                // of them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still set, including the click bit 0x80, which no view block
     * uses; the check reads mDirtyFlags under the same lock that executeBindings uses to clear it.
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
     * Ids 3 and 9 are the same variable ids that setClick and setViewModel pass to
     * notifyPropertyChanged. Any other id is refused with false, and a value of the wrong type
     * makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.PunchFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.PunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchFragment.ProxyClick Click) {
        // Only stores the handler and sets bit 0x80. No view block tests 0x80, since the click
        // callbacks read mClick at click time rather than during binding; a new handler therefore
        // takes effect on the next click without any view being rewritten.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchViewModel ViewModel) {
        // Bit 0x100 is part of every view-model mask (0x301 up to 0x37f), so a new view model
        // makes the next pass read every observed value again and move each registration from the
        // old model's fields to the new one's. Passing null makes every read fall back to false, 0
        // or null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings: slot 4 is the statistics LiveData and the others are observable fields.
        // A true result asks for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelPunchSuccessWarmTextVisible((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelHaveLeave((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelAbnormalNum((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelMineStatisticsTodayResp((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp>) object, fieldId);
            case 5 :
                return onChangeViewModelPunchSuccessWarmText((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelIsRest((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsLoading, int fieldId) {
        // Each onChange helper has this shape: only fieldId 0 sets the field's own bit and returns
        // true, any other id is ignored with false. The bits follow slot order: isLoading 0x1,
        // warm-text visibility 0x2, haveLeave 0x4, abnormalNum 0x8, statistics response 0x10, warm
        // text 0x20, isRest 0x40.
        if (fieldId == 0) {
            // The monitor guards mDirtyFlags, which the setters, these callbacks and
            // executeBindings all update under the same lock.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPunchSuccessWarmTextVisible(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelPunchSuccessWarmTextVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHaveLeave(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelHaveLeave, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAbnormalNum(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelAbnormalNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMineStatisticsTodayResp(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.workspace.MineStatisticsTodayResp> ViewModelMineStatisticsTodayResp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPunchSuccessWarmText(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelPunchSuccessWarmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRest(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsRest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages: each dirty observed value is read and registered, then extra values
     * are read only where an earlier condition set a branch bit in the local dirtyFlags, and
     * finally views are written only for blocks whose masks are dirty. Branch bits above 0x200
     * never reach mDirtyFlags; they live only in this pass's local copy.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a change that arrives
        // while views are being written sets fresh bits in mDirtyFlags and leads to another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once into a local, so the whole pass works against one view model
        // even if setViewModel runs meanwhile.
        com.android.steadywork.viewmodel.state.PunchViewModel viewModel = mViewModel;
        // viewModelIsRestGet holds isRest, and both viewModelIsRestGetBooleanFalse and
        // viewModelIsRestInverse hold its negation. All three stay false unless one of the isRest
        // reads below runs, and the title, color, exception-card and update-button decisions
        // depend on them.
        boolean viewModelIsRestGet = false;
        boolean viewModelIsRestGetBooleanFalse = false;
        boolean viewModelIsRestInverse = false;
        Boolean viewModelIsRestGet1 = null;
        BooleanObservableField viewModelIsRest = null;
        LiveData<MineStatisticsTodayResp> viewModelMineStatisticsTodayResp = null;
        MineStatisticsTodayResp viewModelMineStatisticsTodayRespGetValue = null;
        int viewModelIsLoadingVisibility = 0;
        int viewModelPunchSuccessWarmTextVisibleVisibility = 0;
        int viewModelHaveLeaveVisibility = 0;
        boolean viewModelAbnormalNumGreaterThanZero = false;
        String tvExceptionText = null;
        int viewModelMineStatisticsTodayDescColor = 0;
        boolean viewModelMineStatisticsTodayHasDescColor = false;
        String viewModelMineStatisticsTodayDescribe = null;
        String viewModelMineStatisticsTodayDescribe2 = null;
        String viewModelMineStatisticsTodayPunchOnAlertIcon = null;
        String viewModelMineStatisticsTodayPunchOffAlertIcon = null;
        String viewModelMineStatisticsTodayPunchTime = null;
        String viewModelMineStatisticsTodayPunchImageName = null;
        String viewModelMineStatisticsTodayPunchStartTimeRule = null;
        String viewModelMineStatisticsTodayPunchOffTimeRule = null;
        String viewModelMineStatisticsTodayPunchLocation = null;
        Drawable linearLayoutBackground = null;
        int ivWifiVisibility = 0;
        int llTimeVisibility = 0;
        int linearLayoutVisibility = 0;
        int ivAlertStatusOffVisibility = 0;
        int ivAlertStatusOnVisibility = 0;
        int punchTimeLayoutVisibility = 0;
        int tvDescribeVisibility = 0;
        String viewModelPunchSuccessWarmTextGet = null;

        // 0x37f is every view-model bit except the click bit 0x80, so a change of click handler
        // alone skips all value reads.
        if ((dirtyFlags & 0x37fL) != 0) {

            // 0x301 covers isLoading, a new view model and a full refresh. safeUnbox turns a null
            // field or a null value into false, so with no view model the progress bar is hidden
            // as INVISIBLE.
            if ((dirtyFlags & 0x301L) != 0) {
                BooleanObservableField viewModelIsLoading = null;
                if (viewModel != null) {
                    // read viewModel.isLoading()
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Slot 0 must match case 0 in onFieldChange. Registering the current field, or
                // null, drops the observer on whatever was registered in this slot before.
                updateRegistration(0, viewModelIsLoading);

                // read safeUnbox(viewModel.isLoading().get())
                boolean viewModelIsLoadingGet = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.get() : null);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelIsLoadingGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // read viewModel.isLoading().get() ? View.VISIBLE : View.INVISIBLE
                viewModelIsLoadingVisibility = viewModelIsLoadingGet ? View.VISIBLE : View.INVISIBLE;
            }

            // 0x302 covers only the warm text's visibility flag: true shows tvPunchSuccessWarmText
            // and false or null removes it with GONE. The text itself is read under 0x320, so
            // visibility and content change independently.
            if ((dirtyFlags & 0x302L) != 0) {
                BooleanObservableField viewModelPunchSuccessWarmTextVisible = null;
                if (viewModel != null) {
                    // read viewModel.getPunchSuccessWarmTextVisible()
                    viewModelPunchSuccessWarmTextVisible = viewModel.getPunchSuccessWarmTextVisible();
                }
                updateRegistration(1, viewModelPunchSuccessWarmTextVisible);

                // read safeUnbox(viewModel.getPunchSuccessWarmTextVisible().get())
                boolean viewModelPunchSuccessWarmTextVisibleGet = ViewDataBinding.safeUnbox(viewModelPunchSuccessWarmTextVisible != null
                        ? viewModelPunchSuccessWarmTextVisible.get() : null);
                if ((dirtyFlags & 0x302L) != 0) {
                    if (viewModelPunchSuccessWarmTextVisibleGet) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }

                // read viewModel.getPunchSuccessWarmTextVisible().get() ? View.VISIBLE : View.GONE
                viewModelPunchSuccessWarmTextVisibleVisibility = viewModelPunchSuccessWarmTextVisibleGet ? View.VISIBLE : View.GONE;
            }

            // 0x304 covers haveLeave, which drives only the rvLeaves list: VISIBLE when true, GONE
            // when false or null.
            if ((dirtyFlags & 0x304L) != 0) {
                BooleanObservableField viewModelHaveLeave = null;
                if (viewModel != null) {
                    // read viewModel.getHaveLeave()
                    viewModelHaveLeave = viewModel.getHaveLeave();
                }
                updateRegistration(2, viewModelHaveLeave);

                // read safeUnbox(viewModel.getHaveLeave().get())
                boolean viewModelHaveLeaveGet = ViewDataBinding.safeUnbox(viewModelHaveLeave != null ? viewModelHaveLeave.get() : null);
                if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModelHaveLeaveGet) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }

                // read viewModel.getHaveLeave().get() ? View.VISIBLE : View.GONE
                viewModelHaveLeaveVisibility = viewModelHaveLeaveGet ? View.VISIBLE : View.GONE;
            }

            // 0x348 includes isRest (0x40) as well as abnormalNum (0x8) because the exception
            // card's visibility combines both values. The card's text under 0x308 depends on the
            // count alone.
            if ((dirtyFlags & 0x348L) != 0) {
                IntObservableField viewModelAbnormalNum = null;
                Integer viewModelAbnormalNumGet = null;
                if (viewModel != null) {
                    // read viewModel.getAbnormalNum()
                    viewModelAbnormalNum = viewModel.getAbnormalNum();
                }
                updateRegistration(3, viewModelAbnormalNum);

                // With no field the boxed count stays null, and safeUnbox then treats it as 0, so
                // the comparison is false and the exception card stays hidden.
                if (viewModelAbnormalNum != null) {
                    // read viewModel.getAbnormalNum().get()
                    viewModelAbnormalNumGet = viewModelAbnormalNum.get();
                }

                // read viewModel.getAbnormalNum().get() > 0
                viewModelAbnormalNumGreaterThanZero = ViewDataBinding.safeUnbox(viewModelAbnormalNumGet) > 0;
                if ((dirtyFlags & 0x348L) != 0) {
                    // Bit 0x2000 marks a positive count. The block tested with 0x800002000 uses it
                    // to read isRest again when only the count changed, because the 0x350 block
                    // that normally reads isRest is skipped in that pass.
                    if (viewModelAbnormalNumGreaterThanZero) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // Formats month_exception_days with the boxed count, using tvException's
                // resources. The text is recomputed whenever the count changes, even while the
                // card itself is hidden.
                if ((dirtyFlags & 0x308L) != 0) {
                    // read @string/month_exception_days with viewModel.getAbnormalNum().get()
                    tvExceptionText = tvException.getResources().getString(R.string.month_exception_days, viewModelAbnormalNumGet);
                }
            }

            // 0x310 covers the daily statistics response. The LiveData is observed under slot 4,
            // and its fields are copied only when getValue() is non-null; with no value, strings
            // stay null, flags false and descColor 0.
            if ((dirtyFlags & 0x310L) != 0) {
                boolean viewModelMineStatisticsTodayIsClockByPhoneInRangeTheme = false;
                boolean viewModelMineStatisticsTodayIsDescribeWifiIconShow = false;
                boolean viewModelMineStatisticsTodayIsShowTimeInfo = false;
                boolean viewModelMineStatisticsTodayIsClockByPhoneTheme = false;

                if (viewModel != null) {
                    // read viewModel.getMineStatisticsTodayResp()
                    viewModelMineStatisticsTodayResp = viewModel.getMineStatisticsTodayResp();
                }
                // The same slot 4 is registered again in the later blocks that re-read the
                // response, so the observer always follows the current view model's LiveData and
                // is never doubled.
                updateLiveDataRegistration(4, viewModelMineStatisticsTodayResp);

                if (viewModelMineStatisticsTodayResp != null) {
                    // read viewModel.getMineStatisticsTodayResp().getValue()
                    viewModelMineStatisticsTodayRespGetValue = viewModelMineStatisticsTodayResp.getValue();
                }

                if (viewModelMineStatisticsTodayRespGetValue != null) {
                    viewModelMineStatisticsTodayDescColor = viewModelMineStatisticsTodayRespGetValue.getDescColor();
                    viewModelMineStatisticsTodayDescribe2 = viewModelMineStatisticsTodayRespGetValue.getDescribe2();
                    viewModelMineStatisticsTodayPunchOffAlertIcon = viewModelMineStatisticsTodayRespGetValue.getPunchOffAlertIcon();
                    viewModelMineStatisticsTodayIsClockByPhoneInRangeTheme = viewModelMineStatisticsTodayRespGetValue.isClockByPhoneInRangeTheme();
                    viewModelMineStatisticsTodayIsDescribeWifiIconShow = viewModelMineStatisticsTodayRespGetValue.isDescribeWifiIconShow();
                    viewModelMineStatisticsTodayPunchTime = viewModelMineStatisticsTodayRespGetValue.getPunchTime();
                    viewModelMineStatisticsTodayIsShowTimeInfo = viewModelMineStatisticsTodayRespGetValue.isShowTimeInfo();
                    viewModelMineStatisticsTodayIsClockByPhoneTheme = viewModelMineStatisticsTodayRespGetValue.isClockByPhoneTheme();
                    viewModelMineStatisticsTodayPunchImageName = viewModelMineStatisticsTodayRespGetValue.getPunchImageName();
                    viewModelMineStatisticsTodayPunchStartTimeRule = viewModelMineStatisticsTodayRespGetValue.getPunchStartTimeRule();
                    viewModelMineStatisticsTodayPunchOnAlertIcon = viewModelMineStatisticsTodayRespGetValue.getPunchOnAlertIcon();
                    viewModelMineStatisticsTodayDescribe = viewModelMineStatisticsTodayRespGetValue.getDescribe();
                    viewModelMineStatisticsTodayPunchLocation = viewModelMineStatisticsTodayRespGetValue.getPunchLocation();
                    viewModelMineStatisticsTodayPunchOffTimeRule = viewModelMineStatisticsTodayRespGetValue.getPunchOffTimeRule();
                }

                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelMineStatisticsTodayIsClockByPhoneInRangeTheme) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelMineStatisticsTodayIsDescribeWifiIconShow) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelMineStatisticsTodayIsShowTimeInfo) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelMineStatisticsTodayIsClockByPhoneTheme) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }

                // read viewModel.getMineStatisticsTodayResp().getValue().getDescColor() != 0
                viewModelMineStatisticsTodayHasDescColor = viewModelMineStatisticsTodayDescColor != 0;
                // read viewModel.getMineStatisticsTodayResp().getValue().getPunchOffAlertIcon() is ""
                boolean viewModelMineStatisticsTodayPunchOffAlertIconEmpty = "".equals(viewModelMineStatisticsTodayPunchOffAlertIcon);
                // read viewModel.getMineStatisticsTodayResp().getValue().isClockByPhoneInRangeTheme() ? @drawable/clock_in_range_bg : @drawable/clock_not_in_range_bg
                if (viewModelMineStatisticsTodayIsClockByPhoneInRangeTheme) {
                    // The in-range theme picks clock_in_range_bg and anything else, including a
                    // missing response, picks clock_not_in_range_bg. The drawable is loaded
                    // through AppCompatResources with the linearLayout's own context.
                    linearLayoutBackground = AppCompatResources.getDrawable(linearLayout.getContext(), R.drawable.clock_in_range_bg);
                }
                else {
                    linearLayoutBackground = AppCompatResources.getDrawable(linearLayout.getContext(), R.drawable.clock_not_in_range_bg);
                }
                // read viewModel.getMineStatisticsTodayResp().getValue().isDescribeWifiIconShow() ? View.VISIBLE : View.GONE
                ivWifiVisibility = viewModelMineStatisticsTodayIsDescribeWifiIconShow ? View.VISIBLE : View.GONE;
                // read TextUtils.isEmpty(viewModel.getMineStatisticsTodayResp().getValue().getPunchTime())
                boolean viewModelMineStatisticsTodayPunchTimeEmpty = TextUtils.isEmpty(viewModelMineStatisticsTodayPunchTime);
                // read viewModel.getMineStatisticsTodayResp().getValue().isShowTimeInfo() ? View.VISIBLE : View.GONE
                llTimeVisibility = viewModelMineStatisticsTodayIsShowTimeInfo ? View.VISIBLE : View.GONE;
                // read viewModel.getMineStatisticsTodayResp().getValue().isClockByPhoneTheme() ? View.VISIBLE : View.GONE
                linearLayoutVisibility = viewModelMineStatisticsTodayIsClockByPhoneTheme ? View.VISIBLE : View.GONE;
                // read viewModel.getMineStatisticsTodayResp().getValue().getPunchOnAlertIcon() is ""
                boolean viewModelMineStatisticsTodayPunchOnAlertIconEmpty = "".equals(viewModelMineStatisticsTodayPunchOnAlertIcon);
                // read TextUtils.isEmpty(viewModel.getMineStatisticsTodayResp().getValue().getDescribe())
                boolean viewModelMineStatisticsTodayDescribeEmpty = TextUtils.isEmpty(viewModelMineStatisticsTodayDescribe);

                if ((dirtyFlags & 0x310L) != 0) {
                    // Bit 0x20000 marks a non-zero descColor. Only then is the value resolved with
                    // ContextCompat.getColor after this block, because a non-zero descColor is
                    // treated as a color resource id.
                    if (viewModelMineStatisticsTodayHasDescColor) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // The two alert icons count as absent only when their name equals the empty
                // string, while punch time and describe use TextUtils.isEmpty, which also treats
                // null as empty.
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelMineStatisticsTodayPunchOffAlertIconEmpty) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    // An empty or null punch time hides the whole punch-time container
                    // mboundView12, not just tvPunchTime.
                    if (viewModelMineStatisticsTodayPunchTimeEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelMineStatisticsTodayPunchOnAlertIconEmpty) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    if (viewModelMineStatisticsTodayDescribeEmpty) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // read viewModel.getMineStatisticsTodayResp().getValue().getPunchOffAlertIcon() is "" ? View.GONE : View.VISIBLE
                ivAlertStatusOffVisibility = viewModelMineStatisticsTodayPunchOffAlertIconEmpty ? View.GONE : View.VISIBLE;
                // read TextUtils.isEmpty(viewModel.getMineStatisticsTodayResp().getValue().getPunchTime()) ? View.GONE : View.VISIBLE
                punchTimeLayoutVisibility = viewModelMineStatisticsTodayPunchTimeEmpty ? View.GONE : View.VISIBLE;
                // read viewModel.getMineStatisticsTodayResp().getValue().getPunchOnAlertIcon() is "" ? View.GONE : View.VISIBLE
                ivAlertStatusOnVisibility = viewModelMineStatisticsTodayPunchOnAlertIconEmpty ? View.GONE : View.VISIBLE;
                // read TextUtils.isEmpty(viewModel.getMineStatisticsTodayResp().getValue().getDescribe()) ? View.GONE : View.VISIBLE
                tvDescribeVisibility = viewModelMineStatisticsTodayDescribeEmpty ? View.GONE : View.VISIBLE;
            }

            // 0x320 covers the warm text alone; with no field the text stays null and
            // tvPunchSuccessWarmText is given null text.
            if ((dirtyFlags & 0x320L) != 0) {
                StringObservableField viewModelPunchSuccessWarmText = null;
                if (viewModel != null) {
                    // read viewModel.getPunchSuccessWarmText()
                    viewModelPunchSuccessWarmText = viewModel.getPunchSuccessWarmText();
                }
                updateRegistration(5, viewModelPunchSuccessWarmText);

                if (viewModelPunchSuccessWarmText != null) {
                    // read viewModel.getPunchSuccessWarmText().get()
                    viewModelPunchSuccessWarmTextGet = viewModelPunchSuccessWarmText.get();
                }
            }

            // 0x350 covers isRest together with the statistics response, because the titles, the
            // rest picture and the update button mix both values.
            if ((dirtyFlags & 0x350L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRest()
                    viewModelIsRest = viewModel.isRest();
                }
                updateRegistration(6, viewModelIsRest);

                if (viewModelIsRest != null) {
                    // read viewModel.isRest().get()
                    viewModelIsRestGet1 = viewModelIsRest.get();
                }
                // read safeUnbox(viewModel.isRest().get())
                viewModelIsRestGet = ViewDataBinding.safeUnbox(viewModelIsRestGet1);
                if ((dirtyFlags & 0x350L) != 0) {
                    // The not-resting set 0x1000110000004400 turns on the later reads of title2
                    // (0x400), title color (0x4000 with 0x1000000000000000), restPictureShow
                    // (0x100000000000) and title (0x10000000000) from the response; a rest day
                    // replaces those values with fixed ones.
                    if (viewModelIsRestGet) {
                            dirtyFlags |= 0x2000220000008800L;
                    }
                    else {
                            dirtyFlags |= 0x1000110000004400L;
                    }
                }

                // read !viewModel.isRest().get()
                viewModelIsRestInverse = !viewModelIsRestGet;
                // Both negations hold !isRest. viewModelIsRestInverse decides the update button,
                // while viewModelIsRestGetBooleanFalse decides the exception card and whether the
                // title may be hidden.
                viewModelIsRestGetBooleanFalse = !viewModelIsRestGet;
                if ((dirtyFlags & 0x350L) != 0) {
                    if (!viewModelIsRestGet) {
                            // Bit 0x800000000 (not resting) makes the following block read
                            // isUpdateVisibility from the response.
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x350L) != 0) {
                    if (!viewModelIsRestGet) {
                            // Bit 0x20000000 (not resting) lets the title block check whether the
                            // title is empty; on a rest day that check is skipped and the title
                            // stays visible.
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
        }

        int descColorResolved = 0;
        // Resolved only when descColor is non-zero (bit 0x20000). The result is read later when
        // the description's text color is chosen.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read @color of viewModel.getMineStatisticsTodayResp().getValue().getDescColor()
            descColorResolved = ContextCompat.getColor(getRoot().getContext(), viewModelMineStatisticsTodayDescColor);
        }
        boolean viewModelMineStatisticsTodayUpdateVisibility = false;
        // Entered when the day is not a rest day (0x800000000) or the abnormal count is positive
        // (0x2000); each inner part re-reads only what its case needs.
        if ((dirtyFlags & 0x800002000L) != 0) {

            // Re-reads and re-registers the response because the 0x310 block may not have run in
            // this pass. For example, when only isRest changes to false, 0x350 is dirty but 0x310
            // is not, and isUpdateVisibility still has to come from the response.
            if ((dirtyFlags & 0x800000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMineStatisticsTodayResp()
                    viewModelMineStatisticsTodayResp = viewModel.getMineStatisticsTodayResp();
                }
                updateLiveDataRegistration(4, viewModelMineStatisticsTodayResp);

                if (viewModelMineStatisticsTodayResp != null) {
                    // read viewModel.getMineStatisticsTodayResp().getValue()
                    viewModelMineStatisticsTodayRespGetValue = viewModelMineStatisticsTodayResp.getValue();
                }

                if (viewModelMineStatisticsTodayRespGetValue != null) {
                    // read viewModel.getMineStatisticsTodayResp().getValue().isUpdateVisibility()
                    viewModelMineStatisticsTodayUpdateVisibility = viewModelMineStatisticsTodayRespGetValue.isUpdateVisibility();
                }
            }
            // Example: the count goes from 0 to 2 with the same view model, so only 0x8 is dirty;
            // the 0x350 block is skipped, and this read supplies isRest for the card decision. The
            // 0x350 re-tests inside are false in that case, so no title-section branch bits are
            // set.
            if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRest()
                    viewModelIsRest = viewModel.isRest();
                }
                updateRegistration(6, viewModelIsRest);

                if (viewModelIsRest != null) {
                    // read viewModel.isRest().get()
                    viewModelIsRestGet1 = viewModelIsRest.get();
                }
                // read safeUnbox(viewModel.isRest().get())
                viewModelIsRestGet = ViewDataBinding.safeUnbox(viewModelIsRestGet1);
                if ((dirtyFlags & 0x350L) != 0) {
                    if (viewModelIsRestGet) {
                            dirtyFlags |= 0x2000220000008800L;
                    }
                    else {
                            dirtyFlags |= 0x1000110000004400L;
                    }
                }

                // read !viewModel.isRest().get()
                viewModelIsRestGetBooleanFalse = !viewModelIsRestGet;
                if ((dirtyFlags & 0x350L) != 0) {
                    if (!viewModelIsRestGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
        }

        int clExceptionVisibility = 0;
        // The card shows only for a positive count on a day that is not a rest day. Count 3 with
        // isRest false gives VISIBLE; count 3 with isRest true, or count 0, gives GONE.
        if ((dirtyFlags & 0x348L) != 0) {

            // read viewModel.getAbnormalNum().get() > 0 ? !viewModel.isRest().get() : false
            boolean clExceptionVisible = viewModelAbnormalNumGreaterThanZero ? viewModelIsRestGetBooleanFalse : false;
            if ((dirtyFlags & 0x348L) != 0) {
                if (clExceptionVisible) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

            clExceptionVisibility = clExceptionVisible ? View.VISIBLE : View.GONE;
        }
        int tvDescribeTextColor = 0;
        // A non-zero descColor uses the color resolved above; zero is passed on unchanged as the
        // color value 0. tvDescribe and tvDescribe2 both receive this same color.
        if ((dirtyFlags & 0x310L) != 0) {
            // read getDescColor() != 0 ? @color of getDescColor() : getDescColor()
            tvDescribeTextColor = viewModelMineStatisticsTodayHasDescColor ? descColorResolved : viewModelMineStatisticsTodayDescColor;
        }
        int tvUpdateVisibility = 0;
        if ((dirtyFlags & 0x350L) != 0) {

            // read !viewModel.isRest().get() ? isUpdateVisibility() : false
            if (!viewModelIsRestInverse) {
                viewModelMineStatisticsTodayUpdateVisibility = false;
            }
            if ((dirtyFlags & 0x350L) != 0) {
                if (viewModelMineStatisticsTodayUpdateVisibility) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            tvUpdateVisibility = viewModelMineStatisticsTodayUpdateVisibility ? View.VISIBLE : View.GONE;
        }

        String viewModelMineStatisticsTodayTitle = null;
        String viewModelMineStatisticsTodayTitle2 = null;
        boolean viewModelMineStatisticsTodayTitleEmpty = false;
        boolean viewModelMineStatisticsTodayRestPictureShow = false;
        int viewModelMineStatisticsTodayTitleColor = 0;
        boolean viewModelMineStatisticsTodayHasTitleColor = false;
        // Reads title-section values from the response only when the rest state set one of the
        // not-resting bits. Each field below is read only when its own bit is set, and a null
        // response leaves it at null, false or 0.
        if ((dirtyFlags & 0x1000110020004400L) != 0) {
            if (viewModel != null) {
                // read viewModel.getMineStatisticsTodayResp()
                viewModelMineStatisticsTodayResp = viewModel.getMineStatisticsTodayResp();
            }
            updateLiveDataRegistration(4, viewModelMineStatisticsTodayResp);

            if (viewModelMineStatisticsTodayResp != null) {
                // read viewModel.getMineStatisticsTodayResp().getValue()
                viewModelMineStatisticsTodayRespGetValue = viewModelMineStatisticsTodayResp.getValue();
            }

            if ((dirtyFlags & 0x100000000000L) != 0 && viewModelMineStatisticsTodayRespGetValue != null) {
                // read viewModel.getMineStatisticsTodayResp().getValue().isRestPictureShow()
                viewModelMineStatisticsTodayRestPictureShow = viewModelMineStatisticsTodayRespGetValue.isRestPictureShow();
            }
            if ((dirtyFlags & 0x400L) != 0 && viewModelMineStatisticsTodayRespGetValue != null) {
                // read viewModel.getMineStatisticsTodayResp().getValue().getTitle2()
                viewModelMineStatisticsTodayTitle2 = viewModelMineStatisticsTodayRespGetValue.getTitle2();
            }
            if ((dirtyFlags & 0x10020000000L) != 0) {
                if (viewModelMineStatisticsTodayRespGetValue != null) {
                    // read viewModel.getMineStatisticsTodayResp().getValue().getTitle()
                    viewModelMineStatisticsTodayTitle = viewModelMineStatisticsTodayRespGetValue.getTitle();
                }
                // The title's emptiness is needed only on a day that is not a rest day (bit
                // 0x20000000); an empty or null title then hides tvTitle.
                if ((dirtyFlags & 0x20000000L) != 0) {
                    // read TextUtils.isEmpty(viewModel.getMineStatisticsTodayResp().getValue().getTitle())
                    viewModelMineStatisticsTodayTitleEmpty = TextUtils.isEmpty(viewModelMineStatisticsTodayTitle);
                }
            }
            if ((dirtyFlags & 0x1000000000004000L) != 0) {
                if (viewModelMineStatisticsTodayRespGetValue != null) {
                    // read viewModel.getMineStatisticsTodayResp().getValue().getTitleColor()
                    viewModelMineStatisticsTodayTitleColor = viewModelMineStatisticsTodayRespGetValue.getTitleColor();
                }
                // Zero means no title color. Bit 0x800000000000 is set only for a non-zero value,
                // so that value is resolved as a color resource further down.
                viewModelMineStatisticsTodayHasTitleColor = viewModelMineStatisticsTodayTitleColor != 0;
                if ((dirtyFlags & 0x1000000000004000L) != 0) {
                    if (viewModelMineStatisticsTodayHasTitleColor) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
            }
        }

        String tvTitleText = null;
        int tvTitleVisibility = 0;
        int ivBgRestVisibility = 0;
        int mboundView2Visibility = 0;
        // Rest example: isRest true gives both titles the no_clock_in_required_today string, keeps
        // tvTitle visible and forces the rest picture on, so ivBgRest becomes VISIBLE and
        // mboundView2 GONE whatever the response says. On other days the response's title, title2
        // and restPictureShow decide.
        if ((dirtyFlags & 0x350L) != 0) {
            if (viewModelIsRestGet) {
                viewModelMineStatisticsTodayTitle2 = tvTitle2.getResources().getString(R.string.no_clock_in_required_today);
            }
            // read !viewModel.isRest().get() ? TextUtils.isEmpty(getTitle()) : false
            if (!viewModelIsRestGetBooleanFalse) {
                viewModelMineStatisticsTodayTitleEmpty = false;
            }
            tvTitleText = viewModelIsRestGet ? tvTitle.getResources().getString(R.string.no_clock_in_required_today) : viewModelMineStatisticsTodayTitle;
            // read viewModel.isRest().get() ? true : isRestPictureShow()
            if (viewModelIsRestGet) {
                viewModelMineStatisticsTodayRestPictureShow = true;
            }
            if ((dirtyFlags & 0x350L) != 0) {
                if (viewModelMineStatisticsTodayTitleEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x350L) != 0) {
                if (viewModelMineStatisticsTodayRestPictureShow) {
                        dirtyFlags |= 0x800008000000000L;
                }
                else {
                        dirtyFlags |= 0x400004000000000L;
                }
            }
            tvTitleVisibility = viewModelMineStatisticsTodayTitleEmpty ? View.GONE : View.VISIBLE;
            mboundView2Visibility = viewModelMineStatisticsTodayRestPictureShow ? View.GONE : View.VISIBLE;
            ivBgRestVisibility = viewModelMineStatisticsTodayRestPictureShow ? View.VISIBLE : View.GONE;
        }

        int titleColorResolved = 0;
        if ((dirtyFlags & 0x800000000000L) != 0) {
            // read @color of viewModel.getMineStatisticsTodayResp().getValue().getTitleColor()
            titleColorResolved = ContextCompat.getColor(getRoot().getContext(), viewModelMineStatisticsTodayTitleColor);
        }
        // When the title-color block ran, a non-zero id is replaced by its resolved color and a
        // zero stays 0. When it did not run, as on a rest day, the value is reset to 0, because
        // the rest color below is used instead.
        if ((dirtyFlags & 0x1000000000004000L) != 0) {
            if (viewModelMineStatisticsTodayHasTitleColor) {
                viewModelMineStatisticsTodayTitleColor = titleColorResolved;
            }
        }
        else {
            viewModelMineStatisticsTodayTitleColor = 0;
        }
        int tvTitleTextColor = 0;
        int tvTitle2TextColor = 0;
        if ((dirtyFlags & 0x350L) != 0) {
            // read viewModel.isRest().get() ? @color/color_747683 : titleColor
            tvTitleTextColor = viewModelIsRestGet ? getColorFromResource(tvTitle, R.color.color_747683) : viewModelMineStatisticsTodayTitleColor;
            tvTitle2TextColor = viewModelIsRestGet ? getColorFromResource(tvTitle2, R.color.color_747683) : viewModelMineStatisticsTodayTitleColor;
        }

        // Listeners are attached only on a full refresh because the four callbacks never change.
        // Clicks on tvDescribe lead to clickDesc, linearLayout to clickClock, clException to
        // clickStatistics and tvUpdate to clickUpdateClock.
        if ((dirtyFlags & 0x200L) != 0) {
            CustomBindAdapter.setOnClick(this.clException, mCallback236);
            CustomBindAdapter.setOnClick(this.linearLayout, mCallback235);
            CustomBindAdapter.setOnClick(this.tvDescribe, mCallback234);
            CustomBindAdapter.setOnClick(this.tvUpdate, mCallback237);
        }
        // Each write block tests the same mask as the block that computed its values, so a view is
        // written only in a pass that recomputed what it shows.
        if ((dirtyFlags & 0x348L) != 0) {
            this.clException.setVisibility(clExceptionVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // One response update rewrites every response-driven view together, including the icon
            // names given to FastImageView.setImageName and the four text fields below.
            this.ivAlertStatusOff.setVisibility(ivAlertStatusOffVisibility);
            this.ivAlertStatusOff.setImageName(viewModelMineStatisticsTodayPunchOffAlertIcon);
            this.ivAlertStatusOn.setVisibility(ivAlertStatusOnVisibility);
            this.ivAlertStatusOn.setImageName(viewModelMineStatisticsTodayPunchOnAlertIcon);
            this.ivPunch.setImageName(viewModelMineStatisticsTodayPunchImageName);
            this.ivWifi.setVisibility(ivWifiVisibility);
            ViewBindingAdapter.setBackground(this.linearLayout, linearLayoutBackground);
            this.linearLayout.setVisibility(linearLayoutVisibility);
            this.llTime.setVisibility(llTimeVisibility);
            // mboundView12 is the punch-time container, hidden when the punch time is empty or
            // null.
            this.mboundView12.setVisibility(punchTimeLayoutVisibility);
            TextViewBindingAdapter.setText(this.tvDescribe, viewModelMineStatisticsTodayDescribe);
            this.tvDescribe.setTextColor(tvDescribeTextColor);
            this.tvDescribe.setVisibility(tvDescribeVisibility);
            TextViewBindingAdapter.setText(this.tvDescribe2, viewModelMineStatisticsTodayDescribe2);
            // tvDescribe2 reuses tvDescribe's text color instead of having a color of its own.
            this.tvDescribe2.setTextColor(tvDescribeTextColor);
            TextViewBindingAdapter.setText(this.tvPunchLocation, viewModelMineStatisticsTodayPunchLocation);
            TextViewBindingAdapter.setText(this.tvPunchTime, viewModelMineStatisticsTodayPunchTime);
            TextViewBindingAdapter.setText(this.tvPunchTimeOff, viewModelMineStatisticsTodayPunchOffTimeRule);
            TextViewBindingAdapter.setText(this.tvPunchTimeStart, viewModelMineStatisticsTodayPunchStartTimeRule);
        }
        if ((dirtyFlags & 0x350L) != 0) {
            this.ivBgRest.setVisibility(ivBgRestVisibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleText);
            this.tvTitle.setTextColor(tvTitleTextColor);
            this.tvTitle.setVisibility(tvTitleVisibility);
            TextViewBindingAdapter.setText(this.tvTitle2, viewModelMineStatisticsTodayTitle2);
            this.tvTitle2.setTextColor(tvTitle2TextColor);
            this.tvUpdate.setVisibility(tvUpdateVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Loading uses INVISIBLE rather than GONE, so the progress bar keeps its space in the
            // layout while hidden.
            this.loadingView.setVisibility(viewModelIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.rvLeaves.setVisibility(viewModelHaveLeaveVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.tvException, tvExceptionText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // The warm text is written under 0x320 and its visibility under 0x302, so either can
            // change without the other being rewritten.
            TextViewBindingAdapter.setText(this.tvPunchSuccessWarmText, viewModelPunchSuccessWarmTextGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.tvPunchSuccessWarmText.setVisibility(viewModelPunchSuccessWarmTextVisibleVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each callback received in the constructor. mClick is copied into a
        // local once, so a concurrent setClick(null) cannot clear it between the null check and
        // the call. With no handler set the click does nothing, and an unknown id matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickVar != null
                boolean clickVarJavaLangObjectNull = false;
                // clickVar
                com.android.steadywork.ui.fragment.workspace.PunchFragment.ProxyClick clickVar = mClick;
                // clickVar != null
                clickVarJavaLangObjectNull = (clickVar) != (null);


                if (clickVarJavaLangObjectNull) {
                    // Source 1 comes from tvDescribe.
                    clickVar.clickDesc();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickVar != null
                boolean clickVarJavaLangObjectNull = false;
                // clickVar
                com.android.steadywork.ui.fragment.workspace.PunchFragment.ProxyClick clickVar = mClick;
                // clickVar != null
                clickVarJavaLangObjectNull = (clickVar) != (null);


                if (clickVarJavaLangObjectNull) {
                    // Source 2 comes from linearLayout, the panel whose background reflects the
                    // in-range theme.
                    clickVar.clickClock();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickVar != null
                boolean clickVarJavaLangObjectNull = false;
                // clickVar
                com.android.steadywork.ui.fragment.workspace.PunchFragment.ProxyClick clickVar = mClick;
                // clickVar != null
                clickVarJavaLangObjectNull = (clickVar) != (null);


                if (clickVarJavaLangObjectNull) {
                    // Source 3 comes from clException, the card shown only for a positive abnormal
                    // count on a day that is not a rest day.
                    clickVar.clickStatistics();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickVar != null
                boolean clickVarJavaLangObjectNull = false;
                // clickVar
                com.android.steadywork.ui.fragment.workspace.PunchFragment.ProxyClick clickVar = mClick;
                // clickVar != null
                clickVarJavaLangObjectNull = (clickVar) != (null);


                if (clickVarJavaLangObjectNull) {
                    // Source 4 comes from tvUpdate, which is visible only when the day is not a
                    // rest day and the response allows it.
                    clickVar.clickUpdateClock();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
