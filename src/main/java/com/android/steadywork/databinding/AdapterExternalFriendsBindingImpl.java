/*
 * Builds the external-friends row binding from six slots. Slot 0 is the content container, and
 * slots 1 to 5 are filled through the id table and handed to the parent constructor in its
 * parameter order. The constructor then clears the container's tag, stores this binding on the
 * root and requests a first rebind. The layout has no variables or observed fields, so
 * executeBindings only resets the dirty flag.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public class AdapterExternalFriendsBindingImpl extends AdapterExternalFriendsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers need not follow the field order: R.id.img_sel maps to 1, so bindings[1]
        // becomes imgSel, the second constructor argument, while R.id.img_header maps to 2 and
        // becomes the first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_sel, 1);
        sViewsWithIds.put(R.id.img_header, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.tag_view, 4);
        sViewsWithIds.put(R.id.tv_company, 5);
    }

    public AdapterExternalFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the container at 0 and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterExternalFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FastImageView) bindings[2]
            , (FastImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TagView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.rlContent.setTag(null);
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
            // Clearing here ends the pending state that hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
