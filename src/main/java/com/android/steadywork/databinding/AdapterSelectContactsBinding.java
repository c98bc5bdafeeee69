/*
 * Holds typed references to the sixteen views of the adapter_select_contacts layout and offers
 * static ways to inflate or attach it. A concrete subclass casts each view and passes it to the
 * constructor, which stores each reference once in a public final field. Callers then set text,
 * images and visibility through these fields. The inflate overloads create new views through
 * inflateInternal, and the bind overloads wrap a view that already exists. In every case,
 * overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated overloads.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

public abstract class AdapterSelectContactsBinding extends ViewDataBinding {
    /**
     * Each field is marked NonNull and set only here, so it is present for the life of the
     * binding.
     */
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final FastImageView imgFile;
    @NonNull
    public final FastImageView imgHeader;
    @NonNull
    public final FastImageView imgMore;
    @NonNull
    public final FastImageView imgSelect;
    /**
     * leftMargin and line are plain View, so without a cast only View methods such as visibility
     * and layout params are available on them.
     */
    @NonNull
    public final View leftMargin;
    @NonNull
    public final View line;
    /**
     * rlContent is the RelativeLayout that the subclass takes from slot 0 of its bindings, which
     * is the layout's root.
     */
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlHeader;
    @NonNull
    public final RelativeLayout rlSelect;
    /**
     * TagView is the app's own widget class.
     */
    @NonNull
    public final TagView tagView;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvPostName;
    @NonNull
    public final FastImageView viewExternal;
    /**
     * Five parameters share the FastImageView type and four share TextView, so swapping two of
     * them at the call site would still compile but wire the wrong view; the subclass must keep
     * this exact order.
     */
    public AdapterSelectContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clTitle
        , FastImageView imgFile
        , FastImageView imgHeader
        , FastImageView imgMore
        , FastImageView imgSelect
        , View leftMargin
        , View line
        , RelativeLayout rlContent
        , RelativeLayout rlHeader
        , RelativeLayout rlSelect
        , TagView tagView
        , TextView tvCompany
        , TextView tvName
        , TextView tvNickname
        , TextView tvPostName
        , FastImageView viewExternal
    ) {
        // The superclass must be constructed before the final fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.imgFile = imgFile;
        this.imgHeader = imgHeader;
        this.imgMore = imgMore;
        this.imgSelect = imgSelect;
        this.leftMargin = leftMargin;
        this.line = line;
        this.rlContent = rlContent;
        this.rlHeader = rlHeader;
        this.rlSelect = rlSelect;
        this.tagView = tagView;
        this.tvCompany = tvCompany;
        this.tvName = tvName;
        this.tvNickname = tvNickname;
        this.tvPostName = tvPostName;
        this.viewExternal = viewExternal;
    }
    @NonNull
    public static AdapterSelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the row is added under root at once, which list adapters
        // usually avoid by passing false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout parameters are not resolved against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterSelectContactsBinding bind(@NonNull View view) {
        // Wraps an existing row view; no inflation happens.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterSelectContactsBinding>inflateInternal(inflater, R.layout.adapter_select_contacts, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AdapterSelectContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdapterSelectContactsBinding>inflateInternal(inflater, R.layout.adapter_select_contacts, null, false, component);
    }
    @Deprecated
    public static AdapterSelectContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a general binding, so the cast narrows it to this type.
        return (AdapterSelectContactsBinding)bind(component, view, R.layout.adapter_select_contacts);
    }
}
