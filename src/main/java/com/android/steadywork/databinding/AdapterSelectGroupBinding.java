/*
 * Keeps typed, final references to four views of the R.layout.adapter_select_group row, among them
 * a ConversationIconView, and provides static inflate and bind entry points. Every overload ends
 * in inflateInternal or the base bind with that layout id; the ones without a component supply
 * DataBindingUtil.getDefaultComponent(). The view lookup happens in a subclass, which passes the
 * results to the constructor.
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

public abstract class AdapterSelectGroupBinding extends ViewDataBinding {
    @NonNull
    public final com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView imgHeader;
    @NonNull
    public final com.yz.fastimage.FastImageView imgSelect;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * The order of view parameters is matched by the call in AdapterSelectGroupBindingImpl, which
     * passes the root, bindings[0], as rlContent.
     */
    public AdapterSelectGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView imgHeader
        , com.yz.fastimage.FastImageView imgSelect
        , android.widget.RelativeLayout rlContent
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeader = imgHeader;
        this.imgSelect = imgSelect;
        this.rlContent = rlContent;
        this.tvName = tvName;
    }

    @NonNull
    public static AdapterSelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns a binding for adapter_select_group only; the type argument just fixes the return
        // type.
        return ViewDataBinding.<AdapterSelectGroupBinding>inflateInternal(inflater, R.layout.adapter_select_group, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the row comes back unattached.
        return ViewDataBinding.<AdapterSelectGroupBinding>inflateInternal(inflater, R.layout.adapter_select_group, null, false, component);
    }
    public static AdapterSelectGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSelectGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root inflated from adapter_select_group for the cast to this type to
        // hold.
        return (AdapterSelectGroupBinding)bind(component, view, R.layout.adapter_select_group);
    }
}
