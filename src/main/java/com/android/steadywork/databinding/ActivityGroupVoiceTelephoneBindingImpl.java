/*
 * Concrete binding for the group voice call layout that only locates views. A static id table
 * tells mapBindings where to place each view in a 28-slot array, and the constructor casts those
 * slots into the parent's fields. The view model can be set but nothing is bound to it, and
 * executeBindings only clears the dirty flags, so no view is updated from data. The dirty flags
 * are the only state shared by invalidateAll, hasPendingBindings and executeBindings, and each
 * access synchronizes on this binding.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class ActivityGroupVoiceTelephoneBindingImpl extends ActivityGroupVoiceTelephoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, 1 through 27; slot 0 is kept for
        // the layout root, which is why 28 slots are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myVideoPreview, 1);
        sViewsWithIds.put(R.id.myScreenVideo, 2);
        sViewsWithIds.put(R.id.smallFloatContainer, 3);
        sViewsWithIds.put(R.id.smallFloatVideo, 4);
        sViewsWithIds.put(R.id.smallFloatHeader, 5);
        sViewsWithIds.put(R.id.statusBar, 6);
        sViewsWithIds.put(R.id.titleLayout, 7);
        sViewsWithIds.put(R.id.btn_close, 8);
        sViewsWithIds.put(R.id.btnTopSwitchVoice, 9);
        sViewsWithIds.put(R.id.btnTopSwitchVoiceArrow, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.btn_add, 12);
        sViewsWithIds.put(R.id.invokeGroup, 13);
        sViewsWithIds.put(R.id.callingHeader, 14);
        sViewsWithIds.put(R.id.iv_waiting_header, 15);
        sViewsWithIds.put(R.id.tv_waiting_name, 16);
        sViewsWithIds.put(R.id.invokeTipsText, 17);
        sViewsWithIds.put(R.id.root_waiting, 18);
        sViewsWithIds.put(R.id.callMembersText, 19);
        sViewsWithIds.put(R.id.recyclerViewWaiting, 20);
        sViewsWithIds.put(R.id.videoGroupLayout, 21);
        sViewsWithIds.put(R.id.recyclerViewCalling, 22);
        sViewsWithIds.put(R.id.indicatorLayout, 23);
        sViewsWithIds.put(R.id.tipsText, 24);
        sViewsWithIds.put(R.id.systemCallingText, 25);
        sViewsWithIds.put(R.id.videoButtonLayout, 26);
        sViewsWithIds.put(R.id.callButtonRecycleView, 27);
    }

    public ActivityGroupVoiceTelephoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array from sViewsWithIds, with no
        // included layouts to expand.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityGroupVoiceTelephoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The slots are reordered to match
        // the parent constructor; for example, btnAdd comes first as bindings[12] because
        // R.id.btn_add was put at 12.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (android.view.TextureView) bindings[2]
            , (android.view.TextureView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.view.TextureView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            );
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit, 0x2, so hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Only variable id 9 is accepted; any other id returns false and changes nothing.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.VoiceTelephoneViewModel ViewModel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change here ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
