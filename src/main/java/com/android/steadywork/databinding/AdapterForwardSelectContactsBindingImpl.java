/*
 * Concrete binding for adapter_forward_select_contacts with no variables or expressions, whose
 * work is to find its sixteen views once and keep a dirty flag. mapBindings walks the root tree
 * into a sixteen-slot array guided by the id table. The constructor casts each slot into the
 * matching parent field, and invalidateAll marks the binding dirty and requests a rebind.
 * executeBindings only clears the flag, so hasPendingBindings turns false after the first rebind.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView;
import com.yz.fastimage.FastImageView;

public class AdapterForwardSelectContactsBindingImpl extends AdapterForwardSelectContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 follow this table and slot 0 is left for the root. Each number is reused
        // as a constructor index; for example, img_more is 14 and bindings[14] becomes imgMore.
        sViewsWithIds.put(R.id.rl_select, 1);
        sViewsWithIds.put(R.id.img_select, 2);
        sViewsWithIds.put(R.id.left_margin, 3);
        sViewsWithIds.put(R.id.rl_header, 4);
        sViewsWithIds.put(R.id.img_header, 5);
        sViewsWithIds.put(R.id.img_file, 6);
        sViewsWithIds.put(R.id.view_external, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.cl_title, 9);
        sViewsWithIds.put(R.id.tv_nickname, 10);
        sViewsWithIds.put(R.id.tag_view, 11);
        sViewsWithIds.put(R.id.tv_post_name, 12);
        sViewsWithIds.put(R.id.tv_company, 13);
        sViewsWithIds.put(R.id.img_more, 14);
        sViewsWithIds.put(R.id.line, 15);
    }

    /**
     * Starts at -1, which has every bit set, so the binding reports pending work from construction
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AdapterForwardSelectContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers the root plus fifteen ids, with 15 as the highest slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AdapterForwardSelectContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index check: tv_company at 13 goes to tvCompany, tv_post_name at 12 goes to tvPostName,
        // and bindings[0], the root, is passed as rlContent.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[9], (FastImageView) bindings[6], (ConversationIconView) bindings[5], (FastImageView) bindings[14], (FastImageView) bindings[2], (View) bindings[3], (View) bindings[15], (RelativeLayout) bindings[0], (RelativeLayout) bindings[4], (RelativeLayout) bindings[1], (TagView) bindings[11], (TextView) bindings[13], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12], (FastImageView) bindings[7]);
        rlContent.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the first rebind is requested only after every field is
        // assigned and the root is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, and the read holds the same lock that
            // invalidateAll and executeBindings use for their writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 is passed to the base class, so no observed field exists whose
        // change this would need to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
