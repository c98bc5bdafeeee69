/*
 * Wires the four search-tab text views of the message search record layout to a click proxy. The
 * constructor maps the layout's views, creates one listener per tab with source ids 1 to 4, and
 * calls invalidateAll. The first executeBindings then hands each listener to its text view. Each
 * tap comes back to _internalCallbackOnClick, which reads the current proxy and calls the matching
 * search method, so a proxy replaced later takes effect without reattaching listeners. The dirty
 * flags are only read and written under the binding's own lock.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMessageSearchRecordBindingImpl extends FragmentMessageSearchRecordBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 15 come from view ids; slots 0 to 4 hold the root layout and the four tab
        // text views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.search_title, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.llHeader, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_item, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.ivAvatar, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_name, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.right_arrow, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_function, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_search_tab_strip, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.search_line, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.recyclerView, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback420;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id: mCallback417
     * carries 1, 418 carries 2, 419 carries 3 and 420 carries 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback417;
    @Nullable
    private final android.view.View.OnClickListener mCallback419;
    @Nullable
    private final android.view.View.OnClickListener mCallback418;

    public FragmentMessageSearchRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, 0 to 15, are one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSearchRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the included search title is bound from its root view when present
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[14]
            , bindings[5] != null ? com.android.steadywork.databinding.LayoutSearchTitleBinding.bind((View) bindings[5]) : null
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Only the root and the four tabs have their tags cleared once mapped; the other views
        // keep theirs.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvFile.setTag(null);
        this.tvGroupMembers.setTag(null);
        this.tvImgVideo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback420 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback417 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback419 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback418 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // The listeners are created before invalidateAll, so they exist when the first
        // executeBindings attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit that makes executeBindings attach the listeners, and
                // replaces the all-ones start value.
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
        // Id 3 is the only variable accepted; any other id leaves the binding untouched and
        // returns false.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the proxy as changed, but executeBindings acts only on bit 0x2, so
            // this rebind attaches nothing again; new taps still reach the new proxy because each
            // tap reads mClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change ever reaches this method.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass marks its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2; a setClick before the first rebind makes them 0x3,
        // and bit 0x2 attaches all four listeners. A later setClick leaves only 0x1, which skips
        // this block.
        if ((dirtyFlags & 0x2L) != 0) {
            // Source ids tie tabs to proxy methods: tvGroupMembers 1, tvFile 2, tvImgVideo 3,
            // tvDate 4.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvDate, mCallback420);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvFile, mCallback418);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvGroupMembers, mCallback417);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvImgVideo, mCallback419);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was given in the constructor; an id outside 1 to 4
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick click = mClick;



                // mClick is read once into a local, so the null check and the call use the same
                // proxy even if setClick runs between them; a null proxy makes the tap do nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from a tap on tvGroupMembers.
                    click.searchGroupMembers();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from a tap on tvFile.
                    click.searchFile();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from a tap on tvImgVideo.
                    click.searchImageAndVideo();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from a tap on tvDate.
                    click.searchDate();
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
