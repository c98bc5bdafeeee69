/*
 * Binds the cloud fragment's layout, mapping 34 view slots and three included sub-layouts into the
 * base class fields. The binding pushes no view-model data into views. Its work is bookkeeping: it
 * keeps dirty bits for itself, observes the three included bindings as local fields 0 to 2, and
 * forwards invalidation, lifecycle owner and execution to them. Any change an included binding
 * reports sets a bit and schedules a pass. That pass clears this binding's bits and then runs each
 * included binding's own pending bindings.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCloudBindingImpl extends FragmentCloudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2 is the parent view, and slots 4, 5 and 6 receive the included layouts. The order
        // of the name, slot and layout-resource arrays must stay aligned. The size 34 must match
        // the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(2
                , new String[] {"layout_cloud_input", "layout_cloud_input_text_size", "layout_cloud_input_alignment"}
                , new int[] {4, 5, 6}
                , new int[] {com.android.steadywork.R.layout.layout_cloud_input, com.android.steadywork.R.layout.layout_cloud_input_text_size, com.android.steadywork.R.layout.layout_cloud_input_alignment});
        // Maps view ids to array slots. Slots 0, 1 and 2 have no entry here, so mapBindings
        // locates those views through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        // Slot 3 holds a plain view that the constructor wraps with ItemAddEmailBinding.bind, but
        // only when the view was found. A missing view yields a null field rather than an
        // exception.
        sViewsWithIds.put(com.android.steadywork.R.id.layout_add_email, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.status_bar, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.left_icon, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.left_btn, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.left_img, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.left_text, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.img_close, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_title, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_title, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_title, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_arrow, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.subTitle, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.right_btn, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.right_icon, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.right_text, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.right_btn_2, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.right_text_2, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.right_icon_2, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.web_view_container, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.loadingView, 26);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_download_floating, 27);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_download_button, 28);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_download_count, 29);
        sViewsWithIds.put(com.android.steadywork.R.id.email_switch_mask, 30);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_email_switch, 31);
        sViewsWithIds.put(com.android.steadywork.R.id.btn_bottom, 32);
        sViewsWithIds.put(com.android.steadywork.R.id.more_groups, 33);
    }

    /**
     * mapBindings walks the view tree under root once and fills a 34-element array. Each element
     * is the view, or included binding, whose slot the static tables assign.
     */
    public FragmentCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 3 reserves one observer each for textSize (0), inputLayout (1) and
     * alignment (2), matching the cases in onFieldChange.
     */
    private FragmentCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.android.steadywork.databinding.LayoutCloudInputAlignmentBinding) bindings[6]
            , (android.view.View) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (com.android.steadywork.databinding.LayoutCloudInputBinding) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[28]
            , bindings[3] != null ? com.android.steadywork.databinding.ItemAddEmailBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (com.yz.fastimage.FastImageView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (com.android.steadywork.databinding.LayoutCloudInputTextSizeBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            );
        // Registering each included binding as contained ties it to this parent, so its changes
        // arrive through onFieldChange and it is rebound with this binding.
        setContainedBinding(this.alignment);
        // Clearing the tags read by mapBindings keeps a later bind of the same views from treating
        // them as unprocessed layout tags.
        this.contentViewLayout.setTag(null);
        this.emailSwitchPanel.setTag(null);
        this.h5Edit.setTag(null);
        setContainedBinding(this.inputLayout);
        setContainedBinding(this.textSize);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass once construction is
        // complete.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x10 rather than OR-ing, then invalidates each included
     * binding before requesting a single rebind of this one.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        inputLayout.invalidateAll();
        textSize.invalidateAll();
        alignment.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any included binding does. The
     * included bindings are checked in order, and the first true result returns.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Accepts only variable id 9, the view model. Any other id, for example 3, leaves the state
     * untouched and returns false so the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // viewModel
            case 9 :
                setViewModel((com.android.steadywork.viewmodel.state.CloudViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Stores the view model only. No dirty bit, property notification or rebind request follows,
     * so this call alone schedules no binding pass.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CloudViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Dispatches by local field slot to the handler for that included binding. A slot outside 0 to
     * 2 is ignored and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only fieldId 0, the whole-object change, counts. It sets bit 0x1 and returns true so the
     * framework schedules a rebind; any other property id returns false and changes nothing.
     */
    private boolean onChangeTextSize(com.android.steadywork.databinding.LayoutCloudInputTextSizeBinding TextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTextSize, but sets bit 0x2 for the input layout.
     */
    private boolean onChangeInputLayout(com.android.steadywork.databinding.LayoutCloudInputBinding InputLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTextSize, but sets bit 0x4 for the alignment layout.
     */
    private boolean onChangeAlignment(com.android.steadywork.databinding.LayoutCloudInputAlignmentBinding Alignment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner down to each included binding, so any lifecycle-aware data they observe
     * follows the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputLayout.setLifecycleOwner(lifecycleOwner);
        textSize.setLifecycleOwner(lifecycleOwner);
        alignment.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Clears all dirty bits without reading them, because nothing in this layout depends on which
     * bit was set. It then executes the included bindings in the order input, text size,
     * alignment.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(inputLayout);
        executeBindingsOn(textSize);
        executeBindingsOn(alignment);
    }
    // 0x1 textSize, 0x2 inputLayout, 0x4 alignment changed; 0x10 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
