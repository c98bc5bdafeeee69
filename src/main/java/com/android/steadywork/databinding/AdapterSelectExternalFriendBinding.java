/*
 * Holds typed references to the thirteen views of the adapter_select_external_friend layout and
 * offers static ways to create or attach it. A concrete subclass casts each view and passes it to
 * the constructor, which stores each reference once in a public final field for callers to fill
 * with row data. The inflate overloads create new views through inflateInternal, and the bind
 * overloads wrap a view that already exists. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads.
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

public abstract class AdapterSelectExternalFriendBinding extends ViewDataBinding {
    /**
     * Every field is final and marked NonNull, so each is set exactly once and is never null while
     * the binding lives.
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
     * rlContent is one of three RelativeLayout fields; the subclass must pass the right one, since
     * the types alone cannot tell them apart.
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
    /**
     * viewExternal is an image view, as are imgFile, imgHeader, imgMore and imgSelect.
     */
    @NonNull
    public final FastImageView viewExternal;
    /**
     * The order of the thirteen views here fixes how the subclass's casted slots reach the fields;
     * same-typed arguments in the wrong order would compile and bind the wrong views.
     */
    public AdapterSelectExternalFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clTitle
        , FastImageView imgFile
        , FastImageView imgHeader
        , FastImageView imgMore
        , FastImageView imgSelect
        , RelativeLayout rlContent
        , RelativeLayout rlHeader
        , RelativeLayout rlSelect
        , TagView tagView
        , TextView tvCompany
        , TextView tvName
        , TextView tvNickname
        , FastImageView viewExternal
    ) {
        // The superclass must be constructed before the final fields can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.imgFile = imgFile;
        this.imgHeader = imgHeader;
        this.imgMore = imgMore;
        this.imgSelect = imgSelect;
        this.rlContent = rlContent;
        this.rlHeader = rlHeader;
        this.rlSelect = rlSelect;
        this.tagView = tagView;
        this.tvCompany = tvCompany;
        this.tvName = tvName;
        this.tvNickname = tvNickname;
        this.viewExternal = viewExternal;
    }
    @NonNull
    public static AdapterSelectExternalFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false and a root is given, the parent supplies layout parameters
        // without adding the row to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSelectExternalFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterSelectExternalFriendBinding bind(@NonNull View view) {
        // Wraps an existing row view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterSelectExternalFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterSelectExternalFriendBinding>inflateInternal(inflater, R.layout.adapter_select_external_friend, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AdapterSelectExternalFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdapterSelectExternalFriendBinding>inflateInternal(inflater, R.layout.adapter_select_external_friend, null, false, component);
    }
    @Deprecated
    public static AdapterSelectExternalFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the superclass result to this binding type.
        return (AdapterSelectExternalFriendBinding)bind(component, view, R.layout.adapter_select_external_friend);
    }
}
