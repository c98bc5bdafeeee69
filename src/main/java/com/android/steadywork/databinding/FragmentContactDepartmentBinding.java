/*
 * Declares the binding type for layout fragment_contact_department, with four public references
 * and the usual static inflate and bind entry points. Two fields are bindings of included layouts
 * rather than views, so their own child views are reached through them. All inflate overloads end
 * in inflateInternal and both bind overloads end in the base bind, with this one layout id.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

/**
 * Base binding for fragment_contact_department: the department contacts page (also the tag page):
 * list, empty view, title bar and watermark view. No variables.
 */
public abstract class FragmentContactDepartmentBinding extends ViewDataBinding {

    @NonNull
    public final LayoutEmptySelectUserBinding emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    /**
     * Typed as plain View, so code using it gets only View methods unless it casts.
     */
    @NonNull
    public final View waterView;

    /**
     * Stores the four references as given; the base constructor receives the component, the root
     * and the tracked field count.
     */
    public FragmentContactDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutEmptySelectUserBinding emptyLayout, RecyclerView recyclerView, LayoutTitleBinding titleLayout, View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.waterView = waterView;
    }

    /**
     * Passes DataBindingUtil's default component; with attachToRoot true, the inflated view is
     * added to root.
     */
    @NonNull
    public static FragmentContactDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContactDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactDepartmentBinding>inflateInternal(inflater, R.layout.fragment_contact_department, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentContactDepartmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactDepartmentBinding>inflateInternal(inflater, R.layout.fragment_contact_department, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from fragment_contact_department; uses the default component.
     */
    public static FragmentContactDepartmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactDepartmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactDepartmentBinding) bind(component, view, R.layout.fragment_contact_department);
    }
}
