/*
 * Wires the message screen's views to its click handler. Each of the four header icons gets a
 * listener with a fixed source id, and a tap is routed through _internalCallbackOnClick to the
 * matching method on whatever handler mClick holds at that moment. Changes are tracked in a
 * dirty-bit mask guarded by the binding's monitor. Setters set bits and request a rebind, and
 * executeBindings takes and clears the mask in one locked step before it applies any work.
 * Listeners are attached only on a full invalidation, which the constructor triggers, so replacing
 * the handler later does not require the listeners to be rebound.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that have no binding expressions to their slots in the bindings
        // array; the root (slot 0) and the four icons (slots 1 to 4) are not listed because
        // mapBindings locates them without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.middleIcon, 9);
        sViewsWithIds.put(R.id.conversationLayout, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @Nullable
    private final android.view.View.OnClickListener mStarClickListener;
    @Nullable
    private final android.view.View.OnClickListener mAddClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCalendarClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSearchClickListener;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root, the four icons and the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the tags mapBindings used to find these views, now that they are held in fields.
        this.ivAdd.setTag(null);
        this.ivCalendar.setTag(null);
        this.ivSearch.setTag(null);
        this.ivStar.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // The source id picks the case in _internalCallbackOnClick (1 calendar, 2 search, 3 star,
        // 4 add), so each id must match the icon this listener is given in executeBindings.
        mStarClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mAddClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCalendarClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mSearchClickListener = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Overwrites the all-ones field initializer with the full-invalidation bit, so the first
        // executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 on its own already triggers every binding
                // in executeBindings and other pending bits add nothing.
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
        // Ids 3 and 9 route to the click and view-model setters; any other id returns false,
        // telling the caller this layout has no such variable.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the click handler, but executeBindings tests only 0x4: a mask of 0x1
            // gives 0x1 & 0x4 = 0 and skips the listener block, because the listeners read mClick
            // at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageViewModel ViewModel) {
        // Only stores the reference, without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so this never
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setter running at the same time sets its
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x4L is set by invalidateAll()
        if ((dirtyFlags & 0x4L) != 0) {
            // Hands each icon its listener through CustomBindAdapter.setOnClick; this runs only on
            // a full invalidation.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivAdd, mAddClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivCalendar, mCalendarClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivSearch, mSearchClickListener);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivStar, mStarClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // Reads mClick once into a local per tap, so a null handler turns the tap into a
                // no-op instead of throwing.
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick click = mClick;

                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toCalendar();
                }
                break;
            }
            // The remaining ids follow the same pattern: check the current handler for null, then
            // call one method (search for 2, star for 3, add for 4).
            case 2: {
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick click = mClick;

                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toSearch();
                }
                break;
            }
            case 3: {
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick click = mClick;

                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toStar();
                }
                break;
            }
            case 4: {
                com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick click = mClick;

                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.toAdd();
                }
                break;
            }
        }
    }
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll; bit 0x1 is the click handler.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
