/*
 * Exposes the views of the add-group-manager list item layout: the header and select images, the
 * name and nickname rows, and the company text. The item declares no bindable variables. The
 * inflate and bind overloads resolve the layout through ViewDataBinding, using DataBindingUtil's
 * default component when none is passed.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yz.fastimage.FastImageView;

public abstract class AdapterAddGroupManagerBinding extends ViewDataBinding {
    /**
     * Every view field is final and is assigned once in the constructor from the mapped views.
     */
    @NonNull
    public final FastImageView imgHeader;
    @NonNull
    public final FastImageView imgSelect;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final LinearLayout llNikname;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNikname;

    /**
     * _localFieldCount sizes ViewDataBinding's observer slots. The views arrive already cast from
     * the mapped view array, in this parameter order.
     */
    public AdapterAddGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FastImageView imgHeader
            , FastImageView imgSelect
            , LinearLayout llName
            , LinearLayout llNikname
            , RelativeLayout rlContent
            , TextView tvCompany
            , TextView tvName
            , TextView tvNikname
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeader = imgHeader;
        this.imgSelect = imgSelect;
        this.llName = llName;
        this.llNikname = llNikname;
        this.rlContent = rlContent;
        this.tvCompany = tvCompany;
        this.tvName = tvName;
        this.tvNikname = tvNikname;
    }
    @NonNull
    public static AdapterAddGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterAddGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterAddGroupManagerBinding>inflateInternal(inflater, com.android.steadywork.R.layout.adapter_add_group_manager, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterAddGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterAddGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdapterAddGroupManagerBinding>inflateInternal(inflater, com.android.steadywork.R.layout.adapter_add_group_manager, null, false, component);
    }

    /**
     * For a view already inflated from this layout; the base bind result is cast to this type.
     */
    public static AdapterAddGroupManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterAddGroupManagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterAddGroupManagerBinding)bind(component, view, com.android.steadywork.R.layout.adapter_add_group_manager);
    }
}
