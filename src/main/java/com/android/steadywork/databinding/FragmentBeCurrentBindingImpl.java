/*
 * Concrete binding for fragment_be_current that routes clicks on its five BaseView2 rows to
 * methods of the ProxyClick handler. The constructor maps the tree into seven slots, clears the
 * mapping tags, creates one OnClickListener per row with source ids 1 to 5, and invalidates
 * everything. The first executeBindings then attaches each listener through
 * CustomBindAdapter.setOnClick. Each click lands in _internalCallbackOnClick, which reads mClick
 * at that moment and dispatches on the source id. Because of this, replacing the handler later
 * changes what a click does without re-attaching the rows.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentBeCurrentBindingImpl extends FragmentBeCurrentBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title include is found by id, and it goes in slot 6. Slots 1 to 5 are the rows,
        // located by their binding tags, and slot 0 is the root, which gives seven slots.
        sViewsWithIds.put(R.id.title_layout, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;

    public FragmentBeCurrentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBeCurrentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order: 3 is btnUpdate, 6 the title, 1
        // viewAppearance, 4 viewFontSize, 2 viewLanguage and 5 viewMessage.
        super(bindingComponent, root, 0
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
            , bindings[6] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[6]) : null
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[1]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
            );
        // The root and each row had a binding tag only for mapping, and clearing it leaves the
        // views' tags free for other use.
        this.btnUpdate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewAppearance.setTag(null);
        this.viewFontSize.setTag(null);
        this.viewLanguage.setTag(null);
        this.viewMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback107 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback104 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback105 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback103 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one executeBindings tests before attaching the row listeners.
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
        // 3 is the id that setClick notifies with. Other ids return false and leave the binding
        // unchanged.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.me.BeCurrentFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.BeCurrentFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1 only, so 0x2 becomes 0x3. The listeners are not re-attached for this
            // bit, because they read mClick when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means bits set by a concurrent setClick are
            // either taken now or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass, since the flags start as all ones, and after invalidateAll.
        // Otherwise the listeners stay as they were attached.
        if ((dirtyFlags & 0x2L) != 0) {
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnUpdate, mCallback105);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewAppearance, mCallback103);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewFontSize, mCallback106);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewLanguage, mCallback104);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewMessage, mCallback107);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once per click, so a handler swapped in by setClick takes effect on the next click.
        com.android.steadywork.ui.fragment.me.BeCurrentFragment.ProxyClick click = mClick;


        // Trace: tapping viewLanguage fires mCallback104, which was created with id 2, so case 2
        // calls updateLanguage. Tapping btnUpdate fires mCallback105 with id 3, which calls
        // switchBtn.
        switch(sourceId) {
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                // With no handler set, the tap does nothing and no exception is raised.
                if (clickJavaLangObjectNull) {




                    // Reached from viewFontSize through mCallback106, which has id 4.
                    click.fontSizeClick();
                }
                break;
            }
            case 5: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from viewMessage through mCallback107, which has id 5.
                    click.messageClick();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.updateLanguage();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.switchBtn();
                }
                break;
            }
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from viewAppearance, whose listener mCallback103 carries id 1.
                    click.switchDarkMode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
