/*
 * Declares the web screen's binding type, with its two views as final fields and static ways to
 * inflate or bind layout activity_web. Every inflate overload ends in inflateInternal and every
 * bind overload in the base bind, each with that layout id, which leaves the choice of concrete
 * class to the data binding library. The shorter overloads fill in DataBindingUtil's default
 * component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Base binding for activity_web: the included title bar and the WebView. No variables.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {

    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final WebView webView;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the two views are
     * stored as given, with no null check.
     */
    public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTitleBinding titleLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload with a null parent and attachToRoot false, so the
        // view is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }

    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebBinding) bind(component, view, R.layout.activity_web);
    }
}
