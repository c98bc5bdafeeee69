package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentNewTodoBindingImpl extends FragmentNewTodoBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 through 20; slots 0 to 3 hold the root and the three clickable
        // rows, which mapBindings finds by tag instead of id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.waterView, 5);
        sViewsWithIds.put(R.id.rl_creator, 6);
        sViewsWithIds.put(R.id.img_header, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tvTodoCompany, 9);
        sViewsWithIds.put(R.id.et_content, 10);
        sViewsWithIds.put(R.id.tv_company, 11);
        sViewsWithIds.put(R.id.tvSpinner, 12);
        sViewsWithIds.put(R.id.ivCompanyArrow, 13);
        sViewsWithIds.put(R.id.tv_notice, 14);
        sViewsWithIds.put(R.id.tv_notice_time, 15);
        sViewsWithIds.put(R.id.item_right_arrow1, 16);
        sViewsWithIds.put(R.id.tv_members, 17);
        sViewsWithIds.put(R.id.tv_members_num, 18);
        sViewsWithIds.put(R.id.item_right_arrow2, 19);
        sViewsWithIds.put(R.id.rv_members, 20);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback239;
    @Nullable
    private final android.view.View.OnClickListener mCallback241;
    @Nullable
    private final android.view.View.OnClickListener mCallback240;

    public FragmentNewTodoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, the highest slot 20 plus one; with sIncludes null, the title
        // binding is built from slot 4 directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentNewTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , bindings[4] != null ? LayoutTitleBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these rows; setRootTag then marks root as
        // belonging to this binding.
        this.clCompany.setTag(null);
        this.clMembers.setTag(null);
        this.clNoticeTime.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback239 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback241 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback240 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x4 and schedules the first executeBindings,
        // which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending click bit is dropped;
                // executeBindings acts only on 0x4 anyway.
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
        // Ids 3 and 9 select click and viewModel; any other id returns false so the caller knows
        // it was not consumed.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.NewTodoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings ignores this bit because listeners read mClick at click time, so a
            // new proxy takes effect without rewiring.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NewTodoViewModel ViewModel) {
        // Only stored, with no dirty bit or rebind, since no view here depends on the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps a flag set by another thread during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x4 triggers wiring; for example, after setClick alone dirtyFlags is 0x1 and
        // nothing is rebound.
        if ((dirtyFlags & 0x4L) != 0) {
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCompany, mCallback239);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMembers, mCallback241);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNoticeTime, mCallback240);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick click = mClick;
        // Despite its name, this is true when click is non-null; reading mClick once keeps the
        // check and the call on one reference even if setClick runs meanwhile.
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            // The source ids match the rows that got these listeners in the constructor; an
            // unknown id matches no case and calls nothing.
            switch(sourceId) {
                case 3: {
                    click.selectContacts();
                    break;
                }
                case 2: {
                    click.selectTime();
                    break;
                }
                case 1: {
                    click.selectCompany();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
