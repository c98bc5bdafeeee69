/*
 * Supplies the views of activity_web_h5 to its parent binding, which has no variables or observed
 * fields. mapBindings fills 27 slots using the id table, and the private constructor passes those
 * slots to the parent in its parameter order. Dirty tracking is a single bit: invalidateAll sets
 * it and executeBindings clears it. Because no field is observed, onFieldChange always returns
 * false.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWebH5BindingImpl extends ActivityWebH5Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so there is no include table.
        sIncludes = null;
        // Slot 0 is not listed here; it is the root and is read back as rlRoot. The other slots
        // run from 1 to 26, for example webView at 12 and cl_edit_menu at 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.status_bar, 1);
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.left_icon, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.img_close, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.title, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.subTitle, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.right_btn, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.right_icon, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.right_text, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.right_arrow, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.right_icon_2, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.webView, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.loadingView, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_edit_menu, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_menu_keyboard, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_menu_keyboard, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_menu_bold, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_menu_bold, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_menu_list, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_menu_list, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_menu_image, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_menu_image, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_menu_file, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_menu_file, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.fl_menu_top, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_menu_top, 26);
    }

    public ActivityWebH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 covers slots 0 to 26 and must stay one more than the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityWebH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange below always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[25]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[18]
            , (com.yz.fastimage.FastImageView) bindings[24]
            , (com.yz.fastimage.FastImageView) bindings[22]
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (com.yz.fastimage.FastImageView) bindings[26]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.webkit.WebView) bindings[12]
            );
        // rlRoot is slot 0. Its tag is cleared once mapBindings has used it, before the binding
        // itself is stored on the root.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Runs only after every final field is set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit in the flag mapping. Setting it makes hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The only pending source is this field, because this layout has no child bindings.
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
            // Only clears the flag. There is no expression to evaluate, so views are never updated
            // from here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
