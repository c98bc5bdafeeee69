/*
 * Turns GroupManagerSetViewModel state into the text, images and visibility of the group manager
 * settings screen. Pending changes are kept as bits in mDirtyFlags: 0x1 for userCount, 0x2 for
 * groupType, 0x4 for userMaxCount, 0x8 for a new view model and 0x10 for a full refresh. Setters
 * and field callbacks only set bits and request a rebind. executeBindings later takes and clears
 * the bits under the lock and rewrites only the views whose inputs changed. The group type picks
 * between two sets of labels and icons, and the two counts form the admin line.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public class FragmentGroupManagerSetBindingImpl extends FragmentGroupManagerSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 to 16 of the bindings array. These are views with an id but no
     * bound value; the constructor reads the lower slots 0 to 11 for the views that receive
     * values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 12);
        sViewsWithIds.put(R.id.black_spot1, 13);
        sViewsWithIds.put(R.id.black_spot2, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.rv_user, 16);
    }

    /**
     * Starts with every bit set, so the object counts as pending. invalidateAll, called from the
     * constructor, then replaces this value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentGroupManagerSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 17 slots, indices 0 to 16, which matches the highest slot the private
        // constructor reads (rvUser at 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentGroupManagerSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to super reserves registration slots 0 to 2, which updateRegistration uses
        // for userCount, groupType and userMaxCount. Each slot is cast to the type of its field.
        // The title slot is wrapped in its own binding only when a view is present.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[9]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (android.view.View) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , bindings[12] != null ? LayoutTitleBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // Resets the tags of the captured views to null once they have been located.
        this.bgLayout.setTag(null);
        this.imgAdmin.setTag(null);
        this.imgRemoveManager.setTag(null);
        this.imgSendMessage.setTag(null);
        this.imgSetInfo.setTag(null);
        this.tvAdmin.setTag(null);
        this.tvRemoveManager.setTag(null);
        this.tvSendMessage.setTag(null);
        this.tvSetInfo.setTag(null);
        this.tvTip.setTag(null);
        this.tvTip2.setTag(null);
        this.tvUser.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view.
        setRootTag(root);
        // Schedules the first pass, which fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10 alone. Both masks in executeBindings (0x1a
                // and 0x1d) include 0x10, so the next pass refreshes every bound view.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled here, and it is routed to setViewModel. Any other id leaves the
        // binding untouched and returns false, which tells the caller the variable was not
        // accepted.
        if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.GroupManagerSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.GroupManagerSetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside both masks, so a new model refreshes the count line and the group-type
            // views together.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 9 changed, before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for userCount, 1 for groupType,
        // 2 for userMaxCount. A true result lets the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserCount((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelGroupType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelUserMaxCount((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserCount(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelUserCount, int fieldId) {
        // Only fieldId 0 marks userCount dirty. Any other id returns false and causes no refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelGroupType, int fieldId) {
        // Same rule as for userCount, but groupType sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserMaxCount(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelUserMaxCount, int fieldId) {
        // Same rule again, with userMaxCount setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A change that arrives while the views are
        // being written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.android.steadywork.viewmodel.state.GroupManagerSetViewModel viewModel = mViewModel;
        int adminVisibility = 0;
        java.lang.String removeManagerImage = null;
        java.lang.String sendMessageImage = null;
        java.lang.String setInfoImage = null;
        java.lang.String removeManagerText = null;
        java.lang.String sendMessageText = null;
        java.lang.String setInfoText = null;
        java.lang.String tipText = null;
        java.lang.String tip2Text = null;
        java.lang.String userCountText = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelUserCount = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelUserMaxCount = null;
        me.hgj.jetpackmvvm.callback.databind.IntObservableField viewModelGroupType2 = null;

        // 0x1d combines 0x10, 0x8, 0x4 and 0x1. A full refresh, a new model, or a change to either
        // count rebuilds the admin line.
        if ((dirtyFlags & 0x1dL) != 0) {


                if (viewModel != null) {
                    // read viewModel.userCount
                    viewModelUserCount = viewModel.getUserCount();
                    // read viewModel.userMaxCount
                    viewModelUserMaxCount = viewModel.getUserMaxCount();
                }
                // When there is no model, null is registered, which drops any listener left in
                // that slot on a previous model's field.
                updateRegistration(0, viewModelUserCount);
                updateRegistration(2, viewModelUserMaxCount);

                // The counts stay boxed. With no model or no field they remain null, and string
                // concatenation prints them as the word null.
                java.lang.Integer viewModelUserCountGet = viewModelUserCount != null ? viewModelUserCount.get() : null;
                java.lang.Integer viewModelUserMaxCountGet = viewModelUserMaxCount != null ? viewModelUserMaxCount.get() : null;

                // admin label followed by "(count/max)"
                userCountText = tvUser.getResources().getString(R.string.admin) + "(" + viewModelUserCountGet + "/" + viewModelUserMaxCountGet + ")";
        }
        // 0x1a combines 0x10, 0x8 and 0x2. A full refresh, a new model, or a groupType change
        // recomputes the labels, icons and admin visibility.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.groupType
                    viewModelGroupType2 = viewModel.getGroupType();
                }
                updateRegistration(1, viewModelGroupType2);

                // group type 7 shows the subscriber variants of the labels and icons
                boolean viewModelGroupTypeInt7 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGroupType2 != null ? viewModelGroupType2.get() : null) == 7;
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelGroupTypeInt7) {
                        dirtyFlags |= 0x555540L;
                }
                else {
                        dirtyFlags |= 0x2aaaa0L;
                }
            }

                setInfoImage = viewModelGroupTypeInt7 ? "set_group_info.png" : "remove_group_members.png";
                removeManagerText = ((viewModelGroupTypeInt7) ? (tvRemoveManager.getResources().getString(R.string.subscriber_remove_manager)) : (tvRemoveManager.getResources().getString(R.string.group_manager_join_group)));
                // Example: group type 7 hides imgAdmin and tvAdmin with GONE. Any other value,
                // including 0 from a null field, shows them.
                adminVisibility = ((viewModelGroupTypeInt7) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                sendMessageImage = viewModelGroupTypeInt7 ? "send_group_message.png" : "set_mute.png";
                setInfoText = ((viewModelGroupTypeInt7) ? (tvSetInfo.getResources().getString(R.string.set_subscriber_info)) : (tvSetInfo.getResources().getString(R.string.group_remove_manager)));
                tipText = ((viewModelGroupTypeInt7) ? (tvTip.getResources().getString(R.string.subscriber_manager_condition)) : (tvTip.getResources().getString(R.string.group_manager_condition)));
                tip2Text = ((viewModelGroupTypeInt7) ? (tvTip2.getResources().getString(R.string.subscriber_manager_right)) : (tvTip2.getResources().getString(R.string.group_manager_right)));
                removeManagerImage = viewModelGroupTypeInt7 ? "remove_group_manager.png" : "set_agree_join_group.png";
                sendMessageText = ((viewModelGroupTypeInt7) ? (tvSendMessage.getResources().getString(R.string.send_subscriber_message)) : (tvSendMessage.getResources().getString(R.string.set_group_prohibition)));
        }
        // Views are written only after every value is computed, and only under the bits that
        // produced those values, so views whose inputs did not change keep their content.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.imgAdmin.setVisibility(adminVisibility);
            // databindImageName is given an image file name, not a drawable resource id.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.imgRemoveManager, removeManagerImage);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.imgSendMessage, sendMessageImage);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindImageName(this.imgSetInfo, setInfoImage);
            this.tvAdmin.setVisibility(adminVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemoveManager, removeManagerText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendMessage, sendMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSetInfo, setInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, tipText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip2, tip2Text);
        }
        // tvUser depends only on the count mask, so a groupType change alone does not rewrite it.
        if ((dirtyFlags & 0x1dL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, userCountText);
        }
    }
}
