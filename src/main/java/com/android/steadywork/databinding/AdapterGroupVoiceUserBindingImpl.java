/*
 * Builds the voice user binding. mapBindings walks the view tree into ten slots: slot 0 is the
 * root ConstraintLayout, and slots 1 to 9 are the views keyed in sViewsWithIds. The constructor
 * casts each slot to the type the base class expects. No variables or observed fields exist, so
 * rebinding changes only mDirtyFlags. invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings resets it to 0.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterGroupVoiceUserBindingImpl extends AdapterGroupVoiceUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its slot in listing order, textureView 1 through volume_indicator_border 9,
        // so the array size passed to mapBindings must be 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.textureView, 1);
        sViewsWithIds.put(com.android.steadywork.R.id.blackLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.img_header, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.callingText, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.systemPhoneText, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.muteStateIcon, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.volume_indicator_mic, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.nameText, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.volume_indicator_border, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AdapterGroupVoiceUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterGroupVoiceUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow base parameter order, not slot order: blackLayout 2, callingText 4,
        // imgHeader 3, muteStateIcon 6, nameText 8, systemPhoneText 5, textureView 1,
        // volumeIndicatorBorder 9, volumeIndicatorMic 7.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.dalralia.widget.ZoomableFrameLayout) bindings[1]
            , (com.android.steadywork.app.widget.videochat.ui.layout.VolumeIndicatorBorder) bindings[9]
            , (com.android.steadywork.app.widget.videochat.ui.layout.VolumeIndicatorMic) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root so it can
        // be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Reports any variable id as set without storing it; this binding holds no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view changes on rebind; clearing the flag is all that is needed for
            // hasPendingBindings to turn false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
