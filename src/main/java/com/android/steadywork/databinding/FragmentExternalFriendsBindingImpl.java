/*
 * Resolves the external-friends view tree into the fields of the parent binding and runs its
 * single binding: a click listener on btnGroup. The constructor collects views into a 14-slot
 * array through mapBindings and sViewsWithIds, then calls invalidateAll so the first
 * executeBindings pass installs the listener. Pending work is held in mDirtyFlags, guarded by
 * synchronized(this): 0x1 marks a click-handler change and 0x4 a full invalidation. A tap on
 * btnGroup goes through mCallback364 to _internalCallbackOnClick, which calls addGroupId on
 * whichever handler is current at that moment.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets mCallback364 call back into _internalCallbackOnClick.
 */
public class FragmentExternalFriendsBindingImpl extends FragmentExternalFriendsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 (the root) and slot 1 (btnGroup) have
     * no entry because mapBindings finds them by their binding tags, which is why both tags are
     * cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.emptyLayout, 3);
        sViewsWithIds.put(R.id.errorLayout, 4);
        sViewsWithIds.put(R.id.topLayout, 5);
        sViewsWithIds.put(R.id.view_search, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.edit_text, 8);
        sViewsWithIds.put(R.id.iv_clear, 9);
        sViewsWithIds.put(R.id.add_group_icon, 10);
        sViewsWithIds.put(R.id.tv_add_group, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.rv_friends, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback364;

    public FragmentExternalFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentExternalFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field type. Included layouts in slots 2, 3 and 4 are wrapped in
        // their own bindings only when the view was found; otherwise null is passed.
        super(bindingComponent, root, 0
            , (com.yz.fastimage.FastImageView) bindings[10]
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[8]
            , bindings[3] != null ? LayoutEmptyBinding.bind((android.view.View) bindings[3]) : null
            , bindings[4] != null ? LayoutErrorBinding.bind((android.view.View) bindings[4]) : null
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , bindings[2] != null ? LayoutTitleBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            );
        // Clears the tag that mapBindings used to locate this view.
        this.btnGroup.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback364 = new OnClickListener(this, 1);
        // Runs last, after every field is assigned, because executeBindings reads btnGroup and
        // mCallback364.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full invalidation replaces any partial flags.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it immediately.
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
        // variable ids: 3 is click, 9 is viewModel
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.friend.ExternalFriendFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.ExternalFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, but executeBindings acts only on 0x4, so the listener is not reinstalled. That
     * is not needed, because _internalCallbackOnClick reads mClick at click time and therefore
     * picks up the new handler.
     */
    public void setClick(@Nullable com.android.steadywork.ui.fragment.friend.ExternalFriendFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Only stores the value. No flag is set and no notification is sent, because no view in this
     * layout reads it.
     */
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ExternalFriendViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during binding marks a
        // fresh pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x4, so the listener is set. After only setClick the
        // flags are 0x1, this test fails, and nothing is done.
        if ((dirtyFlags & 0x4L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnGroup, mCallback364);
        }
    }
    /**
     * sourceId is not checked because 1 is the only callback id in this binding.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.friend.ExternalFriendFragment.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        // With no handler set, the tap is ignored.
        if (clickJavaLangObjectNull) {



            click.addGroupId();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
