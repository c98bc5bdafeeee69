/*
 * Declares the binding for the fragment_contact_company layout. It exposes the index bar, the
 * list, two RelativeLayouts and the included title bar's binding as final fields set once by the
 * constructor. It has no bindable variables, and each inflate or bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar1;

public abstract class FragmentContactCompanyBinding extends ViewDataBinding {

    @NonNull
    public final IndexBar1 contactIndexBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlIndexBar;
    /**
     * Binding of the included title layout, not a plain view.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final RelativeLayout waterView;

    /**
     * Takes the views already located and cast by the subclass, plus the number of observable
     * slots that subclass tracks.
     */
    public FragmentContactCompanyBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, IndexBar1 contactIndexBar, RecyclerView recyclerView,
                                            RelativeLayout rlIndexBar, LayoutTitleBinding titleLayout,
                                            RelativeLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactIndexBar = contactIndexBar;
        this.recyclerView = recyclerView;
        this.rlIndexBar = rlIndexBar;
        this.titleLayout = titleLayout;
        this.waterView = waterView;
    }

    @NonNull
    public static FragmentContactCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the parent and attach choice with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContactCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactCompanyBinding>inflateInternal(inflater, R.layout.fragment_contact_company, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContactCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's parent and attach flag straight to inflateInternal.
        return ViewDataBinding.<FragmentContactCompanyBinding>inflateInternal(inflater, R.layout.fragment_contact_company, root, attachToRoot, component);
    }

    public static FragmentContactCompanyBinding bind(@NonNull View view) {
        // Binds to an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactCompanyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_contact_company.
        return (FragmentContactCompanyBinding) bind(component, view, R.layout.fragment_contact_company);
    }
}
