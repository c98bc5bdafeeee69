/*
 * Declares the binding for the public calendar list layout. It exposes the layout's RecyclerView,
 * a LinearLayout field named root, and the binding of an included title layout. Static inflate and
 * bind helpers create it for fragment_public_calendar_list, using DataBindingUtil's default
 * component unless one is passed to the deprecated overloads.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;

public abstract class FragmentPublicCalendarListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A view handed in by the subclass; the view the base class treats as the binding root is the
     * separate _root argument.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * A nested binding for the included title layout, so its views are reached through titleLayout
     * rather than directly.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    public FragmentPublicCalendarListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerView, LinearLayout root,
        LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.root = root;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static FragmentPublicCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPublicCalendarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (FragmentPublicCalendarListBinding)inflateInternal(inflater, R.layout.fragment_public_calendar_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPublicCalendarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPublicCalendarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the parent only supplies layout params and the caller adds the
        // view itself.
        return (FragmentPublicCalendarListBinding)inflateInternal(inflater, R.layout.fragment_public_calendar_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentPublicCalendarListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPublicCalendarListBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds to an existing view; the cast assumes the view was inflated from this layout.
        return (FragmentPublicCalendarListBinding)bind(bindingComponent, view, R.layout.fragment_public_calendar_list);
    }
}
