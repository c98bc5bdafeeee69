/*
 * Connects the sw600dp main activity layout's views to the typed fields of ActivityMainBinding,
 * with no data expressions involved. The constructor maps the inflated tree into a 24-slot array,
 * with the root FrameLayout at index 0 and each id from sViewsWithIds at its listed index. It then
 * passes the slots to the superclass in its parameter order. With no variables and no observed
 * fields, the dirty flag only records that a rebind was requested, and executeBindings clears it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Same shared ActivityMainBinding fields as the default variant, but this layout also has a
 * guideline and a guideline view, so every later slot shifts up by two.
 */
public class ActivityMainBindingSw600dpImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes the private constructor reads: for example,
        // fragment_container is slot 5 here but slot 3 in the default variant, because the
        // guideline views take slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawerLayout, 1);
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.guidelineview, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
        sViewsWithIds.put(R.id.fragment_left_main_pad, 6);
        sViewsWithIds.put(R.id.left, 7);
        sViewsWithIds.put(R.id.cl_user, 8);
        sViewsWithIds.put(R.id.iv_header, 9);
        sViewsWithIds.put(R.id.cl_user_info, 10);
        sViewsWithIds.put(R.id.tv_nick_name, 11);
        sViewsWithIds.put(R.id.iv_arrow, 12);
        sViewsWithIds.put(R.id.tv_position, 13);
        sViewsWithIds.put(R.id.iv_qr_code, 14);
        sViewsWithIds.put(R.id.ll_status, 15);
        sViewsWithIds.put(R.id.iv_status, 16);
        sViewsWithIds.put(R.id.tv_status, 17);
        sViewsWithIds.put(R.id.tv_mood_time, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.settingLayout, 20);
        sViewsWithIds.put(R.id.pcLogo, 21);
        sViewsWithIds.put(R.id.pcText, 22);
        sViewsWithIds.put(R.id.iv_setting, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityMainBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0 plus slots 1 through 23 from sViewsWithIds; adding a mapped id
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields; each cast must follow the superclass parameter
        // order, and here the Guideline (slot 3) and its View (slot 4) are real views, not null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.view.View) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[23]
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the root FrameLayout, which has no public field; its view tag is reset to null
        // once mapping is done.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from that
        // view.
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * 0x1 is the only flag in use; requestRebind asks the library to schedule executeBindings
     * rather than calling it directly.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any flag is set, which lasts from invalidateAll until
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored and true is returned for every variable id, since the layout declares
     * none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observed fields exist, so a change never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions to evaluate; this only clears the flags under the same lock invalidateAll
     * takes.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
