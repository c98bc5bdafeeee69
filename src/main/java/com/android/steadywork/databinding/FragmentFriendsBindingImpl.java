/*
 * Concrete binding for fragment_friends that maps the layout's views into a 19-slot array, passes
 * them to the base class and keeps a dirty bitmask. It accepts one variable, the FriendViewModel,
 * through setVariable or setViewModel, but no view reads it, so executeBindings only clears the
 * flags.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentFriendsBindingImpl extends FragmentFriendsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 18 are reached by id; slots 0 and 1 are absent here, so those two views are
        // located by their tags instead.
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.errorLayout, 3);
        sViewsWithIds.put(R.id.search_view, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.edit_text, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.rl_list, 8);
        sViewsWithIds.put(R.id.company_list, 9);
        sViewsWithIds.put(R.id.tag_recycler_view, 10);
        sViewsWithIds.put(R.id.view_shadow, 11);
        sViewsWithIds.put(R.id.fl_menu, 12);
        sViewsWithIds.put(R.id.rv_friends, 13);
        sViewsWithIds.put(R.id.rl_indexBar, 14);
        sViewsWithIds.put(R.id.contact_indexBar, 15);
        sViewsWithIds.put(R.id.emptyLayout, 16);
        sViewsWithIds.put(R.id.img_empty, 17);
        sViewsWithIds.put(R.id.tv_empty, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFriendsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18, so every mapped view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 hold the included error and title layouts, which are wrapped in their own
        // bindings or left null when nothing was mapped there; slot 1 becomes flBg.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , bindings[3] != null ? LayoutErrorBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.android.steadywork.app.widget.tagView.TagRecyclerView) bindings[10]
            , bindings[2] != null ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[11]
            );
        // Slot 1 is the background RelativeLayout; its tag served to find it and is cleared now
        // that flBg holds it.
        this.flBg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // setViewModel sets no bit, so this path and the all-ones start value are the only
                // ones that mark the binding dirty.
                mDirtyFlags = 0x2L;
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
        // Only id 9 is handled; any other id returns false, telling the caller this layout has no
        // such variable.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.FriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.FriendViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, so assigning it
        // updates no view.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
