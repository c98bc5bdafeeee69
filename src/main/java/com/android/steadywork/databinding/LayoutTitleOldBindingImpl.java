/*
 * Implements the title bar binding by tracking which of its three variables changed in a bit mask.
 * When executeBindings runs, it pushes only the affected values into the views. Each setter stores
 * its value, sets its bit under the object's lock, notifies listeners and requests a rebind.
 * invalidateAll sets a separate bit that forces every view to refresh. Each icon is hidden when
 * its image name is empty, and the title text goes to a TextView that has no public field.
 */
package com.android.steadywork.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.yz.fastimage.FastImageView;

public class LayoutTitleOldBindingImpl extends LayoutTitleOldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView2;

    public LayoutTitleOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into an array. As used below, index 0 is the root
        // RelativeLayout, 1 and 3 are the left and right icons, and 2 is the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutTitleOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of zero means no observable objects are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (FastImageView) bindings[1]
            , (FastImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        // mapBindings located these views through their tags; the tags are cleared here once the
        // views are captured.
        this.imgLeft.setTag(null);
        this.imgRight.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any single-variable bits, which is harmless because bit 3
                // alone selects every update in executeBindings.
                mDirtyFlags = 0x8L;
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
        // These ids match those the three setters pass to notifyPropertyChanged. Any other id
        // changes nothing and returns false, and a non-String value for a known id throws
        // ClassCastException.
        if (4 == variableId) {
            setLeftIcon((String) variable);
        }
        else if (8 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            setRightIcon((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftIcon(@Nullable String LeftIcon) {
        this.mLeftIcon = LeftIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setRightIcon(@Nullable String RightIcon) {
        this.mRightIcon = RightIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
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
            // Flags are copied and cleared under the lock, so a setter that runs while the views
            // update sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String leftIcon = mLeftIcon;
        String title = mTitle;
        String rightIcon = mRightIcon;
        int leftIconVisibility = 0;
        int rightIconVisibility = 0;

        // 0x9 combines the leftIcon bit with the invalidateAll bit, and 0xc and 0xa do the same
        // for rightIcon and title. After only setTitle, the flags are 0x2, so only the title text
        // is rewritten. The 0x8 left by the constructor makes all three blocks run.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean leftIconEmpty = TextUtils.isEmpty(leftIcon);
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= leftIconEmpty ? 0x80L : 0x40L;
            }
            // an icon without an image name is hidden
            leftIconVisibility = leftIconEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            boolean rightIconEmpty = TextUtils.isEmpty(rightIcon);
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= rightIconEmpty ? 0x20L : 0x10L;
            }
            rightIconVisibility = rightIconEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Visibility is set first, and the image name is passed on even when it is empty or
            // null.
            this.imgLeft.setVisibility(leftIconVisibility);
            CustomBindAdapter.databindImageName(this.imgLeft, leftIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.imgRight.setVisibility(rightIconVisibility);
            CustomBindAdapter.databindImageName(this.imgRight, rightIcon);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftIcon
        flag 1 (0x2L): title
        flag 2 (0x4L): rightIcon
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
