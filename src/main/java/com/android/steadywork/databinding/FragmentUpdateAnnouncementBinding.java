/*
 * Declares the views of the update-announcement layout, namely a content EditText, an included
 * title binding and a content TextView, along with static factory methods. The inflate overloads
 * without a component supply DataBindingUtil's default component and meet in inflateInternal with
 * the fragment_update_announcement layout id. bind resolves an already inflated view tree against
 * that id. The subclass passes the views in through the constructor.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

public abstract class FragmentUpdateAnnouncementBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    /**
     * This is the binding of the included title layout; the title views are reached through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvContent;
    /**
     * Every field is final and set only here; _localFieldCount is passed on as given.
     */
    public FragmentUpdateAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etContent, LayoutTitleBinding titleLayout, TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.titleLayout = titleLayout;
        this.tvContent = tvContent;
    }
    @NonNull
    public static FragmentUpdateAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUpdateAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object component
    ) {
        // attachToRoot true adds the result to root, and false uses root only for layout
        // parameters.
        return ViewDataBinding.<FragmentUpdateAnnouncementBinding>inflateInternal(inflater, R.layout.fragment_update_announcement, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUpdateAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUpdateAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and attachToRoot false give an unparented tree with no container layout
        // parameters.
        return ViewDataBinding.<FragmentUpdateAnnouncementBinding>inflateInternal(inflater, R.layout.fragment_update_announcement, null, false, component);
    }
    public static FragmentUpdateAnnouncementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpdateAnnouncementBinding bind(@NonNull View view, @Nullable Object component
    ) {
        // The binding is looked up with the fragment_update_announcement layout id and cast to
        // this type.
        return (FragmentUpdateAnnouncementBinding)bind(component, view, R.layout.fragment_update_announcement);
    }
}
