/*
 * Binds the video chat screen's layout to typed view references and tracks whether a rebind is
 * pending. A static table gives each view with an id a slot from 1 to 29. mapBindings fills a
 * 30-slot array from the inflated tree, with slot 0 as the root, and the private constructor casts
 * each slot and hands it to the superclass. No variables or observable fields are bound, so a
 * rebind only clears the dirty flags.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideochatBindingImpl extends ActivityVideochatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array mapBindings returns. Each
        // index must be unique and below the 30 passed in the public constructor, or a view lands
        // in the wrong slot or out of range.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.statusBar, 1);
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.floatIcon, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.titleText, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.addPeople, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.headImg, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.nameTv, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.invokeTipsText, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.callMembersLayout, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.callMembersText, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.callMemberRecycle, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.videoGroupLayout, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.recyclerView, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.indicatorLayout, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.videoCallFriendLayout, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.callMicLiner, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.callHangupLiner, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.callSpeakerLiner, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.callCamLiner, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.callCamSwitchLiner, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.videoCallAnswerLayout, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.answerHangupLiner, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.videoSwitchVoiceLiner, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.callAnswerLiner, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.voiceFriendLayout, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.voiceMicLiner, 26);
        sViewsWithIds.put(com.android.steadywork.R.id.voiceCamLiner, 27);
        sViewsWithIds.put(com.android.steadywork.R.id.voiceSpeakerLiner, 28);
        sViewsWithIds.put(com.android.steadywork.R.id.voiceHangupLiner, 29);
    }
    /**
     * This is the root ConstraintLayout, taken from slot 0, which mapBindings reserves for the
     * root and which has no entry in sViewsWithIds.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideochatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one root slot plus the 29 views in the table; adding a view to the table means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityVideochatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which fits onFieldChange tracking none.
        // Each cast must match the view's type in the layout or construction throws
        // ClassCastException; for example, slot 5 holds addPeople and is cast to FastImageView.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the layout before setRootTag ties this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so mDirtyFlags goes from all ones to 0x1 and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, since invalidateAll may run on a different thread from
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Ignores both arguments and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags and sets no view values, so hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
