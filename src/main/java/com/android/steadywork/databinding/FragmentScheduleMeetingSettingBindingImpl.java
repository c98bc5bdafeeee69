/*
 * Concrete binding for the meeting settings layout. The constructor maps the inflated tree into a
 * 15-slot array, casts the slots into the parent's view fields, and creates three click callbacks
 * numbered 1 to 3. A long of dirty bits records what needs rebinding: invalidateAll sets the 0x4
 * bit, requestRebind schedules executeBindings, and that pass installs the callbacks on the
 * password, notice and mute rows. A click reaches _internalCallbackOnClick with its callback
 * number, which picks the matching ProxyClick method on whatever mClick holds at that moment.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

/**
 * 会议设置
 */
public class FragmentScheduleMeetingSettingBindingImpl extends FragmentScheduleMeetingSettingBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are registered, so the title view is found by id like any other and
     * wrapped with LayoutTitleBinding.bind in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 through 14; slots 0 to 3 hold tagged views (root, password, notice
     * and mute rows), which is why those four have their tags cleared after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.tv_psw, 5);
        sViewsWithIds.put(R.id.ivShowPsw, 6);
        sViewsWithIds.put(R.id.etPsw, 7);
        sViewsWithIds.put(R.id.tv_notice, 8);
        sViewsWithIds.put(R.id.tv_notice_value, 9);
        sViewsWithIds.put(R.id.item_right_arrow1, 10);
        sViewsWithIds.put(R.id.tv_muteTitle, 11);
        sViewsWithIds.put(R.id.tv_mute, 12);
        sViewsWithIds.put(R.id.item_right_arrow2, 13);
        sViewsWithIds.put(R.id.waterView, 14);
    }
    /**
     * Each listener forwards to _internalCallbackOnClick with its fixed id; they are created once,
     * so every binding pass reattaches the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback365;
    @Nullable
    private final android.view.View.OnClickListener mCallback367;
    @Nullable
    private final android.view.View.OnClickListener mCallback366;

    public FragmentScheduleMeetingSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleMeetingSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed: bindings[3] is clMute, [2] clNotice, [1] clPsw and [0] rlRoot, so
        // changing the layout's tagged views means updating these indices together.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (bindings[4] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[4]) : null
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.android.steadywork.app.widget.textView.NoScaleTextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[14]
            );
        // Clearing the mapping tags leaves them free after lookup, and setRootTag then attaches
        // this binding to the root so bind can find it again.
        this.clMute.setTag(null);
        this.clNotice.setTag(null);
        this.clPsw.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback365 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback367 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback366 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Schedules the first binding pass, which is what attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the bit that gates listener setup, and a pending
                // 0x1 click bit is dropped because executeBindings does nothing for it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 9 are the variable ids for click and viewModel; any other id leaves the binding
        // untouched and returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MeetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick Click) {
        // Sets bit 0x1 and notifies property 3 before requesting a rebind. Because executeBindings
        // acts only on 0x4, this pass reattaches nothing; the existing callbacks read the new
        // proxy when a click happens.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel) {
        // Stores the model only, with no dirty bit, notification or rebind, since no binding
        // expression reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so every change report is
        // ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x4 bit from invalidateAll reattaches listeners; for example, dirtyFlags of 0x1
        // from setClick alone skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMute, mCallback367);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNotice, mCallback366);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clPsw, mCallback365);
        }
    }
    /**
     * mClick is read once into a local, so the null check and the call use the same reference even
     * if setClick runs in between.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.calendar.ScheduleMeetingSettingFragment.ProxyClick click = mClick;


        clickJavaLangObjectNull = (click) != (null);
        // sourceId is the id the callback was created with: 1 calls showPsw, 2 calls callNotice
        // and 3 calls setMute; a null proxy or an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                if (clickJavaLangObjectNull) {
                    click.showPsw();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    click.callNotice();
                }
                break;
            }
            case 3: {
                if (clickJavaLangObjectNull) {
                    click.setMute();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
