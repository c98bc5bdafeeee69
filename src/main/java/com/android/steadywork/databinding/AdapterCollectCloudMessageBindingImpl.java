/*
 * Binds the collected cloud-file row, which has nine id-bearing views under a ConstraintLayout
 * root and no variables. The constructor maps the tree into ten slots, passes the views to the
 * parent in its parameter order, then clears the root tag, registers the binding and queues a
 * rebind. The dirty flag is the only state. invalidateAll sets it to 1, executeBindings resets it
 * to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

@SuppressWarnings("unchecked")
public class AdapterCollectCloudMessageBindingImpl extends AdapterCollectCloudMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 9, and slot 0 holds the root, so mapBindings gets an array size of
        // 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.title_divider, 2);
        sViewsWithIds.put(R.id.tvGroupName, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.cl_file, 5);
        sViewsWithIds.put(R.id.ll_files, 6);
        sViewsWithIds.put(R.id.iv_cloud_icon, 7);
        sViewsWithIds.put(R.id.tv_cloud, 8);
        sViewsWithIds.put(R.id.tv_msg_time, 9);
    }

    public AdapterCollectCloudMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterCollectCloudMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent: cl_file from slot 5 first, iv_cloud_icon from
        // slot 7 second, ll_files from slot 6 third, the root fourth. Zero observable fields are
        // declared.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (com.tencent.qcloud.tuikit.tuichat.ui.view.MiddleEllipsisTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag mapBindings used to identify the root as slot 0.
        this.llItem.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // The field initializer has already run once super() returned, so this resets its all-ones
        // value to 1 before scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass does nothing but mark the row clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it posts executeBindings rather than running it now.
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
        // Accepts any id without keeping the value, as the layout defines no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count of 0 means nothing is registered for changes.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
