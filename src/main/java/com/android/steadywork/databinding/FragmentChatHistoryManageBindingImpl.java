/*
 * Implements the manage-chat-history binding. It maps the layout's views, wires the select-all and
 * clear-selection labels to numbered click callbacks, and forwards each tap to the click handler
 * variable. The constructor creates both callbacks and calls invalidateAll, whose flag makes the
 * first executeBindings install them through CustomBindAdapter.setOnClick. A tap then reaches
 * _internalCallbackOnClick with its callback number, and the current handler is read at that
 * moment, so a new handler needs no rebind.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentChatHistoryManageBindingImpl extends FragmentChatHistoryManageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only four ids are mapped here, into slots 3 to 6; slot 0 is the root, and slots 1 and 2
        // are read in the constructor as tvSelectAll and tvClearSelect.
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.cl_manage_chat_history_bottom, 5);
        sViewsWithIds.put(R.id.tv_select_occupied_size, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mSelectAllCallback;
    @Nullable
    private final View.OnClickListener mClearSelectCallback;

    public FragmentChatHistoryManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots cover the root, the two clickable labels and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChatHistoryManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , bindings[3] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClearSelect.setTag(null);
        this.tvSelectAll.setTag(null);
        setRootTag(root);
        // listeners
        mSelectAllCallback = new OnClickListener(this, 1);
        mClearSelectCallback = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the one executeBindings checks before installing the click listeners,
                // so every invalidation installs them again.
                mDirtyFlags = 0x4L;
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
            // Id 3 selects the click handler and id 9 the view model; any other id returns false
            // to report that this layout does not know the variable.
            if (3 == variableId) {
                setClick((com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick) variable);
            }
            else if (9 == variableId) {
                setViewModel((com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. executeBindings acts only on 0x4, so flags of
            // just 0x1 leave the listeners as they are; they read mClick on each tap anyway.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id that setVariable uses for the click
        // handler.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel ViewModel) {
        // Only stores the view model, without setting a dirty bit or requesting a rebind;
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter running during the
            // update marks new work instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvClearSelect, mClearSelectCallback);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvSelectAll, mSelectAllCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.selectAll();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick click = mClick;
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clearSelectChat();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
