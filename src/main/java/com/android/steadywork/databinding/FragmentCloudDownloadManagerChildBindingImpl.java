/*
 * Binds the download manager child layout and routes its two clickable views to the click proxy
 * through the generated OnClickListener. Listener 1 reaches clickBtn, and listener 2 reaches
 * clickDelete. The listeners are installed only on a full rebind, when bit 0x4 is set. Because
 * each click reads mClick at that moment, replacing the proxy later takes effect without
 * reinstalling listeners. A null proxy makes clicks do nothing.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentCloudDownloadManagerChildBindingImpl extends FragmentCloudDownloadManagerChildBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id. Slots 0 to 2 (container, action text, delete button) are
        // found through layout tags.
        sViewsWithIds.put(com.android.steadywork.R.id.recycler_view, 3);
    }
    /**
     * Carries source id 1 and is attached to btn; mCallback183 carries source id 2 and is attached
     * to btnDelete.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback182;
    @Nullable
    private final android.view.View.OnClickListener mCallback183;

    public FragmentCloudDownloadManagerChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCloudDownloadManagerChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.btn.setTag(null);
        this.btnDelete.setTag(null);
        this.waterView.setTag(null);
        setRootTag(root);
        // The listeners are created after super returns and before invalidateAll, so the first
        // pass installs non-null listeners. Their source ids must match the cases in
        // _internalCallbackOnClick.
        mCallback182 = new OnClickListener(this, 1);
        mCallback183 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with the full-rebind bit, the only bit that makes
                // executeBindings install listeners.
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

    /**
     * Id 3 stores the click proxy, and id 9 stores the view model. Any other id returns false
     * without changing the state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: click
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.cloud.CloudDownloadManagerChildFragment.ProxyClick) variable);
        }
        // 9: viewModel
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.CloudDownloadManagerChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, notifies observers of property 3 and requests a rebind. That pass installs
     * nothing new, because executeBindings checks only 0x4 and the existing listeners already read
     * mClick on each click.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.cloud.CloudDownloadManagerChildFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Stores the view model with no dirty bit or rebind, because no expression in this binding
     * reads it.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CloudDownloadManagerChildViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so changes arriving mid-pass start a fresh pass.
     * For example, after construction the bits are 0x4 and both listeners are set. After a later
     * setClick alone they are 0x1, and nothing is applied.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // CustomBindAdapter.setOnClick receives the views and listeners; what it does with
            // them lies in that adapter.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btn, mCallback182);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnDelete, mCallback183);
        }
    }

    /**
     * Reads mClick once into a local. A concurrent setClick therefore cannot swap it between the
     * null check and the call. Source id 1 calls clickBtn, 2 calls clickDelete, and any other id
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.android.steadywork.ui.fragment.cloud.CloudDownloadManagerChildFragment.ProxyClick click = mClick;
        boolean clickJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickBtn();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickDelete();
                }
                break;
            }
        }
    }
    // 0x1 click changed; 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
