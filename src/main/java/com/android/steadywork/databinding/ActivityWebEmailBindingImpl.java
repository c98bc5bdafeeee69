/*
 * Connects the web email screen's layout to typed view references and three included input
 * layouts. A static table maps view ids and the include tags to slots in the array that
 * mapBindings fills, and the private constructor hands those slots to the parent as typed views.
 * The three included bindings are registered as children. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding's own mDirtyFlags first and then
 * forward the call to every child. A change reported by a child arrives through onFieldChange and
 * sets one bit per child. The view model is only stored; no binding step here reads it.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWebEmailBindingImpl extends ActivityWebEmailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 28 is the total slot count and must equal the count passed to mapBindings. Slot 0 is the
        // root, slot 1 holds the includes, slots 2 to 4 are the included layouts, and slots 5 to
        // 27 are the id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // The includes sit inside the view at slot 1. The three arrays line up by position: tag
        // layout_cloud_input goes to slot 2 from layout_cloud_input, the text-size include to slot
        // 3, and the alignment include to slot 4. Editing one array without the others breaks the
        // binding casts in the private constructor.
        sIncludes.setIncludes(1, 
            new String[] {"layout_cloud_input", "layout_cloud_input_text_size", "layout_cloud_input_alignment"},
            new int[] {2, 3, 4},
            new int[] {com.android.steadywork.R.layout.layout_cloud_input, com.android.steadywork.R.layout.layout_cloud_input_text_size, com.android.steadywork.R.layout.layout_cloud_input_alignment});
        // Each id gets a fixed slot that the private constructor reads back by the same index. For
        // example, web_view_container maps to 20 and is cast to ConstraintLayout there, so any
        // renumbering here must be repeated there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.status_bar, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.left_icon, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.left_btn, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.left_img, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.left_text, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.img_close, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.title, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.subTitle, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.right_btn, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.right_icon, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.right_text, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.right_btn_2, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.right_text_2, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.right_icon_2, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.web_view_container, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.loadingView, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_download_floating, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_download_button, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_download_count, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_bottom, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.more_groups, 26);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWebEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 28-slot array with the tagged views
        // and the include bindings, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityWebEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, one per included binding, matching the ids 0 to 2 handled in
        // onFieldChange. Arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 3
            , (com.android.steadywork.databinding.LayoutCloudInputAlignmentBinding) bindings[4]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (com.android.steadywork.databinding.LayoutCloudInputBinding) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.android.steadywork.databinding.LayoutCloudInputTextSizeBinding) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            );
        // Registers each include as a child of this binding so that later invalidate and execute
        // calls can reach it.
        setContainedBinding(this.alignment);
        // h5Edit comes from slot 1. Its tag was only needed for mapBindings to find it, so it is
        // cleared once mapped.
        this.h5Edit.setTag(null);
        setContainedBinding(this.inputLayout);
        // The root at slot 0 is not passed to the parent, so it is kept here as a private field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.textSize);
        // Stores this binding on the root view so a later bind call on the same root can find it.
        setRootTag(root);
        // Runs last, after all fields and children are set, so the first rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with a single nonzero value outside the three child
                // bits, so hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, because their views are part of this screen and carry
        // their own dirty state.
        inputLayout.invalidateAll();
        textSize.invalidateAll();
        alignment.invalidateAll();
        // Schedules a later executeBindings instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are read under the lock; the children are checked afterwards, outside
            // it. The method returns true on the first pending source it finds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputLayout.hasPendingBindings()) {
            return true;
        }
        if (textSize.hasPendingBindings()) {
            return true;
        }
        if (alignment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false so the caller can tell it was not
        // handled.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.WebEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.WebEmailViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, since nothing bound here depends on the view
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping below (0 textSize, 1 inputLayout, 2 alignment),
        // not the order of the includes. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTextSize((com.android.steadywork.databinding.LayoutCloudInputTextSizeBinding) object, fieldId);
            case 1 :
                return onChangeInputLayout((com.android.steadywork.databinding.LayoutCloudInputBinding) object, fieldId);
            case 2 :
                return onChangeAlignment((com.android.steadywork.databinding.LayoutCloudInputAlignmentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSize(LayoutCloudInputTextSizeBinding TextSize, int fieldId) {
        // Only field id 0 marks the child dirty; any other field id is ignored and returns false.
        // The same rule holds in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputLayout(LayoutCloudInputBinding InputLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlignment(LayoutCloudInputAlignmentBinding Alignment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to each child so that all of them observe with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        inputLayout.setLifecycleOwner(lifecycleOwner);
        textSize.setLifecycleOwner(lifecycleOwner);
        alignment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every bit, including the value set by invalidateAll. There are no local
            // expressions, so the only work left is running the children.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in a fixed order: input, text size, then alignment.
        androidx.databinding.ViewDataBinding.executeBindingsOn(inputLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(textSize);
        androidx.databinding.ViewDataBinding.executeBindingsOn(alignment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textSize
        flag 1 (0x2L): inputLayout
        flag 2 (0x4L): alignment
    flag mapping end*/
}
