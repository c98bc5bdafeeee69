/*
 * Gives typed access to the two views of the adapter_report_reason layout and static ways to
 * create or attach it. Each inflate overload ends in inflateInternal with that layout id, and each
 * bind overload ends in the superclass bind with it. The shorter overloads supply
 * DataBindingUtil's default component. A concrete subclass hands the root and the text view to the
 * constructor, which stores each once.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class AdapterReportReasonBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final TextView tvReason;
    /**
     * _localFieldCount goes to the superclass as the number of observed fields that the subclass
     * tracks.
     */
    public AdapterReportReasonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlBg
        , TextView tvReason
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlBg = rlBg;
        this.tvReason = tvReason;
    }
    @NonNull
    public static AdapterReportReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates no views; it attaches a binding to a view that already exists, such as a recycled
     * item view.
     */
    public static AdapterReportReasonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterReportReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterReportReasonBinding>inflateInternal(inflater, R.layout.adapter_report_reason, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AdapterReportReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdapterReportReasonBinding>inflateInternal(inflater, R.layout.adapter_report_reason, null, false, component);
    }
    @Deprecated
    public static AdapterReportReasonBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a general binding, so the cast narrows it to this type.
        return (AdapterReportReasonBinding)bind(component, view, R.layout.adapter_report_reason);
    }
}
