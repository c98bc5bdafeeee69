/*
 * Declares the data-binding base for a layout holding a ConstraintLayout, two RelativeLayouts and
 * a FastImageView. Unlike the plain view bindings, its static bind and inflate methods hand the
 * layout id to ViewDataBinding's bind and inflateInternal, which let the data binding library
 * create the concrete binding; the result is cast back to this type. The overloads without a
 * component fetch DataBindingUtil's default component first. Dirty tracking and rebinding are left
 * to the subclass.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class LayoutCloudInputAlignmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout alignment;

    @NonNull
    public final RelativeLayout btnCenter;

    @NonNull
    public final RelativeLayout btnParagraph;

    @NonNull
    public final FastImageView imgConfirm;

    public static LayoutCloudInputAlignmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCloudInputAlignmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCloudInputAlignmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the library maps this layout id to a subclass of this type; the
        // component argument is passed through unchanged.
        return (LayoutCloudInputAlignmentBinding)bind(component, view, R.layout.layout_cloud_input_alignment);
    }

    @Deprecated
    @NonNull
    public static LayoutCloudInputAlignmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutCloudInputAlignmentBinding)inflateInternal(inflater, R.layout.layout_cloud_input_alignment, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCloudInputAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutCloudInputAlignmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This follows the same path as the four-argument overload with no parent and no
        // attaching, so the view comes back detached.
        return (LayoutCloudInputAlignmentBinding)inflateInternal(inflater, R.layout.layout_cloud_input_alignment, null, false, component);
    }

    /**
     * _localFieldCount is how many observable fields the superclass tracks for change callbacks;
     * the four views are stored exactly as given.
     */
    public LayoutCloudInputAlignmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout alignment, RelativeLayout btnCenter,
            RelativeLayout btnParagraph, FastImageView imgConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alignment = alignment;
        this.btnCenter = btnCenter;
        this.btnParagraph = btnParagraph;
        this.imgConfirm = imgConfirm;
    }
}
