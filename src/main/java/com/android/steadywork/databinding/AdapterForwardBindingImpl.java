/*
 * Concrete binding for adapter_forward with no variables, which finds the row's views once and
 * then only tracks a dirty flag. mapBindings fills a nine-slot array in which slot 0 is the root
 * and slots 1 to 8 follow the static id table. The constructor casts each slot into the matching
 * parent field. invalidateAll then marks the binding dirty and schedules a rebind, and
 * executeBindings simply clears the mark.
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

public class AdapterForwardBindingImpl extends AdapterForwardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings[] indices cast in the constructor; for
        // example, tv_name is put at 6 and bindings[6] is the TextView passed as tvName.
        sViewsWithIds.put(R.id.img_select, 1);
        sViewsWithIds.put(R.id.rl_header, 2);
        sViewsWithIds.put(R.id.img_header, 3);
        sViewsWithIds.put(R.id.view_external, 4);
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tag_view, 7);
        sViewsWithIds.put(R.id.tv_nickname, 8);
    }

    private long mDirtyFlags = -1L;

    public AdapterForwardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root plus eight ids, covering the highest slot, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AdapterForwardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ConversationIconView) bindings[3], (FastImageView) bindings[1], (RelativeLayout) bindings[0], (RelativeLayout) bindings[2], (TagView) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (FastImageView) bindings[4]);
        // rlContent is bindings[0], the root itself, so this clears the root's tag before
        // setRootTag stores this binding on it.
        rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The rebind is requested outside the lock, after the flag is already set, so a rebind
        // triggered by it sees the binding as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, including the initial -1 and the 1 set by
            // invalidateAll.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
