/*
 * Declares seven views of the adapter_transference_group_leader row: header image, name and
 * nickname containers, content container, and company, name and nickname text. It also provides
 * static factories to inflate that layout or bind an existing view of it. The overloads without a
 * component argument delegate with DataBindingUtil's default component. The deprecated overloads
 * call ViewDataBinding's inflateInternal or bind with the layout id and cast the result to this
 * type.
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

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

public abstract class AdapterTransferenceGroupLeaderBinding extends ViewDataBinding {
    @NonNull
    public final FastImageView imgHeader;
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
     * Each of the seven views is stored once in a final field, so the arguments must be given in
     * exactly this parameter order.
     */
    public AdapterTransferenceGroupLeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastImageView imgHeader, LinearLayout llName, LinearLayout llNikname
        , RelativeLayout rlContent, TextView tvCompany, TextView tvName, TextView tvNikname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeader = imgHeader;
        this.llName = llName;
        this.llNikname = llNikname;
        this.rlContent = rlContent;
        this.tvCompany = tvCompany;
        this.tvName = tvName;
        this.tvNikname = tvNikname;
    }
    @NonNull
    public static AdapterTransferenceGroupLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the row is built the same way as the single-argument
        // inflate except for parent and attach handling.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTransferenceGroupLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated row is added to root, and otherwise root only
        // shapes its layout params.
        return (AdapterTransferenceGroupLeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_transference_group_leader, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterTransferenceGroupLeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTransferenceGroupLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so layout params are left for the container the
        // caller later adds the row to.
        return (AdapterTransferenceGroupLeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_transference_group_leader, null, false, component);
    }
    public static AdapterTransferenceGroupLeaderBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, such as a recycled row, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTransferenceGroupLeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is given the layout id, and its result is cast to this type.
        return (AdapterTransferenceGroupLeaderBinding) ViewDataBinding.bind(component, view, R.layout.adapter_transference_group_leader);
    }

}
