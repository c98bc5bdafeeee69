/*
 * Concrete binding for fragment_submit_apply. The constructor resolves seven view slots from the
 * root, creates two click listeners and then marks a full rebind. The setters and observable-field
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock, then re-reads viewModel.isRenewApply to show or hide the first BaseView2;
 * it attaches the click handlers only on a full invalidate. Taps arrive in
 * _internalCallbackOnClick, which calls cardReplacement or askForLeave on whatever click proxy is
 * set at that moment.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentSubmitApplyBindingImpl extends FragmentSubmitApplyBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes in the bindings array, here slots 3 to 6. Slots 0 to 2 are
        // located by their layout tags instead, so the size of 7 passed to mapBindings must reach
        // index 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.waterView, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.android.steadywork.app.widget.groupedControls.BaseView2 mboundView1;
    @NonNull
    private final com.android.steadywork.app.widget.groupedControls.BaseView2 mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback232;
    @Nullable
    private final android.view.View.OnClickListener mCallback233;

    public FragmentSubmitApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, one entry per slot from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubmitApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order fixes the field mapping: 5 is contentLayout, 3 is the title layout, 6 is
        // tvTime and 4 is waterView. The title layout is wrapped with LayoutTitleBinding.bind only
        // when its view was found; otherwise null is passed.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (bindings[3] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that a later bind on the same root can return
        // it.
        setRootTag(root);
        // listeners
        mCallback232 = new OnClickListener(this, 1);
        mCallback233 = new OnClickListener(this, 2);
        // This runs after the field initializer set every bit, and it replaces that value with 0x8
        // alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches click handlers. It also falls inside the 0xd
                // mask, so one full pass does both jobs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the first six bits are ever stored in the field. Bits 0x10 and 0x20 are set on
            // the local copy only, so any stored bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones sent to notifyPropertyChanged in the setters. Any other id
        // returns false, so the caller can tell that this layout has no such variable.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.workspace.SubmitApplyFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ClockInRuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.SubmitApplyFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is outside both masks tested in executeBindings, so a new click proxy
            // changes no view. The listeners read mClick when a tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ClockInRuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xd mask, so the next pass re-reads isRenewApply from the new
            // view model and moves the observer to its field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one passed to updateRegistration for isRenewApply. Changes on any other
        // slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRenewApply((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRenewApply(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsRenewApply, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1 and returns true, which leads the
        // base class to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock. A change that arrives
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.ClockInRuleViewModel viewModel = mViewModel;
        int viewModelIsRenewApplyViewGONEViewVISIBLE = 0;
        boolean viewModelIsRenewApply = false;
        me.hgj.jetpackmvvm.callback.databind.BooleanObservableField viewModelIsRenewApply2 = null;

        // 0xd is 0x1 | 0x4 | 0x8: the observed field changed, a new view model was set, or
        // everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isRenewApply
                    viewModelIsRenewApply2 = viewModel.isRenewApply();
                }
                // Moves the slot-0 observer from any earlier field to this one. When the view
                // model is null, the value is null and nothing stays observed.
                updateRegistration(0, viewModelIsRenewApply2);


                // read viewModel.isRenewApply.get()
                viewModelIsRenewApply = safeUnbox(viewModelIsRenewApply2 != null ? viewModelIsRenewApply2.get() : null);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsRenewApply) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isRenewApply.get() ? View.VISIBLE : View.GONE
                viewModelIsRenewApplyViewGONEViewVISIBLE = ((viewModelIsRenewApply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs only on a full invalidate, so handlers are attached once at construction and again
        // after each invalidateAll, not on setClick.
        if ((dirtyFlags & 0x8L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView1, mCallback232);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.mboundView2, mCallback233);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: isRenewApply true gives VISIBLE; false, or no view model, gives GONE.
            // mboundView2's visibility is never set here.
            this.mboundView1.setVisibility(viewModelIsRenewApplyViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the OnClickListener instances built in the constructor. Ids other
        // than 1 and 2 fall to the empty default.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.SubmitApplyFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                // When no click proxy is set, the tap is dropped without effect.
                if (clickJavaLangObjectNull) {


                    click.cardReplacement();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.workspace.SubmitApplyFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.askForLeave();
                }
                break;
            }
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRenewApply
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isRenewApply.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isRenewApply.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
