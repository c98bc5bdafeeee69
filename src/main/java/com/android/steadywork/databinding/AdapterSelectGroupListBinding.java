/*
 * Stores typed, final references to six views of the R.layout.adapter_select_group_list row,
 * including a ConstraintLayout, a TagView and a ConversationIconView, and provides the static
 * inflate and bind helpers for it. All overloads reach ViewDataBinding.inflateInternal or the base
 * bind with that layout id, substituting DataBindingUtil.getDefaultComponent() when no component
 * is given. A subclass resolves the views from the inflated tree and passes them to the
 * constructor in the order it declares.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class AdapterSelectGroupListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    @NonNull
    public final com.yz.fastimage.FastImageView imgEmail;
    @NonNull
    public final com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView imgHeader;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final com.android.steadywork.app.widget.tagView.TagView tagView;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * AdapterSelectGroupListBindingImpl passes the root, bindings[0], as rlContent and the
     * id-mapped views in the order listed here; adding a view means changing both.
     */
    public AdapterSelectGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , com.yz.fastimage.FastImageView imgEmail
        , com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView imgHeader
        , android.widget.RelativeLayout rlContent
        , com.android.steadywork.app.widget.tagView.TagView tagView
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.imgEmail = imgEmail;
        this.imgHeader = imgHeader;
        this.rlContent = rlContent;
        this.tagView = tagView;
        this.tvName = tvName;
    }

    @NonNull
    public static AdapterSelectGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root only supplies layout params unless attachToRoot is true, in which case the row is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSelectGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterSelectGroupListBinding>inflateInternal(inflater, R.layout.adapter_select_group_list, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterSelectGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSelectGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns an unattached row built with the given component.
        return ViewDataBinding.<AdapterSelectGroupListBinding>inflateInternal(inflater, R.layout.adapter_select_group_list, null, false, component);
    }
    public static AdapterSelectGroupListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSelectGroupListBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for the root of adapter_select_group_list, as the layout id chooses which
        // binding is returned and cast.
        return (AdapterSelectGroupListBinding)bind(component, view, R.layout.adapter_select_group_list);
    }
}
