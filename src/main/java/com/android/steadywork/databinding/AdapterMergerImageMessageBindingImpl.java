/*
 * Gives typed access to the views of an image or video message row, including read marks,
 * progress, time, selection, expiry and an emoji flow layout. The static table gives each view id
 * a slot. mapBindings fills a 21-entry array from the inflated tree, and the private constructor
 * casts those slots into the superclass's parameter order. The layout has no variables, so the
 * dirty flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class AdapterMergerImageMessageBindingImpl extends AdapterMergerImageMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, and ids take slots 1 to 20, which is why mapBindings is
        // asked for 21 entries. Adding a view needs a new slot here, a larger count, and a
        // matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.bgView, 3);
        sViewsWithIds.put(R.id.view_top_bg, 4);
        sViewsWithIds.put(R.id.view_time, 5);
        sViewsWithIds.put(R.id.btn_video, 6);
        sViewsWithIds.put(R.id.fl_read, 7);
        sViewsWithIds.put(R.id.icon_read, 8);
        sViewsWithIds.put(R.id.tv_read, 9);
        sViewsWithIds.put(R.id.icon_read_all, 10);
        sViewsWithIds.put(R.id.iv_error, 11);
        sViewsWithIds.put(R.id.tv_progress, 12);
        sViewsWithIds.put(R.id.tv_msg_time, 13);
        sViewsWithIds.put(R.id.img_select_bg, 14);
        sViewsWithIds.put(R.id.file_expiry_view, 15);
        sViewsWithIds.put(R.id.img_select, 16);
        sViewsWithIds.put(R.id.rl_video, 17);
        sViewsWithIds.put(R.id.img_video, 18);
        sViewsWithIds.put(R.id.tv_video_time, 19);
        sViewsWithIds.put(R.id.quickEmojiFlowLayout, 20);
    }

    public AdapterMergerImageMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with R.id.image is stored in bindings[2], and the private
        // constructor later casts it to ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AdapterMergerImageMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example,
        // bindings[3] (bgView) comes first and bindings[0] (the root) comes twelfth. A slot cast
        // to the wrong widget class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.tencent.qcloud.tuikit.tuichat.ui.view.FileExpiryView) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (android.view.View) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (com.android.steadywork.app.widget.flowLayout.TagFlowLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[4]
            );
        // Drops the tag the layout gave the root once the root has been mapped into a slot.
        this.itemView.setTag(null);
        setRootTag(root);
        // setRootTag runs first so the binding can be found from the root view, and then the first
        // rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with a single bit; any nonzero value counts as
                // pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all 64 bits set, so this already reports pending work before
            // the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and discards the value, because executeBindings reads no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so clearing the flag is the whole binding
            // pass and makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
