/*
 * Declares typed, final references to the nine views of the R.layout.adapter_select_friends row,
 * plus static ways to obtain them. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal and the bind overloads attach to a view already inflated from
 * it; the overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. A subclass locates the views and passes them in, and the constructor only
 * stores them.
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

public abstract class AdapterSelectFriendsBinding extends ViewDataBinding {
    @NonNull
    public final com.yz.fastimage.FastImageView imgHeader;
    @NonNull
    public final com.yz.fastimage.FastImageView imgSelect;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.LinearLayout llSign;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNicknameTitle;
    @NonNull
    public final android.widget.TextView tvSign;
    @NonNull
    public final android.view.View viewFooter;
    /**
     * AdapterSelectFriendsBindingImpl fills each parameter from its bindings slot in exactly this
     * order, so reordering them here means changing that call too.
     */
    public AdapterSelectFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.yz.fastimage.FastImageView imgHeader
        , com.yz.fastimage.FastImageView imgSelect
        , android.widget.LinearLayout llName
        , android.widget.LinearLayout llSign
        , android.widget.RelativeLayout rlContent
        , android.widget.TextView tvName
        , android.widget.TextView tvNicknameTitle
        , android.widget.TextView tvSign
        , android.view.View viewFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final fields set once here, so a binding stays tied to the views it was built with;
        // another row needs another binding.
        this.imgHeader = imgHeader;
        this.imgSelect = imgSelect;
        this.llName = llName;
        this.llSign = llSign;
        this.rlContent = rlContent;
        this.tvName = tvName;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvSign = tvSign;
        this.viewFooter = viewFooter;
    }

    @NonNull
    public static AdapterSelectFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row gets root's layout params without being added to it, the
        // usual case for list adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSelectFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterSelectFriendsBinding>inflateInternal(inflater, R.layout.adapter_select_friends, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterSelectFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSelectFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the row is returned detached and its top-level layout_ attributes have no
        // container to resolve against.
        return ViewDataBinding.<AdapterSelectFriendsBinding>inflateInternal(inflater, R.layout.adapter_select_friends, null, false, component);
    }
    public static AdapterSelectFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSelectFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of adapter_select_friends, since that layout id
        // picks the binding class.
        return (AdapterSelectFriendsBinding)bind(component, view, R.layout.adapter_select_friends);
    }
}
